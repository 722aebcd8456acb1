package com.syderel.cgv.movieapp.movielog.wishlist;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.NullViewModel;

/**
 * Fills the empty right slot of the last row when the item count is odd; the row hides that slot.
 */
public class NullWishListItemViewModel implements WishListItemViewModel, NullViewModel {

	public static final NullWishListItemViewModel instance = new NullWishListItemViewModel();

	private NullWishListItemViewModel() {
	}

	@Override
	public String getPosterUrl() {
		return null;
	}

	@Override
	public boolean isWatched() {
		return false;
	}

	@Override
	public String getTitleKor() {
		return "";
	}

	@Override
	public String getTitleEng() {
		return "";
	}

	@Override
	public int getReserveType() {
		return -1;
	}

	@Override
	public int getReserveButtonImageResourceId() {
		return R.drawable.round_button_grey;
	}

	@Override
	public String getReserveText() {
		return "";
	}

	@Override
	public String getTitle() {
		return "";
	}
}
