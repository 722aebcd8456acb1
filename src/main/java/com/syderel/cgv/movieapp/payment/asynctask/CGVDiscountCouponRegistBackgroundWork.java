/*
 * Registers a CGV online coupon number through the legacy request object. call() loads the
 * request, validates the relay result and returns nothing. Failure is reported only by exception.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.legacy.RegOnlineCoupon;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.concurrent.Callable;

public class CGVDiscountCouponRegistBackgroundWork implements Callable<Void> {

	private String couponNumber;
	
	public CGVDiscountCouponRegistBackgroundWork(String couponNumber) {
		this.couponNumber = couponNumber;
	}

	@Override
	public Void call() throws Exception {
    	RegOnlineCoupon regOnlineCoupon = new RegOnlineCoupon();
    	regOnlineCoupon.setCouponNumber(couponNumber);
    	
        try {
        	// A load failure is rethrown as ServerMessageException with the request's error
        	// message and cause.
        	regOnlineCoupon.load();
        } catch(Exception e) {
            throw new ServerMessageException(regOnlineCoupon.getErrorMsg(), e);
        }
        
        // Only the RELAY result is filled before validate(); BM and SMS are left unset here.
        DefaultMapperResult result = new DefaultMapperResult(regOnlineCoupon.getErrorMsg());
        result.setResultCode(DefaultMapperResult.Type.RELAY, regOnlineCoupon.getResCd());
        result.setResultMessage(DefaultMapperResult.Type.RELAY, regOnlineCoupon.getResMsg());
        result.validate();
        
        return null;
	}

}
