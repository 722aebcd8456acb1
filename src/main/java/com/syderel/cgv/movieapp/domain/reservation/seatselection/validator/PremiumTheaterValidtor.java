/*
 * Checks seat selection on premium-rated screens through the inherited special-theater head-count
 * check. That check is configured with three theater codes and the allowed head counts 2, 4, 6 and
 * 8 under a premium failure result. Screens with any other rating return SUCCESS without running
 * it.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SpecialTheaterCode;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

/**
 * 프리미엄 극장의 좌석 선택 유효성을 정의한다.
 */
public class PremiumTheaterValidtor 
			extends 		SpecialTheaterHeadCountValidator
			implements		Validator {

	public PremiumTheaterValidtor( final Theater theater,
								   final Screen   screen,
							  	   final TicketPrices  ticketPrices ) {
		super( theater, screen, ticketPrices );
	}
	
	
	/**
	 * @see com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.SpecialTheaterValidator#onInitSpecialTheaterValidator(com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.SpecialTheaterValidator)
	 */
	@Override
	protected void onInitSpecialTheaterValidator( final SpecialTheaterValidator specialTheaterValidator 
	) {
		// The theater-code check gets SUCCESS as its fail result, so a failure from that validator
		// alone is reported as SUCCESS.
		specialTheaterValidator.setFailResult( ValidatorResult.SUCCESS );
		specialTheaterValidator.add( SpecialTheaterCode.여의도 );
		specialTheaterValidator.add( SpecialTheaterCode.신도림 );
		specialTheaterValidator.add( SpecialTheaterCode.춘천 );
	}
	
	/*
	 * @see com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.SpecialTheaterHeadCountValidator#onInitHeadCountValidator(com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.HeadCountValidator)
	 */
	@Override
	protected void onInitHeadCountValidator(HeadCountValidator headCountValidator) {
		headCountValidator.setFailResult( ValidatorResult.HEAD_COUNT_ERROR_PREMIUM );
		headCountValidator.add( 2
								,4
								,6
								,8
							  );
	}
	
	/*
	 * @see com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.Validator#validate(java.lang.Object[])
	 */
	@Override
	public ValidatorResult validate( Object... objects ) {
		
		// The cast throws if the first argument is not a Seat, and an empty call throws before any
		// check.
		Seat seat = (Seat)objects[0];
		ValidatorResult validatorResult = ValidatorResult.SUCCESS;
		
		// Calls equals on the rating itself, so a null rating throws NullPointerException rather
		// than falling through to SUCCESS.
		if ( this.getScreen().getRating().equals( ScreenRating.PREMIUM )	// 프리미엄 상영관
		   ) {	
			
			validatorResult = super.validate( objects );
		}
		
		return validatorResult;
	}

}
