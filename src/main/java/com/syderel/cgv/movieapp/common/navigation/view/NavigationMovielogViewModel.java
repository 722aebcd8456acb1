/*
 * Supplies the three movie-log counts as strings; the view treats null, empty or "-1" as nothing
 * to show.
 */
package com.syderel.cgv.movieapp.common.navigation.view;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface NavigationMovielogViewModel extends ViewModel {
	String getWishlistCount();
	String getWatchlistCount();
	String getMyStarPointlistCount();
}
