package com.syderel.cgv.movieapp.domain.reservation.seatselection;

import com.braroza.android.movieapp.R;

/**
 * 8. 상영등급 (Movie Rating)
 * 
 *
 */
public enum MovieRating {
	
	/** 01 - Movie Rating - 청소년 관람불가 */
	ADULT(MovieRating.CODE_ADULT),
	
	/** 02 - Movie Rating - 15세 관람가 */
	OVER_15(MovieRating.CODE_OVER_15),
	
	/** 03 - Movie Rating - 12세 관람가 */
	OVER_12(MovieRating.CODE_OVER_12),
	
	/** 04 - Movie Rating - 전체 관람가 */
	ALL(MovieRating.CODE_ALL),
	
	/** 99 - Movie Rating - 미정 (미분류) */
	UNKNOWN(MovieRating.CODE_UNKNOWN),
	
	/** 232 - Movie Rating - 청소년 관람불가 */
	ADULT2(MovieRating.CODE_ADULT2),

	;
	
	/** 코드값 : 01 - Movie Rating - 청소년 관람불가 */
	private static final String CODE_ADULT = "01";
	
	/** 코드값 : 02 - Movie Rating - 15세 관람가 */
	private static final String CODE_OVER_15 = "02";
	
	/** 코드값 : 03 - Movie Rating - 12세 관람가 */
	private static final String CODE_OVER_12 = "03";
	
	/** 코드값 : 04 - Movie Rating - 전체 관람가 */
	private static final String CODE_ALL = "04";
	
	/** 코드값 : 99 - Movie Rating - 미정 (미분류) */
	private static final String CODE_UNKNOWN = "99";
	
	/** 코드값 : 232 - Movie Rating - 청소년 관람불가 */
	private static final String CODE_ADULT2 = "232";
	

	/**
	 * 1.1. Movie Rating : M/R 코드 생성자 (각 상영등급 코드값)
	 * 
	 * @param code - Movie Rating 코드값
	 */
	MovieRating(String code) {
		this.code = code;
	}
	
	
	/**
	 * 1.2. Movie Rating : M/R 코드값 인스턴스
	 */
	public final String code;
	
	
	/**
	 * 1.3. Movie Rating : 코드값으로 Enum 찾기 (없으면 UNKNOWN)
	 * 
	 * @param code
	 * @return found
	 */
	public static MovieRating from(String code) {
		// Unmatched or null codes fall back to UNKNOWN. Matching is exact, so "1" does not find
		// ADULT, and ADULT2 needs the full "232".
		MovieRating found = UNKNOWN;
		
		for (MovieRating item : values()) { // values() 메서드는 해당 객체의 모든 아이템을 배열로 반환함
			if (item.code.equals(code)) { // 코드값이 일치하는 아이템을 찾으면 저장 후 탈출
				found = item;
				break;
			}
		}
		return found;
	}	
	

	/**
	 * 1.4. Movie Rating : 상영등급별 이미지 리소스 ID
	 * 
	 * @param rate
	 * @return drawable
	 */
	public static int getMovieRatingImage(MovieRating rate) {
		
		int drawable = -1; // 해당 없으면 -1
		
		// rate must not be null, because switching on a null enum throws NullPointerException.
		// Every current constant has a case, so -1 is left only for constants without one. ADULT
		// and ADULT2 share the age-19 image.
		switch (rate) {
			case ADULT: // 청소년 관람불가
			case ADULT2:
				drawable = R.drawable.ic_rating_age19;
				break;
			case ALL: // 전체관람가
				drawable = R.drawable.ic_rating_age_all;
				break;
			case OVER_15: // 15세 관람가
				drawable = R.drawable.ic_rating_age15;
				break;
			case OVER_12: // 12세 관람가
				drawable = R.drawable.ic_rating_age12;
				break;
			case UNKNOWN: // 미분류
				drawable = R.drawable.ic_rating_age_question;
				break;
			default:
				break;
		}
		return drawable;
	}
	
}
