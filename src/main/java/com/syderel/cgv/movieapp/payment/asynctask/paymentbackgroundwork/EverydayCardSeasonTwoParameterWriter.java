/*
 * Writes the same integration movie card fields as the everyday card writer, for the card in the
 * first list entry, but uses the EVERYDAYCGV_SEASON_TWO type and payment code.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.EveryDayAtCGV;
import com.syderel.cgv.movieapp.payment.model.paymentway.MembershipCardPaymentway;

import java.io.IOException;

public class EverydayCardSeasonTwoParameterWriter implements DiscountWayParameterWriter {
	private HttpNetworkRequest paymentRequest;

	public EverydayCardSeasonTwoParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}

	@Override
	public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
		EveryDayAtCGV discountWay = (EveryDayAtCGV) discountWays.get(0);

		this.paymentRequest.addParam("integrationMovieCardNo", discountWay.getNumber());
		this.paymentRequest.addParam("integrationMovieCardAmount", String.valueOf(discountWay.getPrice()));
		// Quantity comes from the card's variation quantity, and the verify quantity below repeats
		// the same value, so a card with quantity 3 sends "3" for both.
		this.paymentRequest.addParam("integrationMovieCardQuantity", String.valueOf(discountWay.getVariationQuantity()));
		this.paymentRequest.addParam("integrationMovieCardType", MembershipCardPaymentway.IntegrationType.EVERYDAYCGV_SEASON_TWO.getType());
		this.paymentRequest.addParam("integrationPaymentTypeCode", MembershipCardPaymentway.IntegrationCode.EVERYDAYCGV_SEASON_TWO.getCode());
		this.paymentRequest.addParam("integrationMovieCardVerifyQuantity", String.valueOf(discountWay.getVariationQuantity()));
	}
}
