/*
 * Contract for a per-movie schedule list. Its entries are MovieSiteCardModel, and items and counts
 * are keyed by movie group code. It also carries tab selection, a view to rebind and an
 * empty-state model.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import com.syderel.cgv.movieapp.common.viewmodel.ViewBindable;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

/**
 * 영화별 상영시간
 */
public interface ScheduleTimeTableViewModel extends ViewModels<MovieSiteCardModel> {
    /**
     * 영화별 스크린 정보 접근 (itemCount 에 대응)
     */
    MovieTimeTableItemViewModel getItemViewModel(String movieGroupCode, int section, int index);

    /**
     * Item count for one movie group code, the same key the item lookup above takes.
     */
    int getItemCount(String movieGroupCode);

    /**
     * 영화별 스크린 수
     */
    int getScreensCount(String movieGroupCode);

    /**
     * 탭 selection 상태
     */
    void setSelectTabIndex(int tabIndex);
    /**
     * Returns the tab index set through setSelectTabIndex.
     */
    int getSelectedTabIndex();

    void setTabViewModel(TheaterScheduleTabViewModel tabViewModel);
    TheaterScheduleTabViewModel getTabViewModel();

    /**
     * View the model can ask to rebind itself.
     */
    void setViewBindable(ViewBindable viewBindable);

    /**
     * Whether the list has nothing to show; read together with the empty view model.
     */
    boolean getEmpty();

    void setEmptyViewModel(TheaterTimeTableEmptyViewModel viewModel);
    TheaterTimeTableEmptyViewModel getEmptyViewModel();
}
