/*
 * Holds a card BIN-based discount as a point type discount way. Each value field is marked with a
 * KeyAttribute name, and the use flag is not marked. The discount it reports through
 * convertToPrice is binTotalAmount as stored.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class CreditCardDiscountPoint extends DiscountWay {

    @KeyAttribute("BinDSC_CLS")
    private String binCls;
    @KeyAttribute("BinPAY_CD")
    private String binPayCode;
    @KeyAttribute("BinDiscountQuantity")
    private int binDiscountQty;
    @KeyAttribute("BinDiscountAmount")
    private int binDiscountAmount;
    @KeyAttribute("BinTotalAmount")
    private int binTotalAmount;
    private boolean isUse;


    public CreditCardDiscountPoint() {
        super(PaymentMethodCode.CREDIT_CARD_DISCOUNT, DiscountWayType.POINT);
    }

    /**
     * This reports binTotalAmount directly; it is not derived from binDiscountAmount or
     * binDiscountQty, so setting those two fields does not change the reported discount.
     */
    @Override
    public int convertToPrice() {
        return binTotalAmount;
    }

    public String getBinCls() {
        return binCls;
    }

    public int getBinDiscountAmount() {
        return binDiscountAmount;
    }

    public int getBinDiscountQty() {
        return binDiscountQty;
    }

    public String getBinPayCode() {
        return binPayCode;
    }

    public int getBinTotalAmount() {
        return binTotalAmount;
    }

    /**
     * This flag is not read by convertToPrice, so it does not affect the reported discount.
     */
    public boolean isUse() {
        return isUse;
    }

    public void setBinCls(String binCls) {
        this.binCls = binCls;
    }

    public void setBinDiscountAmount(int binDiscountAmount) {
        this.binDiscountAmount = binDiscountAmount;
    }

    public void setBinDiscountQty(int binDiscountQty) {
        this.binDiscountQty = binDiscountQty;
    }

    public void setBinPayCode(String binPayCode) {
        this.binPayCode = binPayCode;
    }

    public void setBinTotalAmount(int binTotalAmount) {
        this.binTotalAmount = binTotalAmount;
    }

    public void setIsUse(boolean isUse) {
        this.isUse = isUse;
    }
}
