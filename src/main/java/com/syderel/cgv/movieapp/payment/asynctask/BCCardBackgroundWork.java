/*
 * Runs a card discount lookup as a Callable. call() copies named entries from the params map into
 * the legacy request object, loads it, and checks the response codes. It returns the code, message
 * and discount in a new map. Expected keys are cardNumber, expireDate, userId, userName,
 * paymentPrice, ticketCount, theaterCd and playYMD; a missing key sends null to its setter.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.legacy.ListDiscountBcKebCreditCard;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class BCCardBackgroundWork implements Callable<Map<String, String>> {

	/**
	 * Held by reference and read only inside call(), so changes to the map before the task runs
	 * are seen by it.
	 */
	private Map<String, String> params;
	
	public BCCardBackgroundWork(Map<String, String> params) {
		this.params = params;
	}
	
	@Override
	public Map<String, String> call() throws Exception {
        ListDiscountBcKebCreditCard listDiscountBcKebCreditCard = new ListDiscountBcKebCreditCard();
        
        listDiscountBcKebCreditCard.setCreditCardNumber(params.get("cardNumber"));
        listDiscountBcKebCreditCard.setCreditCardExpireDate(params.get("expireDate"));
        listDiscountBcKebCreditCard.setCustomerID(params.get("userId"));
        listDiscountBcKebCreditCard.setCustomerNM(params.get("userName"));
        // The top pay total is always sent as an empty string; only the plain total comes from
        // params.
        listDiscountBcKebCreditCard.setTotalTopPayAmount("");
        listDiscountBcKebCreditCard.setTotalPayAmount(params.get("paymentPrice"));
        listDiscountBcKebCreditCard.setTicketQuantity(params.get("ticketCount"));
        listDiscountBcKebCreditCard.setTheaterCd(params.get("theaterCd"));
        listDiscountBcKebCreditCard.setPlayYmd(params.get("playYMD"));
        
        // A failing load is rethrown as ServerMessageException. It carries the request object's
        // error message and the original cause.
        try {
			listDiscountBcKebCreditCard.load();
        } catch(Exception e) {
            throw new ServerMessageException(listDiscountBcKebCreditCard.getErrorMsg(), e);
        }
        
        // The one response code and message fill all three result types. validate() runs before
        // any data is copied out.
        DefaultMapperResult result = new DefaultMapperResult(listDiscountBcKebCreditCard.getErrorMsg());
        result.setResultCode(DefaultMapperResult.Type.RELAY, listDiscountBcKebCreditCard.getResCd());
        result.setResultMessage(DefaultMapperResult.Type.RELAY, listDiscountBcKebCreditCard.getResMsg());
        result.setResultCode(DefaultMapperResult.Type.BM, listDiscountBcKebCreditCard.getResCd());
        result.setResultMessage(DefaultMapperResult.Type.BM, listDiscountBcKebCreditCard.getResMsg());
        result.setResultCode(DefaultMapperResult.Type.SMS, listDiscountBcKebCreditCard.getResCd());
        result.setResultMessage(DefaultMapperResult.Type.SMS, listDiscountBcKebCreditCard.getResMsg());
        result.validate();
        
        // The returned map always holds exactly three keys: code, message and discount, with
        // discount taken from getBcVIPSale.
        Map<String, String> data = new HashMap<String, String>();
        
        data.put("code", listDiscountBcKebCreditCard.getResCd());
        data.put("message", listDiscountBcKebCreditCard.getResMsg());
        data.put("discount", listDiscountBcKebCreditCard.getBcVIPSale());
        
        return data;
	}

}
