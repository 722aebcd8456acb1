/*
 * Builds the form body for the schedule theater-list endpoint, filtered either by a theater
 * attribute or by a movie group and movie attribute, depending on which constructor is used. Each
 * constructor sets the other variant's filter to an empty string. buildBodyParams sends all three
 * filter keys, the session id twice (as UserID and id) and ssn from CommonDatas.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.reservation.GetScheduleTheaterList;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/reserve.asmx/GetScheduleTheaterList")
public class GetScheduleTheaterListBackgroundWork extends
		HttpBackgroundWork<GetScheduleTheaterList> {

	private String requestType;
	private String movieAttributeCode;
	private String movieGroupCode;
	private String theaterAttributeCode;

	/**
	 * Theater-attribute variant: movieGroupCode is set to "" and movieAttributeCode stays null. A
	 * call with three String arguments resolves to the three-String constructor below, because
	 * that overload is more specific, so a String tag reaches this one only if it is cast to
	 * Object.
	 */
	public GetScheduleTheaterListBackgroundWork(String requestType,
			String theaterAttributeCode, Object... tag) {
		super(GetScheduleTheaterList.class, tag);

		this.requestType = requestType;
		this.theaterAttributeCode = theaterAttributeCode;
		this.movieGroupCode = "";
	}

	/**
	 * Movie variant: theaterAttributeCode is set to "", so ScreenTypeCd is sent empty.
	 */
	public GetScheduleTheaterListBackgroundWork(String requestType,
			String movieGroupCode, String movieAttributeCode, Object... tag) {
		super(GetScheduleTheaterList.class, tag);

		this.requestType = requestType;
		this.movieAttributeCode = movieAttributeCode;
		this.movieGroupCode = movieGroupCode;
		this.theaterAttributeCode = "";
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<String, String>();

		requestBody.add (
				"UserID",
				CommonDatas.getInstance().getId());
		requestBody.add(
				"id",
				CommonDatas.getInstance().getId());

		requestBody.add (
				"ssn",
				StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(
						CommonDatas.getInstance().getUserSsnIpin()), ""));
		// MOVIE is the fallback for RequestType; every filter key falls back to an empty string.
		requestBody.add(
				"RequestType",
				StringUtil.NullOrEmptyToString(this.requestType,
						"MOVIE"));
		requestBody.add(
				"MovieGroupCd",
				StringUtil.NullOrEmptyToString(this.movieGroupCode,""));
		requestBody.add(
				"MovieTypeCd",
				StringUtil.NullOrEmptyToString(this.movieAttributeCode, ""));
		requestBody.add(
				"ScreenTypeCd",
				StringUtil.NullOrEmptyToString(this.theaterAttributeCode, ""));

		return requestBody;
	}

}
