/*
 * Types the count list's view model collection to per-year count rows.
 */
package com.syderel.cgv.movieapp.movielog.watchmovie;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface WatchMovieCountListViewModel extends
	ViewModels<WatchMovieCountItemViewModel> {
}
