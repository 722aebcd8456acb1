/*
 * Writes the card number, password, total amount and count for a BlueMembersCards collection into
 * the request, but only when it holds at least one entry.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.model.discountway.BlueMembersCards;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

import java.io.IOException;

public class BlueMembersParameterWriter implements DiscountWayParameterWriter {

    private HttpNetworkRequest paymentRequest;

    public BlueMembersParameterWriter(HttpNetworkRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    @Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
        // When the collection is empty, no Blue Members parameter is added at all.
        if (discountWays.count() > 0) {
            // Card number and password are read from the collection itself, cast to
            // BlueMembersCards, and passed through StringUtil.NullOrEmptyToString with "" as the
            // default.
            paymentRequest.addParam("BLUEMEMBERS_CARDNUMBER", StringUtil.NullOrEmptyToString(((BlueMembersCards) discountWays).getCardNo(), ""));
            paymentRequest.addParam("BLUEMEMBERS_PASSWORD", StringUtil.NullOrEmptyToString(((BlueMembersCards) discountWays).getCardPassword(), ""));
            // The amount is the collection's convertToPrice() total and the quantity is its
            // count().
            paymentRequest.addParam("BLUEMEMBERS_AMOUNT", String.valueOf(discountWays.convertToPrice()));
            paymentRequest.addParam("BLUEMEMBERS_QUANTITY", String.valueOf(discountWays.count()));
        }
    }
}
