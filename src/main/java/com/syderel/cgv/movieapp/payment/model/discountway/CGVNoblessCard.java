/*
 * Discount coupon tied to the CGV_NOBLESS_BLACK_CARD payment method that also accepts an updated
 * discount price through DiscountPriceUpdatable.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * CGV 노블레스 카드 할인 수단<br>
 */
public class CGVNoblessCard extends DiscountCoupon implements DiscountPriceUpdatable {

    private static final long serialVersionUID = -584891511413102412L;

    public CGVNoblessCard() {
        super(PaymentMethodCode.CGV_NOBLESS_BLACK_CARD);
    }

}
