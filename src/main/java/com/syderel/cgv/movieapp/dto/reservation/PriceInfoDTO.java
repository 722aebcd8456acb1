package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Seat price per seat rating and ticket type, read from a PRICE_INFO element of the seat chart.
 */
@Root(name = "PRICE_INFO", strict = false)
public class PriceInfoDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Element(name = "RATING_CD", required = false)
	private String ratingCode;

	@Element(name = "TICKET_TYPE", required = false)
	private String ticketType;

	@Element(name = "PRICE", required = false)
	private String price;

	public String getRatingCode() {
		return ratingCode;
	}

	public String getTicketType() {
		return ticketType;
	}

	public String getPrice() {
		return price;
	}

	@Override
	public String toString() {
		return "PriceInfoDTO [" + "ratingCode=" + ratingCode + ", ticketType=" + ticketType + ", price=" + price + "]";
	}
}
