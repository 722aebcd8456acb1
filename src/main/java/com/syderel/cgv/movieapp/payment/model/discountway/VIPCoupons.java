/*
 * Collection of VIP coupons fixed to the VIP_COUPON method and the TICKET type, with helpers that
 * pick out the coupons whose usable flag is "1".
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VIPCoupons extends DiscountWays<VIPCoupon> {
    private static final long serialVersionUID = 6113232712820804473L;

    public VIPCoupons() {
        super(PaymentMethodCode.VIP_COUPON, DiscountWayType.TICKET);
    }

    private static final String USABLE = "1";

    /**
     * Builds a new filtered list on every call, so later changes to the collection are not
     * reflected in an earlier result.
     */
    public List<VIPCoupon> getUsableCoupons() {
        List<VIPCoupon> usableCoupons = new ArrayList<>();
        for (VIPCoupon vipCoupon : getModels()) {
            // Each coupon's usable value must be non-null, since equals is called on it; any value
            // other than "1" counts as unusable.
            if (vipCoupon.getUsable().equals(USABLE)) {
                usableCoupons.add(vipCoupon);
            }
        }
        // The returned view cannot be changed by callers.
        return Collections.unmodifiableList(usableCoupons);
    }

    /**
     * Re-runs the whole filter each time it is called.
     */
    public int getUsableCouponsCount() {
        return getUsableCoupons().size();
    }
}
