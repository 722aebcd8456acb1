/*
 * Background HTTP task for the endpoint named in its annotation, constructed with
 * GetSmartArgCheckDTO as its result type; its form body carries the stored member id and ssn
 * value.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.GetSmartArgCheckDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/mycgv.asmx/GetSmartAgrCheck")
public class GetSmartAgrCheckBackgroundWork extends HttpBackgroundWork<GetSmartArgCheckDTO> {


    public GetSmartAgrCheckBackgroundWork() {
        super(GetSmartArgCheckDTO.class, null);
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> params  = new LinkedMultiValueMap<String, String>();
        params.add("id", CommonDatas.getInstance().getId());
        // The stored ssn/ipin value is URL-decoded before sending, and a null or empty result
        // becomes "" so the ssn field is still added to the body.
        params.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()), ""));
        return params;
    }
}
