/*
 * Builds the form body for the schedule search-key endpoint named in @HttpUrlPath, passing
 * GetScheduleSearchKeyList.class and an optional tag to the superclass. The request type, movie
 * group code and theater code are fixed at construction. The id and ssn values are read from the
 * CommonDatas singleton each time buildBodyParams runs, so they follow the session state when the
 * body is built, not when the object was created.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.reservation.GetScheduleSearchKeyList;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/reserve.asmx/GetScheduleSearchKey")
public class GetScheduleSearchKeyListBackgroundWork extends
		HttpBackgroundWork<GetScheduleSearchKeyList> {
	private String requestType;
	private String movieGroupCode;
	private String theaterCode;

	public GetScheduleSearchKeyListBackgroundWork(String requestType,
			String movieGroupCode, String theaterCode) {
		this(requestType, movieGroupCode, theaterCode, null);
	}

	public GetScheduleSearchKeyListBackgroundWork(String requestType,
			String movieGroupCode, String theaterCode, Object tag) {
		super(GetScheduleSearchKeyList.class, tag);

		this.requestType = requestType;
		this.movieGroupCode = movieGroupCode;
		this.theaterCode = theaterCode;
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		// LinkedMultiValueMap keeps insertion order, so the fields appear in the body in the order
		// they are added below.
		MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<String, String>();

		requestBody.add("id", CommonDatas.getInstance().getId());
		requestBody.add (
				"ssn",
				StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(
						CommonDatas.getInstance().getUserSsnIpin()), ""));
		// MOVIE is the fallback passed to NullOrEmptyToString for requestType, while the movie
		// group and theater codes are given an empty-string fallback.
		requestBody.add(
				"RequestType",
				StringUtil.NullOrEmptyToString(this.requestType,
						"MOVIE"));
		requestBody.add("MovieGroupCd",
				StringUtil.NullOrEmptyToString(this.movieGroupCode, ""));
		requestBody.add(
				"TheaterCd",
				StringUtil.NullOrEmptyToString(this.theaterCode,
						""));

		return requestBody;
	}

}
