/*
 * Calendar model over a PlayDays list, holding the selected index (starting at -1) and the skin
 * and theater flags. Day models are built on demand in get, so changes to flags or selection show
 * up in the next get, not in models handed out earlier. Both title texts come from the selected
 * day, or from the first day when none is selected.
 */
package com.syderel.cgv.movieapp.reservation.common.component.calendar;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.reservation.PlayDays;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarViewModelImpl extends ArrayListViewModels<CalendarDayViewModel> implements CalendarViewModel {
	final String TAG = CalendarViewModelImpl.class.getSimpleName();

	private PlayDays playDays;
	private int selectedIndex;
	private boolean isWhiteSkin;
	/**
	 * Defaults to true, so callers that never call setTheater, such as CalendarFragment, get
	 * tappable days with showings.
	 */
	private boolean isSetTheater = true;

	public CalendarViewModelImpl(PlayDays playDays) {
		this.playDays = playDays;
		this.selectedIndex = -1;
	}

	@Override
	public int count() {
		return playDays.count();
	}

	@Override
	public CalendarDayViewModel get(int index) {
		// selectedIndex == index marks exactly one day as selected, or none while the index is -1.
		return new CalendarDayViewModelImpl(playDays.get(index), selectedIndex == index, this.isWhiteSkin, isSetTheater);
	}

	public String getTitleDate() {
		int index = (selectedIndex < 0)? 0 : selectedIndex;
		// An empty list falls back to the current time; a negative index is read as 0.
		return playDays.isEmpty() ? getTodaysDate(Calendar.getInstance().getTime()) : getTodaysDate(playDays.get(index).getDate());
	}

	public String getTitleToday() {
		String titleToday = "";

		int index = (selectedIndex < 0)? 0 : selectedIndex;

		String todayString = "오늘";
		String tomorrowString = "내일";

		// 오전 6시 이전에는 표시하지 않음
		if(Integer.parseInt(new SimpleDateFormat("HH", Locale.KOREA).format(new Date())) < 6){
			return "";
		} else if(playDays != null && playDays.get(index) != null){
			if(playDays.get(index).isToday()){
				return todayString;
			} else if(playDays.get(index).isTomorrow()){
				return tomorrowString;
			}
		}

		// Reached when the day is neither today nor tomorrow, giving an empty label.
		return titleToday;
	}

	private String getTodaysDate(Date date) {
		// Uses the device's default locale, so the weekday name follows it, unlike the hour check
		// above, which formats with Locale.KOREA.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.M.d (E)");
		return sdf.format(date);
	}

	public int getSelectedIndex() {
		return this.selectedIndex;
	}

	public boolean isSetTheater() {
		return isSetTheater;
	}

	public void setSelectIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public boolean isWhiteSkin() {
		return isWhiteSkin;
	}

	public void setWhiteSkin(boolean isWhiteSkin) {
		this.isWhiteSkin = isWhiteSkin;
	}

	public void setTheater(boolean isSetTheater) {
		this.isSetTheater = isSetTheater;
	}

}
