/*
 * Carries the photo ticket status block read from PHOTO_TICKET_INFO: an action code, a result code
 * with its message, and a remaining-day value, all held as optional strings.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PHOTO_TICKET_INFO", strict = false)
public class MainUnitPhotoTicketInfoDTO implements Serializable {
    /**
     * No value here is parsed or defaulted. Each getter returns the raw text, or null when its
     * element was absent from the XML.
     */
    @Element(name = "PHOTO_ACTION_CD", required = false)
    private String photoActionCd;

    /**
     * The result code and message are kept apart, so a caller can branch on the code and show the
     * message.
     */
    @Element(name = "PHOTO_TICKET_RESULT_CD", required = false)
    private String photoTicketResultCd;

    @Element(name = "PHOTO_TICKET_RESULT_MSG", required = false)
    private String photoTicketResultMsg;

    /**
     * The remaining days are stored as text, so callers must convert them if they need a number,
     * and must allow for null.
     */
    @Element(name = "PHOTO_TICKET_REMAINING_DAY", required = false)
    private String photoTicketRemaingDay;

    /**
     * Prints all four fields with their names.
     */
    @Override
    public String toString() {
        return "MainUnitPhotoTicketInfoDTO [photoActionCd=" + photoActionCd + ", photoTicketResultCd=" + photoTicketResultCd
                + ", photoTicketResultMsg=" + photoTicketResultMsg + ", photoTicketRemaingDay=" + photoTicketRemaingDay + "]";
    }

    public String getPhotoActionCd() {
        return photoActionCd;
    }

    public String getPhotoTicketRemaingDay() {
        return photoTicketRemaingDay;
    }

    public String getPhotoTicketResultCd() {
        return photoTicketResultCd;
    }

    public String getPhotoTicketResultMsg() {
        return photoTicketResultMsg;
    }

    public void setPhotoActionCd(String photoActionCd) {
        this.photoActionCd = photoActionCd;
    }

    public void setPhotoTicketRemaingDay(String photoTicketRemaingDay) {
        this.photoTicketRemaingDay = photoTicketRemaingDay;
    }

    public void setPhotoTicketResultCd(String photoTicketResultCd) {
        this.photoTicketResultCd = photoTicketResultCd;
    }

    public void setPhotoTicketResultMsg(String photoTicketResultMsg) {
        this.photoTicketResultMsg = photoTicketResultMsg;
    }
}
