/*
 * Queries a card's point figures from the GetHyundaiOilBank endpoint on a background thread:
 * call() builds the query URL from the user and card credentials in getUrl(), runs it through
 * HttpTransactionExecutor as XML, and returns two parsed integers. The executor is asked to parse
 * into HyundaiOilBankPointDTO, which is what lets call() cast the response data to that type.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.dto.payment.HyundaiOilBankPointDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class HyundaiOilBankPointtBackgroundWork implements Callable<List<Integer>> {
	private UserInfo userInfo;
	private String cardNumber;
	private String cardPassword;

	public HyundaiOilBankPointtBackgroundWork(UserInfo userInfo, String cardNumber, String cardPassword) {
		this.userInfo = userInfo;
		this.cardNumber = cardNumber;
		this.cardPassword = cardPassword;
	}

	@Override
	public List<Integer> call() throws Exception {
		// 응답결과 수신
		HttpTransactionExecutor executor = new HttpTransactionExecutor(getUrl(), HttpTransactionRequest.ContentType.XML);
		executor.setExistHttpHeader(true);
		HttpResponseData httpResponseData = executor.execute(HyundaiOilBankPointDTO.class);
		// response processing
		List<Integer> result = new ArrayList<Integer>();
		// The list order is the contract with callers: index 0 holds the point balance and index 1
		// the maximum usable points.
		result.add(CommonUtil.parseInt(((HyundaiOilBankPointDTO)httpResponseData.getResponseData()).getHyundaiOilBankPoint()));
		result.add(CommonUtil.parseInt(((HyundaiOilBankPointDTO)httpResponseData.getResponseData()).getMaximumAvailablePoint()));
		return result;
	}

	private String getUrl() {
		// Only id is added with addValue; name, card number and password go through
		// addEncodingValue.
		return new HttpUrlBuilder.Builder("/ws3/payment.asmx/GetHyundaiOilBank")
			.addValue("id", userInfo.getId())
			.addEncodingValue("userName", userInfo.getName())
			.addEncodingValue("cardNumber", cardNumber)
			.addEncodingValue("cardPw", cardPassword)
			.build();
	}
}
