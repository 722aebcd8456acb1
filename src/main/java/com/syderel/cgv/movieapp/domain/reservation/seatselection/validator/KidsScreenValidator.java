package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

/**
 * 키즈 상영관 극장의 좌석 선택 유효성을 정의한다.
 */
public class KidsScreenValidator implements Validator {
	
	/**
	 * Accepts every selection. The arguments are ignored and SUCCESS is returned.
	 */
	@Override
	public ValidatorResult validate(Object... args) {
		
		ValidatorResult validatorResult = ValidatorResult.SUCCESS;
		
		return validatorResult;
	}

}
