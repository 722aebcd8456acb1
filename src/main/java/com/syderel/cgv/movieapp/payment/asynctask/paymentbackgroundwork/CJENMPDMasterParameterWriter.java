/*
 * Adds a membership card payment way to the request under the integrationMovieCard keys, marked
 * with the ENM_MASTER_PD type and code. CGV4DXRedCardParameterWriter uses the same key names, so
 * only those type and code values tell the two payments apart.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.paymentway.MembershipCardPaymentway;
import com.syderel.cgv.movieapp.payment.model.paymentway.Paymentway;

public class CJENMPDMasterParameterWriter implements PaymentWayParameterWriter {

    private HttpNetworkRequest paymentRequest;
    /**
     * The amount sent as integrationMovieCardAmount; it is fixed at construction instead of being
     * read from the payment way.
     */
    private int paymentCost;

    public CJENMPDMasterParameterWriter(HttpNetworkRequest paymentRequest, int paymentCost) {
        this.paymentRequest = paymentRequest;
        this.paymentCost = paymentCost;
    }

    @Override
    public void writeParameter(Paymentway paymentway) {

        MembershipCardPaymentway ENMMembershipCardPaymentway = (MembershipCardPaymentway)paymentway;

        paymentRequest.addParam("integrationMovieCardNo", ENMMembershipCardPaymentway.getCardNum());
        paymentRequest.addParam("integrationMovieCardAmount", String.valueOf(paymentCost));
        paymentRequest.addParam("integrationMovieCardQuantity", String.valueOf(ENMMembershipCardPaymentway.getUsedTicketQuantity()));
        // These constants mark the shared integration keys as ENM master PD data.
        paymentRequest.addParam("integrationMovieCardType", MembershipCardPaymentway.IntegrationType.ENM_MASTER_PD.getType());
        paymentRequest.addParam("integrationPaymentTypeCode", MembershipCardPaymentway.IntegrationCode.ENM_MASTER_PD.getCode());
        // The quantity key above carries used tickets, while this verify quantity carries the
        // tickets the card owns.
        paymentRequest.addParam("integrationMovieCardVerifyQuantity", String.valueOf(ENMMembershipCardPaymentway.getOwnTicketQuantity()));
    }

}
