/*
 * Callback with a single watch movie action for a list view listener.
 */
package com.syderel.cgv.movieapp.movielog.moviediary;

public interface OnClickMovieDiaryListViewEventListener {
    void onClickWatchMovie();
}
