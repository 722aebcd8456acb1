/*
 * Cancels the seat registration for a ticket's reservation through the reserve service's
 * CancelRegSeat endpoint. buildBodyParams() carries an auth key, the reservation number, and the
 * theater, play date, screen and play number that identify the screening. The reply maps to the
 * generic ResponseDTO.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.ResponseDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/reserve.asmx/CancelRegSeat")
public class CancelSeatBackgroundWork extends HttpBackgroundWork<ResponseDTO> {

	private Ticket ticket ;

	public CancelSeatBackgroundWork(final Ticket ticket) {
		super(ResponseDTO.class, null);
		this.ticket = ticket ;
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> bodyParams = new LinkedMultiValueMap<String, String>();
		// The auth key is a fixed literal sent with every cancel request, and the field names,
		// including the mixed-case PlayYMD, ScreenCd and PlayNum, are sent exactly as written.
		bodyParams.add("cgvAuthKey",  "CGV_AUTH_KEY_PLACEHOLDER");
		bodyParams.add("reserveNo",   ticket.getReservNo()) ;
		bodyParams.add("theaterCd",   ticket.getTheater().getCode()) ;
		bodyParams.add("PlayYMD",     ticket.getScreenTime().getPlayDate()) ;
		bodyParams.add("ScreenCd",    ticket.getScreen().getCode()) ;
		bodyParams.add("PlayNum",     ticket.getScreenTime().getTimeCode()) ;
		return bodyParams ;
	}

}
