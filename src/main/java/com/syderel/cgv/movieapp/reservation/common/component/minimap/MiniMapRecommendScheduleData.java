package com.syderel.cgv.movieapp.reservation.common.component.minimap;

import com.syderel.cgv.movieapp.domain.reservation.Movies;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTimes;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screens;

import java.util.List;

/**
 * The other showings of the movie that the mini map lists under the seat map (MINIMAP_SCHEDULE_INFO).
 */
public class MiniMapRecommendScheduleData {

    private final Movies movies;
    private final Screens screens;
    private final ScreenTimes screenTimes;

    public MiniMapRecommendScheduleData(Movies movies, Screens screens, ScreenTimes screenTimes) {
        this.movies = movies;
        this.screens = screens;
        this.screenTimes = screenTimes;
    }

    public Movies getMovies() {
        return movies;
    }

    public Screens getScreens() {
        return screens;
    }

    public List<ScreenTime> getScreenTimes() {
        return screenTimes.getModels();
    }
}
