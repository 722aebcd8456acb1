/*
 * Single-callback interface for a tap on a wish-list header's info button.
 */
package com.syderel.cgv.movieapp.movielog.wishlist;

public interface OnClickWishHeaderItemViewListener{
	void onClickInfoButton();
}
