/*
 * Adds movie pass card parameters from a single summary of all used tickets, which the group
 * builds, together with the receipt type and approval number kept on the group. The total amount
 * is sent twice: as MoviePasscardTotalAmount and as MoviePasscardReceiptAmount.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVMoviePassCardTickets;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVMoviePassCards;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

public class CGVMoviePassCardParameterWriter implements DiscountWayParameterWriter {

    private HttpNetworkRequest paymentRequest;

    public CGVMoviePassCardParameterWriter(HttpNetworkRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    @Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) {

        CGVMoviePassCards moviePassCards = (CGVMoviePassCards)discountWays;

        // Fetched once and reused for every key, so all ticket values come from the same summary
        // object.
        CGVMoviePassCardTickets allUsedTickets = moviePassCards.getAllUsedTickets();

        paymentRequest.addParam("MoviePasscardTotalAmount", String.valueOf(allUsedTickets.getTotalAmount()));

        paymentRequest.addParam("MoviePasscardQuantity", String.valueOf(allUsedTickets.getUsedCount()));

        paymentRequest.addParam("MoviePasscardNumber", String.valueOf(allUsedTickets.getAllUsedTicketNumberString()));

        // The key named discount quantity receives the joined ticket price string, not a count.
        paymentRequest.addParam("MoviePasscardDiscountQuantity", String.valueOf(allUsedTickets.getAllUsedTicketPriceString()));

        paymentRequest.addParam("MoviePasscardCode", String.valueOf(allUsedTickets.getAllUsedTicketCodeString()));

        paymentRequest.addParam("MoviePasscardReceiptType", moviePassCards.getMoviePassCardReceiptType());

        paymentRequest.addParam("MoviePasscardReceiptApproveNumber", moviePassCards.getMoviePassCardReceiptApproveNumber());

        // Sends the same total as MoviePasscardTotalAmount above.
        paymentRequest.addParam("MoviePasscardReceiptAmount", String.valueOf(allUsedTickets.getTotalAmount()));
    }
}
