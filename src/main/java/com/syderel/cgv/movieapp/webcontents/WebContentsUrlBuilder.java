/*
 * Builds the gateway URL that opens a web page inside the app, carrying device, login and
 * page-specific data as query parameters. The setter methods fill defaultUrl, defaultParameter and
 * the type fields, and a later call overwrites what an earlier one stored. build() then reads the
 * fields once: it starts from the gateway base, adds device info, the user block from
 * getUserParams, the target page as one encoded url value, the call type with its push or event
 * extras, and finally defaultParameter unchanged. Each parameter comes from getEncodingParam
 * (URL-encoded) or getEncryptParam (AES-encrypted, then URL-encoded). Each of these pieces starts
 * with its own connector, so the pieces can simply be concatenated.
 */
package com.syderel.cgv.movieapp.webcontents;

import android.os.Build;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.CGVApplication;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.util.AES;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.mycgv.MyCGVMenu;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Orders;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Promotion;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.system.EventNotice;
import com.syderel.cgv.movieapp.env.Constants;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;
import com.veltania.pushlib.PushInfo;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Holds mutable state, and its setters return this so calls chain, e.g. new
 * WebContentsUrlBuilder().setMovieIndex(idx).setUrlType("APP").build().
 */
public class WebContentsUrlBuilder {
    /**
     * Target page path or URL; build() sends all of it, including its own query, as the single url
     * parameter.
     */
    private String defaultUrl = "";
    /**
     * Page-specific query fragment already in "&name=value" form; build() appends it unchanged at
     * the very end when it is non-empty.
     */
    private String defaultParameter = "";
    /**
     * Sent as toWebEventUrl only when urlType is WIDGET, APP or BEACON.
     */
    private String eventUrl = "";
    /**
     * Compared case-sensitively in build(); it must not be null, because build() calls equals on
     * it.
     */
    private String urlType = ""; // 푸시, 위젯, 앱, 비콘

    /**
     * Read only when urlType is PUSH; if it stays null, a PUSH build adds neither push fields nor
     * toWebEventUrl.
     */
    private PushInfo pushInfo = null;


    public WebContentsUrlBuilder() {

    }

    public WebContentsUrlBuilder(String defaultUrl) {
        if (BuildConfig.DEBUG_MODE) CJLog.d(this.getClass().getSimpleName(), "pjcLog / WebContentsUrlBuilder / defaultUrl : " + defaultUrl);
        this.defaultUrl = defaultUrl;
    }

    /**
     * defaultParameter must already start with "&", because build() appends it without adding a
     * connector.
     */
    public WebContentsUrlBuilder(String defaultUrl, String defaultParameter) {
        this.defaultUrl = defaultUrl;
        this.defaultParameter = defaultParameter;
    }

    /**
     * movieIndex is concatenated without encoding, so it should hold no '&' or '=' of its own.
     */
    public WebContentsUrlBuilder setMovieIndex(String movieIndex) {
        defaultUrl = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + movieIndex;
        return this;
    }

    /**
     * Same page with a tab selector, e.g. movieIndex "123" and tab 2 give ...?MovieIdx=123&iTab=2.
     */
    public WebContentsUrlBuilder setMovieIndex(String movieIndex, int iTabIndex) {
        defaultUrl = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + movieIndex + "&iTab=" + iTabIndex;
        return this;
    }

    /**
     * Keys the page by CgvCode instead of MovieIdx.
     */
    public WebContentsUrlBuilder setMovieCode(String movieCode) {
        defaultUrl = UrlHelper.BEFORE_MOVIE_CHART_DETAIL_WEB + "?CgvCode=" + movieCode;
        return this;
    }

    public WebContentsUrlBuilder setMovieTrailer(String movieIdx) {
        defaultUrl = UrlHelper.MOVIE_LOG_TRAILER + "?MovieIdx=" + movieIdx;
        return this;
    }

    public WebContentsUrlBuilder setMovieStillcut(String movieIdx) {
        defaultUrl = UrlHelper.MOVIE_LOG_STILLCUT + "?MovieIdx=" + movieIdx;
        return this;
    }

