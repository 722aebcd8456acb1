/*
 * Builds the row view models for one theater group, plus its heading. AREA groups turn each filter
 * into an area row. Other groups turn each theater into a row or, when there is nothing to show,
 * into a single empty placeholder row. count and get apply the same rules, so the list size and
 * its items agree.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import android.content.Context;
import android.view.View;

import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;

/**
 * 극장 선택 상위 레이아웃
 */

public class TheaterListSectionViewModelImpl extends ArrayListViewModels<TheaterListItemViewModel> implements TheaterListSectionViewModel {
    private Context context;
    private TheatersGroupType type;
    private Theaters theaters;
    private TheaterFilters filters;

    public TheaterListSectionViewModelImpl(Context context, TheatersGroupType type, Theaters theaters, TheaterFilters filters) {
        this.context = context;
        this.type = type;
        this.theaters = theaters;
        this.filters = filters;
    }

    @Override
    public int count() {
        // AREA rows come only from filters, so theaters is not consulted for this group.
        if (type == TheatersGroupType.AREA) {
            return filters.count();
        }

        if (theaters == null) {
            return 0;
        }

        // A placeholder counts as one row. For NEAR it is used only when isEmptyNearTheaters
        // holds: an empty list with every location setting on returns the list's own count and no
        // placeholder, so no settings prompt appears for settings that are already on.
        if (type == TheatersGroupType.NEAR) {
            return isEmptyNearTheaters() ? 1 : theaters.count();
        } else {
            return theaters.isEmpty() ? 1 : theaters.count();
        }
    }

    /**
     * True when there is no context, or when the list is empty and LocationUtil reports that
     * location is not fully on.
     */
    private boolean isEmptyNearTheaters() {
        return context == null ? true : theaters.isEmpty() && LocationUtil.getInstance().isOnAllLocation(context) == false ? true : false;
    }

    /**
     * Creates a new item view model on every call; positions index straight into filters or
     * theaters.
     */
    @Override
    public TheaterListItemViewModel get(int position) {
        if (type == TheatersGroupType.AREA) {
            return new AreaListItemViewModelImpl(filters.get(position));
        }

        if (type == TheatersGroupType.NEAR && isEmptyNearTheaters()) {
            return new TheaterListItemViewModelImpl(context, type);
        } else {
            if (theaters.isEmpty()) {
                return new TheaterListItemViewModelImpl(context, type);
            } else {
                return new TheaterListItemViewModelImpl(context, type, theaters.get(position));
            }
        }
    }

    /**
     * The favorite and near headings append the theater count in parentheses, using 0 when the
     * list is null or empty; e.g. three near theaters give the near heading followed by "(3)". Any
     * other type falls back to the area heading.
     */
    @Override
    public String getTheaterGroupText() {
        switch (type) {
            case FAVORITE:
                return "자주가는 CGV(" +
                        ((theaters != null && !theaters.isEmpty()) ? theaters.count() : "0") +
                        ")";
            case AREA:
                return "지역별 CGV";
            case NEAR:
                return "가까운 CGV(" +
                        ((theaters != null && !theaters.isEmpty()) ? theaters.count() : "0") +
                        ")";
            default:
                return "지역별 CGV";
        }
    }

    @Override
    public int getRefreshButtonVisibility() {
        return type == TheatersGroupType.NEAR ? View.VISIBLE : View.GONE;
    }
}
