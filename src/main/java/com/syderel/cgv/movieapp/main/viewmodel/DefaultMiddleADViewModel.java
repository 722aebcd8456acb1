/*
 * Presents a MiddleAd model as an ad unit addressed by position. The native flag, count, unit type
 * and interval come directly from the model. Each per-ad getter first compares the position with
 * size() so it does not call getAd past the end.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.domain.main.MainUnitType;
import com.syderel.cgv.movieapp.domain.main.MiddleAd;

public class DefaultMiddleADViewModel implements MiddleADViewModel {

    private MiddleAd middleAd;

    public DefaultMiddleADViewModel(MiddleAd models) {
        middleAd = models;
    }

    @Override
    public boolean isNative() {
        return middleAd.isNative();
    }

    @Override
    public int size() {
        return middleAd.size();
    }

    @Override
    public MainUnitType getUnitType() {
        return middleAd.getUnitType();
    }

    @Override
    public int getInterval() {
        return middleAd.getInterval();
    }

    /**
     * Positions at or past size() return null instead of calling getAd. For example, with 2 ads,
     * position 2 returns null while position 1 reads the second ad. Only this upper bound is
     * checked.
     */
    @Override
    public String getLoadUrl(int position) {
        if(position >= size()) return null;
        return middleAd.getAd(position).getLoadUrl();
    }

    @Override
    public String getImgUrl(int position) {
        if(position >= size()) return null;
        return middleAd.getAd(position).getImgUrl();
    }

    @Override
    public String getLinkUrl(int position) {
        if(position >= size()) return null;
        return middleAd.getAd(position).getLinkUrl();
    }

    @Override
    public String getAdCntUrl(int position) {
        if(position >= size()) return null;
        return middleAd.getAd(position).getAdCntUrl();
    }

    @Override
    public String getCallAppYN(int position) {
        if(position >= size()) return null;
        return middleAd.getAd(position).getCallAppYN();
    }

    @Override
    public String getScheme(int position) {
        if(position >= size()) return null;
        return middleAd.getAd(position).getScheme();
    }

    /**
     * The int return type rules out null, so an out-of-range position returns 0xffffff instead.
     */
    @Override
    public int getBgColor(int position) {
        if(position >= size()) return 0xffffff;
        return middleAd.getAd(position).getBgColor();
    }

}