    public WebContentsUrlBuilder setTheaterCode(String theaterCode) {
        defaultUrl = UrlHelper.PATH_RESERVATION_THEATERINFO + "?TheaterCode=" + theaterCode;
        return this;
    }

    /**
     * The query order differs from the argument order: beforeHonneGateYn goes to src ahead of fst
     * and fet. The path is a relative literal, not a UrlHelper constant.
     */
    public WebContentsUrlBuilder setCompareCode(String movieCode, String theaterCode, String playDate, String fstCellNo, String laseCellNo, String beforeHonneGateYn) {
        defaultUrl = "/WebApp/Reservation/QuickResult.aspx?mgc=" + movieCode + "&tc=" + theaterCode + "&ymd=" + playDate + "&src=" + beforeHonneGateYn + "&fst=" + fstCellNo + "&fet=" + laseCellNo;
        return this;
    }

    /**
     * Maps the flag to "Y" or "N" in locationDevice; the guide variant below targets the same page
     * but sends locationYN.
     */
    public WebContentsUrlBuilder setWeatherRecommendAgreementLocation(boolean hasCommonAgreement) {
        String locationAgreement = "";
        if(hasCommonAgreement) {
            locationAgreement = "Y";
        } else {
            locationAgreement = "N";
        }
        defaultUrl = UrlHelper.WEATHER_RECOMMEND_AGREEMENT_LOCATION + "?locationDevice=" + locationAgreement;
        return this;
    }

    public WebContentsUrlBuilder setWeatherRecommendAgreementLocationGuide(boolean hasLocationAgreement) {
        String locationAgreement = "";
        if(hasLocationAgreement) {
            locationAgreement = "Y";
        } else {
            locationAgreement = "N";
        }
        defaultUrl = UrlHelper.WEATHER_RECOMMEND_AGREEMENT_LOCATION + "?locationYN=" + locationAgreement;
        return this;
    }



    /**
     * Replaces only defaultParameter, so the target page must be set separately. Each value is
     * encrypted, and an empty value yields a bare name, e.g. "&seatCnt=".
     */
    public WebContentsUrlBuilder setEventWebView(EventNotice eventNotice) {
        StringBuilder param = new StringBuilder();

        // Y or N
        param.append(getEncryptParam("reserveYN", StringUtil.NullOrEmptyToString(eventNotice.getReserveYN(), "")));
        // Y or N
        param.append(getEncryptParam("storeYN", StringUtil.NullOrEmptyToString(eventNotice.getStoreYN(), "")));
        // 예매 가능 건수
        param.append(getEncryptParam("reserveCnt", StringUtil.NullOrEmptyToString(eventNotice.getReserveCnt(), "")));
        // 선택 좌석 수
        param.append(getEncryptParam("seatCnt", StringUtil.NullOrEmptyToString(eventNotice.getSeatCnt(), "")));
        defaultParameter = param.toString();

        return this;
    }

