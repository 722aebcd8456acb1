/*
 * Empty-state model for the theater timetable. It shows only when the extractor's movie group has
 * no movies, and the guide message is always the no-schedule text.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import android.view.View;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.theaterschedule.MovieScreenTimeExtractor;

public class TheaterEmptyCardModelImpl implements MovieTimeTableEmptyViewModel {

    private TheaterFilter theaterFilter;

    private MovieScreenTimeExtractor movieScreenTimeExtractor;

    public TheaterEmptyCardModelImpl(MovieScreenTimeExtractor movieScreenTimeExtractor, TheaterFilter theaterFilter) {
        this.movieScreenTimeExtractor = movieScreenTimeExtractor;
        this.theaterFilter = theaterFilter;
    }

    @Override
    public int getVisibility() {
        // Re-reads the movie group on each call, so visibility follows the extractor's current
        // data.
        return movieScreenTimeExtractor.getMovieGroup().count() > 0 ? View.GONE : View.VISIBLE;
    }

    @Override
    public int getGuideTextId() {
        return R.string.reservation_empty_no_schedule_msg;
    }

}
