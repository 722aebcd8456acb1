/*
 * Sends the smart_agr_yn value given at construction as form parameters to the UpdateSmartAgr path
 * named by the annotation, together with the signed-in id and ssn read from the CommonDatas
 * singleton when the body is built. The HttpBackgroundWork base is given GetSmartArgCheckDTO as
 * the type to map the reply onto.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.GetSmartArgCheckDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/mycgv.asmx/UpdateSmartAgr")
public class UpdateSmartAgrBackgroundWork extends HttpBackgroundWork<GetSmartArgCheckDTO> {

    String smart_agr_yn;

    public UpdateSmartAgrBackgroundWork(String smart_agr_yn) {
        super(GetSmartArgCheckDTO.class, null);
        this.smart_agr_yn = smart_agr_yn;
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        params.add("id", CommonDatas.getInstance().getId());
        // ssn is URL-decoded first, and NullOrEmptyToString puts "" in its place, so the key is
        // sent even when no value is stored.
        params.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()), ""));
        params.add("smart_agr_yn", StringUtil.NullOrEmptyToString(smart_agr_yn, ""));
        return params;
    }

}
