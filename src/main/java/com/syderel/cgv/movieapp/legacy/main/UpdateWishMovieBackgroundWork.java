/*
 * Posts a wish-movie change to UpdateWishMovie. The constructor keeps five caller values, and
 * buildBodyParams sends them with the user id and ssn read from CommonDatas.
 */
package com.syderel.cgv.movieapp.legacy.main;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.main.UpdateWishMovieDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/movieLog.asmx/UpdateWishMovie")
public class UpdateWishMovieBackgroundWork extends HttpBackgroundWork<UpdateWishMovieDTO> {
    public UpdateWishMovieBackgroundWork(String movieIdx, String type, String seq, String title, String contents) {
        super(UpdateWishMovieDTO.class, null);
        this.movieIdx = movieIdx;
        this.type = type;
        this.seq = seq;
        this.title = title;
        this.contents = contents;
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> bodyParams = new LinkedMultiValueMap<>();
        // This reads getId() rather than the getUserId() used by the other requests in this
        // package.
        bodyParams.add("id", CommonDatas.getInstance().getId());
        // The ssn is added without NullOrEmptyToString, unlike the caller-supplied values below.
        bodyParams.add("ssn", CommonDatas.getInstance().getUserSsnIpin());
        bodyParams.add("movieIdx", StringUtil.NullOrEmptyToString(movieIdx, ""));
        bodyParams.add("type", StringUtil.NullOrEmptyToString(type, ""));
        bodyParams.add("seq", StringUtil.NullOrEmptyToString(seq, ""));
        bodyParams.add("title", StringUtil.NullOrEmptyToString(title, ""));
        // The contents field goes out under the key contentText, not contents.
        bodyParams.add("contentText", StringUtil.NullOrEmptyToString(contents, ""));
        return bodyParams;
    }

    /**
     * Set only by the constructor; buildBodyParams wraps each one in NullOrEmptyToString with an
     * empty default.
     */
    private String movieIdx, type, seq, title, contents;
}
