/*
 * Backs the showtime card for one movie on one screen. The constructor asks the
 * MovieScreenTimeExtractor once for that pair's ScreenTimes, and every indexed getter reads the
 * schedule at that position. Screen-level values such as seat capacity, name and code come from
 * the Screen, and rating and poster come from the Movie. Only the last-child flag changes after
 * construction.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import android.content.Context;
import android.text.TextUtils;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTimes;
import com.syderel.cgv.movieapp.domain.reservation.theaterschedule.MovieScreenTimeExtractor;

import java.util.Locale;

public class MovieTimeTableItemViewModelImpl implements MovieTimeTableItemViewModel {

	private Context context;

	private Movie movie;
	private Screen screen;
	private ScreenTimes schedules;
	private boolean isLastChild;

	final String TAG = "MovieTimeTableItemViewModelImpl";

	public MovieTimeTableItemViewModelImpl(Movie movie, Screen screen, MovieScreenTimeExtractor extractor) {
		this.movie = movie;
		this.screen = screen;
		this.schedules = extractor.getScreenTimes(movie, screen);
	}

	@Override
	public String getMovieTypeText() {
		return screen.getMovieAttributeName();
	}

	@Override
	public String getScreenNameText() {
		return screen.getName();
	}


	@Override
	public String getScreenSeatCountText() {
		return String.valueOf(screen.getSeatCapacity());
	}

	@Override
	public String getMovieExitTimeText(int index) {
		// The end time is expected as HHmm digits: 2145 becomes ~21:45. A string shorter than two
		// characters throws StringIndexOutOfBoundsException.
		String movieEndTime = schedules.get(index).getPlayEndTime();
		return "~" + movieEndTime.substring(0, 2) + ":" + movieEndTime.substring(2);
	}

	@Override
	public int getTimeCount() {
		return schedules.count();
	}

	@Override
	public String getTimeText(int index) {
		// Uses the same split as the end time, without the tilde: 0930 becomes 09:30.
		String time = schedules.get(index).getPlayStartTime();
		return time.substring(0, 2) + ":" + time.substring(2);
	}

	@Override
	public int getTimeStatusImage(int index) {
		String playTimeCode = schedules.get(index).getPlayTimeCode();
		// Only codes 01 and 03 have icons; any other code, including null, yields 0, and the size
		// getters below follow the same rule.
		if("01".equals(playTimeCode))
			return R.drawable.ic_morning;
		else if("03".equals(playTimeCode))
			return R.drawable.night1;
		else
			return 0;
	}

	@Override
	public int getTimeStatusWidth(int index) {
		String playTimeCode = schedules.get(index).getPlayTimeCode();
		if("01".equals(playTimeCode))
			return 11;
		else if("03".equals(playTimeCode))
			return 8;
		else
			return 0;
	}

	@Override
	public int getTimeStatusHeight(int index) {
		String playTimeCode = schedules.get(index).getPlayTimeCode();
		if("01".equals(playTimeCode))
			return 11;
		else if("03".equals(playTimeCode))
			return 10;
		else
			return 0;
	}

	@Override
	public String getRemainSeatCountText(int index) {
		// Fixing the locale keeps the digit format independent of the device setting.
		return String.format(Locale.KOREA, "%d", schedules.get(index).getSeatRemainCount());
	}

	@Override
	public String getSeatCapacityText(int index) {
		return String.format(Locale.KOREA, "%d", schedules.get(index).getSeatCapacityCount());
	}

	@Override
	public boolean isReadyReservation(int index) {
		// True in two cases: the showtime is on sale while screen capacity and remaining count are
		// both 0, or it is not on sale with any remaining count other than 9999. Example: not on
		// sale with 12 left is ready, while not on sale with 9999 is handled by isEndReservation.
		return (schedules.get(index).isSale() && screen.getSeatCapacity() == 0 && schedules.get(index).getSeatRemainCount() == 0) || (!schedules.get(index).isSale() && schedules.get(index).getSeatRemainCount() != 9999);
	}

	@Override
	public boolean isEndReservation(int index) {
		// A remaining count of 9999 marks the end state whether or not the showtime is on sale.
		return schedules.get(index).getSeatRemainCount() == 9999;
	}

	@Override
	public boolean isSoldOutReservation(int index) {
		return schedules.get(index).getSeatRemainCount() == 0;
	}

	@Override
	public int getRemainSeatPercent(int index) {
		double seatRemainCount = schedules.get(index).getSeatRemainCount();
		// Divides by the screen capacity, not the showtime's own capacity count. With capacity 0
		// it divides the count by itself: 5 left gives 100, and 0 left gives 0/0, a NaN that the
		// int cast turns into 0.
		seatRemainCount = (seatRemainCount / (screen.getSeatCapacity() == 0 ? seatRemainCount : screen.getSeatCapacity()) * 100);
		return (int) seatRemainCount;
	}

	@Override
	public ScreenTime getSchedule(int index) {
		return schedules.get(index);
	}

	@Override
	public int getEventColor(int index) {
		String eventCode = schedules.get(index).getEventCode();
		// NO and S2 map to the same shape; any other code returns 0.
		if("NO".equals(eventCode))
			return R.drawable.shape_radius_color_18864b;
		else if("ES".equals(eventCode))
			return R.drawable.shape_radius_color_d4515f;
		else if("S2".equals(eventCode))
			return R.drawable.shape_radius_color_18864b;
		else
			return 0;
	}

	@Override
	public String getEventText(int index) {
		return schedules.get(index).getEventName();
	}

	@Override
	public Boolean isEvent(int index) {
		String eventText = getEventText(index);
		// An event label exists exactly when the event name is non-empty; null counts as empty.
		return !TextUtils.isEmpty(eventText);
	}

	@Override
	public String getRatingName() {
		return movie.getRatingName();
	}

	@Override
	public String getTheaterName(int index) {
		return schedules.get(index).getTheaterName();
	}

	@Override
	public String getTheaterCode(int index) {
		// The index is ignored, so every showtime reports the screen's code.
		return screen.getCode();
	}


	@Override
	public String getPoster() {
		return movie.getPoster();
	}

	@Override
	public boolean isLastChild() {
		return isLastChild;
	}

	@Override
	public void setLastChild(boolean lastChild) {
		// Set by the caller that knows the list order; it stays false until then.
		isLastChild = lastChild;
	}
}
