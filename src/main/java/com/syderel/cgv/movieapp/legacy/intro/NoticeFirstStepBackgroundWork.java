/*
 * Builds the body for the Notice_STEP10 request, whose reply is mapped onto NoticeStep10. The body
 * carries no user id or ssn, only a device hash and the external_type constant.
 */
package com.syderel.cgv.movieapp.legacy.intro;

import android.os.Build;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.util.BCrypt;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.dto.intro.NoticeStep10;
import com.syderel.cgv.movieapp.env.Constants;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/mycgv.asmx/Notice_STEP10")
public class NoticeFirstStepBackgroundWork extends HttpBackgroundWork<NoticeStep10> {

    public NoticeFirstStepBackgroundWork() {
        super(NoticeStep10.class, null);
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        // A BCrypt hash of Build.MODEL, CommonUtil.getIdentifierID() and the fixed string "5.0.6",
        // joined with no separator. gensalt() makes a new salt on each call, so the sent value
        // changes on every request from the same device.
        params.add("hashpw", BCrypt.hashpw(Build.MODEL + CommonUtil.getIdentifierID() + "5.0.6", BCrypt.gensalt()));
        // Sent as is here, whereas Notice_STEP20 and Notice_STEP30 URL-encode the same constant.
        params.add("external_type", Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_VALUE);
        return params;
    }

}