    /**
     * Sets both the payment page URL and the encrypted booking fields. ticket and its movie,
     * theater, screen, screenTime, promotion and orders parts are dereferenced directly, so each
     * must be non-null.
     */
    public WebContentsUrlBuilder setPaymentWebView(String ticketingUrl, Ticket ticket) {
        this.defaultUrl = ticketingUrl;

        Movie movie = ticket.getMovie();
        Theater theater = ticket.getTheater();
        Screen screen = ticket.getScreen();
        ScreenTime screenTime = ticket.getScreenTime();
        Promotion promotion = ticket.getPromotion();
        Orders orders = ticket.getOrders();

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(getEncryptParam("pgTheaterNm", StringUtil.NullOrEmptyToString(theater.getName(), "")));
        stringBuilder.append(getEncryptParam("pgTheaterCd", StringUtil.NullOrEmptyToString(theater.getCode(), "")));
        stringBuilder.append(getEncryptParam("pgCGVCode", StringUtil.NullOrEmptyToString(movie.getCode(), "")));
        stringBuilder.append(getEncryptParam("pgMovieName", StringUtil.NullOrEmptyToString(movie.getTitle(), "")));
        stringBuilder.append(getEncryptParam("pgPlayTimeCd", StringUtil.NullOrEmptyToString(screenTime.getPlayTimeCode(), "")));
        stringBuilder.append(getEncryptParam("pgPlayNum", StringUtil.NullOrEmptyToString(screenTime.getTimeCode(), "")));
        stringBuilder.append(getEncryptParam("pgPlayYMD", StringUtil.NullOrEmptyToString(screenTime.getPlayDate(), "")));
        stringBuilder.append(getEncryptParam("pgPlatformCd", StringUtil.NullOrEmptyToString(screenTime.getPlatformCode(), "")));
        stringBuilder.append(getEncryptParam("pgScreenCd", StringUtil.NullOrEmptyToString(screen.getCode(), "")));
        stringBuilder.append(getEncryptParam("pgScreenNm", StringUtil.NullOrEmptyToString(screen.getName(), "")));
        // getRating() must be non-null, because its code field is read directly.
        stringBuilder.append(getEncryptParam("pgScreenRatingCd", StringUtil.NullOrEmptyToString(screen.getRating().code, "")));
        stringBuilder.append(getEncryptParam("pgStartHHMM", StringUtil.NullOrEmptyToString(screenTime.getPlayStartTime(), "")));
        stringBuilder.append(getEncryptParam("pgEndHHMM", StringUtil.NullOrEmptyToString(screenTime.getPlayEndTime(), "")));
        // Per-grade totals and counts come from orders. String.valueOf turns each result into
        // text, so these fields are never sent empty.
        stringBuilder.append(getEncryptParam("pgGeneralCost", String.valueOf(orders.getTotalPrice(TicketGrade.ADULT))));
        stringBuilder.append(getEncryptParam("pgStudentCost", String.valueOf(orders.getTotalPrice(TicketGrade.STUDENT))));
        stringBuilder.append(getEncryptParam("pgArmyCost", String.valueOf(orders.getTotalPrice(TicketGrade.SOLDIER))));
        stringBuilder.append(getEncryptParam("pgKidCost", String.valueOf(orders.getTotalPrice(TicketGrade.KID))));
        stringBuilder.append(getEncryptParam("pgSpecialSeatCost", String.valueOf(orders.getTotalPrice(TicketGrade.SPECIAL))));

        // 2021-04-20 이후 상영분은 우대/경로 금액과 수량을 따로 전달
        if("20210420".compareToIgnoreCase(screenTime.getPlayDate()) <= 0){
            // Reached when the playDate string compares equal to or greater than the literal,
            // which matches date order only for non-null yyyyMMdd strings. PREFERENCE and SILVER
            // each get their own amount and count fields.
            stringBuilder.append(getEncryptParam("pgGiveSpecialCost", String.valueOf(orders.getTotalPrice(TicketGrade.PREFERENCE))));
            stringBuilder.append(getEncryptParam("pgSeniorCost", String.valueOf(orders.getTotalPrice(TicketGrade.SILVER))));
            stringBuilder.append(getEncryptParam("pgGiveSpecialCount", String.valueOf(orders.getCount(TicketGrade.PREFERENCE))));
            stringBuilder.append(getEncryptParam("pgSeniorCount", String.valueOf(orders.getCount(TicketGrade.SILVER))));

        }
        else {
            // Earlier play dates send SILVER's amount and count under the pgGiveSpecial names, and
            // no pgSenior fields are sent.
            stringBuilder.append(getEncryptParam("pgGiveSpecialCost", String.valueOf(orders.getTotalPrice(TicketGrade.SILVER))));
            stringBuilder.append(getEncryptParam("pgGiveSpecialCount", String.valueOf(orders.getCount(TicketGrade.SILVER))));
        }

        stringBuilder.append(getEncryptParam("pgGeneralCount", String.valueOf(orders.getCount(TicketGrade.ADULT))));
        stringBuilder.append(getEncryptParam("pgStudentCount", String.valueOf(orders.getCount(TicketGrade.STUDENT))));
        stringBuilder.append(getEncryptParam("pgArmyCount", String.valueOf(orders.getCount(TicketGrade.SOLDIER))));
        stringBuilder.append(getEncryptParam("pgKidCount", String.valueOf(orders.getCount(TicketGrade.KID))));
        stringBuilder.append(getEncryptParam("pgSpecialSeatCount", String.valueOf(orders.getCount(TicketGrade.SPECIAL))));
        stringBuilder.append(getEncryptParam("pgSeats", orders.getSeatListCodeStr()));
        stringBuilder.append(getEncryptParam("pgSeatnms", orders.getSeatListNoStr()));
        stringBuilder.append(getEncryptParam("pgSeatRatings", orders.getSeatRatingStr()));
        stringBuilder.append(getEncryptParam("pgSeatPrices", orders.getTicketPriceStr()));
        stringBuilder.append(getEncryptParam("pgTickeTypes", orders.getTicketGradeStr()));
        stringBuilder.append(getEncryptParam("pgMoviePkgYn", StringUtil.getStringFromBoolean(movie.isMoviePKGYN())));
        stringBuilder.append(getEncryptParam("pgMovieNoShowYn", movie.getMovieNoshowYN()));
        stringBuilder.append(getEncryptParam("pgHotDealYn", StringUtil.getStringFromBoolean(ticket.isHotDealYN())));
        stringBuilder.append(getEncryptParam("pgHotDealSaleEndTime", StringUtil.NullOrEmptyToString(ticket.getHotDealSaleEndTime(), "")));
        // getType() must be non-null, because its code field is read directly.
        stringBuilder.append(getEncryptParam("pgPromotionType", promotion.getType().code));
        stringBuilder.append(getEncryptParam("pgPromotionCd", StringUtil.NullOrEmptyToString(promotion.getCode(), "")));
        stringBuilder.append(getEncryptParam("pgPromotionNm", StringUtil.NullOrEmptyToString(promotion.getName(), "")));
        // getNoticeMessage() must return at least three entries, or indexing throws
        // ArrayIndexOutOfBoundsException.
        stringBuilder.append(getEncryptParam("pgNoticeMsg1", StringUtil.NullOrEmptyToString(promotion.getNoticeMessage()[0], "")));
        stringBuilder.append(getEncryptParam("pgNoticeMsg2", StringUtil.NullOrEmptyToString(promotion.getNoticeMessage()[1], "")));
        stringBuilder.append(getEncryptParam("pgNoticeMsg3", StringUtil.NullOrEmptyToString(promotion.getNoticeMessage()[2], "")));
        stringBuilder.append(getEncryptParam("pgDiscCntPriPer", promotion.getDiscountRate()));
        stringBuilder.append(getEncryptParam("pgTotalDiscAmount", String.valueOf(promotion.getTotalDiscAmount())));
        stringBuilder.append(getEncryptParam("pgDeductionYn", String.valueOf(promotion.getIsDeductionYn())));
        stringBuilder.append(getEncryptParam("pgReserveId", ticket.getReservNo()));
        stringBuilder.append(getEncryptParam("pgCGVSimplePayUseYn", ticket.getPgCGVSimplePayUseYn()));

        // Overwrites any fragment set earlier, e.g. by setEventWebView or setDefaultParameter.
        defaultParameter = stringBuilder.toString();

        return this;
    }

