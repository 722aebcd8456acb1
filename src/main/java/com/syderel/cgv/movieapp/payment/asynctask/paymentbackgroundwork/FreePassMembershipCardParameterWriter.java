/*
 * Adds integration movie card fields for a free pass membership card to the payment request, using
 * the FREEPASS type and code. The payment way passed in must be a MembershipCardPaymentway.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.paymentway.MembershipCardPaymentway;
import com.syderel.cgv.movieapp.payment.model.paymentway.Paymentway;

/**
 * 통합멤버십 무비패스권 파라메터 처리
 */
public class FreePassMembershipCardParameterWriter implements PaymentWayParameterWriter {
	private HttpNetworkRequest paymentRequest;

	/**
	 * Sent as the card amount; it is fixed at construction and never read from the payment way.
	 */
	private int paymentCost;

	public FreePassMembershipCardParameterWriter(HttpNetworkRequest paymentRequest, int paymentCost) {
		this.paymentRequest = paymentRequest;
		this.paymentCost = paymentCost;
	}

	@Override
	public void writeParameter(Paymentway paymentway) {
		MembershipCardPaymentway chrMemCard = (MembershipCardPaymentway) paymentway;
		this.paymentRequest.addParam("integrationMovieCardNo", chrMemCard.getCardNum());
		this.paymentRequest.addParam("integrationMovieCardAmount", String.valueOf(this.paymentCost));
		// Quantity is the number of tickets used, while the verify quantity below is the number
		// the card owns, so using 2 of 5 sends "2" and "5".
		this.paymentRequest.addParam("integrationMovieCardQuantity", String.valueOf(chrMemCard.getUsedTicketQuantity()));
		this.paymentRequest.addParam("integrationMovieCardType", MembershipCardPaymentway.IntegrationType.FREEPASS.getType());
		this.paymentRequest.addParam("integrationPaymentTypeCode", MembershipCardPaymentway.IntegrationCode.FREEPASS.getCode());
		this.paymentRequest.addParam("integrationMovieCardVerifyQuantity", String.valueOf(chrMemCard.getOwnTicketQuantity()));
	}

}
