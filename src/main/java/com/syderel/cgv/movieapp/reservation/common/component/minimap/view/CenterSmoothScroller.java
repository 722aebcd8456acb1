/*
 * Moves the target item so its center meets the list's center, ignoring the snap preference: a box
 * from 0 to 1000 and a view from 100 to 300 give 500 minus 200, so 300.
 */
package com.syderel.cgv.movieapp.reservation.common.component.minimap.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 스케줄 리스트 가운데로 이동
 *
 */

public class CenterSmoothScroller extends LinearSmoothScroller {

    public CenterSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }
}
