/*
 * Discount coupon holding SmartCon usage counts, a used total amount, a discount quantity and an
 * item code. The no-argument constructor uses the SMARTCON method code, while the other lets a
 * caller pick a different code. All four fields are plain values with no derived logic, so keeping
 * the count and the total consistent is left to the caller.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class SmartCon extends DiscountCoupon {

    private int appliedCouponCount;    // 사용된 스마트콘 수량
    private int appliedCouponTotalAmount;    // 사용된 스마트콘 총 금액
    private int discountQuantity;    // 스마트 콘 할인 수량
    private String itemCode;

    public SmartCon() {
        super(PaymentMethodCode.SMARTCON);
    }

    /**
     * Lets the same SmartCon data serve under another payment method code.
     */
    public SmartCon(PaymentMethodCode paymentMethodCode) {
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
