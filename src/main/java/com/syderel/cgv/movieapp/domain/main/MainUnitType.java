/*
 * Lists every kind of main screen unit and ties each one to five values: a numeric view type, a
 * type string, a key string, the MainUnitHolder subclass bound to it and an array of parameter
 * classes. Lookups work by type string, key string or view type. fromType, fromKey and
 * fromViewType throw IllegalArgumentException when nothing matches, while findViewType falls back
 * to 0 and findViewHolder to null. Every params array begins with Context.class, and four
 * constants add a listener interface: MOVIE_CHART, BOTTOM_UP, WEATHER_RECOMMEND and GOOD_REVIEWER.
 */
package com.syderel.cgv.movieapp.domain.main;

import android.content.Context;

import com.syderel.cgv.movieapp.main.adapter.BottomViewHolder;
import com.syderel.cgv.movieapp.main.adapter.EventViewHolder;
import com.syderel.cgv.movieapp.main.adapter.GoodReviewerViewHolder;
import com.syderel.cgv.movieapp.main.adapter.MagazineViewHolder;
import com.syderel.cgv.movieapp.main.adapter.MainUnitHolder;
import com.syderel.cgv.movieapp.main.adapter.MiddleAdViewHolder;
import com.syderel.cgv.movieapp.main.adapter.MovieChartViewHolder;
import com.syderel.cgv.movieapp.main.adapter.MovieRecommendViewHolder;
import com.syderel.cgv.movieapp.main.adapter.MovieSelectionViewHolder;
import com.syderel.cgv.movieapp.main.adapter.NoticeViewHolder;
import com.syderel.cgv.movieapp.main.adapter.PersonalMovieRecommendViewHolder;
import com.syderel.cgv.movieapp.main.adapter.SpecialScreenViewHolder;
import com.syderel.cgv.movieapp.main.adapter.TheaterRecommendViewHolder;
import com.syderel.cgv.movieapp.main.adapter.TopAdViewHolder;
import com.syderel.cgv.movieapp.main.adapter.WeatherMovieRecommendViewHolder;
import com.syderel.cgv.movieapp.main.view.UnitBottomView;
import com.syderel.cgv.movieapp.main.view.UnitGoodReviewerView;
import com.syderel.cgv.movieapp.main.view.UnitMovieChartView;
import com.syderel.cgv.movieapp.main.view.UnitWeatherMovieRecommendView;

/**
 * Main Type
 */
public enum MainUnitType {

    /**
     * NONE has view type 0 and an empty type and key. A lookup with an empty type or key therefore
     * resolves to NONE, and the fallback 0 from findViewType also points here.
     */
    NONE                    (0, "", "", MainUnitHolder.class, Context.class),                           // NONE
    TOP_AD                  (1, "U04", "TOP_AD", TopAdViewHolder.class, Context.class),                                 // U04
    SPECIAL_SCREEN          (2, "SPECIAL_SCREEN", "SPECIAL_LIST", SpecialScreenViewHolder.class, Context.class),
    MOVIE_CHART             (3, "MOVIE_CHART", "MOVIE_CHART_LIST", MovieChartViewHolder.class, Context.class, UnitMovieChartView.OnMovieChartEventListener.class),
    /**
     * NORMAL_AD and PERSONAL_AD share MiddleAdViewHolder but keep distinct view types (4 and 6)
     * and distinct keys.
     */
    NORMAL_AD               (4, "U07", "NORMAL_BANNER", MiddleAdViewHolder.class, Context.class),                       // 광고 U07
    EVENT                   (5, "EVENT", "EVENT_LIST", EventViewHolder.class, Context.class),
    PERSONAL_AD             (6, "U06", "PERSONAL_BANNER", MiddleAdViewHolder.class, Context.class),                     // 광고 U06
    MAGAZINE                (7, "U01", "MAGAZINE", MagazineViewHolder.class, Context.class),                        // U01
    MOVIE_RECOMMEND         (8, "U02", "CGV_RECOMMEND", MovieRecommendViewHolder.class, Context.class),              // U02
    MOVIE_SELECTION         (9, "U08", "MOVIE_SELECTION", MovieSelectionViewHolder.class, Context.class),             // U08
    NOTICE                  (10, "NOTICE", "INFO_BANNER", NoticeViewHolder.class, Context.class),
    THEATER_RECOMMEND       (11,"U09", "THEATER_UNIT",TheaterRecommendViewHolder.class, Context.class),
    PERSONAL_MOVIE_RECOMMEND(12,"PERSONAL_MOVIE_RECOMMEND", "PERSONAL_MOVIE_RECOMMEND_UNIT",PersonalMovieRecommendViewHolder.class, Context.class),

