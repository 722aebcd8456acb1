/*
 * Checks how many free-pass tickets the user's membership card can cover for the selected
 * screening. It stores that count on the MembershipCardPaymentway passed in. call() fills a
 * GetFreePass request from the user, the ticket's theater, screen, time and seat rating, and the
 * card number, then loads it. It validates the relay, BM and SMS result codes, and then parses the
 * available quantity.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.legacy.GetFreePass;
import com.syderel.cgv.movieapp.payment.model.paymentway.MembershipCardPaymentway;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.concurrent.Callable;

public class FreepassCardCheckBackgroundWork implements Callable<Void> {
	private UserInfo userInfo;
	private Ticket ticket;
	private MembershipCardPaymentway membershipCardPaymentway;

	public FreepassCardCheckBackgroundWork(UserInfo userInfo,
                                           Ticket ticket, MembershipCardPaymentway membershipCardPaymentway) {
		this.userInfo = userInfo;
		this.ticket = ticket;
		this.membershipCardPaymentway = membershipCardPaymentway;
	}

	@Override
	public Void call() throws Exception {
		GetFreePass getFreePass = new GetFreePass();
		getFreePass.setId(userInfo.getId());
		getFreePass.setSsn(userInfo.getSsn());
		getFreePass.setTheaterCd(ticket.getTheater().getCode());
		getFreePass.setPlayYmd(ticket.getScreenTime().getPlayDate());
		getFreePass.setScreenCd(ticket.getScreen().getCode());
		getFreePass.setPlayHM(ticket.getScreenTime().getPlayStartTime());
		getFreePass.setPlayNum(ticket.getScreenTime().getTimeCode());
		getFreePass.setTicketQuantity(String.valueOf(ticket.getPrices().getTotalCount()));
		getFreePass.setCardNumber(membershipCardPaymentway.getCardNum());
		getFreePass.setRatingCd(ticket.getSeatRatingCd());

		// A load failure is wrapped in ServerMessageException carrying GetFreePass's error
		// message, with the original exception as cause.
		try {
			getFreePass.load();
		} catch (Exception e) {
			throw new ServerMessageException(getFreePass.getErrorMsg(), e);
		}

		DefaultMapperResult result = new DefaultMapperResult(getFreePass.getErrorMsg());
		result.setResultCode(DefaultMapperResult.Type.RELAY, getFreePass.getResCd());
		result.setResultMessage(DefaultMapperResult.Type.RELAY, getFreePass.getResMsg());
		// The BM and SMS entries take their codes from the BM and SMS getters, but their messages
		// come from getResMsg().
		result.setResultCode(DefaultMapperResult.Type.BM, getFreePass.getBMResCd());
		result.setResultMessage(DefaultMapperResult.Type.BM, getFreePass.getResMsg());
		result.setResultCode(DefaultMapperResult.Type.SMS, getFreePass.getSMSResCd());
		result.setResultMessage(DefaultMapperResult.Type.SMS, getFreePass.getResMsg());
		result.validate();

		// Integer.parseInt throws NumberFormatException if the available quantity is null or not a
		// plain integer, so the own ticket quantity is then left unchanged.
		membershipCardPaymentway.setOwnTicketQuantity(Integer.parseInt(getFreePass.getAvlQty()));
		return null;
	}
}
