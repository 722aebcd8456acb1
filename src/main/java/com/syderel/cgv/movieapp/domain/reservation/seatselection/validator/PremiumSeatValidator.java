/*
 * Checks a seat being picked against premium two-seat rules that depend on how many tickets are
 * still unassigned. The constructor fills the special theater set first, then builds a head-count
 * validator for the ticket prices and adds it to the inherited composite only for theaters outside
 * that set. validate runs the inherited checks on premium seats, then may replace their result
 * using the remaining count and whether the seat has neighbours in the seat map.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatMap;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SpecialTheaterCode;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

import java.util.HashSet;
import java.util.Set;

/**
 * 프리미움 좌석의 선택 유효성을 정의한다.
 * 특정 극장에 대한 헤드카운트 처리
 */
public class PremiumSeatValidator
			 extends 	ComplexValidator 
			 implements Validator {
	
	private Theater theater;
	private Screen screen;
	private Seats selectedSeats;
	private TicketPrices ticketPrices;
	private Set<SpecialTheaterCode> specialTheaterValueSet;
	private SeatMap seatMap;
	private HeadCountValidator headCountValidator;
	
	public PremiumSeatValidator( Theater theater,
								 Screen screen, 
								 Seats   selectedSeats,
								 TicketPrices ticketPrices,
								 SeatMap  seatMap
	) {
		
		this.theater									 		= theater;
		this.screen												= screen;
		this.selectedSeats										= selectedSeats;
		this.ticketPrices 										= ticketPrices;
		this.specialTheaterValueSet 							= new HashSet<SpecialTheaterCode>();
		this.seatMap 											= seatMap;

		// Must run before the head-count setup below, since allowUnlimitedHeadCount reads this
		// set.
		this.setSpecialTheaters();
		
		//HeadCountValidaotr 추가
		headCountValidator = new HeadCountValidator( this.ticketPrices );
		this.onInitHeadCountValidator( this.headCountValidator );
		// For the theater listed in setSpecialTheaters the validator is built but never joins the
		// composite.
		if ( !this.allowUnlimitedHeadCount() ) {
			this.add( headCountValidator );
		}
	}
	
	protected void onInitHeadCountValidator( HeadCountValidator headCountValidator ) {
		
		if ( !this.allowUnlimitedHeadCount() ) {
			headCountValidator.setFailResult( ValidatorResult.HEAD_COUNT_ERROR_PREMIUM );
			headCountValidator.add( 2
									,4
									,6
									,8
								  );
		}
	}
	
	/* (non-Javadoc)
	 * @see com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.Validator#validate(java.lang.Object[])
	 */
	@Override
	public ValidatorResult validate(Object... objects) {
		
		// The first argument must be the Seat being chosen; an empty call or an argument of
		// another type throws.
		Seat selectingSeat = (Seat)objects[0];
		ValidatorResult validatorResult = ValidatorResult.SUCCESS;
		
		if ( SeatRating.PRIMIUM.equals( selectingSeat.getRating() ) ) {
			
			validatorResult = super.validate( objects );

			// Remaining is total tickets minus seats already chosen; Java's % gives -1 for
			// negative odd values, so only a positive odd remainder enters here.
			if ( ( this.ticketPrices.getTotalCount() - this.selectedSeats.count() ) % 2 == 1 ) {
//				선택가능한 프리미움 좌석 수가 홀수이면 잔여석과 1인좌석 유무를 체크
				if ( ( this.ticketPrices.getTotalCount() - this.selectedSeats.count() ) < 2 ) {
					// Reached only when exactly one ticket remains; 3 tickets with 2 chosen leaves
					// 1, and outside the listed theater no seat counts as alone, giving
					// DOUBLE_SEAT_SELECT_ERROR_PREMIUM.
					if ( !checkSelectedAloneSeat( selectingSeat ) ) {
						validatorResult = ValidatorResult.DOUBLE_SEAT_SELECT_ERROR_PREMIUM;
					}
				}
			} else {
				// Even case, e.g. 4 tickets with 2 chosen: a neighbourless seat in the listed
				// theater replaces the inherited result with SINGLE_SEAT_SELECT_ERROR_PREMIUM.
				if ( checkSelectedAloneSeat( selectingSeat ) ) {
					validatorResult = ValidatorResult.SINGLE_SEAT_SELECT_ERROR_PREMIUM;
				}
			}
		}
		
		return validatorResult;
	}
	
	/**
	 * 프리미엄 2인 좌석 예약 가능 극장 목록 설정
	 */
	private void setSpecialTheaters() {
		this.specialTheaterValueSet.add( SpecialTheaterCode.이천 );
	}
	
	/**
	 * 2인 좌석 예약 가능 극장 선별
	 * 
	 * @return boolean
	 */
	private boolean allowUnlimitedHeadCount() {
		boolean isSpeicalTheater = false;
		
		//지정 프리미엄 2인 좌석 예약 가능 극장 목록을 돌며 해당 극장이 포함되어 있는지 체크
		for ( SpecialTheaterCode specialTheaterCode : this.specialTheaterValueSet ) {
			// A null theater never matches, so it is treated as not special.
			if ( this.theater != null && this.theater.getCode().equals( specialTheaterCode.code )  ) {
				isSpeicalTheater = true;
				break;
			}
		}
		
		return isSpeicalTheater;
	}
	
	/**
	 * 1인좌석 예약 여부 확인
	 * 
	 * @param selectingSeat
	 * @return boolean
	 */
	private boolean checkSelectedAloneSeat( Seat selectingSeat ) {
		if ( this.allowUnlimitedHeadCount() ) {
			Seat leftSeat = this.seatMap.getLeftSeat( selectingSeat );
			Seat rightSeat = this.seatMap.getRightSeat( selectingSeat );
			
			// Alone means the seat map returns null for both neighbours; outside the listed
			// theater this method always returns false.
			if ( leftSeat == null && rightSeat == null ) {
				return true;
			}
		}
		
		return false;
	}
	
}
