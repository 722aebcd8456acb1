/*
 * Backs the dialog list with a TheaterFilters collection and delegates the count and all lookups
 * to it, using the same indices.
 */
package com.syderel.cgv.movieapp.reservation.common.component;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;

public class CGVListViewDialogViewModelImpl extends ArrayListViewModels<CGVListViewDialogItemViewModel> implements CGVListViewDialogViewModel {

    private TheaterFilters theaterFilters;

    public CGVListViewDialogViewModelImpl(TheaterFilters theaterFilters) {
        this.theaterFilters = theaterFilters;
    }

    @Override
    public CGVListViewDialogItemViewModel get(int index) {
        return new CGVListViewDialogItemViewModelImpl(theaterFilters.get(index));
    }

    @Override
    public int count() {
        // The count comes from the filters, not from the inherited list storage.
        return theaterFilters.count();
    }

    @Override
    public CGVMovieAppModel getModel(int index) {
        return theaterFilters.get(index);
    }
}
