/*
 * Header contract: the current tab index and the label text for a tab position.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface TheaterTimeTableHeaderViewModel extends ViewModel{
    int getCurrentTabIndex();
    String getTabText(int tabLocation);
}
