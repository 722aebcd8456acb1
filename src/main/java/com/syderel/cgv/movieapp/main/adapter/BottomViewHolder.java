/*
 * Holder for the footer unit: it wraps a new UnitBottomView and hands it the footer action
 * listener. injectData is empty, so the view gets no model data.
 */
package com.syderel.cgv.movieapp.main.adapter;

import android.content.Context;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.main.view.UnitBottomView;

/**
 * BOTTOM
 */
public class BottomViewHolder extends MainUnitHolder<UnitBottomView> {

    private UnitBottomView.OnFooterActionListener onFooterActionListener;

    public BottomViewHolder(Context context, UnitBottomView.OnFooterActionListener onFooterActionListener) {
        super(new UnitBottomView(context));
        this.onFooterActionListener = onFooterActionListener;

        // A null listener is skipped, so the view is never handed null.
        if (unitView != null && this.onFooterActionListener != null) {
            unitView.setOnFooterActionListener(this.onFooterActionListener);
        }
    }

    /**
     * BOTTOM
     */
    @Override
    public void injectData(CGVMovieAppModel model) {

    }
}
