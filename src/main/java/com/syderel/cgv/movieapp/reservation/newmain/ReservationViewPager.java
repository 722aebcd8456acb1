package com.syderel.cgv.movieapp.reservation.newmain;

import android.content.Context;
import android.util.AttributeSet;

import com.syderel.cgv.movieapp.common.view.NonSwipeViewPager;

/**
 * Pager of the reservation tabs. The tabs hold horizontal lists of their own, so the pages change
 * through the tab bar only, not by swiping.
 */
public class ReservationViewPager extends NonSwipeViewPager {

    public ReservationViewPager(Context context) {
        super(context);
    }

    public ReservationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
