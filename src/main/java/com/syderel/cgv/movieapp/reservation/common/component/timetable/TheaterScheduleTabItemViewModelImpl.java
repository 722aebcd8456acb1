/*
 * Holds the display state of one schedule tab: a theater group type, its theater count and a
 * selected flag. The label comes from the type and the count, while text color, typeface and
 * underline all follow the selected flag, so a setSelect call changes what each later getter
 * returns.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import android.graphics.Color;
import android.graphics.Typeface;

import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;

@SuppressWarnings("WeakerAccess")
public class TheaterScheduleTabItemViewModelImpl implements TheaterScheduleTabItemViewModel {
    private boolean isSelected;
    private TheatersGroupType type;
    private int theaterCount;

    public TheaterScheduleTabItemViewModelImpl(TheatersGroupType type, int theaterCount, boolean isSelected) {
        this.type = type;
        this.theaterCount = theaterCount;
        this.isSelected = isSelected;
    }

    @Override
    public String getTabString() {
        // The label is the type's name field followed by the count in parentheses, so a count of 3
        // ends the label with "(3)".
        return type.name + "(" + theaterCount + ")";
    }

    @Override
    public int getTabTextColor() {
        final String COLOR_ACTIVE_TAB_TEXT = "#4b3c30";
        final String COLOR_INACTIVE_TAB_TEXT = "#ab9c8f";

        if (isSelected) {
            return Color.parseColor(COLOR_ACTIVE_TAB_TEXT);
        } else {
            return Color.parseColor(COLOR_INACTIVE_TAB_TEXT);
        }
    }

    @Override
    public int getTypeFaceType() {
        return isSelected() ? Typeface.BOLD : Typeface.NORMAL;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public boolean isVisibleUnderline() {
        return isSelected;
    }

    @Override
    public void setSelect(boolean select) {
        this.isSelected = select;
    }
}
