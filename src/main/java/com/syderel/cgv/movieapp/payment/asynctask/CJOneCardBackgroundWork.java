/*
 * Checks a CJONE credit card discount for a payment. call() reads card, customer, amount and
 * ticket count values from the given string map into a ListDiscountCJONEcreditCard request and
 * loads it, wrapping any load failure in a ServerMessageException with the request's error text.
 * It then gathers the code, message, discount amount and double flag into a map, passes that map
 * to DefaultMapperResult.validate(), and returns the same map.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.legacy.ListDiscountCJONEcreditCard;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult.Type;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class CJOneCardBackgroundWork implements Callable<Map<String, String>> {

	private Map<String, String> params;
	
	public CJOneCardBackgroundWork(Map<String, String> params) {
		this.params = params;
	}

	@Override
	public Map<String, String> call() throws Exception {
		ListDiscountCJONEcreditCard cjOneCard = new ListDiscountCJONEcreditCard();
		// Expected keys are cardCode, cardNumber, expireDate, userId, userName, paymentPrice and
		// ticketCount; a missing key passes null to its setter.
		cjOneCard.setCreditCardCode(params.get("cardCode"));
		cjOneCard.setCreditCardNumber(params.get("cardNumber"));
		cjOneCard.setCreditCardExpireDate(params.get("expireDate"));
		cjOneCard.setCustomerID(params.get("userId"));
		cjOneCard.setCustomerNM(params.get("userName"));
		cjOneCard.setCreditCardPayAmount(params.get("paymentPrice"));
		cjOneCard.setTicketQuantity(params.get("ticketCount"));
		
		
		try {
			cjOneCard.load();
		} catch (Exception e) {
			throw new ServerMessageException(cjOneCard.getErrorMsg(), e);
		}

		Map<String, String> transferData = new HashMap<String, String>() ;
		transferData.put("code", cjOneCard.getResCd()) ;
		transferData.put("message", cjOneCard.getResMsg()) ;
		transferData.put("discount", cjOneCard.getDiscAmt());
		transferData.put("isDouble", cjOneCard.getIsDouble());

		// Unlike the staff card checks, the one response code is reused for relay, BM and SMS, and
		// validate() receives the result map.
		DefaultMapperResult defaultMapperResult = new DefaultMapperResult(cjOneCard.getErrorMsg()) ;
		defaultMapperResult.setResultCode(Type.RELAY, cjOneCard.getResCd()) ;
		defaultMapperResult.setResultMessage(Type.RELAY, cjOneCard.getResMsg()) ;
		defaultMapperResult.setResultCode(Type.BM, cjOneCard.getResCd()) ;
		defaultMapperResult.setResultMessage(Type.BM, cjOneCard.getResMsg()) ;
		defaultMapperResult.setResultCode(Type.SMS, cjOneCard.getResCd()) ;
		defaultMapperResult.setResultMessage(Type.SMS, cjOneCard.getResMsg()) ;
		defaultMapperResult.validate(transferData);

		return transferData;
	}

}
