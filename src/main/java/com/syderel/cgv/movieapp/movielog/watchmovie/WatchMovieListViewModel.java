/*
 * Whole-list data: the item models plus the header's total count and year-filter label.
 */
package com.syderel.cgv.movieapp.movielog.watchmovie;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface WatchMovieListViewModel extends ViewModels<WatchMovieListItemViewModel> {
    int getTotalCount();
    String getYearFilterText();
}
