/*
 * Registers one movie-money number with the server and returns nothing on success. call() sets the
 * number on the loader, loads it, wraps any load exception with the loader's error message, and
 * then validates the RELAY result.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.legacy.RegMovieMoney;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.concurrent.Callable;

public class CGVMovieMoneyRegistBackgroundWork implements Callable<Void> {

	/**
	 * Stored exactly as given; it is not checked here, so a null or empty number reaches the
	 * loader unchanged.
	 */
	private String couponNumber;
	
	public CGVMovieMoneyRegistBackgroundWork(String couponNumber) {
		this.couponNumber = couponNumber;
	}

	@Override
	public Void call() throws Exception {
		RegMovieMoney regist = new RegMovieMoney();
		regist.setCouponNo(couponNumber);
		
		try {
			regist.load();
		} catch (Exception e) {
			ServerMessageException exception = new ServerMessageException(regist.getErrorMsg(), e);
			throw exception;
		}

		// validate 한다.
		DefaultMapperResult mapperResult = new DefaultMapperResult(regist.getErrorMsg());
		mapperResult.setResultCode(DefaultMapperResult.Type.RELAY, regist.getResult());
		mapperResult.setResultMessage(DefaultMapperResult.Type.RELAY, regist.getResultMessage());
		mapperResult.validate();
		
		return null; // void 형으로는 명시적으로 null 해줘야 한다.
	}

}
