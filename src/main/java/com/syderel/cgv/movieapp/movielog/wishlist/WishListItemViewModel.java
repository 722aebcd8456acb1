/*
 * Read-only data for one wish list row as WishListItemView renders it; reserve type 0 marks the
 * only tappable reserve state.
 */
package com.syderel.cgv.movieapp.movielog.wishlist;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface WishListItemViewModel extends ViewModel {
	String getPosterUrl();
	boolean isWatched();
	String getTitleKor();
	String getTitleEng();
	int getReserveType();
	int getReserveButtonImageResourceId();
	String getReserveText();
	public String getTitle();
}