    /**
     * Uses the menu's own load URL as the target and leaves defaultParameter as it was.
     */
    public WebContentsUrlBuilder setMyCGVMenu(MyCGVMenu myCGVMenu) {
        defaultUrl = myCGVMenu.getLoadUrl();
        return this;
    }

    public WebContentsUrlBuilder setPaymentDetailWebView(String bookingNumber) {
        // getEncryptParam always prefixes '&', so this relies on the constant already containing a
        // '?'.
        defaultUrl = UrlHelper.MYCGV_PAYMENT_DETAIL_WEB + getEncryptParam("bookingNumber", bookingNumber);
        return this;
    }

    public WebContentsUrlBuilder setParkingPage(String url, String saleno, String cnt) {
        // saleno uses '?' or '&' depending on whether url already has a query, and cnt then always
        // follows with '&'. For example, "/p" gives "/p?saleno=X&cnt=Y" and "/p?a=1" gives
        // "/p?a=1&saleno=X&cnt=Y", where X and Y are encrypted.
        defaultUrl = url
                + getEncryptParamAndCheckConnection(url, "saleno", saleno)
                + getEncryptParam("cnt", cnt);

        return this;
    }

    /**
     * Assembles the URL in a fixed order: device info, user block, target url, type and its
     * extras, tid, then the page fragment. Only the first parameter carries a literal '?', and
     * every later piece adds its own '&'.
     */
    public String build() {
        StringBuilder stringBuilder = new StringBuilder(UrlHelper.MORE_GATEWAY_URL);

        // 공통 Device Info
        stringBuilder.append("?os=" + "ANDROID");
        // Device fields are only URL-encoded; deviceId alone is encrypted. The same identifier is
        // sent again, encoded only, as tid.
        stringBuilder.append(getEncodingParam("osVersion", Build.VERSION.RELEASE));
        stringBuilder.append(getEncodingParam("appVersion", CommonUtil.getProgramVer(CGVApplication.getContext())));
        stringBuilder.append(getEncryptParam("deviceId", CommonUtil.getIdentifierID()));
        stringBuilder.append(getEncodingParam("model", Build.MODEL));
        stringBuilder.append(getEncodingParam("telecom", Constants.networkOperatorName));

        // User Param
        stringBuilder.append(getUserParams());

        // 호출로 넘어 온 default, event Url
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / WebContentsUrlBuilder / build / defaultUrl : " + StringUtil.getURLDecodingString(defaultUrl));

        // The whole target, including its own '?' and '&' parts, is passed through URL encoding as
        // one value, so it is not read as extra gateway parameters.
        stringBuilder.append(getEncodingParam("url", defaultUrl));

        // 호출 URL 타입
        stringBuilder.append(getEncodingParam("type", urlType));

        // PUSH extras need both a non-null pushInfo and the type PUSH. A PUSH build without
        // pushInfo adds no extras, and neither does any type outside these four, including the
        // empty default.
        if (pushInfo != null && urlType.equals("PUSH")) {
            stringBuilder.append(getEncodingParam("messageId", pushInfo.getMessageId()));
            stringBuilder.append(getEncodingParam("pushType", pushInfo.getType()));
            stringBuilder.append(getEncodingParam("pushUrl", pushInfo.getMenuUrl()));
        } else if (urlType.equals("WIDGET") || urlType.equals("APP") || urlType.equals("BEACON")) {
            stringBuilder.append(getEncodingParam("toWebEventUrl", eventUrl));
        }
        // 기기 식별값
        stringBuilder.append(getEncodingParam("tid", CommonUtil.getIdentifierID()));

        // 호출 페이지 별 파라미터
        if (!StringUtil.isNullOrEmpty(defaultParameter)) {
            // Appended raw because the setters build it from getEncryptParam pieces that already
            // start with '&'.
            stringBuilder.append(defaultParameter);
        }

        if (BuildConfig.DEBUG_MODE) CJLog.d(this.getClass().getSimpleName(), "pjcLog / WebContentsUrlBuilder / build / stringBuilder : " + StringUtil.getURLDecodingString(stringBuilder.toString()));

        return stringBuilder.toString();
    }

