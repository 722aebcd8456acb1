/*
 * Adapts one Advertisement to AdvertisementViewModel by forwarding its URLs and native flag.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.domain.main.Advertisement;

public class PersonalizedADViewModel implements AdvertisementViewModel {

    private Advertisement advertisement;

    /**
     * Stores the ad as given; every getter reads from it except the two that return null.
     */
    public PersonalizedADViewModel(Advertisement ad)
    {
        advertisement = ad;
    }

    @Override
    public String getLoadUrl() {
        return advertisement.getLoadUrl();
    }

    @Override
    public String getImgUrl() {
        return advertisement.getImgUrl();
    }

    @Override
    public String getLinkUrl() {
        return advertisement.getLinkUrl();
    }

    @Override
    public boolean isNative() {
        return advertisement.isNative();
    }

    /**
     * Always returns null. Notice text and the app-call flag are not read from the Advertisement,
     * so callers must handle null for both.
     */
    @Override
    public String getNoticeText() {
        return null;
    }

    @Override
    public String getCallAppYN() {
        return null;
    }

    @Override
    public String getAdCntUrl() {
        return advertisement.getAdCntUrl();
    }
}
