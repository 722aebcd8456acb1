/*
 * Holds one suggested screening as read from an XML reply by the Simple XML framework. Each
 * annotated field binds to one named element, and since every element is optional, a missing one
 * leaves its field null. Theater, movie and screen values all stay raw strings, counts, times and
 * Y/N flags included, until SuggestedScheduleDTOConverter turns them into Movie, Screen,
 * ScreenTime and Theater objects. Two accessors do more than return a field. getMovieAttrCode
 * joins the attribute and screen codes and, as a side effect, copies the raw attribute code into
 * movieAttrCodeReal. getMovieNoshowYn turns null into an empty string.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;

/**
 * A plain mutable bean: the framework writes the annotated fields directly by reflection, and the
 * setters serve code that builds or adjusts an instance by hand.
 */
public class SuggestedScheduleDTO implements Serializable {
    @Element(name = "SUGGEST_TYPE", required = false)
    private String suggestType;

    @Element(name = "SUGGEST_GUIDE_TEXT", required = false)
    private String suggestGuideText;

    @Element(name = "SELECTED_YN", required = false)
    private String selectedYn;

    @Element(name = "THEATER_CD", required = false)
    private String theaterCode;

    @Element(name = "THEATER_NM", required = false)
    private String theaterName;

    /**
     * The element THEATER_TAG_CD lands in the field named type, and THEATER_TAG_NM below lands in
     * typeTitle, so the theater tag is reached through getType and getTypeTitle.
     */
    @Element(name = "THEATER_TAG_CD", required = false)
    private String type;

    @Element(name = "THEATER_TAG_NM", required = false)
    private String typeTitle;

    @Element(name = "THEATER_ICON_CD", required = false)
    private String theaterIconCd;

    @Element(name = "THEATER_TAG_TITLE", required = false)
    private String theaterTagTitle;

    /**
     * Read from FREQUENT_THEATER_YN; neither toString nor SuggestedScheduleDTOConverter reads it,
     * so it reaches callers only through getFrewuentTheaterYn.
     */
    @Element(name = "FREQUENT_THEATER_YN", required = false)
    private String frewuentTheaterYn;

    /**
     * Bound to THEATER_BOOKMARK_YN; the converter does not copy it onto Theater, which gets only
     * code and name.
     */
    @Element(name = "THEATER_BOOKMARK_YN", required = false)
    private String isFavoriteYn;

    // Movie attributes
    @Element(name = "MOVIE_CD", required = false)
    private String movieCode;
    @Element(name = "MOVIE_GROUP_CD", required = false)
    private String movieGroupCode;
    @Element(name = "MOVIE_NM_KOR", required = false)
    private String movieNameKor;
    @Element(name = "MOVIE_NM_ENG", required = false)
    private String movieNameEng;
    /**
     * Bound to WISH_MOVIE_YN and passed unchanged to Movie.setWishYn by the converter.
     */
    @Element(name = "WISH_MOVIE_YN", required = false)
    private String movieLikeYn;
    /**
     * The converter maps this code through MovieRating.from and copies the rating name below as
     * plain text.
     */
    @Element(name = "MOVIE_RATING_CD", required = false)
    private String movieRatingCode;
    @Element(name = "MOVIE_RATING_NM", required = false)
    private String movieRatingName;

    // Screen attributes
    @Element(name = "SCREEN_CD", required = false)
    private String screenCode;
    @Element(name = "SCREEN_NM", required = false)
    private String screenName;
    /**
     * Play date, start time and end time are kept as strings and copied unchanged onto ScreenTime
     * by the converter.
     */
    @Element(name = "PLAY_YMD", required = false)
    private String playYmd;
    @Element(name = "PLAY_START_TM", required = false)
    private String playStartTime;
    @Element(name = "PLAY_END_TM", required = false)
    private String playEndTime;
    @Element(name = "RUNNING_TIME", required = false)
    private String runningTime;
    /**
     * Counts arrive as text; the converter turns this value and SEAT_CAPACITY into ints with
     * CommonUtil.parseInt.
     */
    @Element(name = "SEAT_REMAIN_CNT", required = false)
    private String seatRemainCount;
    @Element(name = "SEAT_CAPACITY", required = false)
    private String seatCapacity;
    /**
     * The converter uses this one value as both the time code and the time name of ScreenTime.
     */
    @Element(name = "PLAY_NUM", required = false)
    private String playNumber;
    @Element(name = "SCREEN_RATING_CD", required = false)
    private String screenRatingCode;
    @Element(name = "SCREEN_RATING_NM", required = false)
    private String screenRatingName;
    @Element(name = "PLAY_TIME_CD", required = false)
    private String playTimeCode;
    @Element(name = "PLAY_TIME_NM", required = false)
    private String playTimeName;
    /**
     * The converter treats only the exact string "Y" as on sale; "y", "N", empty or absent all
     * give false.
     */
    @Element(name = "ALLOW_SALE_YN", required = false)
    private String allowSaleYn;
    @Element(name = "PLATFORM_CD", required = false)
    private String platformCode;
    @Element(name = "PLATFORM_NM", required = false)
    private String platformName;
    /**
     * The converter maps this through KidsScreenType.from before setting it on Screen.
     */
    @Element(name = "KIDS_SCREEN_TYPE", required = false)
    private String kidsScreenType;
    @Element(name = "MOVIE_EVENT_CD", required = false)
    private String movieEventCode;
    @Element(name = "MOVIE_EVENT_NM", required = false)
    private String movieEventName;
    /**
     * Raw attribute code from the XML; its getter does not return it as it is but with screenCode
     * appended.
     */
    @Element(name = "MOVIE_ATTR_CD", required = false)
    private String movieAttrCode;
    /**
     * Not annotated, so the XML never fills it; it stays null until getMovieAttrCode runs or
     * setMovieAttrCodeReal is called.
     */
    private String movieAttrCodeReal;
    @Element(name = "MOVIE_ATTR_NM", required = false)
    private String movieAttrName;
    /**
     * Kept as text; the converter parses it with a fallback of 900000 before handing it to
     * ScreenTime.
     */
    @Element(name = "NOT_CANCEL_TIME", required = false)
    private String notCancelTime;

