package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * A partner point card (OK Cashbag, Oilbank, Kia, E1...): card number, password and the points
 * used, which is the amount taken off.
 */
public class ETCPointDiscountWay extends DiscountWay {

	private static final long serialVersionUID = 3317542090412751128L;

	private String cardNumber;

	private String password;

	private int usingPoint;

	public ETCPointDiscountWay(PaymentMethodCode paymentMethodCode) {
		super(paymentMethodCode, DiscountWayType.POINT);
	}

	@Override
	public int convertToPrice() {
		return usingPoint;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getUsingPoint() {
		return usingPoint;
	}

	public void setUsingPoint(int usingPoint) {
		this.usingPoint = usingPoint;
	}
}
