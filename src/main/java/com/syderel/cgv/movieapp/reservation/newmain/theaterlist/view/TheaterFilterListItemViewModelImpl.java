/*
 * Wraps a TheaterFilter for one filter list row, turning its name, theater count, code and theater
 * type count into display values. When the filter is null, it falls back to an empty name and
 * code, a count of "0" and no icon.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import com.syderel.cgv.movieapp.common.viewmodel.ViewBindable;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;

public class TheaterFilterListItemViewModelImpl implements TheaterFilterListItemViewModel {
    private TheaterFilter theaterFilter;
    private ViewBindable viewBindable = null;

    public TheaterFilterListItemViewModelImpl(TheaterFilter theaterFilter) {
        this.theaterFilter = theaterFilter;
    }

    @Override
    public void setViewBindable(ViewBindable viewBindable) {
        // Binding happens inside this setter, so the row draws as soon as it is registered; a null
        // argument fails here.
        this.viewBindable = viewBindable;
        this.viewBindable.bind(true);
    }

    @Override
    public boolean isRecommendTheaterFilterType() {
        return theaterFilter.getType() == TheaterFilter.TheaterFilterType.RECOMMEND;
    }

    @Override
    public String getNameText() {
        return theaterFilter != null && theaterFilter.getName() != null ? theaterFilter.getName() : "";
    }

    @Override
    public String getCountText() {
        return theaterFilter != null ? theaterFilter.getTheaterCount() + "" : "0";
    }

    @Override
    public boolean hasAreaSign() {
        // The icon shows only when the filter has at least one theater type.
        return theaterFilter != null && theaterFilter.getTheaterTypeCount() > 0;
    }

    @Override
    public String getCode() {
        return theaterFilter != null ? theaterFilter.getCode() : "";
    }

    @Override
    public ViewBindable getViewBindable() {
        return viewBindable;
    }
}
