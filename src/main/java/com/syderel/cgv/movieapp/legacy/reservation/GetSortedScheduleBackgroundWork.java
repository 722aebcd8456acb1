/*
 * Builds the form body for the sorted schedule-list request, passing QuickPlaySchedule.class to
 * the superclass. The list is filtered by date, theater and screen type, and optionally by movie
 * group and movie type. The short constructor covers the theater-only case and passes null for the
 * movie filters and the tag. buildBodyParams then sends those null filters through the
 * empty-string fallback.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.reservation.QuickPlaySchedule;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/reserve.asmx/GetSortedScheduleList")
public class GetSortedScheduleBackgroundWork extends HttpBackgroundWork<QuickPlaySchedule> {
	private String requestType;
	private String movieGroupCd;
	private String playYMD;
	private String theaterCd;
	private String movieAttrCd;
	private String theaterAttrCd;
	private String sortType;
	
	public GetSortedScheduleBackgroundWork(String requestType, String playYMD, String theaterCd, String theaterAttrCd, String sortType) {
		this(requestType, null, playYMD, theaterCd, null, theaterAttrCd, sortType, null);
	}
	
	public GetSortedScheduleBackgroundWork(String requestType, String movieGroupCd, String playYMD, String theaterCd, String movieAttrCd, String theaterAttrCd, String sortType, Object tag) {
		super(QuickPlaySchedule.class, tag);
		
		this.requestType = requestType;
		this.movieGroupCd = movieGroupCd;
		this.playYMD = playYMD;
		this.theaterCd = theaterCd;
		this.movieAttrCd = movieAttrCd;
		this.theaterAttrCd = theaterAttrCd;
		this.sortType = sortType;
	}


	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<String, String>();

		// requestType is added as given, without the NullOrEmptyToString wrapper that every other
		// field here goes through.
		requestBody.add("RequestType", requestType);
		requestBody.add("id", CommonDatas.getInstance().getId());
		// The same session id is sent twice, as id and as UserID.
		requestBody.add("UserID", CommonDatas.getInstance().getId());
		requestBody.add("MovieGroupCd", StringUtil.NullOrEmptyToString(movieGroupCd, ""));
		// Field names and keys differ here: movieAttrCd is sent as MovieTypeCd, theaterAttrCd as
		// ScreenTypeCd and sortType as RankType.
		requestBody.add("MovieTypeCd", StringUtil.NullOrEmptyToString(movieAttrCd, ""));
		requestBody.add("PlayYMD", StringUtil.NullOrEmptyToString(playYMD, ""));
		requestBody.add("TheaterCd", StringUtil.NullOrEmptyToString(theaterCd, ""));
		requestBody.add("ScreenTypeCd", StringUtil.NullOrEmptyToString(theaterAttrCd, ""));
		requestBody.add("RankType", StringUtil.NullOrEmptyToString(sortType, ""));

		return requestBody;
	}


}
