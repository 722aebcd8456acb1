/*
 * Builds the filter rows from a TheaterFilters collection, wrapping each filter in a row view
 * model, and stores which row is chosen. The three-argument constructor can put a recommend row
 * first, which shifts every other position by one. The reported selection starts at 0 and changes
 * only through setSelectItem.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBindable;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;

public class TheaterFilterListViewModelImpl extends ArrayListViewModels<TheaterFilterListItemViewModel>  implements TheaterFilterListViewModel {

	private ViewBindable viewBindable = null;
	private int selectedIndex;
	private int itemIndex;

	private TheaterFilterListViewModelImpl(TheaterFilter.TheaterFilterType defaultType) {
		this.selectedIndex = defaultType.ordinal();
		this.itemIndex = 0;
	}

	public TheaterFilterListViewModelImpl(TheaterFilter.TheaterFilterType defaultType, TheaterFilters theaterFilters) {
		this(defaultType);

		for (TheaterFilter theaterFilter : theaterFilters) {
			this.add(new TheaterFilterListItemViewModelImpl(theaterFilter));
		}
	}

	/**
	 * A recommend row is added only when the group type is RECOMMEND. It takes the count of the
	 * last filter with a non-zero count, so counts 3, 0, 5 give 5, and all zeros leave the new
	 * filter's default count.
	 */
	public TheaterFilterListViewModelImpl(TheaterFilter.TheaterFilterType defaultType, TheaterFilters theaterFilters, TheatersGroup groups) {
		this(defaultType);

		if(TheatersGroupType.RECOMMEND == groups.getHasTheatersGroupType()){
			TheaterFilter theaterFilter = new TheaterFilter();
			theaterFilter.setType(TheaterFilter.TheaterFilterType.RECOMMEND);

			for (TheaterFilter tempTheaterFilter : theaterFilters) {
				if(tempTheaterFilter.getTheaterTypeCount() != 0){
					theaterFilter.setTheaterTypeCount(tempTheaterFilter.getTheaterTypeCount());
				}
			}

			this.add(new TheaterFilterListItemViewModelImpl(theaterFilter));
		}

		for (TheaterFilter theaterFilter : theaterFilters) {
			this.add(new TheaterFilterListItemViewModelImpl(theaterFilter));
		}
	}

	@Override
	public void setViewBindable(ViewBindable viewBindable) {
		// Calling bind right away shows the rows as soon as a view registers.
		this.viewBindable = viewBindable;
		this.viewBindable.bind(true);
	}

	@Override
	public int getSelectedItemIndex() {
		return this.itemIndex;
	}

	@Override
	public void setSelectItem(int position) {
		this.itemIndex = position;
	}
}
