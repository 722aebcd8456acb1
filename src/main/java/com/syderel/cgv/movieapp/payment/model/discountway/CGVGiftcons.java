/*
 * Holds the giftcon list together with its receipt details. The receipt amount and approval number
 * are strings marked with KeyAttribute. The receipt type is kept as a
 * CultureCashDiscountWay.ReceiptType enum and turned into a string code only when read.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * 씨지브이 기프트콘 모델 목록 클래스.
 */
public class CGVGiftcons extends DiscountWays<CGVGiftcon> {

    private static final long serialVersionUID = 3524915943708768106L;

    @KeyAttribute
    private String giftconReceiptAmount;

    @KeyAttribute
    private String giftconReceiptApproveNumber;

    private CultureCashDiscountWay.ReceiptType giftconReceiptType;

    /**
     * Constructor for CGVGiftcons.
     * <p>CGV_GIFTCON, TICKET.</p>
     */
    public CGVGiftcons() {
        super(PaymentMethodCode.CGV_GIFTCON, DiscountWayType.TICKET);
    }

    /**
     * Converts the stored enum into a code: DEDUCT gives "01", PROOF gives "02", and null or any
     * other constant gives an empty string. Comparing with == is exact because enum constants are
     * singletons.
     */
    public String getGiftconReceiptType() {
        if (giftconReceiptType == CultureCashDiscountWay.ReceiptType.DEDUCT) {
            return "01";
        }
        if (giftconReceiptType == CultureCashDiscountWay.ReceiptType.PROOF) {
            return "02";
        }
        return "";
    }

    public String getGiftconReceiptAmount() {
        return giftconReceiptAmount;
    }

    public String getGiftconReceiptApproveNumber() {
        return giftconReceiptApproveNumber;
    }

    public void setGiftconReceiptAmount(String giftconReceiptAmount) {
        this.giftconReceiptAmount = giftconReceiptAmount;
    }

    public void setGiftconReceiptApproveNumber(String giftconReceiptApproveNumber) {
        this.giftconReceiptApproveNumber = giftconReceiptApproveNumber;
    }

    /**
     * Stores the enum as given. Only getGiftconReceiptType converts it, so the code always follows
     * the latest value set here.
     */
    public void setGiftconReceiptType(CultureCashDiscountWay.ReceiptType giftconReceiptType) {
        this.giftconReceiptType = giftconReceiptType;
    }
}
