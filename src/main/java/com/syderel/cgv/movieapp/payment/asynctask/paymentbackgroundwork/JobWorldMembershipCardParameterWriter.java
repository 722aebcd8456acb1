/*
 * Writes one membership-card payment into the request as the six integration card parameters,
 * tagged with the JOBWORLD type and code constants. The amount comes from the cost given to the
 * constructor, not from the payment object, so the caller must pass the matching cost before
 * writeParameter runs.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.paymentway.MembershipCardPaymentway;
import com.syderel.cgv.movieapp.payment.model.paymentway.Paymentway;

public class JobWorldMembershipCardParameterWriter implements PaymentWayParameterWriter{
	private HttpNetworkRequest paymentRequest;
	/**
	 * Amount sent as the card amount. It is fixed at construction and reused on every call.
	 */
	private int paymentCost;
	public JobWorldMembershipCardParameterWriter(HttpNetworkRequest paymentRequest, int paymentCost) {
		this.paymentRequest = paymentRequest;
		this.paymentCost = paymentCost;
	}
	@Override
	public void writeParameter(Paymentway paymentway) {
		// The cast throws ClassCastException unless the caller passes a MembershipCardPaymentway.
		MembershipCardPaymentway payment = (MembershipCardPaymentway)paymentway;

		paymentRequest.addParam("integrationMovieCardNo", payment.getCardNum());	
		paymentRequest.addParam("integrationMovieCardAmount", String.valueOf(paymentCost));
		// The quantity parameter carries the used ticket count, while the verify quantity below
		// carries the owned ticket count, so the two can differ.
		paymentRequest.addParam("integrationMovieCardQuantity", String.valueOf(payment.getUsedTicketQuantity()));
		paymentRequest.addParam("integrationMovieCardType", MembershipCardPaymentway.IntegrationType.JOBWORLD.getType());
		paymentRequest.addParam("integrationPaymentTypeCode", MembershipCardPaymentway.IntegrationCode.JOBWORLD.getCode());	
		paymentRequest.addParam("integrationMovieCardVerifyQuantity", String.valueOf(payment.getOwnTicketQuantity()));
	}
}
