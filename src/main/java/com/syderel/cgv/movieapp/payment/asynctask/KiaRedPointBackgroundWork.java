/*
 * Looks up a point balance from the GetKIAREDMembersPoint endpoint. getUrl() builds the query, and
 * call() executes it as XML into KiaRedPointDTO and returns the point value as an Integer through
 * CommonUtil.parseInt.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.dto.payment.KiaRedPointDTO;

import java.util.concurrent.Callable;

public class KiaRedPointBackgroundWork implements Callable<Integer> {
	private UserInfo userInfo;
	private String cardNumber;
	private String cardPassword;

	public KiaRedPointBackgroundWork(UserInfo userInfo, String cardNumber, String cardPassword) {
		this.userInfo = userInfo;
		this.cardNumber = cardNumber;
		this.cardPassword = cardPassword;
	}

	@Override
	public Integer call() throws Exception {
		// 응답결과 수신
		HttpTransactionExecutor executor = new HttpTransactionExecutor(getUrl(), HttpTransactionRequest.ContentType.XML);
		executor.setExistHttpHeader(true);
		// The reply can be cast to KiaRedPointDTO below because that is the class execute was
		// asked to parse.
		HttpResponseData httpResponseData = executor.execute(KiaRedPointDTO.class);
		// response processing
		return CommonUtil.parseInt(((KiaRedPointDTO)httpResponseData.getResponseData()).getKiaRedPoint());
	}

	private String getUrl() {
		// id and ssn come from the builder's addId and addSsn rather than from userInfo, which
		// supplies only the name. Name, card number and password go through addEncodingValue.
		return new HttpUrlBuilder.Builder("/ws3/payment.asmx/GetKIAREDMembersPoint")
					.addId()
					.addSsn()
					.addEncodingValue("userName", userInfo.getName())
					.addEncodingValue("cardNumber", cardNumber)
					.addEncodingValue("cardPw", cardPassword)
					.build();
	}

}
