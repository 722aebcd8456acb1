/*
 * Top-level model of the timetable: each get wraps the theater at that position in a new section
 * model, with that theater's ScreenTimeExtractor looked up by theater code. Row counts and row
 * models come from the selected section, which starts at -1 for none. With the map constructors,
 * the caller fills the extractor map and spreadList. With the single-extractor constructor,
 * setSelectSectionIndex empties the map and puts that extractor under the selected theater's code.
 * Tab changes update the tab and empty models, then re-bind the registered view.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import android.text.TextUtils;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBindable;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterScheduleFilter;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;
import com.syderel.cgv.movieapp.domain.reservation.movieschedule.ScreenTimeExtractor;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTimes;

import java.util.HashMap;

public class TheaterTimeTableViewModelImpl extends ArrayListViewModels<MovieSiteCardModel> implements ScheduleTimeTableViewModel, TheaterTimeTableViewModel {
    private ViewBindable viewBindable;
    private Theaters theaters;
    private TheaterScheduleFilter theaterScheduleFilter;
    private TheatersGroupType theatersGroupType;
    /**
     * Maps a theater code to whether its section is spread; null when built with the single
     * extractor.
     */
    private HashMap<String, Boolean> spreadList;
    private TheaterScheduleTabViewModel tabViewModel;
    private TheaterTimeTableEmptyViewModel emptyViewModel;
    /**
     * Keyed by theater code; in single-extractor mode it holds at most the selected theater.
     */
    private HashMap<String, ScreenTimeExtractor> screenTimeExtractor;
    private final int MAX_THEATER_COUNT = 5;
    /**
     * -1 means no section is selected, and isSelectSectionIndex rejects it.
     */
    private int selectSectionIndex = -1;
    private ScreenTimeExtractor selectedScreenTimeExtractor;

    public TheaterTimeTableViewModelImpl(Theaters theaters, TheaterScheduleFilter theaterScheduleFilter, HashMap<String, ScreenTimeExtractor> screenTimeExtractor, HashMap<String, Boolean> spreadList) {
        this.theaters                   = theaters;
        this.theaterScheduleFilter      = theaterScheduleFilter;
        this.screenTimeExtractor        = screenTimeExtractor;
        // This constructor leaves theatersGroupType null, so the sections that get builds receive
        // null.
        this.tabViewModel               = null;
        this.emptyViewModel             = null;
        this.spreadList                 = spreadList;
    }

    public TheaterTimeTableViewModelImpl(Theaters theaters, TheaterScheduleFilter theaterScheduleFilter,
                                         TheatersGroupType theatersGroupType, HashMap<String, ScreenTimeExtractor> screenTimeExtractor, HashMap<String, Boolean> spreadList) {
        this.theaters = theaters;
        this.theaterScheduleFilter = theaterScheduleFilter;
        this.theatersGroupType = theatersGroupType;
        this.screenTimeExtractor = screenTimeExtractor;
        this.spreadList = spreadList;
        this.tabViewModel = null;
        this.emptyViewModel = null;
    }

    /**
     * For the older screens: the one extractor holds the screens of the selected section; the
     * other sections show none.
     */
    public TheaterTimeTableViewModelImpl(Theaters theaters, TheaterScheduleFilter theaterScheduleFilter, ScreenTimeExtractor screenTimeExtractor) {
        // A fresh, empty map is passed so that setSelectSectionIndex can fill it; spreadList is
        // null in this mode.
        this(theaters, theaterScheduleFilter, new HashMap<String, ScreenTimeExtractor>(), null);
        this.selectedScreenTimeExtractor = screenTimeExtractor;
    }

    @Override
    public MovieSiteCardModel get(int index) {
        // A theater without a map entry gets a null extractor, and its section's screens stay
        // null.
        return new TheaterTimeTableSectionViewModelImpl(getTheatersGroupType(), getTheater(index), screenTimeExtractor.get(getTheater(index).getCode()));
    }

    @Override
    public int count() {
        return getTheaterCount();
    }

    @Override
    public MovieTimeTableItemViewModel getItemViewModel(String theaterCode, int IndexInSection, int screenIndex) {
        // screenIndex picks the screen. The extractor for theaterCode is dereferenced without a
        // check, so it must be in the map.
        if(screenTimeExtractor.get(theaterCode).getScreens().isEmpty() == false) {
            return new TheaterTimeTableItemViewModelImpl(screenTimeExtractor.get(theaterCode).getScreens().get(screenIndex), screenTimeExtractor.get(theaterCode));
        } else {
            return new TheaterTimeTableItemViewModelImpl(null, screenTimeExtractor.get(theaterCode));
        }
    }

    @Override
    public int getItemCount(String theaterCode) {
        // Yields 0 if any link is missing: the map, the theater's extractor, its screens, or a
        // non-empty screen list.
        return (screenTimeExtractor == null || screenTimeExtractor.get(theaterCode) == null||
                screenTimeExtractor.get(theaterCode).getScreens() == null || screenTimeExtractor.get(theaterCode).getScreens().isEmpty()) ?
                0 : screenTimeExtractor.get(theaterCode).getScreens().count();
    }

    @Override
    public int getScreensCount(String theaterCode) {
        // Counts the show times of the first screen only, so the theater needs an extractor with
        // at least one screen.
        return screenTimeExtractor.get(theaterCode).getScreenTimes(screenTimeExtractor.get(theaterCode).getScreens().get(0)).count();
    }

    @Override
    public MovieTimeTableItemViewModel getItemViewModel(int sectionIndex, int indexInSection) {
        // The child position becomes the screen index; sectionIndex only supplies the theater code
        // and is passed along as IndexInSection.
        return getItemViewModel(getTheater(sectionIndex).getCode(), sectionIndex, indexInSection);
    }

    @Override
    public int getItemCount() {
        // The check runs before getTheater, so -1 or a stale index yields 0 instead of an
        // out-of-range lookup.
        return isSelectSectionIndex(selectSectionIndex) ? getItemCount(getTheater(selectSectionIndex).getCode()) : 0;
    }

    @Override
    public int getScreensCount() {
        // Unlike getItemCount, this has no check, so it requires a valid selection.
        return getScreensCount(getTheater(selectSectionIndex).getCode());
    }

    @Override
    public boolean isSelectSectionIndex(int sectionIndex) {
        // All three conditions must hold; with two theaters, a selected index of 2 gives false.
        return sectionIndex >= 0 && sectionIndex < getTheaterCount() && sectionIndex == selectSectionIndex;
    }

    @Override
    public int getSelectedSectionIndex() {
        return selectSectionIndex;
    }

    /**
     * The selected theater gets the extractor that the older constructor was given.
     */
    @Override
    public void setSelectSectionIndex(int sectionIndex) {
        // Stored before the check below, because isSelectSectionIndex compares against this field.
        this.selectSectionIndex = sectionIndex;
        if (selectedScreenTimeExtractor != null) {
            // Clearing first drops the previous theater's entry, so at most one theater holds the
            // extractor; an invalid index leaves the map empty.
            screenTimeExtractor.clear();
            if (isSelectSectionIndex(sectionIndex)) {
                screenTimeExtractor.put(getTheater(sectionIndex).getCode(), selectedScreenTimeExtractor);
            }
        }
    }

    @Override
    public void setSelectTabIndex(int newTabIndex) {
        // Both sub-models must be set through their setters first, since the constructors leave
        // them null.
        tabViewModel.setSelectTabIndex(newTabIndex);
        emptyViewModel.setEmptyViewType(newTabIndex);
        bindView();
    }

    @Override
    public int getSelectedTabIndex() {
        return tabViewModel.getSelectedTabIndex();
    }

    @Override
    public boolean getEmpty() {
        // Depends only on the theater list, not on whether any theater has screens.
        return getTheaters().isEmpty();
    }


    private void bindView() {
        if(viewBindable != null) {
            viewBindable.bind(true);
        }
    }

    private Theater getTheater(int groupPosition) {
        return getTheaters().get(groupPosition);
    }

    private int getTheaterCount() {
        return getTheaters().count();
    }

    public boolean isSpreadTheater(String theaterCode) {
        // The older screens spread the selected theater alone, the one whose extractor they hold.
        if (selectedScreenTimeExtractor != null) {
            return screenTimeExtractor.containsKey(theaterCode);
        }
        // Otherwise, the theater must be among the filter's scheduled theaters and marked TRUE in
        // spreadList; a missing key or a null value gives false.
        for(Theater theater : theaterScheduleFilter.getScheduledTheaters()) {
            if(TextUtils.equals(theater.getCode(), theaterCode)) {
                if(spreadList != null && theaterCode != null) {
                    return Boolean.TRUE.equals(spreadList.get(theaterCode));
                }
            }
        }
        return false;
    }

    public ScreenTime getScreenTime(String movieCode, String theaterCode, String screenCode, String playNum) {
        Screen screen = new Screen();
        screen.setCode(screenCode);
        screen.setMovieCode(movieCode);
        // A probe screen that carries only the codes the lookup needs, with the attribute code
        // fixed at "02".
        screen.setMovieAttributeCode("02");

        ScreenTimeExtractor stex = screenTimeExtractor.get(theaterCode);

        if(stex != null) {
            ScreenTimes screenTimes = stex.getScreenTimes(screen);
            if(screenTimes != null) {
                return screenTimes.findScreenTimeWithPlayNum(screenCode, playNum);
            }
        }
        // Null when the theater has no extractor or the extractor returns no times.
        return null;
    }

    private TheatersGroupType getTheatersGroupType() {
        return theatersGroupType;
    }

    @Override
    public TheaterTimeTableEmptyViewModel getEmptyViewModel() {
        return emptyViewModel;
    }

    @Override
    public TheaterScheduleTabViewModel getTabViewModel() {
        return tabViewModel;
    }

    public Theaters getTheaters() {
        return theaters;
    }

    @Override
    public void setEmptyViewModel(TheaterTimeTableEmptyViewModel emptyViewModel) {
        this.emptyViewModel = emptyViewModel;
    }

    @Override
    public void setTabViewModel(TheaterScheduleTabViewModel tabViewModel) {
        this.tabViewModel = tabViewModel;
    }

    public void setTheaters(Theaters theaters) {
        // selectSectionIndex is not reset, so an old index is checked against the new list's
        // count.
        this.theaters = theaters;
    }

    @Override
    public void setViewBindable(ViewBindable viewBindable) {
        // TheaterTimeTableView registers itself here in setViewModel, which lets bindView reach
        // it.
        this.viewBindable = viewBindable;
    }
}
