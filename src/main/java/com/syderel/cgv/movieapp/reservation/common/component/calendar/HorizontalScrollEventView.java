/*
 * Horizontal scroller that passes each horizontal scroll offset to one optional listener and stops
 * an enclosing DrawerLayout from taking over its touch gestures. The listener gets the new X
 * offset after the base class has handled the change. On each touch event the view first searches
 * its ancestors, then hands the event to the normal scroll handling.
 */
package com.syderel.cgv.movieapp.reservation.common.component.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Horizontal Scroll 이벤트를 custom listener로 받기위한 View
 * HorizontalScrollView를 상속을 받음.
 */
public class HorizontalScrollEventView extends HorizontalScrollView {


    /**
     * Null until setScrollListener is called; until then, scroll changes are not reported.
     */
    private IScrollListener mListener;

    public HorizontalScrollEventView(Context context) {
        super(context);
    }

    public HorizontalScrollEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (mListener != null) {
            //Horizontal Scroll X 좌표값을 리턴
            mListener.onScrollListener(l);
        }
    }

    /**
     * Horizontal Scroll 하는 동안
     * 부모 Drawer에서 이동을 막기위해서 사용
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        ViewParent p = getParent();
        // Walks up from the direct parent and stops at the first DrawerLayout; if there is none,
        // the loop ends at the root and nothing is requested.
        while (p != null) {
            if (p instanceof DrawerLayout) {
                // tell DrawerLayout not to intercept
                p.requestDisallowInterceptTouchEvent(true);
                break;
            }
            p = p.getParent();
        }

        return super.onTouchEvent(ev);
    }


    public void setScrollListener(IScrollListener listener) {
        this.mListener = listener;
    }

    public interface IScrollListener {
        void onScrollListener(int scrollX);
    }
}
