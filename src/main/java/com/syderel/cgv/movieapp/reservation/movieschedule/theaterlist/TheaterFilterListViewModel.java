/*
 * List of row models, plus the tab the list stands for, the last tapped row, and the view that is
 * refreshed on changes.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.theaterlist;

import com.syderel.cgv.movieapp.common.viewmodel.ViewBindable;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface TheaterFilterListViewModel extends ViewModels<TheaterFilterListItemViewModel> {
    /**
     * Index of the last row set through setSelectItem.
     */
    int getSelectedItemIndex();

    int getSelectedTabIndex();

    void setViewBindable(ViewBindable viewBindable);

    ViewBindable getViewBindalbe();

    void setSelectTab(int index);

    void setSelectItem(int index);
}
