package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * A partner gift coupon (SK gifticon, KT gift show, Yes coupon) with its product type code.
 */
public class GiftCoupon extends DiscountCoupon implements DiscountPriceUpdatable {

	private static final long serialVersionUID = -4129620387461262185L;

	private String type;

	public GiftCoupon(PaymentMethodCode paymentMethodCode) {
		super(paymentMethodCode);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
