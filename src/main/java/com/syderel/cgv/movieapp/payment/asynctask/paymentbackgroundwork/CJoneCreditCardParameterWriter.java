/*
 * Writes a CJ ONE credit card payment as a single card charge. Both the total and the per-card
 * amount equal the cost given at construction, and afterwards the payment way object itself is
 * added.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.paymentway.CJOneCreditCardPaymentway;
import com.syderel.cgv.movieapp.payment.model.paymentway.Paymentway;

import java.io.IOException;

public class CJoneCreditCardParameterWriter implements PaymentWayParameterWriter {
	
	private HttpNetworkRequest paymentRequest;
	
	/**
	 * The amount charged, sent as is. Unlike CreditCardParameterWriter, no discount is subtracted
	 * here.
	 */
	private int paymentCost;
	
	public CJoneCreditCardParameterWriter(HttpNetworkRequest paymentRequest, int paymentCost) {
		this.paymentRequest = paymentRequest;
		
		this.paymentCost = paymentCost;
	}
	
	@Override
	public void writeParameter(Paymentway paymentWay) throws IOException {
		CJOneCreditCardPaymentway cjOneCreditCardPaymentway = (CJOneCreditCardPaymentway)paymentWay;
		// The quantity is fixed at "1" because exactly one card pays the whole amount.
		paymentRequest.addParam("creaditCardPayQuantity", "1");
		paymentRequest.addParam("totalcreaditCardPayAmount", String.valueOf(paymentCost));
		paymentRequest.addParam("creditCardPayAmount", String.valueOf(paymentCost));
		paymentRequest.addParam("creditCardExpireDate", cjOneCreditCardPaymentway.getValidPeriod());
		// The installment period's code field is read directly, so a null period throws
		// NullPointerException.
		paymentRequest.addParam("creditCardInstallmentPeriod", cjOneCreditCardPaymentway.getCreditCardInstallmentPeriod().code);
		paymentRequest.addParam(cjOneCreditCardPaymentway);
	}

}
