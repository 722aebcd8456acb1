/*
 * Base for coupon collections that keeps the DiscountWays pricing and adds a check for coupon
 * numbers already held.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public abstract class DiscountCoupons<Coupon extends DiscountCoupon> extends DiscountWays<Coupon> {

	private static final long serialVersionUID = -3824735823349796087L;

	public DiscountCoupons(PaymentMethodCode paymentMethodCode, DiscountWayType type) {
		super(paymentMethodCode, type);
	}

	@Override
	public int convertToPrice() {
		return super.convertToPrice();
	}

	/**
	 * Linear scan comparing each held coupon's getNumber() with equals, so every held coupon needs
	 * a non-null number. A null couponNo never matches.
	 */
	public boolean isDuplicatedCouponNumber(String couponNo) {
		for (Coupon coupon : getModels()) {
			if (coupon.getNumber().equals(couponNo)) {
				return true;
			}
		}
		return false;
	}
}
