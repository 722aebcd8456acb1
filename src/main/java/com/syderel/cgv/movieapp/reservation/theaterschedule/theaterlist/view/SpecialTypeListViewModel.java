/*
 * List of special-type rows that also exposes the raw model at a position, which is used when a
 * row is chosen.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface SpecialTypeListViewModel extends ViewModels<SpecialTypeListItemViewModel> {

	public CGVMovieAppModel getModel(int position);
}
