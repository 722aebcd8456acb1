/*
 * Turns one screen and its list of show times into display values for one timetable row. Methods
 * that take a timeIndex read the ScreenTime at that position in schedules and format it: HHmm
 * strings become HH:mm, counts become decimal strings, and play time and event codes become
 * drawable ids and sizes. Screen-level text comes from screen, and the poster comes from movie.
 * One constructor resolves the movie and times through a ScreenTimeExtractor; the other takes them
 * as given. isLastChild is only a flag that the caller sets.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import android.text.TextUtils;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.movieschedule.ScreenTimeExtractor;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTimes;

import java.util.Locale;

public class TheaterTimeTableItemViewModelImpl implements MovieTimeTableItemViewModel {

    final String TAG = TheaterTimeTableItemViewModelImpl.class.getSimpleName();
    private Screen screen;
    private ScreenTimes schedules;
    private Movie movie;
    private boolean isLastChild;

    public TheaterTimeTableItemViewModelImpl(Screen screen, ScreenTimeExtractor screenTimeExtractor) {
        // The screen's movie code and attribute code are read before anything else, so screen must
        // not be null here.
        this.movie = screenTimeExtractor.getMovie(screen.getMovieCode(), screen.getMovieAttributeCode());
        this.screen = screen;
        this.schedules = screenTimeExtractor.getScreenTimes(screen);
    }

    public TheaterTimeTableItemViewModelImpl(Movie movie, Screen screen, ScreenTimes schedules) {
        this.movie = movie;
        this.screen = screen;
        this.schedules = schedules;
    }

    public String getMovieTypeText() {
        return screen.getMovieAttributeName();
    }

    public String getScreenNameText() {
        return screen.getName();
    }

    public String getScreenSeatCountText() {
        return String.valueOf(screen.getSeatCapacity());
    }

    /**
     * Expects an end time of at least two characters and splits it after the hour, so "2130" gives
     * "~21:30"; a shorter string makes substring throw.
     */
    public String getMovieExitTimeText(int timeIndex) {
        String playEndTime = schedules.get(timeIndex).getPlayEndTime();
        return "~" + playEndTime.substring(0, 2) + ":" + playEndTime.substring(2);
    }

    public int getTimeCount() {
        return this.schedules.count();
    }

    /**
     * Same split without the tilde: "0930" gives "09:30".
     */
    public String getTimeText(int timeIndex) {
        String startTime = schedules.get(timeIndex).getPlayStartTime();
        return startTime.substring(0, 2) + ":" + startTime.substring(2);
    }

    public int getTimeStatusImage(int timeIndex) {
        // "01" maps to the ic_morning drawable and "03" to night1; any other code, null included,
        // gives 0 for no image.
        String playTimeCode = schedules.get(timeIndex).getPlayTimeCode();

        if ("01".equals(playTimeCode)) {
            return R.drawable.ic_morning;
        } else if ("03".equals(playTimeCode)) {
            return R.drawable.night1;
        } else {
            return 0;
        }
    }

    public int getTimeStatusWidth(int timeIndex) {
        // These sizes pair with getTimeStatusImage through the same codes: 11 by 11 for "01", 8 by
        // 10 for "03" and 0 otherwise, so a change to one of the three methods needs the other
        // two.
        String playTimeCode = schedules.get(timeIndex).getPlayTimeCode();

        if ("01".equals(playTimeCode)) {
            return 11;
        } else if ("03".equals(playTimeCode)) {
            return 8;
        } else {
            return 0;
        }
    }

    public int getTimeStatusHeight(int timeIndex) {
        String playTimeCode = schedules.get(timeIndex).getPlayTimeCode();

        if ("01".equals(playTimeCode)) {
            return 11;
        } else if ("03".equals(playTimeCode)) {
            return 10;
        } else {
            return 0;
        }
    }

    public String getRemainSeatCountText(int timeIndex) {
        // The locale is fixed, so the digits do not follow the device locale.
        return String.format(Locale.KOREA, "%d", schedules.get(timeIndex).getSeatRemainCount());
    }

    public String getSeatCapacityText(int timeIndex) {
        return String.format(Locale.KOREA, "%d", schedules.get(timeIndex).getSeatCapacityCount());
    }

    /**
     * Returns true in two cases: the time is on sale on a screen with zero capacity and zero
     * remaining, or the time is not on sale and its remaining count is anything other than 9999,
     * the value isEndReservation tests. For example, isSale false with 40 remaining gives true,
     * and isSale true on a 120-seat screen gives false.
     */
    public boolean isReadyReservation(int timeIndex) {
        // 발권 가능 조건
        // - 무좌석 관 경우 매진 여부가 매진이 아니면 발권 가능.
        // - 좌석이 있는 경우 매진 여부가 매진이 아니면 발권 가능.
        if ((schedules.get(timeIndex).isSale() && screen.getSeatCapacity() == 0 && schedules.get(timeIndex).getSeatRemainCount() == 0) ||
            ((!schedules.get(timeIndex).isSale()) && (schedules.get(timeIndex).getSeatRemainCount() != 9999))) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isEndReservation(int timeIndex) {
        return schedules.get(timeIndex).getSeatRemainCount() == 9999;
    }

    public boolean isSoldOutReservation(int timeIndex) {
        return schedules.get(timeIndex).getSeatRemainCount() == 0;
    }

    /**
     * Divides by the screen's capacity, or by the remaining count when capacity is 0, which then
     * gives 100. Remaining 30 of 120 gives 25; the double divisor keeps the fraction before the
     * multiply, and 0 of 0 gives NaN, which the int cast turns into 0.
     */
    public int getRemainSeatPercent(int timeIndex) {
        double seatCapacity = schedules.get(timeIndex).getSeatRemainCount();
        if(screen.getSeatCapacity() != 0) {
            seatCapacity = screen.getSeatCapacity();
        }
        return (int) (schedules.get(timeIndex).getSeatRemainCount() / seatCapacity * 100);
    }

    public ScreenTime getSchedule(int timeIndex) {
        return schedules.get(timeIndex);
    }

    public int getEventColor(int timeIndex) {
        // "NO" and "S2" share one drawable, "ES" has another, and any other code gives 0.
        String eventCode = schedules.get(timeIndex).getEventCode();
        if ("NO".equals(eventCode)) {
            return R.drawable.shape_radius_color_18864b;
        } else if ("ES".equals(eventCode)) {
            return R.drawable.shape_radius_color_d4515f;
        } else if ("S2".equals(eventCode)) {
            return R.drawable.shape_radius_color_18864b;
        } else {
            return 0;
        }
    }

    public String getEventText(int timeIndex) {
        return schedules.get(timeIndex).getEventName();
    }

    /**
     * True when the event name is neither null nor empty; the result is returned boxed.
     */
    public Boolean isEvent(int timeIndex) {
        return !TextUtils.isEmpty(getEventText(timeIndex));
    }

    public String getRatingName() {
        return screen.getRatingName();
    }
    
    public String getTheaterName(int timeIndex) {
        return schedules.get(timeIndex).getTheaterName();
    }

    public String getTheaterCode(int timeIndex) {
        return schedules.get(timeIndex).getTheaterCode();
    }

    public String getPoster() {
        return movie.getPoster();
    }

    public boolean isLastChild() {
        return isLastChild;
    }

    /**
     * Not derived from the schedules; the caller decides which row is last.
     */
    public void setLastChild(boolean lastChild) {
        isLastChild = lastChild;
    }
}
