/*
 * Typed collection of HelloMobileCoupon entries; the caller supplies both the payment method code
 * and the discount way type, and both go straight to DiscountCoupons.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class HelloMobileCoupons extends DiscountCoupons<HelloMobileCoupon> {
    private static final long serialVersionUID = -1118062652955628112L;

    public HelloMobileCoupons(PaymentMethodCode paymentMethodCode, DiscountWayType discountWayType) {
        super(paymentMethodCode, discountWayType);
    }
}
