/*
 * Builds the form body for the hot-deal seat-notice request of one screening, passing
 * ListSeatDTO.class to the superclass. The constructor stores twelve strings through public
 * setters. buildBodyParams reads them back through the public getters, so the body holds whatever
 * the fields contain at build time, and a subclass that overrides a getter changes what is sent.
 * The id and ssn entries come from the CommonDatas singleton, and every other entry is wrapped in
 * NullOrEmptyToString with an empty-string fallback.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.reservation.ListSeatDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/reserve.asmx/ListSeatNoti_HotDeal")
public class HotDealSeatListBackgroundWork extends HttpBackgroundWork<ListSeatDTO> {
	/**
	 * All twelve parameters are Strings, so swapped arguments still compile. Note that cgvCode
	 * comes before screenRatintCd in this list, while the fields declare screenRatingCd before
	 * cgvCode.
	 */
	public HotDealSeatListBackgroundWork(String theaterCd,
			String screeCd,
			String reserveDate,
			String timeCd,
			String movieAttrCd,
			String movieAttrNm,
			String cgvCode,
			String screenRatintCd,
			String playStarTime,
			String movieRatingCode,
			String playTimeCd,
			String hotDealDoing) {
		// No tag is passed to the superclass.
		super(ListSeatDTO.class);

		this.setTheaterCd(theaterCd);
		this.setScreenCd(screeCd);
		this.setReserveDate(reserveDate);
		this.setTimeCd(timeCd);
		this.setMovieAttrCd(movieAttrCd);
		this.setMovieAttrNm(movieAttrNm);
		this.setCgvCode(cgvCode);
		this.setScreenRatingCd(screenRatintCd);
		this.setPlayStarTime(playStarTime);
		this.setMovieRatingCode(movieRatingCode);
		this.setPlayTimeCd(playTimeCd);
		this.setHotDealDoing(hotDealDoing);
	}

	private String theaterCd;
	private String screenCd;
	private String reserveDate;
	private String timeCd;
	private String movieAttrCd;
	private String movieAttrNm;
	private String screenRatingCd;
	private String cgvCode;

	private String playStarTime;
	private String movieRatingCode;
	private String playTimeCd;
	private String hotDealDoing;

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		// LinkedMultiValueMap keeps insertion order, so the body fields appear in the order they
		// are added below.
		MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<String, String>();

		requestBody.add("id",         CommonDatas.getInstance().getId());
		// The ssn value goes through StringUtil.getURLDecodingString and then through the
		// empty-string fallback.
		requestBody.add(
				"ssn",
				StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(
						CommonDatas.getInstance().getUserSsnIpin()), ""));
		// Key spellings are mixed and are sent exactly as written: theaterCd and screenCd are
		// lower camel case, while PlayYMD and MovieAttrCD are upper case.
		requestBody.add("theaterCd",  StringUtil.NullOrEmptyToString(this.getTheaterCd(), ""));
		requestBody.add("screenCd",   StringUtil.NullOrEmptyToString(this.getScreenCd(), ""));
		// Several fields go out under other names: reserveDate as PlayYMD, timeCd as PlayNum,
		// cgvCode as movieCd, playStarTime as playstartm and hotDealDoing as HOT_DEAL_ST.
		requestBody.add("PlayYMD",    StringUtil.NullOrEmptyToString(this.getReserveDate(), ""));
		requestBody.add("PlayNum",    StringUtil.NullOrEmptyToString(this.getTimeCd(), ""));
		requestBody.add("MovieAttrCD",StringUtil.NullOrEmptyToString(this.getMovieAttrCd(), ""));
		requestBody.add("MovieAttrNM",StringUtil.NullOrEmptyToString(this.getMovieAttrNm(), ""));
		requestBody.add("ScreenRatingCD",StringUtil.NullOrEmptyToString(this.getScreenRatingCd(), ""));
		requestBody.add("movieCd", StringUtil.NullOrEmptyToString(this.getCgvCode(), ""));

		requestBody.add("playstartm", StringUtil.NullOrEmptyToString(this.getPlayStarTime(), ""));
		requestBody.add("movieRatingCD", StringUtil.NullOrEmptyToString(this.getMovieRatingCode(), ""));
		requestBody.add("playTimeCd", StringUtil.NullOrEmptyToString(this.getPlayTimeCd(), ""));
		requestBody.add("HOT_DEAL_ST", StringUtil.NullOrEmptyToString(this.getHotDealDoing(), ""));

		return requestBody;
	}

	/**
	 * These accessors are plain, but buildBodyParams reads every request field through them, so
	 * changing a getter changes the request body.
	 */
	public String getCgvCode() {
		return cgvCode;
	}

	public String getHotDealDoing() {
		return hotDealDoing;
	}

	public String getMovieAttrCd() {
		return movieAttrCd;
	}

	public String getMovieAttrNm() {
		return movieAttrNm;
	}

	public String getMovieRatingCode() {
		return movieRatingCode;
	}

	public String getPlayStarTime() {
		return playStarTime;
	}

	public String getPlayTimeCd() {
		return playTimeCd;
	}

	public String getReserveDate() {
		return reserveDate;
	}

	public String getScreenCd() {
		return screenCd;
	}

	public String getScreenRatingCd() {
		return screenRatingCd;
	}

	public String getTheaterCd() {
		return theaterCd;
	}

	public String getTimeCd() {
		return timeCd;
	}

	public void setCgvCode(String cgvCode) {
		this.cgvCode = cgvCode;
	}

	public void setHotDealDoing(String hotDealDoing) {
		this.hotDealDoing = hotDealDoing;
	}

	public void setMovieAttrCd(String movieAttrCd) {
		this.movieAttrCd = movieAttrCd;
	}

	public void setMovieAttrNm(String movieAttrNm) {
		this.movieAttrNm = movieAttrNm;
	}

	public void setMovieRatingCode(String movieRatingCode) {
		this.movieRatingCode = movieRatingCode;
	}

	public void setPlayStarTime(String playStarTime) {
		this.playStarTime = playStarTime;
	}

	public void setPlayTimeCd(String playTimeCd) {
		this.playTimeCd = playTimeCd;
	}

	public void setReserveDate(String reserveDate) {
		this.reserveDate = reserveDate;
	}

	public void setScreenCd(String screenCd) {
		this.screenCd = screenCd;
	}

	public void setScreenRatingCd(String screenRatingCd) {
		this.screenRatingCd = screenRatingCd;
	}

	public void setTheaterCd(String theaterCd) {
		this.theaterCd = theaterCd;
	}

	public void setTimeCd(String timeCd) {
		this.timeCd = timeCd;
	}

}
