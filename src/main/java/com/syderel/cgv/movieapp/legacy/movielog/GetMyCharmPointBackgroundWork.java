/*
 * Requests the current user's charm point data for one comment from the GetMyCharmPoint path and
 * parses it into GetCharmEmotionPoint.
 */
package com.syderel.cgv.movieapp.legacy.movielog;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.movielog.charmpoint.GetCharmEmotionPoint;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/movieLog.asmx/GetMyCharmPoint")
public class GetMyCharmPointBackgroundWork extends HttpBackgroundWork<GetCharmEmotionPoint> {

	private final String commentIdx;

	public GetMyCharmPointBackgroundWork(String commentIdx) {
		super(GetCharmEmotionPoint.class, null);
		this.commentIdx = commentIdx;
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> parmas = new LinkedMultiValueMap<String, String>();

		// The user id is read from CommonDatas when the body is built, not when the work is
		// constructed, so a later login change is reflected.
		parmas.add("id", CommonDatas.getInstance().getUserId());
		parmas.add("commentIdx", commentIdx);

		return parmas;
	}

}
