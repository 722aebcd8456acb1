/*
 * A serializable value object for one booked seat, holding its row and seat names, codes, kind,
 * rating and price, all as strings. The kind codes in the constants are what Seats compares
 * against kindCode to count adult, young and preference seats.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket;

import java.io.Serializable;

public class Seat implements Serializable {

    /**
     * Matched against kindCode with equals, so a seat whose kindCode is null counts toward no
     * kind.
     */
    public static final String CODE_ADULT = "01";
    public static final String CODE_YOUNG = "02";
    public static final String CODE_PREFERENCE = "04";
	
	private String rowCode;
    private String rowName;
	private String seatName;
	private String kindCode;
	private String kindName;
	private String ratingCode;
	private String ratingName;
	private String ticketPrice;
	
	public Seat() {}
	
	/**
	 * Parameter order differs from field order: rowName comes first and rowCode third, so callers
	 * must pass arguments in this exact order.
	 */
	public Seat(String rowName, String seatName, String rowCode, String kindCode, String kindName, String ratingCode, String ratingName, String ticketPrice) {
		this.rowCode = rowCode;
        this.rowName = rowName;
		this.seatName = seatName;
		this.kindCode = kindCode;
		this.kindName = kindName;
		this.ratingCode = ratingCode;
		this.ratingName = ratingName;
		this.ticketPrice = ticketPrice;
	}

	public String getRowCode() {
		return rowCode;
	}

	public String getRowName() {
		return rowName;
	}

	public String getSeatName() {
		return seatName;
	}

	public String getKindCode() {
		return kindCode;
	}

	public String getKindName() {
		return kindName;
	}
	
	public String getRatingCode() {
		return ratingCode;
	}

	public String getRatingName() {
		return ratingName;
	}
	
	public String getTicketPrice() {
		return ticketPrice;
	}
	
}
