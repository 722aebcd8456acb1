/*
 * Forwards the payment way object to the request's object-taking addParam overload. It does no
 * cast and adds no parameters of its own.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.paymentway.Paymentway;

import java.io.IOException;

public class PaycoParameterWriter implements PaymentWayParameterWriter{

	private HttpNetworkRequest paymentRequest;
	public PaycoParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}
	
	@Override
	public void writeParameter(Paymentway paymentway) throws IOException {
		paymentRequest.addParam(paymentway);
	}
	
}
