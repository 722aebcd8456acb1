package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * The GS point cards applied, one per discounted order, all paid from one GS card.
 */
public class GsPointCards extends DiscountCoupons<GsPointCard> {

	private static final long serialVersionUID = 4961553010318297035L;

	private String cardNo;

	private String cardPassword;

	public GsPointCards() {
		super(PaymentMethodCode.GS_POINT, DiscountWayType.TICKET);
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardPassword() {
		return cardPassword;
	}

	public void setCardPassword(String cardPassword) {
		this.cardPassword = cardPassword;
	}
}
