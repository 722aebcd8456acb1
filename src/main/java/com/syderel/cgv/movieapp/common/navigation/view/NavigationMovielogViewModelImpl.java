/*
 * Answers each count by reading CommonDatas on every call, with no caching, so each bind shows the
 * values current at that moment.
 */
package com.syderel.cgv.movieapp.common.navigation.view;

import com.syderel.cgv.movieapp.common.data.CommonDatas;

public class NavigationMovielogViewModelImpl implements NavigationMovielogViewModel {

	@Override
	public String getWishlistCount() {
		return CommonDatas.getWishMovieCount();
	}

	@Override
	public String getWatchlistCount() {
		return CommonDatas.getWatchMovieCount();
	}

	@Override
	public String getMyStarPointlistCount() {
		return CommonDatas.getStarPointCount();
	}
}
