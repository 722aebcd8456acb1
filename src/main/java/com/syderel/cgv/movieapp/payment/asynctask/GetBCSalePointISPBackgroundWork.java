/*
 * Builds the ISP variant of the BC card sale-point request. It sends the user id and name, the
 * ticket's theater, screen, date, showing, movie and reservation number, the credit-card amount
 * and the ticket count.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.BCSalePointISPDTO;

public class GetBCSalePointISPBackgroundWork extends
		HttpBackgroundWork<BCSalePointISPDTO> {

	private Ticket ticket;
	private int creditCardPaymentPrice;

	public GetBCSalePointISPBackgroundWork(Ticket ticket,
										   int creditCardPaymentPrice) {
		super(BCSalePointISPDTO.class);

		this.ticket = ticket;
		this.creditCardPaymentPrice = creditCardPaymentPrice;
	}

	@Override
	protected String buildUrl() {
		// Compared with the sale-point request in GetBCSalePointBackgroundWork, this URL adds no
		// ssn, card number or expiry date, and it targets the _ISP endpoint.
		return new HttpUrlBuilder.Builder("/ws3/payment.asmx/GetBCSalePoint_ISP")
			.addId()
			.addEncodingValue("userName", CommonDatas.getInstance().getUserName())
			.addEncodingValue("theaterCd", ticket.getTheater().getCode())
			.addEncodingValue("screenCd", ticket.getScreen().getCode())
			.addEncodingValue("playYmd", ticket.getScreenTime().getPlayDate())
			.addEncodingValue("playNum", ticket.getScreenTime().getTimeCode())
			.addEncodingValue("movieCd", ticket.getMovie().getCode())
			.addEncodingValue("creditCardPayAmount", String.valueOf(creditCardPaymentPrice))
			.addEncodingValue("ticketQuantity", String.valueOf(ticket.getTicketPrices().getTotalCount()))
			.addEncodingValue("reserveNo", ticket.getReservNo())
			.build();
	}

}
