/*
 * Copies the buyer's identity and the booked ticket's details into the payment request given at
 * construction, and ignores the discountWays argument. Buyer data comes from the shared
 * CommonDatas singleton. Ticket data comes from the Ticket passed to the constructor. After the
 * scalar values, the ticket, its screen and its screen time are handed to the object form of
 * addParam.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

import java.io.IOException;

public class TicketParameterWriter implements DiscountWayParameterWriter {

	private Ticket ticket;
	
	private HttpNetworkRequest paymentRequest;
	
	public TicketParameterWriter(HttpNetworkRequest paymentRequest, Ticket ticket) {
		this.paymentRequest = paymentRequest;
		this.ticket = ticket;
	}
	
	@Override
	public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
		CommonDatas commonDatas = CommonDatas.getInstance();
		
		// When the user id is null or empty, a fixed guest string is sent instead; userId and
		// memberID repeat this rule, and userName and memberNM apply it to the user name.
		paymentRequest.addParam("id", StringUtil.isNullOrEmpty(commonDatas.getUserId()) ? "Cgv-Guest-332211" : commonDatas.getUserId());
		// For a member, ssn is the SSN, a colon, then the URL-decoded ipin; for a non-member, the
		// part before the colon is empty. With neither login, no ssn param is added.
		if (commonDatas.isMemberLogin()) {
			paymentRequest.addParam("ssn", commonDatas.getUserSsn() + ":" + StringUtil.getURLDecodingString(commonDatas.getUserIpin()));
		} else if (commonDatas.isNonMemberLogin()) {
			paymentRequest.addParam("ssn", ":" + commonDatas.getUserSsn());
		}
		paymentRequest.addParam("userId", 
				StringUtil.isNullOrEmpty(commonDatas.getUserId()) ? "Cgv-Guest-332211" : commonDatas.getUserId());
		paymentRequest.addParam("memberID", 
				StringUtil.isNullOrEmpty(commonDatas.getUserId()) ? "Cgv-Guest-332211" : commonDatas.getUserId());
		paymentRequest.addParam("userName", 
				StringUtil.isNullOrEmpty(commonDatas.getUserName()) ? "Cgv-Guest-332211" : commonDatas.getUserName());
		paymentRequest.addParam("memberNM", 
				StringUtil.isNullOrEmpty(commonDatas.getUserName()) ? "Cgv-Guest-332211" : commonDatas.getUserName());
		paymentRequest.addParam("email", "");
		// trim is called on the mobile number directly, so getUserMobile must return a non-null
		// value here.
		paymentRequest.addParam("mobileNum", commonDatas.getUserMobile().trim());
		paymentRequest.addParam("homePhoneNum", "");
		paymentRequest.addParam("cjIntegratedPointCardNumber", commonDatas.getUserICode());
		paymentRequest.addParam("memberResidentNM", commonDatas.getUserSsn());
		paymentRequest.addParam("ticketMethodCode", 
				ticket.getBookingType());
		// Colons are stripped from the start time, so "14:30" is sent as "1430".
		paymentRequest.addParam("playStartM", 
				ticket.getScreenTime().getPlayStartTime().replace(":", ""));
		// The end time is stripped the same way, as in "23:05" to "2305". An empty result is sent
		// as "".
		paymentRequest.addParam("playEndM", 
				StringUtil.NullOrEmptyToString(ticket.getScreenTime().getPlayEndTime().replace(":", ""), ""));
		// ticketQuantity is the total count, and the grade counts below break it down.
		// totalPayAmount is taken from the orders, not the prices.
		paymentRequest.addParam("ticketQuantity", String.valueOf(ticket.getPrices().getTotalCount()));
		paymentRequest.addParam("totalPayAmount", 
				String.valueOf(ticket.getOrders().getTotalPrice()));
		paymentRequest.addParam("AdultQuantity", String.valueOf(ticket.getPrices().getCount(TicketGrade.ADULT)));
		paymentRequest.addParam("TeenQuantity", String.valueOf(ticket.getPrices().getCount(TicketGrade.STUDENT)));
		paymentRequest.addParam("SoldierQuantity", String.valueOf(ticket.getPrices().getCount(TicketGrade.SOLDIER)));
		paymentRequest.addParam("KidsQuantity", String.valueOf(ticket.getPrices().getCount(TicketGrade.KID)));
		paymentRequest.addParam("PreferenceQuantity", String.valueOf(ticket.getPrices().getCount(TicketGrade.PREFERENCE)));
		paymentRequest.addParam("SpecialQuantity", String.valueOf(ticket.getPrices().getCount(TicketGrade.SPECIAL)));
		
		
		// SaleEndTime is added only when the ticket has a non-empty hot-deal sale end time.
		if (!StringUtil.isNullOrEmpty(ticket.getHotDealSaleEndTime())) {
			paymentRequest.addParam("SaleEndTime", ticket.getHotDealSaleEndTime());
		}
		
		// These object overloads of addParam run after the named params, so the fields they write
		// are added last.
		paymentRequest.addParam(ticket);
		paymentRequest.addParam(ticket.getScreen());
		paymentRequest.addParam(ticket.getScreenTime());
	}

}
