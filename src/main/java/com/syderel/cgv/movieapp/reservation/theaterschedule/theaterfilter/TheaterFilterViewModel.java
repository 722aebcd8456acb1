/*
 * Data the filter rows bind: a title, a filter title, and a View visibility constant for the
 * special-type section.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterfilter;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

/**
 * <pre>
 * com.syderel.cgv.movieapp.reservation.theaterschedule.theaterfilter.TheaterFilterViewModel
 * </pre>
 *
 */
public interface TheaterFilterViewModel extends ViewModel {

	String getTitle();
	String getFilterTitle();
	int getSpecialTypeVisiblity();
}
