/*
 * Describes one recommended theater card. Eight text fields for order, image, link, region,
 * theater and tag are filled by the full constructor or by setters, plus an int tagColor that only
 * a setter assigns. With the no-argument constructor every string starts null and tagColor starts
 * 0.
 */
package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

public class TheaterRecommend extends CGVMovieAppModel{
    
    /**
     * The order is text, so string comparison puts "10" before "2"; parse it when sorting by
     * number.
     */
    private String order;           // 순서
    private String imgUrl;          // 이미지 Url
    private String linkUrl;         // 링크 Url
    private String regionName;      // 지역 명
    private String theaterName;     // 극장 명
    private String theaterCode;     // 극장 코드
    private String tagTitle;        // 태그 타이틀
    private String tagCode;         // 태그 코드
    
    /**
     * An int rather than a string. It defaults to 0 because neither constructor sets it, and
     * nothing here derives it from tagCode.
     */
    private int tagColor;
    public TheaterRecommend() { }
    /**
     * All eight parameters are strings, in the order order, imgUrl, linkUrl, regionName,
     * theaterName, theaterCode, tagTitle, tagCode. A swapped pair still compiles and silently
     * lands in the wrong field.
     */
    public TheaterRecommend(
            String order, String imgUrl, String linkUrl, String regionName, String theaterName, String theaterCode, String tagTitle, String tagCode)
    {
        this.order = order;
        this.imgUrl = imgUrl;
        this.linkUrl = linkUrl;
        this.regionName = regionName;
        this.theaterName = theaterName;
        this.theaterCode = theaterCode;
        this.tagTitle = tagTitle;
        this.tagCode = tagCode;
    }
    public String getOrder() {
        return order;
    }
    public void setOrder(String order) {
        this.order = order;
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
    public String getRegionName() {
        return regionName;
    }
    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
    public String getTheaterName() {
        return theaterName;
    }
    public void setTheaterName(String theaterName) {
        this.theaterName = theaterName;
    }
    public String getTheaterCode() {
        return theaterCode;
    }
    public void setTheaterCode(String theaterCode) {
        this.theaterCode = theaterCode;
    }
    public String getTagTitle() {
        return tagTitle;
    }
    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }
    public String getTagCode() {
        return tagCode;
    }
    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }
    public int getTagColor() {
        return tagColor;
    }
    public void setTagColor(int tagColor) {
        this.tagColor = tagColor;
    }
    
}
