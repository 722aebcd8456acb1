/*
 * Backs one theater row with a Theater and derives every display value from it, the group type and
 * an empty flag. The two-argument constructor makes a placeholder around a blank Theater whose row
 * shows only a prompt and an arrow. The three-argument one wraps a real theater and shows its
 * name, the info button and, for the near group, the distance. Badge colours are chosen from the
 * theater's type code.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import android.content.Context;
import android.view.View;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;

import java.util.Locale;

/**
 * 극장 선택 하위 레이아웃
 */

public class TheaterListItemViewModelImpl implements com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view.TheaterListItemViewModel {
    private Context context;
    private TheatersGroupType type;
    private Theater theater;
    private boolean isEmpty;
    private boolean isLastChild;

    /**
     * A fresh Theater means getters such as getTitleText and getSectionVisibility never see null,
     * and isEmpty switches the visibilities to prompt-and-arrow.
     */
    public TheaterListItemViewModelImpl(Context context, TheatersGroupType type) {
        this.context = context;
        this.type = type;
        theater = new Theater();
        isEmpty = true;
    }

    public TheaterListItemViewModelImpl(Context context, TheatersGroupType type, Theater theater) {
        this.context = context;
        this.type = type;
        this.theater = theater;
        isEmpty = false;
    }

    @Override
    public TheatersGroupType getType() {
        return type;
    }

    @Override
    public boolean hasAreaSign() {
        return false;
    }

    @Override
    public String getTitleText() {
        return theater.getName();
    }

    /**
     * Only empty FAVORITE and NEAR rows get a prompt, asking the user to set a favorite or to turn
     * on location consent and settings. Every other row returns an empty string, and for filled
     * rows the subtitle is hidden anyway.
     */
    @Override
    public String getSubTitleText() {
        if (isEmpty) {
            if (type == TheatersGroupType.FAVORITE) {
                return "자주가는 CGV를 설정해 주세요.";
            } else if (type == TheatersGroupType.NEAR) {
                return "CGV 위치서비스 동의 및 설정을 켜주세요";
            }
        }
        return "";
    }

    /**
     * Empty rows swap the info button and title for the arrow and subtitle; the four visibility
     * getters form mirrored pairs on the same flag.
     */
    @Override
    public int getInformationVisibility() {
        return isEmpty == true ? View.GONE : View.VISIBLE;
    }

    @Override
    public int getArrowImageVisibility() {
        return isEmpty == true ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getTitleVisibility() {
        return isEmpty == true ? View.GONE : View.VISIBLE;
    }

    @Override
    public int getSubTitleVisibility() {
        return isEmpty == true ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getSectionVisibility() {
        return theater.isShowTrusts() ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getTextColor() {
        return R.color.button_txt_color_black;
    }

    /**
     * Only NEAR rows with a positive distance get text. The distance is divided by 1000 and shown
     * with one decimal, e.g. 1234 becomes "1.2Km". A zero or negative distance, or any other
     * group, gives an empty string.
     */
    @Override
    public String getDistanceText() {
        String distance = "";
        if (type == TheatersGroupType.NEAR) {

            CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getDistanceText / getDistance : " + theater.getDistance());

            if (theater.getDistance() > 0) {
                distance = String.format(Locale.KOREA, "%.1fKm", theater.getDistance() / 1000.0);
            }
        }

        return distance;
    }

    @Override
    public int getDistanceVisibility() {
        // Empty rows hide the distance whatever their group.
        if (isEmpty) {
            return View.GONE;
        }
        return type == TheatersGroupType.NEAR ? View.VISIBLE : View.GONE;
    }

    @Override
    public boolean getEnableItem() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return isEmpty;
    }

    @Override
    public CGVMovieAppModel getModel() {
        return theater;
    }

    @Override
    public boolean isLastChild() {
        return isLastChild;
    }

    @Override
    public void setLastChild(boolean isLastChild) {
        this.isLastChild = isLastChild;
    }

    /**
     * Both the type code and its title must be non-empty; the view styles the badge only when this
     * is true.
     */
    @Override
    public boolean hasTheaterType() {
        return !StringUtil.isNullOrEmpty(theater.getType()) && !StringUtil.isNullOrEmpty(theater.getTypeTitle());
    }

    @Override
    public String getTypeTitle() {
        return theater.getTypeTitle();
    }

    /**
     * Maps three type codes to rounded outline drawables and returns 0 for any other or null code.
     * The codes must stay the same as in getTypeTextColor so each outline keeps its matching text
     * colour.
     */
    @Override
    public int getTypeBackground() {
        String typeCode = theater.getType();
        CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getTypeBackground / typeCode : " + typeCode);
        if (typeCode != null) {
            if (typeCode.equals("2205")) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getTypeBackground / 신규");
                return R.drawable.background_round_rect_all_radius16_stroke_af292e;
            } else if (typeCode.equals("2206")) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getTypeBackground / 리뉴얼");
                return R.drawable.background_round_rect_all_radius16_stroke_5a42f5;
            } else if (typeCode.equals("2207")) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getTypeBackground / 이벤트");
                return R.drawable.background_round_rect_all_radius16_stroke_666666;
            }
        }
        return 0;
    }

    /**
     * Uses the same three codes as getTypeBackground, mapped to text colour resource ids, and
     * returns 0 otherwise.
     */
    @Override
    public int getTypeTextColor() {
        String typeCode = theater.getType();
        CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemViewModelImpl / getTypeTextColor / typeCode : " + typeCode);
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
}
