/*
 * Holds the data of one showing time as a mutable bean: the movie, screen and theater, the play
 * date and time band, start and end times, sale and selection flags, and seat counts. Each setter
 * stores its argument without checks, and a matching getter reads it back. ScreenTimes searches
 * lists of these by screen code together with either start time or timeCode. clone() gives a copy
 * that can be changed apart from the original, and toString() prints most fields on separate
 * lines.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

public class ScreenTime extends CGVMovieAppModel implements Cloneable {

    private static final long serialVersionUID = 6359739157461202389L;
    private String movieGroupCode;
    private String movieCode;
    private String movieAttributeCode;      //일반3D, 일반 2D
    private String screenCode;
    /**
     * ScreenTimes.findScreenTimeWithPlayNum matches its play number against timeCode, which fits
     * the key name given here.
     */
    @KeyAttribute("PlayNum")
    private String timeCode;
    private String timeName;
    @KeyAttribute("playYMD")                //선택한 날짜
    private String playDate;
    /**
     * Like timeCode and playDate, this field carries a key name that differs from its field name,
     * so renaming the field leaves the key unchanged.
     */
    @KeyAttribute("playrate")               //선택한 날짜 기준
    private String playTimeCode;
    private String playTimeName;            //예) 조조(07:00~09:59)
    /**
     * ScreenTimes.findScreenTime compares playStartTime with String.equals, so the stored text
     * must match the caller's text exactly, character for character.
     */
    private String playStartTime;
    private String playEndTime;
    private int notCancelTime;
    private String platformCode;
    private boolean isSale;
    /**
     * seatRemainCount and seatCapacityCount are set independently. Nothing here keeps the
     * remaining count at or below capacity.
     */
    private int seatRemainCount;
    private String eventCode;
    private String eventName;
    private String theaterName;
    private String theaterCode;
    private String movieName;
    private boolean isSelected;
    /**
     * Kept as a String, unlike the int counts, and not computed from them here.
     */
    private String seatRemainRate;//좌석 점유율
    private int seatCapacityCount;//좌석수
    
    /**
     * Every field declared here is a String, int or boolean, so the field copy from super.clone()
     * shares nothing mutable with the original. Any exception is swallowed and null is returned,
     * so a caller gets null rather than an exception.
     */
    @Override
    public ScreenTime clone() {
        ScreenTime screenTime = null;
        
        try {
            screenTime = (ScreenTime) super.clone();
        } catch (Exception e) { /* NOP */ }
        
        return screenTime;
    }
    /**
     * Fields are joined by a comma and newline. movieName, seatRemainRate and seatCapacityCount
     * are left out.
     */
    @Override
    public String toString() {
        return "ScreenTime ["
                + "movieGroupCode=" + movieGroupCode + ", \n movieCode=" + movieCode + ", \n movieAttributeCode="
                + movieAttributeCode + ", \n screenCode=" + screenCode + ", \n timeCode="
                + timeCode + ", \n timeName=" + timeName + ", \n playDate=" + playDate + ", \n playTimeCode="
                + playTimeCode + ", \n playTimeName=" + playTimeName + ", \n playStartTime=" + playStartTime
                + ", \n playEndTime=" + playEndTime + ", \n notCancelTime=" + notCancelTime
                + ", \n platformCode=" + platformCode + ", \n isSale=" + isSale + ", \n seatRemainCount=" + seatRemainCount
                + ", \n eventCode=" + eventCode + ", \n eventName=" + eventName + ", \n theaterName=" + theaterName
                + ", \n theaterCode=" + theaterCode + ", \n isSelected=" + isSelected + "]";
    }
    
    public String getEventCode() {
        return eventCode;
    }
    public String getEventName() {
        return eventName;
    }
    public String getMovieAttributeCode() {
        return movieAttributeCode;
    }
    public String getMovieCode() {
        return movieCode;
    }
    public String getMovieGroupCode() {
        return movieGroupCode;
    }
    public String getMovieName() {
        return movieName;
    }
    public int getNotCancelTime() {
        return notCancelTime;
    }
    public String getPlatformCode() {
        return platformCode;
    }
    public String getPlayDate() {
        return playDate;
    }
    public String getPlayEndTime() {
        return playEndTime;
    }
    public String getPlayStartTime() {
        return playStartTime;
    }
    public String getPlayTimeCode() {
        return playTimeCode;
    }
    public String getPlayTimeName() {
        return playTimeName;
    }
    public String getScreenCode() {
        return screenCode;
    }
    public int getSeatCapacityCount() {
        return seatCapacityCount;
    }
    public int getSeatRemainCount() {
        return seatRemainCount;
    }
    public String getSeatRemainRate() {
        return seatRemainRate;
    }
    public String getTheaterCode() {
        return theaterCode;
    }
    public String getTheaterName() {
        return theaterName;
    }
    public String getTimeCode() {
        return timeCode;
    }
    public String getTimeName() {
        return timeName;
    }
    /**
     * The boolean isSale is read through isSale() and written through setSale(), so bean tools see
     * the property as sale.
     */
    public boolean isSale() {
        return isSale;
    }
    public boolean isSelected() {
        return isSelected;
    }
    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
    public void setMovieAttributeCode(String movieAttributeCode) {
        this.movieAttributeCode = movieAttributeCode;
    }
    public void setMovieCode(String movieCode) {
        this.movieCode = movieCode;
    }
    public void setMovieGroupCode(String movieGroupCode) {
        this.movieGroupCode = movieGroupCode;
    }
    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }
    public void setNotCancelTime(int notCancelTime) {
        this.notCancelTime = notCancelTime;
    }
    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }
    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }
    public void setPlayEndTime(String playEndTime) {
        this.playEndTime = playEndTime;
    }
    public void setPlayStartTime(String playStartTime) {
        this.playStartTime = playStartTime;
    }
    public void setPlayTimeCode(String playTimeCode) {
        this.playTimeCode = playTimeCode;
    }
    public void setPlayTimeName(String playTimeName) {
        this.playTimeName = playTimeName;
    }
    public void setSale(boolean isSale) {
        this.isSale = isSale;
    }
    public void setScreenCode(String screenCode) {
        this.screenCode = screenCode;
    }
    public void setSeatCapacityCount(int seatCapacityCount) {
        this.seatCapacityCount = seatCapacityCount;
    }
    public void setSeatRemainCount(int seatRemainCount) {
        this.seatRemainCount = seatRemainCount;
    }
    public void setSeatRemainRate(String seatRemainRate) {
        this.seatRemainRate = seatRemainRate;
    }
    /**
     * The selected flag is only stored here. Nothing in this class clears it, and clone() carries
     * it into the copy.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
    public void setTheaterCode(String theaterCode) {
        this.theaterCode = theaterCode;
    }
    public void setTheaterName(String theaterName) {
        this.theaterName = theaterName;
    }
    /**
     * Setting timeCode changes which play number findScreenTimeWithPlayNum matches for this entry.
     */
    public void setTimeCode(String timeCode) {
        this.timeCode = timeCode;
    }
    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }
    
}
