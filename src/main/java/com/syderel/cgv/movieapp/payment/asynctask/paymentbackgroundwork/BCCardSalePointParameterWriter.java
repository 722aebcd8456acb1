/*
 * Adds only the first discount way of the collection to the request, through HttpNetworkRequest's
 * addParam overload that takes the object; any later elements are ignored.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

import java.io.IOException;

public class BCCardSalePointParameterWriter implements DiscountWayParameterWriter {

    private HttpNetworkRequest paymentRequest;

    public BCCardSalePointParameterWriter(HttpNetworkRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    @Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
        // The parameter names and values depend on how addParam handles this element.
        paymentRequest.addParam(discountWays.get(0));
    }
}
