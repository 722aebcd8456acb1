/*
 * Backs a tab bar of theater groups, with one tab per group position and one tab marked as
 * selected. Each get builds a new item model from the group's type and theater count. The selected
 * flag is fixed when the item is built, so a later setSelectTabIndex shows up only on items
 * fetched after it.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroup;

public class TheaterScheduleTabViewModelImpl extends
		ArrayListViewModels<TheaterScheduleTabItemViewModel> implements
		TheaterScheduleTabViewModel {

	private TheatersGroup theatersGroup;
	private int selectedTabIndex;

	public TheaterScheduleTabViewModelImpl(TheatersGroup theatersGroup,
			int selectedTabIndex) {
		this.theatersGroup = theatersGroup;
		this.selectedTabIndex = selectedTabIndex;
	}

	@Override
	public TheaterScheduleTabItemViewModel get(int position) {
		return new TheaterScheduleTabItemViewModelImpl(theatersGroup.getGroupType(position), theatersGroup.getTheatersCount(position), selectedTabIndex == position);
	}

	@Override
	public void setSelectTabIndex(int selectedTabIndex) {
		this.selectedTabIndex = selectedTabIndex;
	}

	@Override
	public int getSelectedTabIndex() {
		return selectedTabIndex;
	}

}
