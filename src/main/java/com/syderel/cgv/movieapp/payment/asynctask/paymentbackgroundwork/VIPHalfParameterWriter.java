/*
 * Writes the first discount way through the object form of addParam. It then uses setParam to put
 * that way's card number under cjIntegratedPointCardNumber, a key TicketParameterWriter also
 * writes with addParam.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.VIPHalfDiscountWay;

import java.io.IOException;

public class VIPHalfParameterWriter implements DiscountWayParameterWriter {

	private HttpNetworkRequest paymentRequest;
	
	public VIPHalfParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}
	
	@Override
	public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
		T discountWay = discountWays.get(0);
		
		paymentRequest.addParam(discountWay);
		// The element is cast to VIPHalfDiscountWay, so any other type at index 0 throws
		// ClassCastException.
		paymentRequest.setParam("cjIntegratedPointCardNumber", ((VIPHalfDiscountWay)discountWays.get(0)).getCardNumber());
		
	}

}
