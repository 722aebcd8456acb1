package com.syderel.cgv.movieapp.newmain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swipe can be switched off while a page scrolls horizontally itself (a web page's
 * carousel). Programmatic page changes still work.
 */
public class HorizontalScrollingViewPager extends ViewPager {

	private boolean mIsScrollingEnabled = true;

	public HorizontalScrollingViewPager(Context context) {
		super(context);
	}

	public HorizontalScrollingViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollingEnabled(boolean enabled) {
		mIsScrollingEnabled = enabled;
	}

	public boolean isScrollingEnabled() {
		return mIsScrollingEnabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return mIsScrollingEnabled && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return mIsScrollingEnabled && super.onTouchEvent(ev);
	}
}
