/*
 * Maps each entry of a parsed CJ ONE coupon response onto a new CJONEDiscountCoupon model, keeping
 * the DTO's order. The constructor stores the DTO and convert() reads it. The copy is a plain
 * field-by-field transfer with no decoding step. It also carries fields the CGV converter does not
 * have, such as discount value, minimum value, online name and the CJ ONE coupon code and number.
 */
package com.syderel.cgv.movieapp.dto.payment;

import com.syderel.cgv.movieapp.payment.model.discountway.CJONEDiscountCoupon;

import java.util.ArrayList;
import java.util.List;

public class ListCJONECouponDTOConverter {

    /**
     * Source DTO, set by the constructor. A null DTO makes convert() throw a NullPointerException
     * before the null-list check is reached.
     */
    ListCJONECouponDTO dto;

    public ListCJONECouponDTOConverter(ListCJONECouponDTO dto) {

        this.dto = dto;
    }

    /**
     * Accepts a null coupon list and returns an empty result for it. The DTO
     * leaves its list null when the response carries no coupons. An empty list gives an empty
     * result.
     */
    public List<CJONEDiscountCoupon> convert() {

        List<CJONEDiscountCoupon> list = new ArrayList<CJONEDiscountCoupon>();

        // Without this return, the enhanced for loop below would throw a NullPointerException on
        // the null list.
        if (dto.getCjoneCouponDTOList() == null) {
            return list;
        }

        for (CJONECouponDTO cjoneCouponDTO : dto.getCjoneCouponDTOList()) {

            CJONEDiscountCoupon cjoneDiscountCoupon = new CJONEDiscountCoupon();

            // Values are copied as-is with no checks or conversion, so a null in the DTO becomes a
            // null on the model.
            cjoneDiscountCoupon.setNo(cjoneCouponDTO.getNo());
            cjoneDiscountCoupon.setContractNo(cjoneCouponDTO.getContractNo());
            cjoneDiscountCoupon.setContraceNm(cjoneCouponDTO.getContractNm());
            cjoneDiscountCoupon.setDiscountCouponCd(cjoneCouponDTO.getDiscountCouponCd());
            cjoneDiscountCoupon.setDiscountCd(cjoneCouponDTO.getDiscountCd());
            cjoneDiscountCoupon.setCouponName(cjoneCouponDTO.getCouponName());
            cjoneDiscountCoupon.setCouponSDt(cjoneCouponDTO.getCouponSdt());
            cjoneDiscountCoupon.setCouponEDt(cjoneCouponDTO.getCouponEdt());
            cjoneDiscountCoupon.setUsable(cjoneCouponDTO.getUsable());
            cjoneDiscountCoupon.setDiscountKindCd(cjoneCouponDTO.getDiscountKindCd());
            cjoneDiscountCoupon.setDiscountPayValue(cjoneCouponDTO.getDiscountPayValue());
            cjoneDiscountCoupon.setChangeKindCd(cjoneCouponDTO.getChangeKindCd());
            cjoneDiscountCoupon.setChangePayValue(cjoneCouponDTO.getChangePayValue());
            cjoneDiscountCoupon.setDiscountValue(cjoneCouponDTO.getDiscountValue());
            cjoneDiscountCoupon.setDiscountMinValue(cjoneCouponDTO.getDiscountMinValue());
            cjoneDiscountCoupon.setOnlineName(cjoneCouponDTO.getOnlineNm());
            cjoneDiscountCoupon.setCjoneCouponCode(cjoneCouponDTO.getCjoneCouponCode());
            cjoneDiscountCoupon.setCjoneCouponNo(cjoneCouponDTO.getCjoneCouponNo());

            // Entries are appended in the DTO's iteration order, so the result has the same order
            // and count as the source list.
            list.add(cjoneDiscountCoupon);

        }

        return list;

    }

}
