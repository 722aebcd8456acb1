/*
 * Describes the data for the whole diary list: the row models from ViewModels, plus a year filter
 * label and a total count.
 */
package com.syderel.cgv.movieapp.movielog.moviediary;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface MovieDiaryListViewModel extends ViewModels<MovieDiaryListItemViewModel> {
    String getYearFilterText();
    int getTotalCount();
}
