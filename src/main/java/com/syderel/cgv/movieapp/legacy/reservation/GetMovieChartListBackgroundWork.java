/*
 * Requests the movie list for schedule inquiry from GetScheduleInquiryMovieList, filtered by a
 * MovieFilter's list-type code. HttpBackgroundWork parses the reply into GetMovieChartList.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.MovieFilter;
import com.syderel.cgv.movieapp.dto.reservation.GetMovieChartList;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/reserve.asmx/GetScheduleInquiryMovieList")
public class GetMovieChartListBackgroundWork extends HttpBackgroundWork<GetMovieChartList> {

	/**
	 * Must not be null, because buildBodyParams calls getCode on it.
	 */
	private MovieFilter movieFilter;

	public GetMovieChartListBackgroundWork(MovieFilter movieFilter){
		this(movieFilter, null);
	}

	public GetMovieChartListBackgroundWork(MovieFilter movieFilter, Object params) {
		super(GetMovieChartList.class, params);
		this.movieFilter = movieFilter;
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> map = new LinkedMultiValueMap<>();

		// The same user id is sent twice, under UserID and under id.
		map.add("UserID", CommonDatas.getInstance().getId());
		map.add("id", CommonDatas.getInstance().getId());
		map.add("ssn",StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()),""));
		// A null or empty filter code falls back to the RESERVATION filter type's code, so
		// MovieListType is never blank unless that code itself is.
		map.add("MovieListType",StringUtil.NullOrEmptyToString(movieFilter.getCode(), MovieFilter.MovieFilterType.RESERVATION.getCode()));

		return map;
	}

}
