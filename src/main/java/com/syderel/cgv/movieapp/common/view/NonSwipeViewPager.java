/*
 * Turns off touch paging for a ViewPager unless setSwipe(true) is called. While paging is off,
 * both touch handlers return false, so the pager neither intercepts drags from its children nor
 * consumes touches itself, and pages change only from code.
 */
package com.syderel.cgv.movieapp.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeViewPager extends ViewPager {

    private boolean isSwipe;

    public NonSwipeViewPager(Context context) {
        this (context, null);
    }

    public NonSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors start with swiping disabled.
        setSwipe(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return (isSwipe() ? super.onTouchEvent(motionEvent) : false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return (isSwipe() ? super.onInterceptTouchEvent(motionEvent) : false);
    }

    public boolean isSwipe() {
        return isSwipe;
    }

    public void setSwipe(boolean isSwipe) {
        this.isSwipe = isSwipe;
    }
}
