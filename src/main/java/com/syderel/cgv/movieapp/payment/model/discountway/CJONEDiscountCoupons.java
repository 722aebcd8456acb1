/*
 * Holds the CJ ONE discount coupons as a ticket type discount way and splits them by their usable
 * flag. Only coupons whose usable value is exactly "1" count as available; every other coupon,
 * including one with a null flag, goes to the unavailable list.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

import java.util.ArrayList;
import java.util.List;

public class CJONEDiscountCoupons extends DiscountWays<CJONEDiscountCoupon> {
    private static final long serialVersionUID = -7993266452272276392L;

    public CJONEDiscountCoupons() {
        super(PaymentMethodCode.CJONE_DISCOUNT_COUPON, DiscountWayType.TICKET);
    }

    /**
     * Builds a new list on each call, in the order of getModels.
     */
    public List<CJONEDiscountCoupon> getAvailableCouponList() {
        List<CJONEDiscountCoupon> availableAdditionals = new ArrayList<>();
        for (CJONEDiscountCoupon additional : getModels()) {
            if ("1".equals(additional.getUsable())) {
                availableAdditionals.add(additional);
            }
        }
        return availableAdditionals;
    }

    /**
     * Exact complement of getAvailableCouponList, so each model ends up in exactly one of the two
     * lists.
     */
    public List<CJONEDiscountCoupon> getUnAvailableCouponList() {
        List<CJONEDiscountCoupon> availableAdditionals = new ArrayList<>();
        for (CJONEDiscountCoupon additional : getModels()) {
            if (!"1".equals(additional.getUsable())) {
                availableAdditionals.add(additional);
            }
        }
        return availableAdditionals;
    }
}
