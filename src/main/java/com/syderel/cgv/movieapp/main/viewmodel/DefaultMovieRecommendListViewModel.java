/*
 * Adapts a MovieRecommends model into a list of MovieRecommendViewModel items, creating each
 * wrapper lazily and caching it in the inherited ArrayListViewModels storage. The count, unit
 * title, load URL and native flag are read straight from the model on every call.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.main.MovieRecommends;

public class DefaultMovieRecommendListViewModel extends ArrayListViewModels<MovieRecommendViewModel> implements MovieRecommendListViewModel {

    private MovieRecommends models;

    public DefaultMovieRecommendListViewModel(MovieRecommends models) {
        this.models = models;
    }

    /**
     * On a cache miss it wraps models.get(position) and stores the wrapper with add(position,
     * ...), so repeated calls for one position return the same wrapper instead of building new
     * ones.
     */
    @Override
    public MovieRecommendViewModel get(int position) {
        MovieRecommendViewModel viewModel = super.get(position);

        if(viewModel == null) {
            viewModel = new DefaultMovieRecommendViewModel(models.get(position));

            add(position, viewModel);
        }

        return viewModel;
    }

    @Override
    public int count() {
        return models.count();
    }

    @Override
    public String getUnitTitle() {
        return models.getUnitTitle();
    }

    @Override
    public String getLoadUrl() {
        return models.getLoadUrl();
    }

    @Override
    public boolean isNative() {
        return models.isNative();
    }

}
