/*
 * Registers an egg point for a movie on the fan page. It posts the user id and a decoded identity
 * value from CommonDatas, together with the rating, text, visibility flag and image URL from
 * FanPageCommentData. The reply is parsed as FanPageRealShowResponseDTO.
 */
package com.syderel.cgv.movieapp.movielog.fanpage;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/external.asmx/SetEggPoint_FAN")
public class FanPageRegEggPointBackgroundWork extends HttpBackgroundWork<FanPageRealShowResponseDTO> {

    private FanPageCommentData fanPageCommentData;

    public FanPageRegEggPointBackgroundWork(FanPageCommentData fanPageCommentData){
        super(FanPageRealShowResponseDTO.class, null);
        this.fanPageCommentData = fanPageCommentData;
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String,String> params = new LinkedMultiValueMap<>();
        params.add("id", CommonDatas.getInstance().getUserId());
        // The stored value is URL-decoded before the "" fallback is applied, so the decoded form
        // is what gets posted.
        params.add("ssn", StringUtil.NullOrEmptyToString( StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()),""));
        params.add("MovieIdx",StringUtil.NullOrEmptyToString(fanPageCommentData.getMovieIndex(),""));
        params.add("Point",StringUtil.NullOrEmptyToString(fanPageCommentData.getEggPoint(),""));
        params.add("ContentText",StringUtil.NullOrEmptyToString(fanPageCommentData.getContents(),""));
        // The boolean is always sent as "Y" or "N", never as an empty value.
        params.add("IsShowView", fanPageCommentData.isShowView()?"Y":"N");
        params.add("fileUrl",StringUtil.NullOrEmptyToString(fanPageCommentData.getSavedImageUrl(),""));
        return params;
    }

}
