/*
 * Modifies an existing egg point by posting the same fields as the register call plus CommentIdx,
 * and parses the reply as FanPageRealShowResponseDTO. Identity values come from the CommonDatas
 * singleton, and everything else comes from the FanPageCommentData passed in.
 */
package com.syderel.cgv.movieapp.movielog.fanpage;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/external.asmx/ModifyEggPoint_FAN")
public class FanPageUpdateEggPointBackgroundWork extends HttpBackgroundWork<FanPageRealShowResponseDTO> {

    private FanPageCommentData fanPageCommentData;

    public FanPageUpdateEggPointBackgroundWork(FanPageCommentData fanPageCommentData) {
        super(FanPageRealShowResponseDTO.class, null);
        this.fanPageCommentData = fanPageCommentData;
    }

    @Override
    protected MultiValueMap<String,String> buildBodyParams() {
        MultiValueMap<String,String> params = new LinkedMultiValueMap<>();
        params.add("id", CommonDatas.getInstance().getUserId());
        // Decoded from its URL-encoded stored form first, then defaulted to "".
        params.add("ssn", StringUtil.NullOrEmptyToString( StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()),""));
        params.add("MovieIdx",StringUtil.NullOrEmptyToString(fanPageCommentData.getMovieIndex(),""));
        params.add("Point",StringUtil.NullOrEmptyToString(fanPageCommentData.getEggPoint(),""));
        params.add("ContentText",StringUtil.NullOrEmptyToString(fanPageCommentData.getContents(),""));
        // The one field this request adds over the register call; it falls back to "" when the
        // data carries no comment index.
        params.add("CommentIdx",StringUtil.NullOrEmptyToString(fanPageCommentData.getCommentIndex(),""));
        params.add("IsShowView", fanPageCommentData.isShowView()?"Y":"N");
        params.add("fileUrl",StringUtil.NullOrEmptyToString(fanPageCommentData.getSavedImageUrl(),""));
        return params;
    }

}
