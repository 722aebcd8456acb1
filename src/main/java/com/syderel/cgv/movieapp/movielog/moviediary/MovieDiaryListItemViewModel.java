/*
 * Declares the data an entry row reads when it binds: dates, titles, theater, friend and content
 * text, star point values, and the photo pager model. hasFriendText and hasImage choose which
 * sections the row shows.
 */
package com.syderel.cgv.movieapp.movielog.moviediary;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface MovieDiaryListItemViewModel extends ViewModel {
    String getMovieDate();

    boolean hasMyStartPoint();
    float getStarPointRating();
    String getStarPointText();

    String getMovieTitle();
    String getMovieTitleEng();

    String getTheaterText();
    boolean hasFriendText();
    String getFriendText();
    String getContentText();
    String getWriteDateText();

    boolean hasImage();
    MovieDiaryPhotoViewPagerModel getPhotoViewPagerModel();

    <T> void setModel(T model);
    boolean isEmptyStartPoint();
    int getPhotoCount();
}
