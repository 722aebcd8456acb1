/*
 * Updates an existing egg point entry at the UpdateEggPoint path with the StarPoint's current
 * values and parses the reply into UpdateStarPointDTO. The body matches
 * RegEggPointBackgroundWork's plus a comment index.
 */
package com.syderel.cgv.movieapp.legacy.movielog;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.domain.movielog.StarPoint;
import com.syderel.cgv.movieapp.dto.movielog.UpdateStarPointDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/movieLog.asmx/UpdateEggPoint")
public class UpdateEggPointBackgroundWork extends HttpBackgroundWork<UpdateStarPointDTO>{

	/**
	 * Read at body-build time, so its values when the request is sent are the ones submitted.
	 */
	private StarPoint starPoint;
	public UpdateEggPointBackgroundWork(StarPoint starPoint) {
		super(UpdateStarPointDTO.class, null);
		this.starPoint = starPoint;
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> parmas = new LinkedMultiValueMap<String, String>();

		parmas.add("id", CommonDatas.getInstance().getUserId());
		parmas.add("ssn", CommonDatas.getInstance().getUserSsnIpin());
		parmas.add("MovieIdx", starPoint.getMovieIndex());
		parmas.add("Point", starPoint.getEggPoint());
		parmas.add("ContentText", starPoint.getContents());
		// The boolean visibility flag is sent as "Y" or "N".
		parmas.add("IsShowView", starPoint.isShowView() ? "Y" : "N");
		// CommentIdx is the only field beyond the registration body; it names the entry being
		// updated.
		parmas.add("CommentIdx", starPoint.getCommentIndex());

		return parmas;
	}

}
