/*
 * Composite widget showing a clickable header above a list with one row per ticket grade, each row
 * having count-down and count-up buttons. Row data comes from a HeadCountViewModel set by the
 * owner, and the inner adapter reads rows straight from that model. Each header or button click
 * becomes a callback on OnClickHeaderViewEventListener. The header text and rows are then
 * refreshed, so counts the listener changed appear at once. The list starts expanded.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.view.headcount;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

public class HeadCountView extends FrameLayout implements View.OnClickListener {
	private ListView itemView;
	private HeadCountHeaderView headerView;

	private ListViewAdaptor listViewAdapter;

	private HeadCountViewModel headCountViewModel;
	private OnClickHeaderViewEventListener onClickHeadCountEventListener;

	public HeadCountView(Context context, AttributeSet attr) {
		super(context, attr);
		// Inflation must come before the init calls, which find child views by id, and both must
		// run before expnadItemView, which uses the header and the list.
		inflate(context, R.layout.seat_headcount_view, this);
		initListView(context);
		initHeaderView();
		expnadItemView(true);
	}

	public void setViewModels(HeadCountViewModel headCountViewModel) {
		this.headCountViewModel = headCountViewModel;
		// Only the rows are redrawn here; the header text is refreshed separately by
		// updateHeaderView.
		updateItemView();
	}

	public OnClickHeaderViewEventListener getOnClickHeadCountEventListener() {
		return onClickHeadCountEventListener;
	}

	public void setOnClickHeadCountEventListener(
			OnClickHeaderViewEventListener onClickHeadCountEventListener) {
		this.onClickHeadCountEventListener = onClickHeadCountEventListener;
	}

	public void expnadItemView(boolean isShowItemView) {
		headerView.updateView(isShowItemView);
		itemView.setVisibility(isShowItemView ? View.VISIBLE : View.GONE);
	}

	public void updateHeaderView() {
		// Needs setViewModels to have run first, since the text comes from the current model.
		headerView.setHeadCountText(headCountViewModel.getHeadCountText());
	}

	public void updateItemView() {
		listViewAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_view:
			// Reports whether the list was visible at the moment of the tap, before any listener
			// changes it.
			occurEventOnClickHeaderView(itemView.getVisibility() == View.VISIBLE);
			break;

		case R.id.count_down_button:
			// The tag holds the row position set in getView, which the listener uses as the
			// ticket-grade index.
			occurEventOnClickHeadCountButton((Integer) v.getTag(), false);
			break;

		case R.id.count_up_button:
			occurEventOnClickHeadCountButton((Integer) v.getTag(), true);
			break;
		}

		// Runs after every click, including unmatched ids, so the header and rows show whatever
		// the listener changed.
		updateHeaderView();
		updateItemView();
	}

	protected void initHeaderView() {
		headerView = (HeadCountHeaderView) findViewById(R.id.header_view);
		headerView.setOnClickListener(this);
	}

	protected void initListView(Context context) {
		listViewAdapter = new ListViewAdaptor(context);
		itemView = (ListView) findViewById(R.id.listview);
		itemView.setAdapter(listViewAdapter);
	}

	/**
	 * The flag is true for the count-up button and false for count-down, matching the listener's
	 * second argument.
	 */
	protected void occurEventOnClickHeadCountButton(int order,
			boolean isCountdown) {
		if (onClickHeadCountEventListener != null) {
			onClickHeadCountEventListener.onClickHeadCountButton(order,
					isCountdown);
		}
	}

	protected void occurEventOnClickHeaderView(boolean isShownItemView) {
		if (onClickHeadCountEventListener != null) {
			onClickHeadCountEventListener.onClickHeaderView(isShownItemView);
		}
	}

	private class ListViewAdaptor extends ArrayAdapter<HeadCountItemViewModel> {

		public ListViewAdaptor(Context context) {
			// The base adapter inflates the row layout and binds ticket_grade_textview; getView
			// then overwrites that text with the grade name.
			super(context, R.layout.seat_headcount_item_view,
					R.id.ticket_grade_textview);
		}

		@Override
		public HeadCountItemViewModel getItem(int position) {
			return headCountViewModel.get(position);
		}

		@Override
		public int getCount() {
			// Reports zero rows until a model is set, so getItem and getView never read a null
			// model.
			return headCountViewModel == null ? 0 : headCountViewModel.count();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			TextView ticketGradeTextView = (TextView) view
					.findViewById(R.id.ticket_grade_textview);
			TextView ticketGradeCountTextView = (TextView) view
					.findViewById(R.id.ticket_grade_count_textview);
			View countDownButton = view.findViewById(R.id.count_down_button);
			View countUpButton = view.findViewById(R.id.count_up_button);

			HeadCountItemViewModel itemViewModel = headCountViewModel
					.get(position);
			// Tags and listeners are set again on every bind because a recycled row view may have
			// held another position.
			countDownButton.setTag(position);
			countDownButton.setOnClickListener(HeadCountView.this);

			countUpButton.setTag(position);
			countUpButton.setOnClickListener(HeadCountView.this);

			ticketGradeTextView.setText(itemViewModel.getGradeName());
			ticketGradeCountTextView.setText(String.valueOf(itemViewModel
					.getGradeCount()));

			return view;
		}
	}
}
