/*
 * Holds one showtime entry that the Simple XML framework reads from a LIST_TIME element, keeping
 * theater, movie, screen, play-time, seat, rating and sale values as raw strings. Every mapped
 * element is optional and the root is non-strict, so absent elements leave fields null and unknown
 * elements are ignored. Two getters reshape data on read: getMovieAttrCode appends screenCode to
 * the attribute code and copies the plain code into movieAttrCodeReal, and getMovieNoshowYn turns
 * null into an empty string. All other getters and setters read or write one field directly.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict = false the parser skips child elements that have no matching field instead of
 * failing, so extra elements in the input do not stop the whole entry from loading.
 */
@Root(name = "LIST_TIME", strict = false)
public class ListScheduleDTO implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes instances serialized with the old
     * id fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 5723723437991702448L;

    /**
     * Every mapped field uses required = false, so a missing element leaves the field null rather
     * than raising a parse error; values are kept as text with no parsing, including counts, times
     * and dates.
     */
    @Element(name = "THEATER_CD", required = false)
    private String theaterCode;

    @Element(name = "THEATER_NM", required = false)
    private String theaterName;

    @Element(name = "THEATER_TAG_CD", required = false)
    private String type;

    @Element(name = "THEATER_TAG_NM", required = false)
    private String typeTitle;

    @Element(name = "THEATER_BOOKMARK_YN", required = false)
    private String isFavoriteYn;

    @Element(name = "MOVIE_CD", required = false)
    private String movieCode;

    @Element(name = "MOVIE_GROUP_CD", required = false)
    private String movieGroupCode;

    @Element(name = "MOVIE_NM_KOR", required = false)
    private String movieNameKor;

    @Element(name = "MOVIE_NM_ENG", required = false)
    private String movieNameEng;

    @Element(name = "WISH_MOVIE_YN", required = false)
    private String movieLikeYn;

    @Element(name = "MOVIE_RATING_CD", required = false)
    private String movieRatingCode;

    @Element(name = "MOVIE_RATING_NM", required = false)
    private String movieRatingName;

    @Element(name = "SCREEN_CD", required = false)
    private String screenCode;

    @Element(name = "SCREEN_NM", required = false)
    private String screenName;

    /**
     * Kept as the text found in PLAY_YMD; nothing here checks or converts its format.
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
     * Seat figures arrive as strings, so compare them only after parsing: as text, "9" sorts after
     * "10" even though it is the smaller number.
     */
    @Element(name = "SEAT_REMAIN_CNT", required = false)
    private String seatRemainCount;

    @Element(name = "SEAT_CAPACITY", required = false)
    private String seatCapacity;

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

    @Element(name = "ALLOW_SALE_YN", required = false)
    private String allowSaleYn;

    @Element(name = "PLATFORM_CD", required = false)
    private String platformCode;

    @Element(name = "PLATFORM_NM", required = false)
    private String platformName;

    @Element(name = "KIDS_SCREEN_TYPE", required = false)
    private String kidsScreenType;

    @Element(name = "MOVIE_EVENT_CD", required = false)
    private String movieEventCode;

    @Element(name = "MOVIE_EVENT_NM", required = false)
    private String movieEventName;

    /**
     * The raw attribute code from MOVIE_ATTR_CD; its getter never returns this value alone but
     * always joins it with screenCode.
     */
    @Element(name = "MOVIE_ATTR_CD", required = false)
    private String movieAttrCode;

    @Element(name = "MOVIE_ATTR_NM", required = false)
    private String movieAttrName;

    @Element(name = "NOT_CANCEL_TIME", required = false)
    private String notCancelTime;

    @Element(name = "MOVIE_PKG_YN", required = false)
    private String moviePkgYn;

    @Element(name = "MOVIE_PKG_POPUP", required = false)
    private String moviePkgPopup;

    /**
     * Read through getMovieNoshowYn, which turns a null value into an empty string, unlike the
     * plain getters.
     */
    @Element(name = "MOVIE_NOSHOW_YN", required = false)
    private String movieNoshowYn;

    @Element(name = "MOVIE_NOSHOW_POPUP", required = false)
    private String movieNoshowPopup;

    @Element(name = "POSTER_IMAGE_URL", required = false)
    private String moviePoster;

    @Element(name = "SEAT_REMAIN_RATE", required = false)
    private String remainRate;

    @Element(name = "SELECTED_YN", required = false)
    private String selectedYn;

    private String movieAttrCodeReal;

    /**
     * For example, movieAttrCode "A" and screenCode "01" give "A01" and leave "A" in
     * movieAttrCodeReal, on every call. Java string concatenation writes a null operand as the
     * text null, so a null screenCode gives "Anull", and a null movieAttrCode gives a result that
     * starts with null.
     */
    public String getMovieAttrCode() {
        setMovieAttrCodeReal(movieAttrCode);

        // 원래 속성 코드는 movieAttrCodeReal에 보관하고, 스크린 코드를 붙여 반환
        return movieAttrCode + screenCode;
    }

    // 값이 없으면 빈 문자열 반환
    public String getMovieNoshowYn() {
        // Null and empty both yield the same empty string, so callers can call equals on the
        // result without a null check; toString still prints the raw field, which can show null.
        if (this.movieNoshowYn == null || "".equals(movieNoshowYn)) {
            return "";
        }
        return movieNoshowYn;
    }

    @Override
    public String toString() {
        // Prints each XML-mapped field from its raw value, so movieAttrCode appears without the
        // screen code suffix and absent values appear as null; movieAttrCodeReal is not included.
        return "ListScheduleDTO{" +
                "theaterCode='" + theaterCode + '\'' +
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
                ", selectedYn='" + selectedYn + '\'' +
                '}';
    }

    /**
     * Returns the ALLOW_SALE_YN text as read, or null if that element was absent.
     */
    public String getAllowSaleYn() {
        return allowSaleYn;
    }

    public String getIsFavoriteYn() {
        return isFavoriteYn;
    }

    public String getKidsScreenType() {
        return kidsScreenType;
    }

    /**
     * Returns null until getMovieAttrCode or setMovieAttrCodeReal has run on this instance, so
     * call getMovieAttrCode first when the plain code is needed.
     */
    public String getMovieAttrCodeReal() {
        return movieAttrCodeReal;
    }

    /**
     * The value comes from the MOVIE_ATTR_NM element or from setMovieAttr01Name, which is the
     * setter that writes this field.
     */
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

    /**
     * Unlike getMovieNoshowYn, this getter does not normalize, so it can return null.
     */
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

    /**
     * Returns the plain screen code; getMovieAttrCode is the getter that joins this value onto the
     * attribute code.
     */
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

    /**
     * Returns the text as received; callers must parse it before doing any arithmetic with
     * seatCapacity.
     */
    public String getSeatRemainCount() {
        return seatRemainCount;
    }

    public String getSelectedYn() {
        return selectedYn;
    }

    public String getTheaterCode() {
        return theaterCode;
    }

    public String getTheaterName() {
        return theaterName;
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

    public void setIsFavoriteYn(String isFavoriteYn) {
        this.isFavoriteYn = isFavoriteYn;
    }

    public void setKidsScreenType(String kidsScreenType) {
        this.kidsScreenType = kidsScreenType;
    }

    /**
     * Writes movieAttrName, the value that getMovieAttrName returns.
     */
    public void setMovieAttr01Name(String movieAttrName) {
        this.movieAttrName = movieAttrName;
    }

    /**
     * Sets the plain code, but getMovieAttrCode then returns it with screenCode appended, so a set
     * followed by a get returns the same string only when screenCode is an empty string.
     */
    public void setMovieAttrCode(String movieAttrCode) {
        this.movieAttrCode = movieAttrCode;
    }

    /**
     * A value stored here is replaced by movieAttrCode the next time getMovieAttrCode is called.
     */
    public void setMovieAttrCodeReal(String movieAttrCodeReal) {
        this.movieAttrCodeReal = movieAttrCodeReal;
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
     * Null and an empty string both read back as an empty string through getMovieNoshowYn, while
     * toString shows the value exactly as set here.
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
     * Also changes the suffix that getMovieAttrCode appends, so the joined attribute code follows
     * this value.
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

    /**
     * Stored as given; the XML reader fills the same field from SELECTED_YN.
     */
    public void setSelectedYn(String selectedYn) {
        this.selectedYn = selectedYn;
    }

    public void setTheaterCode(String theaterCode) {
        this.theaterCode = theaterCode;
    }

    public void setTheaterName(String theaterName) {
        this.theaterName = theaterName;
    }

    /**
     * Writes type, which getType returns and which the XML reader otherwise fills from
     * THEATER_TAG_CD.
     */
    public void setType(String type) {
        this.type = type;
    }
}
