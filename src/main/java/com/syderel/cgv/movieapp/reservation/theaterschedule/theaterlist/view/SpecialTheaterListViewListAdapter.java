/*
 * Specialises the theater list adapter so that child rows are SpecialTheaterListItemView, whose
 * selection broadcasts the chosen theater.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SpecialTheaterListViewListAdapter extends TheaterListViewListAdapter {

	public SpecialTheaterListViewListAdapter(Context context) {
		super(context);
	}
	
	@Override
    public View getChildView(final int groupPosition, final int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {

        // Recycled views are cast directly, so every child row of this adapter must be a
        // SpecialTheaterListItemView.
        SpecialTheaterListItemView v = (SpecialTheaterListItemView) convertView;
        if (v == null) {
            v = new SpecialTheaterListItemView(getContext()); //custom ListView Item
        }

        //each item has own next step viewmodel
        TheaterListItemViewModel viewModel = getViewModel().getItemViewModel(groupPosition, childPosition);
        // The group view models create a new item on each request, so the last-child flag is set
        // on this exact instance before it is bound.
        viewModel.setLastChild(isLastChild);

        v.setViewModel(viewModel);
        v.bind(true);

        return v;
    }
}
