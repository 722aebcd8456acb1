/*
 * Shows movies in a MovieListView and turns a list click into a movie-selected callback. The
 * callback pairs the movie found by group code with the attribute whose code was chosen last.
 * Movies and attributes come first from the fragment arguments and later from updateView, which
 * rebuilds the view model. Scroll and touch events from the wrapped list are passed on to
 * listeners held by the parent fragment class, which the activity uses for its scroll-up button.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.movielist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttribute;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttributes;
import com.syderel.cgv.movieapp.domain.reservation.Movies;

public class MovieListFragment extends MovieEventViewFragment implements MovieListView.OnSelectedItemListener {
	
	private static final String TAG = MovieListFragment.class.getSimpleName();
	
	private MovieListView listView;
	
	private Movies movies;
	private MovieAttributes attributes;
	private String selectedMovieAttributeCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initModel();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.reservation_movielist_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initListView(view);
	}
	
	private void initModel() {
		this.movies = getModelFromArguments(Movies.class);
		this.attributes = getModelFromArguments(MovieAttributes.class);
		// Default attribute code until a dialog pick or updateView replaces it.
		this.selectedMovieAttributeCode = "00";
	}
	
	private void initListView(View view) {
		listView = (MovieListView)view.findViewById(R.id.movie_list_view);

		/* MovieListFragment MainScroll MovieListView -> MovieListFragment */
		listView.setMainScrollListener(new ITopScrollListener() {
			@Override
			public void onMainScrollChanged() {
				if (mScrollListener != null) {
					mScrollListener.onMainScrollChanged();
				}
			}
		});

		listView.setOnSelectedItemListener(this);
		listView.setViewModel(new MovieListViewModelImpl(this.movies));
		listView.getWrapedListView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mMotionEvent != null) {
					mMotionEvent.onTouchEvent(event);
				}
				// Returning false lets the list still handle the touch and its scrolling.
				return false;
			}
		});
	}
	
	protected void occurEventSelectedMovie(String movieGroupCode) {
		if (mListener != null) {
			// Fires only when a listener is set; the attribute is looked up by the code chosen
			// last, not by anything in the clicked row.
			mListener.onSelectedMovie(movies.findMovie(movieGroupCode), attributes.find(selectedMovieAttributeCode));
		}
	}
	
	@Override
	public void onListViewItemClick(String movieGroupCode) {
		occurEventSelectedMovie(movieGroupCode);
	}
	
	@Override
	public void onDialogItemClick(String movieAttributeCode) {
		this.selectedMovieAttributeCode = movieAttributeCode;
	}
	
	@Override
	public void updateView(Object... params) {
		// Positions must match updateFragment's call, and params[2] must be a non-null
		// MovieAttribute whose code becomes the selection. listView must already exist, so this
		// works only after onViewCreated.
		this.movies = (Movies)params[0];
		this.attributes = (MovieAttributes)params[1];
		this.selectedMovieAttributeCode = ((MovieAttribute)params[2]).getCode();
		
		listView.setViewModel(new MovieListViewModelImpl(this.movies));
	}
	
	@Override
	public void updateTopSelection() {
		// Posted so the jump to item 0 runs after any pending layout of the list.
		listView.post(new Runnable() {
			@Override
			public void run() {
				listView.setSelection(0);
			}
		});
	}
	
	@Override
	public AbsListView getScrollView() {
		return listView.getWrapedListView();
	}
	
}
