/*
 * Plain data holder that pairs a virtual screen and its theater with the real screen and theater
 * behind it, each given as a code and a name, on top of CGVMovieAppModel.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * 가상관 정보 dto
 */

public class VirtualScreenInfo extends CGVMovieAppModel {

    /**
     * The four real fields describe the physical screen and theater, and the four virtual fields
     * describe the virtual one. No constructor sets them, so each stays null until its setter
     * runs.
     */
    private String realScreenCode;
    private String realScreenName;
    private String realTheaterCode;
    private String realTheaterName;
    private String virtualScreenCode;
    private String virtualScreenName;
    private String virtualTheaterCode;
    private String virtualTheaterName;

    public String getRealScreenCode() {
        return realScreenCode;
    }

    public String getRealScreenName() {
        return realScreenName;
    }

    public String getRealTheaterCode() {
        return realTheaterCode;
    }

    public String getRealTheaterName() {
        return realTheaterName;
    }

    public String getVirtualScreenCode() {
        return virtualScreenCode;
    }

    public String getVirtualScreenName() {
        return virtualScreenName;
    }

    public String getVirtualTheaterCode() {
        return virtualTheaterCode;
    }

    public String getVirtualTheaterName() {
        return virtualTheaterName;
    }

    /**
     * Each setter stores the value as given. There is no check for null or empty text and no link
     * between the real and virtual fields.
     */
    public void setRealScreenCode(String realScreenCode) {
        this.realScreenCode = realScreenCode;
    }

    public void setRealScreenName(String realScreenName) {
        this.realScreenName = realScreenName;
    }

    public void setRealTheaterCode(String realTheaterCode) {
        this.realTheaterCode = realTheaterCode;
    }

    public void setRealTheaterName(String realTheaterName) {
        this.realTheaterName = realTheaterName;
    }

    public void setVirtualScreenCode(String virtualScreenCode) {
        this.virtualScreenCode = virtualScreenCode;
    }

    public void setVirtualScreenName(String virtualScreenName) {
        this.virtualScreenName = virtualScreenName;
    }

    public void setVirtualTheaterCode(String virtualTheaterCode) {
        this.virtualTheaterCode = virtualTheaterCode;
    }

    public void setVirtualTheaterName(String virtualTheaterName) {
        this.virtualTheaterName = virtualTheaterName;
    }
}
