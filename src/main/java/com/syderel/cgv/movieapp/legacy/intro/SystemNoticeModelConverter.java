/*
 * Copies the parsed Notice_STEP10, STEP20 and STEP30 replies into domain objects and into the
 * app-wide CommonDatas singleton. Each overload writes into a target the caller owns, or, in the
 * one-argument STEP10 form, only into CommonDatas, so none of them returns a value. Several
 * overloads also change global state as a side effect: the update-notice conversion turns
 * analytics on or off and sets the toolbar, title and key values, and the banner conversion stores
 * the join URL. Enum-typed fields are found by a linear scan, and the target's type is left
 * unchanged when no code matches.
 */
package com.syderel.cgv.movieapp.legacy.intro;

import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.system.AdvertisingBanner;
import com.syderel.cgv.movieapp.domain.system.EndAdvertiseData;
import com.syderel.cgv.movieapp.domain.system.EventNotice;
import com.syderel.cgv.movieapp.domain.system.EventNoticeType;
import com.syderel.cgv.movieapp.domain.system.PersonalNotice;
import com.syderel.cgv.movieapp.domain.system.PersonalNoticeType;
import com.syderel.cgv.movieapp.domain.system.SplashImage;
import com.syderel.cgv.movieapp.domain.system.SystemUpdateNotice;
import com.syderel.cgv.movieapp.domain.system.UpdateType;
import com.syderel.cgv.movieapp.dto.intro.NoticeStep10;
import com.syderel.cgv.movieapp.dto.intro.NoticeStep20;
import com.syderel.cgv.movieapp.dto.intro.NoticeStep30;

public class SystemNoticeModelConverter {

    /**
     * Fills the update notice and, as side effects, writes the analytics switch, the toolbar
     * animation flags and the home titles to CommonDatas.
     */
    public static void convert(NoticeStep10 step, SystemUpdateNotice updateNotice) {
        updateNotice.setUrl(step.getUrl());
        updateNotice.setNoticeMessage(step.getMessage());

        // Takes the first UpdateType whose getType() equals the reply's type. With no match,
        // including a null reply type, setType is never called and the notice keeps its previous
        // type.
        UpdateType[] enumArr = UpdateType.values();
        for (UpdateType type : enumArr) {
            if (type.getType().equals(step.getType())) {
                updateNotice.setType(type);
                break;
            }
        }

        boolean googleAnalyticsYn;
        // Analytics stay on unless the reply says exactly "N": null gives true, "Y" gives true,
        // "N" gives false, and lower-case "n" gives true because equals is case-sensitive.
        if (step.getGoogleAnalyticsYn() == null) googleAnalyticsYn = true;
        else googleAnalyticsYn = !step.getGoogleAnalyticsYn().equals("N");

        // The same flag goes to CommonDatas and to both analytics utilities, so all three agree.
        CommonDatas.getInstance().setExecuteGAService(googleAnalyticsYn);
        AnalyticsUtil.setActiveGoogleService(googleAnalyticsYn);
        GA4Util.setActiveGoogleService(googleAnalyticsYn);

        // Both flags default to false and are parsed only from non-empty values, so a missing
        // field leaves them false.
        boolean bMainView = false;
        boolean bSubView = false;

        if (!StringUtil.isNullOrEmpty(step.getNavibarMainGIFYn())) {
            bMainView = StringUtil.getBooleanFromAgreementValue(step.getNavibarMainGIFYn());
        }

        if (!StringUtil.isNullOrEmpty(step.getNavibarSubMainGIFYn())) {
            bSubView = StringUtil.getBooleanFromAgreementValue(step.getNavibarSubMainGIFYn());
        }

        CommonDatas.getInstance().setVisibleMainToolbarAnimation(bMainView);
        CommonDatas.getInstance().setVisibleSubToolbarAnimation(bSubView);
        // These three values are copied even when null or empty, overwriting what CommonDatas
        // held.
        CommonDatas.getInstance().setToolbarAnimation(step.getNavibarGIFImg());
        CommonDatas.getInstance().setHomeMainTitle(step.getHomeMainTitle());
        CommonDatas.getInstance().setHomeSubTitle(step.getHomeSubTitle());

        // Unlike the fields above, the key is replaced only by a non-empty code; otherwise the
        // stored key is kept.
        if(!StringUtil.isNullOrEmpty(step.getkCode())) CommonDatas.getInstance().setKey(step.getkCode());

    }

