/*
 * Writes CJ ONE point usage by adding the first discount entry as an object and then setting the
 * integrated point card number from its member number. Entries after index 0 are ignored.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.CJOnePoint;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

import java.io.IOException;

public class CJOneParameterWriter implements DiscountWayParameterWriter {
	
	private HttpNetworkRequest paymentRequest;
	
	public CJOneParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}
	
	@Override
	public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
		
		paymentRequest.addParam(discountWays.get(0));
		// setParam runs after addParam, so this key is written last. The first element must be a
		// CJOnePoint.
		paymentRequest.setParam("cjIntegratedPointCardNumber", ((CJOnePoint)discountWays.get(0)).getMemberNo());
	}

}
