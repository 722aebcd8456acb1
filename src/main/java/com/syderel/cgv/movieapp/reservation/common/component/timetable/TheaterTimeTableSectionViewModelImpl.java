/*
 * Backs one theater section of the timetable: header values come from the Theater, and the
 * section's rows are the extractor's screens. get builds a new TheaterTimeTableItemViewModelImpl
 * on each call, so nothing is cached and each call queries the extractor again. The theater type
 * code picks both the header background drawable and the title color, with 0 when the code is null
 * or unknown.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;
import com.syderel.cgv.movieapp.domain.reservation.movieschedule.ScreenTimeExtractor;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screens;

import java.util.Locale;

public class TheaterTimeTableSectionViewModelImpl extends ArrayListViewModels<MovieTimeTableItemViewModel> implements MovieSiteCardModel {

    private TheatersGroupType theatersGroupType;
    private Theater theater;
    private Screens screens;
    private ScreenTimeExtractor screenTimeExtractor;

    /**
     * Leaves every field null, so count, get and the theater getters need an instance built with
     * the other constructor.
     */
    public TheaterTimeTableSectionViewModelImpl() {
    }

    public TheaterTimeTableSectionViewModelImpl(TheatersGroupType theatersGroupType, Theater theater, ScreenTimeExtractor screenTimeExtractor) {
        this.theatersGroupType     = theatersGroupType;
        this.theater               = theater;
        this.screenTimeExtractor   = screenTimeExtractor;
        // With a null extractor, screens stays null, and count and get throw when called.
        if(screenTimeExtractor != null ) {
            this.screens = screenTimeExtractor.getScreens();
        }
    }

    @Override
    public MovieTimeTableItemViewModel get(int index) {
        return new TheaterTimeTableItemViewModelImpl(screens.get(index), screenTimeExtractor);
    }

    @Override
    public int count() {
        return screens.count();
    }

    public String getTheaterName() {
        // Removes every space first and then every occurrence of the fixed three-letter token, so
        // a token that was followed by a space disappears together with that space.
        return theater.getName().replace(" ", "").replace("CGV", "");
    }

    public String getTheaterDistance() {
        // Divides by 1000 and prints one decimal with a Km suffix: 1234 becomes "1.2Km".
        return String.format(Locale.KOREA, "%.1fKm", (theater.getDistance()/1000.0));
    }

    @Override
    public String getTypeTitle() {
        return theater.getTypeTitle();
    }

    @Override
    public int getTypeBackground() {
        // Three type codes map to outline drawables; the same codes map to colors in
        // getTypeTitleColor, so the two switches must change together.
        String typeCode = theater.getType();
        CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterTimeTableSectionViewModelImpl / getTypeBackground / typeCode : " + typeCode);
        if (typeCode != null) {
            if (typeCode.equals("2205")) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterTimeTableSectionViewModelImpl / getTypeBackground / 신규");
                return R.drawable.background_round_rect_all_radius16_stroke_af292e;
            } else if (typeCode.equals("2206")) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterTimeTableSectionViewModelImpl / getTypeBackground / 리뉴얼");
                return R.drawable.background_round_rect_all_radius16_stroke_5a42f5;
            } else if (typeCode.equals("2207")) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterTimeTableSectionViewModelImpl / getTypeBackground / 이벤트");
                return R.drawable.background_round_rect_all_radius16_stroke_666666;
            }
        }
        return 0;
    }

    @Override
    public int getTypeTitleColor() {
        String typeCode = theater.getType();
        CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterTimeTableSectionViewModelImpl / getTypeTitleColor / typeCode : " + typeCode);
        if (typeCode != null) {
            if (typeCode.equals("2205")) {
                return R.color.theater_new_type_color;
            } else if (typeCode.equals("2206")) {
                return R.color.theater_renewal_type_color;
            } else if (typeCode.equals("2207")) {
                return R.color.theater_event_type_color;
            }
        }
        return 0;
    }

    @Override
    public boolean hasTheaterType() {
        // True only when both the type code and the type title are non-empty.
        return StringUtil.isNullOrEmpty(theater.getType()) || StringUtil.isNullOrEmpty(theater.getTypeTitle()) ? false : true;
    }

    @Override
    public boolean isFavorite() {
        return theater.isFavorite();
    }

    @Override
    public String getTheaterCode() {
        return theater.getCode();
    }
}
