/*
 * Holds the values of a mobile-phone payment as plain Strings and ties them to the MOBILE payment
 * method code through the no-argument constructor. Callers fill the object with setters and read
 * it back with getters. No method validates, parses or links one field to another, so each getter
 * returns null until its setter has run. Every data field carries @KeyAttribute with no explicit
 * value, while sibling payment ways name a key string.
 */
package com.syderel.cgv.movieapp.payment.model.paymentway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

import java.io.Serializable;

public class MobilePaymentWay extends Paymentway implements Serializable {

    /**
     * PaycoPaymentWay uses the same value, which is allowed because the id is checked per class;
     * changing it stops objects serialized under the current value from deserializing.
     */
    private static final long serialVersionUID = 8190680008724878872L;
    // 통신사코드
    @KeyAttribute
    private String teleComuProviderCode;
    /**
     * Like every field here this is a String, so numbers keep leading zeros and any formatting
     * exactly as set.
     */
    @KeyAttribute
    private String mobileID;
    // 거래번호
    @KeyAttribute
    private String mobileTransactionNumber;
    // 전화번호
    @KeyAttribute
    private String mobileNumber;
    // 인증번호
    @KeyAttribute
    private String mobileVerifyNumber;
    // 주민번호
    @KeyAttribute
    private String mobileResidentNumber;
    // 결제금액
    @KeyAttribute
    private String mobilePayAmount;
    // 컴코드
    @KeyAttribute
    private String mobilePayComCode;

    public MobilePaymentWay() {
        // The code is fixed here, but Paymentway.setCode is public, so a caller can still replace
        // it after construction.
        super(PaymentMethodCode.MOBILE);
    }

    public String getMobileID() {
        return this.mobileID;
    }

    public String getMobileNumber() {
        return this.mobileNumber;
    }

    /**
     * Returns the amount exactly as stored, so callers must parse it themselves and handle null or
     * non-numeric text.
     */
    public String getMobilePayAmount() {
        return this.mobilePayAmount;
    }

    public String getMobilePayComCode() {
        return this.mobilePayComCode;
    }

    public String getMobileResidentNumber() {
        return this.mobileResidentNumber;
    }

    public String getMobileTransactionNumber() {
        return this.mobileTransactionNumber;
    }

    public String getMobileVerifyNumber() {
        return this.mobileVerifyNumber;
    }

    public String getTeleComuProviderCode() {
        return this.teleComuProviderCode;
    }

    public void setMobileID(String mobileID) {
        this.mobileID = mobileID;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setMobilePayAmount(String mobilePayAmount) {
        this.mobilePayAmount = mobilePayAmount;
    }

    public void setMobilePayComCode(String mobilePayComCode) {
        this.mobilePayComCode = mobilePayComCode;
    }

    public void setMobileResidentNumber(String mobileResidentNumber) {
        this.mobileResidentNumber = mobileResidentNumber;
    }

    public void setMobileTransactionNumber(String mobileTransactionNumber) {
        this.mobileTransactionNumber = mobileTransactionNumber;
    }

    public void setMobileVerifyNumber(String mobileVerifyNumber) {
        this.mobileVerifyNumber = mobileVerifyNumber;
    }

    public void setTeleComuProviderCode(String teleComuProviderCode) {
        this.teleComuProviderCode = teleComuProviderCode;
    }

}
