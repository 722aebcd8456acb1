/*
 * Requests navigation info from the GetNaviInfoV2 endpoint through the HttpBackgroundWork base,
 * which parses the reply into GetNaviInfoV2. The body carries only the session's id and ssn, both
 * read from CommonDatas when buildBodyParams runs.
 */
package com.syderel.cgv.movieapp.legacy.navigation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.navigation.GetNaviInfoV2;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/mycgv.asmx/GetNaviInfoV2")
public class GetNaviInfoV2BackgroundWork extends HttpBackgroundWork<GetNaviInfoV2> {

        public GetNaviInfoV2BackgroundWork(){
            super(GetNaviInfoV2.class, null);
        }

        @Override
        protected MultiValueMap<String, String> buildBodyParams() {

            MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();

            params.add("id", CommonDatas.getInstance().getId());
            // The ssn is URL-decoded first, and a null or empty result is sent as "".
            params.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()), ""));
            return params;
        }
}
