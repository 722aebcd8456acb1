/*
 * Coupon discount record holding an item code, an applied coupon count, a total applied amount and
 * a discount quantity as plain settable values. It adds no pricing logic of its own, so any price
 * taken from it comes from what DiscountCoupon provides.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class AuctionCoupon extends DiscountCoupon {
	private static final long serialVersionUID = 7071776459457595943L;


	private String itemCode;

	/**
	 * 적용 상픔권 수량
	 */
	private int appliedCouponCount;

	/**
	 * 총 적용 상품권 금액
	 */
	private int appliedCouponTotalAmount;

	/**
	 * 할인건수
	 */
	private int discountQuantity;

	/**
	 * The no-argument form fixes the AUCTION_COUPON code; the other constructor lets a caller
	 * reuse the same fields under a different payment method code.
	 */
	public AuctionCoupon() {
		super(PaymentMethodCode.AUCTION_COUPON);
	}
	public AuctionCoupon(PaymentMethodCode paymentMethodCode) {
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

	public void setAppliedCouponCount(int appliedCouponCount) {
		this.appliedCouponCount = appliedCouponCount;
	}

	public void setAppliedCouponTotalAmount(int appliedCouponTotalAmount) {
		this.appliedCouponTotalAmount = appliedCouponTotalAmount;
	}

	public void setDiscountQuantity(int discountQuantity) {
		this.discountQuantity = discountQuantity;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}
}
