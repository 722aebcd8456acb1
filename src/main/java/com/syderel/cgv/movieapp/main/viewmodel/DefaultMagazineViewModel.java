/*
 * Read-only view of one Magazine entry. Each getter returns the matching field of the wrapped
 * model with no formatting or null handling.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.domain.main.Magazine;

public class DefaultMagazineViewModel implements MagazineViewModel {

    /**
     * Supplied by DefaultMagazineListViewModel.get when it fills an empty cache slot.
     */
    private Magazine magazine;

    public DefaultMagazineViewModel(Magazine model) {
        magazine = model;
    }

    @Override
    public String getOrder() {
        return magazine.getOrder();
    }

    @Override
    public String getCategory() {
        return magazine.getCategory();
    }

    @Override
    public String getTopTitle() {
        return magazine.getTopTitle();
    }

    @Override
    public String getSubTitle() {
        return magazine.getSubTitle();
    }

    @Override
    public String getImgUrl() {
        return magazine.getImgUrl();
    }

    @Override
    public String getLinkUrl() {
        return magazine.getLinkUrl();
    }
}
