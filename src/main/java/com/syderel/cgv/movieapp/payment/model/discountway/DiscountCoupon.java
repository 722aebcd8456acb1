package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * Base of the ticket-type coupons: a coupon number and the amount it takes off. Managers that cap
 * the discount overwrite the amount through updateDiscountPrice.
 */
public abstract class DiscountCoupon extends DiscountWay {

	private static final long serialVersionUID = 2207461803471460154L;

	private String number;

	private int amount;

	public DiscountCoupon(PaymentMethodCode paymentMethodCode) {
		super(paymentMethodCode, DiscountWayType.TICKET);
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/**
	 * Amounts come from the server as text, e.g. "7,000"; text that is no number gives 0.
	 */
	public void setAmount(String amount) {
		this.amount = CommonUtil.parseInt(amount == null ? null : amount.replace(",", ""));
	}

	@Override
	public int convertToPrice() {
		return amount;
	}

	public void updateDiscountPrice(int discountPrice) {
		this.amount = discountPrice;
	}
}
