/*
 * Serializable list of play-time filter entries with two linear lookups: one by display name, and
 * one by a time window that must fully contain an entry.
 */
package com.syderel.cgv.movieapp.reservation.newmain.common.component;

import android.text.TextUtils;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

public class FilterPlayTimes extends CGVMovieAppModelContainer<FilterPlayTime> {
    private static final long serialVersionUID = 1L;

    /**
     * 이름으로 찾기
     *
     * @param name
     * @return
     */
    public FilterPlayTime getPlayTime(String name) {
        // Returns the first entry whose name equals the given one, null included, or null if none
        // match.
        for (int i = 0; i < count(); i++) {
            FilterPlayTime model = get(i);
            if (TextUtils.equals(model.getName(), name)) {
                return model;
            }
        }
        return null;
    }

    /**
     * 시간대로 찾기
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public FilterPlayTime getPlayTime(double startTime, double endTime) {
        for (int i = 0; i < count(); i++) {
            FilterPlayTime model = get(i);
            // Returns the first entry whose start and end both lie inside the inclusive window;
            // e.g. an entry from 9 to 12 matches 8 to 12 but not 10 to 12.
            if (model.getStartTime() >= startTime && model.getEndTime() <= endTime) {
                return model;
            }
        }
        return null;
    }
}
