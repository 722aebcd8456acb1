/*
 * Turns a theater, a filter and a filter set into the texts and visibility the filter view shows,
 * using fixed fallback strings when a value or its name is null.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterfilter;

import android.view.View;

import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;

public class TheaterFilterViewModelImpl implements TheaterFilterViewModel{

	private Theater theater;
	private TheaterFilters theaterFilters;
	private TheaterFilter theaterFilter;
	
	public TheaterFilterViewModelImpl(Theater theater, TheaterFilters theaterFilters, TheaterFilter theaterFilter){
		this.theater = theater;
		this.theaterFilters = theaterFilters;
		this.theaterFilter = theaterFilter;
	}
	
	@Override
	public String getTitle() {
		// A null theater or a theater with a null name gives the fixed prompt text.
		return theater != null && theater.getName() != null 
				? theater.getName() : "CGV를 선택해 주세요.";
	}

	@Override
	public String getFilterTitle() {
		// Same fallback rule for the filter: a null filter or null name gives the fixed label.
		return theaterFilter != null && theaterFilter.getName() != null 
				? theaterFilter.getName() : "상영관타입 : 전체";
	}

	@Override
	public int getSpecialTypeVisiblity() {
		// VISIBLE only when the set is non-null, non-empty and reports special types; any other
		// case, including a null set, gives GONE.
		return theaterFilters != null && !theaterFilters.isEmpty()
			&& theaterFilters.hasSpecialTypes() ? View.VISIBLE : View.GONE;
	}

}