    /**
     * The converter turns this flag into a boolean with StringUtil.getBooleanFromString, while the
     * no-show flag below stays a string.
     */
    @Element(name = "MOVIE_PKG_YN", required = false)
    private String moviePkgYn;
    @Element(name = "MOVIE_PKG_POPUP", required = false)
    private String moviePkgPopup;
    @Element(name = "MOVIE_NOSHOW_YN", required = false)
    private String movieNoshowYn;
    @Element(name = "MOVIE_NOSHOW_POPUP", required = false)
    private String movieNoshowPopup;
    /**
     * Bound to POSTER_IMAGE_URL and passed unchanged to Movie.setPoster.
     */
    @Element(name = "POSTER_IMAGE_URL", required = false)
    private String moviePoster;
    /**
     * Bound to SEAT_REMAIN_RATE; unlike the seat counts, it is passed on as a string and not
     * parsed.
     */
    @Element(name = "SEAT_REMAIN_RATE", required = false)
    private String remainRate;
    /**
     * Read from MOVIE_INDEX, but neither printed by toString nor read by the converter.
     */
    @Element(name = "MOVIE_INDEX", required = false)
    private String movieindex;

    /**
     * Returns the attribute code with the screen code appended, so attribute "A" on screen "012"
     * gives "A012". Java string concatenation writes a null part as "null", so a missing attribute
     * gives "null012". Each call also copies the raw attribute code into movieAttrCodeReal, so
     * getMovieAttrCodeReal gives the unjoined value only after this getter has run; the converter
     * depends on that order.
     */
    public String getMovieAttrCode() {
        setMovieAttrCodeReal(movieAttrCode);
        return movieAttrCode + screenCode;
    }

    /**
     * Never returns null: a null value and an empty value both come back as "", and any other
     * value comes back unchanged.
     */
    public String getMovieNoshowYn() {
        if (null == movieNoshowYn || "".equals(movieNoshowYn)) {
            return "";
        } else {
            return movieNoshowYn;
        }
    }

