/*
 * Adapts a TheaterListViewModel to ExpandableListView: groups are section view models and children
 * are their item view models. Every lookup asks the model again rather than caching, so counts and
 * rows reflect the model at the time of each call. Group and child views are reused when
 * convertView is given and rebound each time. Ids are plain positions and hasStableIds is false,
 * so the list does not rely on them across data changes.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

public class TheaterListViewListAdapter extends BaseExpandableListAdapter {
    final String TAG = "TheaterListViewListAdapter";
    private Context context;
    private TheaterListViewModel viewModel;
    
    public TheaterListViewListAdapter(Context context) {
        this(context, null);
    }
    
    public TheaterListViewListAdapter(Context context, TheaterListViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }
    
    /**
     * Returns 0 until a model is set, which is the state right after the one-argument constructor.
     */
    @Override
    public int getGroupCount() {
        if (this.viewModel != null) {
            return this.viewModel.count();
        }
        return 0;
    }
    
    @Override
    public int getChildrenCount(int groupPosition) {
        return viewModel.getItemCount(groupPosition);
    }
    
    @Override
    public Object getGroup(int groupPosition) {
        return viewModel.get(groupPosition);
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.viewModel.getItemViewModel(groupPosition, childPosition);
    }
    
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Unique only within a group, since different groups repeat the same child positions.
        return childPosition;
    }
    
    @Override
    public boolean hasStableIds() {
        return false;
    }
    
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {

        TheaterListSectionView sectionView = (TheaterListSectionView) convertView;

        if (sectionView == null) {
            sectionView = new TheaterListSectionView(this.context);
        }

        // An empty section is hidden with GONE instead of being removed, so group positions stay
        // aligned with the model's section positions.
        if (viewModel.get(groupPosition).count() > 0) {
            sectionView.setViewModel(this.viewModel.get(groupPosition));
            sectionView.bind(true);
            sectionView.setVisibility(View.VISIBLE);
        } else {
            sectionView.setVisibility(View.GONE);
        }

        return sectionView;
    }
    
    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        TheaterListItemViewModel itemViewModel;
        TheaterListItemView itemView = (TheaterListItemView) convertView;

        if (itemView == null) {
            itemView = new TheaterListItemView(this.context);
        }
        itemViewModel = viewModel.getItemViewModel(groupPosition, childPosition);
        // Set before setViewModel and bind, so the model already holds the flag when the view
        // receives it.
        itemViewModel.setLastChild(isLastChild);

        itemView.setViewModel(itemViewModel);
        itemView.bind(true);

        return itemView;
    }
    
    /**
     * Returning false makes the list treat child rows as not selectable.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
    
    protected Context getContext() {
        return this.context;
    }
    
    protected TheaterListViewModel getViewModel() {
        return this.viewModel;
    }
    
    public void setViewModel(TheaterListViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
}
