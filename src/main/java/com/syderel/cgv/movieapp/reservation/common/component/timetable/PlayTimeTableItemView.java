/*
 * One cell of a showtime timetable: a time button, a status icon and a remaining-seat label,
 * inflated from one layout. Callers fill the cell through the setters, which write straight to
 * those child views. The view model is only stored so it can be read back, and bind leaves the
 * views unchanged.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class PlayTimeTableItemView extends LinearLayout implements ViewBinder {
	private Button timeButton; // 영화시간
	private ImageView timeStatusImageView; // 아이콘
	private TextView remainSeatCountTextView; // 재석수

	private PlayTimeTableItemViewModel viewModel;

	public PlayTimeTableItemView(Context context) {
		this(context, null);
	}

	public PlayTimeTableItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		View.inflate(context, R.layout.reservation_timetable_item_cell_view,
				this);

		timeButton = (Button) findViewById(R.id.btn_time);
		timeStatusImageView = (ImageView) findViewById(R.id.iv_play_time);
		remainSeatCountTextView = (TextView) findViewById(R.id.tv_seat_remain);
	}

	/**
	 * Copies the tag onto the button, because clicks come from the button and the listener reads
	 * the tag from the view it receives.
	 */
	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		timeButton.setTag(tag);
	}

	/**
	 * Attaches the listener to the button alone, so taps elsewhere in the cell do nothing.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		timeButton.setOnClickListener(listener);
	}

	public void setTimeClickable(boolean clickable) {
		timeButton.setClickable(clickable);
	}

	public void setTimeBackgroundResource(int resId) {
		timeButton.setBackgroundResource(resId);
	}

	public void setTimeText(String text) {
		timeButton.setText(text);
	}

	public void setTimeTextColor(int color) {
		timeButton.setTextColor(color);
	}

	public void setTimeStatusImageView(int resId) {
		// A resource id of 0 hides the icon completely instead of leaving an empty space.
		timeStatusImageView.setVisibility(resId != 0 ? View.VISIBLE : View.GONE);
		timeStatusImageView.setBackgroundResource(resId);
	}

	public void setRemainSeatCountText(String text) {
		remainSeatCountTextView.setText(text);
	}

	public void setRemainSeatCountTextColor(int color) {
		remainSeatCountTextView.setTextColor(color);
	}

	@Override
	public void bind(boolean recycle) {
	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		// Any other view model type throws ClassCastException.
		this.viewModel = (PlayTimeTableItemViewModel) viewModel;
	}

	@Override
	public PlayTimeTableItemViewModel getViewModel() {
		return viewModel;
	}
}
