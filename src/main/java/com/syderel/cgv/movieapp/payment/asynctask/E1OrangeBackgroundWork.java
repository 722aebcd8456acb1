/*
 * Fetches the remaining E1 Orange point amount for a reservation and returns it as an Integer.
 * call() builds the request URL from the params map and runs it as an XML transaction with
 * setExistHttpHeader(true). It then parses the eoneAmtRemain field with CommonUtil.parseInt.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.dto.payment.E1OrangePointDTO;

import java.util.Map;
import java.util.concurrent.Callable;

public class E1OrangeBackgroundWork implements Callable<Integer> {
	private Map<String, String> params;

	/**
	 * The map's keys must match those read in getUrl, where cardNumber is sent as cardNo. A
	 * missing key passes null to addEncodingValue.
	 */
	public E1OrangeBackgroundWork(Map<String, String> params) {
		this.params = params;
	}

	@Override
	public Integer call() throws Exception {
		HttpTransactionExecutor httpTransactionExecutor = new HttpTransactionExecutor(getUrl(), HttpTransactionRequest.ContentType.XML);

		httpTransactionExecutor.setExistHttpHeader(true);

		// The response data is cast to E1OrangePointDTO, the same class requested from execute.
		E1OrangePointDTO returnDto = (E1OrangePointDTO) httpTransactionExecutor.execute(E1OrangePointDTO.class).getResponseData();

		return CommonUtil.parseInt(returnDto.getEoneAmtRemain());
	}

	private String getUrl() {
		return new HttpUrlBuilder.Builder("/ws3/payment.asmx/GetE1OrangePoint")
				.addId()
				.addEncodingValue("theaterCd", params.get("theaterCd"))
				.addEncodingValue("screenCd", params.get("screenCd"))
				.addEncodingValue("playYmd", params.get("playYmd"))
				.addEncodingValue("playNum", params.get("playNum"))
				.addEncodingValue("movieCd", params.get("movieCd"))
				.addEncodingValue("totalPayAmount", params.get("totalPayAmount"))
				.addEncodingValue("totalTicketQuantity", params.get("totalTicketQuantity"))
				.addEncodingValue("reserveNo", params.get("reserveNo"))
				.addEncodingValue("cardNo", params.get("cardNumber"))
				.addEncodingValue("userName", params.get("userName"))
				.build();
	}
}
