/*
 * Adds only a serialVersionUID and a no-argument constructor that fixes the payment method code;
 * all other state and behaviour are inherited from DiscountCoupon.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * CGV 4DX 빨간카드을 나타낸다.
 *
 */
public class CGV4DxRedCard extends DiscountCoupon implements DiscountPriceUpdatable {

	private static final long serialVersionUID = -5848915114131024587L;

	public CGV4DxRedCard() {
		super(PaymentMethodCode.CGV_4DX_RED_CARD);
	}
}
