/*
 * Copies the first point-discount entry's used points, card number and password into three request
 * parameters. The entry must be an ETCPointDiscountWay.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.ETCPointDiscountWay;

import java.io.IOException;

public class OKCashbagParameterWriter implements DiscountWayParameterWriter{
	private HttpNetworkRequest paymentRequest;
	public OKCashbagParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}

	@Override
	public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
		// Entries after index 0 are ignored.
		ETCPointDiscountWay way = (ETCPointDiscountWay)discountWays.get(0);
		paymentRequest.addParam("okCashbackSlashedAmount", String.valueOf(way.getUsingPoint())); 
		paymentRequest.addParam("okCashbackCardNumber", way.getCardNumber()); 
		paymentRequest.addParam("okCashbackPassword", way.getPassword()); 		
	}
}
