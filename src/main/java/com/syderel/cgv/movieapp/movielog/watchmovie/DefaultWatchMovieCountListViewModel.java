/*
 * Lists per-year counts as row view models and keeps the CountByYears data in step with marked-row
 * removal. Row view models are created lazily, one per index, and are cached in the inherited
 * list.
 */
package com.syderel.cgv.movieapp.movielog.watchmovie;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.movielog.CountByYear;
import com.syderel.cgv.movieapp.domain.movielog.CountByYears;

import java.util.ArrayList;
import java.util.List;

public class DefaultWatchMovieCountListViewModel extends ArrayListViewModels<WatchMovieCountItemViewModel> implements WatchMovieCountListViewModel {
	private CountByYears models;
	
	public DefaultWatchMovieCountListViewModel(CountByYears models) {
		super();

		this.models = models;
	}

	@Override
	public WatchMovieCountItemViewModel get(int index) {
		// The first request for an index wraps models.get(index) and stores it at that index, so
		// later calls return the same object.
		WatchMovieCountItemViewModel itemViewModel = super.get(index);
		if(itemViewModel == null) {
			itemViewModel = new DefaultWatchMovieCountItemViewModel(models.get(index));
			add(index, itemViewModel);
		}
		
		return itemViewModel;
	}

	@Override
	public int count() {
		// The row count comes from the data, not from the cache, which may hold fewer entries.
		return models.count();
	}

	@Override
	public void removeMarkedModels() {
		// Marked rows are collected first and removed afterwards, because removing by index while
		// looping would shift later indexes.
		List<CountByYear> markedCountByYearList = new ArrayList<CountByYear>();
		for(Integer index : getMarkedIndexes()) {
			markedCountByYearList.add(models.get(index));
		}
		
		for(CountByYear countByYear : markedCountByYearList) {
			models.remove(countByYear);
		}
		
		// The inherited removal runs last so it still sees the marked indexes used above.
		super.removeMarkedModels();
	}
}
