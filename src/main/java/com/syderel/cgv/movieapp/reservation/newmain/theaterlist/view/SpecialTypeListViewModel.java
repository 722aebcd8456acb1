/*
 * List-level view model for special theater types: per-position item view models and models, plus
 * the index of the selected entry.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface SpecialTypeListViewModel extends ViewModels<SpecialTypeListItemViewModel> {
    CGVMovieAppModel getModel(int position);
    int getSelectedItemIndex();

    void setSelectItem(int position);
}
