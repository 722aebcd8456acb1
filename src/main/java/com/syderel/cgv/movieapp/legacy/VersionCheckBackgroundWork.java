/*
 * Posts the current id and ssn to the GetAppVersionCheck path and has the HttpBackgroundWork base
 * map the reply onto VersionCheck. Both values are read from the CommonDatas singleton when the
 * body is built, so the work takes no input of its own.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.VersionCheck;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/mycgv.asmx/GetAppVersionCheck")
public class VersionCheckBackgroundWork extends HttpBackgroundWork<VersionCheck> {

    public VersionCheckBackgroundWork() {
        super(VersionCheck.class, null);
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        params.add("id", CommonDatas.getInstance().getId());
        // Same ssn handling as UpdateSmartAgrBackgroundWork: decode first, then fall back to "".
        params.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()), ""));
        return params;
    }

}
