/*
 * Turns a parsed CardCouponDTO into the application's CardCouponListData. convert walks the DTO's
 * item list in order and maps each CardCouponItemDTO to a CardCouponData field by field. It passes
 * each result to the target's add method, then copies the reported total count.
 */
package com.syderel.cgv.movieapp.dto.payment;

import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.model.creditcoupon.CardCouponData;
import com.syderel.cgv.movieapp.payment.model.creditcoupon.CardCouponListData;

public class CardCouponListDTOConverter {
    /**
     * This is set once by the constructor and read by convert. It must not be null when convert
     * runs, because convert dereferences it directly.
     */
    CardCouponDTO dto;

    public CardCouponListDTOConverter(CardCouponDTO dto) {
        this.dto = dto;
    }

    /**
     * Fills the caller's object instead of creating one, and returns that same instance. Calling
     * it twice with one target passes every item to add a second time. A null coupon list skips
     * the loop, but the count is still copied, even when it is null.
     */
    public CardCouponListData convert(CardCouponListData data) {
        if (dto.getTotalCouponList() != null) {
            for (CardCouponItemDTO itemDTO : dto.getTotalCouponList()) {
                data.add(convertLegcyToCardCouponData(itemDTO));
            }
        }
        data.setTotalCount(dto.getTotalCount());
        return data;
    }

    /**
     * A null item still yields a new CardCouponData on which none of these setters is called.
     * Otherwise each field goes through StringUtil.NullOrEmptyToString with "" as the second
     * argument.
     */
    private CardCouponData convertLegcyToCardCouponData(CardCouponItemDTO data) {
        CardCouponData dataItem = new CardCouponData();

        if (data != null) {
            dataItem.setPkNo(StringUtil.NullOrEmptyToString(data.getPkNO(), ""));
            dataItem.setDiscountCouponCD(StringUtil.NullOrEmptyToString(data.getDiscountCouponCD(), ""));
            dataItem.setCouponName(StringUtil.NullOrEmptyToString(data.getCouponName(), ""));
            dataItem.setCouponNo(StringUtil.NullOrEmptyToString(data.getCouponNo(), ""));
            dataItem.setCouponCertNo(StringUtil.NullOrEmptyToString(data.getCouponCertNo(), ""));
            dataItem.setCouponSDT(StringUtil.NullOrEmptyToString(data.getCouponSDT(), ""));
            dataItem.setCouponEDT(StringUtil.NullOrEmptyToString(data.getCouponEDT(), ""));
            dataItem.setUsable(StringUtil.NullOrEmptyToString(data.getUsable(), ""));
        }
        return dataItem;
    }
}
