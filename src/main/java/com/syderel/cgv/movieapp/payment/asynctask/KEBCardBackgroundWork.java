/*
 * Checks a card discount through the legacy ListDiscountKEBcreditCard request. call() copies card
 * and customer fields from the params map, loads the request, validates the result, and returns a
 * map with the keys code, message and discount. Load failures become ServerMessageException with
 * the request's error message and the original cause.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.legacy.ListDiscountKEBcreditCard;
import com.syderel.cgv.movieapp.payment.dto.ListParameterCard;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult.Type;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class KEBCardBackgroundWork implements Callable<Map<String, String>> {
	private Map<String, String> params;
	
	public KEBCardBackgroundWork(Map<String, String> params) {
		this.params = params;
	}

	@Override
	public Map<String, String> call() throws Exception {
		ListDiscountKEBcreditCard kebCard = new ListDiscountKEBcreditCard();
		ListParameterCard listParameter = kebCard.getListParameter();
		listParameter.setCreditCardNumber(params.get("cardNumber"));
		listParameter.setCreditCardExpireDate(params.get("expireDate"));
		listParameter.setCustomerID(params.get("userId"));
		listParameter.setCustomerNM(params.get("userName"));
		listParameter.setCreditCardPayAmount(params.get("paymentPrice"));
		// The reserve number is always sent empty. The other values come from the params keys
		// cardNumber, expireDate, userId, userName and paymentPrice.
		listParameter.setReserveNo("");
		
		try {
			kebCard.load();
		} catch (Exception e) {
			throw new ServerMessageException(kebCard.getErrorMsg(), e);
		}
		
		DefaultMapperResult result = new DefaultMapperResult(kebCard.getErrorMsg());
		result.setResultCode(Type.RELAY, kebCard.getResCd());
		result.setResultMessage(Type.RELAY, kebCard.getResMsg());
		// All three result types receive the same getResCd and getResMsg values.
		result.setResultCode(Type.BM, kebCard.getResCd());
		result.setResultMessage(Type.BM ,kebCard.getResMsg());
		result.setResultCode(Type.SMS, kebCard.getResCd());
		result.setResultMessage(Type.SMS ,kebCard.getResMsg());
		result.validate();

		Map<String, String> response = new HashMap<String, String>();
		// The returned map repeats the code and message that validate() has already checked, and
		// adds the discount amount as text.
		response.put("code", kebCard.getResCd());
		response.put("message", kebCard.getResMsg());
		response.put("discount", kebCard.getKebDiscAmt());
		
		return response;
	}

}
