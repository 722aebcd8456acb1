/*
 * Checks a membership card through the legacy GetJobWorld request and stores how many tickets it
 * still allows. call() copies user, ticket and card details into the request, loads it, validates
 * the relay, BM and SMS result codes, and writes the available quantity into the shared
 * MembershipCardPaymentway. The Void result is always null, so the outcome is that side effect or
 * an exception.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.legacy.GetJobWorld;
import com.syderel.cgv.movieapp.payment.model.paymentway.MembershipCardPaymentway;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult.Type;

import java.util.concurrent.Callable;

public class JobWorldCardCheckBackgroundWork implements Callable<Void> {
	private UserInfo userInfo;
	private Ticket ticket;
	private MembershipCardPaymentway membershipCardPaymentway;

	public JobWorldCardCheckBackgroundWork(UserInfo userInfo, Ticket ticket, MembershipCardPaymentway membershipCardPaymentway) {
		this.userInfo = userInfo;
		this.ticket = ticket;
		this.membershipCardPaymentway = membershipCardPaymentway;
	}

	@Override
	public Void call() throws Exception {
		GetJobWorld getJobWorld = new GetJobWorld();
		getJobWorld.setId(userInfo.getId());
		getJobWorld.setSsn(userInfo.getSsn());
		getJobWorld.setTheaterCd(ticket.getTheater().getCode());
		getJobWorld.setPlayYmd(ticket.getScreenTime().getPlayDate());
		getJobWorld.setScreenCd(ticket.getScreen().getCode());
		getJobWorld.setPlayHM(ticket.getScreenTime().getPlayStartTime());
		getJobWorld.setPlayNum(ticket.getScreenTime().getTimeCode());
		// The total ticket count is sent as text; for example, 2 tickets become "2".
		getJobWorld.setTicketQuantity(String.valueOf(ticket.getPrices().getTotalCount()));
		getJobWorld.setCardNumber(membershipCardPaymentway.getCardNum());
		getJobWorld.setRatingCd(ticket.getSeatRatingCd());

		// request
		try {
			getJobWorld.load();
		} catch (Exception e) {
			// Any load failure is rethrown as ServerMessageException with the request's own error
			// message, and the original exception is kept as the cause.
			throw new ServerMessageException(getJobWorld.getErrorMsg(), e);
		}
		
		DefaultMapperResult result = new DefaultMapperResult(getJobWorld.getErrorMsg());
		result.setResultCode(Type.RELAY, getJobWorld.getResCd());
		result.setResultMessage(Type.RELAY, getJobWorld.getResMsg());
		result.setResultCode(Type.BM, getJobWorld.getBMResCd());
		// Each type gets its own code getter, but all three take their message from getResMsg.
		result.setResultMessage(Type.BM ,getJobWorld.getResMsg());
		result.setResultCode(Type.SMS, getJobWorld.getSMSResCd());
		result.setResultMessage(Type.SMS ,getJobWorld.getResMsg());
		// validate() runs before the quantity is read. Integer.parseInt throws
		// NumberFormatException if getAvlQty returns null or non-numeric text.
		result.validate();

		// 응답값 설정
		membershipCardPaymentway.setOwnTicketQuantity(Integer.parseInt(getJobWorld.getAvlQty()));
		
		return null;
	}
}
