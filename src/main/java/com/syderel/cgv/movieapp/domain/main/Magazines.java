/*
 * Container of Magazine models that also carries settings for the whole unit. These are a native
 * flag that starts false, a load address and a list link, and both addresses stay null until their
 * setters run.
 */
package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

/**
 * magazines 더미
 */
public class Magazines extends CGVMovieAppModelContainer<Magazine> {
    private boolean isNative = false;
    private String loadUrl; //더보기 버튼
    private String listLink;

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

    public String getListLink() {
        return listLink;
    }

    public void setListLink(String listLink) {
        this.listLink = listLink;
    }
}
