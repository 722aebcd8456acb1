/*
 * Posts the stored user id and an identity value to the GetLocationAgrCheck path given by the
 * annotation, with the reply typed as LocationAgrCheck.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.LocationAgrCheck;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/mycgv.asmx/GetLocationAgrCheck")
public class GetLocationAgrCheckBackgroundWork extends HttpBackgroundWork<LocationAgrCheck> {
    public GetLocationAgrCheckBackgroundWork() {
        super(LocationAgrCheck.class, null);
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        // LinkedMultiValueMap keeps insertion order, so id is added before ssn.
        MultiValueMap<String, String> bodyParams = new LinkedMultiValueMap<>();
        bodyParams.add("id", CommonDatas.getInstance().getId());
        // The stored value is URL-decoded first, then passed to StringUtil.NullOrEmptyToString
        // with "" as the fallback argument.
        bodyParams.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()), ""));
        return bodyParams;
    }
}
