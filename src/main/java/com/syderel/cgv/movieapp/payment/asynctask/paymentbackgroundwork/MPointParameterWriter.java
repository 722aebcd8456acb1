/*
 * Writes the first point-discount entry's total discount point under two amount keys. It then
 * passes that same entry to the request's object-taking addParam overload.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.MPointDiscountWay;

import java.io.IOException;

public class MPointParameterWriter implements DiscountWayParameterWriter{
	private HttpNetworkRequest paymentRequest;
	
	public MPointParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}

	@Override
	public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
		// This cast to MPointDiscountWay requires entry 0 to be of that type.
		MPointDiscountWay discountWay = (MPointDiscountWay)discountWays.get(0);
		paymentRequest.addParam("HDMPointSlashedTotalAmount", String.valueOf(discountWay.getTotalDiscountPoint()));
		// The slashed amount receives the same getTotalDiscountPoint value as the total above.
		paymentRequest.addParam("HDMPointSlashedAmount", String.valueOf(discountWay.getTotalDiscountPoint()));
		// This passes the uncast entry, so the overload is picked by its static
		// DiscountWay-bounded type rather than by MPointDiscountWay.
		paymentRequest.addParam(discountWays.get(0));
	}
}
