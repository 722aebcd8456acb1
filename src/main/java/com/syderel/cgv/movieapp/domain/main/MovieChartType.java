/*
 * Maps the chart codes 0, 1 and 2 to constants with display labels. from(int) scans the constants
 * and throws IllegalArgumentException for any other code; for example, from(1) returns
 * TYPE_MOVIE_COLLAGE.
 */
package com.syderel.cgv.movieapp.domain.main;

/**
 * 영화 차트 Type
 */
public enum MovieChartType {

    TYPE_MOVIE_CHART    (0, "무비차트"),     // 무비 차트
    TYPE_MOVIE_COLLAGE  (1, "아트하우스"),   // 아트 하우스
    TYPE_MOVIE_NEXT     (2, "개봉예정");    // 개봉 예정

    public final int code;
    /**
     * This field differs from Enum.name(): name() returns the constant identifier, such as
     * TYPE_MOVIE_CHART, while this field holds the label passed to the constructor.
     */
    public final String name;

    MovieChartType(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public static MovieChartType from(int code) {
        MovieChartType value = null;

        for (MovieChartType each : MovieChartType.values()) {
            if (each.code == code) {
                value = each;
                break;
            }
        }

        if (value == null)
            throw new IllegalArgumentException(code + " MovieChartType code not found!!!");

        return value;
    }

}
