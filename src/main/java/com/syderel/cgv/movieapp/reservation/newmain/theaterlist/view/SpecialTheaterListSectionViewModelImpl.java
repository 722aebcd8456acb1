/*
 * Provides one section of the theater list from a group type, its theaters and the filter. Item
 * view models are built on each get call rather than stored. A null or empty theater list reports
 * a count of 0, and the section title depends on the group type.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import android.content.Context;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;

public class SpecialTheaterListSectionViewModelImpl extends ArrayListViewModels<TheaterListItemViewModel>
        implements TheaterListSectionViewModel {

    private Context context;
    private TheatersGroupType type;
    private TheaterFilter theaterFilter;
    private Theaters theaters;

    public SpecialTheaterListSectionViewModelImpl(Context context,
                                                  TheatersGroupType type,
                                                  Theaters theaters,
                                                  TheaterFilter theaterFilter) {
        this.context = context;
        this.type = type;
        this.theaters = theaters;
        this.theaterFilter = theaterFilter;
    }

    @Override
    public int count() {
        return theaters == null || theaters.isEmpty() ? 0 : theaters.count();
    }

    @Override
    public TheaterListItemViewModel get(int index) {
        // With no theaters, a placeholder item view model is returned for any index. Otherwise the
        // index must be within theaters.count().
        if (theaters == null || theaters.isEmpty()) {
            return new TheaterListItemViewModelImpl(context, type);
        } else {
            // Each call makes a new wrapper, so setLastChild state on an earlier result is not
            // kept.
            return new SpecialTheaterListItemViewModelImpl(context, type, theaters.get(index));
        }
    }

    @Override
    public String getTheaterGroupText() {
        String text;
        switch (type) {
            case RECOMMEND:
                text = context.getString(R.string.reservation_bottom_btn_recommend);
                break;
            case SPECIAL:
                text = context.getString(R.string.reservation_movie_all_text);
                break;
            default:
                // Any type other than RECOMMEND or SPECIAL takes its title from the filter's name.
                text = theaterFilter.getName();
        }
        return text;
    }
}
