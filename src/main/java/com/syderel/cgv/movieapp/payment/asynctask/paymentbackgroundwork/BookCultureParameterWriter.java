/*
 * Serializes book culture coupons into request parameters. Amounts, numbers and verify numbers
 * become three parallel lists joined by ";" in coupon order, and the direct-theater flag is taken
 * from the first coupon only. Quantity, total and receipt fields come from the collection, which
 * must be a BookCultureCoupons holding BookCultureCoupon elements, or the casts throw
 * ClassCastException.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.BookCultureCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.BookCultureCoupons;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

import java.io.IOException;

public class BookCultureParameterWriter implements DiscountWayParameterWriter {

    private HttpNetworkRequest paymentRequest;

    public BookCultureParameterWriter(HttpNetworkRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    @Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
        // The builders collect the joined values; with zero coupons each stays empty and is sent
        // as "".
        StringBuilder bookCardApplyCost = new StringBuilder();
        StringBuilder bookCardVerifyNum = new StringBuilder();
        StringBuilder bookCardNo = new StringBuilder();
        StringBuilder bookCardDirectTheaterYN = new StringBuilder();

        for (int i = 0; i < discountWays.count(); i++) {
            BookCultureCoupon bookCultureDiscountWay = (BookCultureCoupon) discountWays.get(i);
            // Only the first coupon's direct-theater flag is sent, however many coupons there are.
            if (i == 0) {
                bookCardDirectTheaterYN.append(bookCultureDiscountWay.getDirectTheater());
            }
            // A single coupon is written with no separator.
            if (discountWays.count() < 2) {
                bookCardApplyCost.append(bookCultureDiscountWay.getApplyCost());
                bookCardNo.append(bookCultureDiscountWay.getNumber());
                bookCardVerifyNum.append(bookCultureDiscountWay.getVerifyNumber());
            } else if (i != discountWays.count() - 1) {
                bookCardApplyCost.append(bookCultureDiscountWay.getApplyCost());
                bookCardApplyCost.append(";");
                bookCardNo.append(bookCultureDiscountWay.getNumber());
                bookCardNo.append(";");
                bookCardVerifyNum.append(bookCultureDiscountWay.getVerifyNumber());
                bookCardVerifyNum.append(";");
            } else {
                bookCardApplyCost.append(bookCultureDiscountWay.getApplyCost());
                bookCardNo.append(bookCultureDiscountWay.getNumber());
                bookCardVerifyNum.append(bookCultureDiscountWay.getVerifyNumber());
            }
        }
        // Quantity and total are computed from the whole collection, not from the joined strings.
        paymentRequest.addParam("BookCardQuantity", String.valueOf(discountWays.count()));
        paymentRequest.addParam("BookCardTotalAmount", String.valueOf(discountWays.convertToPrice()));
        paymentRequest.addParam("BookCardAmount", bookCardApplyCost.toString());
        paymentRequest.addParam("BookCardNO", bookCardNo.toString());
        paymentRequest.addParam("BookCardVerifyNum", bookCardVerifyNum.toString());
        paymentRequest.addParam("BookCardDirectTheaterYN", bookCardDirectTheaterYN.toString());
        paymentRequest.addParam("BookCardReceiptType", ((BookCultureCoupons) discountWays).getBookCultureReceiptType());
        // The receipt amount repeats the same convertToPrice() total sent as BookCardTotalAmount.
        paymentRequest.addParam("BookCardReceiptAmount", String.valueOf(discountWays.convertToPrice()));
        paymentRequest.addParam("BookCardReceiptApproveNumber", ((BookCultureCoupons) discountWays).getBookCardReceiptApproveNumber());
    }
}
