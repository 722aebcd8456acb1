/*
 * Requests the genre data of one movie from the GetMovieGenre path and parses the response into a
 * GetMovieGenre object.
 */
package com.syderel.cgv.movieapp.legacy.movielog;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.movielog.charmpoint.GetMovieGenre;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/movieLog.asmx/GetMovieGenre")
public class GetMovieGenreBackgroundWork extends HttpBackgroundWork<GetMovieGenre>{
	private final String movieIdx;

	public GetMovieGenreBackgroundWork(String movieIdx) {
		super(GetMovieGenre.class, null);
		this.movieIdx = movieIdx;
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> parmas = new LinkedMultiValueMap<String, String>();

		// The constructor value is sent unchanged as movieIdx; no user identity goes with this
		// request.
		parmas.add("movieIdx", movieIdx);

		return parmas;
	}

}
