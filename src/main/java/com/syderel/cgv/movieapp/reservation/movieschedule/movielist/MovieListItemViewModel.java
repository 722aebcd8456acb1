/*
 * Per-movie data a list row reads: rating code, title, attribute names, group code, poster URL,
 * running time text and whether the movie is playing.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.movielist;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface MovieListItemViewModel extends ViewModel {

    public String       getRatingCode();
    public String		getTitle();
    public String		getAttributesName();
    public String       getGroupCode();
    public boolean      isPlaying();
    public String		getPosterUrl();
    public boolean      getNoPlayingView();
    public String		getPlayingTime();

}
