/*
 * Adds a second card's details to a credit-card payment: its amount, expiry date, number,
 * password, quantity, ResidentNM value and total amount, each tagged with a @KeyAttribute name.
 * These are separate from the inherited cardNum, cardPwd and other credit-card fields, so one
 * object can carry both a credit card and this discount card at the same time. The method code
 * comes from the constructor argument.
 */
package com.syderel.cgv.movieapp.payment.model.paymentway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class KBDiscountCreditCardPaymentWay extends CreditCardPaymentway {

    private static final long serialVersionUID = 3035323263175668542L;

    /**
     * All seven values are Strings, including the amounts and the quantity. Any arithmetic on them
     * needs parsing by the caller, and an unset value reads null, not 0.
     */
    @KeyAttribute("KBDiscountCardAmount")
    private String            kBDiscountCardAmount;

    @KeyAttribute("KBDiscountCardExpireDate")
    private String            kBDiscountCardExpireDate;

    @KeyAttribute("KBDiscountCardNumber")
    private String            kBDiscountCardNumber;

    @KeyAttribute("KBDiscountCardPassword")
    private String            kBDiscountCardPassword;

    @KeyAttribute("KBDiscountCardQuantity")
    private String            kBDiscountCardQuantity;

    @KeyAttribute("KBDiscountCardResidentNM")
    private String            kBDiscountCardResidentNM;

    @KeyAttribute("KBDiscountCardTotalAmount")
    private String            kBDiscountCardTotalAmount;



    /**
     * Has no default code: the caller must pass one, and it is handed unchanged to
     * CreditCardPaymentway.
     */
    public KBDiscountCreditCardPaymentWay(PaymentMethodCode kbDiscountPoint) {
        super(kbDiscountPoint);
    }



    public String getKBDiscountCardAmount() {
        return this.kBDiscountCardAmount;
    }



    public String getKBDiscountCardExpireDate() {
        return this.kBDiscountCardExpireDate;
    }



    public String getKBDiscountCardNumber() {
        return this.kBDiscountCardNumber;
    }



    public String getKBDiscountCardPassword() {
        return this.kBDiscountCardPassword;
    }



    public String getKBDiscountCardQuantity() {
        return this.kBDiscountCardQuantity;
    }



    public String getKBDiscountCardResidentNM() {
        return this.kBDiscountCardResidentNM;
    }



    public String getKBDiscountCardTotalAmount() {
        return this.kBDiscountCardTotalAmount;
    }



    public void setKBDiscountCardAmount(String kBDiscountCardAmount) {
        this.kBDiscountCardAmount = kBDiscountCardAmount;
    }



    public void setKBDiscountCardExpireDate(String kBDiscountCardExpireDate) {
        this.kBDiscountCardExpireDate = kBDiscountCardExpireDate;
    }



    public void setKBDiscountCardNumber(String kBDiscountCardNumber) {
        this.kBDiscountCardNumber = kBDiscountCardNumber;
    }



    public void setKBDiscountCardPassword(String kBDiscountCardPassword) {
        this.kBDiscountCardPassword = kBDiscountCardPassword;
    }



    public void setKBDiscountCardQuantity(String kBDiscountCardQuantity) {
        this.kBDiscountCardQuantity = kBDiscountCardQuantity;
    }



    public void setKBDiscountCardResidentNM(String kBDiscountCardResidentNM) {
        this.kBDiscountCardResidentNM = kBDiscountCardResidentNM;
    }



    public void setKBDiscountCardTotalAmount(String kBDiscountCardTotalAmount) {
        this.kBDiscountCardTotalAmount = kBDiscountCardTotalAmount;
    }

}
