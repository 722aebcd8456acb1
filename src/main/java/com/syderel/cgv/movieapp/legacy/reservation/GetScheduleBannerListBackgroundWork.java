/*
 * Posts the user id, ssn and a theater code to GetScheduleBannerList and has HttpBackgroundWork
 * parse the banners into GetScheduleBannerList.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.reservation.GetScheduleBannerList;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/reserve.asmx/GetScheduleBannerList")
public class GetScheduleBannerListBackgroundWork extends HttpBackgroundWork<GetScheduleBannerList> {

    String theaterCd;

    /**
     * The only constructor, so callers must pass params explicitly.
     */
    public GetScheduleBannerListBackgroundWork(String theaterCd, Object params) {
        super(GetScheduleBannerList.class, params);
        this.theaterCd = theaterCd;
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> map = new LinkedMultiValueMap<>();

        map.add("id", CommonDatas.getInstance().getId());
        // The decoded ssn is passed through without an empty-string default, so the sent value is
        // whatever getURLDecodingString returns.
        map.add("ssn", StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()));
        // A null or empty theaterCd is sent as an empty string.
        map.add("theaterCd", StringUtil.NullOrEmptyToString(this.theaterCd, ""));

        return map;
    }

}
