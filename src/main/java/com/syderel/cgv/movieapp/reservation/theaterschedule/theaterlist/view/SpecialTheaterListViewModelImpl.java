/*
 * Top-level view model of the special-theater list. Group 0 is the NEAR group and group 1 is the
 * SPECIAL group, and each is built on demand from the TheatersGroup together with the shared
 * filter. Nothing is cached, so every count or row lookup creates a new section view model.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import android.content.Context;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;

public class SpecialTheaterListViewModelImpl extends ArrayListViewModels<TheaterListSectionViewModel> implements TheaterListViewModel {

	private Context context;
	private TheatersGroup theatersGroup;
	private TheaterFilter theaterFilter;
	
	public SpecialTheaterListViewModelImpl(Context context, TheatersGroup theatersGroup, TheaterFilter theaterFilter) {
		this.context = context;
		this.theatersGroup = theatersGroup;
		this.theaterFilter = theaterFilter;
	}

	@Override
	public int count() {
		return theatersGroup.getGroupCount();
	}

	@Override
	public int getItemCount(int groupPosition) {
		// Builds a whole section just to read its row count.
		return get(groupPosition).count();
	}

	@Override
	public TheaterListItemViewModel getItemViewModel(int groupPosition, int itemPosition) {
		return get(groupPosition).get(itemPosition);
	}

	@Override
	public TheaterListSectionViewModel get(int position) {
		// Only positions 0 and 1 map to a group type, so the group count from TheatersGroup has to
		// stay within those two positions.
		TheatersGroupType type = null;
		
		if(position == 0) {
			type = TheatersGroupType.NEAR;
		} else if(position == 1) { 
			type = TheatersGroupType.SPECIAL;
		}
		
		return new SpecialTheaterListSectionViewModelImpl(context, type, theatersGroup.getTheaters(type), theaterFilter);
	}
}
