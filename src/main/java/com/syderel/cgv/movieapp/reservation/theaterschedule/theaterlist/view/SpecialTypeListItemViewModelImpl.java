/*
 * Wraps one TheaterFilter as a special-type row; the title is built from the filter's name and
 * theater count, and no area sign is shown.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;

public class SpecialTypeListItemViewModelImpl implements SpecialTypeListItemViewModel {

	private TheaterFilter theaterFilter;
	
	public SpecialTypeListItemViewModelImpl(TheaterFilter filter) {
		theaterFilter = filter;
	}

	@Override
	public String getTitleText() {
		// A space comes before the bracket, e.g. a filter named Night with 4 theaters gives Night
		// (4).
		return theaterFilter.getName()  + " (" + theaterFilter.getTheaterCount() + ")";
	}

	@Override
	public CGVMovieAppModel getModel() {
		return theaterFilter;
	}

	@Override
	public boolean hasAreaSign() {
		return false;
	}
}
