/*
 * Adds point card fields from the first entry of the list, which must be an ETCPointDiscountWay:
 * the card number, the password and the points to use.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.ETCPointDiscountWay;

import java.io.IOException;

public class E1OrangePointParameterWriter implements DiscountWayParameterWriter {
	private HttpNetworkRequest paymentRequest;
	
	public E1OrangePointParameterWriter(HttpNetworkRequest paymentRequest){
		this.paymentRequest = paymentRequest;
	}
	
	@Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
		// Only entry 0 is read; later entries in the list never reach the request.
		ETCPointDiscountWay discountWay = (ETCPointDiscountWay) discountWays.get(0);
		
		this.paymentRequest.addParam("e1PointCardNumber", discountWay.getCardNumber()); 
		this.paymentRequest.addParam("e1PointPassword", discountWay.getPassword()); 
		// The point amount is turned into text with String.valueOf, while the card number and
		// password go in as the entry returns them.
		this.paymentRequest.addParam("e1PointPayAmount", String.valueOf(discountWay.getUsingPoint()));
	}
}
