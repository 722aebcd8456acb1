/*
 * Adds the credit-card coupon fields to a payment request from a list of credit discount coupons.
 * The first loop takes the payment info of the first coupon that has one. The second loop joins
 * every non-empty seat code with semicolons. All coupon fields come from that one payment info
 * plus the list's total price, so when no coupon has payment info nothing is written at all.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.model.discountway.CreditCardOneAndOnePaymentInfo;
import com.syderel.cgv.movieapp.payment.model.discountway.CreditDiscountCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.OneAndOneSubmitPaymentDataMulti;

import java.io.IOException;

public class CreditOneAndOneParameterWriter implements DiscountWayParameterWriter {
	/**
	 * Request passed in by the caller; this writer only adds parameters to it.
	 */
	private HttpNetworkRequest paymentRequest;
	
	public CreditOneAndOneParameterWriter(HttpNetworkRequest paymentRequest){
		this.paymentRequest = paymentRequest;
	}
	
    @Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
    	CreditCardOneAndOnePaymentInfo paymentInfo = null;
    	for(int i = 0; i < discountWays.count(); i++){
    		// Every entry is cast to CreditDiscountCoupon, so the list must hold only that type;
    		// null entries are skipped.
    		CreditDiscountCoupon discountWay = (CreditDiscountCoupon)discountWays.get(i);
    		if(discountWay != null && discountWay.getCreditCardOneAndOnePaymentInfo() != null){
    			paymentInfo = discountWay.getCreditCardOneAndOnePaymentInfo();
    			// Stops at the first match, so payment info on later coupons is ignored.
    			break;    			
    		}
    	}
    	
    	String seatNumbers = "";
    	for(int i = 0; i < discountWays.count(); i++){
    		CreditDiscountCoupon discountWay = (CreditDiscountCoupon)discountWays.get(i);
    		if(discountWay != null){
    			// Assumes each coupon has a discounted order with a seat; only the seat code
    			// itself is checked for null or empty.
    			if(!StringUtil.isNullOrEmpty(discountWay.getDiscountedOrder().getSeat().getCode())){
	    			seatNumbers += discountWay.getDiscountedOrder().getSeat().getCode() + ";"; 
    			}
    		}
    	}
		
    	// Each appended code ends with ';', so seats A1 and A2 give "A1;A2;" before the trailing
    	// separator is handled here; an empty string is left as it is.
    	if(!StringUtil.isNullOrEmpty(seatNumbers))
    		seatNumbers = StringUtil.removeLastSemiColon(seatNumbers);

    	// Without payment info no parameter is added, not even the seat list built above.
    	if(paymentInfo != null){
    		OneAndOneSubmitPaymentDataMulti submitPaymentDataMulti = paymentInfo.getSubmitPaymentDataMulti();
    		
    		// The total is the whole list's price, while the per-coupon fields below all come from
    		// the single payment info found in the first loop.
    		this.paymentRequest.addParam("totalCreditCouponAmount", StringUtil.NullOrEmptyToString(String.valueOf(discountWays.convertToPrice()), ""));
    		this.paymentRequest.addParam("CreditCouponQuantity", StringUtil.NullOrEmptyToString(String.valueOf(paymentInfo.getUsedCouponCount()), ""));
    		
    		this.paymentRequest.addParam("CreditDiscountCoupon", StringUtil.NullOrEmptyToString(submitPaymentDataMulti.getCouponNo(), ""));
    		this.paymentRequest.addParam("CreditCouponAmount", StringUtil.NullOrEmptyToString(submitPaymentDataMulti.getDiscountPayValue(), "")); 
    		this.paymentRequest.addParam("CreditCouponVerifyNumber", StringUtil.NullOrEmptyToString(submitPaymentDataMulti.getCouponCertNo(), "")); 
    		this.paymentRequest.addParam("CreditCouponPaymethodCD", StringUtil.NullOrEmptyToString(submitPaymentDataMulti.getCouponPaymentCD(), "")); 

    		this.paymentRequest.addParam("CreditCouponDiscountQuantity", StringUtil.NullOrEmptyToString(submitPaymentDataMulti.getCouponDiscountAmount(), "")); 
    		this.paymentRequest.addParam("CreditCouponMinimumQuantity", StringUtil.NullOrEmptyToString(submitPaymentDataMulti.getCouponDiscountMinimumAmount(), "")); 
    		this.paymentRequest.addParam("CreditCouponSeatNumber", StringUtil.NullOrEmptyToString(seatNumbers, "")); 
    		this.paymentRequest.addParam("CreditCouponPSEYN", StringUtil.NullOrEmptyToString(submitPaymentDataMulti.getCouponPSE(), "")); 
    	}
    }
}
