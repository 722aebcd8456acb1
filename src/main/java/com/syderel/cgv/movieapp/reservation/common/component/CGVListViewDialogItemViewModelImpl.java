/*
 * Adapts one TheaterFilter to a dialog row. The filter's name is the title, and the filter itself
 * is the model handed back when the row is selected.
 */
package com.syderel.cgv.movieapp.reservation.common.component;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;

public class CGVListViewDialogItemViewModelImpl implements CGVListViewDialogItemViewModel {

    private TheaterFilter theaterFilter;

    public CGVListViewDialogItemViewModelImpl(TheaterFilter theaterFilter) {
        this.theaterFilter = theaterFilter;
    }

    @Override
    public String getTitleText() {
        return theaterFilter.getName();
    }

    @Override
    public CGVMovieAppModel getModel() {
        return theaterFilter;
    }
}
