/*
 * Sends a like update for a comment to the UpdateCommentGood endpoint. The constructor stores the
 * movie, comment and update-type values, and buildBodyParams posts them with the current user id
 * read from CommonDatas when the body is built.
 */
package com.syderel.cgv.movieapp.legacy.main;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.main.UpdateCommentGoodDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/movieLog.asmx/UpdateCommentGood")
public class UpdateCommentGoodBackgroundWork extends HttpBackgroundWork<UpdateCommentGoodDTO> {
    public UpdateCommentGoodBackgroundWork(String movieIdx, String commentIdx, String updateType) {
        super(UpdateCommentGoodDTO.class, null);
        mMovieIdx = movieIdx;
        mCommentIdx = commentIdx;
        mType = updateType;
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> paramsMap = new LinkedMultiValueMap<>();
        // The id is added as returned, while the three stored values go through
        // NullOrEmptyToString with an empty default.
        paramsMap.add("id", CommonDatas.getInstance().getUserId());
        paramsMap.add("MovieIdx", StringUtil.NullOrEmptyToString(mMovieIdx, ""));
        paramsMap.add("CommentIdx", StringUtil.NullOrEmptyToString(mCommentIdx, ""));
        paramsMap.add("UpdateType", StringUtil.NullOrEmptyToString(mType, ""));
        return paramsMap;
    }

    /**
     * Set only by the constructor and read only by buildBodyParams.
     */
    private String mMovieIdx;
    private String mCommentIdx;
    private String mType;
}
