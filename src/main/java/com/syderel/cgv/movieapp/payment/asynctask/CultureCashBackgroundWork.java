/*
 * Looks up a Culture Cash balance and stores it into a CultureCashDiscountWay. call() copies six
 * entries of the params map into GetMobileCultureCash, loads it, and validates the relay, BM and
 * SMS result codes. Only after that does it write the returned user key and point balance into the
 * discount way. It returns null.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.legacy.GetMobileCultureCash;
import com.syderel.cgv.movieapp.payment.model.discountway.CultureCashDiscountWay;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.Map;
import java.util.concurrent.Callable;

public class CultureCashBackgroundWork implements Callable<Void> {
	private Map<String, String> params;
	private CultureCashDiscountWay cultureCashDiscountWay;

	/**
	 * params must hold userName, userId, password, movieCode, movieName and reserveNo. A missing
	 * key hands null to the matching setter.
	 */
	public CultureCashBackgroundWork(Map<String, String> params, CultureCashDiscountWay cultureCashDiscountWay) {
		this.params = params;
		this.cultureCashDiscountWay = cultureCashDiscountWay;
	}

	@Override
	public Void call() throws Exception {
		GetMobileCultureCash mobileCultureCash = new GetMobileCultureCash();

		mobileCultureCash.setUserName(params.get("userName"));
		mobileCultureCash.setUserId(params.get("userId"));
		mobileCultureCash.setPassword(params.get("password"));
		mobileCultureCash.setMovieCode(params.get("movieCode"));
		mobileCultureCash.setMovieName(params.get("movieName"));
		mobileCultureCash.setReserveNo(params.get("reserveNo"));

		try {
			mobileCultureCash.load();
		} catch (Exception e) {
			throw new ServerMessageException(mobileCultureCash.getErrorMsg(), e);
		}

		DefaultMapperResult defaultMapperResult = new DefaultMapperResult(mobileCultureCash.getErrorMsg());
		defaultMapperResult.setResultCode(DefaultMapperResult.Type.RELAY, mobileCultureCash.getResCd());
		defaultMapperResult.setResultMessage(DefaultMapperResult.Type.RELAY, mobileCultureCash.getResMsg());
		defaultMapperResult.setResultCode(DefaultMapperResult.Type.BM, mobileCultureCash.getBmCd());
		defaultMapperResult.setResultMessage(DefaultMapperResult.Type.BM, mobileCultureCash.getBmMsg());
		defaultMapperResult.setResultCode(DefaultMapperResult.Type.SMS, mobileCultureCash.getSmsCd());
		defaultMapperResult.setResultMessage(DefaultMapperResult.Type.SMS, mobileCultureCash.getSmsMsg());
		defaultMapperResult.validate();

		// The key is written before the point string is parsed. If Integer.parseInt rejects the
		// point value, call() throws NumberFormatException with the key already set and the cash
		// unchanged.
		cultureCashDiscountWay.setUserKey(mobileCultureCash.getKey());
		cultureCashDiscountWay.setCash(Integer.parseInt(mobileCultureCash.getPoint()));

		return null;
	}
}
