/*
 * Fetches the user's full movie pass card list and loads it into the CGVMoviePassCards object
 * given to the constructor. call() builds the URL from the user's id and ssn and runs an XML HTTP
 * transaction. It then clears the shared object, fills it through PaymentModelConverter and
 * returns that same object.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.common.protocol.ResultCodes;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.payment.dto.GetMoviePassCardTotal;
import com.syderel.cgv.movieapp.payment.dto.PaymentModelConverter;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVMoviePassCards;

import java.util.concurrent.Callable;

public class CGVMoviePassCardLoadTotalListBackgroundWork implements Callable<CGVMoviePassCards> {

	private UserInfo userInfo;
	/**
	 * The caller's object, which is cleared and refilled in place rather than replaced.
	 */
	private CGVMoviePassCards cgvMoviePassCards;
	
	public CGVMoviePassCardLoadTotalListBackgroundWork(UserInfo userInfo, CGVMoviePassCards cgvMoviePassCards) {
		this.userInfo = userInfo;
		this.cgvMoviePassCards = cgvMoviePassCards;
	}
	
	@Override
	public CGVMoviePassCards call() throws Exception {
		// The executor expects an XML response with an HTTP header, and it is given
		// EMPTY_DATA_MOVIEPASSCARD_LIST as its result code before execute() runs.
		HttpTransactionExecutor executor = new HttpTransactionExecutor(getUrl(), HttpTransactionRequest.ContentType.XML);
		executor.setExistHttpHeader(true);
		executor.setResultCode(ResultCodes.EMPTY_DATA_MOVIEPASSCARD_LIST);
		
		HttpResponseData responseData = executor.execute(GetMoviePassCardTotal.class);

		// clear() runs only after execute() returns, so if execute() throws, the previous contents
		// stay in place.
		cgvMoviePassCards.clear();
		PaymentModelConverter.convert((GetMoviePassCardTotal)responseData.getResponseData(), cgvMoviePassCards);
		
		return cgvMoviePassCards;
	}
	
	/**
	 * Only id and ssn are sent; unlike the usable list, no ticket fields are included.
	 */
	private String getUrl() {
		HttpUrlBuilder.Builder urlBuilder = new HttpUrlBuilder.Builder("/ws3/payment.asmx/GetMoviePassCardTotal")
			.addValue("id", userInfo.getId())
			.addValue("ssn", userInfo.getSsn());
		return urlBuilder.build();
	}
}
