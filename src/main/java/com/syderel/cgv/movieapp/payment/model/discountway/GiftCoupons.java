/*
 * Collection of gift coupons that also carries receipt details: an amount, an approval number and
 * a receipt type. The type is kept as an enum but read back as a string code.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class GiftCoupons extends DiscountCoupons<GiftCoupon> {

    private static final long serialVersionUID = -7115171183275075289L;

    private int mobCultureReceiptAmount;
    private String mobCultureReceiptApproveNumber;
    private CultureCashDiscountWay.ReceiptType mobCultureReceiptType;

    public GiftCoupons(PaymentMethodCode code, DiscountWayType type) {
        super(code, type);
    }

    /**
     * DEDUCT maps to "01" and PROOF maps to "02". Any other value, including null when no type was
     * set, gives an empty string. The getter returns String while the setter takes the enum, so
     * the two do not form a matching bean pair.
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
