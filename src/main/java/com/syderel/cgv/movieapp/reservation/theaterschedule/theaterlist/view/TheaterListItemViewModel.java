/*
 * Display and behaviour values one theater-picker row reads: texts, visibilities as View
 * constants, colour and drawable resource ids, the group type, whether the row is an empty
 * placeholder, and the backing model handed out when the row is selected.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;

public interface TheaterListItemViewModel extends ViewModel {

    TheatersGroupType getType();

    String getTitleText();
    String getSubTitleText();
    int getInformationVisibility();
    int getArrowImageVisibility();
    int getTitleVisibility();
    int getSubTitleVisibility();
    int getSectionVisibility();
    int getTextColor();
    String getDistanceText();
    int getDistanceVisibility();
    boolean getEnableItem();

    boolean hasAreaSign();

    boolean isEmpty();

    CGVMovieAppModel getModel();

    boolean isLastChild();
    void setLastChild(boolean lastChild);

    boolean hasTheaterType();
    String getTypeTitle();
    int getTypeBackground();
    int getTypeTextColor();
}
