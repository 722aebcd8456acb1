/*
 * Exposes a theater list view model to an ExpandableListView. Group and child counts and objects
 * come straight from the model. Each row is a section or item view that is reused when the list
 * passes one back, and created otherwise. The model can be given at construction or later through
 * setViewModel, but it must be set before the list asks for counts, because every count method
 * dereferences it.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

public class TheaterListViewListAdapter extends BaseExpandableListAdapter {
	// constants
	final String TAG = TheaterListViewListAdapter.class.getSimpleName();

	// dependencies
	private Context context;

	// data object
	private TheaterListViewModel viewModel;
	
	
	public TheaterListViewListAdapter(Context context) {
		this(context, null);
	}
	
	public TheaterListViewListAdapter(Context context, TheaterListViewModel viewModel) {
		super();
		this.context = context;
		this.viewModel = viewModel;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public int getGroupCount() {
		return viewModel.count();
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
		return viewModel.getItemViewModel(groupPosition, childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A recycled view is cast back to the section type, so this adapter expects to receive
		// only views it created itself.
		TheaterListSectionView groupView = (TheaterListSectionView) convertView;

		if (groupView == null) {
			groupView = new TheaterListSectionView(context);
		}

		groupView.setViewModel(viewModel.get(groupPosition));
		groupView.bind(true);

		return groupView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLast, View convertView, ViewGroup parent) {
		TheaterListItemView childView = (TheaterListItemView) convertView;

		if (childView == null) {
			childView = new TheaterListItemView(context);
		}

		TheaterListItemViewModel itemViewModel = viewModel.getItemViewModel(groupPosition, childPosition);
		// The last-child flag is written into the item model before the view is given that model
		// and bound.
		itemViewModel.setLastChild(isLast);

		childView.setViewModel(itemViewModel);
		childView.bind(true);

		return childView;
	}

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
