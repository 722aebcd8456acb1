/*
 * List view model over MovieDiarys that caches one item view model per position and reuses it
 * across calls. The count, total and filter text come straight from the domain list, not from the
 * cache.
 */
package com.syderel.cgv.movieapp.movielog.moviediary;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.movielog.MovieDiary;
import com.syderel.cgv.movieapp.domain.movielog.MovieDiarys;

public class DefaultMovieDiaryListViewModel extends ArrayListViewModels<MovieDiaryListItemViewModel> implements MovieDiaryListViewModel {
	private MovieDiarys models;
	
	public DefaultMovieDiaryListViewModel(MovieDiarys models) {
		this.models = models;
	}

	@Override
	public MovieDiaryListItemViewModel get(int position) {
		MovieDiary model = models.get(position);
		// When the cache yields null for this position, a new item view model is stored there;
		// otherwise the cached one is pointed at the current diary, since the list contents may
		// have changed.
		MovieDiaryListItemViewModel viewModel = super.get(position);
		
		if (viewModel == null) {
			viewModel = new DefaultMovieDiaryListItemViewModel(model);
			add(position, viewModel);
		}
		else {
			viewModel.setModel(model);
		}
		
		return viewModel;
	}

	@Override
	public int count() {
		return models.count();
	}

	@Override
	public int getTotalCount() {
		return models.getTotalCount();
	}

	@Override
	public String getYearFilterText() {
		// Shows "전체" when all years apply, otherwise the year followed by "년".
		return models.isAllYear() ? "전체" : models.getYearFilter() + "년";
	}
}
