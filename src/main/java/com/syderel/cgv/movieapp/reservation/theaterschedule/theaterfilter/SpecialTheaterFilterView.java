/*
 * A filter row showing a TheaterFilterViewModel's title and filter title in two text views
 * inflated from its own layout. setViewModel casts the model and binds it at once, so the model
 * must be of that type and non-null.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

/**
 * <pre>
 * com.syderel.cgv.movieapp.reservation.theaterschedule.theaterfilter.SpecialTheaterFilterView
 * </pre>
 *
 */
public class SpecialTheaterFilterView extends LinearLayout implements ViewBinder {

	private TextView titleTextView;
	private TheaterFilterViewModel viewModel;
	private TextView theaterTypeTextView;

	public SpecialTheaterFilterView(Context context) {
		this(context,null);
	}

	public SpecialTheaterFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.reservation_special_theater_filter_view, this);

		titleTextView = (TextView) findViewById(R.id.tv_theater_nm);
		theaterTypeTextView = (TextView) findViewById(R.id.theaterTypeTextView);
	}

	@Override
	public void setOnClickListener(OnClickListener listener){
		findViewById(R.id.lay_theater_container_btn).setOnClickListener(listener);
		findViewById(R.id.lay_theater_type_container_btn).setOnClickListener(listener);
	}

	@Override
	public void bind(boolean isViewRecycle) {
		titleTextView.setText(viewModel.getTitle());
		theaterTypeTextView.setText(viewModel.getFilterTitle());
	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		// A model of any other type throws ClassCastException here, before any text changes.
		this.viewModel = (TheaterFilterViewModel) viewModel;
		bind(true);
	}

	@Override
	public ViewModel getViewModel() {
		return this.viewModel;
	}
}
