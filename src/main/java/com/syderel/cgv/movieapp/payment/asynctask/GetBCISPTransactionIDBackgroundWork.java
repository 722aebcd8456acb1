/*
 * Builds the request for a BC card ISP certificate transaction ID for the current reservation. The
 * constructor turns the discount flag into the string "1" or "0" and keeps the payment price,
 * discount type and discounted ticket count. buildUrl() combines these with the user id, the
 * reservation number, the theater code, fixed constant values and two app-scheme return URLs.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.BCISPTransactionIDDTO;

public class GetBCISPTransactionIDBackgroundWork extends
		HttpBackgroundWork<BCISPTransactionIDDTO> {

	private Ticket ticket;
	private int creditCardPaymentPrice;
	private String isDiscounted;
	private String disCountType;
	private int discountTicketNumber;

	public GetBCISPTransactionIDBackgroundWork(Ticket ticket,
											   int creditCardPaymentPrice, boolean isDiscounted,
											   String disCountType, int discountTicketNumber) {
		super(BCISPTransactionIDDTO.class);

		this.ticket = ticket;
		this.creditCardPaymentPrice = creditCardPaymentPrice;
		// The server receives the discount flag as "1" for true and "0" for false, not as a
		// boolean literal.
		if(isDiscounted){
			this.isDiscounted = "1";
		}else{
			this.isDiscounted = "0";
		}
		this.disCountType = disCountType;
		this.discountTicketNumber = discountTicketNumber;
	}

	@Override
	protected String buildUrl() {
		// The success and cancel URLs differ only in their result flag and are added with
		// addValue, unencoded. Price, discount values and ticket count are URL-encoded as strings.
		return new HttpUrlBuilder.Builder("/ws3/payment.asmx/ISPCertificate_BC")
			.addId()
			.addValue("WAPUrl", "cjcgv://cgv?result=true&pageId=APP")
			.addEncodingValue("Price", String.valueOf(creditCardPaymentPrice))
			.addValue("CancelUrl", "cjcgv://cgv?result=false&pageId=APP")
			.addEncodingValue("GoodName", "CGV")
			.addEncodingValue("ReserveNum", ticket.getReservNo())
			.addEncodingValue("Tcode", "SKT")
			.addEncodingValue("DisCountYN", isDiscounted)
			.addEncodingValue("DisCountType", disCountType)
			.addEncodingValue("DisCountTicketCnt", String.valueOf(discountTicketNumber))
			.addEncodingValue("TheaterCd", ticket.getTheater().getCode())
			.build();
	}

}
