/*
 * Adapts a Magazines model into a list of MagazineViewModel items. Each item wrapper is created
 * lazily on first access and cached in the inherited ArrayListViewModels storage. count, the load
 * URL, the list link and the native flag come straight from the model, not from the cache.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.main.Magazines;

public class DefaultMagazineListViewModel extends ArrayListViewModels<MagazineViewModel> implements MagazineListViewModel {

    private Magazines models;

    public DefaultMagazineListViewModel(Magazines models) {
        this.models = models;
    }

    /**
     * On a cache miss it wraps models.get(position) and stores the wrapper with add(position,
     * ...), so the next get at that position returns the same wrapper.
     */
    @Override
    public MagazineViewModel get(int position) {
        MagazineViewModel viewModel = super.get(position);

        if(viewModel == null) {
            viewModel = new DefaultMagazineViewModel(models.get(position));

            add(position, viewModel);
        }

        return viewModel;
    }

    @Override
    public int count() {
        return models.count();
    }

    @Override
    public String getLoadUrl() {
        return models.getLoadUrl();
    }

    @Override
    public String getListLink() {
        return models.getListLink();
    }

    @Override
    public boolean isNative() {
        return models.isNative();
    }

}
