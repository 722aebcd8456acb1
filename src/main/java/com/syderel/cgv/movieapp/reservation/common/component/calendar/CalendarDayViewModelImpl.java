/*
 * Derives a day cell's look from one PlayDay and three flags: selected, white skin and theater
 * set. Each colour getter checks the theater flag first, then selection, then whether the day has
 * showings, and parses a hex string with Color.parseColor. Clickability follows the same
 * theater-then-showings rule, while typeface and selected background depend only on the selected
 * flag. Selection and skin can change after construction, but CalendarViewModelImpl builds a new
 * instance for each cell on every get.
 */
package com.syderel.cgv.movieapp.reservation.common.component.calendar;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import com.syderel.cgv.movieapp.domain.reservation.PlayDay;

public class CalendarDayViewModelImpl implements CalendarDayViewModel {
	final String TAG = CalendarDayViewModelImpl.class.getSimpleName();

	private PlayDay playDay;
	private boolean isSelect;
	private boolean isWhiteSkin;
	private boolean isSetTheater;

	public CalendarDayViewModelImpl(PlayDay playDay, boolean isSelect, boolean isWhiteSkin, boolean isSetTheater) {
		this.playDay = playDay;
		this.isSelect = isSelect;
		this.isWhiteSkin = isWhiteSkin;
		this.isSetTheater = isSetTheater;
	}

	public String getDayOfWeekText() {
		return playDay.getDayOfWeekString();
	}

	public String getDayText() {
		return playDay.getDayString();
	}

	/**
	 * Precedence: an unset theater wins over everything, so even a selected day gets grayString.
	 * Example with theater set and not selected: a Sunday with showings gives playString, a
	 * Saturday gives rwString, any other day with showings depends on skin, and a day without
	 * showings gives grayString.
	 */
	public int getDayOfWeekTextColor() {
		String playString = "#FFFB4357";
		String rwString = "#FF4A90E2";
		String dayOfWeekElseString= "#FFD9D9D9";
		String grayString= "#FFACACAC";


		String highlightString = playString;

		if (!isSetTheater) {
			if (isWhiteSkin)
				return Color.parseColor(grayString);
			else
				return Color.parseColor(grayString);
		}

		if (isSelect) {
			if (playDay.isPlay())
				return Color.parseColor(highlightString);
			else
				return Color.parseColor(highlightString);
		} else {
			if (playDay.isPlay()) {

				if (playDay.isSunday()) {
					return Color.parseColor(playString);
				} else if (playDay.isSaturday()) {
					return Color.parseColor(rwString);
				} else {
					if (isWhiteSkin) {
						return Color.parseColor("#FF666666");
					} else {
						return Color.parseColor(dayOfWeekElseString);
					}
				}


			} else {
				if (isWhiteSkin) {
					return Color.parseColor(grayString);
				} else {
					return Color.parseColor(grayString);
				}
			}
		}
	}

	/**
	 * Same precedence as the day-of-week colour; a selected day with showings gets
	 * selectPlayString and a selected day without showings falls back to grayString.
	 */
	public 	int 	getDayTextColor(){

		String grayString= "#FFACACAC";
		String textString= "#FF020202";
		String selectString= "#FFFFFFFF";


		String selectPlayString = "#FFFFFFFF";
		if (!isSetTheater) {
			if (isWhiteSkin)
				return Color.parseColor(grayString);
			else
				return Color.parseColor(grayString);
		}

		if (isSelect) {
			if (playDay.isPlay())
				return Color.parseColor(selectPlayString);
			else
				return Color.parseColor(grayString);
		} else {
			if (playDay.isPlay()) {
				if (isWhiteSkin) {

					return Color.parseColor(textString);
				} else {

					return Color.parseColor(selectString);
				}
			} else {
				if (isWhiteSkin) {

					return Color.parseColor(grayString);
				} else {
					return Color.parseColor(grayString);
				}
			}
		}

	}

	public boolean isPlayday() {
		return playDay.isPlay();
	}

	/**
	 * Only a day with showings under a set theater can be tapped; CalendarDayView also dims cells
	 * that return false here.
	 */
	public boolean isClickable(){
		if (!isSetTheater) {
			return false;
		}

		return playDay.isPlay();
	}

	private int getSelectedDayTextColor() {

		return Color.parseColor("#ffffff");
	}

	public int getDayTypeface() {
		// Bold for the selected day, normal otherwise.
		return !(isSelect) ? Typeface.NORMAL : Typeface.BOLD;
	}

	public int getSelectedDayImageVisibility() {
		// CalendarDayView draws the selected background only for VISIBLE.
		return isSelect ? View.VISIBLE : View.GONE;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setIsWhiteSkin(boolean isWhiteSkin) {
		this.isWhiteSkin = isWhiteSkin;
	}

	public void setSelect(boolean isSelect){
		this.isSelect = isSelect;
	}
}
