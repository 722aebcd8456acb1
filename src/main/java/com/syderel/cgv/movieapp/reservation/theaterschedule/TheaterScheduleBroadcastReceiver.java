/*
 * Broadcast receiver for the theater schedule screen, built on the app's base receiver with a
 * listener; its key string also tags TheaterCardAdapter's timetable rows.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule;

import com.syderel.cgv.movieapp.broadcast.CGVMovieAppBaseBroadcastReceiver;

public class TheaterScheduleBroadcastReceiver extends CGVMovieAppBaseBroadcastReceiver {
    public static final String THEATER_SCHEDULE_FILTER_KEY = "theaterScheduleBroadcast";

    public TheaterScheduleBroadcastReceiver(OnReceiveListener listener) {
        super(listener);
    }
}
