/*
 * Adapts a TopAd to TopADViewModel. Size, timer and the native flag pass through, while colors,
 * URLs and the ad type are read from the ad at a given position.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.domain.main.TopAd;

public class DefaultTopADViewModel implements TopADViewModel
{
    private TopAd topAd;

    public DefaultTopADViewModel(TopAd topAd)
    {
        this.topAd = topAd;
    }

    @Override
    public boolean isNative() {
        return topAd.isNative();
    }

    @Override
    public int size() {
        return topAd.size();
    }

    /**
     * The timer value is passed through unchanged from the TopAd.
     */
    @Override
    public int getTimer() {
        return topAd.getTimer();
    }

    @Override
    public int getColor(int position) {
        return topAd.getAd(position).getBgColor();
    }

    @Override
    public String getLoadUrl(int position) {
        // Any position at or past size() returns null; with two ads, position 2 gives null without
        // reaching getAd.
        if( position >= size()) return null;
        return topAd.getAd(position).getLoadUrl();
    }

    @Override
    public String getImgUrl(int position) {
        if( position >= size()) return null;
        return topAd.getAd(position).getImgUrl();
    }

    @Override
    public String getLinkUrl(int position) {
        if( position >= size()) return null;
        return topAd.getAd(position).getLinkUrl();
    }

    @Override
    public String getAdCntUrl(int position) {
        if( position >= size()) return null;
        return topAd.getAd(position).getAdCntUrl();
    }

    /**
     * The ad type is returned as the ad's own string, unchanged.
     */
    @Override
    public String getAdType(int position) {
        return topAd.getAd(position).getAdType();
    }
}
