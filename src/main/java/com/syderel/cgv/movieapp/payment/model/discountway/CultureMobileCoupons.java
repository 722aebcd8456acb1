/*
 * Collection of culture mobile coupons under CULTURE_MOBILE and TICKET that also carries receipt
 * details: an approval number, an amount and a receipt type.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class CultureMobileCoupons extends DiscountCoupons<CultureMobileCoupon> {

    private static final long serialVersionUID = 7310237140581779182L;

    @KeyAttribute
    private String mobCultureReceiptApproveNumber;

    private int mobCultureReceiptAmount;

    /**
     * Stored as CultureCashDiscountWay.ReceiptType but read back as a code string by
     * getMobCultureReceiptType.
     */
    private CultureCashDiscountWay.ReceiptType mobCultureReceiptType;

    public CultureMobileCoupons() {
        super(PaymentMethodCode.CULTURE_MOBILE, DiscountWayType.TICKET);
    }

    /**
     * Maps DEDUCT to "01" and PROOF to "02". Null or any other type gives an empty string, so
     * callers always receive a String even when no type was set.
     */
    public String getMobCultureReceiptType() {

        if (mobCultureReceiptType == CultureCashDiscountWay.ReceiptType.DEDUCT) {
            return "01";
        } else if (mobCultureReceiptType == CultureCashDiscountWay.ReceiptType.PROOF) {
            return "02";
        }
        return "";
    }

    public int getMobCultureReceiptAmount() {
        return mobCultureReceiptAmount;
    }

    public String getMobCultureReceiptApproveNumber() {
        return mobCultureReceiptApproveNumber;
    }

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
