package com.syderel.cgv.movieapp.domain.reservation.seatselection;

/**
 * 9. 입장구 (Gate - DirectionCode)
 * 
 * 
 */
public enum GateDirection {
	/** 00 - DirectionCode - 미지정 */
	NOTHING(GateDirection.CODE_NOTHING),
	
	/** 01 - DirectionCode - 우측 후방 */
	BACK_RIGHT(GateDirection.CODE_BACK_RIGHT),
	
	/** 02 - DirectionCode - 좌측 후방 */
	BACK_LEFT(GateDirection.CODE_BACK_LEFT),
	
	/** 03 - DirectionCode - 우측 전방 */
	FRONT_RIGHT(GateDirection.CODE_FRONT_RIGHT),
	
	/** 04 - DirectionCode - 좌측 전방 */
	FRONT_LEFT(GateDirection.CODE_FRONT_LEFT),
	
	/** 05 - DirectionCode - 중앙 우측 */
	CENTER_RIGHT(GateDirection.CODE_CENTER_RIGHT),
	
	/** 06 - DirectionCode - 중앙 좌측 */
	CENTER_LEFT(GateDirection.CODE_CENTER_LEFT),
	/**
	 * Codes are two-digit strings, and from() matches them exactly, so "1" does not find
	 * BACK_RIGHT.
	 */
	;
	
	/** 코드값 : 00 - DirectionCode - 미지정 */
	private static final String CODE_NOTHING = "00";
	
	/** 코드값 : 01 - DirectionCode - 우측 후방 */
	private static final String CODE_BACK_RIGHT = "01";
	
	/** 코드값 : 02 - DirectionCode - 좌측 후방 */
	private static final String CODE_BACK_LEFT = "02";
	
	/** 코드값 : 03 - DirectionCode - 우측 전방 */
	private static final String CODE_FRONT_RIGHT = "03";
	
	/** 코드값 : 04 - DirectionCode - 좌측 전방 */
	private static final String CODE_FRONT_LEFT = "04";
	
	/** 코드값 : 05 - DirectionCode - 중앙 우측 */
	private static final String CODE_CENTER_RIGHT = "05";
	
	/** 코드값 : 06 - DirectionCode - 중앙 좌측 */
	private static final String CODE_CENTER_LEFT = "06";
	

	/**
	 * 1.1. 입장구 : 입장구 코드 생성자 (각 입장구 코드값)
	 *
	 * @param code - 입장구 코드값
	 */
	GateDirection(String code) {
		this.code = code;
	}
	
	/**
	 * 1.2. 입장구 : 입장구 코드값 인스턴스
	 */
	public final String code;
	
	/**
	 * 1.3. 입장구 : 코드값으로 Enum 찾기 (없으면 NOTHING)
	 *
	 * @param code
	 * @return found
	 */
	public static GateDirection from(String code) {
		// Unmatched or null codes fall back to NOTHING, so callers always get a constant and never
		// null.
		GateDirection found = NOTHING;
		
		for (GateDirection item : values()) { // values() 메서드는 해당 객체의 모든 아이템을 배열로 반환함
			// item.code is never null, so calling equals on it also works when the argument is
			// null.
			if (item.code.equals(code)) { // 코드값이 일치하는 아이템을 찾으면 저장 후 탈출
				found = item;
				break;
			}
		}
		return found;
	}

}