    /**
     * Copies the three bridge image URLs and their scheduling fields onto the splash image as
     * given, with no null checks.
     */
    public static void convert(NoticeStep10 step, SplashImage splashImage) {
        splashImage.setBridgeImage1(step.getBridgeImageUrl1());
        splashImage.setBridgeImage2(step.getBridgeImageUrl2());
        splashImage.setBridgeImage3(step.getBridgeImageUrl3());
        splashImage.setRegDate(step.getBridgeImageRegDate());
        splashImage.setChangeDay(step.getBridgeImageChangeDay());
        splashImage.setChangeTime(step.getBridgeImageChangeTime());

        // Animation is on when bridgeType is null, empty or exactly "Y"; "N" or "y" turns it off.
        splashImage.setOnAnimation(
                StringUtil.isNullOrEmpty(step.getBridgeType()) || step.getBridgeType().equals("Y")
                        ? true : false);
    }

    /**
     * Writes STEP10 service flags and URLs directly into CommonDatas; there is no target object.
     */
    public static void convert(NoticeStep10 step) {
        CommonDatas.getInstance().setIsNeedRootingCheck(StringUtil.getBooleanFromString(step.getkHackingCheckYn()));
        CommonDatas.getInstance().setCGVGiftCardServiceStarted(StringUtil.getBooleanFromString(step.getPreGiftCardYn()));
        CommonDatas.getInstance().setAppAccessPermissionImageUrl(StringUtil.NullOrEmptyToString(step.getAppAccessPermissionImageUrl(), ""));
        CommonDatas.getInstance().setFastOrderControlFlag(step.getFastOrderControlFlag());

        CJLog.d("SystemNoticeModelConverter","pjcLog / SystemNoticeModelConverter / convert / getMobileTicketDomain : "+step.getMobileTicketDomain());
        // A null or empty domain leaves the stored domain unchanged, while the logo and seat-age
        // URLs below are reset to "" when absent.
        if(step.getMobileTicketDomain() != null && !"".equals(step.getMobileTicketDomain())){
            CommonDatas.getInstance().setMobileTicketDomain("");
            CommonDatas.getInstance().setMobileTicketDomain(step.getMobileTicketDomain());
            CJLog.d("SystemNoticeModelConverter","pjcLog / SystemNoticeModelConverter / convert / setMobileTiketDomainName");
        }

        // Example: a reply with logo "a.png" stores "a.png"; a later reply with no logo stores ""
        // rather than keeping "a.png".
        if(step.getMobileMainLogo() != null && !"".equals(step.getMobileMainLogo())){
            CommonDatas.getInstance().setMobileMainLogo("");
            CommonDatas.getInstance().setMobileMainLogo(step.getMobileMainLogo());
            CJLog.d("SystemNoticeModelConverter","pjcLog / SystemNoticeModelConverter / convert / setMobileMainLogo");
        } else CommonDatas.getInstance().setMobileMainLogo("");

        // The six seat-age popup URLs follow the same pattern: the value when non-empty, otherwise
        // "".
        if(step.getSeatAgePopupUrl12() != null && !"".equals(step.getSeatAgePopupUrl12())){
            CommonDatas.getInstance().setSeatAgePopupUrl12("");
            CommonDatas.getInstance().setSeatAgePopupUrl12(step.getSeatAgePopupUrl12());
            CJLog.d("SystemNoticeModelConverter","pjcLog / SystemNoticeModelConverter / convert / setSeatAgePopupUrl12");
        }else CommonDatas.getInstance().setSeatAgePopupUrl12("");

        if(step.getSeatAgePopupUrl12Atl() != null && !"".equals(step.getSeatAgePopupUrl12Atl())){
            CommonDatas.getInstance().setSeatAgePopupUrl12Atl("");
            CommonDatas.getInstance().setSeatAgePopupUrl12Atl(step.getSeatAgePopupUrl12Atl());
            CJLog.d("SystemNoticeModelConverter","pjcLog / SystemNoticeModelConverter / convert / setSeatAgePopupUrl12Atl");
        }else CommonDatas.getInstance().setSeatAgePopupUrl12Atl("");

        if(step.getSeatAgePopupUrl15() != null && !"".equals(step.getSeatAgePopupUrl15())){
            CommonDatas.getInstance().setSeatAgePopupUrl15("");
            CommonDatas.getInstance().setSeatAgePopupUrl15(step.getSeatAgePopupUrl15());
            CJLog.d("SystemNoticeModelConverter","pjcLog / SystemNoticeModelConverter / convert / setSeatAgePopupUrl15");
        }else CommonDatas.getInstance().setSeatAgePopupUrl15("");

        if(step.getSeatAgePopupUrl15Atl() != null && !"".equals(step.getSeatAgePopupUrl15Atl())){
            CommonDatas.getInstance().setSeatAgePopupUrl15Atl("");
            CommonDatas.getInstance().setSeatAgePopupUrl15Atl(step.getSeatAgePopupUrl15Atl());
            CJLog.d("SystemNoticeModelConverter","pjcLog / SystemNoticeModelConverter / convert / setSeatAgePopupUrl15Atl");
        }else CommonDatas.getInstance().setSeatAgePopupUrl15Atl("");

        if(step.getSeatAgePopupUrl19() != null && !"".equals(step.getSeatAgePopupUrl19())){
            CommonDatas.getInstance().setSeatAgePopupUrl19("");
            CommonDatas.getInstance().setSeatAgePopupUrl19(step.getSeatAgePopupUrl19());
            CJLog.d("SystemNoticeModelConverter","pjcLog / SystemNoticeModelConverter / convert / setSeatAgePopupUrl19");
        }else CommonDatas.getInstance().setSeatAgePopupUrl19("");

        if(step.getSeatAgePopupUrl19Atl() != null && !"".equals(step.getSeatAgePopupUrl19Atl())){
            CommonDatas.getInstance().setSeatAgePopupUrl19Atl("");
            CommonDatas.getInstance().setSeatAgePopupUrl19Atl(step.getSeatAgePopupUrl19Atl());
            CJLog.d("SystemNoticeModelConverter","pjcLog / SystemNoticeModelConverter / convert / setSeatAgePopupUrl19Atl");
        }else CommonDatas.getInstance().setSeatAgePopupUrl19Atl("");
    }

