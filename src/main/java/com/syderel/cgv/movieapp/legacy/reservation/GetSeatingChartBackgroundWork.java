/*
 * Builds the form body for the seating-chart request of one screening, passing
 * GetSeatingChartDTO.class to the superclass. Callers either pass domain objects, from which the
 * first constructor pulls codes, or pass every code as a string to the second. Both constructors
 * fill the same fields through the public setters. The fields stay mutable until buildBodyParams
 * reads them and sends the session id followed by fifteen keys, each wrapped in
 * NullOrEmptyToString with an empty-string fallback, in the order they are added.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.dto.reservation.GetSeatingChartDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/reserve.asmx/GetSeatingChart")
public class GetSeatingChartBackgroundWork extends
		HttpBackgroundWork<GetSeatingChartDTO> {

	public GetSeatingChartBackgroundWork(String requestType,
			Movie movie,
			Theater theater,
			Screen screen,
			ScreenTime playTime,
			String seatRemainRate,
			String hotDealYn,
			String qrShowYn) {
		// No tag is passed. movie, theater, screen and playTime must be non-null, because each one
		// is dereferenced below.
		super(GetSeatingChartDTO.class);
		setRequestType(requestType);
		setTheaterCd(theater.getCode());
		setScreenCd(screen.getCode());
		setPlayYmd(playTime.getPlayDate());
		setPlayStarTime(playTime.getPlayStartTime());
		setPlayNum(playTime.getTimeName());
		// The group code, movie code and attribute values come from the Screen, not the Movie;
		// movie is read only for its rating.
		setMovieGroupCd(screen.getMovieGroupCode());
		setMovieCd(screen.getMovieCode());
		setMovieAttrCd(screen.getMovieAttributeCode());
		setMovieAttrNm(screen.getMovieAttributeName());
		// A null rating leaves the matching field null, so the fallback is sent for it. For
		// example, a screen with no rating makes ScreenRatingCd go out as the empty-string
		// fallback.
		if( screen.getRating() != null )
			setScreenRatingCd(screen.getRating().code);
		if( movie.getRating() != null )
			setMovieRatingCode(movie.getRating().code);
		// seatRemainRate and hotDealYn are stored as given; nothing here parses or checks them.
		setSeatRemainRate(seatRemainRate);
		setHotDealYn(hotDealYn);

		// qrShowYn is stored as noShowYn and goes out under the NoShowYn key.
		setNoShowYn(qrShowYn);
	}

	public GetSeatingChartBackgroundWork(String requestType,
			String theaterCd,
			String screenCd,
			String playYmd,
			String playStarTime,
			String playNum,
			String movieGroupCd,
			String movieCd,
			String movieAttrCd,
			String movieAttrNm,
			String movieRatingCode,
			String screenRatingCd,
			String seatRemainRate,
			Object... tag) {
		// This variant has no hotDealYn or noShowYn parameter, so both stay null unless the
		// setters are called before the body is built.
		super(GetSeatingChartDTO.class, tag);

		setRequestType(requestType);
		setTheaterCd(theaterCd);
		setScreenCd(screenCd);
		setPlayYmd(playYmd);
		setPlayStarTime(playStarTime);
		setPlayNum(playNum);
		setMovieGroupCd(movieGroupCd);
		setMovieCd(movieCd);
		setMovieAttrCd(movieAttrCd);
		setMovieAttrNm(movieAttrNm);
		setScreenRatingCd(screenRatingCd);
		setMovieRatingCode(movieRatingCode);
		setSeatRemainRate(seatRemainRate);
	};

	private String requestType;
	private String theaterCd;
	private String screenCd;
	private String playYmd;
	private String playStarTime;
	private String playNum;
	private String movieGroupCd;
	private String movieCd;
	private String movieAttrCd;
	private String movieAttrNm;
	private String screenRatingCd;

	private String movieRatingCode;
	private String seatRemainRate;
	private String hotDealYn;

	private String noShowYn;

	/**
	 * Unlike the other getters, this one never returns null: null and "" both become "", and any
	 * other value is returned unchanged.
	 */
	public String getNoShowYn() {
		if (noShowYn == null || "".equals(noShowYn)) return "";
		else
		return noShowYn;
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {

		// Fields are read directly rather than through the getters, so overriding a getter in a
		// subclass does not change what is sent.
		MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<String, String>();

		// id comes from the CommonDatas singleton at build time and is added without a fallback.
		requestBody.add("id",            CommonDatas.getInstance().getId());
		requestBody.add("RequestType",   StringUtil.NullOrEmptyToString(requestType, ""));
		requestBody.add("TheaterCd",     StringUtil.NullOrEmptyToString(theaterCd, ""));
		requestBody.add("ScreenCd",      StringUtil.NullOrEmptyToString(screenCd, ""));
		requestBody.add("PlayYMD",       StringUtil.NullOrEmptyToString(playYmd, ""));
		requestBody.add("PlayStartTime", StringUtil.NullOrEmptyToString(playStarTime, ""));
		requestBody.add("PlayNum",       StringUtil.NullOrEmptyToString(playNum, ""));
		requestBody.add("MovieGroupCd",  StringUtil.NullOrEmptyToString(movieGroupCd, ""));
		requestBody.add("MovieCd",       StringUtil.NullOrEmptyToString(movieCd, ""));
		requestBody.add("MovieAttrCd",   StringUtil.NullOrEmptyToString(movieAttrCd, ""));
		requestBody.add("MovieAttrNm",   StringUtil.NullOrEmptyToString(movieAttrNm, ""));

		// movieRatingCode goes out under MovieRatingCd, a name that differs from the field.
		requestBody.add("MovieRatingCd",  StringUtil.NullOrEmptyToString(movieRatingCode, ""));
		requestBody.add("ScreenRatingCd", StringUtil.NullOrEmptyToString(screenRatingCd, ""));
		requestBody.add("SeatRemainRate", StringUtil.NullOrEmptyToString(seatRemainRate, ""));
		requestBody.add("HotDealYn",      StringUtil.NullOrEmptyToString(hotDealYn, ""));
		requestBody.add("NoShowYn",       StringUtil.NullOrEmptyToString(noShowYn, ""));
		return requestBody;
	}
	public String getHotDealYn() {
		return hotDealYn;
	}

	public String getMovieAttrCd() {
		return movieAttrCd;
	}

	public String getMovieAttrNm() {
		return movieAttrNm;
	}

	public String getMovieCd() {
		return movieCd;
	}

	public String getMovieGroupCd() {
		return movieGroupCd;
	}

	public String getMovieRatingCode() {
		return movieRatingCode;
	}

	public String getPlayNum() {
		return playNum;
	}

	public String getPlayStarTime() {
		return playStarTime;
	}

	public String getPlayYmd() {
		return playYmd;
	}

	public String getRequestType() {
		return requestType;
	}

	public String getScreenCd() {
		return screenCd;
	}

	public String getScreenRatingCd() {
		return screenRatingCd;
	}

	public String getSeatRemainRate() {
		return seatRemainRate;
	}

	public String getTheaterCd() {
		return theaterCd;
	}

	/**
	 * The setters only assign and do no checking. A value set after construction is picked up by
	 * the next buildBodyParams call.
	 */
	public void setHotDealYn(String hotDealYn) {
		this.hotDealYn = hotDealYn;
	}

	public void setMovieAttrCd(String movieAttrCd) {
		this.movieAttrCd = movieAttrCd;
	}

	public void setMovieAttrNm(String movieAttrNm) {
		this.movieAttrNm = movieAttrNm;
	}

	public void setMovieCd(String movieCd) {
		this.movieCd = movieCd;
	}

	public void setMovieGroupCd(String movieGroupCd) {
		this.movieGroupCd = movieGroupCd;
	}

	public void setMovieRatingCode(String movieRatingCode) {
		this.movieRatingCode = movieRatingCode;
	}

	public void setNoShowYn(String noShowYn) {
		this.noShowYn = noShowYn;
	}

	public void setPlayNum(String playNum) {
		this.playNum = playNum;
	}

	public void setPlayStarTime(String playStarTime) {
		this.playStarTime = playStarTime;
	}

	public void setPlayYmd(String playYmd) {
		this.playYmd = playYmd;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public void setScreenCd(String screenCd) {
		this.screenCd = screenCd;
	}

	public void setScreenRatingCd(String screenRatingCd) {
		this.screenRatingCd = screenRatingCd;
	}

	public void setSeatRemainRate(String seatRemainRate) {
		this.seatRemainRate = seatRemainRate;
	}

	public void setTheaterCd(String theaterCd) {
		this.theaterCd = theaterCd;
	}

}
