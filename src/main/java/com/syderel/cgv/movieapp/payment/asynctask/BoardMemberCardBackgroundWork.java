/*
 * Asks the legacy staff-card request for a card number for one screening. call() copies
 * theaterCode, reserveDate, reserveTime, timeCode, screenCode, screenRatingCode and ticketCount
 * from params into the request. It then loads the request, validates the result codes and returns
 * the card number from the response.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.legacy.CheckVIPStaffCard;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.Map;
import java.util.concurrent.Callable;

public class BoardMemberCardBackgroundWork implements Callable<String> {

	private Map<String, String> params;
	
	public BoardMemberCardBackgroundWork(Map<String, String> params) {
		this.params = params;
	}
	
	@Override
	public String call() throws Exception {
        CheckVIPStaffCard checkVIPStaffCard = new CheckVIPStaffCard();
        
        checkVIPStaffCard.setTheaterCd(params.get("theaterCode"));
        checkVIPStaffCard.setPlayYmd(params.get("reserveDate"));
        checkVIPStaffCard.setPlaystartm(params.get("reserveTime"));
        checkVIPStaffCard.setPlayNum(params.get("timeCode"));
        checkVIPStaffCard.setScreenCd(params.get("screenCode"));
        checkVIPStaffCard.setScreenRatingCd(params.get("screenRatingCode"));
        checkVIPStaffCard.setTicketQuantity(params.get("ticketCount"));
        // Resident number and card number are sent empty and the staff flag is fixed to "Y". The
        // card number is only read back from the response.
        checkVIPStaffCard.setResidentNumber("");
        checkVIPStaffCard.setIfCGVstaff("Y");
        checkVIPStaffCard.setCardNumber("");
        
        try {
        	checkVIPStaffCard.load();
        } catch(Exception e) {
            // Load failures surface as ServerMessageException with the request's error message and
            // cause.
            throw new ServerMessageException(checkVIPStaffCard.getErrorMsg(), e);
        }
        
        // The same code and message fill RELAY, BM and SMS before validate() runs.
        DefaultMapperResult result = new DefaultMapperResult(checkVIPStaffCard.getErrorMsg());
        result.setResultCode(DefaultMapperResult.Type.RELAY, checkVIPStaffCard.getResCd());
        result.setResultMessage(DefaultMapperResult.Type.RELAY, checkVIPStaffCard.getResMsg());
        result.setResultCode(DefaultMapperResult.Type.BM, checkVIPStaffCard.getResCd());
        result.setResultMessage(DefaultMapperResult.Type.BM, checkVIPStaffCard.getResMsg());
        result.setResultCode(DefaultMapperResult.Type.SMS, checkVIPStaffCard.getResCd());
        result.setResultMessage(DefaultMapperResult.Type.SMS, checkVIPStaffCard.getResMsg());
        result.validate();
        
        // Whatever getCardNo yields after validation is the task's result.
        return checkVIPStaffCard.getCardNo();
	}

}
