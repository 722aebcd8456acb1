/*
 * Maps a screen-type code string to one of three constants whose codes equal their own names.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

/**
 * 20. KidsScreenType - 어린이관 스크린타입(스크린표시타입)<br>
 * 
 * 
 */
public enum KidsScreenType {
	KIDS("KIDS"),
	ADULT("ADULT"),
	NORMAL("NORMAL"),
	;
	
	private KidsScreenType(String code) {
		this.code = code;
	}
	
	public final String code;
	
	/**
	 * Matches ignoring case, so "kids" gives KIDS; an unmatched or null code returns null rather
	 * than a default constant.
	 */
	public static KidsScreenType from(String code) {
		for (KidsScreenType type : values()) {
			if (type.code.equalsIgnoreCase(code)) {
				return type;
			}
		}
		return null;
	}

}
