/*
 * Forwards a discount credit card payment to the request's addParam overload that takes the
 * payment object. Which fields end up in the request depends on that overload.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.paymentway.KBDiscountCreditCardPaymentWay;
import com.syderel.cgv.movieapp.payment.model.paymentway.Paymentway;

import java.io.IOException;

public class KBDiscountCreditCardParameterWriter implements PaymentWayParameterWriter {
	private HttpNetworkRequest paymentRequest;
	public KBDiscountCreditCardParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}
	@Override
	public void writeParameter(Paymentway paymentway) throws IOException {
		// The cast only checks the type: a different Paymentway subclass throws ClassCastException
		// here.
		KBDiscountCreditCardPaymentWay payment = (KBDiscountCreditCardPaymentWay)paymentway;
		paymentRequest.addParam(payment);
	}

}
