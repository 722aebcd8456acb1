/*
 * Asks the payment service whether a CJ club card applies to a reservation, sending the member
 * data plus the ticket's theater, screen, show date and time, movie, ticket count, total amount
 * and reservation number as encoded parameters. The parameters are added in preHttpTransaction,
 * and the reply is mapped into CJClubCardDTO through HttpBackgroundWork.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.CJClubCardDTO;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroupCode;

import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/payment.asmx/checkCJClubCard")
public class CheckCJClubCardBackgroundWork extends HttpBackgroundWork<CJClubCardDTO> {
	private Ticket ticket;
	private PaymentMethodGroupCode paymentMethodGroupCode;

	public CheckCJClubCardBackgroundWork(Ticket ticket, PaymentMethodGroupCode paymentMethodGroupCode) {
		super(CJClubCardDTO.class, null);

		this.ticket = ticket;

		this.paymentMethodGroupCode = paymentMethodGroupCode;
	}

	@Override
	protected void preHttpTransaction() {
		addMemberParam();

		addEncodingParam("TheaterCd"			, ticket.getTheater().getCode());
		addEncodingParam("playYMD"				, ticket.getScreenTime().getPlayDate());
		addEncodingParam("screenCd"				, ticket.getScreen().getCode());
		addEncodingParam("playHM"				, ticket.getScreenTime().getPlayStartTime());
		addEncodingParam("playNum"				, ticket.getScreenTime().getTimeCode());
		addEncodingParam("movieCd"				, ticket.getMovie().getCode());
		addEncodingParam("ticketQuantity"		, String.valueOf(ticket.getTicketPrices().getTotalCount()));
		addEncodingParam("payAmount"			, String.valueOf(ticket.getOrders().getTotalPrice()));
		addEncodingParam("reserveNo"			, ticket.getReservNo());

		// Exactly one of cjclub and CJClub2 carries a value, and both keys are always sent. CJCLUB
		// sends the stored CJ club value with an empty CJClub2. Any other group code, null
		// included, sends an empty cjclub and the stored CJClub2 value.
		if(paymentMethodGroupCode == PaymentMethodGroupCode.CJCLUB) {
			addEncodingParam("cjclub"			, CommonDatas.getInstance().getCJClub());
			addEncodingParam("CJClub2"			, "");
		} else {
			addEncodingParam("cjclub"			, "");
			addEncodingParam("CJClub2"			, CommonDatas.getInstance().getCJClub2());
		}

		addEncodingParam("cardNo"				, "");
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		return null;
	}
}
