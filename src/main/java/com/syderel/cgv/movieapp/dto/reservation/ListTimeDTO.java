/*
 * Holds one showtime entry read from a LIST_TIME XML element by the Simple XML framework: theater,
 * movie, screen, rating, platform, play date and times, seat counts, and sale, kids-screen,
 * package and no-show values, every one as a String. The parser fills the private fields directly
 * through their @Element names, and the setters let code build or change an entry by hand. Only
 * getMovieNoshowYn changes what it returns, turning a missing value into an empty string; every
 * other getter returns the field as stored, null included. toString prints all fields for logging.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false makes the parser skip XML children that have no matching field instead of
 * failing, so extra elements in the input do not break parsing. Matching uses the name attribute
 * of each annotation, not the Java field name, so fields may be renamed freely but the name
 * strings must stay exactly as the input spells them.
 */
@Root(name="LIST_TIME", strict = false)
public class ListTimeDTO implements Serializable{
	/**
	 * Fixed serialization ID: instances written with Java serialization read back only while this
	 * value is unchanged. Changing it makes older serialized copies fail with
	 * InvalidClassException, while adding new String fields under the same ID still reads them and
	 * leaves the new fields null.
	 */
	private static final long serialVersionUID = 5723723437991702448L;
	/**
	 * Every element below is marked required = false, so an absent element leaves its field null
	 * instead of aborting the whole parse; callers of the plain getters must handle null.
	 */
	@Element(name="THEATER_CD", required = false)
	private String theaterCode;
	@Element(name="THEATER_NM", required = false)
	private String theaterName;
	@Element(name="MOVIE_CD", required = false)
	private String movieCode;
	@Element(name="MOVIE_GROUP_CD", required = false)
	private String movieGroupCode;
	@Element(name="MOVIE_ATTR_CD", required = false)
	private String movieAttributeCode;
	@Element(name="MOVIE_ATTR_NM", required = false)
	private String movieAttributeName;
	@Element(name="MOVIE_NM_KOR", required = false)
	private String movieNameKor;
	@Element(name="MOVIE_NM_ENG", required = false)
	private String movieNameEng;
	@Element(name="MOVIE_RATING_CD", required = false)
	private String movieRatingCode;
	@Element(name="MOVIE_RATING_NM", required = false)
	private String movieRatingName;
	@Element(name="PLAY_TIME_CD", required = false)
	private String playTimeCode;
	@Element(name="PLAY_TIME_NM", required = false)
	private String playTimeName;
	/**
	 * Play date, start time and end time are kept as the raw text of the XML; nothing in this
	 * class parses, validates or orders them.
	 */
	@Element(name="PLAY_YMD", required = false)
	private String playYmd;
	@Element(name="PLAY_START_TM", required = false)
	private String playStartTime;
	@Element(name="PLAY_END_TM", required = false)
	private String playEndTime;
	@Element(name="ALLOW_SALE_YN", required = false)
	private String allowSaleYn;
	/**
	 * Remaining seats and capacity are strings too, so any arithmetic, such as remaining out of
	 * capacity, needs parsing by the caller, which must also cope with null or non-numeric text.
	 */
	@Element(name="SEAT_REMAIN_CNT", required = false)
	private String seatRemainCount;
	@Element(name="SEAT_CAPACITY", required = false)
	private String seatCapacity ;
	@Element(name="SCREEN_CD", required = false)
	private String screenCode;
	@Element(name="SCREEN_NM", required = false)
	private String screenName;
	@Element(name="PLAY_NUM", required = false)
	private String playNumber;
	@Element(name="SCREEN_RATING_CD", required = false)
	private String screenRatingCode;
	@Element(name="SCREEN_RATING_NM", required = false)
	private String screenRatingName;
	@Element(name="PLATFORM_CD", required = false)
	private String platformCode;
	@Element(name="PLATFORM_NM", required = false)
	private String platformName;
	@Element(name="NOT_CANCEL_TIME", required = false)
	private String notCancelTime;
	@Element(name="KIDS_SCREEN_TYPE", required = false)
	private String kidsScreenType;
	@Element(name="MOVIE_PKG_YN", required = false)
	private String moviePkgYn;
	@Element(name="MOVIE_PKG_POPUP", required = false)
	private String moviePkgPopup;
	@Element(name="MOVIE_NOSHOW_YN", required = false)
	private String movieNoshowYn;
	@Element(name="MOVIE_NOSHOW_POPUP", required = false)
	private String movieNoshowPopup;
	
