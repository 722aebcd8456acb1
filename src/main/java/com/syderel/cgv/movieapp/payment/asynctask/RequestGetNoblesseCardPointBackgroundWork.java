/*
 * Builds the POST body for the GetNoblessCardPoint request from three sources: the user's id and
 * ssn from CommonDatas, the showing details of a Ticket, and a card number given at construction.
 * buildBodyParams reads the ticket's theater, screen, screen time, movie, price count and
 * reservation number, so the ticket must have each of these set before the request runs. Each
 * value passes through NullOrEmptyToString with an empty default.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.GetNoblesseCardPointDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/payment.asmx/GetNoblessCardPoint")
public class RequestGetNoblesseCardPointBackgroundWork extends HttpBackgroundWork<GetNoblesseCardPointDTO> {
	
	private Ticket ticket;
	/**
	 * Sent under the key cardNo, not under its own field name.
	 */
	private String couponNumber;

	public RequestGetNoblesseCardPointBackgroundWork(final Ticket ticket, final String couponNumber) {
		super(GetNoblesseCardPointDTO.class);
		this.ticket = ticket;
		this.couponNumber = couponNumber;
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		// LinkedMultiValueMap keeps insertion order, so the keys go out in the order they are
		// added below.
		MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
		CommonDatas commonDatas = CommonDatas.getInstance();
		params.add("id", commonDatas.getUserId());
		params.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(commonDatas.getUserSsnIpin()), ""));
		params.add("TheaterCD", StringUtil.NullOrEmptyToString(ticket.getTheater().getCode(), ""));
		params.add("playYMD", StringUtil.NullOrEmptyToString(ticket.getScreenTime().getPlayDate(), ""));
		params.add("screenCd", StringUtil.NullOrEmptyToString(ticket.getScreen().getCode(), ""));
		params.add("playHM", StringUtil.NullOrEmptyToString(ticket.getScreenTime().getPlayStartTime(), ""));
		params.add("playNum", StringUtil.NullOrEmptyToString(ticket.getScreenTime().getTimeCode(), ""));
		params.add("movieCd", StringUtil.NullOrEmptyToString(ticket.getMovie().getCode(), ""));
		// The total ticket count becomes its decimal text, so a count of 3 is sent as "3".
		params.add("ticketQuantity", StringUtil.NullOrEmptyToString(String.valueOf(ticket.getPrices().getTotalCount()), ""));
		params.add("cardNo", StringUtil.NullOrEmptyToString(couponNumber, ""));
		params.add("tmpreservenum", StringUtil.NullOrEmptyToString(ticket.getReservNo(), ""));
		return params;
	}
}