    /**
     * Fills the event notice in place. The type lookup works as in the update-notice overload, so
     * an unknown code leaves the type as it was.
     */
    public static void convert(NoticeStep20 step, EventNotice eventNotice) {
        eventNotice.setUrl(step.getUrl());
        eventNotice.setReserveYN(step.getReserveYN());
        eventNotice.setStoreYN(step.getStoreYN());
        eventNotice.setReserveCnt(step.getReserveCnt());
        eventNotice.setSeatCnt(step.getSeatCnt());

        EventNoticeType[] enumArr = EventNoticeType.values();
        for (EventNoticeType type : enumArr) {
            if (type.getType().equals(step.getType())) {
                eventNotice.setType(type);
                break;
            }
        }
    }

    /**
     * The movie-list banner is taken from the reply's movie-schedule field. setCJOneJoinUrl is a
     * global side effect, so each conversion overwrites the stored join URL, even with null.
     */
    public static void convert(NoticeStep20 step, AdvertisingBanner advertisingBanner) {
        advertisingBanner.setMobileTicketBannerUrl(step.getMobileTicketBannerUrl());
        advertisingBanner.setMobileTicketDetailBannerUrl(step.getMobileTicketDetailBannerUrl());
        advertisingBanner.setGnbBannerUrl(step.getGnbBannerUrl());
        advertisingBanner.setMyCGVBannerUrl(step.getMyCGVBannerUrl());
        advertisingBanner.setPlayScheduleBannerUrl(step.getPlayScheduleBannerUrl());
        advertisingBanner.setMovieListBannerUrl(step.getMovieScheduleBannerUrl());

        CommonDatas.getInstance().setCJOneJoinUrl(step.getCjoneUrl());
    }

    /**
     * A plain field-by-field copy with no null handling.
     */
    public static void convertEndAdData(NoticeStep20 step, EndAdvertiseData endAdvertiseData) {
        endAdvertiseData.setAdTitle(step.getAdTitle());
        endAdvertiseData.setAdImageUrl(step.getAdImageUrl());
        endAdvertiseData.setAdBgImageUrl(step.getAdBgImageUrl());
        endAdvertiseData.setAdBgColor(step.getAdBgColor());
        endAdvertiseData.setAdType(step.getAdType());
        endAdvertiseData.setAdLinkUrl(step.getAdLinkUrl());
        endAdvertiseData.setAdCntUrl(step.getAdCntUrl());
    }

    /**
     * The reply's event URL and content text map to url and contentMessage. The type lookup works
     * as in the other overloads and keeps the previous type when nothing matches.
     */
    public static void convert(NoticeStep30 step, PersonalNotice personalNotice) {
        personalNotice.setUrl(step.getEventUrl());
        personalNotice.setContentMessage(step.getContentText());

        PersonalNoticeType[] enumArr = PersonalNoticeType.values();
        for (PersonalNoticeType type : enumArr) {
            if (type.getType().equals(step.getType())) {
                personalNotice.setType(type);
                break;
            }
        }
    }

}
