/*
 * Turns one theater-notice response into a TheaterNotice keyed by notice type: the first notice
 * becomes NORMAL, the second THEATER and the third EMERGENCY, along with the theater code.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import com.syderel.cgv.movieapp.domain.reservation.TheaterNotice;
import com.syderel.cgv.movieapp.domain.reservation.TheaterNoticeType;

public class GetTheaterNoticeDTOConverter {

	private GetTheaterNoticeDTO dto;

	public GetTheaterNoticeDTOConverter(GetTheaterNoticeDTO dto) {
		this.dto = dto;
	}

	public TheaterNotice getTheaterNotice() {
		TheaterNotice theaterNotice = new TheaterNotice();

		// Requires dto.getNotice() to be non-null, or these calls throw.
		theaterNotice.put(TheaterNoticeType.NORMAL, dto.getNotice().getFirstNotice());
		theaterNotice.put(TheaterNoticeType.THEATER, dto.getNotice().getSecondNotice());
		theaterNotice.put(TheaterNoticeType.EMERGENCY, dto.getNotice().getThirdNotice());
		theaterNotice.setTheaterCode(dto.getNotice().getTheaterCode());

		return theaterNotice;
	}

}
