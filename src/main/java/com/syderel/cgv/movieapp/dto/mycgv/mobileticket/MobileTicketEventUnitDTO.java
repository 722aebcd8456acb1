/*
 * Holds one MTICKET_EVENT block: banner text, background color and image URL, plus an event name,
 * URL, outlink type and WEBVIEW_YN flag, all optional Strings filled by the Simple XML framework.
 * The banner elements share their names with MobileTicketCouponNextMovieDTO.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="MTICKET_EVENT", strict = false)
public class MobileTicketEventUnitDTO implements Serializable {

    @Element(name="BANNER_TEXT", required=false)
    private String bannerText;

    @Element(name="BG_COLOR", required=false)
    private String bgColor;

    @Element(name="BANNER_IMG_URL", required=false)
    private String bannerImgUrl;

    @Element(name="EVENT_NM", required=false)
    private String eventName;

    @Element(name="EVENT_URL", required=false)
    private String eventUrl;

    @Element(name="OUTLINK_TYPE", required=false)
    private String outlinkType;

    /**
     * WEBVIEW_YN is kept as the raw text of the element; nothing here turns it into a boolean.
     */
    @Element(name="WEBVIEW_YN", required=false)
    private String webViewYn;

    /**
     * Labels values with their XML element names and, unlike the other DTOs in this package, does
     * not quote them; webViewYn is not part of the output.
     */
    @Override
    public String toString() {
        return "MobileTicketEventUnitDTO{" +
                "BANNER_TEXT=" + bannerText +
                ", BG_COLOR=" + bgColor +
                ", BANNER_IMG_URL=" + bannerImgUrl +
                ", EVENT_NM=" + eventName +
                ", EVENT_URL=" + eventUrl +
                ", OUTLINK_TYPE=" + outlinkType +
                '}';
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public String getBannerText() {
        return bannerText;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    /**
     * Returns an empty string in place of null, so callers can compare the result, for example
     * with equals, without a null check; getWebViewYn does the same, while the other getters can
     * return null.
     */
    public String getOutlinkType() {
        return outlinkType == null? "" : outlinkType;
    }

    public String getWebViewYn() {
        return webViewYn == null? "" : webViewYn;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public void setOutlinkType(String outlinkType) {
        this.outlinkType = outlinkType;
    }

    public void setWebViewYn(String webViewYn) {
        this.webViewYn = webViewYn;
    }
}
