/*
 * Writes a CJ ONE discount card payment into the request. It adds the card number, the pay and
 * discount amounts, a fixed "00" installment period and a card company code chosen from the
 * payment method code. It then hands the whole payment way to the object overload of addParam.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentway.CJOneDiscountCardPaymentWay;
import com.syderel.cgv.movieapp.payment.model.paymentway.Paymentway;

import java.io.IOException;

public class CJOneDiscountCardParameterWriter implements PaymentWayParameterWriter {
	
	private HttpNetworkRequest paymentRequest;
	
	public CJOneDiscountCardParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}
	
	@Override
	public void writeParameter(Paymentway paymentWay) throws IOException {
		// The cast throws ClassCastException if the payment way is any other type.
		CJOneDiscountCardPaymentWay cjOneDiscountWay = (CJOneDiscountCardPaymentWay)paymentWay;
		
		paymentRequest.addParam("cjoneDiscountCardNumber", cjOneDiscountWay.getCardNumber());
		paymentRequest.addParam("cjoneDiscountPayAmount", String.valueOf(cjOneDiscountWay.getPayAmount()));
		paymentRequest.addParam("cjoneDiscountAmount", String.valueOf(cjOneDiscountWay.getDiscountAmount()));
		paymentRequest.addParam("cjoneDiscountInstallmentPeriod", "00");
		
		PaymentMethodCode code = paymentWay.getCode();
		// Only DISCOUNT_CJ_ONE_SINHAN yields "SHB"; every other code, including null, yields
		// "WIN".
		paymentRequest.addParam("cjoneDiscountCardComCode", (code == PaymentMethodCode.DISCOUNT_CJ_ONE_SINHAN)? "SHB" : "WIN");
		
		paymentRequest.addParam(paymentWay);
	}

}
