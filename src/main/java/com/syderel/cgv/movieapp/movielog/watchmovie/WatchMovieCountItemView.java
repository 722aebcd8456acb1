/*
 * Draws one row of the per-year count dialog, with the year in one text view and the count in
 * another. It inflates its own layout and fills both texts from its view model when bound.
 */
package com.syderel.cgv.movieapp.movielog.watchmovie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class WatchMovieCountItemView extends FrameLayout implements ViewBinder {
	private WatchMovieCountItemViewModel viewModel;
	private TextView yearTextView;
	private TextView countTextView;

	public WatchMovieCountItemView(Context context) {
		// Delegates so both constructors inflate and look up the same child views.
		this(context, null);
	}

	public WatchMovieCountItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Inflating with this as root attaches the row layout inside the frame, so the
		// findViewById calls below can find its children.
		inflate(getContext(), R.layout.movielog_watchmovie_count_dialog_item, this);

		yearTextView = (TextView) findViewById(R.id.year);
		countTextView = (TextView) findViewById(R.id.yearcnt);
	}

	@Override
	public void bind(boolean refreshAll) {
		// setViewModel must run before bind, because both texts are read from the view model.
		yearTextView.setText(viewModel.getYearText());
		countTextView.setText(viewModel.getCountText());
	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		// Only a WatchMovieCountItemViewModel is accepted, and other types throw
		// ClassCastException.
		this.viewModel = (WatchMovieCountItemViewModel) viewModel;
	}

	@Override
	public ViewModel getViewModel() {
		return viewModel;
	}

}
