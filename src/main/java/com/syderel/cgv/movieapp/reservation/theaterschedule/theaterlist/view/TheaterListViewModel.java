/*
 * A section list model that also gives each group's item count and the item model at a child
 * position.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface TheaterListViewModel extends ViewModels<TheaterListSectionViewModel> {
	int getItemCount(int groupPosition);
	TheaterListItemViewModel getItemViewModel(int groupPosition, int childPosition);
}