    /**
     * Returns the user block for build(). When logged out it holds only an empty id and pwd. In
     * every case it ends with isLocationAgree and autologin, each as "1" or "0".
     */
    private String getUserParams (){
        CommonDatas commonDatas = CommonDatas.getInstance();

        StringBuilder myLyFeedParam = new StringBuilder();

        if(commonDatas.isLogin()) {
            if (BuildConfig.DEBUG_MODE) {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / WebContentsUrlBuilder / getUserParams / getUserId : " + commonDatas.getUserId());
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / WebContentsUrlBuilder / getUserParams / isVip - commonDatas.isVipUser() : " + commonDatas.isVipUser());
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / WebContentsUrlBuilder / getUserParams / isVip - String.valueOf(commonDatas.isVipUser())) : " + String.valueOf(commonDatas.isVipUser()));
            }

            // id is encrypted, while the pwd fields that follow are only URL-encoded, and pwd
            // itself is always sent empty.
            myLyFeedParam.append(getEncryptParam("id", commonDatas.getUserId()));
            myLyFeedParam.append(getEncodingParam("pwd", ""));
            myLyFeedParam.append(getEncodingParam("pwdInter", commonDatas.getUserPassword()));
            myLyFeedParam.append(getEncodingParam("pwdLocal", commonDatas.getUserPassword2()));

            // A member with a non-empty id sends that id and the ipin value. A non-member sends
            // the fixed userId "guest" with the encrypted SSN as ipin_ci. A member with an empty
            // id sends neither field.
            if (commonDatas.isMemberLogin() && !StringUtil.isNullOrEmpty(commonDatas.getUserId())) {
                myLyFeedParam.append(getEncryptParam("userId", commonDatas.getUserId()));
                myLyFeedParam.append(getEncodingParam("ipin_ci", commonDatas.getUserIpin()));
            } else if (commonDatas.isNonMemberLogin()) {
                myLyFeedParam.append(getEncryptParam("userId", "guest"));
                myLyFeedParam.append(getEncryptParam("ipin_ci", commonDatas.getUserSsn()));
            }

            // Boolean profile and membership flags pass through getStringFromBoolean; the other
            // values are encrypted exactly as the getters return them.
            myLyFeedParam.append(getEncryptParam("userName", commonDatas.getUserName()));
            myLyFeedParam.append(getEncryptParam("sex", commonDatas.getUserSex()));
            myLyFeedParam.append(getEncryptParam("ssn", commonDatas.getUserSsn()));
            myLyFeedParam.append(getEncryptParam("userLevel", commonDatas.getUserVIPLevel()));
            myLyFeedParam.append(getEncryptParam("userLevelNM", commonDatas.getUserLevelNM()));
            myLyFeedParam.append(getEncryptParam("userMobile", commonDatas.getUserMobile()));
            myLyFeedParam.append(getEncryptParam("isVip", String.valueOf(commonDatas.isVipUser())));
            
            myLyFeedParam.append(getEncryptParam("IsDongsengno", StringUtil.getStringFromBoolean(commonDatas.getDongsungroTownUser())));
            myLyFeedParam.append(getEncryptParam("IsPrestige", StringUtil.getStringFromBoolean(commonDatas.IsPrestige())));

            myLyFeedParam.append(getEncodingParam("isCjms", commonDatas.getIs_cjms()));
            myLyFeedParam.append(getEncryptParam("IsCjEmpYn", StringUtil.getStringFromBoolean(CommonDatas.getInstance().isCjEmployee())));   // CJ그룹연동 - CJ임직원
            myLyFeedParam.append(getEncryptParam("isCgvEmployee", CommonDatas.getInstance().getIsCgvEmployee()));   // CJ그룹연동 - CGV임직원
            myLyFeedParam.append(getEncryptParam("isCJVip", CommonDatas.getInstance().getIsCJVip()));     //< CJ그룹연동 - CJVIP
            myLyFeedParam.append(getEncryptParam("isCjEnter", StringUtil.getStringFromBoolean(CommonDatas.getInstance().IsCjEnter())));      //< CJ그룹연동 - CJ 계열사 직원
            myLyFeedParam.append(getEncryptParam("isJobWorld", StringUtil.getStringFromBoolean(CommonDatas.getInstance().isJobWorld())));     //< CJ그룹연동 - JobWorld
            myLyFeedParam.append(getEncryptParam("isFreePass", StringUtil.getStringFromBoolean(CommonDatas.getInstance().IsFreePass())));       //< CJ그룹연동 - 프리패스
            myLyFeedParam.append(getEncryptParam("isEnMMasterPD", StringUtil.getStringFromBoolean(CommonDatas.getInstance().IsEnMMasterPD())));
            myLyFeedParam.append(getEncryptParam("isCjclub", CommonDatas.getInstance().getCJClub()));             //< 씨제이 클럽 회원
            myLyFeedParam.append(getEncryptParam("isCjclub2", CommonDatas.getInstance().getCJClub2()));             //< 씨제이 클럽 회원
            myLyFeedParam.append(getEncryptParam("is4dxRedCard", StringUtil.getStringFromBoolean(CommonDatas.getInstance().getIs4DXRedCard())));  //< 4DX레드카드 회원
            myLyFeedParam.append(getEncryptParam("IsClubNoblesse", CommonDatas.getInstance().getNoblesseType()));    //< 클럽 노블레쓰 유형
            myLyFeedParam.append(getEncryptParam("IsClubCoupling", StringUtil.getStringFromBoolean(CommonDatas.getInstance().getIsCouplingMember())));            //< 클럽 커플링 회원

            // Closes the logged-in block with NonMemberLogin=1 for non-members or the encrypted
            // iCode for members, and nothing for any other login state.
            if (commonDatas.isNonMemberLogin()) {
                myLyFeedParam.append(getEncodingParam("NonMemberLogin", "1")); // 비회원 로그인
            }
            else if(commonDatas.isMemberLogin()){
                myLyFeedParam.append(getEncryptParam("iCode", CommonDatas.getInstance().getUserICode()));
            }
        }
        else {
            // 비로그인 시 id, pwd 기본 값
            myLyFeedParam.append(getEncodingParam("id", ""));
            myLyFeedParam.append(getEncodingParam("pwd", ""));
        }

