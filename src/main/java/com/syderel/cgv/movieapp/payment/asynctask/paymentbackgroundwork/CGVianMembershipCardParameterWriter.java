/*
 * Adds staff card payment parameters for a membership card payment way. The pay amount is the
 * paymentCost fixed when the writer is built, not a value read from the payment way.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.paymentway.MembershipCardPaymentway;
import com.syderel.cgv.movieapp.payment.model.paymentway.Paymentway;

import java.io.IOException;

public class CGVianMembershipCardParameterWriter implements PaymentWayParameterWriter {

    private HttpNetworkRequest paymentRequest;
    /**
     * The amount sent as staffCardPayAmount; it is set once per writer instance.
     */
    private int paymentCost;

    public CGVianMembershipCardParameterWriter(HttpNetworkRequest paymentRequest, int paymentCost) {
        this.paymentRequest = paymentRequest;
        this.paymentCost = paymentCost;
    }

    @Override
    public void writeParameter(Paymentway paymentway) throws IOException {

        // The cast requires a MembershipCardPaymentway; other Paymentway types throw
        // ClassCastException.
        MembershipCardPaymentway membershipCardPaymentway = (MembershipCardPaymentway)paymentway;

        paymentRequest.addParam("staffCardNumber", membershipCardPaymentway.getCardNum());
        paymentRequest.addParam("staffCardPayAmount", String.valueOf(paymentCost));
        // The pay quantity is the number of used tickets, while the verify quantity below is the
        // number of tickets the card owns.
        paymentRequest.addParam("staffCardPayQuantity", String.valueOf(membershipCardPaymentway.getUsedTicketQuantity()));
        paymentRequest.addParam("staffCardVerifyQuantity", String.valueOf(membershipCardPaymentway.getOwnTicketQuantity()));
    }
}
