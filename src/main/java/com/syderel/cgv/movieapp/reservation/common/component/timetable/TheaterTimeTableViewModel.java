/*
 * Contract for the timetable model: a list of theater section models, the rows of one selected
 * section, tab and empty-state sub-models, and the ViewBindable that it re-binds.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import com.syderel.cgv.movieapp.common.viewmodel.ViewBindable;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface TheaterTimeTableViewModel extends ViewModels<MovieSiteCardModel> {

    MovieTimeTableItemViewModel getItemViewModel(int sectionIndex, int IndexInSection);
    TheaterTimeTableEmptyViewModel getEmptyViewModel();

    void setViewBindable(ViewBindable viewBindable);
    void setEmptyViewModel(TheaterTimeTableEmptyViewModel emptyViewModel);

    /**
     * Takes no section and counts the rows of the selected section.
     */
    int getItemCount();
    boolean getEmpty();
    int getSelectedTabIndex();
    boolean isSelectSectionIndex(int sectionIndex);
    int getSelectedSectionIndex();

    void setSelectTabIndex(int arg);
    void setSelectSectionIndex(int sectionIndex);

    TheaterScheduleTabViewModel getTabViewModel();
    void setTabViewModel(TheaterScheduleTabViewModel tabViewModel);
    int getScreensCount();
}
