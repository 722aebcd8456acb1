/*
 * Contract for one screen's showtime list: screen-level text, plus per-index getters for each
 * showtime's times, seat counts, status icon, event label and booking state. Every int index
 * refers to the same position, from 0 to getTimeCount() minus 1, as CommonSeatCard reads them.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;

/**
 * 영화 상영 시간표 아이템 - Grid View(Seat Time Card 영역)
 */
public interface MovieTimeTableItemViewModel extends ViewModel {
	// Seat Time Card
	int getTimeCount();
	String getTimeText(int index);
	// Seat Info Card
	String getMovieTypeText();
	String getScreenNameText();


	// Etc
	Boolean isEvent(int index);
	int getEventColor(int index);
	String getEventText(int index);
	boolean isReadyReservation(int index);
	boolean isEndReservation(int index);
	boolean isSoldOutReservation(int index);
	String getScreenSeatCountText();
	String getRemainSeatCountText(int index);
	String getSeatCapacityText(int index);
	String getMovieExitTimeText(int index);
	int getTimeStatusImage(int index);
	int getTimeStatusWidth(int index);
	int getTimeStatusHeight(int index);

	int getRemainSeatPercent(int index);

	String getTheaterName(int index);
	String getTheaterCode(int index);
	ScreenTime getSchedule(int index);

	String getRatingName();
	String getPoster();
	/**
	 * The only setter; CommonSeatCard shows its bottom line only when this flag is true.
	 */
	void setLastChild(boolean isLast);
	boolean isLastChild();
}
