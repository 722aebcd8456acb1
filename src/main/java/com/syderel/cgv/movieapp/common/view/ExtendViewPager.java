/*
 * A ViewPager whose touch paging can be switched off, and which lets a nested ViewPager take the
 * drag until that child is at its matching end page.
 */
package com.syderel.cgv.movieapp.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ExtendViewPager extends ViewPager {
	/**
	 * Starts false, so touch paging is off until setPaging(true) is called. Changing pages from
	 * code is unaffected.
	 */
	private boolean paging;

	public ExtendViewPager(Context context) {
		this(context, null);
	}

	public ExtendViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		return paging ? super.onInterceptTouchEvent(event) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return paging ? super.onTouchEvent(event) : false;
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		Log.v(getClass().getSimpleName() , "viewClass:"+v.getClass().getSimpleName());
		Log.v(getClass().getSimpleName() , "checkV:"+checkV+", dx:"+dx+", x:"+x+", y:"+y);
		// For a nested pager, returns true, so the child scrolls, except when it is on item 0 with
		// a positive dx or on its last item with a negative dx. For example, with 3 pages, a child
		// at item 2 and a dx of -10 returns false, so this pager handles the drag.
		if (v != this && v instanceof ViewPager) {
			ViewPager third = (ViewPager) v;
			int currorItem = third.getCurrentItem(); // ViewPager Item 번호
			int currorItemcount = third.getAdapter().getCount() - 1; // ViewPager 마지막 Item 번호
			if (currorItem != 0 || dx <= 0) {
				if (currorItem == currorItemcount && dx < 0) {
					return false;
				}else{
					return true;
				}
			}
			return false;
		}
		return super.canScroll(v, checkV, dx, x, y);
	}

	public boolean isPaging() {
		return paging;
	}

	public void setPaging(boolean paging) {
		this.paging = paging;
	}
}
