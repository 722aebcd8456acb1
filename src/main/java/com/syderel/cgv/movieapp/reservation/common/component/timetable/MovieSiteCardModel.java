/*
 * Data a theater header card needs (name, code, distance text, type badge and favorite state),
 * extending ViewModels typed with MovieTimeTableItemViewModel.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface MovieSiteCardModel extends ViewModels<MovieTimeTableItemViewModel> {
	String getTheaterName();
	String getTheaterCode();
	String getTheaterDistance();
	boolean hasTheaterType();
	String getTypeTitle();
	int getTypeTitleColor();
	int getTypeBackground();
	boolean isFavorite();
}
