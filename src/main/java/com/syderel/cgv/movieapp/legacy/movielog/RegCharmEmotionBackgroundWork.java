/*
 * Submits one user's charm and emotion ratings for a comment to the RegCharmEmotion path. The
 * rating values are read from the CharmEmotionPoint given at construction when the body is built.
 * The reply is parsed into RegCharmEmotionPoint.
 */
package com.syderel.cgv.movieapp.legacy.movielog;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.movielog.charmpoint.CharmEmotionPoint;
import com.syderel.cgv.movieapp.movielog.charmpoint.RegCharmEmotionPoint;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/movieLog.asmx/RegCharmEmotion")
public class RegCharmEmotionBackgroundWork extends HttpBackgroundWork<RegCharmEmotionPoint>{
	/**
	 * Read only in buildBodyParams, so changes made to it before the request is sent are included.
	 */
	private final CharmEmotionPoint charmPoint;

	public RegCharmEmotionBackgroundWork(CharmEmotionPoint charmPoint) {
		super(RegCharmEmotionPoint.class, null);
		this.charmPoint = charmPoint;
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> parmas = new LinkedMultiValueMap<String, String>();

		// The user id comes from CommonDatas, not from charmPoint.
		parmas.add("id", CommonDatas.getInstance().getUserId());

		// Every getter value is added as is. Two keys identify the target, five carry charm
		// categories plus genre, and five carry emotion slots. LinkedMultiValueMap keeps this
		// insertion order.
		parmas.add("commentIdx", charmPoint.getCommentIdx());
		parmas.add("movieIdx", charmPoint.getMovieIdx());
		parmas.add("acting", charmPoint.getActing());
		parmas.add("story", charmPoint.getStory());
		parmas.add("visual", charmPoint.getVisual());
		parmas.add("ost", charmPoint.getOst());
		parmas.add("effect", charmPoint.getEffect());
		parmas.add("genre", charmPoint.getGenre());
		parmas.add("emotion1", charmPoint.getEmotion1());
		parmas.add("emotion2", charmPoint.getEmotion2());
		parmas.add("emotion3", charmPoint.getEmotion3());
		parmas.add("emotion4", charmPoint.getEmotion4());
		parmas.add("emotion5", charmPoint.getEmotion5());

		return parmas;
	}

}
