/*
 * Collection of OllehCoupon entries fixed to the Olleh internet coupon method and the TICKET
 * discount way type.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class OllehCoupons extends DiscountWays<OllehCoupon> {
	private static final long serialVersionUID = -4239408278354222442L;

	public OllehCoupons() {
		super(PaymentMethodCode.OLLE_INTERNET_COUPON, DiscountWayType.TICKET);
	}
}
