/*
 * A ViewPager that, on each touch event it dispatches, finds the nearest DrawerLayout above it and
 * asks that drawer not to intercept. This lets horizontal swipes reach the pager instead of the
 * drawer; with no DrawerLayout ancestor it acts as a plain ViewPager.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

public class TheaterViewPager extends ViewPager {
	
    public TheaterViewPager(Context context) {
		super(context);
	}

	public TheaterViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof DrawerLayout) {
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            }
            parent = parent.getParent();
        }
        return super.dispatchTouchEvent(ev);
    }

}
