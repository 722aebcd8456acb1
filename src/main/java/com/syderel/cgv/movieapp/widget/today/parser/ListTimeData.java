/*
 * Holds one showtime row parsed from a LISTTIME element of the showtime reply, each value kept as
 * the raw element text. ListTimeWidgetEvent creates it when LISTTIME opens, fills each field from
 * the like-named child element (RECORD_ID to recordId, PLAY_START_TM to playStartTm and so on),
 * and appends it to its list when LISTTIME closes.
 */
package com.syderel.cgv.movieapp.widget.today.parser;

public class ListTimeData {

	/**
	 * Theater fields come from THEATER_CD and THEATER_NM inside the row itself, unlike EventData,
	 * which takes its theater code from the detail section.
	 */
	private String recordId;
	private String theaterCd;
	private String theaterNm;

	/**
	 * Movie identity and rating, stored as strings with no conversion or validation.
	 */
	private String movieCd;
	private String movieNmKor;
	private String movieRatingCd;
	private String movieRatingNm;

	/**
	 * Screen and schedule fields; any field whose element is absent from the row stays null, since
	 * nothing here supplies a default.
	 */
	private String screenCd;
	private String screenNm;
	private String playYmd;
	private String playStartTm;
	private String playEndTm;
	private String playNum;

	@Override
	public String toString() {
		// Concatenates every field as-is, so an unset one prints as null.
		return "BuyMovieData [recordId=" + this.recordId + ", theaterCd="
				+ this.theaterCd + ", theaterNm=" + this.theaterNm
				+ ", movieCd=" + this.movieCd + ", movieNmKor="
				+ this.movieNmKor + " , movieRatingCd=" + this.movieRatingCd
				+ ", movieRatingNm=" + this.movieRatingNm + ", screenCd="
				+ this.screenCd + ", screenNm=" + this.screenNm
				+ ",  playYmd=" + this.playYmd + " ,  playStartTm="
				+ this.playStartTm + " ,  playEndTm=" + this.playEndTm
				+ " , playNum=" + this.playNum + "]";
	}

	public String getMovieCd() {
		return this.movieCd;
	}

	public String getMovieNmKor() {
		return this.movieNmKor;
	}

	public String getMovieRatingCd() {
		return this.movieRatingCd;
	}

	public String getMovieRatingNm() {
		return this.movieRatingNm;
	}

	public String getPlayEndTm() {
		return this.playEndTm;
	}

	public String getPlayNum() {
		return this.playNum;
	}

	public String getPlayStartTm() {
		return this.playStartTm;
	}

	public String getPlayYmd() {
		return this.playYmd;
	}

	public String getRecordId() {
		return this.recordId;
	}

	public String getScreenCd() {
		return this.screenCd;
	}

	public String getScreenNm() {
		return this.screenNm;
	}

	public String getTheaterCd() {
		return this.theaterCd;
	}

	public String getTheaterNm() {
		return this.theaterNm;
	}

	public void setMovieCd(String movieCd) {
		this.movieCd = movieCd;
	}

	public void setMovieNmKor(String movieNmKor) {
		this.movieNmKor = movieNmKor;
	}

	public void setMovieRatingCd(String movieRatingCd) {
		this.movieRatingCd = movieRatingCd;
	}

	public void setMovieRatingNm(String movieRatingNm) {
		this.movieRatingNm = movieRatingNm;
	}

	public void setPlayEndTm(String playEndTm) {
		this.playEndTm = playEndTm;
	}

	public void setPlayNum(String playNum) {
		this.playNum = playNum;
	}

	public void setPlayStartTm(String playStartTm) {
		this.playStartTm = playStartTm;
	}

	public void setPlayYmd(String playYmd) {
		this.playYmd = playYmd;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void setScreenCd(String screenCd) {
		this.screenCd = screenCd;
	}

	public void setScreenNm(String screenNm) {
		this.screenNm = screenNm;
	}

	public void setTheaterCd(String theaterCd) {
		this.theaterCd = theaterCd;
	}

	public void setTheaterNm(String theaterNm) {
		this.theaterNm = theaterNm;
	}
}
