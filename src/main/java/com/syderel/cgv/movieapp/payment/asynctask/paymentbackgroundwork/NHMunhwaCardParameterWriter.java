/*
 * Writes a single credit card payment: a fixed quantity of one, the amount twice, and the expiry,
 * installment code and card number. It then forwards the payment object itself to the request's
 * object-taking addParam overload.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.payment.model.paymentway.NHMunhwaCreditCardPaymentWay;
import com.syderel.cgv.movieapp.payment.model.paymentway.Paymentway;

import java.io.IOException;

public class NHMunhwaCardParameterWriter implements PaymentWayParameterWriter{
	private HttpNetworkRequest paymentRequest;

	public NHMunhwaCardParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}

	@Override
	public void writeParameter(Paymentway paymentway) throws IOException {
		NHMunhwaCreditCardPaymentWay payway = (NHMunhwaCreditCardPaymentWay)paymentway;
		// The quantity is always "1" because this writer handles exactly one card payment.
		paymentRequest.addParam("creaditCardPayQuantity", "1");
		// The total goes through CommonUtil.parseInt and is turned back into a string, while the
		// per-card amount on the next line uses getCreditCost through String.valueOf directly.
		paymentRequest.addParam("totalcreaditCardPayAmount", String.valueOf(CommonUtil.parseInt(payway.getCreditCost()))); 
		paymentRequest.addParam("creditCardPayAmount", String.valueOf(payway.getCreditCost())); 
		paymentRequest.addParam("creditCardExpireDate", payway.getValidPeriod()); 
		// This sends the installment period enum's code field, not its name.
		paymentRequest.addParam("creditCardInstallmentPeriod", payway.getCreditCardInstallmentPeriod().code); 
		paymentRequest.addParam("creditCardNumber", payway.getNhCardNumber());
		paymentRequest.addParam(payway);
	}

}
