/*
 * Converts the parsed coupon-by-card reply into two caller-owned collections at once.
 * CreditCouponListByCardData keeps every value as text. CreditDiscountCoupons gets entries with
 * the CREDIT_ONE_AND_ONE payment method, amounts passed through StringUtil.convertInteger, and
 * seat-class flags. convert walks the DTO list once and builds one entry of each kind per DTO
 * item, so both collections gain the same number of entries. The seat flags come from
 * setAvailableReservSeat, which reads the pseClsCD string one character per seat class.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.util.List;

import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.model.creditcoupon.CreditCouponListByCardData;
import com.syderel.cgv.movieapp.payment.model.creditcoupon.CreditCouponListByCardItemData;
import com.syderel.cgv.movieapp.payment.model.discountway.CreditDiscountCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.CreditDiscountCoupons;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class CreditCouponListByCardDTOConverter {

    /**
     * Source reply, set once by the constructor and only read afterwards.
     */
    CreditCouponListByCardDTO dto;

    public CreditCouponListByCardDTOConverter(CreditCouponListByCardDTO creditCouponListByCardDTO) {
        this.dto = creditCouponListByCardDTO;
    }

    /**
     * Both arguments are filled in place, but only the first is returned, so the caller must keep
     * its own reference to creditDiscountCoupons. Unlike the card-list converter, no item is
     * filtered out.
     */
    public CreditCouponListByCardData convert(CreditCouponListByCardData creditCouponListByCardData, CreditDiscountCoupons creditDiscountCoupons) {
        List<CreditCouponListByCardItemDTO> couponListByCardTempList = dto.getCouponListByCard();

        if (couponListByCardTempList != null) {
            for (CreditCouponListByCardItemDTO itemDTO : couponListByCardTempList) {
                if (dto.getCouponListByCard() != null) {
                    CreditCouponListByCardItemData itemData = convertLegcyToCreditCouponListByCardItemData(itemDTO);
                    CreditDiscountCoupon discountCoupon = convertLegcyToCreditDiscountCoupon(itemDTO);
                    // Adding both entries for each item keeps the entries appended by this call in
                    // the same order in the two collections.
                    creditCouponListByCardData.add(itemData);
                    creditDiscountCoupons.add(discountCoupon);
                }
            }
        }
        // Runs even when the list is null, so the raw TOTAL_COUNT text is copied (possibly null)
        // whether or not any item was added.
        creditCouponListByCardData.setTotalCount(dto.getTotalCount());

        return creditCouponListByCardData;
    }

    /**
     * Copies all 23 fields as strings through StringUtil.NullOrEmptyToString with "" as the second
     * argument, the amount fields included. A null DTO gives a new item with no fields set.
     */
    private CreditCouponListByCardItemData convertLegcyToCreditCouponListByCardItemData(CreditCouponListByCardItemDTO dto) {
        CreditCouponListByCardItemData itemData = new CreditCouponListByCardItemData();
        if (dto != null) {
            itemData.setPkNO(StringUtil.NullOrEmptyToString(dto.getPkNO(), ""));
            itemData.setTicketPaymentCD(StringUtil.NullOrEmptyToString(dto.getTicketPaymentCD(), ""));
            itemData.setContractCD(StringUtil.NullOrEmptyToString(dto.getContractCD(), ""));
            itemData.setContractNM(StringUtil.NullOrEmptyToString(dto.getContractNM(), ""));
            itemData.setDiscountCouponCD(StringUtil.NullOrEmptyToString(dto.getDiscountCouponCD(), ""));
            itemData.setDiscountCD(StringUtil.NullOrEmptyToString(dto.getDiscountCD(), ""));
            itemData.setCouponName(StringUtil.NullOrEmptyToString(dto.getCouponName(), ""));
            itemData.setCouponNo(StringUtil.NullOrEmptyToString(dto.getCouponNo(), ""));
            itemData.setCouponCertNo(StringUtil.NullOrEmptyToString(dto.getCouponCertNo(), ""));
            itemData.setCouponSDT(StringUtil.NullOrEmptyToString(dto.getCouponSDT(), ""));
            itemData.setCouponEDT(StringUtil.NullOrEmptyToString(dto.getCouponEDT(), ""));
            itemData.setUsable(StringUtil.NullOrEmptyToString(dto.getUsable(), ""));
            itemData.setIsUse(StringUtil.NullOrEmptyToString(dto.getIsUse(), ""));
            itemData.setDiscountKindCD(StringUtil.NullOrEmptyToString(dto.getDiscountKindCD(), ""));
            itemData.setDiscountPayValue(StringUtil.NullOrEmptyToString(dto.getDiscountPayValue(), ""));
            itemData.setViewTheater(StringUtil.NullOrEmptyToString(dto.getViewTheater(), ""));
            itemData.setViewDt(StringUtil.NullOrEmptyToString(dto.getViewDt(), ""));
            itemData.setChangeKindCD(StringUtil.NullOrEmptyToString(dto.getChangeKindCD(), ""));
            itemData.setChangePayValue(StringUtil.NullOrEmptyToString(dto.getChangePayValue(), ""));
            itemData.setDiscountAmount(StringUtil.NullOrEmptyToString(dto.getDiscountAmount(), ""));
            itemData.setDiscountMinimumAmount(StringUtil.NullOrEmptyToString(dto.getDiscountMinimumAmount(), ""));
            itemData.setOnlinePaymentTitle(StringUtil.NullOrEmptyToString(dto.getOnlinePaymentTitle(), ""));
            itemData.setPseClsCD(StringUtil.NullOrEmptyToString(dto.getPseClsCD(), ""));
        }

        return itemData;
    }

    private CreditDiscountCoupon convertLegcyToCreditDiscountCoupon(CreditCouponListByCardItemDTO dto) {
        // The payment method is fixed at CREDIT_ONE_AND_ONE for every coupon built here, whatever
        // the DTO holds.
        CreditDiscountCoupon discountCoupon = new CreditDiscountCoupon(PaymentMethodCode.CREDIT_ONE_AND_ONE);

        if (dto != null) {
            discountCoupon.setPkNO(StringUtil.NullOrEmptyToString(dto.getPkNO(), ""));
            discountCoupon.setTicketPaymentCD(StringUtil.NullOrEmptyToString(dto.getTicketPaymentCD(), ""));
            discountCoupon.setContractCD(StringUtil.NullOrEmptyToString(dto.getContractCD(), ""));
            discountCoupon.setContractNM(StringUtil.NullOrEmptyToString(dto.getContractNM(), ""));
            discountCoupon.setDiscountCouponCD(StringUtil.NullOrEmptyToString(dto.getDiscountCouponCD(), ""));
            discountCoupon.setDiscountCD(StringUtil.NullOrEmptyToString(dto.getDiscountCD(), ""));
            discountCoupon.setCouponName(StringUtil.NullOrEmptyToString(dto.getCouponName(), ""));
            discountCoupon.setCouponNo(StringUtil.NullOrEmptyToString(dto.getCouponNo(), ""));
            discountCoupon.setCouponCertNo(StringUtil.NullOrEmptyToString(dto.getCouponCertNo(), ""));
            discountCoupon.setCouponSDT(StringUtil.NullOrEmptyToString(dto.getCouponSDT(), ""));
            discountCoupon.setCouponEDT(StringUtil.NullOrEmptyToString(dto.getCouponEDT(), ""));
            discountCoupon.setUsable(StringUtil.NullOrEmptyToString(dto.getUsable(), ""));
            discountCoupon.setIsUse(StringUtil.NullOrEmptyToString(dto.getIsUse(), ""));
            discountCoupon.setDiscountKindCD(StringUtil.NullOrEmptyToString(dto.getDiscountKindCD(), ""));
            discountCoupon.setDiscountPayValue(StringUtil.NullOrEmptyToString(dto.getDiscountPayValue(), ""));
            discountCoupon.setViewTheater(StringUtil.NullOrEmptyToString(dto.getViewTheater(), ""));
            discountCoupon.setViewDt(StringUtil.NullOrEmptyToString(dto.getViewDt(), ""));
            discountCoupon.setChangeKindCD(StringUtil.NullOrEmptyToString(dto.getChangeKindCD(), ""));
            // These three amounts go through StringUtil.convertInteger rather than the string
            // fallback that the item-data copy uses for the same values.
            discountCoupon.setChangePayValue(StringUtil.convertInteger(dto.getChangePayValue()));
            discountCoupon.setDiscountAmount(StringUtil.convertInteger(dto.getDiscountAmount()));
            discountCoupon.setDiscountMinimumAmount(StringUtil.convertInteger(dto.getDiscountMinimumAmount()));
            discountCoupon.setOnlinePaymentTitle(StringUtil.NullOrEmptyToString(dto.getOnlinePaymentTitle(), ""));
            discountCoupon.setPseClsCD(StringUtil.NullOrEmptyToString(dto.getPseClsCD(), ""));

            // The raw pseClsCD is passed here, not the fallback-processed value, because
            // setAvailableReservSeat does its own null-or-empty check.
            String pseClsCode = dto.getPseClsCD();
            setAvailableReservSeat(discountCoupon, pseClsCode);
        }

        return discountCoupon;
    }

    /**
     * Reads pseClsCode position by position: index 0 sets the prime-seat flag, index 1 the
     * standard-seat flag and index 2 the economy-seat flag. Each flag comes from
     * StringUtil.getBooleanFromAgreementValue applied to that one character. Characters past the
     * third are looped over but ignored, and a shorter string leaves the later flags unset. For
     * "YN", prime gets the result for "Y", standard gets the result for "N", and economy is not
     * set. A null or empty code sets no flag.
     */
    private void setAvailableReservSeat(CreditDiscountCoupon discountCoupon, String pseClsCode) {
        if (!StringUtil.isNullOrEmpty(pseClsCode)) {
            char[] pseClsCodeArray = pseClsCode.toCharArray();
            for (int i = 0; i < pseClsCodeArray.length; i++) {
                boolean isCheckedValue = StringUtil.getBooleanFromAgreementValue(Character.toString(pseClsCodeArray[i]));

                if (i == 0) {
                    discountCoupon.setIsAvailablePrimeSeat(isCheckedValue);
                } else if (i == 1) {
                    discountCoupon.setIsAvailableStandardSeat(isCheckedValue);
                } else if (i == 2) {
                    discountCoupon.setIsAvailableEconomySeat(isCheckedValue);
                }
            }
        }
    }

}
