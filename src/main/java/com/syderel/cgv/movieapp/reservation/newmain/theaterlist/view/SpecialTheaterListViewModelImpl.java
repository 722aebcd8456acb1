/*
 * Splits a TheatersGroup into sections for the theater list. Index 0 becomes the recommended
 * section when that group has theaters, and every other index maps to the special section.
 * Sections and their items are rebuilt on each call, and the filter is passed through for section
 * titles.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import android.content.Context;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;

public class SpecialTheaterListViewModelImpl extends ArrayListViewModels<TheaterListSectionViewModel>
        implements TheaterListViewModel {

    private Context context;
    private TheatersGroup theatersGroup;
    private TheaterFilter theaterFilter;

    public SpecialTheaterListViewModelImpl(Context context,
                                           TheatersGroup theatersGroup,
                                           TheaterFilter theaterFilter) {
        this.context = context;
        this.theatersGroup = theatersGroup;
        this.theaterFilter = theaterFilter;
    }

    @Override
    public int count() {
        return theatersGroup.getGroupCount();
    }

    @Override
    public TheaterListSectionViewModel get(int groupIndex) {
        TheatersGroupType type = TheatersGroupType.SPECIAL;

        Theaters recommendTheaters = theatersGroup.getTheaters(TheatersGroupType.RECOMMEND);
        // With a group count of 2 and three recommended theaters, index 0 yields RECOMMEND and
        // index 1 yields SPECIAL. Without recommended theaters, index 0 also yields SPECIAL.
        if (groupIndex == 0 && recommendTheaters != null && recommendTheaters.count() > 0) {
            type = TheatersGroupType.RECOMMEND;
            return new SpecialTheaterListSectionViewModelImpl(context, type, recommendTheaters, theaterFilter);
        } else {
            return new SpecialTheaterListSectionViewModelImpl(context, type, theatersGroup.getTheaters(type), theaterFilter);
        }
    }

    @Override
    public int getGroupIndex() {
        // Always 0, whatever the data.
        return 0;
    }

    @Override
    public int getItemCount(int groupIndex) {
        // Builds a fresh section just to read its count. getItemViewModel likewise builds a
        // section and then a new item view model.
        return get(groupIndex).count();
    }

    @Override
    public TheaterListItemViewModel getItemViewModel(int groupIndex, int childPosition) {
        return get(groupIndex).get(childPosition);
    }
}
