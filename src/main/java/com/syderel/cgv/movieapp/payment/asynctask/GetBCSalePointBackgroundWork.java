/*
 * Builds the request that asks for BC card sale-point information for the current booking. The
 * booking is described by the user's id, ssn and name, the ticket's theater, screen, date,
 * showing, movie and reservation number, the credit-card amount and the ticket count. It also
 * carries the card number and expiry date given to the constructor.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.BCSalePointDTO;

public class GetBCSalePointBackgroundWork extends HttpBackgroundWork<BCSalePointDTO> {

	private Ticket ticket;
	private int creditCardPaymentPrice;
	private String cardNumber;
	private String creditCardExpireDate;

	public GetBCSalePointBackgroundWork(Ticket ticket,
										int creditCardPaymentPrice, String cardNumber, String creditCardExpireDate) {
		super(BCSalePointDTO.class);

		this.ticket = ticket;
		this.creditCardPaymentPrice = creditCardPaymentPrice;
		this.cardNumber = cardNumber;
		this.creditCardExpireDate = creditCardExpireDate;
	}

	@Override
	protected String buildUrl() {
		// All values except the id and ssn are URL-encoded. The ticket quantity comes from
		// getTicketPrices().getTotalCount(), and the card number and expiry date are sent as
		// passed in.
		return new HttpUrlBuilder.Builder("/ws3/payment.asmx/GetBCSalePoint")
			.addId()
			.addSsn()
			.addEncodingValue("userName", CommonDatas.getInstance().getUserName())
			.addEncodingValue("theaterCd", ticket.getTheater().getCode())
			.addEncodingValue("screenCd", ticket.getScreen().getCode())
			.addEncodingValue("playYmd", ticket.getScreenTime().getPlayDate())
			.addEncodingValue("playNum", ticket.getScreenTime().getTimeCode())
			.addEncodingValue("movieCd", ticket.getMovie().getCode())
			.addEncodingValue("creditCardPayAmount", String.valueOf(creditCardPaymentPrice))
			.addEncodingValue("ticketQuantity", String.valueOf(ticket.getTicketPrices().getTotalCount()))
			.addEncodingValue("reserveNo", ticket.getReservNo())
			.addEncodingValue("cardNumber", cardNumber)
			.addEncodingValue("creditCardExpireDate", creditCardExpireDate)
			.build();
	}

}
