/*
 * Writes the first prepaid gift card entry into the request. It sends the used amount and the cash
 * receipt number, type and amount, then an OTP when one is present, then the membership number.
 * Only index 0 is read.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVPrePayCardDiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

import java.io.IOException;

public class CJPrePayCardParameterWriter implements DiscountWayParameterWriter {
	
	private HttpNetworkRequest paymentRequest;
	
	public CJPrePayCardParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}

	@Override
	public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
		CGVPrePayCardDiscountWay discountWay = (CGVPrePayCardDiscountWay) discountWays.get(0);
		paymentRequest.addParam("CJPreGiftCardAmount", String.valueOf(discountWay.getUsingPrice()));
		paymentRequest.addParam("CJPreGiftCardReceiptApproveNumber", discountWay.getCashReceiptNumber());
		paymentRequest.addParam("CJPreGiftCardReceiptType", discountWay.getCashReceiptStringType());
		paymentRequest.addParam("CJPreGiftCardReceiptAmount", discountWay.getCashReceiptAmount());
		
		// The OTP key is added only when the value is non-null and non-empty; otherwise the
		// request carries no OTP key at all.
		if(!StringUtil.isNullOrEmpty(discountWay.getConPinOTP())) {
			paymentRequest.addParam("CJPreGiftCardOTP", discountWay.getConPinOTP());
		
		}
		
		// The membership number goes through NullOrEmptyToString with an empty default, so this
		// key is added on every call.
		paymentRequest.addParam("CJPreGiftCardMembershipNo",StringUtil.NullOrEmptyToString(discountWay.getMembershipNo(), ""));
	}
}
