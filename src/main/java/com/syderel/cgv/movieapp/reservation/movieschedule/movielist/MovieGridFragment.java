/*
 * Fragment that shows the movies of a MovieFilter as a selectable grid. onCreate reads the filter
 * from the arguments, onViewCreated builds the grid and its adapter from the movies read there,
 * and updateView later swaps in a new filter. Grid scroll and touch events go on to the listeners
 * held by the base class. A tapped movie's group code is written back into the filter before the
 * selection listener is told.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.movielist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.MovieFilter;
import com.syderel.cgv.movieapp.domain.reservation.Movies;

public class MovieGridFragment extends MovieDialogEventViewFragment  implements MovieListView.OnSelectedItemListener{

    private final static String TAG = MovieGridFragment.class.getSimpleName();

    private CustomGridView mGridView;
    private GridAdapter mGridAdapter;

    private MovieListViewModelImpl mData;

    private MovieFilter mMovieFilter;
    private Movies movies;
    private String selectedMovieGroupCd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onViewCreated, so the movie list and selected group code are ready when
        // initGridView builds the adapter.
        initModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reservation_moviegrid_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initGridView(view);
    }

    private void initModel() {

        if (getArguments() != null) {
            // The filter is stored under its class name as a Serializable; without arguments or
            // that entry, movies and the selected code stay null.
            mMovieFilter = (MovieFilter) getArguments().getSerializable(MovieFilter.class.getName());

            if (mMovieFilter != null) {            	
            	movies 				= mMovieFilter.getMovies();
                selectedMovieGroupCd= mMovieFilter.getSelectedMovieGroupCode();
            }
        }
    }

    private void initGridView(View view) {
        mGridView = (CustomGridView) view.findViewById(R.id.movie_grid_view);
        mGridView.setMainScrollListener(new ITopScrollListener() {
            @Override
            public void onMainScrollChanged() {
                if(mScrollListener != null) {
                    mScrollListener.onMainScrollChanged();
                }
            }
        });
        mGridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(mMotionEvent != null) {
                    mMotionEvent.onTouchEvent(event);
                }
                // Returning false leaves the event unconsumed, so the grid still scrolls and
                // handles item clicks.
                return false;
            }
        });

        mGridAdapter = new GridAdapter(getActivity());

        mData = new MovieListViewModelImpl(movies);
        mGridAdapter.setData(mData, selectedMovieGroupCd);
        mGridView.setAdapter(mGridAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions index straight into movies, in the same order the view model
                    // exposes them.
                    occurEventSelectedMovie(movies.get(position).getGroupCode());
                }
            });
    }

    protected void occurEventSelectedMovie(String groupCode) {
    	// With no listener set, the grid is refreshed but the filter's selected code is not
    	// updated.
    	mGridAdapter.notifyDataSetChanged();
        if(mListener != null) {           
        	mMovieFilter.setSelectedMovieGroupCode(groupCode);
            mListener.onSelectedMovie(movies.findMovie(groupCode));
        }
    }

    @Override
    public void updateView(Object... params) {
        // params[0] must be a MovieFilter and the grid must already exist, since the adapter
        // created in initGridView is reused.
        mMovieFilter = (MovieFilter) params[0];
        movies = mMovieFilter.getMovies();
        selectedMovieGroupCd = mMovieFilter.getSelectedMovieGroupCode();
	    mData = new MovieListViewModelImpl(movies);		
	    mGridAdapter.setData(mData, selectedMovieGroupCd);
	    mGridAdapter.notifyDataSetChanged();
    }

    @Override
	public AbsListView getScrollView() {
		return mGridView;
	}

	@Override
	public void onDialogItemClick(String item) {
	}

    @Override
    public void onListViewItemClick(String groupCode) {
        occurEventSelectedMovie(groupCode);
    }
    
	@Override
	public void updateTopSelection() {
		// Posting defers the scroll until the grid's queued work, such as a layout after new data,
		// has run.
		mGridView.post(new Runnable() {
			
			@Override
			public void run() {
				mGridView.smoothScrollToPosition(0);
			}
		});
	}
}
