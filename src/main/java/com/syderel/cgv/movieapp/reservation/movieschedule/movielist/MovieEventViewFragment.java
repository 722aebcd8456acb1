/*
 * Base for movie list fragments tied to MovieListActivity, with the same shape as the dialog
 * variant but typed to the activity's selection listener. The setters only store the listeners in
 * protected fields for subclasses, which must handle any of them being unset.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.movielist;

import android.widget.AbsListView;

import com.syderel.cgv.movieapp.common.fragment.ViewFragment;

public abstract class MovieEventViewFragment extends ViewFragment {

	protected MovieListActivity.MovieSelectedEventListener mListener;
	protected ITopScrollListener	mScrollListener;
	protected ITopTouchListener		mMotionEvent;
	
	public abstract void updateView(Object... params);
	
	public abstract void updateTopSelection();
	
	public abstract AbsListView getScrollView() ;

	public void setEventListener(MovieListActivity.MovieSelectedEventListener listener) {
		mListener = listener;
	}

	public void setOnMainScrollListener(ITopScrollListener listener) {
		mScrollListener = listener;
	}
	
	public void setOnTouchListener(ITopTouchListener listener) {
		mMotionEvent = listener;
	}
	
}
