/*
 * Callbacks raised from the timetable views, added to those of the empty view; the indices are
 * positions in the view model's lists.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

public interface TheaterTimeTableViewEventListener extends TheaterTimeTableEmptyView.TheaterTimeTableEmptyViewEventListener {
    void onClickTab(int tabIndex);
    void onClickTheaterSection(int sectionIndex, boolean isExpanded);
    void onClickPlayTime(int sectionIndex, int screenIndex, int timeIndex);
    void onClickInformation(int InformationIndex);
}
