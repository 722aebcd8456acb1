package com.syderel.cgv.movieapp.reservation.newmain.common.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to the next page every interval. With cycle on, the last page is followed
 * by the first; with stop-when-touch on, a touch pauses the paging until the finger lifts.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final long DEFAULT_INTERVAL = 1500;

    private long interval = DEFAULT_INTERVAL;
    private boolean isCycle = true;
    private boolean stopScrollWhenTouch = true;
    private boolean isAutoScroll = false;
    private boolean isStoppedByTouch = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            if (isAutoScroll) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            if (isCycle) {
                setCurrentItem(0, false);
            }
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
                isStoppedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStoppedByTouch) {
                isStoppedByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll) {
            startAutoScroll();
        }
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public boolean isCycle() {
        return isCycle;
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public boolean isStopScrollWhenTouch() {
        return stopScrollWhenTouch;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }
}
