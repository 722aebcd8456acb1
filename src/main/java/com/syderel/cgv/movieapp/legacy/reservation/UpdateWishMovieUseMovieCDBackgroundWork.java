/*
 * Builds the request that updates a wish-list entry for a movie code, with the response read as
 * UpdateWishMovieUseMovieCDDTO. The body carries the user id and the decoded ssn from CommonDatas,
 * the movie code, the type, and optionally a title.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import android.text.TextUtils;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.reservation.UpdateWishMovieUseMovieCDDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/movieLog.asmx/UpdateWishMovieUseMovieCD")
public class UpdateWishMovieUseMovieCDBackgroundWork extends HttpBackgroundWork<UpdateWishMovieUseMovieCDDTO> {
    private String movieCD;
    /**
     * The field keeps the capitalized name Type, which matches the key it is sent under.
     */
    private String Type;
    private String title;

    /**
     * Passes a null tag to the four-argument constructor.
     */
    public UpdateWishMovieUseMovieCDBackgroundWork(String movieCD, String type, String title) {
        this(movieCD, type, title, null);
    }

    public UpdateWishMovieUseMovieCDBackgroundWork(String movieCD, String type, String title, Object tag) {
        super(UpdateWishMovieUseMovieCDDTO.class, tag);
        this.movieCD = movieCD;
        this.Type = type;
        this.title = title;
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
        params.add("id", CommonDatas.getInstance().getId());
        params.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()), ""));
        params.add("movieCD", StringUtil.NullOrEmptyToString(movieCD, ""));
        params.add("Type", StringUtil.NullOrEmptyToString(Type, ""));
        // TextUtils.isEmpty is true for null or a zero-length string. In that case the title key
        // is left out of the body entirely rather than sent empty, so the fallback call inside
        // only ever sees a non-empty title.
        if (!TextUtils.isEmpty(title)) {
            params.add("title", StringUtil.NullOrEmptyToString(title, ""));
        }

        return params;
    }
}
