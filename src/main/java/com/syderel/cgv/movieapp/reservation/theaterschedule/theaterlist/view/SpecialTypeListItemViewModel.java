/*
 * Read-only contract for one special-type row: its title, its underlying model and whether an area
 * sign is shown.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface SpecialTypeListItemViewModel extends ViewModel {
	
	public String getTitleText();

	public CGVMovieAppModel getModel();

	public boolean hasAreaSign();
}
