/*
 * Contract for a schedule tab: selected state, underline visibility, label, typeface type and text
 * color.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface TheaterScheduleTabItemViewModel extends ViewModel {

	/**
	 * Sets the state read back by isSelected.
	 */
	void setSelect(boolean isSelect);
	boolean isSelected();

	boolean isVisibleUnderline();

	String getTabString();

	int getTypeFaceType();
	int getTabTextColor();
}
