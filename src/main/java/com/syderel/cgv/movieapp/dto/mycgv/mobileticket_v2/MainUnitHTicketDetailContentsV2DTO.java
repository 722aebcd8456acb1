/*
 * Carries one DETAIL_CONTENTS block parsed by Simple XML: display text, image and link addresses,
 * a background color, and Y/N flags for blank, web view, push, photo ticket, parking and
 * self-diagnosis, each with its messages. Every element is optional and unknown elements are
 * ignored, so any field may stay null after parsing. Most getters turn null into "N" or "" so
 * callers can compare or display without null checks. The getters for bgColor, content, imageUrl,
 * linkUrl and pushInfo return the raw value.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket_v2;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "DETAIL_CONTENTS", strict = false)
public class MainUnitHTicketDetailContentsV2DTO implements Serializable {

    @Element(name = "TITLE", required = false)
    private String      title;

    @Element(name = "IMAGE_URL", required = false)
    private String      imageUrl;

    @Element(name = "LINK_URL", required = false)
    private String      linkUrl;

    @Element(name = "CONTENT", required = false)
    private String      content;

    @Element(name = "BG_COLOR", required = false)
    private String      bgColor;

    @Element(name = "BLANK_YN", required = false)
    private String      blankYn;

    @Element(name = "WEBVIEW_YN", required = false)
    private String      webViewYn;

    @Element(name = "PUSH_YN", required = false)
    private String      pushYn;

    /**
     * PUSH_INFO is held as plain text here and is not mapped into a nested object.
     */
    @Element(name = "PUSH_INFO", required = false)
    private String      pushInfo;

    @Element(name = "PHOTO_TICKET_YN", required = false)
    private String      photoTicketYn;

    @Element(name = "PHOTO_TICKET_ACTION_CD", required = false)
    private String      photoTicketActionCd;

    @Element(name = "PARKING_DATA_YN", required = false)
    private String      parkingDataYn;

    @Element(name = "PARKING_ABLE_YN", required = false)
    private String      parkingAbleYn;

    @Element(name = "PARKING_MSG_1", required = false)
    private String      parkingMsg1;

    @Element(name = "PARKING_MSG_2", required = false)
    private String      parkingMsg2;

    @Element(name = "PARKING_MSG_3", required = false)
    private String      parkingMsg3;

    @Element(name = "SELF_DIAGNOSIS_YN", required = false)
    private String      selfDiagnosisYn;

    @Element(name = "SELF_DIAGNOSIS_MSG", required = false)
    private String      selfDiagnosisMsg;

    /**
     * Lists the display fields and the three parking messages, not every mapped element.
     */
    @Override
    public String toString() {
        return "MainUnitHTicketDetailContentsV2DTO{" +
                "title='" + title + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", content='" + content + '\'' +
                ", bgColor='" + bgColor + '\'' +
                ", blankYn='" + blankYn + '\'' +
                ", webViewYn='" + webViewYn + '\'' +
                ", parkingMsg1='" + parkingMsg1 + '\'' +
                ", parkingMsg2='" + parkingMsg2 + '\'' +
                ", parkingMsg3='" + parkingMsg3 + '\'' +
                '}';
    }

    public String getBgColor() {
        return bgColor;
    }

    /**
     * An absent BLANK_YN reads as "N", so a caller's test for "Y" fails by default.
     */
    public String getBlankYn() {
        return this.blankYn == null ? "N" : this.blankYn;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * The parkingAble and parkingData flags both default to "N" when the element is missing.
     */
    public String getParkingAbleYn() {
        return this.parkingAbleYn == null ? "N" : this.parkingAbleYn;
    }

    public String getParkingDataYn() {
        return this.parkingDataYn == null ? "N" : this.parkingDataYn;
    }

    /**
     * The three parking messages default to "", so they can be shown or concatenated directly.
     */
    public String getParkingMsg1() {
        return this.parkingMsg1 == null ? "" : this.parkingMsg1;
    }

    public String getParkingMsg2() {
        return this.parkingMsg2 == null ? "" : this.parkingMsg2;
    }

    public String getParkingMsg3() {
        return this.parkingMsg3 == null ? "" : this.parkingMsg3;
    }

    public String getPhotoTicketActionCd() {
        return this.photoTicketActionCd == null ? "" : this.photoTicketActionCd;
    }

    /**
     * Unlike the Y/N getters that default to "N", a missing PHOTO_TICKET_YN yields "". A check for
     * "N" won't match an absent value.
     */
    public String getPhotoTicketYn() {
        return this.photoTicketYn == null ? "" : this.photoTicketYn;
    }

    /**
     * Returns null when PUSH_INFO is absent; no default is applied.
     */
    public String getPushInfo() {
        return pushInfo;
    }

    /**
     * A missing PUSH_YN defaults to "N".
     */
    public String getPushYn() {
        return this.pushYn == null ? "N" : this.pushYn;
    }

    public String getSelfDiagnosisMsg() {
        return this.selfDiagnosisMsg == null ? "" : this.selfDiagnosisMsg;
    }

    /**
     * The self-diagnosis flag defaults to "N" and its message to "".
     */
    public String getSelfDiagnosisYn() {
        return this.selfDiagnosisYn == null ? "N" : this.selfDiagnosisYn;
    }

    public String getTitle() {
        return this.title == null ? "" : this.title;
    }

    public String getWebViewYn() {
        return this.webViewYn == null ? "N" : this.webViewYn;
    }
}
