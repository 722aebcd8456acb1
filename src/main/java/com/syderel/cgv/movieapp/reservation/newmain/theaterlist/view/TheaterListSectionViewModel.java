/*
 * A group of theater row view models that share one header text, which the section view shows.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface TheaterListSectionViewModel extends ViewModels<TheaterListItemViewModel> {
    String getTheaterGroupText();
}
