/*
 * Sends a change to the user's profile-info agreement flag. The constructor stores the flag, and
 * buildBodyParams, which overrides the HttpBackgroundWork hook, pairs it with the current user's
 * id from CommonDatas to form the request body. The reply is typed as GetUserProfileInfoAgree.
 */
package com.syderel.cgv.movieapp.legacy.movielog;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.movielog.GetUserProfileInfoAgree;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 사용자 프로필 정보 동의 여부 변경
 */
@HttpUrlPath(path = "/ws3/movieLog.asmx/UpdateUserProfileInfoAgree")
public class UpdateUserProfileInfoAgreeBackgroundWork extends HttpBackgroundWork<GetUserProfileInfoAgree> {

    private String agreeYn;

    public UpdateUserProfileInfoAgreeBackgroundWork(String agreeYN) {
        super(GetUserProfileInfoAgree.class, null);

        this.agreeYn = agreeYN;
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        final MultiValueMap<String, String> queries = new LinkedMultiValueMap<>();

        queries.add("id", CommonDatas.getInstance().getId());
        // The flag is URL-encoded before it goes through NullOrEmptyToString, so the body carries
        // the encoded text, with an empty string given as the fallback.
        queries.add("agreeYN", StringUtil.NullOrEmptyToString(StringUtil.getURLEncodingString(agreeYn), ""));

        return queries;
    }
}
