/*
 * Holds the parsed RESULT reply of a ticket-list request, mapped by the Simple XML library. It
 * carries a top-level result code and message, a nested BUYMOVIE_RESULT block with its own code,
 * message, reservation list and photo banner, and an EVENTLIST block with one event. Every field
 * under BUYMOVIE_RESULT and EVENTLIST is optional, so a reply lacking either block still parses
 * and leaves those fields null. BeforeListMobileTicketConverter reads the reservation list, the
 * photo banner image URL and the event image and link URLs from it to build domain tickets.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * strict = false makes the parser skip elements with no matching field instead of failing, so
 * extra tags in the reply are tolerated.
 */
@Root(name = "RESULT", strict = false)
public class BeforeListMobileTicket implements Serializable {

    /**
     * Fixed so serialized instances stay readable across recompiles; changing it makes earlier
     * serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 6267252129657083902L;

    /**
     * RESULT_CD and RESULT_MSG have no required = false, so a reply missing either one fails to
     * parse.
     */
    @Element(name = "RESULT_CD")
    private String resultCode;

    @Element(name = "RESULT_MSG")
    private String resultMessage;

    @Element(name = "BM_RESULT_CD", required = false)
    @Path("BUYMOVIE_RESULT")
    private String buyMovieResultCode;

    @Element(name = "BM_RESULT_MSG", required = false)
    @Path("BUYMOVIE_RESULT")
    private String buyMovieResultMessage;

    /**
     * inline = true means reservation entries sit directly under BUYMOVIE_RESULT with no wrapping
     * list element; with no entries the list stays null, which the converter checks before
     * iterating.
     */
    @ElementList(name = "LIST_RESERVATION", inline = true, required = false)
    @Path("BUYMOVIE_RESULT")
    private List<BeforeTicketReservationDTO> mobileTicketList;

    /**
     * 포토 사용권 배너
     */
    @Element(name = "IMG_URL", required = false)
    @Path("BUYMOVIE_RESULT/PHOTO_BANNER")
    private String photoBannerImgUrl;

    @Element(name = "IOS_LINK_URL", required = false)
    @Path("BUYMOVIE_RESULT/PHOTO_BANNER")
    private String iosLinkUrl;

    /**
     * The event block has its own result code and message, separate from both the top-level and
     * BUYMOVIE_RESULT pairs.
     */
    @Element(name = "RES_CD", required = false)
    @Path("EVENTLIST")
    private String eventResultCode;

    @Element(name = "RES_MSG", required = false)
    @Path("EVENTLIST")
    private String eventResultMessage;
    /**
     * EVENT is mapped as single values, not as a list; the converter forwards only its image and
     * link URLs as the banner.
     */
    @Element(name = "EVENT_SEQ", required = false)
    @Path("EVENTLIST/EVENT")
    private String eventSeq;

    @Element(name = "TITLE", required = false)
    @Path("EVENTLIST/EVENT")
    private String eventTitle;
    @Element(name = "IMG_URL", required = false)
    @Path("EVENTLIST/EVENT")
    private String eventImageUrl;
    @Element(name = "LINK_URL", required = false)
    @Path("EVENTLIST/EVENT")
    private String eventLinkUrl;

    public BeforeListMobileTicket() {
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getBuyMovieResultCode() {
        return buyMovieResultCode;
    }

    public void setBuyMovieResultCode(String buyMovieResultCode) {
        this.buyMovieResultCode = buyMovieResultCode;
    }

    public String getBuyMovieResultMessage() {
        return buyMovieResultMessage;
    }

    public void setBuyMovieResultMessage(String buyMovieResultMessage) {
        this.buyMovieResultMessage = buyMovieResultMessage;
    }

    public List<BeforeTicketReservationDTO> getMobileTicketList() {
        return mobileTicketList;
    }

    public void setMobileTicketList(List<BeforeTicketReservationDTO> mobileTicketList) {
        this.mobileTicketList = mobileTicketList;
    }

    public String getEventResultCode() {
        return eventResultCode;
    }

    public void setEventResultCode(String eventResultCode) {
        this.eventResultCode = eventResultCode;
    }

    public String getEventResultMessage() {
        return eventResultMessage;
    }

    public void setEventResultMessage(String eventResultMessage) {
        this.eventResultMessage = eventResultMessage;
    }

    public String getEventSeq() {
        return eventSeq;
    }

    public void setEventSeq(String eventSeq) {
        this.eventSeq = eventSeq;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventImageUrl() {
        return eventImageUrl;
    }

    public void setEventImageUrl(String eventImageUrl) {
        this.eventImageUrl = eventImageUrl;
    }

    public String getEventLinkUrl() {
        return eventLinkUrl;
    }

    public void setEventLinkUrl(String eventLinkUrl) {
        this.eventLinkUrl = eventLinkUrl;
    }

    public String getPhotoBannerImgUrl() {
        return photoBannerImgUrl;
    }

    public void setPhotoBannerImgUrl(String photoBannerImgUrl) {
        this.photoBannerImgUrl = photoBannerImgUrl;
    }

    public String getIosLinkUrl() {
        return iosLinkUrl;
    }

    public void setIosLinkUrl(String iosLinkUrl) {
        this.iosLinkUrl = iosLinkUrl;
    }

    /**
     * The reservation list is printed through its own toString, so each entry's text depends on
     * BeforeTicketReservationDTO.
     */
    @Override
    public String toString() {
        return "BeforeListMobileTicket{" +
                "resultCode='" + resultCode + '\'' +
                ", resultMessage='" + resultMessage + '\'' +
                ", buyMovieResultCode='" + buyMovieResultCode + '\'' +
                ", buyMovieResultMessage='" + buyMovieResultMessage + '\'' +
                ", mobileTicketList=" + mobileTicketList +
                ", photoBannerImgUrl='" + photoBannerImgUrl + '\'' +
                ", iosLinkUrl='" + iosLinkUrl + '\'' +
                ", eventResultCode='" + eventResultCode + '\'' +
                ", eventResultMessage='" + eventResultMessage + '\'' +
                ", eventSeq='" + eventSeq + '\'' +
                ", eventTitle='" + eventTitle + '\'' +
                ", eventImageUrl='" + eventImageUrl + '\'' +
                ", eventLinkUrl='" + eventLinkUrl + '\'' +
                '}';
    }
}
