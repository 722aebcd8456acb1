/*
 * Shows the list of special-type filters and reports a tapped one to the rest of the app by
 * broadcast. The view model is set first. Then bind wires it into a SpecialTypeViewListAdapter and
 * attaches the adapter to the inner ListView. A row tap looks up the filter at that position and
 * sends it with the SELECTED_SPECIAL_FILTER type.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.TheaterListDialog;

public class SpecialTypeListView extends LinearLayout implements AdapterView.OnItemClickListener, ViewBinder {

	private ListView listView;
	private SpecialTypeViewListAdapter adapter;

	private SpecialTypeListViewModel viewModel;
	
	/**
	 * Only the constructor taking an AttributeSet exists, so the view is created the way layout
	 * inflation creates it.
	 */
	public SpecialTypeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.reservation_specialtype_listview, this);	
		listView = (ListView)findViewById(R.id.listView);
		listView.setOnItemClickListener(this);			
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startSpecialTheaterListActivity(position);	
	}

	@Override
	public void bind(boolean rebind) {
		// The adapter is created once and reused; each bind swaps in the current view model and
		// sets the adapter again so the ListView reloads.
		if(adapter == null) {
			adapter = new SpecialTypeViewListAdapter(getContext());
		}
		
		adapter.setViewModel(viewModel);
		listView.setAdapter(adapter);	
	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		this.viewModel = (SpecialTypeListViewModel) viewModel;
	}

	private void startSpecialTheaterListActivity(int position) {
		Intent intent = new Intent("broadcast");
		intent.putExtra(TheaterListDialog.BROADCAST_TYPE, TheaterListDialog.SELECTED_SPECIAL_FILTER);
		
		// The filter is read from the view model at tap time, so it matches the list currently
		// bound.
		intent.putExtra(TheaterFilter.class.getName(), viewModel.getModel(position));	
		getContext().sendBroadcast(intent);
	}

	@Override
	public ViewModel getViewModel() {
		return viewModel;
	}
}
