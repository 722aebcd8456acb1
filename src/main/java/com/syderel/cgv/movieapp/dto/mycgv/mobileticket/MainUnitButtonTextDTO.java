/*
 * Maps the BUTTON_TEXT XML element to three optional button labels (seat, photo ticket and reserve
 * cancel) through Simple XML annotations.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets the element carry children that are not mapped here without failing the
 * read.
 */
@Root(name = "BUTTON_TEXT", strict = false)
public class MainUnitButtonTextDTO implements Serializable {
    /**
     * Every field is optional; an absent element leaves the field null, and the getters return it
     * unchanged, with no empty-string default.
     */
    @Element(name = "SEAT_TEXT", required = false)
    private String seatText;

    @Element(name = "PHOTO_TICKET_TEXT", required = false)
    private String photoTicketText;

    @Element(name = "RESERVE_CANCEL_TEXT", required = false)
    private String reserveCancelText;

    @Override
    public String toString() {
        return "MainUnitButtonTextDTO [seatText=" + seatText + ", photoTicketText=" + photoTicketText + ", reserveCancelText="
                + reserveCancelText + "]";
    }

    public String getPhotoTicketText() {
        return photoTicketText;
    }

    public String getReserveCancelText() {
        return reserveCancelText;
    }

    public String getSeatText() {
        return seatText;
    }

    public void setPhotoTicketText(String photoTicketText) {
        this.photoTicketText = photoTicketText;
    }

    public void setReserveCancelText(String reserveCancelText) {
        this.reserveCancelText = reserveCancelText;
    }

    public void setSeatText(String seatText) {
        this.seatText = seatText;
    }
}
