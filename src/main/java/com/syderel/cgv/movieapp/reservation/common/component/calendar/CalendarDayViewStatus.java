/*
 * Three display states a calendar day cell can take.
 */
package com.syderel.cgv.movieapp.reservation.common.component.calendar;

public enum CalendarDayViewStatus {
	SELECTED, SELECTABLE, UNSELECTABLE;
}
