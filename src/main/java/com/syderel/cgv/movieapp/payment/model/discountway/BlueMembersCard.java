/*
 * Adds only a no-argument constructor that fixes the payment method code; all state and behaviour
 * are inherited.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * 현다이 블루멤버 카드을 나타낸다.
 *
 */
public class BlueMembersCard extends DiscountCoupon implements DiscountPriceUpdatable {

	public BlueMembersCard() {
		super(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT);
	}
}