    /**
     * Prints the raw movieAttrCode and movieNoshowYn fields rather than their getters, so the
     * output shows the unjoined code and may show null. It leaves out selectedYn, theaterIconCd,
     * theaterTagTitle, frewuentTheaterYn, movieindex and movieAttrCodeReal.
     */
    @Override
    public String toString() {
        return "SuggestedScheduleDTO{" +
                "suggestType='" + suggestType + '\'' +
                ", suggestGuideText='" + suggestGuideText + '\'' +
                ", theaterCode='" + theaterCode + '\'' +
                ", theaterName='" + theaterName + '\'' +
                ", type='" + type + '\'' +
                ", typeTitle='" + typeTitle + '\'' +
                ", isFavoriteYn='" + isFavoriteYn + '\'' +
                ", movieCode='" + movieCode + '\'' +
                ", movieGroupCode='" + movieGroupCode + '\'' +
                ", movieNameKor='" + movieNameKor + '\'' +
                ", movieNameEng='" + movieNameEng + '\'' +
                ", movieLikeYn='" + movieLikeYn + '\'' +
                ", movieRatingCode='" + movieRatingCode + '\'' +
                ", movieRatingName='" + movieRatingName + '\'' +
                ", screenCode='" + screenCode + '\'' +
                ", screenName='" + screenName + '\'' +
                ", playYmd='" + playYmd + '\'' +
                ", playStartTime='" + playStartTime + '\'' +
                ", playEndTime='" + playEndTime + '\'' +
                ", runningTime='" + runningTime + '\'' +
                ", seatRemainCount='" + seatRemainCount + '\'' +
                ", seatCapacity='" + seatCapacity + '\'' +
                ", playNumber='" + playNumber + '\'' +
                ", screenRatingCode='" + screenRatingCode + '\'' +
                ", screenRatingName='" + screenRatingName + '\'' +
                ", playTimeCode='" + playTimeCode + '\'' +
                ", playTimeName='" + playTimeName + '\'' +
                ", allowSaleYn='" + allowSaleYn + '\'' +
                ", platformCode='" + platformCode + '\'' +
                ", platformName='" + platformName + '\'' +
                ", kidsScreenType='" + kidsScreenType + '\'' +
                ", movieEventCode='" + movieEventCode + '\'' +
                ", movieEventName='" + movieEventName + '\'' +
                ", movieAttrCode='" + movieAttrCode + '\'' +
                ", movieAttrName='" + movieAttrName + '\'' +
                ", notCancelTime='" + notCancelTime + '\'' +
                ", moviePkgYn='" + moviePkgYn + '\'' +
                ", moviePkgPopup='" + moviePkgPopup + '\'' +
                ", movieNoshowYn='" + movieNoshowYn + '\'' +
                ", movieNoshowPopup='" + movieNoshowPopup + '\'' +
                ", moviePoster='" + moviePoster + '\'' +
                ", remainRate='" + remainRate + '\'' +
                '}';
    }

    public String getAllowSaleYn() {
        return allowSaleYn;
    }

    public String getFrewuentTheaterYn() {
        return frewuentTheaterYn;
    }

    public String getIsFavoriteYn() {
        return isFavoriteYn;
    }

    public String getKidsScreenType() {
        return kidsScreenType;
    }

    /**
     * Returns null unless getMovieAttrCode or setMovieAttrCodeReal has run first; after that it
     * holds the attribute code as of the last such call, not later changes made through
     * setMovieAttrCode.
     */
    public String getMovieAttrCodeReal() {
        return movieAttrCodeReal;
    }

    public String getMovieAttrName() {
        return movieAttrName;
    }

    public String getMovieCode() {
        return movieCode;
    }

    public String getMovieEventCode() {
        return movieEventCode;
    }

    public String getMovieEventName() {
        return movieEventName;
    }

    public String getMovieGroupCode() {
        return movieGroupCode;
    }

    public String getMovieLikeYn() {
        return movieLikeYn;
    }

    public String getMovieNameEng() {
        return movieNameEng;
    }

    public String getMovieNameKor() {
        return movieNameKor;
    }

    public String getMovieNoshowPopup() {
        return movieNoshowPopup;
    }

    public String getMoviePkgPopup() {
        return moviePkgPopup;
    }

    public String getMoviePkgYn() {
        return moviePkgYn;
    }

    public String getMoviePoster() {
        return moviePoster;
    }

    public String getMovieRatingCode() {
        return movieRatingCode;
    }

    public String getMovieRatingName() {
        return movieRatingName;
    }

    public String getMovieindex() {
        return movieindex;
    }

