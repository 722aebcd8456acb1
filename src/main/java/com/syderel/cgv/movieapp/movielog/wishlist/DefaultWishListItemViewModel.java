package com.syderel.cgv.movieapp.movielog.wishlist;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.domain.movielog.WishItem;
import com.syderel.cgv.movieapp.domain.movielog.WishItemType;

/**
 * Formats one wish item for a row. The reserve button follows the item's WishItemType: only
 * CAN_RESERV (0) is clickable.
 */
public class DefaultWishListItemViewModel implements WishListItemViewModel {
	private WishItem wishItem;

	public DefaultWishListItemViewModel(WishItem model) {
		this.wishItem = model;
	}

	public void setModel(WishItem model) {
		this.wishItem = model;
	}

	@Override
	public String getPosterUrl() {
		return wishItem.getPosterUrl();
	}

	@Override
	public boolean isWatched() {
		return wishItem.isWatched();
	}

	@Override
	public String getTitleKor() {
		return wishItem.getMovieTitleKor();
	}

	@Override
	public String getTitleEng() {
		return wishItem.getMovieTitleEng();
	}

	@Override
	public int getReserveType() {
		return wishItem.getType();
	}

	@Override
	public int getReserveButtonImageResourceId() {
		return wishItem.getType() == WishItemType.CAN_RESERV.getType() ? R.drawable.round_button_pink : R.drawable.round_button_grey;
	}

	@Override
	public String getReserveText() {
		if (wishItem.getType() == WishItemType.CAN_RESERV.getType()) {
			return "예매하기";
		} else if (wishItem.getType() == WishItemType.SCHEDULED_MOVIE.getType()) {
			return "D-" + DateUtil.getDDay(wishItem.getOpenDate().trim());
		} else if (wishItem.getType() == WishItemType.NOT_SCHEDULED_MOVIE.getType()) {
			return "개봉예정";
		}
		return "상영종료";
	}

	@Override
	public String getTitle() {
		return wishItem.getTitle();
	}
}
