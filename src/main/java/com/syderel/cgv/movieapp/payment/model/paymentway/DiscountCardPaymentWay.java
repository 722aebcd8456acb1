package com.syderel.cgv.movieapp.payment.model.paymentway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * A partner discount card that pays: the card number, the amount it pays and the discount it
 * gives.
 */
public abstract class DiscountCardPaymentWay extends Paymentway {

	private static final long serialVersionUID = -6017830476305623781L;

	private String cardNumber;

	private int payAmount;

	private int discountAmount;

	public DiscountCardPaymentWay(PaymentMethodCode code) {
		super(code);
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public int getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(int payAmount) {
		this.payAmount = payAmount;
	}

	public int getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(int discountAmount) {
		this.discountAmount = discountAmount;
	}
}
