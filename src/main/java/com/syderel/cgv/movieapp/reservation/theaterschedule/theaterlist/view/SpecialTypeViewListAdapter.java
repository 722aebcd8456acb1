/*
 * Feeds SpecialTypeListViewModel rows to a ListView, reusing recycled row views and rebinding each
 * one to a freshly created row view model.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class SpecialTypeViewListAdapter extends BaseAdapter {

	private Context context;
	private SpecialTypeListViewModel viewModel;

	public SpecialTypeViewListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// setViewModel must run before the adapter is attached to a list, since the count is read
		// from the view model.
		return viewModel.count();
	}

	@Override
	public Object getItem(int position) {
		return viewModel.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id follows the position rather than the filter when the
		// data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpecialTypeListItemView view = (SpecialTypeListItemView)convertView;
		// Recycled views are cast to SpecialTypeListItemView, so this adapter must only receive
		// its own rows back.
		if(convertView == null) {
			view = new SpecialTypeListItemView(context);
		}

		view.setViewModel(viewModel.get(position));
		view.bind(true);

		return view;
	}

	public void setViewModel(SpecialTypeListViewModel viewModel) {
		this.viewModel = viewModel;
	}
}
