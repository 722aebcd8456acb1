package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * 특별관 유닛의 한 항목.
 */
public class SpecialScreen extends CGVMovieAppModel {

    private static final long serialVersionUID = 7519064117354089716L;

    private String screenName;
    private String imgUrl;
    private String linkUrl;
    private String screenAction;

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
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

    public String getScreenAction() {
        return screenAction;
    }

    public void setScreenAction(String screenAction) {
        this.screenAction = screenAction;
    }
}
