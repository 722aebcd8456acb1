/*
 * Sends a fan-page comment reply edit or report request built from a FanPageCommentData and parses
 * the reply into FanPageRealViewReplyDTO. Unlike the comment edit work, the user is identified by
 * USERID from the CommonDatas singleton, not by a user code, and the field names differ.
 */
package com.syderel.cgv.movieapp.movielog.fanpage;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/external.asmx/EditCommentReplyReport_FAN")
public class FanPageRealViewReplyBackgroundWork extends HttpBackgroundWork<FanPageRealViewReplyDTO> {

    private FanPageCommentData fanPageCommentData;

    public FanPageRealViewReplyBackgroundWork(FanPageCommentData fanPageCommentData){
        super(FanPageRealViewReplyDTO.class, null);
        this.fanPageCommentData = fanPageCommentData;
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String,String> params = new LinkedMultiValueMap<>();
        // Read from the shared CommonDatas instance at build time, not from fanPageCommentData,
        // and added without any fallback.
        params.add("USERID", CommonDatas.getInstance().getUserId());
        params.add("ACT", StringUtil.NullOrEmptyToString(fanPageCommentData.getAct(),""));
        params.add("MOVIEIDX",StringUtil.NullOrEmptyToString(fanPageCommentData.getMovieIndex(),""));
        // Comment and reply indexes fall back to "", so both keys are posted even when the data
        // has no index.
        params.add("COMMENTIDX",StringUtil.NullOrEmptyToString(fanPageCommentData.getCommentIndex(),""));
        params.add("REPLYIDX",StringUtil.NullOrEmptyToString(fanPageCommentData.getCommentReplyIndex(),""));
        params.add("REPLYCONTENTS",StringUtil.NullOrEmptyToString(fanPageCommentData.getContents(),""));
        params.add("FILEURL",StringUtil.NullOrEmptyToString(fanPageCommentData.getSavedImageUrl(),""));
        return params;
    }

}
