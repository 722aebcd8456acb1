/*
 * Adds Hana Money fields from the first list entry, which must be a HanaMoneyPoint: the points to
 * apply and the entry's OTB and OTP values.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.HanaMoneyPoint;

import java.io.IOException;

public class HanaMoneyParameterWriter implements DiscountWayParameterWriter {
	private HttpNetworkRequest paymentRequest;
	
	public HanaMoneyParameterWriter(HttpNetworkRequest paymentRequest){
		this.paymentRequest = paymentRequest;
	}
	
	@Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException{
        // Later entries are not read; only entry 0 reaches the request.
        HanaMoneyPoint discountWay = (HanaMoneyPoint) discountWays.get(0);
		
		this.paymentRequest.addParam("HANAMONEY_AMOUNT", String.valueOf(discountWay.getApplyPoint())); 
		this.paymentRequest.addParam("OTB_NUMBER", discountWay.getOwnOTB());
		this.paymentRequest.addParam("OTP_NUMBER", discountWay.getOWNOTP());
	}
}
