/*
 * Writes the first discount way's point and pay settings as six WB-prefixed request params. Any
 * later elements are ignored. Numeric values are sent through String.valueOf.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.WeeBeePointDiscountWay;

import java.io.IOException;

public class WeeBeeParameterWriter implements DiscountWayParameterWriter {

	private HttpNetworkRequest paymentRequest;
	
	public WeeBeeParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}
	
	@Override
	public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
		// The cast requires index 0 to be a WeeBeePointDiscountWay; any other type throws
		// ClassCastException.
		WeeBeePointDiscountWay weeBeePointDiscountWay = (WeeBeePointDiscountWay) discountWays.get(0);
		
		// The applied point amount, the pay amount and the total are sent as separate values. This
		// method does not derive any of them from the others.
		paymentRequest.addParam("WBMONEY_AMOUNT", String.valueOf(weeBeePointDiscountWay.getApplyPoint()));
		paymentRequest.addParam("WBMONEY_PASSWORD", weeBeePointDiscountWay.getPassWord());
		paymentRequest.addParam("WBPAY_USE_YN", weeBeePointDiscountWay.getUseWeebeepay());
		paymentRequest.addParam("WBPAY_USE_AMOUNT", String.valueOf(weeBeePointDiscountWay.getWeebeepayAmount()));
		paymentRequest.addParam("WBPAY_AUTO_CHARGE_PIN", weeBeePointDiscountWay.getAutoChargePin());
		paymentRequest.addParam("WB_TOTAL_AMOUNT", String.valueOf(weeBeePointDiscountWay.getTotalAmount()));
	}

}
