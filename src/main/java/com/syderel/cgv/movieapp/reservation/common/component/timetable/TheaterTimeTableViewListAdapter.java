/*
 * Feeds the timetable view model to an ExpandableListView: groups are theater sections from get,
 * and children are rows from getItemViewModel. Every group reports the same child count, which is
 * the selected section's row count, or 0 while no section is selected. Group and child views are
 * reused from convertView and rebound on each call.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

public class TheaterTimeTableViewListAdapter extends BaseExpandableListAdapter {

    private Context                            context;
    private TheaterTimeTableViewModel          viewModel;
    private TheaterTimeTableViewEventListener eventListener;

    public TheaterTimeTableViewListAdapter(Context context) {
        // The view model stays null until setViewModel is called, and the count methods
        // dereference it.
        this(context, null);
    }

    public TheaterTimeTableViewListAdapter(Context context, TheaterTimeTableViewModel viewModel)
    {
        this.context    = context;
        this.viewModel = viewModel;
    }

    @Override
    public int getGroupCount() {
        return viewModel.count();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // groupPosition is not read here, because the count belongs to the selected section.
        return viewModel.getItemCount();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return viewModel.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0 and hasStableIds is false, so the list cannot match rows by id across data
        // changes.
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return viewModel.getItemViewModel(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView comes from an earlier call for a group, so it is always a MovieSiteCard
        // here; each call also builds a fresh section model.
        MovieSiteCard theaterSectionView = (MovieSiteCard) convertView;
        if(theaterSectionView == null) {
            theaterSectionView = new MovieSiteCard(context);
        }
        theaterSectionView.setViewModel(viewModel.get(groupPosition));
        theaterSectionView.bind(true);
        return theaterSectionView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CommonSeatCard theaterWidgetCellView = (CommonSeatCard) convertView;
        if(theaterWidgetCellView == null) {
            theaterWidgetCellView = new CommonSeatCard(context);
        }

        // When the selected section has no rows, the reused cell is returned without rebinding and
        // keeps whatever it showed before.
        if(viewModel.getItemCount() > 0) {
            theaterWidgetCellView.setViewModel(viewModel.getItemViewModel(groupPosition, childPosition));
            theaterWidgetCellView.bind(true);
            theaterWidgetCellView.setTag("movieScheduleBroadcast");
        }
        return theaterWidgetCellView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are never selectable through the list.
        return false;
    }

    public void setEventListener(TheaterTimeTableViewEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setViewModel(TheaterTimeTableViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public TheaterTimeTableViewModel getViewModel() {
        return viewModel;
    }
}
