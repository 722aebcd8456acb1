/*
 * Copies a point-discount selection into the payment request as three parameters: the used point
 * amount, the card number and the password. Only the first entry of the discount collection is
 * read, and it must be an ETCPointDiscountWay or the cast throws ClassCastException.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.ETCPointDiscountWay;

import java.io.IOException;

public class HyundaiOilPointParameterWriter implements DiscountWayParameterWriter{
	/**
	 * Request that receives the parameters. It is set once by the constructor and written to on
	 * each writeParameter call.
	 */
	private HttpNetworkRequest paymentRequest;
	public HyundaiOilPointParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}

	@Override
	public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
		// Only index 0 is used, so any later entries in the collection are ignored.
		ETCPointDiscountWay way = (ETCPointDiscountWay)discountWays.get(0);
		paymentRequest.addParam("HyundaiOilBankDiscountAmount", String.valueOf(way.getUsingPoint()));
		paymentRequest.addParam("HyundaiOilBankCardNumber", way.getCardNumber());
		paymentRequest.addParam("HyundaiOilBankPwd", way.getPassword());
	}
}
