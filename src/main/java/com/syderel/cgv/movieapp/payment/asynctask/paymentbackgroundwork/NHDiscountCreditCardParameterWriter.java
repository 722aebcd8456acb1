/*
 * Casts the payment to the discount credit card type and forwards it to the request's
 * object-taking addParam overload. The cast fails for any other payment type.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.paymentway.NHDiscountCreditCardPaymentWay;
import com.syderel.cgv.movieapp.payment.model.paymentway.Paymentway;

import java.io.IOException;

public class NHDiscountCreditCardParameterWriter implements PaymentWayParameterWriter {
	private HttpNetworkRequest paymentRequest;

	public NHDiscountCreditCardParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}

	@Override
	public void writeParameter(Paymentway paymentway) throws IOException {
		// Casting first makes addParam resolve with this concrete static type rather than plain
		// Paymentway.
		NHDiscountCreditCardPaymentWay payway = (NHDiscountCreditCardPaymentWay)paymentway;
		paymentRequest.addParam(payway);
	}

}
