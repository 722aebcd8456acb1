/*
 * Provides the time-sorted list by reading a SortTimeExtractor. count and getItemViewModel read
 * the extractor's sort times, and each item call builds a new item that pairs the time at that
 * index with the movie found by its screen's movie group code. get returns null for every index,
 * so list items come only through getItemViewModel. The class also keeps an empty-state model and
 * a ViewBindable for rebinding.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBindable;
import com.syderel.cgv.movieapp.domain.reservation.TheaterScheduleFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;
import com.syderel.cgv.movieapp.domain.reservation.movieschedule.SortTimeExtractor;

public class SortTimeListViewModelImpl
    extends ArrayListViewModels<MovieSiteCardModel>
    implements SortTimeListItemViewModel {

  private TheaterScheduleFilter theaterScheduleFilter;
  private SortTimeExtractor screenTimeExtractor;
  private TheaterTimeTableEmptyViewModel emptyViewModel;
  private ViewBindable viewBindable;
  private int selectedSectionIndex;
  private TheatersGroupType theatersGroupType;

  public SortTimeListViewModelImpl(SortTimeExtractor screenTimeExtractor) {
    this.screenTimeExtractor = screenTimeExtractor;

    this.selectedSectionIndex = 0;
    this.emptyViewModel = null;
  }

  public SortTimeListViewModelImpl(TheaterScheduleFilter filter, TheatersGroupType theatersGroupType, SortTimeExtractor screenTimeExtractor) {
    this.theaterScheduleFilter = filter;
    this.theatersGroupType = theatersGroupType;
    this.screenTimeExtractor = screenTimeExtractor;
    this.selectedSectionIndex = 0;
    this.emptyViewModel = null;
  }

  @Override
  public int count() {
    // Counts 0 when the extractor or its list is null.
    return screenTimeExtractor != null && screenTimeExtractor.getSortTimes() != null ? screenTimeExtractor.getSortTimes().count() : 0;
  }

  @Override
  public MovieTimeTableItemViewModel getItemViewModel(int index) {
    // The extractor's list is read three times, once for the check and twice to build the item;
    // the movie is looked up by the screen's group code.
    if (!screenTimeExtractor.getSortTimes().isEmpty())
      return new SortTimeListItemViewModelImpl(screenTimeExtractor.getMovie(screenTimeExtractor.getSortTimes().get(index).getScreen().getMovieGroupCode()), screenTimeExtractor.getSortTimes().get(index));
    else
      return new SortTimeListItemViewModelImpl(null, null);
  }

  @Override
  public boolean getEmpty() {
    // True when the extractor's sort-time list has no entries.
    return screenTimeExtractor.getSortTimes().isEmpty();
  }

  @Override
  public MovieSiteCardModel get(int index) {
    // Returns null for every index.
    return null;
  }

  /**
   * Does nothing until a ViewBindable has been set.
   */
  private void bindView() {
    if (viewBindable != null) {
      viewBindable.bind(true);
    }
  }

  private TheatersGroupType getTheatersGroupType() {
    return theatersGroupType;
  }

  @Override
  public TheaterTimeTableEmptyViewModel getEmptyViewModel() {
    return emptyViewModel;
  }

  @Override
  public void setEmptyViewModel(TheaterTimeTableEmptyViewModel emptyViewModel) {
    this.emptyViewModel = emptyViewModel;
  }

  @Override
  public void setViewBindable(ViewBindable viewBindable) {
    // Target that bindView rebinds.
    this.viewBindable = viewBindable;
  }

}
