/*
 * Prepares the CreditCouponList_Total request through preHttpTransaction. It adds the member
 * parameters and then the showing details of the Ticket given at construction: ticket count,
 * theater, movie, play date, screen, time code, seat rating and reservation number.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.CardCouponDTO;

@HttpUrlPath(path = "/ws3/payment.asmx/CreditCouponList_Total")
public class RequestTotalCouponListBackgroundWork extends HttpBackgroundWork<CardCouponDTO> {
	
	private Ticket ticket;

	public RequestTotalCouponListBackgroundWork(Ticket ticket) {
		super(CardCouponDTO.class);
		this.ticket = ticket;
	}

	@Override
	protected void preHttpTransaction() {
		super.preHttpTransaction();
		addMemberParam();
		// Every value here goes through addEncodingParam, and the keys keep the exact spelling and
		// case shown, such as theatercd and playymd.
		addEncodingParam("reserveCNT", String.valueOf(ticket.getPrices().getTotalCount()));
		addEncodingParam("theatercd", ticket.getTheater().getCode());
		addEncodingParam("movieCd", ticket.getMovie().getCode());
		addEncodingParam("playymd", ticket.getScreenTime().getPlayDate());
		addEncodingParam("screenCd", ticket.getScreen().getCode());
		addEncodingParam("playnum", ticket.getScreenTime().getTimeCode());
		addEncodingParam("seatRatingCd", ticket.getSeats().getSeatRatingStr());
		// card_PK is always sent empty.
		addEncodingParam("card_PK", "");
		addEncodingParam("reserveNo", ticket.getReservNo());
	}
}
