/*
 * Contract for one dialog row: the text to show and the domain model returned when that row is
 * tapped.
 */
package com.syderel.cgv.movieapp.reservation.common.component;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface CGVListViewDialogItemViewModel extends ViewModel {
    String getTitleText();
    CGVMovieAppModel getModel();
}