        // 위치 서비스 이용 동의 정보 전달
        myLyFeedParam.append(getEncodingParam("isLocationAgree", ((LocationUtil.getInstance().isLocationServiceAgreementOn()) ? "1" : "0")));

        myLyFeedParam.append(getEncodingParam("autologin", ((commonDatas.isAutoLogin()) ? "1" : "0")));

        return myLyFeedParam.toString();
    }

    private String getParam(String paramName, String paramValue) {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("&" + paramName + "=" + paramValue);

        return stringBuilder.toString();
    }

    /**
     * Always emits "&name=" and adds the encoded value only when it is non-empty, e.g. ("model",
     * null) gives "&model=".
     */
    private String getEncodingParam(String paramName, String paramValue) {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("&" + paramName + "=");
        if (!StringUtil.isNullOrEmpty(paramValue)) {
            stringBuilder.append(StringUtil.getURLEncodingString(paramValue));
        }

        return stringBuilder.toString();
    }

    /**
     * Fixes the connector to '&', so the result can follow any parameter already in the query.
     */
    private String getEncryptParam(String paramName, String paramValue) {
        return getEncryptParam("&", paramName, paramValue);
    }

    /**
     * Encrypts before checking the value. If AES.encrypt throws, the stack trace is printed and
     * the encrypted value stays empty. A null or empty paramValue yields only connector + name +
     * "=".
     */
    private String getEncryptParam(String connector, String paramName, String paramValue) {
        StringBuilder stringBuilder = new StringBuilder();

        String encryptedParamValue = "";
        try {
            encryptedParamValue = AES.encrypt(paramValue);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        stringBuilder.append(connector + paramName + "=");
        if (!StringUtil.isNullOrEmpty(paramValue)) {
            // The cipher text, not the plain paramValue, is what gets URL-encoded.
            stringBuilder.append(StringUtil.getURLEncodingString(encryptedParamValue));
        }

        return stringBuilder.toString();
    }

    /**
     * Uses '?' for a url without a query and '&' otherwise, so the first appended parameter starts
     * a query correctly.
     */
    private String getEncryptParamAndCheckConnection(String url, String paramName, String paramValue) {

        if (url.contains("?")) {
            return getEncryptParam("&", paramName, paramValue);
        }

        return getEncryptParam("?", paramName, paramValue);
    }

    // setters

    public WebContentsUrlBuilder setDefaultParameter(String defaultParameter) {
        // Replaces rather than appends, and the value must already be in "&name=value" form.
        this.defaultParameter = defaultParameter;

        return this;
    }

    public WebContentsUrlBuilder setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;

        return this;
    }

    public WebContentsUrlBuilder setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;

        return this;
    }

    public WebContentsUrlBuilder setPushInfo(PushInfo pushInfo) {
        this.pushInfo = pushInfo;

        return this;
    }

    public WebContentsUrlBuilder setUrlType(String urlType) {
        // PUSH, WIDGET, APP or BEACON select extras in build(); any other value is still sent as
        // type but adds no extras.
        this.urlType = urlType;

        return this;
    }
}
