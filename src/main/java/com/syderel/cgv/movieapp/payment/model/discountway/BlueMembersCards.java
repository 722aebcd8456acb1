package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * The Hyundai Blue Members discounts applied, one per discounted order, paid from one card.
 */
public class BlueMembersCards extends DiscountCoupons<BlueMembersCard> {

	private static final long serialVersionUID = -2380744123870391346L;

	private String cardNo;

	private String cardPassword;

	public BlueMembersCards() {
		super(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT, DiscountWayType.TICKET);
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
