/*
 * Pairs one ticket grade with one seat rating and builds a combined code from their two codes,
 * with the grade's code first.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;

public class TicketType extends CGVMovieAppModel {

	private TicketGrade ticketGrade;
	private SeatRating seatRating;
	
	public TicketType ( TicketGrade ticketGrade, SeatRating seatRating ) {
		this.ticketGrade = ticketGrade;
		this.seatRating = seatRating;
	}
	
	public TicketGrade getTicketGrade() {
		return this.ticketGrade;
	}
	
	public SeatRating getSeatRating() {
		return this.seatRating;
	}
	
	/**
	 * Concatenates grade code then rating code; a null grade or rating throws
	 * NullPointerException.
	 */
	public String inherentCode() {
		return ticketGrade.code + seatRating.code;
	}
	
	@Override
	public int hashCode() {
		// Converts the same concatenation through CommonUtil.parseInt, so tickets with equal
		// combined codes share a hash.
		return CommonUtil.parseInt( ticketGrade.code + seatRating.code );
	}

}
