/*
 * Returns fixed header tab labels, filling each format with the count 10, and always reports tab 0
 * as current.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

public class TheaterTimeTableHeaderViewModelImpl implements TheaterTimeTableHeaderViewModel {

	private String[] tabTextFormat = {"자주가는CGV(%d)", "가까운CGV(%d)", "지역별(%d)"};

	@Override
	public String getTabText(int index) {
		return String.format(tabTextFormat[index], 10);
	}

	@Override
	public int getCurrentTabIndex() {
		return 0;
	}
}
