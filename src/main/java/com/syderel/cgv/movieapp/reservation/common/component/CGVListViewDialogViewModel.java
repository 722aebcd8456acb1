/*
 * List contract for the dialog: row view models by index, plus the raw model at the same index,
 * which the dialog passes to its click listener.
 */
package com.syderel.cgv.movieapp.reservation.common.component;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface CGVListViewDialogViewModel extends ViewModels<CGVListViewDialogItemViewModel> {
    CGVMovieAppModel getModel(int index);
}
