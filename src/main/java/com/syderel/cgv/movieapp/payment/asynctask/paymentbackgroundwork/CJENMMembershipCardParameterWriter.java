/*
 * Adds cjEnterStaff payment parameters: the card number and used-ticket count come from the
 * membership card payment way, and the amount comes from paymentCost given at construction.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.paymentway.MembershipCardPaymentway;
import com.syderel.cgv.movieapp.payment.model.paymentway.Paymentway;

public class CJENMMembershipCardParameterWriter implements PaymentWayParameterWriter {

    private HttpNetworkRequest paymentRequest;
    /**
     * The amount sent as cjEnterStaffPayAmount; it is fixed per writer instance.
     */
    private int paymentCost;

    public CJENMMembershipCardParameterWriter(HttpNetworkRequest paymentRequest, int paymentCost) {
        this.paymentRequest = paymentRequest;
        this.paymentCost = paymentCost;
    }

    @Override
    public void writeParameter(Paymentway paymentway) {

        MembershipCardPaymentway ENMMembershipCardPaymentway = (MembershipCardPaymentway)paymentway;

        paymentRequest.addParam("cjEnterStaffCardNumber", ENMMembershipCardPaymentway.getCardNum());
        paymentRequest.addParam("cjEnterStaffPayAmount", String.valueOf(paymentCost));
        // Unlike CGVianMembershipCardParameterWriter, this writer sends no verify quantity based
        // on owned tickets.
        paymentRequest.addParam("cjEnterStaffPayQuantity", String.valueOf(ENMMembershipCardPaymentway.getUsedTicketQuantity()));
    }

}
