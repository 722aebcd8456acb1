/*
 * Requests card discount data from the GetKBCreditCard endpoint through HttpBackgroundWork. It
 * overrides buildUrl() to assemble the query from the signed-in user in CommonDatas and from the
 * caller's params map; the reply is parsed into GetKBCreditCard.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.payment.dto.GetKBCreditCard;

import java.util.Map;

public class KBDiscountCreditCardBackgroundwork extends HttpBackgroundWork<GetKBCreditCard> {
	/**
	 * The keys read are cardNumber, password, userName, expireDate, theaterCd, screenCd, playYMD,
	 * playStartM, playNum, movieCd, paymentPrice, ticketCount, reservNo and playTimeCd. A missing
	 * key gives null from Map.get.
	 */
	private Map<String, String> params;
	
	public KBDiscountCreditCardBackgroundwork(Map<String, String> params) {
		super(GetKBCreditCard.class, null);
		this.params = params;
	}

	@Override
	protected String buildUrl() {
		// ssn is the user's ssn and ipin joined by a colon, so values S and P give "S:P". id and
		// ssn use addValue; the rest use addEncodingValue.
		return new HttpUrlBuilder.Builder("/ws3/payment.asmx/GetKBCreditCard")
				.addValue("id", CommonDatas.getInstance().getUserId())
				.addValue("ssn", CommonDatas.getInstance().getUserSsn() + ":" + CommonDatas.getInstance().getUserIpin())
				.addEncodingValue("CardNumber", params.get("cardNumber"))
				.addEncodingValue("password", params.get("password"))
				.addEncodingValue("customerName", params.get("userName"))
				.addEncodingValue("creditCardExpireDate", params.get("expireDate"))
				.addEncodingValue("theaterCd", params.get("theaterCd"))
				.addEncodingValue("screenCd", params.get("screenCd"))
				.addEncodingValue("playYmd", params.get("playYMD"))
				.addEncodingValue("playstartm", params.get("playStartM"))
				.addEncodingValue("playNum", params.get("playNum"))
				.addEncodingValue("movieCd", params.get("movieCd"))
				.addEncodingValue("creditCardPayAmount", params.get("paymentPrice"))
				.addEncodingValue("ticketQuantity", params.get("ticketCount"))
				.addEncodingValue("ReserveNo", params.get("reservNo"))
				.addEncodingValue("playTimeCd", params.get("playTimeCd"))
				.build();
	}
}
