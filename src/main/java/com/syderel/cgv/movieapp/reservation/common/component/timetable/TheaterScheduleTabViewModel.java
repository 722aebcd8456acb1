/*
 * Contract for the list of tab item view models, plus setting and reading the selected tab index.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface TheaterScheduleTabViewModel extends ViewModels<TheaterScheduleTabItemViewModel> {
    void setSelectTabIndex(int index);
    int getSelectedTabIndex();
}