    BOTTOM_UP               (13, "BOTTOM_UP", "BOTTOM_UP", BottomViewHolder.class, Context.class, UnitBottomView.OnFooterActionListener.class), // Bottom UP
    WEATHER_RECOMMEND       (14, "WEATHER_RECOMMEND", "WEATHER_MOVIE_RECOMMEND_UNIT",WeatherMovieRecommendViewHolder.class,Context.class, UnitWeatherMovieRecommendView.OnGPSRefreshListener.class),
    GOOD_REVIEWER           (15, "GOOD_REVIEWER", "GOOD_REVIEWER_UNIT", GoodReviewerViewHolder.class, Context.class, UnitGoodReviewerView.OnUpdateCommentListener.class) // 굿 리뷰어
    ;

    /**
     * View types run from 0 to 15 without repeats across the sixteen constants, so a lookup by
     * view type finds exactly one constant.
     */
    public final int viewType;
    /**
     * type and key are each unique across the constants. They are the same string only for
     * BOTTOM_UP; for example, TOP_AD has type U04 and key TOP_AD.
     */
    public final String type;
    public final String key;
    public final Class<? extends MainUnitHolder> viewHolder;
    /**
     * Holds the constructor arguments that follow viewHolder, in order, and always has at least
     * one element.
     */
    public final Class<?>[] params;

    /**
     * Scans the constants in declaration order with each.type.equals(type), so fromType("U07")
     * returns NORMAL_AD. A null argument matches nothing and ends in the exception.
     */
    public static MainUnitType fromType(String type) {
        MainUnitType value = null;

        for (MainUnitType each : MainUnitType.values()) {
            if (each.type.equals(type)) {
                value = each;
                break;
            }
        }

        if (value == null)
            throw new IllegalArgumentException(type + " not found!!!");

        return value;
    }

    /**
     * Runs the same scan on key, so fromKey("INFO_BANNER") returns NOTICE. An unknown key throws
     * instead of falling back to NONE.
     */
    public static MainUnitType fromKey(String key) {
        MainUnitType value = null;

        for (MainUnitType each : MainUnitType.values()) {
            if (each.key.equals(key)) {
                value = each;
                break;
            }
        }

        if (value == null)
            throw new IllegalArgumentException(key + " not found!!!");

        return value;
    }

    /**
     * fromViewType(4) returns NORMAL_AD, and any value outside 0 to 15 throws.
     */
    public static MainUnitType fromViewType(int viewType) {
        MainUnitType value = null;

        for (MainUnitType each : MainUnitType.values()) {
            if (each.viewType == viewType) {
                value = each;
                break;
            }
        }

        if (value == null)
            throw new IllegalArgumentException(viewType + " not found!!!");

        return value;
    }

    /**
     * Unlike fromKey, a missing or null key yields 0, which is NONE's view type, so the result
     * cannot tell an unknown key apart from NONE. For example, findViewType("MAGAZINE") gives 7.
     */
    public static int findViewType(String key) {
        int value = 0;

        for (MainUnitType each : MainUnitType.values()) {
            if (each.key.equals(key)) {
                value = each.viewType;
                break;
            }
        }

        return value;
    }

    /**
     * Returns null for an unknown view type instead of throwing. For view types 4 and 6 it returns
     * the same MiddleAdViewHolder class.
     */
    public static Class<? extends MainUnitHolder> findViewHolder(int viewType) {
        Class<? extends MainUnitHolder> holder = null;

        for (MainUnitType each : MainUnitType.values()) {
            if (each.viewType == viewType) {
                holder = each.viewHolder;
                break;
            }
        }

        return holder;
    }

    /**
     * The varargs parameter captures every class after viewHolder, so MOVIE_CHART gets a
     * two-element params array and TOP_AD a one-element array.
     */
    MainUnitType(int viewType, String type, String key, Class<? extends MainUnitHolder> viewHolder, Class<?>... params) {
        this.viewType = viewType;
        this.type = type;
        this.key = key;
        this.viewHolder = viewHolder;
        this.params = params;
    }
}
