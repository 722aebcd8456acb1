package com.syderel.cgv.movieapp.domain.reservation;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;

/**
 * <pre>
 * 근처 추천 스케줄에서 선택한 극장, 영화, 상영관, 상영시간 묶음
 * </pre>
 */
public class NearRecommendSchedule extends CGVMovieAppModel {
    private static final long serialVersionUID = 1L;

    private Theater theater;
    private Movie movie;
    private Screen screen;
    private ScreenTime screenTime;

    public NearRecommendSchedule(Theater theater, Movie movie, Screen screen, ScreenTime screenTime) {
        this.theater = theater;
        this.movie = movie;
        this.screen = screen;
        this.screenTime = screenTime;
    }

    public Theater getTheater() {
        return theater;
    }

    public Movie getMovie() {
        return movie;
    }

    public Screen getScreen() {
        return screen;
    }

    public ScreenTime getScreenTime() {
        return screenTime;
    }
}
