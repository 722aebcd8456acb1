/*
 * Runs the Notice_STEP30 request: call() posts the user's id, ssn and UserLevel, the URL-encoded
 * external_type and the SMS customer code from CommonDatas, using ContentType.XML. It parses the
 * reply as NoticeStep30 and writes it into the PersonalNotice the caller supplied. The caller
 * reads the result from that object after call() returns; the Void result is always null.
 */
package com.syderel.cgv.movieapp.legacy.intro;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.system.PersonalNotice;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.dto.intro.NoticeStep30;
import com.syderel.cgv.movieapp.env.Constants;

import java.util.concurrent.Callable;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class NoticeThirdStepBackgroundWork implements Callable<Void> {

    private UserInfo userInfo;
    private PersonalNotice personalNotice;

    public NoticeThirdStepBackgroundWork(UserInfo userInfo, PersonalNotice personalNotice) {
        this.userInfo = userInfo;
        this.personalNotice = personalNotice;
    }

    @Override
    public Void call() throws Exception {
        HttpTransactionExecutor executor = new HttpTransactionExecutor(HttpTransactionRequest.Method.POST, getUrl(), HttpTransactionRequest.ContentType.XML);
        executor.setExistHttpHeader(true);
        // Execute, cast and convert happen in one expression, so a failed request throws out of
        // call() before personalNotice is touched.
        SystemNoticeModelConverter.convert((NoticeStep30) executor.execute(NoticeStep30.class, getBody()).getResponseData(), personalNotice);

        return null;
    }

    private String getUrl() {
        return new HttpUrlBuilder.Builder("/ws3/mycgv.asmx/Notice_STEP30").build();
    }

    private MultiValueMap<String, String> getBody() {
        // Only logs the encoded external_type; the value that is sent is built again below.
        CJLog.d(getClass().getSimpleName(), "pjcLog / NoticeThirdStepBackgroundWork / external_type : " + StringUtil.NullOrEmptyToString(StringUtil.getURLEncodingString(Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_VALUE), ""));
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        params.add("id", userInfo.getId());
        params.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(userInfo.getSsn()), ""));
        // Passed without conversion, unlike ssn, which is decoded and defaulted to "".
        params.add("UserLevel", userInfo.getUserLevel());
        params.add("external_type", StringUtil.NullOrEmptyToString(StringUtil.getURLEncodingString(Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_VALUE), ""));
        // The only value here not taken from userInfo or Constants; it is read from the
        // CommonDatas singleton when the body is built.
        params.add("SMSCustomerCode", CommonDatas.getInstance().getSMSCustomerCode());

        return params;
    }
}
