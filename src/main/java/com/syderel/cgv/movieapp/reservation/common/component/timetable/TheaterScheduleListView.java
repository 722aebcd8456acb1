/*
 * ExpandableListView that binds a TheaterTimeTableViewModel through an adapter it creates itself.
 * Setting a model collapses the old selected section, passes the new model to the adapter,
 * attaches the adapter the first time only and rebinds. Binding refreshes the data, then scrolls
 * to and expands the selected section when its index is not negative.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class TheaterScheduleListView extends ExpandableListView implements ViewBinder {

	/**
	 * Field initializers run after the superclass constructor returns, so getContext already
	 * returns the context here.
	 */
	private TheaterTimeTableViewListAdapter listAdapter = new TheaterTimeTableViewListAdapter(getContext());
	private TheaterTimeTableViewModel viewModel;
	
	public TheaterScheduleListView(Context context) {
		this(context, null);
	}
	
	public TheaterScheduleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEventListener(TheaterTimeTableViewEventListener eventListener) {
		// Passes the listener to the adapter.
		listAdapter.setEventListener(eventListener);
	}

	@Override
	public void bind(boolean flag) {
		listAdapter.notifyDataSetChanged();

		// A negative index means no section is selected. bind reads the model, so a model must be
		// set first.
		if (viewModel.getSelectedSectionIndex() >= 0) {
			setSelectionFromTop(viewModel.getSelectedSectionIndex(), 0);
			expandGroup(viewModel.getSelectedSectionIndex());
		}

	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		// Collapses the old model's selected section before the swap, so its expansion does not
		// carry over to the new data.
		if (this.viewModel != null && this.viewModel.getSelectedSectionIndex() >= 0) collapseGroup(this.viewModel.getSelectedSectionIndex());

		this.viewModel = (TheaterTimeTableViewModel)viewModel;
		this.listAdapter.setViewModel(this.viewModel);

		// The adapter is attached only once; later models reach the list through the adapter
		// alone.
		if (getExpandableListAdapter() == null) {
			this.setAdapter(listAdapter);
		}
		this.bind(true);
	}

	@Override
	public TheaterTimeTableViewModel getViewModel() {
		return viewModel;
	}

}
