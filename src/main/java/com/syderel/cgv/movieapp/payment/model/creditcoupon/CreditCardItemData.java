package com.syderel.cgv.movieapp.payment.model.creditcoupon;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

import java.io.Serializable;

/**
 * A credit card offered for the 1+1 coupons, as the server lists it. Values stay text; null
 * becomes "" when converted.
 */
public class CreditCardItemData extends CGVMovieAppModel implements Serializable {

    private static final long serialVersionUID = -7394312585127413321L;

    private String cardName;
    private String cardCode;
    private String cardType;
    private String cardDigit;
    private String order;
    private String enabled;
    private String msgType;
    private String msg;
    private String cardPK;
    private String cardGb;
    private String cardCoupon;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardDigit(String cardDigit) {
        this.cardDigit = cardDigit;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCardPK() {
        return cardPK;
    }

    public void setCardPK(String cardPK) {
        this.cardPK = cardPK;
    }

    public String getCardGb() {
        return cardGb;
    }

    public void setCardGb(String cardGb) {
        this.cardGb = cardGb;
    }

    public String getCardCoupon() {
        return cardCoupon;
    }

    public void setCardCoupon(String cardCoupon) {
        this.cardCoupon = cardCoupon;
    }
}
