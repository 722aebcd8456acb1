/*
 * Holds a list of Advertisement entries for a middle banner unit, together with its unit type, a
 * native flag and an interval that defaults to 10000. The constructor creates the ads container,
 * so addAd, getAd and size work immediately. getAd passes its position straight to the container,
 * and size reports the container's count.
 */
package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * Location selection banner 더미
 */
public class MiddleAd extends CGVMovieAppModel {

    private static final long serialVersionUID = 8605240304741450708L;

    private boolean isNative = false;
    private MainUnitType unitType;          //타입
    private int interval = 10000;           //시간
    private Advertisements ads;

    public MiddleAd() {
        this.ads = new Advertisements();
    }

    public boolean isNative() {
        return isNative;
    }

    public void setNative(boolean aNative) {
        isNative = aNative;
    }

    public MainUnitType getUnitType() {
        return unitType;
    }

    public void setUnitType(MainUnitType unitType) {
        this.unitType = unitType;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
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
