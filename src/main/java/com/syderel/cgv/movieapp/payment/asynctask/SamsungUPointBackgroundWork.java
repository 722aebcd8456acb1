/*
 * Looks up a point balance for a card number and returns it as an Integer. call sends the URL from
 * getUrl through HttpTransactionExecutor with an XML content type, maps the reply to its DTO and
 * converts the point text with CommonUtil.parseInt.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.dto.payment.SamsungUPointDTO;

import java.util.concurrent.Callable;

public class SamsungUPointBackgroundWork implements Callable<Integer> {

	private UserInfo userInfo;
	private String cardNumber;

	public SamsungUPointBackgroundWork(final UserInfo userInfo, final String cardNumber) {
		this.userInfo = userInfo;
		this.cardNumber = cardNumber;
	}

	@Override
	public Integer call() throws Exception {
		HttpTransactionExecutor executor = new HttpTransactionExecutor(getUrl(), HttpTransactionRequest.ContentType.XML);
		executor.setExistHttpHeader(true);
		SamsungUPointDTO xmlData = (SamsungUPointDTO) executor.execute(SamsungUPointDTO.class).getResponseData();
		// The point value arrives as text and becomes an int only through CommonUtil.parseInt.
		return CommonUtil.parseInt(xmlData.getSamsungUPoit());
	}

	private String getUrl() {
		// addId and addSsn take no arguments, so the id and ssn do not come from userInfo. Only
		// the name is taken from userInfo, and both the name and the card number go through
		// addEncodingValue.
		return new HttpUrlBuilder.Builder("/ws3/payment.asmx/GetSamsungUPoint")
					.addId()
					.addSsn()
					.addEncodingValue("userName", userInfo.getName())
					.addEncodingValue("cardNumber", cardNumber)
					.build();
	}
}
