package com.syderel.cgv.movieapp.mycgv.mobileticket.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical layout for a list nested in a ticket card: it measures to all of its rows and leaves
 * scrolling to the outer list.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
