/*
 * Adds integration movie card fields for a single card taken from the first list entry, which must
 * be an EveryDayAtCGV. Card number and price come from that entry. Type and payment code come from
 * the EVERYDAYCGV constants of MembershipCardPaymentway.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.EveryDayAtCGV;
import com.syderel.cgv.movieapp.payment.model.paymentway.MembershipCardPaymentway;

import java.io.IOException;

public class EverydayCardParameterWriter implements DiscountWayParameterWriter {
	private HttpNetworkRequest paymentRequest;
	
	public EverydayCardParameterWriter(HttpNetworkRequest paymentRequest){
		this.paymentRequest = paymentRequest;
	}
	
    @Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
    	EveryDayAtCGV discountWay = (EveryDayAtCGV) discountWays.get(0);
        
		this.paymentRequest.addParam("integrationMovieCardNo", discountWay.getNumber()); 
		this.paymentRequest.addParam("integrationMovieCardAmount", String.valueOf(discountWay.getPrice()));
		// Quantity here and verify quantity below are both fixed at "1", unlike the season two
		// writer, which takes them from the card.
		this.paymentRequest.addParam("integrationMovieCardQuantity", "1");
		this.paymentRequest.addParam("integrationMovieCardType", MembershipCardPaymentway.IntegrationType.EVERYDAYCGV.getType());
		this.paymentRequest.addParam("integrationPaymentTypeCode", MembershipCardPaymentway.IntegrationCode.EVERYDAYCGV.getCode());
		this.paymentRequest.addParam("integrationMovieCardVerifyQuantity", "1");
    }
}
