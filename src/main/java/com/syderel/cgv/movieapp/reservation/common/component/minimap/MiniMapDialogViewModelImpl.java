/*
 * Backs the mini map dialog with data captured once at construction and turns the theater, movie,
 * screen and show time objects into display strings. Each text getter returns an empty string when
 * its source object is null, so the dialog can bind partial data without checks. Seat count text
 * comes in two pieces, the remaining count and a slash-prefixed capacity, which read together as,
 * for example, 37/200.
 */
package com.syderel.cgv.movieapp.reservation.common.component.minimap;

import android.text.TextUtils;

import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatMapViewModel;

import java.util.ArrayList;
import java.util.List;

public class MiniMapDialogViewModelImpl implements MiniMapDialogViewModel {

    private SeatMapViewModel seatMapViewModel;
    private Theater theater;
    private Movie movie;
    private Screen screen;
    private ScreenTime screenTime;
    private List<String> topNotice;
    private List<String> bottomNotice;
    private boolean isSKYBOX;

    public MiniMapDialogViewModelImpl(SeatMapViewModel seatMapViewModel, Theater theater, Movie movie, Screen screen, ScreenTime screenTime, List<String> topNotice, List<String> bottomNotice, boolean isSkyBox) {
        this.seatMapViewModel = seatMapViewModel;
        this.theater = theater;
        this.movie = movie;
        this.screen = screen;
        this.screenTime = screenTime;
        this.topNotice = topNotice;
        this.bottomNotice = bottomNotice;
        this.isSKYBOX = isSkyBox;
    }

    /**
     * For the older schedule screens: no movie, and the pressing notice shown first among the top
     * notices.
     */
    public MiniMapDialogViewModelImpl(SeatMapViewModel seatMapViewModel, Theater theater, Screen screen, ScreenTime screenTime, String pressingNotice, List<String> topNotice, List<String> bottomNotice) {
        this(seatMapViewModel, theater, null, screen, screenTime, new ArrayList<String>(), bottomNotice, false);
        // The delegated constructor stored a fresh list, so these adds never touch the caller's
        // list; a non-empty pressing notice comes first and a non-null top list is copied after
        // it.
        if (!TextUtils.isEmpty(pressingNotice)) {
            this.topNotice.add(pressingNotice);
        }
        if (topNotice != null) {
            this.topNotice.addAll(topNotice);
        }
    }

    @Override
    public String getTheaterName() {
        return theater == null ? "" : theater.getName();
    }

    @Override
    public String getMovieTitle() {
        return movie == null ? "" : movie.getTitle();
    }

    @Override
    public String getScreenName() {
        return screen == null ? "" : screen.getName();
    }

    @Override
    public String getPlayTimeInfoText() {

        if (screenTime == null) return "";

        String startHour = "";
        String endHour = "";
        String time = "";

        // Play times are read as four digits, hours then minutes, so 1930 becomes 19:30; a
        // non-empty value shorter than four characters makes substring throw.
        if (!TextUtils.isEmpty(screenTime.getPlayStartTime())) {
            startHour = screenTime.getPlayStartTime().substring(0, 2) + ":" + screenTime.getPlayStartTime().substring(2, 4);
        }

        if (!TextUtils.isEmpty(screenTime.getPlayEndTime())) {
            endHour = screenTime.getPlayEndTime().substring(0, 2) + ":" + screenTime.getPlayEndTime().substring(2, 4);
        }

        // With time name 3, start 1930 and end 2145 this gives 3회 19:30~21:45; a missing time
        // leaves its side of the tilde empty.
        time = screenTime.getTimeName() + "회 " + startHour + "~" + endHour;

        return time;
    }

    @Override
    public String getRemainSeatCountText() {
        return screenTime != null ? screenTime.getSeatRemainCount() + "" : "";
    }

    @Override
    public String getSeatInfoText() {
        return screenTime == null ? "" : "/" + screenTime.getSeatCapacityCount();
    }

    @Override
    public String getMovieDateText() {

        if (screenTime == null) return "";

        String day = DateUtil.getDateDayKor(screenTime.getPlayDate());

        // The play date is expected as yyyyMMdd and is rewritten without zero padding in month and
        // day; the day text from DateUtil follows in parentheses, and the whole string has a space
        // on each side.
        String convertFormat = DateUtil.getConvertDateFormat(screenTime.getPlayDate(), "yyyyMMdd", "yyyy.M.d");

        return " " +convertFormat+ "(" + day + ") ";
    }

    @Override
    public boolean isRemainSeatPercent() {

        double ZeroValue = 0.0;
        if (screenTime == null) {
            ZeroValue = 0;
        } else {
            ZeroValue = screenTime.getSeatRemainCount();
        }

        // True when the remaining share of the screen's seat capacity, truncated to a whole
        // percent, is at most 20. For example, 41 of 200 is 20.5, cut to 20, so true; 50 of 200 is
        // 25, so false. With no screen or zero capacity the count is divided by itself, giving 100
        // and false, except 0/0, which is NaN, casts to 0 and gives true.
        return  (int) ((ZeroValue / (  screen == null || screen.getSeatCapacity() == 0 ? ZeroValue : screen.getSeatCapacity()) * 100.0)) <= 20;
    }

    @Override
    public List<String> getBottomNotice() {
        return bottomNotice;
    }

    @Override
    public SeatMapViewModel getSeatMapViewModel() {
        return seatMapViewModel;
    }

    @Override
    public List<String> getTopNotice() {
        return topNotice;
    }

    @Override
    public boolean isSkyBox() {
        return isSKYBOX;
    }
}
