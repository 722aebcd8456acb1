package com.syderel.cgv.movieapp.movielog.wishlist;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;

/**
 * Header model for a wish list that is empty or not loaded yet.
 */
public class EmptyWishListViewModel extends ArrayListViewModels<WishListItemViewModel> implements WishListViewModel {

	@Override
	public WishListItemViewModel get(int index) {
		return null;
	}

	@Override
	public int count() {
		return 0;
	}

	@Override
	public String getTotalCountText() {
		return "0";
	}
}
