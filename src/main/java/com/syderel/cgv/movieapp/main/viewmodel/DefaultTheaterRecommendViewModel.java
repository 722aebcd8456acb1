/*
 * Wraps one TheaterRecommend and renames its fields for the view. The image URL serves as the
 * poster, the region name as the area title, and the tag title and tag color as the badge.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.domain.main.TheaterRecommend;

public class DefaultTheaterRecommendViewModel implements TheaterRecommendViewModel {

    private TheaterRecommend theaterRecommend;

    public DefaultTheaterRecommendViewModel(TheaterRecommend theaterRecommend)
    {
        this.theaterRecommend = theaterRecommend;
    }

    /**
     * Order stays the domain's string and is not converted to a number.
     */
    @Override
    public String getOrder() {
        return theaterRecommend.getOrder();
    }

    @Override
    public String getPosterUrl() {
        return theaterRecommend.getImgUrl();
    }

    @Override
    public String getLinkUrl() {
        return theaterRecommend.getLinkUrl();
    }

    @Override
    public String getAreaTitle() {
        return theaterRecommend.getRegionName();
    }

    @Override
    public String getTheaterTitle() {
        return theaterRecommend.getTheaterName();
    }

    @Override
    public String getBadgeTitle() {
        return theaterRecommend.getTagTitle();
    }

    /**
     * Passes the tag color through as the int the domain returns; no parsing or conversion happens
     * here.
     */
    @Override
    public int getBadgeBacgroundColor() {
        return theaterRecommend.getTagColor();
    }


}
