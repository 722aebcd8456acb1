/*
 * Section model: a list of row view models plus the group heading and the refresh button
 * visibility.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface TheaterListSectionViewModel extends ViewModels<TheaterListItemViewModel> {
    String getTheaterGroupText();
    int getRefreshButtonVisibility();
}
