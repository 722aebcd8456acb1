/*
 * Checks a staff membership card before payment and records how many tickets that card may cover.
 * call() copies user, screening, seat-count and card fields into a CheckStaffCard request and
 * loads it. A load failure becomes a ServerMessageException that carries the request's error text.
 * The relay, BM and SMS result codes then pass through DefaultMapperResult.validate(), and only
 * after that is the available quantity written into the shared MembershipCardPaymentway.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.legacy.CheckStaffCard;
import com.syderel.cgv.movieapp.payment.model.paymentway.MembershipCardPaymentway;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult.Type;

import java.util.concurrent.Callable;

public class CGVianCardCheckBackgroundWork implements Callable<Void> {

	private UserInfo userInfo ;

	private Ticket ticket ;

	private MembershipCardPaymentway membershipCardPaymentway ;

	public CGVianCardCheckBackgroundWork(final UserInfo userInfo, final Ticket ticket,
										 final MembershipCardPaymentway membershipCardPaymentway) {
		this.userInfo = userInfo ;
		this.ticket = ticket ;
		this.membershipCardPaymentway = membershipCardPaymentway ;
	}

	@Override
	public Void call() throws Exception {
		CheckStaffCard checkStaffCard = new CheckStaffCard("7000");
		checkStaffCard.setId(userInfo.getId());
		checkStaffCard.setSsn(userInfo.getSsn());
		checkStaffCard.setTheaterCd(ticket.getTheater().getCode());
		checkStaffCard.setResidentNumber("");
		checkStaffCard.setPlayYmd(ticket.getScreenTime().getPlayDate());
		checkStaffCard.setScreenCd(ticket.getScreen().getCode());
		checkStaffCard.setPlaystartm(ticket.getScreenTime().getPlayStartTime());
		checkStaffCard.setPlayNum(ticket.getScreenTime().getTimeCode());
		checkStaffCard.setTicketQuantity(String.valueOf(ticket.getPrices().getTotalCount()));
		// The staff flag is "Y" only when UserInfo.isCGVian() is true, otherwise "N".
		checkStaffCard.setIfCGVstaff(userInfo.isCGVian() ? "Y" : "N");
		checkStaffCard.setCardNumber(membershipCardPaymentway.getCardNum());
		checkStaffCard.setScreenRatingCd(ticket.getScreen().getRating().code);

		try {
			checkStaffCard.load();
		} catch (Exception e) {
			throw new ServerMessageException(checkStaffCard.getErrorMsg(), e) ;
		}

		// Each result type gets its own code, but all three reuse the single getResMsg() text.
		// validate() runs before the quantity below is stored.
		DefaultMapperResult defaultMapperResult = new DefaultMapperResult(checkStaffCard.getErrorMsg()) ;
		defaultMapperResult.setResultCode(Type.RELAY, checkStaffCard.getResCd()) ;
		defaultMapperResult.setResultMessage(Type.RELAY, checkStaffCard.getResMsg()) ;
		defaultMapperResult.setResultCode(Type.BM, checkStaffCard.getBMResCd()) ;
		defaultMapperResult.setResultMessage(Type.BM, checkStaffCard.getResMsg()) ;
		defaultMapperResult.setResultCode(Type.SMS, checkStaffCard.getSMSResCd()) ;
		defaultMapperResult.setResultMessage(Type.SMS, checkStaffCard.getResMsg()) ;
		defaultMapperResult.validate() ;

		// getAvlQty() must be a decimal integer string; "3" stores 3, while null or "" makes
		// Integer.parseInt throw NumberFormatException out of call(). The result travels through
		// the payment way object, which is why call() returns null.
		membershipCardPaymentway.setOwnTicketQuantity(Integer.parseInt(checkStaffCard.getAvlQty())) ;
		return null;
	}

}
