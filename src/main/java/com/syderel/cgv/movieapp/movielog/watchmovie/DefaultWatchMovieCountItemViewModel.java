/*
 * Turns one per-year count into the two strings a count row shows.
 */
package com.syderel.cgv.movieapp.movielog.watchmovie;

import com.syderel.cgv.movieapp.domain.movielog.CountByYear;

public class DefaultWatchMovieCountItemViewModel implements
		WatchMovieCountItemViewModel {
	private CountByYear model;
	
	public DefaultWatchMovieCountItemViewModel(CountByYear model) {
		this.model = model;
	}

	@Override
	public String getCountText() {
		return model.getCount() + "";
	}

	@Override
	public String getYearText() {
		// A year of "0" becomes the label "전체" for all years, and a null year is returned
		// unchanged.
		return ((model.getYear() != null) && model.getYear().equals("0")) ? "전체" : model.getYear();
	}

}
