/*
 * Adapts one Theater to the list row interface, deriving display text, text color and type-based
 * badge styling from the theater's fields. The two-argument constructor builds a placeholder
 * backed by a new Theater with isEmpty set, while the three-argument one wraps a given theater.
 * Type codes 2205, 2206 and 2207 each map to one drawable and one hex color; any other code or
 * null gives 0 or an empty string. The last-child flag is set by the caller and only stored here.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import android.content.Context;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;

import java.util.Locale;

public class SpecialTheaterListItemViewModelImpl implements TheaterListItemViewModel {

    private Context context;
    private TheatersGroupType type;
    private Theater theater;

    /**
     * True only for the placeholder built without a theater.
     */
    private boolean isEmpty;

    /**
     * Stays false until setLastChild is called.
     */
    private boolean isLastChild;

    public SpecialTheaterListItemViewModelImpl(Context context, TheatersGroupType type) {
        this.context = context;
        this.type = type;
        this.theater = new Theater();
        isEmpty = true;
    }

    public SpecialTheaterListItemViewModelImpl(Context context, TheatersGroupType type,
                                               Theater theater) {
        this.context = context;
        this.type = type;
        this.theater = theater;
        isEmpty = false;
    }

    @Override
    public String getTypeCode() {
        // The code comes straight from the theater and may be null, which the type-based methods
        // below handle.
        return theater.getType();
    }

    @Override
    public String getTitleText() {
        return theater.getName();
    }

    @Override
    public String getDistanceText() {
        if(BuildConfig.DEBUG_MODE){
            CJLog.d(getClass().getSimpleName(), "pjcLog / SpecialTheaterListItemViewModelImpl / getDistanceText / getDistance : " + theater.getDistance());
        }
        String str = "";
        if (theater.getDistance() > 0) {
            // Divides the stored distance by 1000 and keeps one decimal, so 1234 becomes "1.2Km".
            // Locale.KOREA keeps the dot as the separator, and a zero or negative distance returns
            // an empty string.
            str = String.format(Locale.KOREA, "%.1fKm", theater.getDistance() / 1000d);
        }

        return str;
    }

    @Override
    public int getTextColor() {
        // Returns a color resource id, not a color value, so the caller must resolve it. Theaters
        // without a schedule get the disabled color.
        if (theater.hasSchedule()) {
            return R.color.button_txt_color_black;
        } else {
            return R.color.disable_button_color;
        }
    }

    @Override
    public boolean hasTheaterType() {
        // Always false here, as is hasAreaSign.
        return false;
    }

    @Override
    public String getTypeTitle() {
        return theater.getTypeTitle();
    }

    @Override
    public int getTypeBackground() {
        String typeCode = theater.getType();

        if(BuildConfig.DEBUG_MODE){
            CJLog.d(getClass().getSimpleName(), "pjcLog / SpecialTheaterListItemViewModelImpl / getTypeBackground / typeCode : " + typeCode);
        }

        // Null or unrecognized codes fall through to 0, which names no drawable.
        // getTypeBackgroundImage repeats this same mapping.
        if (typeCode != null) {
            if (typeCode.equals("2205")) {
                // This log call, like the others inside the matched branches, runs whether or not
                // DEBUG_MODE is on.
                CJLog.d(getClass().getSimpleName(), "pjcLog / SpecialTheaterListItemViewModelImpl / getTypeBackground / 신규");
                return R.drawable.background_round_rect_all_radius16_stroke_af292e;
            }
            if (typeCode.equals("2206")) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / SpecialTheaterListItemViewModelImpl / getTypeBackground / 리뉴얼");
                return R.drawable.background_round_rect_all_radius16_stroke_5a42f5;
            }
            if (typeCode.equals("2207")) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / SpecialTheaterListItemViewModelImpl / getTypeBackground / 이벤트");
                return R.drawable.background_round_rect_all_radius16_stroke_666666;
            }
        }
        return 0;
    }

    @Override
    public boolean hasAreaSign() {
        return false;
    }

    @Override
    public String getEventTitle() {
        if(BuildConfig.DEBUG_MODE){
            CJLog.d(getClass().getSimpleName(), "pjcLog / SpecialTheaterListItemViewModelImpl / getEventTitle / getTypeTitle : " + theater.getTypeTitle());
        }

        // Falls back to an empty string so callers never receive null, unlike getTypeTitle, which
        // returns the raw value.
        if (theater.getTypeTitle() != null) {
            return theater.getTypeTitle();
        } else {
            return "";
        }
    }

    @Override
    public String getEventColor() {
        String typeCode = theater.getType();

        if(BuildConfig.DEBUG_MODE){
            CJLog.d(getClass().getSimpleName(), "pjcLog / SpecialTheaterListItemViewModelImpl / getEventColor / typeCode : " + typeCode);
        }

        // Returns the hex string that matches the drawable chosen for the same code in
        // getTypeBackground, or an empty string for null or other codes.
        if (typeCode != null) {
            if (typeCode.equals("2205")) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / SpecialTheaterListItemViewModelImpl / getEventColor / 신규");
                return "#af292e";
            }
            if (typeCode.equals("2206")) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / SpecialTheaterListItemViewModelImpl / getEventColor / 리뉴얼");
                return "#5a42f5";
            }
            if (typeCode.equals("2207")) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / SpecialTheaterListItemViewModelImpl / getEventColor / 이벤트");
                return "#666666";
            }
        }
        return "";
    }

    @Override
    public int getTypeBackgroundImage() {
        String typeCode = theater.getType();

        if(BuildConfig.DEBUG_MODE){
            CJLog.d(getClass().getSimpleName(), "pjcLog / SpecialTheaterListItemViewModelImpl / getTypeBackgroundImage / typeCode : " + typeCode);
        }

        if (typeCode != null) {
            if (typeCode.equals("2205")) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / SpecialTheaterListItemViewModelImpl / getTypeBackgroundImage / 신규");
                return R.drawable.background_round_rect_all_radius16_stroke_af292e;
            }
            if (typeCode.equals("2206")) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / SpecialTheaterListItemViewModelImpl / getTypeBackgroundImage / 리뉴얼");
                return R.drawable.background_round_rect_all_radius16_stroke_5a42f5;
            }
            if (typeCode.equals("2207")) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / SpecialTheaterListItemViewModelImpl / getTypeBackgroundImage / 이벤트");
                return R.drawable.background_round_rect_all_radius16_stroke_666666;
            }
        }
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return isEmpty;
    }

    @Override
    public boolean isGroup() {
        return theater.isGroup();
    }

    @Override
    public String getTheaterCode() {
        return theater.getCode();
    }

    @Override
    public CGVMovieAppModel getModel() {
        // Returns the wrapped theater itself; for a placeholder this is the blank Theater made in
        // the constructor.
        return theater;
    }

    @Override
    public TheatersGroupType getType() {
        return type;
    }

    @Override
    public boolean isLastChild() {
        return isLastChild;
    }

    @Override
    public void setLastChild(boolean lastChild) {
        isLastChild = lastChild;
    }
}
