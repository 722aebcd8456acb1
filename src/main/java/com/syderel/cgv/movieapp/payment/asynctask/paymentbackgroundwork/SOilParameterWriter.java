/*
 * Adds a point-card discount using only the first item of the group. The quantity is sent as 1,
 * the same used-point value fills both the total and the per-card amount, and the card number and
 * password are sent with them.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.ETCPointDiscountWay;

import java.io.IOException;

public class SOilParameterWriter implements DiscountWayParameterWriter {

    private HttpNetworkRequest paymentRequest;

    public SOilParameterWriter(HttpNetworkRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    @Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
        // Reads index 0 only, so the group must hold at least one ETCPointDiscountWay; any further
        // items add no parameters.
        ETCPointDiscountWay etcPointDiscountWay = (ETCPointDiscountWay) discountWays.get(0);

        paymentRequest.addParam("sOilCardQuantity", String.valueOf(1));
        paymentRequest.addParam("totalSOilCardUsedAmount", String.valueOf(etcPointDiscountWay.getUsingPoint()));
        paymentRequest.addParam("sOilCardUsedAmount", String.valueOf(etcPointDiscountWay.getUsingPoint()));
        paymentRequest.addParam("sOilCardNumber", etcPointDiscountWay.getCardNumber());
        paymentRequest.addParam("sOilCardNumberPassword", etcPointDiscountWay.getPassword());
    }
}
