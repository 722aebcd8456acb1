/*
 * Works out the empty view's texts, visibilities and button event code once, in the constructor,
 * from the ordinal of the theater group type: favorites, nearby, area selection, or a default that
 * hides everything. The nearby case reads the device GPS state and the app location permission
 * from LocationUtil, and uses the LocationService values instead when a service is given. The
 * getters only return these stored results; nothing is recomputed later.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import android.content.Context;
import android.view.View;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.domain.reservation.LocationService;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;

/**
 * 영화관별 시간표 빈화면 구분
 * - TheatersGroupType에 따라 처리하고 구분됨.
 */

public class TheaterTimeTableEmptyViewModelImpl implements TheaterTimeTableEmptyViewModel {
    private Context context;
    private int viewType;// TheatersGroupType의 순서값
    private int titleMessageTextViewVisibility;
    private int subMessageTextViewVisibility;
    private int buttonVisibility;
    private String buttonText;
    private String titleMessageText;
    private String subMessageText;
    private int emptySpaceVisibility;
    private int buttonEventType;
    private TheatersGroup theatersGroup;
    private LocationService locationService;


    /**
     * A null type throws a NullPointerException at ordinal(); locationService stays null here, so
     * the nearby case uses LocationUtil.
     */
    public TheaterTimeTableEmptyViewModelImpl(Context context, TheatersGroupType type, TheatersGroup theatersGroup) {
        this.context = context;
        this.theatersGroup = theatersGroup;
        // Branching depends on the declaration order of TheatersGroupType, so reordering its
        // constants changes which empty view gets built.
        this.viewType = type.ordinal();
        initDatas();
    }

    /**
     * For the older screens: the near view reads the device GPS and the app's GPS setting from
     * the given service.
     */
    public TheaterTimeTableEmptyViewModelImpl(Context context, TheatersGroupType type, TheatersGroup theatersGroup, LocationService locationService) {
        this.context = context;
        this.theatersGroup = theatersGroup;
        this.locationService = locationService;
        this.viewType = type.ordinal();
        initDatas();
    }

    private void initDatas() {
        // Ordinal 0 is favorites, 1 is nearby and 2 is area selection; any later ordinal falls
        // through to the default view.
        switch (viewType) {
            case 0:
                //즐겨찾는 CGV
                initFavoriteTheatersEmptyView(theatersGroup.getTheatersCount(0));
                break;
            case 1:
                //주변 CGV
                initNearTheatersEmptyView();
                break;
            case 2:
                //지역/영화관 선택
                initAreaTheatersEmptyView();
                break;

            default:
                initDefaultEmptyView();
                break;
        }
    }

    /**
     * A count of 0 shows the prompt, sub message, setup button and spacer; any other count, say 2,
     * shows only the no-match title. The event code is 0 either way, even when the button is
     * hidden.
     */
    private void initFavoriteTheatersEmptyView(int favoriteCount) {
        if (favoriteCount == 0) {
            titleMessageText = getString(R.string.request_favor_cgv);
            titleMessageTextViewVisibility = View.VISIBLE;

            subMessageText = getString(R.string.request_favor_cgv_sub);
            subMessageTextViewVisibility = View.VISIBLE;

            buttonText = getString(R.string.button_favor_setting);
            buttonVisibility = View.VISIBLE;

            emptySpaceVisibility = View.VISIBLE;
        } else {
            titleMessageText = getString(R.string.request_favor_no_match_cgv);
            titleMessageTextViewVisibility = View.VISIBLE;

            subMessageText = "";
            subMessageTextViewVisibility = View.GONE;

            buttonText = "";
            buttonVisibility = View.GONE;

            emptySpaceVisibility = View.GONE;
        }
        buttonEventType = 0;
    }

