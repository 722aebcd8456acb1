/*
 * Holds one advertisement's display data as a model: load, image and link addresses, a notice
 * text, a scheme, an ad type, a native flag and a background color. Each value is read and written
 * only through plain accessors. MiddleAd collects these objects in an Advertisements container,
 * and MainUnitInfo keeps two single instances in its discountInfo and personalClubAD slots.
 */
package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

public class Advertisement extends CGVMovieAppModel {

    /**
     * A fixed version id; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -6368972338814952297L;

    private String loadUrl;
    private String imgUrl;
    private String linkUrl;
    /**
     * Starts false, so an ad built without calling setNative reports as non-native.
     */
    private boolean isNative = false;
    private String noticeText;
    private String callAppYN;
    private String adCntUrl;
    private String scheme;
    /**
     * The default 0xFFFFFF sets the red, green and blue bytes to 255 and leaves the top byte zero.
     */
    private int bgColor = 0xFFFFFF;
    private String adType;

    public String getLoadUrl() {
        return loadUrl;
    }

    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isNative() {
        return isNative;
    }

    public void setNative(boolean aNative) {
        isNative = aNative;
    }

    public String getNoticeText() {
        return noticeText;
    }

    public void setNoticeText(String noticeText) {
        this.noticeText = noticeText;
    }

    public String getCallAppYN() {
        return callAppYN;
    }

    public void setCallAppYN(String callAppYN) {
        this.callAppYN = callAppYN;
    }

    public String getAdCntUrl() {
        return adCntUrl;
    }

    public void setAdCntUrl(String adCntUrl) {
        this.adCntUrl = adCntUrl;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }
}
