/*
 * Adds Happy Money fields from the first list entry, which must be a HappyMoneyDiscountWay: the
 * amount, certified key, id, and receipt type, number and amount. After the named fields, that
 * same entry is also passed to the request's object overload of addParam.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.HappyMoneyDiscountWay;

import java.io.IOException;

public class HappyMoneyParameterWriter implements DiscountWayParameterWriter {
	private HttpNetworkRequest paymentRequest;
	
	public HappyMoneyParameterWriter(HttpNetworkRequest paymentRequest){
		this.paymentRequest = paymentRequest;
	}
	
    @Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException{
    	HappyMoneyDiscountWay discountWay = (HappyMoneyDiscountWay) discountWays.get(0);
		
		// The two amounts are turned into text with String.valueOf; the text fields go in as the
		// entry returns them.
		this.paymentRequest.addParam("HAPPYMONEY_AMOUNT", String.valueOf(discountWay.getUsingMoney())); 
		this.paymentRequest.addParam("HAPPYMONEY_CERTIFIED_KEY", discountWay.getUserKey());
		this.paymentRequest.addParam("HAPPYMONEY_ID", discountWay.getHappyMoneyId());
		this.paymentRequest.addParam("HAPPYMONEY_RECEIPT_TYPE", discountWay.getReceiptType());
		this.paymentRequest.addParam("HAPPYMONEY_RECEIPT_NUMBER", discountWay.getReceiptNumber());
		this.paymentRequest.addParam("HAPPYMONEY_RECEIPT_AMOUNT", String.valueOf(discountWay.getReceiptAmount())); 
        
        this.paymentRequest.addParam(discountWays.get(0));
    }
}
