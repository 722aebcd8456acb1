/*
 * Model for the calendar strip: a list of day models with title texts and the selected index, plus
 * skin and theater flags that shape each day model.
 */
package com.syderel.cgv.movieapp.reservation.common.component.calendar;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface CalendarViewModel extends ViewModels<CalendarDayViewModel> {
	String getTitleDate();

	String getTitleToday();

	int getSelectedIndex();

	boolean isSetTheater();

	void setSelectIndex(int selectIndex);

	boolean isWhiteSkin();

	void setWhiteSkin(boolean isWhiteSkin);

	void setTheater(boolean isSetTheater);
}
