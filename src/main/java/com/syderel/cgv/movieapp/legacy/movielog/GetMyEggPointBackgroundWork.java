/*
 * Requests the current user's egg point for one movie from the GetMyEggPoint path and parses it
 * into GetEggPoint.
 */
package com.syderel.cgv.movieapp.legacy.movielog;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.dto.movielog.GetEggPoint;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/movieLog.asmx/GetMyEggPoint")
public class GetMyEggPointBackgroundWork extends HttpBackgroundWork<GetEggPoint>{
	private final String movieIdx;

	public GetMyEggPointBackgroundWork(String movieIdx) {
		super(GetEggPoint.class, null);
		this.movieIdx = movieIdx;
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> parmas = new LinkedMultiValueMap<String, String>();

		parmas.add("id", CommonDatas.getInstance().getUserId());
		// Both identity values are read from CommonDatas when the body is built.
		parmas.add("ssn", CommonDatas.getInstance().getUserSsnIpin());
		// The key is sent as "MovieIdx" with a capital M, unlike GetMovieGenre's "movieIdx".
		parmas.add("MovieIdx", movieIdx);

		return parmas;
	}

}
