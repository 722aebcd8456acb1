/*
 * Adds GS point payment fields only when the list has entries: the list's total price as the pay
 * amount, and the card number held by the list itself, which must be a GsPointCards.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.GsPointCards;

import java.io.IOException;

public class GSPointParameterWriter implements DiscountWayParameterWriter {
	private HttpNetworkRequest paymentRequest;
	
	public GSPointParameterWriter(HttpNetworkRequest paymentRequest){
		this.paymentRequest = paymentRequest;
	}
	
	@Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
		// An empty list adds no parameters at all.
		if(discountWays.count() > 0){
    		this.paymentRequest.addParam("gsPointPayAmount", String.valueOf(discountWays.convertToPrice())); 
    		this.paymentRequest.addParam("gsPointCardNumber", StringUtil.NullOrEmptyToString(((GsPointCards)discountWays).getCardNo(), "")); 
    	}
	}
}
