/*
 * Adapts a WatchMovies collection to a list of row view models, plus the total count and
 * year-filter label for the list header. Row view models are cached by index and rebound to the
 * current record on every get. Removal keeps the data and the cache in step.
 */
package com.syderel.cgv.movieapp.movielog.watchmovie;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.movielog.WatchMovie;
import com.syderel.cgv.movieapp.domain.movielog.WatchMovies;

import java.util.ArrayList;
import java.util.List;

public class DefaultWatchMovieListViewModel extends ArrayListViewModels<WatchMovieListItemViewModel> implements WatchMovieListViewModel {
	private WatchMovies watchMovies;

	public DefaultWatchMovieListViewModel(WatchMovies watchMovies) {
		this.watchMovies = watchMovies;
	}

	@Override
	public int count() {
		return watchMovies.count();
	}

	@Override
	public WatchMovieListItemViewModel get(int index) {
		// The record is fetched first, so a cached row view model can be pointed at it.
		WatchMovie watchMovie = watchMovies.get(index);

		WatchMovieListItemViewModel watchMovieListItemViewModel = super.get(index);
		// A cached item is rebound instead of rebuilt, so after data changes the index always
		// shows the record now at that position.
		if(watchMovieListItemViewModel == null) {
			watchMovieListItemViewModel = new DefaultWatchMovieListItemViewModel(watchMovie);
			add(index, watchMovieListItemViewModel);
		} else {
			watchMovieListItemViewModel.setModel(watchMovie);
		}

		return watchMovieListItemViewModel;
	}

	@Override
	public void removeMarkedModels() {
		// Marked records are gathered before any removal so the indexes stay valid while reading.
		List<WatchMovie> markedWatchMovie = new ArrayList<WatchMovie>();
		for(Integer index : getMarkedIndexes()) {
			markedWatchMovie.add(watchMovies.get(index));
		}

		for(WatchMovie watchMovie : markedWatchMovie) {
			watchMovies.remove(watchMovie);
		}

		// The inherited cleanup runs after the data removal, while the marked indexes are still
		// intact.
		super.removeMarkedModels();
	}

	@Override
	public int getTotalCount() {
		return watchMovies.getTotalCount();
	}

	@Override
	public String getYearFilterText() {
		// The all-years state shows "전체", and otherwise the filter value is shown with a "년"
		// suffix.
		return watchMovies.isAllYear() ? "전체" : watchMovies.getYearFilter() + "년";
	}

}
