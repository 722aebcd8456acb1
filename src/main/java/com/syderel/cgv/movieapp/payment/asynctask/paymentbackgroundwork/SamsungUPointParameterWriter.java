/*
 * Adds a point-card discount from the first item of the group: its used points as the pay amount
 * and its card number. The save-card number and password fields are added as empty strings.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.ETCPointDiscountWay;

import java.io.IOException;

public class SamsungUPointParameterWriter implements DiscountWayParameterWriter {

    private HttpNetworkRequest paymentRequest;

    public SamsungUPointParameterWriter(HttpNetworkRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    @Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
        // Index 0 must exist and must be an ETCPointDiscountWay, or get/cast fails; only this
        // first item is read.
        ETCPointDiscountWay etcPointDiscountWay = (ETCPointDiscountWay) discountWays.get(0);

        paymentRequest.addParam("samsungUPointSaveCardNumber", ""); // don't send any value
        paymentRequest.addParam("samsungUPointPayAmount", String.valueOf(etcPointDiscountWay.getUsingPoint()));
        paymentRequest.addParam("samsungUPointPassword", ""); // don't send any value
        paymentRequest.addParam("samsungUPointCardNumber", etcPointDiscountWay.getCardNumber());
    }
}