    public String getNotCancelTime() {
        return notCancelTime;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getPlayEndTime() {
        return playEndTime;
    }

    public String getPlayNumber() {
        return playNumber;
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

    public String getPlayYmd() {
        return playYmd;
    }

    public String getRemainRate() {
        return remainRate;
    }

    public String getRunningTime() {
        return runningTime;
    }

    public String getScreenCode() {
        return screenCode;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getScreenRatingCode() {
        return screenRatingCode;
    }

    public String getScreenRatingName() {
        return screenRatingName;
    }

    public String getSeatCapacity() {
        return seatCapacity;
    }

    public String getSeatRemainCount() {
        return seatRemainCount;
    }

    /**
     * Bound to SELECTED_YN; the converter does not read it.
     */
    public String getSelectedYn() {
        return selectedYn;
    }

    public String getSuggestGuideText() {
        return suggestGuideText;
    }

    public String getSuggestType() {
        return suggestType;
    }

    public String getTheaterCode() {
        return theaterCode;
    }

    public String getTheaterIconCd() {
        return theaterIconCd;
    }

    public String getTheaterName() {
        return theaterName;
    }

    public String getTheaterTagTitle() {
        return theaterTagTitle;
    }

    public String getType() {
        return type;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setAllowSaleYn(String allowSaleYn) {
        this.allowSaleYn = allowSaleYn;
    }

    public void setFrewuentTheaterYn(String frewuentTheaterYn) {
        this.frewuentTheaterYn = frewuentTheaterYn;
    }

    public void setIsFavoriteYn(String isFavoriteYn) {
        this.isFavoriteYn = isFavoriteYn;
    }

    public void setKidsScreenType(String kidsScreenType) {
        this.kidsScreenType = kidsScreenType;
    }

    /**
     * Writes the same movieAttrName field as setMovieAttrName, so whichever of the two runs last
     * wins.
     */
    public void setMovieAttr01Name(String movieAttr01Name) {
        this.movieAttrName = movieAttr01Name;
    }

    /**
     * Replaces only the raw code; movieAttrCodeReal keeps its old value until getMovieAttrCode is
     * called again.
     */
    public void setMovieAttrCode(String movieAttrCode) {
        this.movieAttrCode = movieAttrCode;
    }

    public void setMovieAttrCodeReal(String movieAttrCodeReal) {
        this.movieAttrCodeReal = movieAttrCodeReal;
    }

    public void setMovieAttrName(String movieAttrName) {
        this.movieAttrName = movieAttrName;
    }

    public void setMovieCode(String movieCode) {
        this.movieCode = movieCode;
    }

    public void setMovieEventCode(String movieEventCode) {
        this.movieEventCode = movieEventCode;
    }

    public void setMovieEventName(String movieEventName) {
        this.movieEventName = movieEventName;
    }

    public void setMovieGroupCode(String movieGroupCode) {
        this.movieGroupCode = movieGroupCode;
    }

    public void setMovieLikeYn(String movieLikeYn) {
        this.movieLikeYn = movieLikeYn;
    }

    public void setMovieNameEng(String movieNameEng) {
        this.movieNameEng = movieNameEng;
    }

    public void setMovieNameKor(String movieNameKor) {
        this.movieNameKor = movieNameKor;
    }

    public void setMovieNoshowPopup(String movieNoshowPopup) {
        this.movieNoshowPopup = movieNoshowPopup;
    }

    /**
     * Stores null and empty values as given; getMovieNoshowYn is what turns both into "".
     */
    public void setMovieNoshowYn(String movieNoshowYn) {
        this.movieNoshowYn = movieNoshowYn;
    }

    public void setMoviePkgPopup(String moviePkgPopup) {
        this.moviePkgPopup = moviePkgPopup;
    }

    public void setMoviePkgYn(String moviePkgYn) {
        this.moviePkgYn = moviePkgYn;
    }

    public void setMoviePoster(String moviePoster) {
        this.moviePoster = moviePoster;
    }

    public void setMovieRatingCode(String movieRatingCode) {
        this.movieRatingCode = movieRatingCode;
    }

    public void setMovieRatingName(String movieRatingName) {
        this.movieRatingName = movieRatingName;
    }

    public void setMovieindex(String movieindex) {
        this.movieindex = movieindex;
    }

    public void setNotCancelTime(String notCancelTime) {
        this.notCancelTime = notCancelTime;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setPlayEndTime(String playEndTime) {
        this.playEndTime = playEndTime;
    }

    public void setPlayNumber(String playNumber) {
        this.playNumber = playNumber;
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

    public void setPlayYmd(String playYmd) {
        this.playYmd = playYmd;
    }

    public void setRemainRate(String remainRate) {
        this.remainRate = remainRate;
    }

    public void setRunningTime(String runningTime) {
        this.runningTime = runningTime;
    }

    /**
     * Also changes what getMovieAttrCode returns, since that getter appends this code.
     */
    public void setScreenCode(String screenCode) {
        this.screenCode = screenCode;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setScreenRatingCode(String screenRatingCode) {
        this.screenRatingCode = screenRatingCode;
    }

    public void setScreenRatingName(String screenRatingName) {
        this.screenRatingName = screenRatingName;
    }

    public void setSeatCapacity(String seatCapacity) {
        this.seatCapacity = seatCapacity;
    }

    public void setSeatRemainCount(String seatRemainCount) {
        this.seatRemainCount = seatRemainCount;
    }

    public void setSelectedYn(String selectedYn) {
        this.selectedYn = selectedYn;
    }

    public void setSuggestGuideText(String suggestGuideText) {
        this.suggestGuideText = suggestGuideText;
    }

    public void setSuggestType(String suggestType) {
        this.suggestType = suggestType;
    }

    public void setTheaterCode(String theaterCode) {
        this.theaterCode = theaterCode;
    }

    public void setTheaterIconCd(String theaterIconCd) {
        this.theaterIconCd = theaterIconCd;
    }

    public void setTheaterName(String theaterName) {
        this.theaterName = theaterName;
    }

    public void setTheaterTagTitle(String theaterTagTitle) {
        this.theaterTagTitle = theaterTagTitle;
    }

    /**
     * Sets the theater tag code, the value bound from THEATER_TAG_CD.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }
}
