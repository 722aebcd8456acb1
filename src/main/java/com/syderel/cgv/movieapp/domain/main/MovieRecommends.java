/*
 * Container of MovieRecommend entries that also carries data for the whole unit. This is a native
 * flag that starts false, a load address and a unit title, and both strings stay null until set.
 */
package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

/**
 * Movie recommend 더미
 */
public class MovieRecommends extends CGVMovieAppModelContainer<MovieRecommend> {

    private boolean isNative = false;
    private String loadUrl;
    private String unitTitle;

    public boolean isNative() {
        return isNative;
    }

    public void setNative(boolean aNative) {
        isNative = aNative;
    }

    public String getLoadUrl() {
        return loadUrl;
    }

    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    public String getUnitTitle() {
        return unitTitle;
    }

    public void setUnitTitle(String unitTitle) {
        this.unitTitle = unitTitle;
    }
}
