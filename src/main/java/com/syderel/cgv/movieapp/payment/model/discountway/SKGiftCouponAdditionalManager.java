/*
 * Decides how much an SK gift coupon discounts when added to a payment, working on a GiftCoupons
 * collection fixed to SK_GIFTCON with the TICKET type.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Orders;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * SK 상품권의 추가 적용을 관리하는 manager
 */
public class SKGiftCouponAdditionalManager extends TicketDiscountAdditionalManager<GiftCoupon, GiftCoupons> {
    public SKGiftCouponAdditionalManager(Orders orders, PaymentApplier paymentApplier) {
        super(orders, paymentApplier, new GiftCoupons(PaymentMethodCode.SK_GIFTCON, DiscountWayType.TICKET));
    }

    @Override
    public int getDiscountPrice(GiftCoupon giftCoupon) {
        // A coupon of type CGV_SK_GFT_14, compared ignoring case, discounts its own amount; any
        // other type, or a missing method code or type, falls back to the remaining unapplied
        // order's price, or 0 if none is left.
        if (giftCoupon.getPaymentMethodCode() != null && giftCoupon.getType() != null) {
            if ("CGV_SK_GFT_14".equalsIgnoreCase(giftCoupon.getType())) {
                return giftCoupon.getAmount();
            }
        }
        return super.getDiscountPrice(giftCoupon);
    }
}
