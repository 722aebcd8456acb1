/*
 * Runs the Notice_STEP20 request itself: call() posts the user's id, ssn and external_type with
 * ContentType.XML, parses the reply as NoticeStep20 and writes it into objects the caller passed
 * in. The EventNotice and the optional EndAdvertiseData are filled in place, so the caller reads
 * the results from them once call() returns; the Void result is always null. Banner URLs are
 * staged in a private AdvertisingBanner and then copied into the CommonDatas singleton. The banner
 * conversion also stores the join URL there.
 */
package com.syderel.cgv.movieapp.legacy.intro;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.system.AdvertisingBanner;
import com.syderel.cgv.movieapp.domain.system.EndAdvertiseData;
import com.syderel.cgv.movieapp.domain.system.EventNotice;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.dto.intro.NoticeStep20;
import com.syderel.cgv.movieapp.env.Constants;

import java.util.concurrent.Callable;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class NoticeSecondStepBackgroundWork implements Callable<Void> {

    private UserInfo userInfo;
    private EventNotice eventNotice;
    private AdvertisingBanner advertisingBanner;
    private EndAdvertiseData endAdvertiseData;

    /**
     * With this constructor endAdvertiseData stays null, so the end-ad conversion in call() is
     * skipped.
     */
    public NoticeSecondStepBackgroundWork(UserInfo userInfo, EventNotice eventNotice) {
        this(userInfo, eventNotice, null);
    }

    public NoticeSecondStepBackgroundWork(UserInfo userInfo, EventNotice eventNotice, EndAdvertiseData endAdvertiseData) {
        this.userInfo = userInfo;
        this.eventNotice = eventNotice;
        // Created here and never handed out; it only holds banner URLs until setBannerData copies
        // them.
        this.advertisingBanner = new AdvertisingBanner();
        this.endAdvertiseData = endAdvertiseData;
    }

    @Override
    public Void call() throws Exception {
        HttpTransactionExecutor executor = new HttpTransactionExecutor(HttpTransactionRequest.Method.POST, getUrl(), HttpTransactionRequest.ContentType.XML);
        executor.setExistHttpHeader(true);
        // If execute throws, nothing below runs, and neither the target objects nor CommonDatas
        // are changed.
        HttpResponseData data = executor.execute(NoticeStep20.class, getBody());
        SystemNoticeModelConverter.convert((NoticeStep20) data.getResponseData(), eventNotice);
        SystemNoticeModelConverter.convert((NoticeStep20) data.getResponseData(), advertisingBanner);
        // Only the three-argument constructor can make this non-null.
        if (endAdvertiseData != null)
            SystemNoticeModelConverter.convertEndAdData((NoticeStep20) data.getResponseData(), endAdvertiseData);

        // Must run after the banner conversion above; otherwise it would copy the empty URLs of a
        // freshly built AdvertisingBanner.
        setBannerData();

        return null;
    }

    private String getUrl() {
        return new HttpUrlBuilder.Builder("/ws3/mycgv.asmx/Notice_STEP20").build();
    }

    private MultiValueMap<String, String> getBody() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / NoticeSecondStepBackgroundWork / external_type : " + StringUtil.getURLEncodingString(Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_VALUE));
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        params.add("id", userInfo.getId());
        // Decoded ssn, with "" in place of a null or empty result, as in Notice_STEP30.
        params.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(userInfo.getSsn()), ""));
        params.add("external_type", StringUtil.getURLEncodingString(Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_VALUE));
        return params;
    }

    /**
     * Copies five banner URLs into CommonDatas; the mobile-ticket detail banner URL stays only in
     * the private banner.
     */
    private void setBannerData() {
        CommonDatas.getInstance().setBannerMobileTicketURL(advertisingBanner.getMobileTicketBannerUrl());
        CommonDatas.getInstance().setBannerGnbURL(advertisingBanner.getGnbBannerUrl());
        CommonDatas.getInstance().setBannerMyCGVURL(advertisingBanner.getMyCGVBannerUrl());
        CommonDatas.getInstance().setBannerScheduleURL(advertisingBanner.getPlayScheduleBannerUrl());
        CommonDatas.getInstance().setBannerMovieListURL(advertisingBanner.getMovieListBannerUrl());
    }
}
