/*
 * Registers the stored user's egg point and review text for a movie at the RegEggPoint path and
 * parses the reply into RegStarPointDTO. All content comes from the StarPoint passed in, and
 * identity comes from CommonDatas.
 */
package com.syderel.cgv.movieapp.legacy.movielog;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.domain.movielog.StarPoint;
import com.syderel.cgv.movieapp.dto.movielog.RegStarPointDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/movieLog.asmx/RegEggPoint")
public class RegEggPointBackgroundWork extends HttpBackgroundWork<RegStarPointDTO>{
	private StarPoint starPoint;
	public RegEggPointBackgroundWork(StarPoint starPoint) {
		super(RegStarPointDTO.class, null);
		this.starPoint = starPoint;
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> parmas = new LinkedMultiValueMap<String, String>();

		// id and ssn are read from CommonDatas when the body is built.
		parmas.add("id", CommonDatas.getInstance().getUserId());
		parmas.add("ssn", CommonDatas.getInstance().getUserSsnIpin());
		parmas.add("MovieIdx", starPoint.getMovieIndex());
		parmas.add("Point", starPoint.getEggPoint());
		parmas.add("ContentText", starPoint.getContents());
		// The boolean visibility flag is sent as "Y" or "N".
		parmas.add("IsShowView", starPoint.isShowView() ? "Y" : "N");

		return parmas;
	}

}
