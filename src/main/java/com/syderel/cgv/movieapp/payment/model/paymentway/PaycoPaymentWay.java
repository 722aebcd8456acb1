/*
 * Holds the values of a PAYCO payment as Strings: point, discount and total amounts, a token, a
 * merchant number and an order number. The no-argument constructor ties every instance to the
 * PAYCO payment method code. Fields are then filled and read through plain setters and getters,
 * with no checks or arithmetic.
 */
package com.syderel.cgv.movieapp.payment.model.paymentway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

import java.io.Serializable;

public class PaycoPaymentWay extends Paymentway implements Serializable {

    /**
     * MobilePaymentWay uses the same value, which is allowed because ids are per class; changing
     * it stops objects serialized with the current value from deserializing.
     */
    private static final long serialVersionUID = 8190680008724878872L;

    @KeyAttribute("PAYCOPointAmount")
    private String paycoPayPointAmount;

    @KeyAttribute("PAYCODiscountAmount")
    private String paycoPayDiscountAmount;

    @KeyAttribute("PAYCOTotalAmount")
    private String paycoPayTotalAmount;

    @KeyAttribute("PAYCOToken")
    private String paycoToken;

    /**
     * This field alone starts with a capital letter and its setter assigns it without this, so a
     * rename must update both accessors.
     */
    @KeyAttribute("PAYCOMerchantNum")
    private String PaycoPayMerchantNum;

    @KeyAttribute("PAYCOOrderNum")
    private String paycoPayOrderNum;


    public PaycoPaymentWay() {
        super(PaymentMethodCode.PAYCO);
    }

    public String getPaycoPayDiscountAmount() {
        return paycoPayDiscountAmount;
    }


    public String getPaycoPayMerchantNum() {
        return PaycoPayMerchantNum;
    }

    public String getPaycoPayOrderNum() {
        return paycoPayOrderNum;
    }

    public String getPaycoPayPointAmount() {
        return paycoPayPointAmount;
    }

    /**
     * Returned as stored; nothing here checks it against the point and discount amounts.
     */
    public String getPaycoPayTotalAmount() {
        return paycoPayTotalAmount;
    }

    public String getPaycoToken() {
        return paycoToken;
    }

    public void setPaycoPayDiscountAmount(String paycoPayDiscountAmount) {
        this.paycoPayDiscountAmount = paycoPayDiscountAmount;
    }

    public void setPaycoPayMerchantNum(String paycoPayMerchantNum) {
        PaycoPayMerchantNum = paycoPayMerchantNum;
    }

    public void setPaycoPayOrderNum(String paycoPayOrderNum) {
        this.paycoPayOrderNum = paycoPayOrderNum;
    }

    public void setPaycoPayPointAmount(String paycoPayPointAmount) {
        this.paycoPayPointAmount = paycoPayPointAmount;
    }

    public void setPaycoPayTotalAmount(String paycoPayTotalAmount) {
        this.paycoPayTotalAmount = paycoPayTotalAmount;
    }

    public void setPaycoToken(String paycoToken) {
        this.paycoToken = paycoToken;
    }

}
