/*
 * Base for fragments shown inside the movie list dialog. Subclasses render the movies, expose
 * their scrolling list and refresh from updateView arguments. The setters store a selection
 * listener, a scroll listener and a touch listener in protected fields that subclasses call, and
 * each of these may stay null.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.movielist;

import android.widget.AbsListView;

import com.syderel.cgv.movieapp.common.fragment.ViewFragment;
import com.syderel.cgv.movieapp.reservation.newmain.movielist.MovieListDialog;

public abstract class MovieDialogEventViewFragment extends ViewFragment {

	protected MovieListDialog.MovieSelectedEventListener mListener;
	protected ITopScrollListener	mScrollListener;
	protected ITopTouchListener		mMotionEvent;
	
	public abstract void updateView(Object... params);
	
	public abstract void updateTopSelection();
	
	public abstract AbsListView getScrollView();

	public void setEventListener(MovieListDialog.MovieSelectedEventListener listener) {
		mListener = listener;
	}

	public void setOnMainScrollListener(ITopScrollListener listener) {
		mScrollListener = listener;
	}
	
	public void setOnTouchListener(ITopTouchListener listener) {
		mMotionEvent = listener;
	}
	
}
