/*
 * Writes the first BookNLifeDiscountWay's id, password, amount used and receipt fields as named
 * parameters, then adds the same element again through addParam's object overload.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.BookNLifeDiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

import java.io.IOException;

public class BookNLifeParameterWriter implements DiscountWayParameterWriter {

    private HttpNetworkRequest paymentRequest;

    public BookNLifeParameterWriter(HttpNetworkRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    @Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
        // Only the first element is used, and it must be a BookNLifeDiscountWay or the cast throws
        // ClassCastException.
        BookNLifeDiscountWay bookNLifeDisCountWay = (BookNLifeDiscountWay) discountWays.get(0);
        paymentRequest.addParam("BOOKNLIFE_ID", bookNLifeDisCountWay.getBookNLifeId());
        paymentRequest.addParam("BOOKNLIFE_PASSWORD", bookNLifeDisCountWay.getBookNLifePassWord());
        // Numeric values, the amount used and the receipt amount, are stringified with
        // String.valueOf.
        paymentRequest.addParam("BOOKNLIFE_AMOUNT", String.valueOf(bookNLifeDisCountWay.getUsingMoney()));
        paymentRequest.addParam("BOOKNLIFE_RECEIPT_TYPE", bookNLifeDisCountWay.getReceiptType());
        paymentRequest.addParam("BOOKNLIFE_RECEIPT_NUMBER", bookNLifeDisCountWay.getReceiptNumber());
        paymentRequest.addParam("BOOKNLIFE_RECEIPT_AMOUNT", String.valueOf(bookNLifeDisCountWay.getReceiptAmount()));
        // The same element is also passed to the object overload after the named fields have been
        // added.
        paymentRequest.addParam(discountWays.get(0));
    }
}
