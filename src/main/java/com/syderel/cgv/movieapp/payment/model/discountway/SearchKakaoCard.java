/*
 * Discount coupon tied to the Kakao bank discount payment method code, and marked as allowing its
 * discount price to be updated.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * 검색 카카오 카드
 */
public class SearchKakaoCard extends DiscountCoupon implements DiscountPriceUpdatable {
    public SearchKakaoCard() {
        super(PaymentMethodCode.DISCOUNT_KAKAO_BANK);
    }
}
