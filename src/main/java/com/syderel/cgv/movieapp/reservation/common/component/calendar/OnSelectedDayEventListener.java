/*
 * Callback that receives the position of the day the user selected.
 */
package com.syderel.cgv.movieapp.reservation.common.component.calendar;

public interface OnSelectedDayEventListener {
	void onSelectedDay(int pos);
}
