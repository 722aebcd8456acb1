/*
 * Fetches a point amount for a card number from the GetSoilPoint endpoint and returns it as the
 * Callable's result. call downloads synchronously with NetworkManager and parses the response text
 * with GetSoilPoint. It then checks the relay, BM and SMS results through DefaultMapperResult
 * before returning the parsed amount.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.network.NetworkManager;
import com.syderel.cgv.movieapp.common.network.NetworkResultData;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.legacy.GetSoilPoint;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult.Type;

import java.util.concurrent.Callable;

public class SOilBackgroundWork implements Callable<Integer> {

	private UserInfo userInfo;
	private String cardNumber;

	public SOilBackgroundWork(final UserInfo userInfo, final String cardNumber) {
		this.userInfo = userInfo;
		this.cardNumber = cardNumber;
	}

	@Override
	public Integer call() throws Exception {
		NetworkManager nm = new NetworkManager();
		NetworkResultData ndata = new NetworkResultData();
		// The download is synchronous, so ndata.responseString has already been filled when the
		// next lines parse it.
		nm.startDownloadSync(getUrl(), ndata);
		GetSoilPoint xmlData = new GetSoilPoint();
		xmlData.parse(ndata.responseString);
		DefaultMapperResult result = new DefaultMapperResult(xmlData.getErrorMsg());
		// Here each result type gets its own code and message getter, unlike the ListGetXmlData
		// checks, which reuse one message for all three.
		result.setResultCode(Type.RELAY, xmlData.getRelayResCd());
		result.setResultMessage(Type.RELAY, xmlData.getRelayResMsg());
		result.setResultCode(Type.BM, xmlData.getBMResCd());
		result.setResultMessage(Type.BM, xmlData.getBMResMsg());
		result.setResultCode(Type.SMS, xmlData.getSMSResCd());
		result.setResultMessage(Type.SMS, xmlData.getSMSResMsg());
		result.validate();
		return xmlData.getAmount();
	}

	private String getUrl() {
		// The query carries the id and ssn from userInfo plus userName and cardNumber. It is built
		// inside call, so it uses the field values as they are at that moment.
		return UrlHelper.Builder.path("/ws3/payment.asmx/GetSoilPoint")
				.id(userInfo.getId())
				.ssn(userInfo.getSsn())
				.param("userName", userInfo.getName())
				.param("cardNumber", cardNumber)
				.build();
	}
}
