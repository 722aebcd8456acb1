/*
 * Declares the movie schedule's broadcast receiver, which passes its listener to the base
 * receiver, and the filter key also used as the seat-card tag.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule;

import com.syderel.cgv.movieapp.broadcast.CGVMovieAppBaseBroadcastReceiver;

public class MovieScheduleBroadcastReceiver extends CGVMovieAppBaseBroadcastReceiver {

    //영화 스케줄에서 사용하는 필터 키
    public static final String MOVIE_SCHEDULE_FILTER_KEY = "movieScheduleBroadcast";

    public MovieScheduleBroadcastReceiver(OnReceiveListener listener) {
        super(listener);
    }

}
