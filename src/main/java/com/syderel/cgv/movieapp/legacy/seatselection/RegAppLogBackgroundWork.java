/*
 * Sends an app log entry, made of a code and a detail text, to the RegAppLog path, with the
 * response read as RegAppLogDTO. No user id or ssn is included.
 */
package com.syderel.cgv.movieapp.legacy.seatselection;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.reservation.RegAppLogDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/payment.asmx/RegAppLog")
public class RegAppLogBackgroundWork extends HttpBackgroundWork<RegAppLogDTO> {
    private String appLogCd;
    private String appLogDetail;

    public RegAppLogBackgroundWork(String appLogCd, String appLogDetail) {
        super(RegAppLogDTO.class);
        this.appLogCd = appLogCd;
        this.appLogDetail = appLogDetail;
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
        params.add("appLogCd", StringUtil.NullOrEmptyToString(appLogCd, ""));
        // The fallback call runs first, so the URL-encoding helper receives its result rather than
        // the raw field. The detail is encoded before it goes into the map, while the code is
        // added without encoding.
        params.add("appLogDetail", StringUtil.getURLEncodingString(StringUtil.NullOrEmptyToString(appLogDetail, "")));

        return params;
    }
}
