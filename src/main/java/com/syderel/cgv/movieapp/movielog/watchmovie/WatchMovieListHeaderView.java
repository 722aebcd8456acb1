/*
 * The header of the watched-movie list shows the movie count and a year-filter button, and it
 * routes clicks from the write, star and filter buttons to a single listener. Its texts are set
 * directly through the setters rather than through bind.
 */
package com.syderel.cgv.movieapp.movielog.watchmovie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class WatchMovieListHeaderView extends FrameLayout implements ViewBinder {
	private WatchMovieListHeaderViewModel viewModel;
	private TextView watchMovieCountTextView;
	private Button yearFilterButton;

	public WatchMovieListHeaderView(Context context) {
		this(context, null);
	}

	public WatchMovieListHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflate(context, R.layout.movielog_watchmovielist_headerview, this);

		watchMovieCountTextView = (TextView) findViewById(R.id.moviecnt);
		yearFilterButton = (Button) findViewById(R.id.movieyearselect);
	}

	public void setWatchMovieCount(int count) {
		// The count gets a leading space and a "개" suffix, so 5 shows as " 5개".
		watchMovieCountTextView.setText(" " + count + "개");
	}

	public void setYearFilterButtonText(String filterText) {
		yearFilterButton.setText(filterText);
	}

	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		// All three buttons share one listener, so it must tell them apart by view id. The frame
		// itself gets no listener.
		findViewById(R.id.write).setOnClickListener(onClickListener);
		findViewById(R.id.mystar).setOnClickListener(onClickListener);
		yearFilterButton.setOnClickListener(onClickListener);
	}

	@Override
	public void bind(boolean refreshAll) {
	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		// The view model is only stored, because neither bind nor the setters read it.
		this.viewModel = (WatchMovieListHeaderViewModel) viewModel;
	}

	@Override
	public ViewModel getViewModel() {
		return viewModel;
	}

}
