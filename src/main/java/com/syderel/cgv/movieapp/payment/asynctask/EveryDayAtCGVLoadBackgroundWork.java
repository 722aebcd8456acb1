/*
 * Fetches the user's registered daily-membership card from the server and writes its index, name,
 * type and number into the EveryDayAtCGV passed to the constructor. The object is filled in place,
 * so call() returns null. call() downloads the URL built by getUrl() and parses the response with
 * GetEveryDayatCgvCard. It then copies the card fields, gathers the relay, BM and SMS result codes
 * and messages into a DefaultMapperResult, and validates them. The NUMBER value stored here is
 * what EveryDayAtCGVPointCheckBackgroundWork later sends as cardNo.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.network.NetworkManager;
import com.syderel.cgv.movieapp.common.network.NetworkResultData;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.legacy.GetEveryDayatCgvCard;
import com.syderel.cgv.movieapp.payment.model.discountway.EveryDayAtCGV;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.concurrent.Callable;

public class EveryDayAtCGVLoadBackgroundWork implements Callable<Void> {
	private UserInfo userInfo;
	private EveryDayAtCGV everyDayAtCGV;

	public EveryDayAtCGVLoadBackgroundWork(UserInfo userInfo,
			EveryDayAtCGV everyDayAtCGV) {
		this.userInfo = userInfo;
		this.everyDayAtCGV = everyDayAtCGV;
	}

	@Override
	public Void call() throws Exception {
		NetworkManager networkManager = new NetworkManager();
		NetworkResultData resultData = new NetworkResultData();
		// The response is downloaded into resultData, and the parser below reads its response
		// string.
		networkManager.startDownloadSync(getUrl(), resultData);

		GetEveryDayatCgvCard getEveryDayatCgvCard = new GetEveryDayatCgvCard();
		getEveryDayatCgvCard.parse(resultData.getResponseString());

		// The card fields are copied before validate() runs, so the target object holds whatever
		// the parser returned by the time the result codes are checked.
		everyDayAtCGV.setIndex(getEveryDayatCgvCard.getValue("NO"));
		everyDayAtCGV.setName(getEveryDayatCgvCard.getValue("NAME"));
		everyDayAtCGV.setType(getEveryDayatCgvCard.getValue("TYPE"));
		everyDayAtCGV.setNumber(getEveryDayatCgvCard.getValue("NUMBER"));

		DefaultMapperResult defaultMapperResult = new DefaultMapperResult(getEveryDayatCgvCard.getErrorMsg());
		defaultMapperResult.setResultCode(DefaultMapperResult.Type.RELAY, getEveryDayatCgvCard.getRelayResCd());
		defaultMapperResult.setResultMessage(DefaultMapperResult.Type.RELAY, getEveryDayatCgvCard.getRelayResMsg());
		defaultMapperResult.setResultCode(DefaultMapperResult.Type.BM, getEveryDayatCgvCard.getBMResCd());
		defaultMapperResult.setResultMessage(DefaultMapperResult.Type.BM, getEveryDayatCgvCard.getBMResMsg());
		defaultMapperResult.setResultCode(DefaultMapperResult.Type.SMS, getEveryDayatCgvCard.getSMSResCd());
		defaultMapperResult.setResultMessage(DefaultMapperResult.Type.SMS, getEveryDayatCgvCard.getSMSResMsg());
		defaultMapperResult.validate();

		return null;
	}

	/**
	 * The request carries only the user's id and ssn; userInfo must be non-null when call() runs,
	 * because it is dereferenced here.
	 */
	private String getUrl() {
		return new HttpUrlBuilder.Builder("/ws3/payment.asmx/GetEverydayAtCgvCard")
				.addValue("id", userInfo.getId())
				.addValue("ssn", userInfo.getSsn())
				.build();
	}
}
