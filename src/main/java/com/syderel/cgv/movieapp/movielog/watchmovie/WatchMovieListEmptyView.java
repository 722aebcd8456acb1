/*
 * Shown when the watched-movie list has no entries, with a single button inside it.
 */
package com.syderel.cgv.movieapp.movielog.watchmovie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

import com.braroza.android.movieapp.R;

public class WatchMovieListEmptyView extends FrameLayout {
	private Button movieCharButton;

	public WatchMovieListEmptyView(Context context) {
		this(context, null);
	}

	public WatchMovieListEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflate(context, R.layout.movielog_watchmovielist_emptyview, this);

		movieCharButton = (Button) findViewById(R.id.nodata_btn);
	}

	/**
	 * The listener goes to the inner button, so clicks on the rest of the empty view do nothing.
	 */
	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		movieCharButton.setOnClickListener(onClickListener);
	}

}
