/*
 * Submits a charm-point poll for a movie comment to RegCharmPoll. It sends the comment and movie
 * indexes and five category values from a CharmPoint, along with the current user id.
 */
package com.syderel.cgv.movieapp.legacy.movielog;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.movielog.charmpoint.CharmPoint;
import com.syderel.cgv.movieapp.movielog.charmpoint.RegCharmPoint;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/movieLog.asmx/RegCharmPoll")
public class RegCharmPointBackgroundWork extends HttpBackgroundWork<RegCharmPoint> {

    /**
     * Must be non-null, because buildBodyParams dereferences it without a check and would throw
     * NullPointerException.
     */
    private final CharmPoint charmPoint;

    public RegCharmPointBackgroundWork(CharmPoint charmPoint) {
        super(RegCharmPoint.class, null);
        this.charmPoint = charmPoint;
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> paramsMap = new LinkedMultiValueMap<>();

        paramsMap.add("id", CommonDatas.getInstance().getUserId());
        // Getter results are added as returned, with no NullOrEmptyToString wrapping. They are
        // read when the body is built, so later changes to the CharmPoint are sent.
        paramsMap.add("commentIdx", charmPoint.getCommentIdx());
        paramsMap.add("movieIdx", charmPoint.getMovieIdx());
        paramsMap.add("acting", charmPoint.getActing());
        paramsMap.add("story", charmPoint.getStory());
        paramsMap.add("visual", charmPoint.getVisual());
        paramsMap.add("ost", charmPoint.getOst());
        paramsMap.add("effect", charmPoint.getEffect());

        return paramsMap;
    }
}
