/*
 * Exposes a TheaterFilters collection as special-type rows. The count comes straight from the
 * collection, get wraps the filter at a position in a new row view model on every call, and
 * getModel returns that filter unwrapped.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;

public class SpecialTypeListViewModelImpl extends ArrayListViewModels<SpecialTypeListItemViewModel> implements SpecialTypeListViewModel {

	private TheaterFilters theaterFilters;
	
	public SpecialTypeListViewModelImpl(TheaterFilters theaterFilters) {
		this.theaterFilters = theaterFilters;
	}

	@Override
	public int count() {
		return theaterFilters.count();
	}

	@Override
	public SpecialTypeListItemViewModel get(int position) {
		return new SpecialTypeListItemViewModelImpl(theaterFilters.get(position));
	}

	@Override
	public CGVMovieAppModel getModel(int position) {
		return theaterFilters.get(position);
	}
}
