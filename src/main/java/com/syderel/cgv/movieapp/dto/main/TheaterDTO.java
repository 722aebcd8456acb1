/*
 * Maps one THEATER element of an XML response, read through the Simple XML framework, onto a
 * serializable bean of eight string fields, with getters, setters and a toString for logging. The
 * root is non-strict and every element is optional, so the parse accepts partial or extended
 * THEATER records.
 */
package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false makes child elements that this class does not declare get skipped, so a strict
 * root would throw on the first unknown element.
 */
@Root(strict = false,name ="THEATER")
public class TheaterDTO implements Serializable {

    /**
     * Each field here has required = false. An absent element leaves the field null instead of
     * aborting deserialization, so callers must null-check any getter result.
     */
    @Element(name = "SORT_NUMBER",required = false)
    private String sorNumber;

    @Element(name = "REGION_NAME",required = false)
    private String regionName;

    @Element(name = "THEATER_CODE",required = false)
    private String theaterCode;

    @Element(name = "THEATER_NAME",required = false)
    private String theaterName;

    @Element(name = "TAG_CODE",required = false)
    private String tagCode;

    @Element(name = "TAG_TITLE",required = false)
    private String tagTitle;

    @Element(name = "LINK_URL",required = false)
    private String linkUrl;

    @Element(name = "IMG_URL",required = false)
    private String imgUrl;

    public String getSorNumber() {
        return sorNumber;
    }

    public void setSorNumber(String sorNumber) {
        this.sorNumber = sorNumber;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getTheaterCode() {
        return theaterCode;
    }

    public void setTheaterCode(String theaterCode) {
        this.theaterCode = theaterCode;
    }

    public String getTheaterName() {
        return theaterName;
    }

    public void setTheaterName(String theaterName) {
        this.theaterName = theaterName;
    }

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public String toString() {
        // A missing field prints as null inside quotes, for example theaterCode='null'.
        return "TheaterDTO{" +
                "sorNumber='" + sorNumber + '\'' +
                ", regionName='" + regionName + '\'' +
                ", theaterCode='" + theaterCode + '\'' +
                ", theaterName='" + theaterName + '\'' +
                ", tagCode='" + tagCode + '\'' +
                ", tagTitle='" + tagTitle + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }
}
