/*
 * Flat list of time items looked up by position, plus a view to rebind and an empty-state model.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import com.syderel.cgv.movieapp.common.viewmodel.ViewBindable;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface SortTimeListItemViewModel extends ViewModels<MovieSiteCardModel> {
  /**
   * Item at a flat position in the list.
   */
  MovieTimeTableItemViewModel getItemViewModel(int position);

  void setViewBindable(ViewBindable viewBindable);

  /**
   * True when there are no items to list.
   */
  boolean getEmpty();

  void setEmptyViewModel(TheaterTimeTableEmptyViewModel viewModel);
  TheaterTimeTableEmptyViewModel getEmptyViewModel();
}
