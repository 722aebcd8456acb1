/*
 * Checks seat selection for two CINEdChef theaters by configuring the inherited special-theater
 * head-count check. That setup registers the two theater codes, a CINEdChef-specific head-count
 * failure result and the allowed counts 2, 4, 6 and 8. validate runs the inherited check only when
 * the selected screen is rated CDC and returns SUCCESS for any other screen. The two onInit hooks
 * only fill in the validators handed to them.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SpecialTheaterCode;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

/**
 * 씨네드쉐프 극장의 좌석 선택 유효성을 정의한다.
 */
public class CinedChefTheaterValidator 		
			extends 		SpecialTheaterHeadCountValidator {
	
	/**
	 * 
	 * @param theater :CGV 극장 정보
	 * @param screen :선택된 상영관 정보
	 * @param ticketPrices :티켓 가격 정보
	 */
	public CinedChefTheaterValidator( final Theater theater,
							  		  final Screen   screen,
							  		  final TicketPrices  ticketPrices ) {
		// Hands all three arguments up unchanged; the class adds no fields of its own.
		super( theater, screen, ticketPrices );
	}
	
	/*
	 * @see com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.SpecialTheaterValidator#onInitSpecialTheaterValidator(com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.SpecialTheaterValidator)
	 */
	@Override
	protected void onInitSpecialTheaterValidator( final SpecialTheaterValidator specialTheaterValidator 
	) {
		// Unlike the premium theater variant, no fail result is set for the theater-code check
		// here.
		specialTheaterValidator.add( SpecialTheaterCode.압구정CINEdChef );
		specialTheaterValidator.add( SpecialTheaterCode.센텀시티CINEdChef );
	}
	
	/*
	 * @see com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.SpecialTheaterHeadCountValidator#onInitHeadCountValidator(com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.HeadCountValidator)
	 */
	@Override
	protected void onInitHeadCountValidator( HeadCountValidator headCountValidator 
	) {
		headCountValidator.setFailResult( ValidatorResult.HEAD_COUNT_ERROR_CINEDCHEF );
		headCountValidator.add( 2
								,4
								,6
								,8
							  );
	}
	
	/*
	 * @see com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.SpecialTheaterHeadCountValidator#validate(java.lang.Object[])
	 */
	@Override
	public ValidatorResult validate( Object ...objects ) {
		ValidatorResult validatorResult = ValidatorResult.SUCCESS;
		
		// The constant is the receiver, so a null rating gives false and SUCCESS instead of an
		// exception.
		if ( ScreenRating.CDC.equals( this.getScreen().getRating() ) ) {
			validatorResult = super.validate( objects );
		}
		
		return validatorResult;
	}
	
}
