/*
 * Carries the values a credit-card payment uses: card number, password, company code, expiry month
 * and year, otherJuminNum, and fields such as cavv, eci, xid, sessionKey and encrypt. Most fields
 * have a @KeyAttribute name; cardCode, the installment setting, creditCost, evenCost and the
 * expiry parts have none. Subclasses either add fields or, as CJOneCreditCardPaymentway does,
 * redeclare some fields and override their accessors. Values should therefore be read through the
 * getters, because the field that backs a value can differ in a subclass.
 */
package com.syderel.cgv.movieapp.payment.model.paymentway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

import java.io.Serializable;

public class CreditCardPaymentway extends Paymentway implements Serializable {

    private static final long serialVersionUID = 550725090115461384L;

    /**
     * Each constant stores a fixed code string. Callers read it directly through the public code
     * field, since the enum has no getter.
     */
    public enum UsePointState {
        USE("60"), NOT_USE("00");

        public final String code;



        UsePointState(String code) {
            this.code = code;
        }
    }

    private String cardCode;

    @KeyAttribute("creditCardNumber")
    private String cardNum;

    @KeyAttribute("creditCardPassword")
    private String cardPwd;

    @KeyAttribute("CAVV")
    private String cavv;

    @KeyAttribute("ISP_SAFE_CD")
    private String certificationType;

    /**
     * Typed as UsePointState, so it holds only USE, NOT_USE or null; its code string is reached as
     * getCreditCardInstallmentPeriod().code.
     */
    private UsePointState creditCardInstallmentPeriod;

    @KeyAttribute("creditCardComCode")
    private String creditCode;

    private String creditCost;

    @KeyAttribute("ECI")
    private String eci;

    @KeyAttribute("ENC_DATA")
    private String encrypt;

    private String evenCost;

    /**
     * 카드 만료 월
     */
    private String expireMonth;

    /**
     * 카드 만료 년
     */
    private String expireYear;

    @KeyAttribute("creditCardResidentNumber")
    private String otherJuminNum;

    /**
     * The only int field, so when unset it reads 0 while the other instance fields read null.
     */
    @KeyAttribute("ISP_SAFE_PAY_AMT")
    private int paymentPrice;

    @KeyAttribute("SESSION_KEY")
    private String sessionKey;

    @KeyAttribute("XID")
    private String xid;



    /**
     * The no-argument constructor fixes CREDIT_CARD. Subclasses such as CJOneCreditCardPaymentway
     * use the second constructor to pass another code.
     */
    public CreditCardPaymentway() {
        super(PaymentMethodCode.CREDIT_CARD);
    }


    public CreditCardPaymentway(PaymentMethodCode creditCard) {
        super(creditCard);
    }

    /**
     * Joins the year and then the month with no separator, so expireYear "YY" and expireMonth "MM"
     * give "YYMM". If either part was never set, string concatenation writes the text null in its
     * place.
     */
    public String getValidPeriod() {
        return expireYear + expireMonth;
    }

    public String getCardCode() {
        return this.cardCode;
    }

    public String getCardNum() {
        return this.cardNum;
    }



    public String getCardPwd() {
        return this.cardPwd;
    }



    public String getCavv() {
        return this.cavv;
    }



    public String getCertificationType() {
        return this.certificationType;
    }



    public UsePointState getCreditCardInstallmentPeriod() {
        return this.creditCardInstallmentPeriod;
    }



    public String getCreditCode() {
        return this.creditCode;
    }



    public String getCreditCost() {
        return this.creditCost;
    }



    public String getEci() {
        return this.eci;
    }



    public String getEncrypt() {
        return this.encrypt;
    }



    public String getEvenCost() {
        return this.evenCost;
    }


    public String getExpireMonth() {
        return this.expireMonth;
    }


    public String getExpireYear() {
        return this.expireYear;
    }


    public String getOtherJuminNum() {
        return this.otherJuminNum;
    }



    public int getPaymentPrice() {
        return this.paymentPrice;
    }



    public String getSessionKey() {
        return this.sessionKey;
    }



    public String getXid() {
        return this.xid;
    }



    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }


    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }



    public void setCardPwd(String cardPwd) {
        this.cardPwd = cardPwd;
    }



    public void setCavv(String cavv) {
        this.cavv = cavv;
    }



    public void setCertificationType(String certificationType) {
        this.certificationType = certificationType;
    }



    public void setCreditCardInstallmentPeriod(UsePointState creditCardInstallmentPeriod) {
        this.creditCardInstallmentPeriod = creditCardInstallmentPeriod;
    }



    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }



    public void setCreditCost(String creditCost) {
        this.creditCost = creditCost;
    }



    public void setEci(String eci) {
        this.eci = eci;
    }



    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }



    public void setEvenCost(String evenCost) {
        this.evenCost = evenCost;
    }



    public void setExpireMonth(String expireMonth) {
        this.expireMonth = expireMonth;
    }



    public void setExpireYear(String expireYear) {
        this.expireYear = expireYear;
    }

    /**
     * Has the same effect here as setCardNum, but a subclass may override the two separately, as
     * CJOneCreditCardPaymentway does.
     */
    public void setNumber(String cardNum) {
        this.cardNum = cardNum;
    }



    public void setOtherJuminNum(String otherJuminNum) {
        this.otherJuminNum = otherJuminNum;
    }



    public void setPaymentPrice(int paymentPrice) {
        this.paymentPrice = paymentPrice;
    }



    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }



    public void setXid(String xid) {
        this.xid = xid;
    }

}
