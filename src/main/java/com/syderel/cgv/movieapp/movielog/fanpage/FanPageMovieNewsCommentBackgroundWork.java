/*
 * Sends a fan-page comment edit request whose form body is built from one FanPageCommentData, and
 * parses the reply into FanPageCommentDTO. The service path comes from the @HttpUrlPath
 * annotation, and the inherited HttpBackgroundWork calls buildBodyParams to get the fields it
 * posts.
 */
package com.syderel.cgv.movieapp.movielog.fanpage;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.util.StringUtil;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/external.asmx/EditCommentByContent_FAN")
public class FanPageMovieNewsCommentBackgroundWork extends HttpBackgroundWork<FanPageCommentDTO> {

    /**
     * Only the reference is kept, so the values sent are those the object holds when
     * buildBodyParams runs.
     */
    private FanPageCommentData fanPageCommentData;

    public FanPageMovieNewsCommentBackgroundWork(FanPageCommentData fanPageCommentData){
        super(FanPageCommentDTO.class, null);
        this.fanPageCommentData = fanPageCommentData;
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        // LinkedMultiValueMap keeps insertion order, so the fields go out in the order they are
        // added here.
        MultiValueMap<String,String> params = new LinkedMultiValueMap<>();
        // USER_CODE is the one field not passed through NullOrEmptyToString, so the getter's value
        // is added exactly as returned.
        params.add("USER_CODE",fanPageCommentData.getUserCode());
        params.add("ACT", StringUtil.NullOrEmptyToString(fanPageCommentData.getAct(),""));
        params.add("MOVIEIDX",StringUtil.NullOrEmptyToString(fanPageCommentData.getMovieIndex(),""));
        params.add("CONTENTS_IDX",StringUtil.NullOrEmptyToString(fanPageCommentData.getContentsIndex(),""));
        params.add("COMMENT_IDX",StringUtil.NullOrEmptyToString(fanPageCommentData.getCommentIndex(),""));
        params.add("COMMENT_REPLY_IDX",StringUtil.NullOrEmptyToString(fanPageCommentData.getCommentReplyIndex(),""));
        // USER_TYPE falls back to "U" rather than "" when the data carries no user type.
        params.add("USER_TYPE",StringUtil.NullOrEmptyToString(fanPageCommentData.getUserType(),"U"));
        params.add("COMMENT_CONTENTS",StringUtil.NullOrEmptyToString(fanPageCommentData.getContents(),""));
        params.add("FILE_URL",StringUtil.NullOrEmptyToString(fanPageCommentData.getSavedImageUrl(),""));
        return params;
    }

}
