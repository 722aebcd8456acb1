/*
 * Builds the request asking whether the snack-order option should be shown for a booking, with the
 * response read as CheckSnackOrderExposureV2DTO. The constructor takes seventeen string flags and
 * codes, and buildBodyParams sends each under its own key with a per-key fallback. The Yn-style
 * flags fall back to "N", NonMemberLogin to "0", and the codes to "". The user id comes from
 * CommonDatas.getUserId.
 */
package com.syderel.cgv.movieapp.legacy.seatselection;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.reservation.CheckSnackOrderExposureV2DTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/payment.asmx/CheckSnackOrderExposureV2")
public class CheckSnackOrderExposureV2 extends HttpBackgroundWork<CheckSnackOrderExposureV2DTO> {

    private String hotdealYn;
    private String moviePkgYn;
    private String nonMemberLogin;
    private String isCgvEmployee;
    private String isCjEnter;
    private String isEnMMasterPD;
    private String isPrestige;
    private String isFreePass;
    private String movieCd;
    private String movieAttrCd;
    private String theateCd;
    private String screenRatingCd;
    private String playYmd;
    private String playStartTime;
    private String isCjms;
    private String noShowYn;
    private String screenCd;

    /**
     * All parameters are Strings, so swapping two positional arguments still compiles. The order
     * here (isCjms and noShowYn third and fourth, screenCd after the theater code) differs from
     * the key order in the body.
     */
    public CheckSnackOrderExposureV2(String hotdealYn, String moviePkgYn, String isCjms, String noShowYn, String nonMemberLogin, String isCgvEmployee,
                                     String isCjEnter, String isEnMMasterPD, String isPrestige, String isFreePass, String movieCd, String movieAttrCd,
                                     String theatreCd, String screenCd, String screenRatingCd, String playYmd, String playStartTime) {
        // Forwards every argument unchanged and adds a null tag.
        this(hotdealYn, moviePkgYn, isCjms, noShowYn, nonMemberLogin, isCgvEmployee, isCjEnter, isEnMMasterPD, isPrestige, isFreePass, movieCd, movieAttrCd, theatreCd, screenCd, screenRatingCd, playYmd, playStartTime, null);
    }

    /**
     * The theater parameter is spelled theateCd here and theatreCd in the shorter constructor.
     * Both land in the theateCd field.
     */
    public CheckSnackOrderExposureV2(String hotdealYn, String moviePkgYn, String isCjms, String noShowYn, String nonMemberLogin, String isCgvEmployee,
                                     String isCjEnter, String isEnMMasterPD, String isPrestige, String isFreePass, String movieCd, String movieAttrCd,
                                     String theateCd, String screenCd, String screenRatingCd, String playYmd, String playStartTime, Object tag) {
        super(CheckSnackOrderExposureV2DTO.class, tag);
        this.hotdealYn = hotdealYn;
        this.moviePkgYn = moviePkgYn;
        this.nonMemberLogin = nonMemberLogin;
        this.isCgvEmployee = isCgvEmployee;
        this.isCjEnter = isCjEnter;
        this.isEnMMasterPD = isEnMMasterPD;
        this.isPrestige = isPrestige;
        this.isFreePass = isFreePass;
        this.movieCd = movieCd;
        this.movieAttrCd = movieAttrCd;
        this.theateCd = theateCd;
        this.screenRatingCd = screenRatingCd;
        this.playYmd = playYmd;
        this.playStartTime = playStartTime;
        this.isCjms = isCjms;
        this.noShowYn = noShowYn;
        this.screenCd = screenCd;
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
        // The id here comes from getUserId, whereas several other requests use getId.
        params.add("id", CommonDatas.getInstance().getUserId());
        // Example: a null or empty hotdealYn is handed to the helper with "N" as the fallback. A
        // stored "Y" is passed in unchanged.
        params.add("HotDealYn", StringUtil.NullOrEmptyToString(hotdealYn, "N"));
        params.add("MoviePkgYn", StringUtil.NullOrEmptyToString(moviePkgYn, "N"));
        // NonMemberLogin is the only field whose fallback is "0".
        params.add("NonMemberLogin", StringUtil.NullOrEmptyToString(nonMemberLogin, "0"));
        // This flag gets "" rather than "N" as its fallback, unlike the neighbouring Yn flags.
        params.add("IsCgvEmployee", StringUtil.NullOrEmptyToString(isCgvEmployee, ""));
        params.add("IsCjEnter", StringUtil.NullOrEmptyToString(isCjEnter, "N"));
        params.add("IsEnMMasterPD", StringUtil.NullOrEmptyToString(isEnMMasterPD, "N"));
        params.add("IsPrestige", StringUtil.NullOrEmptyToString(isPrestige, "N"));
        params.add("IsFreePass", StringUtil.NullOrEmptyToString(isFreePass, "N"));
        params.add("MovieCd", StringUtil.NullOrEmptyToString(movieCd, ""));
        params.add("MovieAttrCd", StringUtil.NullOrEmptyToString(movieAttrCd, ""));
        params.add("TheaterCd", StringUtil.NullOrEmptyToString(theateCd, ""));
        params.add("ScreenRatingCD", StringUtil.NullOrEmptyToString(screenRatingCd, ""));
        params.add("PlayYmd", StringUtil.NullOrEmptyToString(playYmd, ""));
        // playStartTime is sent under the key PlayStartHm.
        params.add("PlayStartHm", StringUtil.NullOrEmptyToString(playStartTime, ""));
        params.add("NoShowYn", StringUtil.NullOrEmptyToString(noShowYn, ""));
        // This key starts with a lower-case letter, unlike the other keys here. Match the spelling
        // exactly when editing.
        params.add("isCjms", StringUtil.NullOrEmptyToString(isCjms, ""));
        params.add("ScreenCd", StringUtil.NullOrEmptyToString(screenCd, ""));
        return params;
    }
}
