/*
 * Represents one section of the theater list for a given group type, building item view models on
 * demand from its Theaters and producing a header label. count and get apply the same emptiness
 * rules, so an empty section shows one placeholder row instead of nothing; the exception is that
 * count returns 0 when no Theaters were given. For NEAR sections, emptiness also depends on the
 * context and on the location check in LocationUtil.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import android.content.Context;

import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;

public class TheaterListSectionViewModelImpl extends ArrayListViewModels<TheaterListItemViewModel>
        implements TheaterListSectionViewModel {

    private Context                  context;
    private TheaterFilters           filters;
    private Theaters                 theaters;
    private TheatersGroupType        type;

    public TheaterListSectionViewModelImpl(
            Context context, TheatersGroupType type, Theaters theaters, TheaterFilters filters,
            int groupIndex) {

        this.context = context;
        this.type = type;
        this.theaters = theaters;
        this.filters = filters;
    }

    /**
     * Example: a FAVORITE section with 3 theaters returns 3, and with none it returns 1 for the
     * placeholder; a NEAR section with a null context returns 1 even if theaters exist.
     */
    @Override
    public int count() {
        if (theaters == null)
            return 0;

        if (type == TheatersGroupType.NEAR)
            return isEmptyNearTheaters() ? 1 : theaters.count();
        else
            return theaters.isEmpty() ? 1 : theaters.count();
    }

    @Override
    public TheaterListItemViewModel get(int position) {
        // Placeholder rows use the constructor without a Theater, so position is ignored here.
        if ((type == TheatersGroupType.NEAR) && isEmptyNearTheaters()) {
            return new TheaterListItemViewModelImpl(context, type);
        }

        if (theaters.isEmpty()) {
            return new TheaterListItemViewModelImpl(context, type);
        }

        return new TheaterListItemViewModelImpl(context, type, theaters.get(position));
    }

    /**
     * True when the context is null, or when there are no theaters and isOnAllLocation is false;
     * an empty NEAR list with isOnAllLocation true is not treated as empty, so count returns 0 for
     * it.
     */
    private boolean isEmptyNearTheaters() {
        if (context == null)
            return true;

        if (theaters.isEmpty() && !LocationUtil.getInstance().isOnAllLocation(context))
            return true;

        return false;
    }

    @Override
    public String getTheaterGroupText() {

        String textVale = "";

        // Only NEAR and FAVORITE labels carry a count in parentheses, using 0 when theaters are
        // null or empty; all other types share one fixed label.
        switch (type) {
            case NEAR:
                textVale = "가까운 CGV(" + ((theaters != null && !theaters.isEmpty()) ? theaters.count() : 0) + ")";
                break;
            case FAVORITE:
                textVale = "자주가는 CGV(" + ((theaters != null && !theaters.isEmpty()) ? theaters.count() : 0) + ")";
                break;
            default:
                textVale = "지역별 CGV";
                break;
        }

        return textVale;
    }
}
