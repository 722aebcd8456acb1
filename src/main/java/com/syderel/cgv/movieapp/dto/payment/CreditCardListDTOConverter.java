/*
 * Turns the parsed card list into CreditCardListData, copying each card field by field and keeping
 * only cards whose coupon value is "1". The caller supplies the target object, and convert appends
 * to it and returns that same object.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.util.List;

import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.model.creditcoupon.CreditCardItemData;
import com.syderel.cgv.movieapp.payment.model.creditcoupon.CreditCardListData;

public class CreditCardListDTOConverter {

    /**
     * Source reply, set once by the constructor and only read by convert.
     */
    CreditCardListDTO dto;

    public CreditCardListDTOConverter(CreditCardListDTO creditCardListDTO) {
        this.dto = creditCardListDTO;
    }

    public CreditCardListData convert(CreditCardListData creditCardListData) {
        List<CreditCardItemDTO> creditCardTempList = dto.getCreditCardList();

        // A null list, as left when the reply has no card entries, adds nothing, and the target is
        // returned as it was passed in.
        if (creditCardTempList != null) {
            for (CreditCardItemDTO itemDTO : creditCardTempList) {
                if (dto.getCreditCardList() != null) {
                    CreditCardItemData itemData = convertLegcyToCreditCardData(itemDTO);

                    // A card is kept only when its coupon value equals "1". For example, a card
                    // with coupon "0" or with no coupon value at all is skipped.
                    if (itemData != null && !StringUtil.isNullOrEmpty(itemData.getCardCoupon()) && ("1").equals(itemData.getCardCoupon())) {
                        creditCardListData.add(itemData);
                    }
                }
            }
        }

        return creditCardListData;

    }

    /**
     * Builds a new CreditCardItemData on every call, passing each field through
     * StringUtil.NullOrEmptyToString with "" as the second argument. A null DTO yields a new item
     * with no fields set.
     */
    private CreditCardItemData convertLegcyToCreditCardData(CreditCardItemDTO dto) {
        CreditCardItemData itemData = new CreditCardItemData();

        if (dto != null) {
            itemData.setCardName(StringUtil.NullOrEmptyToString(dto.getCardName(), ""));
            itemData.setCardCode(StringUtil.NullOrEmptyToString(dto.getCardCode(), ""));
            itemData.setCardType(StringUtil.NullOrEmptyToString(dto.getCardType(), ""));
            itemData.setCardDigit(StringUtil.NullOrEmptyToString(dto.getCardDigit(), ""));
            itemData.setOrder(StringUtil.NullOrEmptyToString(dto.getOrder(), ""));
            itemData.setEnabled(StringUtil.NullOrEmptyToString(dto.getEnabled(), ""));
            itemData.setMsgType(StringUtil.NullOrEmptyToString(dto.getMsgType(), ""));
            itemData.setMsg(StringUtil.NullOrEmptyToString(dto.getMsg(), ""));
            itemData.setCardPK(StringUtil.NullOrEmptyToString(dto.getCardPK(), ""));
            itemData.setCardGb(StringUtil.NullOrEmptyToString(dto.getCardGb(), ""));
            itemData.setCardCoupon(StringUtil.NullOrEmptyToString(dto.getCardCoupon(), ""));
        }

        return itemData;
    }

}
