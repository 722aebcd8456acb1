/*
 * Holds fourteen String values as a mutable, Serializable bean. The values can be filled all at
 * once through the full constructor, or one at a time on an empty instance. Each has a getter and
 * a setter that store and return it unchanged. No value is checked, parsed or converted, so nulls
 * and empty strings pass through exactly as given.
 */
package com.syderel.cgv.movieapp.common.navigation.dto;

import java.io.Serializable;

public class NaviBannerItem implements Serializable {
    /**
     * Fields have package access, so other classes in this dto package can read and write them
     * without the accessors. Every field is a String, which keeps the class serializable with no
     * extra work. Even AD_CLIP_TIME and BG_COLOR are kept as text, with no parsing here.
     */
    String CREATIVE_ID;
    String AD_MOVIEIDX;
    String AD_MOVIE_NM;
    String AD_CLIP_URL;
    String AD_CLIP_DETAIL_URL;
    String AD_POSTER_IMAG_URL;
    String AD_CLIP_TIME;
    String AD_CLIP_STILL_URL;
    String AD_POSTER_MMAG_URL;
    String ad_btn_type;
    String AD_LINK_TYPE;
    String AD_CNT_URL;
    String MOVIE_CNT_URL;
    String BG_COLOR;

    /**
     * Leaves every field null until its setter is called.
     */
    public NaviBannerItem(){}
    /**
     * Arguments follow the field declaration order, fourteen in all. Since every one is a String,
     * swapping two of them still compiles, so a caller must match this order exactly. The
     * parameter Ad_btn_type fills the lower-case field ad_btn_type.
     */
    public NaviBannerItem(String CREATIVE_ID, String AD_MOVIEIDX, String AD_MOVIE_NM, String AD_CLIP_URL, String AD_CLIP_DETAIL_URL, String AD_POSTER_IMAG_URL, String AD_CLIP_TIME, String AD_CLIP_STILL_URL, String AD_POSTER_MMAG_URL, String Ad_btn_type, String AD_LINK_TYPE, String AD_CNT_URL, String MOVIE_CNT_URL, String BG_COLOR) {
        this.CREATIVE_ID = CREATIVE_ID;
        this.AD_MOVIEIDX = AD_MOVIEIDX;
        this.AD_MOVIE_NM = AD_MOVIE_NM;
        this.AD_CLIP_URL = AD_CLIP_URL;
        this.AD_CLIP_DETAIL_URL = AD_CLIP_DETAIL_URL;
        this.AD_POSTER_IMAG_URL = AD_POSTER_IMAG_URL;
        this.AD_CLIP_TIME = AD_CLIP_TIME;
        this.AD_CLIP_STILL_URL = AD_CLIP_STILL_URL;
        this.AD_POSTER_MMAG_URL = AD_POSTER_MMAG_URL;
        this.ad_btn_type = Ad_btn_type;
        this.AD_LINK_TYPE = AD_LINK_TYPE;
        this.AD_CNT_URL = AD_CNT_URL;
        this.MOVIE_CNT_URL = MOVIE_CNT_URL;
        this.BG_COLOR = BG_COLOR;
    }

    /**
     * Each getter returns the stored reference, which is null if it was never set.
     */
    public String getAD_CLIP_DETAIL_URL() {
        return AD_CLIP_DETAIL_URL;
    }

    public String getAD_CLIP_STILL_URL() {
        return AD_CLIP_STILL_URL;
    }

    public String getAD_CLIP_TIME() {
        return AD_CLIP_TIME;
    }

    public String getAD_CLIP_URL() {
        return AD_CLIP_URL;
    }

    public String getAD_CNT_URL() {
        return AD_CNT_URL;
    }

    public String getAD_LINK_TYPE() {
        return AD_LINK_TYPE;
    }

    public String getAD_MOVIEIDX() {
        return AD_MOVIEIDX;
    }

    public String getAD_MOVIE_NM() {
        return AD_MOVIE_NM;
    }

    public String getAD_POSTER_IMAG_URL() {
        return AD_POSTER_IMAG_URL;
    }

    public String getAD_POSTER_MMAG_URL() {
        return AD_POSTER_MMAG_URL;
    }

    /**
     * Accessor names follow each field's spelling, so this pair uses Ad_btn_type to match the
     * lower-case field.
     */
    public String getAd_btn_type() {
        return ad_btn_type;
    }

    public String getBG_COLOR() {
        return BG_COLOR;
    }

    public String getCREATIVE_ID() {
        return CREATIVE_ID;
    }

    public String getMOVIE_CNT_URL() {
        return MOVIE_CNT_URL;
    }

    /**
     * Setters overwrite without checks; passing null clears a value.
     */
    public void setAD_CLIP_DETAIL_URL(String AD_CLIP_DETAIL_URL) {
        this.AD_CLIP_DETAIL_URL = AD_CLIP_DETAIL_URL;
    }

    public void setAD_CLIP_STILL_URL(String AD_CLIP_STILL_URL) {
        this.AD_CLIP_STILL_URL = AD_CLIP_STILL_URL;
    }

    public void setAD_CLIP_TIME(String AD_CLIP_TIME) {
        this.AD_CLIP_TIME = AD_CLIP_TIME;
    }

    public void setAD_CLIP_URL(String AD_CLIP_URL) {
        this.AD_CLIP_URL = AD_CLIP_URL;
    }

    public void setAD_CNT_URL(String AD_CNT_URL) {
        this.AD_CNT_URL = AD_CNT_URL;
    }

    public void setAD_LINK_TYPE(String AD_LINK_TYPE) {
        this.AD_LINK_TYPE = AD_LINK_TYPE;
    }

    public void setAD_MOVIEIDX(String AD_MOVIEIDX) {
        this.AD_MOVIEIDX = AD_MOVIEIDX;
    }

    public void setAD_MOVIE_NM(String AD_MOVIE_NM) {
        this.AD_MOVIE_NM = AD_MOVIE_NM;
    }

    public void setAD_POSTER_IMAG_URL(String AD_POSTER_IMAG_URL) {
        this.AD_POSTER_IMAG_URL = AD_POSTER_IMAG_URL;
    }

    public void setAD_POSTER_MMAG_URL(String AD_POSTER_MMAG_URL) {
        this.AD_POSTER_MMAG_URL = AD_POSTER_MMAG_URL;
    }

    public void setAd_btn_type(String ad_btn_type) {
        this.ad_btn_type = ad_btn_type;
    }

    public void setBG_COLOR(String BG_COLOR) {
        this.BG_COLOR = BG_COLOR;
    }

    public void setCREATIVE_ID(String CREATIVE_ID) {
        this.CREATIVE_ID = CREATIVE_ID;
    }

    public void setMOVIE_CNT_URL(String MOVIE_CNT_URL) {
        this.MOVIE_CNT_URL = MOVIE_CNT_URL;
    }
}
