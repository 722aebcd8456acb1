/*
 * Lists recommended movies as MovieRecommendItemView rows and, after each bind, sets the list
 * view's height to the total height of all its rows plus dividers.
 */
package com.syderel.cgv.movieapp.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.syderel.cgv.movieapp.main.viewmodel.MovieRecommendListViewModel;
import com.syderel.cgv.movieapp.main.viewmodel.MovieRecommendViewModel;
import com.syderel.cgv.movieapp.movielog.view.ViewModelListView;

public class UnitMovieRecommendListView extends ViewModelListView<MovieRecommendViewModel, MovieRecommendListViewModel> {
    public UnitMovieRecommendListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createItemView(int position) {
        return new MovieRecommendItemView(getContext());
    }

    @Override
    public void bind(boolean isUpBinding) {
        super.bind(isUpBinding);
        recalcListViewHeightBasedOnChildren();
    }

    /**
     * Stops when there is no adapter or it has no rows, leaving the height unchanged.
     */
    private void recalcListViewHeightBasedOnChildren() {
        if(getListView().getAdapter() == null )
            return;

        if(getListView().getAdapter().isEmpty())
            return;

        int listViewHeight = 0;
        for (int i = 0; i < getListView().getAdapter().getCount(); i++) {
            View itemView = getListView().getAdapter().getView(i, null, getListView());
            try {
                // measure(0, 0) measures each row with unspecified size. A row whose measurement
                // throws adds nothing.
                itemView.measure(0, 0);
                listViewHeight += itemView.getMeasuredHeight();
            } catch (Exception e) {
                e.printStackTrace();
                listViewHeight += 0;
            }
        }

        ViewGroup.LayoutParams params = getListView().getLayoutParams();
        // For example, 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304.
        params.height = listViewHeight + ( getListView().getDividerHeight() * (getListView().getAdapter().getCount() -1));

        getListView().setLayoutParams(params);
        getListView().requestLayout();
    }
}
