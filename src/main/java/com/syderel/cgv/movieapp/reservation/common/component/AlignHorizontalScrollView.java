/*
 * Snaps a horizontal scroller to the nearest item edge after the user lets go. A touch down, seen
 * in onInterceptTouchEvent, marks the view as touched; on release the touch listener clears that
 * mark and starts a timer that samples scrollX every 30 ms. Once no touch is active and two
 * samples in a row match, the timer stops itself and posts a snap through the handler. The snap
 * rounds scrollX to a multiple of the first item's width, unless the view already sits at its
 * right end.
 */
package com.syderel.cgv.movieapp.reservation.common.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.Timer;
import java.util.TimerTask;

public class AlignHorizontalScrollView extends HorizontalScrollView {
	private static final String TAG = "AlignHorizontalScrollView";
	/**
	 * Container whose width sets the scroll end; it is stored only by the single-argument addView,
	 * so that child must be a LinearLayout.
	 */
	private LinearLayout mScrollItemCon;
	private Timer mScrollTimer; 
	TimerTask mScrollTimerTask;
	Handler mHandler = new Handler();
	private boolean mIsTouching = false;
	/**
	 * Last sampled scrollX; -1 means no sample yet, so the first tick after a release never counts
	 * as settled.
	 */
	private int mPreScrollX = -1;
	/**
	 * Set as a side effect of calculateCurrentPosition, so that call must run before
	 * smoothScrollToPosition.
	 */
	private int mScrollViewItemWidth = 0;
	
	public AlignHorizontalScrollView(Context context) {
		super(context);
		setOnTouchListener(listener);
	}

	public AlignHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(listener);
	}	

	@Override
    public void addView(View v) {
		mScrollItemCon = (LinearLayout)v;
		super.addView(v);
	}	
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mIsTouching = true;
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	private void stratTimer() {
		// This guard keeps a repeated release from starting a second polling timer while one is
		// still running.
		if (mScrollTimer == null && mScrollTimerTask == null) {
			mScrollTimer = new Timer();
			mScrollTimerTask = new TimerTask() {
				@Override
				public void run() {
					final int currentScrollX = getScrollX();
					if (mIsTouching || mPreScrollX != currentScrollX) {
						mPreScrollX = currentScrollX;
					} else {
						mPreScrollX = -1;
						stopTimer();
						// The snap runs through the handler created with the view, not on the
						// timer thread.
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								if (!isMoveToScrollEnd(currentScrollX)) {
									int position = calculateCurrentPosition(getScrollX());
									smoothScrollToPosition(position);
								}
							}
						});
					}
				}
			};
			
			mScrollTimer.schedule(mScrollTimerTask, 0, 30);
		}
	}
	
	private void stopTimer() {
		if (mScrollTimer != null) {
			mScrollTimer.cancel();
			mScrollTimer = null;
		}
		
		if (mScrollTimerTask != null) {
			mScrollTimerTask.cancel();
			mScrollTimerTask = null;
		}		
	}
	
	private boolean isMoveToScrollEnd(int currentScrollX) {
		// True when the content's right edge is already inside the viewport: with content 1000 and
		// view 400, any scrollX of 600 or more counts as the end.
		return currentScrollX >= (mScrollItemCon.getWidth() - getMeasuredWidth());
	}
	
	private void smoothScrollToPosition(int position) {
		smoothScrollTo(mScrollViewItemWidth * position, 0);
	}
	
	private int calculateCurrentPosition(int currentX) {
		int position = 0;
		if (getChildCount() > 0) {
			LinearLayout view = (LinearLayout)getChildAt(0);
			if (view.getChildCount() > 0) {
				mScrollViewItemWidth = view.getChildAt(0).getWidth();
				if (mScrollViewItemWidth > 0) {
					// Rounds to the nearest item. With width 200, x 450 leaves 50, so position 2
					// (x 400); x 520 leaves 120, which is over half, so position 3 (x 600). With
					// no items or a zero width the result stays 0.
					int temp = currentX%mScrollViewItemWidth;
					if (temp > mScrollViewItemWidth/2) {
						position = (currentX/mScrollViewItemWidth)+1;
					}
					else {
						position = (currentX/mScrollViewItemWidth);
					}
				}				
			}			
		}
		return position;
	}
	
	private OnTouchListener listener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_UP: {
					mIsTouching = false;
					stratTimer();
				}
				break;
			}		
			
			// Returning false lets the scroll view still handle the release, so a fling runs
			// before the timer sees the position settle.
			return false;
		}
	};		
}
