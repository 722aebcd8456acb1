/*
 * Adapts one TheaterFilter to row texts, falling back to an empty name or a zero count when the
 * filter or its name is null.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.theaterlist;

import com.syderel.cgv.movieapp.common.viewmodel.ViewBindable;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;

public class TheaterFilterListItemViewModelImpl implements TheaterFilterListItemViewModel {

    private TheaterFilter theaterFilter;
    private ViewBindable viewBindable = null;

    @Override
    public void setViewBindable(ViewBindable viewBindable) {
        // Binds the new view immediately; a null view throws here.
        this.viewBindable = viewBindable;
        this.viewBindable.bind(true);
    }

    public TheaterFilterListItemViewModelImpl(TheaterFilter theaterFilter) {
        this.theaterFilter = theaterFilter;
    }

    @Override
    public String getNameText() {
        if (theaterFilter != null && theaterFilter.getName() != null) {
            return theaterFilter.getName();
        }
        return "";
    }

    @Override
    public String getCountText() {
        if (theaterFilter != null) {
            // Count as decimal text, so 12 gives "12"; a null filter gives "0".
            return theaterFilter.getTheaterCount() + "";
        }
        return "0";
    }

    @Override
    public boolean hasAreaSign() {
        // True only for a non-null filter with a positive theater type count.
        if (theaterFilter != null && theaterFilter.getTheaterTypeCount() > 0) {
            return true;
        }
        return false;
    }

    public ViewBindable getViewBindable() {
        return viewBindable;
    }

}
