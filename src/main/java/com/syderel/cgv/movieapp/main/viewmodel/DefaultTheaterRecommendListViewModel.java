/*
 * Presents TheaterRecommends as a list of item view models filled on demand. Count, unit title,
 * load URL and the native flag come directly from the underlying models.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.main.TheaterRecommends;

public class DefaultTheaterRecommendListViewModel extends ArrayListViewModels<TheaterRecommendViewModel> implements TheaterRecommendViewPagerModel {

    private TheaterRecommends models;

    public DefaultTheaterRecommendListViewModel(TheaterRecommends models)
    {
        this.models = models;
    }

    /**
     * When super.get gives null for an index, this wraps models.get(index) and stores it with
     * add(index, ...). Later calls for that index then return the same wrapper.
     */
    @Override
    public TheaterRecommendViewModel get(int index)
    {
        TheaterRecommendViewModel viewModel = super.get(index);
        if (viewModel == null) {
            viewModel = new DefaultTheaterRecommendViewModel(models.get(index));
            add(index, viewModel);
        }

        return viewModel;
    }

    /**
     * The count comes from the domain models, not from how many wrappers have been created so far.
     */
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
    public boolean isNative()
    {
        return models.isNative();
    }


}
