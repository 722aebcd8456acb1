/*
 * Turns each CGVDiscountAllCouponDTO in a parsed coupon list into a CGVDiscountCoupon and returns
 * them in the same order. It copies the number, name, coupon number, certificate number, start and
 * end dates and usability of each coupon.
 */
package com.syderel.cgv.movieapp.dto.payment;

import com.syderel.cgv.movieapp.payment.model.discountway.CGVDiscountCoupon;

import java.util.ArrayList;
import java.util.List;

public class ListCGVDiscountAllCouponDTOConverter {
    ListCGVDiscountAllCouponDTO dto;

    public ListCGVDiscountAllCouponDTOConverter(ListCGVDiscountAllCouponDTO dto) {
        this.dto = dto;
    }
    public List<CGVDiscountCoupon> convert()
    {
        List<CGVDiscountCoupon>  list =   new ArrayList<CGVDiscountCoupon>();
        // A null list makes this loop throw NullPointerException, while an empty one returns an
        // empty list.
        for(CGVDiscountAllCouponDTO dto2 : dto.getCgvDiscountAllCouponDTOList())
        {
            CGVDiscountCoupon data = new  CGVDiscountCoupon();
            data.setNo(dto2.getNo());
            data.setCouponName(dto2.getCouponName());
            data.setCouponNo(dto2.getCouponNo());
            data.setCouponCertNo(dto2.getCouponCertNo());
            data.setCouponSDt(dto2.getCouponSdt());
            data.setCouponEDt(dto2.getCouponEdt());
            data.setUsable(dto2.getUsable());
            list.add(data);
        }
        return list;
    }
}
