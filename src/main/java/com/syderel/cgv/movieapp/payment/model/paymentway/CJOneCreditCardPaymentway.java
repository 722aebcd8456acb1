/*
 * Adds a double-point flag to the credit-card holder and keeps its own cardNum, cardPwd,
 * creditCode and otherJuminNum, which the overridden getters return. Inherited fields that are not
 * redeclared, such as cavv, eci and the expiry parts, are still read and written through the
 * parent's accessors. The no-argument constructor uses CREDIT_CARD; the other constructor takes
 * the method code from the caller.
 */
package com.syderel.cgv.movieapp.payment.model.paymentway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

import java.io.Serializable;

/**
 * Redeclares cardNum, cardPwd, creditCode and otherJuminNum, hiding the parent's private fields.
 * The overridden accessors read and write these copies; setCardNum also passes the value to the parent.
 */
public class CJOneCreditCardPaymentway extends CreditCardPaymentway implements Serializable {
    private static final long serialVersionUID = -4572179325697272570L;

    @KeyAttribute("creditCardNumber")
    private String cardNum;

    @KeyAttribute("creditCardPassword")
    private String cardPwd;

    @KeyAttribute("creditCardComCode")
    private String creditCode;

    @KeyAttribute("creditCardResidentNumber")
    private String otherJuminNum;

    @KeyAttribute("cjoneDiscountDoublePoint")
    private String isDoublePoint;



    public CJOneCreditCardPaymentway() {
        super(PaymentMethodCode.CREDIT_CARD);
    }



    public CJOneCreditCardPaymentway(PaymentMethodCode methodCode) {
        super(methodCode);
    }



    @Override
    public String getCardNum() {
        return this.cardNum;
    }



    @Override
    public String getCardPwd() {
        return this.cardPwd;
    }



    @Override
    public String getCreditCode() {
        return this.creditCode;
    }



    public String getIsDoublePoint() {
        return this.isDoublePoint;
    }



    @Override
    public String getOtherJuminNum() {
        return this.otherJuminNum;
    }



    /**
     * Writes only this class's copy. The parent's hidden cardPwd keeps its earlier value, which
     * the overridden getter never returns.
     */
    @Override
    public void setCardPwd(String cardPwd) {
        this.cardPwd = cardPwd;
    }



    @Override
    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }



    public void setIsDoublePoint(String isDoublePoint) {
        this.isDoublePoint = isDoublePoint;
    }



    /**
     * In this class setNumber and setCardNum are the setters that feed getCardNum.
     */
    @Override
    public void setNumber(String cardNum) {
        // Unlike setCardNum, this leaves the parent's copy unchanged. After setCardNum("A") and
        // then setNumber("B"), getCardNum gives "B" while the parent field still holds "A".
        this.cardNum = cardNum;
    }



    @Override
    public void setCardNum(String cardNum) {
        // The parent is updated first so that its hidden cardNum matches this one; without this
        // call the parent copy would stay at its old value.
        super.setCardNum(cardNum);
        this.cardNum = cardNum;
    }



    /**
     * Like setCardPwd and setCreditCode, this writes only the subclass copy.
     */
    @Override
    public void setOtherJuminNum(String otherJuminNum) {
        this.otherJuminNum = otherJuminNum;
    }

}
