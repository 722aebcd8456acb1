/*
 * Adds the first board member discount way through addParam's object overload, then sends its paid
 * ticket count as boardVIPVerifyQuantity.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.BoardMemberDiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

import java.io.IOException;

public class BoradMemberParameterWriter implements DiscountWayParameterWriter {

    private HttpNetworkRequest paymentRequest;

    public BoradMemberParameterWriter(HttpNetworkRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    @Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
        // Only the first element is used, and it must be a BoardMemberDiscountWay or the cast
        // throws ClassCastException.
        BoardMemberDiscountWay boardMemberDiscountWay = (BoardMemberDiscountWay) discountWays.get(0);
        paymentRequest.addParam(boardMemberDiscountWay);
        // The count is stringified; for example, 2 paid tickets are sent as "2".
        paymentRequest.addParam("boardVIPVerifyQuantity", String.valueOf(boardMemberDiscountWay.getPayTicketCount()));
    }
}
