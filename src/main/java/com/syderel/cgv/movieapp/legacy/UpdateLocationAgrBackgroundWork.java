/*
 * Sends the user's location consent flag to the UpdateLocationAgr path named in the annotation,
 * and the HttpBackgroundWork base maps the response to UpdateLocationAgr. The flag is fixed at
 * construction, and buildBodyParams sends it along with the id and ssn from the shared CommonDatas
 * instance.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.UpdateLocationAgr;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/mycgv.asmx/UpdateLocationAgr")
public class UpdateLocationAgrBackgroundWork extends HttpBackgroundWork<UpdateLocationAgr> {
    private String mLocationYn;

    public UpdateLocationAgrBackgroundWork(String locationYn) {
        super(UpdateLocationAgr.class, null);
        mLocationYn = locationYn;
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();

        params.add("id", CommonDatas.getInstance().getId());
        // The ssn is URL-decoded, then passed through NullOrEmptyToString with an empty default,
        // before it is added.
        params.add("ssn", StringUtil.NullOrEmptyToString(
                StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()), ""));
        params.add("location_agr_yn", mLocationYn);

        return params;
    }
}
