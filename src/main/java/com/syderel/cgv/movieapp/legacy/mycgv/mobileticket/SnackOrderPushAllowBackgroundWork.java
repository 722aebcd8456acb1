/*
 * Sends the user's allow choice for a snack-order right to the SnackOrderRightAllow path and
 * parses the reply into SnackOrderPushAllowDTO. The public constructor stores a type and an allow
 * flag, and buildBodyParams sends them along with the user id from CommonDatas.
 */
package com.syderel.cgv.movieapp.legacy.mycgv.mobileticket;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.SnackOrderPushAllowDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/payment.asmx/SnackOrderRightAllow")
public class SnackOrderPushAllowBackgroundWork extends HttpBackgroundWork<SnackOrderPushAllowDTO> {

    String type;
    String allowYn;

    public SnackOrderPushAllowBackgroundWork(String type, String allowYn) {
        this(type, allowYn, null);
    }

    /**
     * Private, so callers cannot supply a tag; the public constructor always passes null.
     */
    private SnackOrderPushAllowBackgroundWork(String type, String allowYn, Object tag){
        super(SnackOrderPushAllowDTO.class, tag);

        this.type = type;
        this.allowYn = allowYn;
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        // Unlike the other requests here, the id goes under UserId and no ssn value is sent.
        params.add("UserId", CommonDatas.getInstance().getId());
        params.add("RightType", StringUtil.NullOrEmptyToString(type, ""));
        params.add("RightAllowYn", StringUtil.NullOrEmptyToString(allowYn, ""));

        return params;
    }

}
