/*
 * A discount coupon fixed to the GS_POINT code and marked DiscountPriceUpdatable, with no state of
 * its own.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class GsPointCard extends DiscountCoupon implements DiscountPriceUpdatable {

    public GsPointCard() {
        super(PaymentMethodCode.GS_POINT);
    }

}
