/*
 * Adds culture-cash fields to the payment request using only the first entry of the list, which
 * must be a CultureCashDiscountWay.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.CultureCashDiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

import java.io.IOException;

public class CultureCashParameterWriter implements DiscountWayParameterWriter {

    private HttpNetworkRequest paymentRequest;

    public CultureCashParameterWriter(HttpNetworkRequest paymentRequest){
        this.paymentRequest = paymentRequest;
    }

    @Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException{
        // The user IP is always sent as an empty value.
        this.paymentRequest.addParam("cultureCashUserIP", "");
        this.paymentRequest.addParam("cultureCashReceiptType", ((CultureCashDiscountWay)discountWays.get(0)).getReceiptType());

        // The same first entry is then also handed to the request's object overload of addParam,
        // after the named fields.
        this.paymentRequest.addParam(discountWays.get(0));
    }
}
