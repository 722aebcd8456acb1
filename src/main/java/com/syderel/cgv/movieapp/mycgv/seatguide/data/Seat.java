/*
 * Holds one selected seat: its row and seat labels, kind and rating codes with their display
 * names, a ticket price kept as text, and a location code. Fields are set only through the
 * constructor and read through getters, and the class is Serializable so it can be stored inside
 * Seats.
 */
package com.syderel.cgv.movieapp.mycgv.seatguide.data;

import java.io.Serializable;

public class Seat implements Serializable {
	
	private String rowCode;
	private String rowName;
	private String seatName;
	private String kindCode;
	private String kindName;
	private String ratingCode;
	private String ratingName;
	private String ticketPrice;
	private String seatLocCd;
	
	/**
	 * Leaves every field null, so each getter returns null until the full constructor is used
	 * instead.
	 */
	public Seat(){}

	/**
	 * Argument order differs from field order: rowName and seatName come first and rowCode third,
	 * so callers must follow this order rather than the field order.
	 */
	public Seat(String rowName, String seatName,
			String rowCode, String kindCode, String kindName, String ratingCode,
			String ratingName, String ticketPrice, String seatLocCd) {
		super();
		this.rowCode = rowCode;
		this.rowName = rowName;
		this.seatName = seatName;
		this.kindCode = kindCode;
		this.kindName = kindName;
		this.ratingCode = ratingCode;
		this.ratingName = ratingName;
		this.ticketPrice = ticketPrice;
		this.seatLocCd = seatLocCd;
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

	public String getRowCode() {
		return rowCode;
	}

	public String getRowName() {
		return rowName;
	}

	public String getSeatLocCd() {
		return seatLocCd;
	}

	public String getSeatName() {
		return seatName;
	}

	public String getTicketPrice() {
		return ticketPrice;
	}

}
