/*
 * Holds the loaded WishItem entries with a separate totalCount that both remove methods lower.
 * This lets isRemainLoadingItem compare totalCount with count() to tell whether more entries
 * remain to load.
 */
package com.syderel.cgv.movieapp.domain.movielog;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

public class WishList extends CGVMovieAppModelContainer<WishItem> {

	private static final long serialVersionUID = 836924707587646196L;
	private int totalCount;
	
	
	@Override
	public WishItem remove(int idx) {
		WishItem item = super.remove(idx);
		
		// The count drops only when the superclass returned an item, so a null result leaves
		// totalCount unchanged.
		if (item != null) {
			totalCount--;
		}
		
		return item;
	}
	
	@Override
	public void remove(WishItem item) {
		super.remove(item);
		totalCount--;
	}
	
	public boolean isRemainLoadingItem() {
		return totalCount > count();
	}
	
	
	public int getTotalCount() {
		return totalCount;
	}
	
	
	
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
