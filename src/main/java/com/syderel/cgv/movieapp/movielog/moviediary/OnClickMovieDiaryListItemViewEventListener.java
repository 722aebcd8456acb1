/*
 * Receives the diary list's user actions: delete and detail with the row position, and write, year
 * filter and watch movie without one.
 */
package com.syderel.cgv.movieapp.movielog.moviediary;

public interface OnClickMovieDiaryListItemViewEventListener {
    void onClickDeleteItem(int position);
    void onClickWriteDiary();
    void onClickYearFilter();
    void onClickWatchMovie();
    void onClickDetailView(int position);
}
