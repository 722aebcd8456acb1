/*
 * Queries the 4DX card data for the current showing. preHttpTransaction sends the member
 * parameters and the ticket's theater, date, screen, start time, time code, head count,
 * reservation number, movie code and order total.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.Get4DXRedCardDTO;

@HttpUrlPath( path = "/ws3/payment.asmx/Get4DXRedCard" )
public class RequestGet4DXRedCardBackgroundWork extends HttpBackgroundWork<Get4DXRedCardDTO> {
	
	/**
	 * Only read, to fill the request parameters.
	 */
	private Ticket ticket;
	
	public RequestGet4DXRedCardBackgroundWork( Ticket itk ) {
		super( Get4DXRedCardDTO.class );
		ticket = itk;
	}
	
	@Override
	protected void preHttpTransaction() {
		// The base preparation runs before the member parameters and ticket fields are added.
		super.preHttpTransaction();
		
		addMemberParam();
		
		// Unlike the other tasks here, these values go through addParam instead of
		// addEncodingParam, and each string falls back to "" through NullOrEmptyToString.
		addParam( "TheaterCD", StringUtil.NullOrEmptyToString( ticket.getTheater().getCode(), ""));
		addParam( "playYMD", StringUtil.NullOrEmptyToString( ticket.getScreenTime().getPlayDate(), "") );
		addParam( "screenCd", StringUtil.NullOrEmptyToString( ticket.getScreen().getCode(), "") );
		addParam( "playHM", StringUtil.NullOrEmptyToString( ticket.getScreenTime().getPlayStartTime(), "") );
		addParam( "playNum", StringUtil.NullOrEmptyToString( ticket.getScreenTime().getTimeCode(), "") );
		// Head count and order total are numbers, so they are converted with String.valueOf
		// instead of being defaulted.
		addParam( "ticketQuantity", String.valueOf(ticket.getPrices().getTotalCount()) );
		addParam( "reserveNo", StringUtil.NullOrEmptyToString(ticket.getReservNo(), "") );
		addParam( "movieCd", StringUtil.NullOrEmptyToString( ticket.getMovie().getCode(), "") );
		addParam( "totalAmount", String.valueOf(ticket.getOrders().getTotalPrice()) );
		
	}

}
