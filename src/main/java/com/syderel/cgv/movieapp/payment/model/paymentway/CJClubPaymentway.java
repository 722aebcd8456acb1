/*
 * Holds the details of a payment made with the CJCLUB method code: a card number, two club values,
 * an amount, a ticket count and a verify count. The no-argument constructor fixes the code on the
 * Paymentway parent. Each field is then filled through its own setter, with no checks and no
 * derived values. Fields and their @KeyAttribute names are the same as in CJClub2Paymentway, so
 * the method code set by the constructor is what distinguishes an instance from that class.
 */
package com.syderel.cgv.movieapp.payment.model.paymentway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class CJClubPaymentway extends Paymentway {

    private static final long serialVersionUID = 7755732317810433917L;

    @KeyAttribute("integrationMovieCardNo")
    private String            cardNumber;

    @KeyAttribute("cjClub")
    private String            cjClub;

    @KeyAttribute("cjClub2")
    private String            cjClub2;

    /**
     * The amount and both counts are primitive ints, so a value that was never set reads as 0, not
     * null, and cannot be told apart from a real zero.
     */
    @KeyAttribute("integrationMovieCardAmount")
    private int               payAmount;

    @KeyAttribute("integrationMovieCardQuantity")
    private int               payTicketCount;

    @KeyAttribute("integrationMovieCardVerifyQuantity")
    private int               payTicketVerifyCount;



    /**
     * Takes no code from the caller, so every instance is created with CJCLUB.
     */
    public CJClubPaymentway() {
        super(PaymentMethodCode.CJCLUB);
    }



    public String getCardNumber() {
        return this.cardNumber;
    }



    public String getCjClub() {
        return this.cjClub;
    }



    public String getCjClub2() {
        return this.cjClub2;
    }



    public int getPayAmount() {
        return this.payAmount;
    }



    public int getPayTicketCount() {
        return this.payTicketCount;
    }



    public int getPayTicketVerifyCount() {
        return this.payTicketVerifyCount;
    }



    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }



    public void setCjClub(String cjClub) {
        this.cjClub = cjClub;
    }



    public void setCjClub2(String cjClub2) {
        this.cjClub2 = cjClub2;
    }



    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }



    public void setPayTicketCount(int payTicketCount) {
        this.payTicketCount = payTicketCount;
    }



    public void setPayTicketVerifyCount(int payTicketVerifyCount) {
        this.payTicketVerifyCount = payTicketVerifyCount;
    }

}
