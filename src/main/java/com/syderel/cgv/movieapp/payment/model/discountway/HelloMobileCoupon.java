/*
 * Mobile coupon discount whose payment code is chosen by the caller. It adds an item code plus the
 * applied coupon count and total.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class HelloMobileCoupon extends DiscountCoupon {

    private static final long serialVersionUID = 7071776459457595943L;

    /**
     * itemCode is held as text and plays no part in the other values.
     */
    private String itemCode;
    private int appliedCouponCount;
    private int appliedCouponTotalAmount;

    public HelloMobileCoupon(PaymentMethodCode code) {
        super(code);
    }

    public int getAppliedCouponCount() {
        return appliedCouponCount;
    }

    /**
     * Stored as set and not derived from appliedCouponCount or from any per-coupon amount.
     */
    public int getAppliedCouponTotalAmount() {
        return appliedCouponTotalAmount;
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

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }
}
