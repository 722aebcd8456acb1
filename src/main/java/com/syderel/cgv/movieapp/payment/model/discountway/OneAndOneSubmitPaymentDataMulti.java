/*
 * Carries seven coupon values for a payment submission, all kept as strings, including the
 * amounts. The constructor takes them in declared field order, and because every parameter is a
 * String, a swapped argument is not caught by the compiler. There are no setters, so the values
 * are fixed once built and can only be read.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import java.io.Serializable;

/**
 * 1N1 국/차/스 할인카드와 v/m 간편결제카드 결제를 위한 결제 정보
 */
public class OneAndOneSubmitPaymentDataMulti implements Serializable  {
    String couponNo; // 쿠폰번호
    /**
     * Amounts are stored as text such as "2000", so any reader that calculates with them has to
     * parse them first.
     */
    String discountPayValue; // 할인금액(2000)
    String couponCertNo; // 쿠폰인증번호
    String couponPaymentCD; // 쿠폰결제코드(NA-01)
    String couponDiscountAmount; // 쿠폰할인금액(2000)
    String couponDiscountMinimumAmount; // 쿠폰할인적용최소금액(0)
    String couponPSE; // 쿠폰정증/PSC중계서버호출여부(Y: PSC중계서버호출, N: 쿠폰 인증만)

    /**
     * Arguments are assigned one to one in this exact order; keep callers in step with it when
     * changing the list.
     */
    public OneAndOneSubmitPaymentDataMulti(String couponNo, String discountPayValue, String couponCertNo,
                                           String couponPaymentCD, String couponDiscountAmount, String couponDiscountMinimumAmount, String couponPSE) {
        this.couponNo = couponNo;
        this.discountPayValue = discountPayValue;
        this.couponCertNo = couponCertNo;
        this.couponPaymentCD = couponPaymentCD;
        this.couponDiscountAmount = couponDiscountAmount;
        this.couponDiscountMinimumAmount = couponDiscountMinimumAmount;
        this.couponPSE = couponPSE;
    }

    public String getCouponCertNo() {
        return couponCertNo;
    }

    public String getCouponDiscountAmount() {
        return couponDiscountAmount;
    }

    public String getCouponDiscountMinimumAmount() {
        return couponDiscountMinimumAmount;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getCouponPSE() {
        return couponPSE;
    }

    public String getCouponPaymentCD() {
        return couponPaymentCD;
    }

    public String getDiscountPayValue() {
        return discountPayValue;
    }
}