    private void initNearTheatersEmptyView() {
        // LocationUtil is always queried first; a non-null locationService then overwrites both
        // flags.
        boolean isSettingGpsOn = LocationUtil.getInstance().isDeviceGpsOn(context);
        boolean isAppLocationManger = LocationUtil.getInstance().isLocationPermissionOn(context);
        if (locationService != null) {
            isSettingGpsOn = locationService.isOnDeviceGPS();
            isAppLocationManger = locationService.isOnAppGPS();
        }

        String message;

        String refreshButtonText = getString(R.string.button_near_refresh);
        int refreshButtonVisibility;

        // When both flags are on and the RECOMMEND group has no theaters, the no-nearby message
        // shows and the button is hidden; buttonEventType is not set here and keeps its default of
        // 0.
        if (isSettingGpsOn && isAppLocationManger
                && theatersGroup.getTheatersCount(TheatersGroupType.RECOMMEND) == 0) {
            message = "\uc120\ud0dd\ud558\uc2e0 \uc601\ud654\ub97c \uc0c1\uc601\uc911\uc778\n\uac00\uae4c\uc6b4CGV\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.";//영화 없음

            refreshButtonVisibility = View.GONE;
        } else {
            // In every other case the button is shown, and its code depends on which of the two
            // flags is off.
            if (!isSettingGpsOn && isAppLocationManger) {
                // Device GPS off while the app permission is on. The button
                // then refreshes, using code 1.
                buttonEventType = 1;

                message = "\uac00\uae4c\uc6b4CGV\uac00 \uad81\uae08\ud558\ub2e4\uba74\n\uc2a4\ub9c8\ud2b8\ud3f0\uc758 \uc704\uce58\uc11c\ube44\uc2a4 \uc124\uc815\uc744 \ucf1c\uc8fc\uc138\uc694.\n\uc124\uc815\ud6c4\uc5d0 \uc0c8\ub85c\uace0\uce68 \ubc84\ud2bc\uc744 \ub20c\ub7ec\uc8fc\uc138\uc694.";

            } else if (isSettingGpsOn && !isAppLocationManger) {
                // App permission off with device GPS on: the button switches to the settings text
                // and takes code 2.
                refreshButtonText = getString(R.string.button_near_setting);
                buttonEventType = 2;

                message = "\uac00\uae4c\uc6b4CGV\uac00 \uad81\uae08\ud558\ub2e4\uba74\n\uc124\uc815\uc758 CGV \uc571 \uc704\uce58\uc11c\ube44\uc2a4\ub97c \ucf1c\uc8fc\uc138\uc694.";

            } else if (!isSettingGpsOn && !isAppLocationManger) {
                // Both flags off also uses refresh code 1, the same as device GPS off alone, and
                // the button keeps the refresh text.
                buttonEventType = 1;

                message = "\uac00\uae4c\uc6b4CGV\uac00 \uad81\uae08\ud558\ub2e4\uba74\n\uc124\uc815\uc758 CGV \uc571 \uc704\uce58\uc11c\ube44\uc2a4\uc640 \uc2a4\ub9c8\ud2b8\ud3f0\uc758\n\uc704\uce58\uc11c\ube44\uc2a4 \uc124\uc815\uc744 \ucf1c\uc8fc\uc138\uc694.\n\uc124\uc815\ud6c4\uc5d0 \uc0c8\ub85c\uace0\uce68 \ubc84\ud2bc\uc744 \ub20c\ub7ec\uc8fc\uc138\uc694.";

            } else {
                // Reached when both flags are on but the group has theaters; the title is then
                // empty.
                message = "";
            }
            refreshButtonVisibility = View.VISIBLE;
        }

        // Every nearby case shows the title view and hides the sub message and the spacer.
        titleMessageText = message;
        titleMessageTextViewVisibility = View.VISIBLE;

        subMessageText = "";
        subMessageTextViewVisibility = View.GONE;

        buttonText = refreshButtonText;
        buttonVisibility = refreshButtonVisibility;
        emptySpaceVisibility = View.GONE;

    }

    /**
     * Area selection always shows a fixed prompt and button, with event code 3.
     */
    private void initAreaTheatersEmptyView() {
        titleMessageText = getString(R.string.request_location_cgv);
        titleMessageTextViewVisibility = View.VISIBLE;

        subMessageText = "";
        subMessageTextViewVisibility = View.GONE;

        buttonText = getString(R.string.button_location_setting);
        buttonVisibility = View.VISIBLE;

        emptySpaceVisibility = View.VISIBLE;
        buttonEventType = 3;
    }

    /**
     * Resolves through the stored context's resources, so the context must be non-null by the time
     * any init method runs.
     */
    private String getString(int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * Used for any ordinal above 2: every view is hidden.
     */
    private void initDefaultEmptyView() {
        titleMessageText = "";
        titleMessageTextViewVisibility = View.GONE;

        subMessageText = "";
        subMessageTextViewVisibility = View.GONE;

        buttonText = "";
        buttonVisibility = View.GONE;

        emptySpaceVisibility = View.GONE;

        //기본값은 즐겨찾는 CGV의 값
        buttonEventType = 0;
    }

    @Override
    public void setEmptyViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getEmptyViewType() {
        return viewType;
    }

    /* defined properties */
    @Override
    public String getButtonText() {
        return buttonText;
    }

    @Override
    public int getButtonVisibility() {
        return buttonVisibility;
    }

    @Override
    public int getButtonEventType() {
        return buttonEventType;
    }

    @Override
    public int getEmptySpaceViewVisibility() {
        return emptySpaceVisibility;
    }

    @Override
    public String getTitleMessageText() {
        return titleMessageText;
    }

    @Override
    public int getTitleMessageTextViewVisibility() {
        return titleMessageTextViewVisibility;
    }

    @Override
    public String getSubMessageText() {
        return subMessageText;
    }

    @Override
    public int getSubMessageTextVisibility() {
        return subMessageTextViewVisibility;
    }
}
