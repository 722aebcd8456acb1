/*
 * Admission and pricing rules for adding culture mobile coupons to a CultureMobileCoupons
 * collection, capping each coupon at what is still left to pay.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Orders;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;

public class CultureMobileCouponAdditionalManager extends
        DiscountWayAdditionalManager<CultureMobileCoupon, CultureMobileCoupons> {

    public CultureMobileCouponAdditionalManager(Orders orders, PaymentApplier paymentApplier) {
        super(orders, paymentApplier, new CultureMobileCoupons());
    }

    /**
     * Open for more coupons while the order total minus all discounts is positive.
     */
    @Override
    public boolean availableAdditional() {
        int paymentPrice = getPaymentPrice();
        return paymentPrice > 0;
    }

    /**
     * Because getDiscountPrice never exceeds a positive remainder, this returns true whenever the
     * remainder is above 0.
     */
    @Override
    public boolean availableAdditional(CultureMobileCoupon discountWay) {
        int remainPrice = getPaymentPrice();

        if (remainPrice <= 0) {
            return false;
        } else if (remainPrice >= getDiscountPrice(discountWay)) {
            return true;
        }

        return false;
    }

    /**
     * Caps the coupon amount at the remainder: a total of 10000 with 7000 already discounted and a
     * 5000 coupon yields 3000. A remainder of 0 or less yields 0.
     */
    @Override
    public int getDiscountPrice(CultureMobileCoupon discountWay) {
        int remainPrice = getOrders().getTotalPrice() - getTotalDiscountPrice();
        int discountPrice = 0;
        if (remainPrice > 0) {
            if (remainPrice >= discountWay.getAmount()) {
                discountPrice = discountWay.getAmount();
            } else {
                discountPrice = remainPrice;
            }
        }

        return discountPrice;
    }
}
