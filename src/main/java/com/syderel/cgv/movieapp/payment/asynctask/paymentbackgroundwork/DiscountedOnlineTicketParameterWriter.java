/*
 * Passes only the first discount way of the list to the request's object overload of addParam, so
 * any later entries are left out; no named fields are written here.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

import java.io.IOException;

public class DiscountedOnlineTicketParameterWriter implements DiscountWayParameterWriter {

	private HttpNetworkRequest paymentRequest;

	public DiscountedOnlineTicketParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}

	@Override
	public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
		this.paymentRequest.addParam(discountWays.get(0));
	}
}
