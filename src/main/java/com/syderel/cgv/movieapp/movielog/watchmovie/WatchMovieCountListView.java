/*
 * A list view that renders each per-year count as a WatchMovieCountItemView.
 */
package com.syderel.cgv.movieapp.movielog.watchmovie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syderel.cgv.movieapp.movielog.view.ViewModelListView;

public class WatchMovieCountListView extends ViewModelListView<WatchMovieCountItemViewModel, WatchMovieCountListViewModel> {
	public WatchMovieCountListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View createItemView(int position) {
		// The position is not used, and each call creates a new, unbound row view.
		return new WatchMovieCountItemView(getContext());
	}
}
