package com.syderel.cgv.movieapp.movielog.wishlist;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.movielog.WishItem;
import com.syderel.cgv.movieapp.domain.movielog.WishList;

/**
 * Item view models are created when first requested and rebound to the item now at that position
 * afterwards. The count comes from the wish list.
 */
public class DefaultWishListViewModel extends ArrayListViewModels<WishListItemViewModel> implements WishListViewModel {
	private WishList models;

	public DefaultWishListViewModel(WishList models) {
		this.models = models;
	}

	@Override
	public WishListItemViewModel get(int position) {
		WishItem model = models.get(position);
		WishListItemViewModel viewModel = super.get(position);

		if (viewModel instanceof DefaultWishListItemViewModel) {
			((DefaultWishListItemViewModel) viewModel).setModel(model);
		} else {
			viewModel = new DefaultWishListItemViewModel(model);
			add(position, viewModel);
		}

		return viewModel;
	}

	@Override
	public int count() {
		return models.count();
	}

	@Override
	public String getTotalCountText() {
		return String.valueOf(models.getTotalCount());
	}
}
