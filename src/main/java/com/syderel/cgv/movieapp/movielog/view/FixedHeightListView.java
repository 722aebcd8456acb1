/*
 * After each layout whose bounds changed, the list sets its own height to fit every adapter item,
 * so all rows are laid out at once.
 */
package com.syderel.cgv.movieapp.movielog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListView whose height is recalculated from the measured heights of all
 * its items plus the dividers between them.
 */
public class FixedHeightListView extends ListView {

    public FixedHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (changed) {
            recalcListViewHeightBasedOnChildren();
        }
    }

    protected void recalcListViewHeightBasedOnChildren() {
    	if (getAdapter() == null || getAdapter().isEmpty()) {
            return;
        }

        int availableHeight = 0;
        for (int i = 0; i < getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a new view for every item on each
            // recalculation.
            View item = getAdapter().getView(i, null, this);
            // Both specs are 0, which is UNSPECIFIED, so each item reports its natural height
            // without the list's width as a limit.
            item.measure(0, 0);
            availableHeight += item.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = getLayoutParams();
        // Dividers sit only between items: three items of 100 px with a 2 px divider give 300 + 2
        // × 2 = 304.
        params.height = availableHeight + getDividerHeight() * (getAdapter().getCount() - 1);
        setLayoutParams(params);
        // The new height triggers another layout; once the height matches, changed is false and no
        // further recalculation runs.
        requestLayout();
    }
}
