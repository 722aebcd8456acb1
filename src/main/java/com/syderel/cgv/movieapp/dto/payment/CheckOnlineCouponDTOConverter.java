package com.syderel.cgv.movieapp.dto.payment;

import com.syderel.cgv.movieapp.payment.model.discountway.CGVDiscountCoupon;

public class CheckOnlineCouponDTOConverter {
    CheckOnlineCouponDTO dto;

    public CheckOnlineCouponDTOConverter(CheckOnlineCouponDTO dto) {
        this.dto = dto;
    }

    /**
     * Mutates and returns the caller's coupon, setting its discount money and quantity to the raw
     * strings.
     */
    public CGVDiscountCoupon convert(CGVDiscountCoupon coupon) {
        coupon.setCouponDiscMoney(dto.getDiscountMoney());
        coupon.setCouponDiscQty(dto.getDiscountQuantity());
        return coupon;
    }
}
