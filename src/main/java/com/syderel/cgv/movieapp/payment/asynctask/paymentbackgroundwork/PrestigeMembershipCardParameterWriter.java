/*
 * Adds the parameters for paying with a prestige membership card. It sends the card number, the
 * payment cost passed in by the caller, the tickets used and the tickets held, plus the fixed type
 * and payment-type codes from MembershipCardPaymentway.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.paymentway.MembershipCardPaymentway;
import com.syderel.cgv.movieapp.payment.model.paymentway.Paymentway;

public class PrestigeMembershipCardParameterWriter implements PaymentWayParameterWriter {

    private HttpNetworkRequest paymentRequest;

    private int paymentCost;

    public PrestigeMembershipCardParameterWriter(HttpNetworkRequest paymentRequest, int paymentCost) {
        this.paymentRequest = paymentRequest;
        this.paymentCost = paymentCost;
    }

    @Override
    public void writeParameter(Paymentway paymentWay) {
        // Throws ClassCastException unless the payment way is a MembershipCardPaymentway; in this
        // document this writer is only chosen for the PRESTIGE code.
        MembershipCardPaymentway membershipCardPaymentway = (MembershipCardPaymentway) paymentWay;
        String cardNumber = membershipCardPaymentway.getCardNum();
        int usedTicketQuantity = membershipCardPaymentway.getUsedTicketQuantity();
        int verifyQuantity = membershipCardPaymentway.getOwnTicketQuantity(); // 보유티켓수

        paymentRequest.addParam("integrationMovieCardNo", cardNumber);
        // The amount sent is the whole payment cost given to the constructor, not a value read
        // from the card.
        paymentRequest.addParam("integrationMovieCardAmount", String.valueOf(paymentCost));
        paymentRequest.addParam("integrationMovieCardQuantity", String.valueOf(usedTicketQuantity));
        paymentRequest.addParam("integrationMovieCardType", MembershipCardPaymentway.IntegrationType.PRESTIGE.getType());
        paymentRequest.addParam("integrationPaymentTypeCode", MembershipCardPaymentway.IntegrationCode.PRESTIGE.getCode());
        paymentRequest.addParam("integrationMovieCardVerifyQuantity", String.valueOf(verifyQuantity));
    }
}
