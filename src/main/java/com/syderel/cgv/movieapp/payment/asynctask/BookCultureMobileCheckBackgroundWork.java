/*
 * Checks a mobile book-culture card balance over HTTP. buildUrl puts the member id and ssn in the
 * query, along with the user name, screening details from the ticket and the card credentials.
 * After the transaction completes, the card number and password are put into the response header
 * map. Whoever reads the response can then see which card was checked.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.BookCultureMobileDTO;

public class BookCultureMobileCheckBackgroundWork extends HttpBackgroundWork<BookCultureMobileDTO> {

	private String bookCardNumber;
	private String password;
	
	private Ticket ticket;
	
	/**
	 * The ticket must already hold theater, screen, screen time and movie, because buildUrl
	 * dereferences each of them.
	 */
	public BookCultureMobileCheckBackgroundWork(Ticket ticket, String bookcultureMobileCardNumber, String bookcultureMobileCardPassword) {
		super(BookCultureMobileDTO.class);
		this.ticket = ticket;
		this.bookCardNumber = bookcultureMobileCardNumber;
		this.password = bookcultureMobileCardPassword;
		
	}
	
	
	

	

    @Override
    protected void onCompleteHttpTransation(HttpTransactionExecutor executor, HttpResponseData<BookCultureMobileDTO> data) {
        // Runs the base completion handling first, so the two extra entries are added to the
        // response after the base class has processed it.
        super.onCompleteHttpTransation(executor, data);
        
        // Stores the entries under "Number" and "Password"; the header map returned here must be
        // mutable.
        data.getResponseHeaderMap().put("Number", this.bookCardNumber);
        data.getResponseHeaderMap().put("Password", this.password);
    }

	@Override
	protected String buildUrl() {
		// Each value comes from the ticket, the CommonDatas user, or the credentials passed in. A
		// null theater, screen, screen time or movie throws NullPointerException here.
		return new HttpUrlBuilder.Builder("/ws3/payment.asmx/GetBookCulturePoint")
		                         .addId()
		                         .addSsn()
		                         .addEncodingValue("userName", CommonDatas.getInstance().getUserName())
		                         .addEncodingValue("theaterCd", ticket.getTheater().getCode())
		                         .addEncodingValue("screenCd", ticket.getScreen().getCode())
		                         .addEncodingValue("playYmd", ticket.getScreenTime().getPlayDate())
		                         .addEncodingValue("playNum", ticket.getScreenTime().getPlayTimeCode())
		                         .addEncodingValue("movieCd", ticket.getMovie().getCode())
		                         .addEncodingValue("bookCardNo", bookCardNumber)
		                         .addEncodingValue("password", password)
		                         .addEncodingValue("reserveNo", ticket.getReservNo())
		                         .build();
	}
}
