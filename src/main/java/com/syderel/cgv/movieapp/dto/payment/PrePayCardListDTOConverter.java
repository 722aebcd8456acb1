/*
 * Copies a parsed PrePayCardListDTO into a caller-supplied PrePayCardListData. It sets the total
 * from the response's card count and appends only the items whose use flag equals "Y", after
 * copying each item's text fields into a new data object.
 */
package com.syderel.cgv.movieapp.dto.payment;

import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.model.prepaid.PrePayCardItemData;
import com.syderel.cgv.movieapp.payment.model.prepaid.PrePayCardListData;

public class PrePayCardListDTOConverter {

    PrePayCardListDTO dto;

    public PrePayCardListDTOConverter(PrePayCardListDTO dto) {
        this.dto = dto;
    }

    /**
     * Fills and returns the same object that was passed in. A null DTO leaves it untouched. The
     * total comes from the count field, not from how many items pass the filter: a count of 3 with
     * one "Y" card gives a total of 3 and one added item.
     */
    public PrePayCardListData convert(PrePayCardListData prePayCardListData) {

        if (dto != null) {
            prePayCardListData.setTotalCount(StringUtil
                    .convertInteger(dto.getUserCardCount()));
        }

        if (dto != null && dto.getPrePayCardList() != null) {
            for (PrePayCardItemDTO item : dto.getPrePayCardList()) {
                if (item != null) {
                    PrePayCardItemData it = convertLegcyToPrePayCardData(item);
                    // An item whose flag is missing or anything other than "Y" fails this check
                    // and is skipped.
                    if (it != null && !StringUtil.isNullOrEmpty(it.getCanUse())
                            && "Y".equals(it.getCanUse())) {
                        prePayCardListData.add(it);
                    }
                }
            }
        }

        return prePayCardListData;
    }

    /**
     * Creates a new item on every call. Each field is set through StringUtil.NullOrEmptyToString
     * with "" as the fallback, and only when the DTO is non-null.
     */
    private PrePayCardItemData convertLegcyToPrePayCardData(
            PrePayCardItemDTO dto) {

        PrePayCardItemData data = new PrePayCardItemData();

        if (dto != null) {
            data.setIISCD(StringUtil.NullOrEmptyToString(dto.getISSCD(), ""));
            data.setCardNo(StringUtil.NullOrEmptyToString(dto.getCardNo(), ""));
            data.setCanUse(StringUtil.NullOrEmptyToString(dto.getCanUse(), ""));
            data.setImageCode(StringUtil.NullOrEmptyToString(dto.getImageCD(), ""));
            data.setConBalanceAmount(StringUtil.NullOrEmptyToString(dto.getBalanceAmount(), ""));
            data.setImageURL(StringUtil.NullOrEmptyToString(dto.getImageURL(), ""));
        }

        return data;
    }

}
