/*
 * Holds one seat of a reservation, read by Simple XML from a SEAT_INFO element whose optional
 * children each fill a String field or leave it null, with unknown children skipped. Getters and
 * setters pass values straight through, and toString lists every field.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SEAT_INFO", strict = false)
public class ReservationSeatInfoDTO implements Serializable {

    /**
     * A fixed serial version keeps earlier serialized instances readable after changes that Java
     * serialization treats as compatible.
     */
    private static final long serialVersionUID = -4240170935871902988L;

    @Element(name = "LOC_Y_NM", required = false)
    private String locationYName;

    /**
     * Capitalized field names are matched to the XML by the element name, not the Java name, so
     * renaming these fields does not change parsing.
     */
    @Element(name = "SEAT_NM", required = false)
    private String SeatName;

    @Element(name = "SEAT_LOC_NO", required = false)
    private String SeatLocationNo;

    @Element(name = "TICKET_KIND_CD", required = false)
    private String TicketKindCode;

    @Element(name = "TICKET_KIND_NM", required = false)
    private String TicketKindName;

    @Element(name = "SEAT_RATING_CD", required = false)
    private String seatRatingCode;

    @Element(name = "SEAT_RATING_NM", required = false)
    private String seatRatingName;

    /**
     * The price stays text; no parsing or arithmetic on it is done here.
     */
    @Element(name = "TICKET_PRICE", required = false)
    private String ticketPrice;

    @Override
    public String toString() {
        // Each field after the first starts on a new line, so the output spans several lines in a
        // log.
        return "ReservationSeatInfoDTO [locationYName=" + locationYName + ", \n SeatName=" + SeatName +
                ", \n SeatLocationNo=" + SeatLocationNo + ", \n TicketKindCode=" + TicketKindCode + ", \n TicketKindName=" + TicketKindName
                + ", \n seatRatingCode=" + seatRatingCode + ", \n seatRatingName=" + seatRatingName + ", \n ticketPrice=" + ticketPrice + "]";
    }

    public String getLocationYName() {
        return locationYName;
    }

    public String getSeatLocationNo() {
        return SeatLocationNo;
    }

    public String getSeatName() {
        return SeatName;
    }

    public String getSeatRatingCode() {
        return seatRatingCode;
    }

    public String getSeatRatingName() {
        return seatRatingName;
    }

    public String getTicketKindCode() {
        return TicketKindCode;
    }

    public String getTicketKindName() {
        return TicketKindName;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setLocationYName(String locationYName) {
        this.locationYName = locationYName;
    }

    /**
     * With no this prefix, the capitalized field and the lower-case parameter are told apart only
     * by letter case.
     */
    public void setSeatLocationNo(String seatLocationNo) {
        SeatLocationNo = seatLocationNo;
    }

    public void setSeatName(String seatName) {
        SeatName = seatName;
    }

    public void setSeatRatingCode(String seatRatingCode) {
        this.seatRatingCode = seatRatingCode;
    }

    public void setSeatRatingName(String seatRatingName) {
        this.seatRatingName = seatRatingName;
    }

    public void setTicketKindCode(String ticketKindCode) {
        TicketKindCode = ticketKindCode;
    }

    public void setTicketKindName(String ticketKindName) {
        TicketKindName = ticketKindName;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }
}
