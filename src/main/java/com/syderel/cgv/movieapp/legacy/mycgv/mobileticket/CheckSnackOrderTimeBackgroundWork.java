/*
 * Builds the request body for the snack order time check of a single showing, with the reply typed
 * as CheckSnackOrderTimeDTO. The constructor stores the three showing values. buildBodyParams adds
 * them after the current user's id, read from CommonDatas when the body is built, and passes each
 * showing value through NullOrEmptyToString with an empty-string fallback.
 */
package com.syderel.cgv.movieapp.legacy.mycgv.mobileticket;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.CheckSnackOrderTimeDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 나의 주문 가능 여부 조회
 */
@HttpUrlPath(path = "/ws3/payment.asmx/CheckSnackOrderTime")
public class CheckSnackOrderTimeBackgroundWork extends HttpBackgroundWork<CheckSnackOrderTimeDTO> {
    /**
     * 상영 정보
     */
    private String theaterCd;
    private String playYmd;
    private String playStartTime;

    public CheckSnackOrderTimeBackgroundWork(String theaterCd, String playYmd, String playStartTime) {
        super(CheckSnackOrderTimeDTO.class, null);

        this.theaterCd = theaterCd;
        this.playYmd = playYmd;
        this.playStartTime = playStartTime;
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        final MultiValueMap<String, String> params = new LinkedMultiValueMap<>();

        params.add("id", CommonDatas.getInstance().getUserId());
        params.add("theaterCd", StringUtil.NullOrEmptyToString(theaterCd, ""));
        params.add("playYmd", StringUtil.NullOrEmptyToString(playYmd, ""));
        // The field playStartTime is sent under the key playStartHm, so the key string, not the
        // field name, is what appears in the body.
        params.add("playStartHm", StringUtil.NullOrEmptyToString(playStartTime, ""));

        return params;
    }
}
