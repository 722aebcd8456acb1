/*
 * Keeps two horizontally scrolling calendar strips, a header copy and a sticky copy, aligned to a
 * pending day index, and stores flags that callers set and read about the two views. Callers
 * register each CalendarView and record a target index with changeScroll. A scroll event on one
 * strip, or a call to updateHeaderLastSync, then scrolls the other strip to that index once.
 * Listeners are only attached if sync is active and both scroll views exist at the moment a card
 * is registered, so setSyncActive(true) must come before the later of setHeaderCard and
 * setStickyCard.
 */
package com.syderel.cgv.movieapp.reservation.common;

import android.util.DisplayMetrics;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.reservation.common.component.calendar.CalendarView;
import com.syderel.cgv.movieapp.reservation.common.component.calendar.HorizontalScrollEventView;

public class HorizonTalScrollSyncHelper {

    private static final String TAG = HorizonTalScrollSyncHelper.class
            .getSimpleName();
    private static HorizonTalScrollSyncHelper mInstance;
    private HorizontalScrollEventView mHeaderScrollView;
    private HorizontalScrollEventView mStickyScrollView;
    private CalendarView mHeaderCard;
    private CalendarView mStickyCard;
    private boolean isSyncActive;
    private boolean isNeedHeaderRefresh;
    private boolean isNeedStickyRefresh;
    private boolean isMaintainStickyView;
    private boolean isCreatedHeaderFromSticky;
    /**
     * Day index waiting for scrollTo; -1 means nothing is pending, and scrollTo sets it back to -1
     * after each use.
     */
    private int selectedIndex;

    public HorizonTalScrollSyncHelper() {
        isSyncActive = false;
        isNeedHeaderRefresh = false;
        isNeedStickyRefresh = false;
        isMaintainStickyView = false;
        isCreatedHeaderFromSticky = false;
        selectedIndex = -1;
    }

    /**
     * Creates the shared helper on the first call and returns that same object on every later
     * call.
     */
    public static HorizonTalScrollSyncHelper getInstance() {
        if (mInstance == null) {
            mInstance = new HorizonTalScrollSyncHelper();
        }
        return mInstance;
    }

    public void setHeaderCard(CalendarView headerCard) {
        mHeaderCard = headerCard;
        // Finds the strip's inner scroll view by id; sync needs both scroll views before it can
        // attach listeners.
        mHeaderScrollView = mHeaderCard.findViewById(R.id.horizontal_scroll_view);
        sync();
    }

    public void setStickyCard(CalendarView stickyCard) {
        mStickyCard = stickyCard;
        mStickyScrollView = mStickyCard.findViewById(R.id.horizontal_scroll_view);
        sync();
    }

    public void updateHeaderCardSelection(int position, String date) {
        if (mHeaderCard != null) {
            mHeaderCard.selectDayView(position);
            mHeaderCard.updateDateTextView(date);
        }
    }

    public void updateStickyCardSelection(int position, String date) {
        if (mStickyCard != null) {
            mStickyCard.selectDayView(position);
            mStickyCard.updateDateTextView(date);
        }
    }

    private void sync() {
        // Returning here leaves any listeners attached earlier in place.
        if(!isSyncActive) return;
        if (mHeaderScrollView != null && mStickyScrollView != null) {
            mHeaderScrollView
                    .setScrollListener(new HorizontalScrollEventView.IScrollListener() {
                        @Override
                        public void onScrollListener(int targetPosition) {
                            // A scroll on the header moves the sticky strip. The offset comes from
                            // selectedIndex, not from targetPosition.
                            scrollTo(true);
                        }
                    });
            mStickyScrollView
                    .setScrollListener(new HorizontalScrollEventView.IScrollListener() {
                        @Override
                        public void onScrollListener(int targetPosition) {
                            // The mirror case: a scroll on the sticky strip moves the header
                            // strip.
                            scrollTo(false);
                        }
                    });
        }
    }

    public void updateHeaderLastSync(boolean isSticky) {
        scrollTo(isSticky);
    }

    private void scrollTo(final boolean isSticky) {
        int scrollX = 0;
        // With nothing pending, neither strip moves.
        if (selectedIndex == -1) return;
        // Indices 0 to 6 keep offset 0, and each later index adds one seventh of the screen width.
        // For example, widthPixels 1080 gives 1080 / 7 = 154 in integer math, and index 9 gives
        // 154 * 3 = 462 px. If there is no header scroll view, the offset stays 0.
        if (selectedIndex > 6 && mHeaderScrollView != null) {
            DisplayMetrics dpi = mHeaderScrollView.getResources().getDisplayMetrics();
            scrollX = (dpi.widthPixels / 7) * (selectedIndex - 6);
        }
        final int targetScrollX = scrollX;
        if (isSticky) {
            // post runs the scroll later on the view's UI thread rather than inside the current
            // call.
            if (mStickyScrollView != null)
                mStickyScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mStickyScrollView.scrollTo(targetScrollX, 0);
                    }
                });
        } else {
            if (mHeaderScrollView != null)
                mHeaderScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mHeaderScrollView.scrollTo(targetScrollX, 0);
                    }
                });
        }
        // Cleared even when the target view was null, so each changeScroll leads to at most one
        // scroll.
        selectedIndex = -1;
    }

    public void changeScroll(int selectedIndex) {
        // Only records the index; the scroll happens on the next scrollTo, reached through a
        // listener or updateHeaderLastSync.
        this.selectedIndex = selectedIndex;
    }

    public boolean isCreatedHeaderFromSticky() {
        return isCreatedHeaderFromSticky;
    }

    public boolean isMaintainStickyView() {
        return isMaintainStickyView;
    }

    public boolean isNeedHeaderRefresh() {
        return isNeedHeaderRefresh;
    }

    public boolean isNeedStickyRefresh() {
        return isNeedStickyRefresh;
    }

    public boolean isSyncActive(){
        return isSyncActive;
    }

    public void setCreatedHeaderFromSticky(boolean createdHeaderFromSticky) {
        isCreatedHeaderFromSticky = createdHeaderFromSticky;
    }

    public void setMaintainStickyView(boolean maintainStickyView) {
        isMaintainStickyView = maintainStickyView;
    }

    public void setNeedHeaderRefresh(boolean needHeaderRefresh) {
        isNeedHeaderRefresh = needHeaderRefresh;
    }

    public void setNeedStickyRefresh(boolean needStickyRefresh) {
        isNeedStickyRefresh = needStickyRefresh;
    }

    /**
     * Only sync reads this, when a card is registered; changing it later neither attaches nor
     * removes listeners.
     */
    public void setSyncActive(boolean syncActive) {
        isSyncActive = syncActive;
    }
}
