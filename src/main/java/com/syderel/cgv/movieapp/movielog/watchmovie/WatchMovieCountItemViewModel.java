/*
 * Supplies the year label and count string for one row of the per-year count list.
 */
package com.syderel.cgv.movieapp.movielog.watchmovie;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface WatchMovieCountItemViewModel extends ViewModel {
	public String getYearText();
	public String getCountText();
}
