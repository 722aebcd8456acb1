/*
 * Maps a point string from a rating reply to one of four states, each holding that point and a
 * Korean prompt, and tells whether the state still asks the user to rate.
 */
package com.syderel.cgv.movieapp.dto.movielog;

public enum EggType {
    NONE("-1", "평가해주세요"),
    NONE_RE("0", "다시 평가해주세요"),
    BAD("1", "별로예요"),
    GOOD("2", "좋았어요")
    ;
	
	public String point;
	public String message;
	EggType(String point, String message) {
		this.point = point;
		this.message = message;
	}
	
	/**
	 * Non-integers, null included, give NONE; "2" and "1" give GOOD and BAD; any other integer,
	 * such as "0", "3" or "02", gives NONE_RE.
	 */
	public static EggType getType(String point) {
		if(isNotEvaluated(point)) {
			return NONE;
		}
		if(point.equals("2")){
			return GOOD;
		}else if(point.equals("1")) {
			return BAD;
		}else {
			return NONE_RE;
		}
	}
	public static boolean isTargetForWriting(String point) {
		return isTargetForWriting(getType(point));
	}
	
	private static boolean isNotEvaluated(String point) {
		try {
			Integer.parseInt(point);
			return false;
		}catch(NumberFormatException e){
			return true;
		}
	}
	
	public static boolean isTargetForWriting(EggType type) {
		return type == EggType.NONE || type == EggType.NONE_RE;
	}
	
}
