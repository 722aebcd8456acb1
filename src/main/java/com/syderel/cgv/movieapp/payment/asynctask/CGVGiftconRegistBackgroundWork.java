/*
 * Registers one gift-con number with the server and returns nothing on success. call() sets the
 * number on the loader, loads it, wraps any load exception in ServerMessageException with the
 * loader's error message, and then validates the RELAY result.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.legacy.RegCgvGiftCon;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.concurrent.Callable;

public class CGVGiftconRegistBackgroundWork implements Callable<Void> {

	/**
	 * Stored exactly as given; it is not checked here, so a null or empty number reaches the
	 * loader unchanged.
	 */
	private String couponNumber;
	
	public CGVGiftconRegistBackgroundWork(String couponNumber) {
		this.couponNumber = couponNumber;
	}
	
	@Override
	public Void call() throws Exception {
		RegCgvGiftCon regist = new RegCgvGiftCon();
		regist.setCouponNo(couponNumber);
		
		try {
			regist.load();
		} catch (Exception e) {
			ServerMessageException exception = new ServerMessageException(regist.getErrorMsg(), e);
			throw exception;
		}

		// validate 한다.
		DefaultMapperResult mapperResult = new DefaultMapperResult(regist.getErrorMsg());
		mapperResult.setResultCode(DefaultMapperResult.Type.RELAY, regist.getResCd());		
		mapperResult.setResultMessage(DefaultMapperResult.Type.RELAY, regist.getResMsg());
		mapperResult.validate();			

		return null; // void 형으로는 명시적으로 null 해줘야 한다.
	}

}
