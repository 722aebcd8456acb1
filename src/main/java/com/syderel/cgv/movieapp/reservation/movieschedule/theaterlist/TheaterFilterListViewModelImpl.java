/*
 * Holds one row model per filter, in the filters' iteration order, together with a tab index and
 * the index of the last tapped row.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.theaterlist;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBindable;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;

public class TheaterFilterListViewModelImpl extends ArrayListViewModels<TheaterFilterListItemViewModel> implements TheaterFilterListViewModel {

    private int selectedIndex;
    private int itemIndex;
    private ViewBindable viewBindable = null;


    /**
     * The tab index starts as given, and the tapped row starts at 0 before any tap.
     */
    private TheaterFilterListViewModelImpl(int currentFilterTheaterIndex) {
        this.selectedIndex = currentFilterTheaterIndex;
        itemIndex = 0;
    }

    public TheaterFilterListViewModelImpl(TheaterFilter.TheaterFilterType filterType, TheaterFilters theaterFilters) {
        // The tab index is the ordinal of filterType, which the fragment reads back to decide
        // which filter set a tapped row belongs to.
        this(filterType.ordinal());

        for (TheaterFilter info : theaterFilters) {
            // Each filter gets its own row model, and the row model handles a null filter itself.
            add(new TheaterFilterListItemViewModelImpl(info));
        }
    }

    @Override
    public void setViewBindable(ViewBindable viewBindable) {
        this.viewBindable = viewBindable;
        // Binds at once, so the view shows this model as soon as it is attached; a null view
        // throws.
        this.viewBindable.bind(true);
    }

    @Override
    public void setSelectTab(int index) {
        selectedIndex = index;
        // A view must be bound first; before setViewBindable this throws.
        viewBindable.bind(true);
    }

    @Override
    public int getSelectedItemIndex() {
        return itemIndex;
    }

    @Override
    public int getSelectedTabIndex() {
        return selectedIndex;
    }

    public ViewBindable getViewBindalbe() {
        return viewBindable;
    }

    @Override
    public void setSelectItem(int index) {
        // Only stores the index, with no rebind and no range check.
        itemIndex = index;
    }
}
