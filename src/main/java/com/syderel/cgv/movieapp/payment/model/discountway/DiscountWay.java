/*
 * Base model for every discount way. It fixes a payment method code and a discount way type at
 * construction, can be tied to one Order, and leaves pricing to convertToPrice from
 * PriceConvertable.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Order;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public abstract class DiscountWay extends CGVMovieAppModel implements PriceConvertable {

	private static final long serialVersionUID = 6393938665266223062L;

	private PaymentMethodCode paymentMethodCode;

	private DiscountWayType discountWayType;

	/**
	 * Null until setDiscountedOrder is called. isDiscountedOrder reports only whether it is
	 * non-null, and setting null again clears it.
	 */
	private Order discountedOrder;

	public DiscountWay(PaymentMethodCode paymentMethodCode, DiscountWayType discountWayType) {
		super();
		this.paymentMethodCode = paymentMethodCode;
		this.discountWayType = discountWayType;
	}

	public DiscountWayType getDiscountWayType() {
		return discountWayType;
	}

	public Order getDiscountedOrder() {
		return discountedOrder;
	}

	public PaymentMethodCode getPaymentMethodCode() {
		return paymentMethodCode;
	}

	public boolean isDiscountedOrder() {
		return discountedOrder != null;
	}

	public void setDiscountWayType(DiscountWayType discountWayType) {
		this.discountWayType = discountWayType;
	}

	public void setDiscountedOrder(Order discountedOrder) {
		this.discountedOrder = discountedOrder;
	}

	public void setPaymentMethodCodeCode(PaymentMethodCode paymentMethodCode) {
		this.paymentMethodCode = paymentMethodCode;
	}

}
