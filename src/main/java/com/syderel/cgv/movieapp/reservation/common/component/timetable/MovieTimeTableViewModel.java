/*
 * Timetable sections as theater cards, each with child items addressed by group and child
 * position.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface MovieTimeTableViewModel extends ViewModels<TheaterSiteCardModel> {
	/**
	 * Number of child items in the given section.
	 */
	int getItemCount(int groupPosition);

	MovieTimeTableItemViewModel getItemViewModel(int groupPosition, int childPosition);
}