	/**
	 * Normalizes the no-show value so callers never see null: null gives "", "" gives "", and any
	 * other text such as "Y" comes back unchanged. The field itself is not altered, so toString
	 * can still print null.
	 */
	public String getMovieNoshowYn() {
		if (null != movieNoshowYn && !"".equals(movieNoshowYn)) {
			return movieNoshowYn;
		}

		return "";
	}
	
	/**
	 * Lists all 31 mapped fields in an order that differs from their declaration order. It reads
	 * the raw fields rather than the getters, so an absent value prints as "null", movieNoshowYn
	 * included.
	 */
	@Override
	public String toString() {
		return "ListTimeDTO [theaterCode=" + theaterCode + ", theaterName=" + theaterName + ", movieCode=" + movieCode
				+ ", movieGroupCode=" + movieGroupCode + ", movieNameKor=" + movieNameKor + ", movieNameEng="
				+ movieNameEng + ", movieRatingCode=" + movieRatingCode + ", movieRatingName=" + movieRatingName
				+ ", screenCode=" + screenCode + ", screenName=" + screenName + ", playYmd=" + playYmd
				+ ", playStartTime=" + playStartTime + ", playEndTime=" + playEndTime + ", seatRemainCount="
				+ seatRemainCount + ", seatCapacity=" + seatCapacity + ", playNumber=" + playNumber
				+ ", screenRatingCode=" + screenRatingCode + ", screenRatingName=" + screenRatingName
				+ ", notCancelTime=" + notCancelTime + ", playTimeCode=" + playTimeCode + ", playTimeName="
				+ playTimeName + ", allowSaleYn=" + allowSaleYn + ", platformCode=" + platformCode + ", platformName="
				+ platformName + ", kidsScreenType=" + kidsScreenType + ", movieAttributeCode=" + movieAttributeCode
				+ ", movieAttributeName=" + movieAttributeName + ", moviePkgYn=" + moviePkgYn + ", moviePkgPopup="
				+ moviePkgPopup + ", movieNoshowYn=" + movieNoshowYn + ", movieNoshowPopup=" + movieNoshowPopup + "]";
	}

	/**
	 * From here on each getter returns its field untouched, so an absent element yields null;
	 * putting the constant first, as in "Y".equals(getAllowSaleYn()), avoids a
	 * NullPointerException.
	 */
	public String getAllowSaleYn() {
		return allowSaleYn;
	}

	public String getKidsScreenType() {
		return kidsScreenType;
	}

	public String getMovieAttributeCode() {
		return movieAttributeCode;
	}

	public String getMovieAttributeName() {
		return movieAttributeName;
	}

	public String getMovieCode() {
		return movieCode;
	}

	public String getMovieGroupCode() {
		return movieGroupCode;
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

	public String getTheaterCode() {
		return theaterCode;
	}

	public String getTheaterName() {
		return theaterName;
	}

	/**
	 * The setters store their argument unchanged, null and empty strings included, and perform no
	 * validation. The parser does not call them, because it writes the annotated fields directly.
	 */
	public void setAllowSaleYn(String allowSaleYn) {
		this.allowSaleYn = allowSaleYn;
	}

	public void setKidsScreenType(String kidsScreenType) {
		this.kidsScreenType = kidsScreenType;
	}

	public void setMovieAttributeCode(String movieAttributeCode) {
		this.movieAttributeCode = movieAttributeCode;
	}

	public void setMovieAttributeName(String movieAttributeName) {
		this.movieAttributeName = movieAttributeName;
	}

	public void setMovieCode(String movieCode) {
		this.movieCode = movieCode;
	}

	public void setMovieGroupCode(String movieGroupCode) {
		this.movieGroupCode = movieGroupCode;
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
	 * A null or empty value stored here still reads back as "" through getMovieNoshowYn, but
	 * toString shows the value that was actually stored.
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
	 * Theater code and name are set independently; nothing keeps them consistent with each other.
	 */
	public void setTheaterCode(String theaterCode) {
		this.theaterCode = theaterCode;
	}

	public void setTheaterName(String theaterName) {
		this.theaterName = theaterName;
	}
	
	
}
