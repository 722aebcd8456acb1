/*
 * Copies discount money and quantity strings from a parsed check result onto the given coupon,
 * then returns that same, now mutated, coupon instance.
 */
package com.syderel.cgv.movieapp.dto.payment;

import com.syderel.cgv.movieapp.payment.model.discountway.CJONEDiscountCoupon;

public class CheckCJOneCouponDTOConverter {
    CheckCJONECouponDTO dto;

    public CheckCJOneCouponDTOConverter(CheckCJONECouponDTO dto) {
        this.dto = dto;
    }

    public CJONEDiscountCoupon convert(CJONEDiscountCoupon coupon) {
        coupon.setCouponDiscMoney(dto.getDiscountMoney());
        coupon.setCouponDiscQty(dto.getDiscountQuantity());
        return coupon;
    }
}
