/*
 * Maps a SCREEN_INFO element with Simple XML to the theater and screen codes and names, a screen
 * image value, a floor number and the Y_CNT and X_CNT values. Every element is optional and stays
 * null when absent. strict = false makes the reader skip child elements that this class does not
 * map. All values are kept as strings, including the counts and the floor, so callers parse them.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SCREEN_INFO", strict = false)
public class ScreenInfoDTO {

    @Element(name = "THEATER_CD", required = false)
    private String theaterCode;

    @Element(name = "THEATER_NM", required = false)
    private String theaterName;

    @Element(name = "SCREEN_CD", required = false)
    private String screenCode;

    @Element(name = "SCREEN_NM", required = false)
    private String screenName;

    @Element(name = "SCREEN_IMAGE", required = false)
    private String screenImage;

    @Element(name = "FLOOR_NO", required = false)
    private String floorNo;

    /**
     * Y_CNT and X_CNT are stored as raw strings; nothing here checks that they are numeric.
     */
    @Element(name = "Y_CNT", required = false)
    private String yCnt;

    @Element(name = "X_CNT", required = false)
    private String xCnt;

    /**
     * Wraps each value in single quotes, so a missing element shows as 'null'.
     */
    @Override
    public String toString() {
        return "ScreenInfoDTO{" +
                "theaterCode='" + theaterCode + '\'' +
                ", theaterName='" + theaterName + '\'' +
                ", screenCode='" + screenCode + '\'' +
                ", screenName='" + screenName + '\'' +
                ", screenImage='" + screenImage + '\'' +
                ", floorNo='" + floorNo + '\'' +
                ", yCnt='" + yCnt + '\'' +
                ", xCnt='" + xCnt + '\'' +
                '}';
    }

    /**
     * Floor number as received, not parsed.
     */
    public String getFloorNo() {
        return floorNo;
    }

    public String getScreenCode() {
        return screenCode;
    }

    public String getScreenImage() {
        return screenImage;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getTheaterCode() {
        return theaterCode;
    }

    public String getTheaterName() {
        return theaterName;
    }

    /**
     * Accessor names keep the field spelling, getxCnt and getyCnt, and callers use these exact
     * names.
     */
    public String getxCnt() {
        return xCnt;
    }

    public String getyCnt() {
        return yCnt;
    }

    public void setFloorNo(String floorNo) {
        this.floorNo = floorNo;
    }

    public void setScreenCode(String screenCode) {
        this.screenCode = screenCode;
    }

    public void setScreenImage(String screenImage) {
        this.screenImage = screenImage;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setTheaterCode(String theaterCode) {
        this.theaterCode = theaterCode;
    }

    public void setTheaterName(String theaterName) {
        this.theaterName = theaterName;
    }

    public void setxCnt(String xCnt) {
        this.xCnt = xCnt;
    }

    public void setyCnt(String yCnt) {
        this.yCnt = yCnt;
    }
}
