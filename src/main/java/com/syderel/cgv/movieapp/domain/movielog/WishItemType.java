/*
 * Sorts a wish-list movie into one of four states, each with a fixed int code from 0 to 3, by
 * checking the reservation flag first and then the open date.
 */
package com.syderel.cgv.movieapp.domain.movielog;

import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;

public enum WishItemType {
	CAN_RESERV(0),
	SCHEDULED_MOVIE(1), 
	NOT_SCHEDULED_MOVIE(2),
	CLOSE_SCREEN(3);

	private int type;

	private WishItemType(int value){
		this.type = value;
	}


	public int getType() {
		return type;
	}
	
	/**
	 * Both arguments must be non-null, because openDate is trimmed and canReserve is compared
	 * before any null check. A "Y" flag returns CAN_RESERV whatever the date is.
	 */
	public static WishItemType getType(String canReserve, String openDate) {
		openDate = openDate.trim();
		
		if (canReserve.equals("Y")) {
			return CAN_RESERV;
		} else if (!StringUtil.isNullOrEmpty(openDate)) {
			if (DateUtil.getDDay(openDate) > 0) {
				return SCHEDULED_MOVIE;
			} else if (openDate.substring(openDate.length() - 2).equals("00")) {
				return NOT_SCHEDULED_MOVIE;
			}
		}
		
		return CLOSE_SCREEN;
	}
	
}
