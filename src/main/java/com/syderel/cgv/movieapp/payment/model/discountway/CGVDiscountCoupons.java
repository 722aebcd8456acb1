/*
 * Holds the user's product coupons and splits them by the usable string alone. A coupon goes to
 * the available list only when usable is exactly "1"; every other coupon, including one whose
 * usable is null, goes to the unavailable list. The two lists therefore cover getModels() once
 * each. Unlike CGVDiscountCoupon.isUsable, isUse is not checked here.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

import java.util.ArrayList;
import java.util.List;

/**
 * 씨지브이 상품쿠폰 목록.
 */
public class CGVDiscountCoupons extends DiscountWays<CGVDiscountCoupon> {

    private static final long serialVersionUID = -7993266452272276392L;

    /**
     * Constructor for CGVDiscountCoupons.
     */
    public CGVDiscountCoupons() {
        super(PaymentMethodCode.CGV_DISCOUNT_COUPON, DiscountWayType.TICKET);
    }

    /**
     * 사용 가능한 상품쿠폰 목록.
     */
    public List<CGVDiscountCoupon> getAvailableCouponList() {

        // Builds a new list on each call, so adding to or removing from the result leaves the
        // stored models unchanged.
        ArrayList<CGVDiscountCoupon> temp = new ArrayList<>();

        for (CGVDiscountCoupon couponModel : this.getModels()) {
            if ("1".equals(couponModel.getUsable())) {
                temp.add(couponModel);
            }
        }

        return temp;
    }

    /**
     * 사용 불가능 한 상품쿠폰 목록.
     */
    public List<CGVDiscountCoupon> getUnAvailableCouponList() {

        ArrayList<CGVDiscountCoupon> temp = new ArrayList<>();

        for (CGVDiscountCoupon couponModel : this.getModels()) {
            if (!"1".equals(couponModel.getUsable())) {
                temp.add(couponModel);
            }
        }

        return temp;
    }
}
