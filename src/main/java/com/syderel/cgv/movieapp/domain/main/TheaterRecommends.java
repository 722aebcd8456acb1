/*
 * A container of TheaterRecommend items with list-level settings: a native flag that starts false,
 * a load URL and a unit title. Each is stored and returned as given, with no checks.
 */
package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

public class TheaterRecommends extends CGVMovieAppModelContainer<TheaterRecommend> {
    
    /**
     * Starts false; setNative is the only other writer.
     */
    private boolean isNative = false;
    private String loadUrl;
    private String unitTitle;
    
    
    public boolean isNative() {
        return isNative;
    }


    public void setNative(boolean isNative) {
        this.isNative = isNative;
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
