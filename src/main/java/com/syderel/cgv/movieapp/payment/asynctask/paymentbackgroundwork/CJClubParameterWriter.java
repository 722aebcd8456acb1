/*
 * Adds a CJ Club payment way object to the request, picking the concrete type from the method code
 * given at construction. It then writes the integration card type and code keys as empty strings.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentway.CJClub2Paymentway;
import com.syderel.cgv.movieapp.payment.model.paymentway.CJClubPaymentway;
import com.syderel.cgv.movieapp.payment.model.paymentway.Paymentway;

import java.io.IOException;

public class CJClubParameterWriter implements PaymentWayParameterWriter {

    private HttpNetworkRequest paymentRequest;
    private PaymentMethodCode paymentMethodCode;

    public CJClubParameterWriter(HttpNetworkRequest paymentRequest, PaymentMethodCode paymentMethodCode) {
        this.paymentRequest = paymentRequest;
        this.paymentMethodCode = paymentMethodCode;
    }

    @Override
    public void writeParameter(Paymentway paymentway) throws IOException {

        // The == check is enough for enum constants. Any other code adds no payment way object,
        // but still reaches the blank integration keys below.
        if(paymentMethodCode == PaymentMethodCode.CJCLUB) {
            CJClubPaymentway cjClubPaymentway = (CJClubPaymentway) paymentway;
            paymentRequest.addParam(cjClubPaymentway);
        } else if(paymentMethodCode == PaymentMethodCode.CJCLUB2) {
            CJClub2Paymentway cjClub2Paymentway = (CJClub2Paymentway) paymentway;
            paymentRequest.addParam(cjClub2Paymentway);
        }

        // Both integration keys are written empty on every call, whether or not a branch above
        // matched.
        paymentRequest.addParam("integrationMovieCardType", "");
        paymentRequest.addParam("integrationPaymentTypeCode", "");
    }
}
