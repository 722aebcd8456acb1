/*
 * A discount coupon that adds a discount quantity, an applied coupon count, an applied total
 * amount and an item code to DiscountCoupon. All of these sit in plain fields with getters and
 * setters, and the class adds no logic of its own.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class CootooCoupon extends DiscountCoupon {
	private static final long serialVersionUID = 7071776459457595943L;
	private int discountQuantity;
	private int appliedCouponCount;
	private int appliedCouponTotalAmount;
	private String itemCode;

	/**
	 * The payment method code is passed through unchanged, so this one class serves whichever code
	 * the caller picks.
	 */
	public CootooCoupon(final PaymentMethodCode paymentMethodCode) {
		super(paymentMethodCode);
	}

	public int getAppliedCouponCount() {
		return appliedCouponCount;
	}

	public int getAppliedCouponTotalAmount() {
		return appliedCouponTotalAmount;
	}

	public int getDiscountQuantity() {
		return discountQuantity;
	}

	public String getItemCode() {
		return itemCode;
	}

	public void setAppliedCouponCount(final int appliedCouponCount) {
		this.appliedCouponCount = appliedCouponCount;
	}

	public void setAppliedCouponTotalAmount(final int appliedCouponTotalAmount) {
		this.appliedCouponTotalAmount = appliedCouponTotalAmount;
	}

	public void setDiscountQuantity(final int discountQuantity) {
		this.discountQuantity = discountQuantity;
	}

	public void setItemCode(final String itemCode) {
		this.itemCode = itemCode;
	}

}
