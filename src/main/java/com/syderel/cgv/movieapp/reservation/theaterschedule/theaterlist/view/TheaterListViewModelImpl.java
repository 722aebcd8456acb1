/*
 * Builds theater section view models on demand from a grouped theater collection and a set of
 * filters. The group count comes from the collection. Each lookup by position creates a new
 * section model for the matching group type. Item counts and item models are read through that
 * newly created section, so each of those calls builds one section.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import android.content.Context;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;

public class TheaterListViewModelImpl extends ArrayListViewModels<TheaterListSectionViewModel> implements TheaterListViewModel {
    //constants
    final String TAG = TheaterListViewModelImpl.class.getSimpleName();

    // dependencies
    private Context context;

    // data objects
    private TheatersGroup theatersGroup;
    private TheaterFilters filters;

    public TheaterListViewModelImpl(Context context, TheaterFilters criteria, TheatersGroup theatersGroup) {
        super();
        this.context = context;
        this.filters = criteria;
        this.theatersGroup = theatersGroup;
    }

    @Override
    public int count() {
        return theatersGroup.getGroupCount();
    }

    @Override
    public int getItemCount(int groupPosition) {
        return get(groupPosition).count();
    }

    @Override
    public TheaterListSectionViewModel get(int groupPosition) {
        TheatersGroupType type = null;

        // Positions 0, 1 and 2 map to FAVORITE, NEAR and AREA. Any other position leaves type
        // null, and that null is passed on to getTheaters.
        if (groupPosition == 0) {
            type = TheatersGroupType.FAVORITE;
        } else if (groupPosition == 1) {
            type = TheatersGroupType.NEAR;
        } else if (groupPosition == 2) {
            type = TheatersGroupType.AREA;
        }

        TheaterListSectionViewModel sectionViewModel = new TheaterListSectionViewModelImpl(context, type, theatersGroup.getTheaters(type), filters);

        return sectionViewModel;
    }

    @Override
    public TheaterListItemViewModel getItemViewModel(int groupPosition, int childPosition) {
        return get(groupPosition).get(childPosition);
    }
}
