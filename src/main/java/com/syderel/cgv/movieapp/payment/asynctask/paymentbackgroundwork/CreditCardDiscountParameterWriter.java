/*
 * Passes only the first discount entry to the request's object overload of addParam. Other entries
 * are ignored, and no named keys are written here.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

import java.io.IOException;

public class CreditCardDiscountParameterWriter implements DiscountWayParameterWriter{
	private HttpNetworkRequest paymentRequest;
	
	public CreditCardDiscountParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}
	
	@Override
	public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
		paymentRequest.addParam(discountWays.get(0));
	}

}
