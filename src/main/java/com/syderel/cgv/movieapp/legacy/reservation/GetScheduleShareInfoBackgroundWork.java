/*
 * Builds the form body for the schedule-sharing endpoint in @HttpUrlPath, passing
 * GetScheduleShareInfoDTO.class to the superclass. The constructor copies plain strings out of the
 * Theater, Movie and ScreenTime objects once, so later changes to those objects do not reach the
 * request. buildBodyParams then adds seven fields in a fixed order, each wrapped in
 * NullOrEmptyToString with an empty-string fallback, and sends no session id or ssn.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.dto.reservation.GetScheduleShareInfoDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 예매 스케줄 공유
 */
@HttpUrlPath(path="/ws3/reserve.asmx/GetScheduleShareInfo")
public class GetScheduleShareInfoBackgroundWork extends HttpBackgroundWork<GetScheduleShareInfoDTO> {
	public GetScheduleShareInfoBackgroundWork(Theater theater, Movie movie, ScreenTime screenTime) {
		// No tag is passed here, and all three arguments are dereferenced at once, so a null
		// theater, movie or screenTime throws NullPointerException during construction.
		super(GetScheduleShareInfoDTO.class);
		
		this.theaterCd = theater.getCode();
		this.theaterNm = theater.getName();
		this.movieGroupCd = movie.getGroupCode();
		this.movieNm = movie.getTitle();
		this.playYmd = screenTime.getPlayDate();
		this.playStarTime = screenTime.getPlayStartTime();
		this.playEndTime = screenTime.getPlayEndTime();
	}
	
	private String theaterCd;                /* 영화관 code */
	private String theaterNm;                /* 영화관 명 */
	private String movieGroupCd;             /* 영화 code */
	private String movieNm;                  /* 영화 명 */
	private String playYmd;                  /* 상영날짜 */
	private String playStarTime;             /* 영화 시작시간 */
	private String playEndTime;              /* 영화 종료시간 */

	
	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<String, String>();
		
		// These keys end in upper-case CD and NM (TheaterCD, MovieNM), unlike the Cd spelling used
		// by the other schedule requests; each key is sent exactly as spelled.
		requestBody.add("TheaterCD",    StringUtil.NullOrEmptyToString(theaterCd, ""));
		requestBody.add("TheaterNM",    StringUtil.NullOrEmptyToString(theaterNm, ""));
		requestBody.add("MovieGroupCD", StringUtil.NullOrEmptyToString(movieGroupCd, ""));
		requestBody.add("MovieNM",      StringUtil.NullOrEmptyToString(movieNm, ""));
		requestBody.add("PlayYMD",      StringUtil.NullOrEmptyToString(playYmd, ""));
		requestBody.add("PlayStartTime",StringUtil.NullOrEmptyToString(playStarTime, ""));
		requestBody.add("PlayEndTime",  StringUtil.NullOrEmptyToString(playEndTime, ""));
		return requestBody;
	}

}
