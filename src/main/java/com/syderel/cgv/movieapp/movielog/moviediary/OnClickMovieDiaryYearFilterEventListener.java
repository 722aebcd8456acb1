/*
 * Callback for a year-filter click that hands over the chosen year as an int.
 */
package com.syderel.cgv.movieapp.movielog.moviediary;

public interface OnClickMovieDiaryYearFilterEventListener {
	public void onClickYearFilter(int year);
}
