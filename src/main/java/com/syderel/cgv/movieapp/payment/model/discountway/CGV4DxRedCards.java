/*
 * Collection of CGV4DxRedCard coupons with a fixed payment method code and the TICKET discount
 * type, plus one card number stored on the collection rather than on each coupon.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class CGV4DxRedCards extends DiscountCoupons<CGV4DxRedCard> {

    private static final long serialVersionUID = 7310237140581779185L;

    private String cardNo;

    public CGV4DxRedCards() {
        super(PaymentMethodCode.CGV_4DX_RED_CARD, DiscountWayType.TICKET);
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
