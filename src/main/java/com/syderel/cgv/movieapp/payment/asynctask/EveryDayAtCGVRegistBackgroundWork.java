/*
 * Registers a daily-membership card number for the user on the server and returns a message string
 * for the outcome. call() downloads the registration URL and parses it with a generic
 * DefaultSaxParser, reading only the common result fields. It collects the relay, HOME and SMS
 * results, validates them, and then picks which message to return.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.basexmlparser.DefaultSaxParser;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.network.NetworkManager;
import com.syderel.cgv.movieapp.common.network.NetworkResultData;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.concurrent.Callable;

public class EveryDayAtCGVRegistBackgroundWork implements Callable<String> {
	private UserInfo userInfo;
	private String cardNumber;

	public EveryDayAtCGVRegistBackgroundWork(UserInfo userInfo,
                                             String cardNumber) {
		this.userInfo = userInfo;
		this.cardNumber = cardNumber;
	}

	@Override
	public String call() throws Exception {
		NetworkManager networkManager = new NetworkManager();
		NetworkResultData resultData = new NetworkResultData();
		networkManager.startDownloadSync(getUrl(), resultData);

		// An empty anonymous subclass of DefaultSaxParser is created; no card fields are parsed,
		// only the shared result codes and messages.
		DefaultSaxParser result = new DefaultSaxParser() {
        };
		result.parse(resultData.responseString);

		DefaultMapperResult defaultMapperResult = new DefaultMapperResult(result.getErrorMsg());
		defaultMapperResult.setResultCode(DefaultMapperResult.Type.RELAY, result.getRelayResCd());
		defaultMapperResult.setResultMessage(DefaultMapperResult.Type.RELAY, result.getRelayResMsg());
		// This work records the HM code and message under Type.HOME, where the other card works
		// record BM results.
		defaultMapperResult.setResultCode(DefaultMapperResult.Type.HOME, result.getHMResCd());
		defaultMapperResult.setResultMessage(DefaultMapperResult.Type.HOME, result.getHMResMsg());
		defaultMapperResult.setResultCode(DefaultMapperResult.Type.SMS, result.getSMSResCd());
		defaultMapperResult.setResultMessage(DefaultMapperResult.Type.SMS, result.getSMSResMsg());
		defaultMapperResult.validate();


		// A message string is returned in both outcomes: the failure message when isFail() reports
		// failure, otherwise the HM response message.
		if (defaultMapperResult.isFail()) {
			return defaultMapperResult.getFailResultMessage();
		} else {
			return result.getHMResMsg();
		}
	}

	private String getUrl() {
		return new HttpUrlBuilder.Builder("/ws3/payment.asmx/RegEverydayAtCgvCard")
				.addValue("id", userInfo.getId())
				.addValue("ssn", userInfo.getSsn())
				.addValue("cardNum", cardNumber)
				.build();
	}
}
