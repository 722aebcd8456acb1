package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * One ticket of a movie pass card. A used ticket is one applied to an order; applying it sets the
 * price it takes off.
 */
public class CGVMoviePassCardTicket extends DiscountWay implements DiscountPriceUpdatable {

	private static final long serialVersionUID = -2722104454419236573L;

	private boolean used;
	private String kind;
	private String type;
	private String expireDate;
	private String moviePassCardNumber;
	private String ticketNumber;
	private int price;

	public CGVMoviePassCardTicket(boolean used) {
		super(PaymentMethodCode.CGV_MOVIEPASS_CARD, DiscountWayType.TICKET);
		this.used = used;
	}

	@Override
	public int convertToPrice() {
		return price;
	}

	@Override
	public void updateDiscountPrice(int discountPrice) {
		this.price = discountPrice;
		this.used = true;
	}

	public boolean isUsed() {
		return used;
	}

	/**
	 * Frees the ticket and the order it was applied to.
	 */
	public void resetUsable() {
		this.used = false;
		setDiscountedOrder(null);
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getMoviePassCardNumber() {
		return moviePassCardNumber;
	}

	public void setMoviePassCardNumber(String moviePassCardNumber) {
		this.moviePassCardNumber = moviePassCardNumber;
	}

	public String getTicketNumber() {
		return ticketNumber;
	}

	public void setTicketNumber(String ticketNumber) {
		this.ticketNumber = ticketNumber;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}
}
