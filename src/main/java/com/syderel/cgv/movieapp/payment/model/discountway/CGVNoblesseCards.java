/*
 * List of noblesse card discount entries for the CGV_NOBLESS_BLACK_CARD payment method, registered
 * as a ticket discount.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * CGV 노블레스 카드 할인 수단 목록<br>
 */
public class CGVNoblesseCards extends DiscountCoupons<CGVNoblessCard> {

    private static final long serialVersionUID = 7310237140581779149L;

    /**
     * Card number shared by all entries, set through the manager's setCardNo.
     */
    private String cardNo;
    private String paymentType;

    public CGVNoblesseCards() {
        super(PaymentMethodCode.CGV_NOBLESS_BLACK_CARD, DiscountWayType.TICKET);
    }

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}


}
