/*
 * Reads count and items straight from the wrapped Movies, building a new row view model on every
 * get call.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.movielist;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.reservation.Movies;

public class MovieListViewModelImpl extends ArrayListViewModels<MovieListItemViewModel> implements MovieListViewModel {

	private Movies movies;

	/**
	 * movies must be non-null, since count reads from it directly.
	 */
	public MovieListViewModelImpl(Movies movies) {
		this.movies = movies ;
	}

	@Override
	public int count() {
		return movies.count();
	}

	@Override
	public MovieListItemViewModel get(int index) {
		return new MovieListItemViewModelImpl(movies.get(index));
	}

	@Override
	public void add(MovieListItemViewModel item) {
		super.add(item);
	}

}
