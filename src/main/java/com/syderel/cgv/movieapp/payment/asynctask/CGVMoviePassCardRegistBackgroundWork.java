/*
 * Registers a movie pass card number for the signed-in user. getUrl() builds the request URL from
 * the user values held in the CommonDatas singleton plus the card number given to the constructor.
 * call() then runs one XML HTTP transaction and copies the server's SMS result code and message
 * into a new map under the keys "code" and "message".
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.payment.dto.RegMoviePassCard;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class CGVMoviePassCardRegistBackgroundWork implements Callable<Map<String, String>> {

	private String cardNumber ;

	public CGVMoviePassCardRegistBackgroundWork(final String cardNumber) {
		 this.cardNumber = cardNumber ;
	}

	@Override
	public Map<String, String> call() throws Exception {

		HttpTransactionExecutor executor = new HttpTransactionExecutor(getUrl(), HttpTransactionRequest.ContentType.XML);
		executor.setExistHttpHeader(true);
		HttpResponseData<RegMoviePassCard> responseData = executor.execute(RegMoviePassCard.class) ;

		Map<String, String> transferData = new HashMap<String, String>() ;
		// No result code is checked here; the caller decides success from "code". A null response
		// body makes this line throw out of call().
		transferData.put("code", responseData.getResponseData().getSmsResultCode()) ;
		transferData.put("message", responseData.getResponseData().getSmsResultMessage()) ;
		return transferData ;
	}

	/**
	 * Reads CommonDatas when call() runs, not when the task is built, so the URL carries whatever
	 * user values are current at execution time.
	 */
	private String getUrl() {
		HttpUrlBuilder.Builder builder = new HttpUrlBuilder.Builder("/ws3/payment.asmx/RegMoviePassCard");
		builder.addValue("id",   CommonDatas.getInstance().getUserId());
		// The ssn value is the stored ssn and ipin joined by a colon; for example, "A" and "B"
		// become "A:B".
		builder.addValue("ssn",  CommonDatas.getInstance().getUserSsn() + ":" + CommonDatas.getInstance().getUserIpin());
		builder.addValue("CardNum", cardNumber);

		return builder.build();
	}

}
