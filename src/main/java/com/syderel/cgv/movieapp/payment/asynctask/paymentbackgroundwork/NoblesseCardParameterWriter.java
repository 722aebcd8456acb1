/*
 * When the collection has at least one entry, writes it as the six integration movie card
 * parameters, tagged with the NOBLESSE_BLACK_CARD type and code. An empty collection adds nothing
 * to the request.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVNoblesseCards;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.paymentway.MembershipCardPaymentway;

import java.io.IOException;

public class NoblesseCardParameterWriter implements DiscountWayParameterWriter {
	
	private HttpNetworkRequest paymentRequest;
	public NoblesseCardParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}

	@Override
	public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
		// The guard skips every parameter, including the card number, when there are no cards.
		if(discountWays.count() > 0){
			// The collection must be a CGVNoblesseCards, or this cast throws. The card number is
			// passed through NullOrEmptyToString with "" as the fallback.
			paymentRequest.addParam("integrationMovieCardNo", StringUtil.NullOrEmptyToString(((CGVNoblesseCards)discountWays).getCardNo(), ""));								
			paymentRequest.addParam("integrationMovieCardAmount", String.valueOf(discountWays.convertToPrice()));
			// Quantity and verify quantity both come from count(), so they are always equal here.
			paymentRequest.addParam("integrationMovieCardQuantity", String.valueOf(discountWays.count()));	
			paymentRequest.addParam("integrationMovieCardVerifyQuantity", String.valueOf(discountWays.count()));	
			paymentRequest.addParam("integrationMovieCardType", MembershipCardPaymentway.IntegrationType.NOBLESSE_BLACK_CARD.getType());
			paymentRequest.addParam("integrationPaymentTypeCode", MembershipCardPaymentway.IntegrationCode.NOBLESSE_BLACK_CARD.getCode());
		}
	}
}
