/*
 * Forwards the whole payment way object to the request's object-taking addParam overload. The
 * writer adds nothing of its own and does no cast.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.paymentway.Paymentway;

import java.io.IOException;

public class KakaoPayParameterWriter implements PaymentWayParameterWriter{
	private HttpNetworkRequest paymentRequest;
	public KakaoPayParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}
	
	@Override
	public void writeParameter(Paymentway paymentway) throws IOException {
		paymentRequest.addParam(paymentway);
	}

}
