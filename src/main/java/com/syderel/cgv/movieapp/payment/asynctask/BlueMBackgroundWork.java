/*
 * Checks a member's points through the legacy request and fills in the shared
 * BlueMemberDiscountWay. call() sends id, userName, ssn, cardNo and cardPassword from params,
 * validates the result codes, then writes the total points and the per-ticket discount into the
 * discount way. Nothing is returned, so the caller reads the results from that object after the
 * task completes.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.legacy.GetBlueMembers;
import com.syderel.cgv.movieapp.payment.model.discountway.BlueMemberDiscountWay;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.Map;
import java.util.concurrent.Callable;

public class BlueMBackgroundWork implements Callable<Void> {

	/**
	 * Written into the discount way as the per-ticket discount after every successful lookup.
	 */
	private int DISCOUNT_AMOUNT = 4000; // 블루멤버십 할인금액

	private Map<String, String> params;
	/**
	 * Shared with the caller and mutated by call(); this is the only output of the task.
	 */
	private BlueMemberDiscountWay blueMemberDiscountWay;
	
	public BlueMBackgroundWork(Map<String, String> params, BlueMemberDiscountWay blueMemberDiscountWay) {
		this.params = params;
		this.blueMemberDiscountWay = blueMemberDiscountWay;
	}

    @Override
    public Void call() throws Exception {
        GetBlueMembers getBlueMembers = new GetBlueMembers();
        
        getBlueMembers.setUserId(params.get("id"));
        getBlueMembers.setUserName(params.get("userName"));
        getBlueMembers.setSsn(params.get("ssn"));
        getBlueMembers.setCardNumber(params.get("cardNo"));
        getBlueMembers.setCardPw(params.get("cardPassword"));
        
        try {
            // A load failure becomes a ServerMessageException carrying the request's error message
            // and the cause.
            getBlueMembers.load();
        } catch(Exception e) {
            throw new ServerMessageException(getBlueMembers.getErrorMsg(), e);
        }
        
        DefaultMapperResult result = new DefaultMapperResult(getBlueMembers.getErrorMsg());
        result.setResultCode(DefaultMapperResult.Type.RELAY, getBlueMembers.getResCd());
        result.setResultMessage(DefaultMapperResult.Type.RELAY, getBlueMembers.getResMsg());
        // BM and SMS take their own result codes, unlike RELAY, but all three reuse the same
        // message.
        result.setResultCode(DefaultMapperResult.Type.BM, getBlueMembers.getBMResCd());
        result.setResultMessage(DefaultMapperResult.Type.BM, getBlueMembers.getResMsg());
        result.setResultCode(DefaultMapperResult.Type.SMS, getBlueMembers.getSMSResCd());
        result.setResultMessage(DefaultMapperResult.Type.SMS, getBlueMembers.getResMsg());
        result.validate();
        
        // The point string is parsed as an int, so an empty or non-numeric value throws
        // NumberFormatException out of call(). For example, "12000" sets a total of 12000 and 4000
        // per ticket.
        blueMemberDiscountWay.setTotalPoint(Integer.parseInt(getBlueMembers.getHDBluePoint()));
        blueMemberDiscountWay.setDiscountPointPerTicket(DISCOUNT_AMOUNT);
        return null;
    }

}
