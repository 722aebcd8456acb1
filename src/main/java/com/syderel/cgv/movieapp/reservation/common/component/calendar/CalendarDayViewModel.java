/*
 * Everything one day cell needs to draw itself: label texts, packed colour ints, typeface style,
 * selected background visibility and tap state, plus setters for selection and skin.
 */
package com.syderel.cgv.movieapp.reservation.common.component.calendar;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface CalendarDayViewModel extends ViewModel {
	String getDayOfWeekText();

	String getDayText();

	int getDayOfWeekTextColor();

	int getDayTextColor();

	boolean isPlayday();

	boolean isClickable();

	int getDayTypeface();

	int getSelectedDayImageVisibility();

	boolean isSelect();

	void setSelect(boolean isSelect);

	void setIsWhiteSkin(boolean isWhiteSkin);

}
