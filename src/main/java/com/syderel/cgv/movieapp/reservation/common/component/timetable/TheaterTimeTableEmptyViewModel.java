/*
 * Contract for the empty view's state: a view type code, the title and sub message texts with
 * their View visibility constants, the spacer visibility, and the button's text, visibility and
 * event code.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface TheaterTimeTableEmptyViewModel extends ViewModel {
    void setEmptyViewType(int emptyViewType);
    int getEmptyViewType();

    String getTitleMessageText();
    int getTitleMessageTextViewVisibility();

    String getSubMessageText();
    int getSubMessageTextVisibility();

    int getEmptySpaceViewVisibility();

    String getButtonText();
    int getButtonVisibility();
    int getButtonEventType();
}
