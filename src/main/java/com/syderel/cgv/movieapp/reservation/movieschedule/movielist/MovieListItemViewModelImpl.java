/*
 * Item view model that wraps one Movie and reads each value from it on every call, so changes to
 * the movie show up without rebuilding the wrapper.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.movielist;

import com.syderel.cgv.movieapp.domain.reservation.Movie;

public class MovieListItemViewModelImpl implements MovieListItemViewModel {

    private Movie movie;

    public MovieListItemViewModelImpl(Movie movie) {
        this.movie = movie;
    }

    @Override
    public String getRatingCode() {
        // The movie must have a rating, since its code field is read directly.
        return movie.getRating().code;
    }

    @Override
    public String getTitle() {
        return movie.getTitle();
    }

    @Override
    public String getAttributesName() {
        return movie.getMovieAttributes().enumrateNames();
    }

    @Override
    public String getGroupCode() {
        return movie.getGroupCode();
    }

    @Override
    public boolean isPlaying() {
        return movie.isPlaying();
    }

    @Override
    public String getPosterUrl() {
        return movie.getPoster();
    }

    @Override
    public boolean getNoPlayingView() {
        // Reads the same playing flag as isPlaying.
        return movie.isPlaying();
    }

    @Override
    public String getPlayingTime() {
        return movie.getRunningTimeKOR();
    }

}
