/*
 * Hosts an ExpandableListView inflated from a layout and feeds it a MovieTimeTableViewModel
 * through a MovieTimeTableViewListAdapter. setViewModel hands the model to the adapter, attaches
 * the adapter and binds. Every bind refreshes the adapter and expands all groups, so every
 * section's children are always visible.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class MovieTimeTableView extends LinearLayout implements ViewBinder {

    final String TAG = "MovieTimeTableView";

    private MovieTimeTableViewModel viewModel;

    private ExpandableListView listView;

    private MovieTimeTableViewListAdapter adapter;

    public MovieTimeTableView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.reservation_movie_timetable_view, this);
        this.listView = (ExpandableListView)findViewById(R.id.list_view);
        // The adapter starts with no view model. setViewModel must run before bind, because the
        // adapter's group count reads the model.
        this.adapter = new MovieTimeTableViewListAdapter(getContext());
    }

    @Override
    public void bind(boolean notifyDataSetChanged) {
        adapter.notifyDataSetChanged();
        // Expands every group, including the trailing banner group the adapter adds after the
        // sections.
        for(int idx = 0; idx < adapter.getGroupCount(); idx++) listView.expandGroup(idx);
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (MovieTimeTableViewModel)viewModel;
        this.adapter.setViewModel((MovieTimeTableViewModel)viewModel);
        // The adapter is attached again on every setViewModel call.
        this.listView.setAdapter(adapter);
        // The flag is not read by bind.
        this.bind(true);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.listView.setOnScrollListener(onScrollListener);
    }

    /**
     * Passes the request straight to the list's smooth scroll, offset in pixels from the top.
     */
    public void smsmoothScrollToPositionFromTop(int position, int offset) {
        this.listView.smoothScrollToPositionFromTop(position, offset);
    }

    @Override
    public ViewModel getViewModel() {
        return this.viewModel;
    }

}
