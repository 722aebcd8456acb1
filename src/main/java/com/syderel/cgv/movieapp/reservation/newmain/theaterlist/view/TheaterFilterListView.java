/*
 * Displays a list of theater filters whose rows come from a TheaterFilterListViewModel, and
 * reports taps to a listener. setViewModel must be called before the list can draw, because the
 * inner adapter reads the count, the rows and the selected index from the view model on every
 * call. The view model in turn calls bind, which only refreshes the adapter. A tap either shows a
 * toast for an empty filter, or sends an analytics screen name, stores the tapped position as the
 * selection and then notifies the listener.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.TheaterListMainFragment;

public class TheaterFilterListView extends LinearLayout implements ViewBinder, ListView.OnItemClickListener {
	private TheaterFilterListViewModel viewModel;
	private ListView listView;
	private ListAdapter listViewAdapter;
	private TheaterFilterListViewEventListener eventListener;

	public TheaterFilterListView(Context context) {
		this(context, null);
	}

	public TheaterFilterListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Inflates the layout into this view itself. The adapter is created here but attached only
		// in setViewModel, since every adapter method needs the view model.
		inflate(context, R.layout.location_theater_dialog, this);
		listView = (ListView) findViewById(R.id.lv_location_theater);
		listView.setOnItemClickListener(this);
		listViewAdapter = new ListAdapter();
	}

	@Override
	public void bind(boolean notify) {
		this.listViewAdapter.notifyDataSetChanged();
	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		this.viewModel = (TheaterFilterListViewModel) viewModel;
		this.viewModel.setViewBindable(this);

		if (this.listView.getAdapter() == null) {
			this.listView.setAdapter(listViewAdapter);
		}
		this.bind(true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!this.viewModel.get(position).isRecommendTheaterFilterType() && TextUtils.equals(viewModel.get(position).getCountText(), "0")) {
			Toast.makeText(getContext(), getResources().getString(R.string.reservation_theater_area_empty_msg), Toast.LENGTH_SHORT).show();
			return;
		}
		sendScreenName(position);
		this.viewModel.setSelectItem(position);
		this.occurEventFilterItemClick(position);
	}

	private void occurEventFilterItemClick(int position) {
		if(eventListener != null) {
			eventListener.onClickFilterItem(position);
		}
	}

	private class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return viewModel.count();
		}

		@Override
		public Object getItem(int position) {
			return viewModel.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TheaterFilterListItemView view = (TheaterFilterListItemView) convertView;
			// A row view is built for one position, so a view recycled from another position is not reused.
			if (view != null && !Integer.valueOf(position).equals(view.getTag())) {
				view = null;
			}
			// A row counts as selected when its position equals the view model's stored item
			// index, which starts at 0.
			boolean isSelected = viewModel.getSelectedItemIndex() == position;

			if (view == null) {
				view = new TheaterFilterListItemView(parent.getContext(), position, isSelected);
				view.setTag(position);
			} else {
				view.setSelectedIndex(isSelected);
			}
			view.setViewModel(viewModel.get(position));

			return view;
		}
	}

	/**
	 * The recommend label replaces the item's name only when the recommend filter sits at position
	 * 0. The screen name is a prefix string, chosen by whether the list was opened from movie
	 * reservation, followed by that label, and the same name goes to both analytics utilities.
	 */
	private void sendScreenName(int position) {
		String filterTypeName = viewModel.get(position).isRecommendTheaterFilterType() && position == 0
				? getResources().getString(R.string.reservation_bottom_btn_recommend)
				: viewModel.get(position).getNameText();

		if (TheaterListMainFragment.isFromMovieReservation()) {
			AnalyticsUtil.sendScreenName(getResources().getString(R.string.ga_reservation_area_theater_list) + filterTypeName);
			GA4Util.sendScreenName(getResources().getString(R.string.ga_reservation_area_theater_list) + filterTypeName);
		} else {
			AnalyticsUtil.sendScreenName(getResources().getString(R.string.ga_reservation_area_theater_list_only) + filterTypeName);
			GA4Util.sendScreenName(getResources().getString(R.string.ga_reservation_area_theater_list_only) + filterTypeName);
		}
	}

	@Override
	public ViewModel getViewModel() {
		return this.viewModel;
	}

	public TheaterFilterListViewEventListener getEventListener() {
		return eventListener;
	}

	public void setEventListener(TheaterFilterListViewEventListener eventListener) {
		this.eventListener = eventListener;
	}

	/**
	 * Receives the position of an accepted filter tap; it is not called when the empty-filter
	 * toast is shown.
	 */
	public interface  TheaterFilterListViewEventListener {
		void onClickFilterItem(int position);
	}
}
