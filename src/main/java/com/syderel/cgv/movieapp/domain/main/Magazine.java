package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * 매거진 유닛의 한 항목.
 */
public class Magazine extends CGVMovieAppModel {

    private static final long serialVersionUID = 3308152714869457931L;

    private String category;
    private String order;
    private String topTitle;
    private String subTitle;
    private String imgUrl;
    private String linkUrl;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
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
}
