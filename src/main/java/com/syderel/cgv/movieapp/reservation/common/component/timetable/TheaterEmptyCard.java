/*
 * Shows a guide message and a select-theater button when a timetable has nothing to list. Setting
 * a view model binds it at once, reading the guide text resource from it. The button's clicks are
 * passed on to whatever listener was set on the card.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class TheaterEmptyCard extends LinearLayout implements ViewBinder,
		View.OnClickListener {

	private MovieTimeTableEmptyViewModel viewModel;

	private TextView guideTextView;
	private Button selectTheaterButton;

	private OnClickListener clickListener;

	public TheaterEmptyCard(Context context) {
		this(context, null);
	}

	public TheaterEmptyCard(Context context, AttributeSet attrs) {
		super(context, attrs);

		View.inflate(context, R.layout.reservation_timetable_empty_view, this);

		guideTextView = (TextView) findViewById(R.id.guideTextView);

		selectTheaterButton = (Button) findViewById(R.id.selectTheaterButton);
		selectTheaterButton.setOnClickListener(this);
	}

	@Override
	public void bind(boolean recycle) {
		guideTextView.setText(viewModel.getGuideTextId());
	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		this.viewModel = (MovieTimeTableEmptyViewModel) viewModel;
		bind(true);
	}

	@Override
	public ViewModel getViewModel() {
		return viewModel;
	}

	/**
	 * Stores the listener for the inner button instead of making the card itself clickable.
	 */
	@Override
	public void setOnClickListener(OnClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Passes the button itself as v, so the receiver sees the button's id, not the card's.
		clickListener.onClick(v);
	}
}
