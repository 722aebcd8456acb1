/*
 * Collection of SmartCon coupons that also carries cash receipt data: an amount, an approval
 * number and a receipt type. The amount and approval number are stored as given. The type is kept
 * as a CultureCashDiscountWay.ReceiptType and is only turned into a text code when read, so
 * setters take the enum while the getter returns a string.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class SmartCons extends DiscountCoupons<SmartCon> {

    @KeyAttribute
    private int mobCultureReceiptAmount;
    @KeyAttribute
    private String mobCultureReceiptApproveNumber;

    /**
     * Unlike the two fields above it, this has no KeyAttribute mark, and it may stay null if never
     * set.
     */
    private CultureCashDiscountWay.ReceiptType mobCultureReceiptType;

    public SmartCons(PaymentMethodCode paymentMethodCode, DiscountWayType discountWayType) {
        super(paymentMethodCode, discountWayType);
    }

    /**
     * 현금영수증 타입 코드를 리턴한다. (소득공제: 01, 지출증빙: 02, 그 외: 빈 문자열)
     */
    public String getMobCultureReceiptType() {
        String type = "";

        // Enum constants are compared by identity, which also works when the field is null and
        // falls through to the empty default.
        if (mobCultureReceiptType == CultureCashDiscountWay.ReceiptType.DEDUCT) {
            type = "01";

        } else if (mobCultureReceiptType == CultureCashDiscountWay.ReceiptType.PROOF) {
            type = "02";
        }

        return type;
    }

    public int getMobCultureReceiptAmount() {
        return mobCultureReceiptAmount;
    }

    public String getMobCultureReceiptApproveNumber() {
        return mobCultureReceiptApproveNumber;
    }

    /**
     * Stored as given; no check ties it to the coupons in the collection.
     */
    public void setMobCultureReceiptAmount(int mobCultureReceiptAmount) {
        this.mobCultureReceiptAmount = mobCultureReceiptAmount;
    }

    public void setMobCultureReceiptApproveNumber(String mobCultureReceiptApproveNumber) {
        this.mobCultureReceiptApproveNumber = mobCultureReceiptApproveNumber;
    }

    public void setMobCultureReceiptType(CultureCashDiscountWay.ReceiptType mobCultureReceiptType) {
        this.mobCultureReceiptType = mobCultureReceiptType;
    }
}
