/*
 * A collection of wish-list item view models, plus text for their total count.
 */
package com.syderel.cgv.movieapp.movielog.wishlist;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface WishListViewModel extends ViewModels<WishListItemViewModel> {
    public String getTotalCountText();
}
