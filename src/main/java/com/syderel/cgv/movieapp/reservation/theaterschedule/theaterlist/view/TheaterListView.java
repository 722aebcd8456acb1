/*
 * A vertical layout that hosts an expandable list of theater sections and takes its view model
 * from outside. The constructor inflates the layout and creates an adapter, but the adapter
 * reaches the list view only in setViewModel. By then the adapter has a model to read counts from.
 * setViewModel passes the same model to the adapter and calls bind, which refreshes the adapter
 * and expands every group.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class TheaterListView extends LinearLayout implements ViewBinder, ExpandableListView.OnGroupClickListener {
    // constants
    final String TAG = TheaterListView.class.getSimpleName();

    // dependencies
    private ExpandableListView listView;
    private TheaterListViewListAdapter adapter;

    // data objects
    private TheaterListViewModel viewModel;

    public TheaterListView(Context context) {
        this(context, null);
    }

    public TheaterListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The inflated children are attached directly to this layout, so the list view can be
        // found by id on the next line.
        inflate(context, R.layout.reservation_theaterlist_view, this);

        listView = (ExpandableListView) findViewById(R.id.expandable_list_view);
        listView.setOnGroupClickListener(this);
        adapter = new TheaterListViewListAdapter(context);
    }

    @Override
    public void bind(boolean forceLoad) {
        // 외부 데이터와의 bind
        adapter.notifyDataSetChanged();

        // 각 장소를 expand
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (TheaterListViewModel) viewModel;

        adapter.setViewModel((TheaterListViewModel) viewModel);

        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }

        bind(true);
    }

    @Override
    public ViewModel getViewModel() {
        return this.viewModel;
    }

    // group clicks are consumed so the groups stay expanded
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    /**
     * Only replaces the field. For the list view to use this adapter, it has to be set before the
     * first setViewModel, because that method attaches an adapter only while the list view has
     * none.
     */
    public void setAdapter(TheaterListViewListAdapter adapter) {
        this.adapter = adapter;
    }
}
