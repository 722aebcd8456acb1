/*
 * Builds a new CreditCardDiscountPoint on each call from the wrapped DTO. The three amount strings
 * go through CommonUtil.parseInt and the use flag through StringUtil, while the bin class and pay
 * code come from the caller unchanged.
 */
package com.syderel.cgv.movieapp.dto.payment;

import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.model.discountway.CreditCardDiscountPoint;

public class CreditCardDiscountDTOConverter {
    CreditCardDiscountDTO dto;

    public CreditCardDiscountDTOConverter(CreditCardDiscountDTO dto) {
        this.dto = dto;
    }

    /**
     * A null dto throws NullPointerException at the first getter. dscMinCnt and the result codes
     * are not carried over to the discount point.
     */
    public CreditCardDiscountPoint convert(String binCls, String binPayCode) {
        CreditCardDiscountPoint crd = new CreditCardDiscountPoint();
        crd.setBinTotalAmount(CommonUtil.parseInt(dto.getDscTotalAmt()));
        crd.setBinDiscountAmount(CommonUtil.parseInt(dto.getDscAmt()));
        crd.setBinDiscountQty(CommonUtil.parseInt(dto.getDscQty()));
        crd.setBinCls(binCls);
        crd.setBinPayCode(binPayCode);
        crd.setIsUse(StringUtil.getBooleanFromAgreementValue(dto.getIsUse()));
        return crd;
    }
}
