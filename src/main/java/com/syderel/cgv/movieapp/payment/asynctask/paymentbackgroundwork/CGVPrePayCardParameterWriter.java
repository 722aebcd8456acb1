/*
 * Adds prepaid gift card parameters from the first item of the group: the amount used, the cash
 * receipt number, type and amount, an optional OTP and the membership number.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVPrePayCardDiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

import java.io.IOException;

public class CGVPrePayCardParameterWriter implements DiscountWayParameterWriter {

    private HttpNetworkRequest paymentRequest;

    public CGVPrePayCardParameterWriter(HttpNetworkRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    @Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> prePayCardDiscountWays) throws IOException {

        // Only index 0 is read, and the cast requires a CGVPrePayCardDiscountWay; any further
        // items in the group are ignored.
        CGVPrePayCardDiscountWay prePayCardDiscountWay = (CGVPrePayCardDiscountWay)prePayCardDiscountWays.get(0);

        paymentRequest.addParam("CGVPreGiftCardAmount", String.valueOf(prePayCardDiscountWay.getUsingPrice()));
        paymentRequest.addParam("CGVPreGiftCardReceiptApproveNumber", prePayCardDiscountWay.getCashReceiptNumber());
        paymentRequest.addParam("CGVPreGiftCardReceiptType", prePayCardDiscountWay.getCashReceiptStringType());
        // The receipt amount is passed as returned, with no String.valueOf conversion, unlike the
        // amount above.
        paymentRequest.addParam("CGVPreGiftCardReceiptAmount", prePayCardDiscountWay.getCashReceiptAmount());
        // OTP is sent only when present
        if(!StringUtil.isNullOrEmpty(prePayCardDiscountWay.getConPinOTP())) {
            paymentRequest.addParam("CGVPreGiftCardOTP", prePayCardDiscountWay.getConPinOTP());
        }
        // membership number is always sent, empty when missing
        paymentRequest.addParam("CGVPreGiftCardMembershipNo", StringUtil.NullOrEmptyToString(prePayCardDiscountWay.getMembershipNo(), ""));
    }

}
