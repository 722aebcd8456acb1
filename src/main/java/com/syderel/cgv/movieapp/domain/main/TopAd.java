package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * 상단 광고. Like MiddleAd, it holds its ads in an Advertisements list that starts empty.
 */
public class TopAd extends CGVMovieAppModel {

    private static final long serialVersionUID = 2841764537710429903L;

    private boolean isNative = false;
    private int timer = 10000;              //시간
    private Advertisements ads;

    public TopAd() {
        this.ads = new Advertisements();
    }

    public boolean isNative() {
        return isNative;
    }

    public void setNative(boolean aNative) {
        isNative = aNative;
    }

    public int getTimer() {
        return timer;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    public Advertisement getAd(int pos) {
        return this.ads.get(pos);
    }

    public void addAd(Advertisement ad) {
        this.ads.add(ad);
    }

    public int size() {
        return this.ads.count();
    }
}
