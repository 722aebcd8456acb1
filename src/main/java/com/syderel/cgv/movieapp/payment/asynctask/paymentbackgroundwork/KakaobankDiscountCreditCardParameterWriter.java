/*
 * Writes the discount card's amount, discount, ticket quantity, card number, expiry date, password
 * and registration number under fixed keys. It then also hands the same payment object to the
 * request's object-taking addParam overload.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.paymentway.KakaoBankDiscountPaymentWay;
import com.syderel.cgv.movieapp.payment.model.paymentway.Paymentway;

import java.io.IOException;

public class KakaobankDiscountCreditCardParameterWriter implements PaymentWayParameterWriter {

	private HttpNetworkRequest paymentRequest;
	public KakaobankDiscountCreditCardParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}

	@Override
	public void writeParameter(Paymentway paymentway) throws IOException {
		// The cast throws ClassCastException for any other Paymentway subclass.
		KakaoBankDiscountPaymentWay payMode = (KakaoBankDiscountPaymentWay)paymentway;
		paymentRequest.addParam("KBKAKAOBANK_PAY_AMOUNT", payMode.getKakaoBankDiscountCardTotalAmount());
		paymentRequest.addParam("KBKAKAOBANK_DISCOUNT_AMOUNT", payMode.getKakaoBankDiscountCardAmount());
		paymentRequest.addParam("KBKAKAOBANK_TICKET_QUANTITY", payMode.getKakaoBankDiscountCardQuantity());
		paymentRequest.addParam("KBKAKAOBANK_CARD_NUMBER", payMode.getKakaoBankDiscountCardNumber());
		paymentRequest.addParam("KBKAKAOBANK_EXPIRATION_DATE", payMode.getKakaoBankDiscountCardExpireDate());
		paymentRequest.addParam("KBKAKAOBANK_PASSWORD", payMode.getKakaoBankDiscountCardPW());
		paymentRequest.addParam("KBKAKAOBANK_RRN", payMode.getKakaoBankDiscountCardRRN());
		// This runs after the explicit keys, so any parameters this overload adds come in addition
		// to the seven above.
		paymentRequest.addParam(payMode);
	}

}
