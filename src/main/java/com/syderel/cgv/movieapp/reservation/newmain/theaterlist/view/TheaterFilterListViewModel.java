/*
 * Contract for the filter list's data: the filter rows, a binding hook, and the index of the
 * chosen row.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import com.syderel.cgv.movieapp.common.viewmodel.ViewBindable;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface TheaterFilterListViewModel extends ViewModels<TheaterFilterListItemViewModel> {

	void setViewBindable(ViewBindable viewBindable);

	int getSelectedItemIndex();

	void setSelectItem(int position);
}
