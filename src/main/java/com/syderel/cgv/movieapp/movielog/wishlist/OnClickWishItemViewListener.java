package com.syderel.cgv.movieapp.movielog.wishlist;

/**
 * Clicks on the wish list. The int is the flat item index in the wish list.
 */
public interface OnClickWishItemViewListener {
	void onClickInfo();
	void onClickReserve(int position);
	void onClickShare(int position);
	void onClickDeleteWishItem(int position);
	void onClickPosterImage(int position);
	void onClickMovieChart();
}
