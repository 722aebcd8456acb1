/*
 * Read-only data for a movie card: poster URL, title, rating as an enum, image id and name, movie
 * code, and a list of time-table item view models.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;

public interface TheaterSiteCardModel extends ViewModels<MovieTimeTableItemViewModel> {
    String getPosterUrl();

    String getMovieTitle();

    int getMovieRatingImage();

    String getMovieRatingName();

    String getMovieCode();

    MovieRating getMovieRating();

}
