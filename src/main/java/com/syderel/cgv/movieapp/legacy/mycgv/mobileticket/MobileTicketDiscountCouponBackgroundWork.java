/*
 * Sends a discount-coupon request for a mobile ticket to the MTicketDiscountCoupon path and parses
 * the reply into MobileTicketDiscountCouponDTO. The constructor only stores a coupon unit and
 * three movie strings. buildBodyParams later combines them with the user's id and customer code
 * from CommonDatas. The sale number and play date come from the unit's now-movie entry, while the
 * campaign group code comes from its next-movie entry.
 */
package com.syderel.cgv.movieapp.legacy.mycgv.mobileticket;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.MobileTicketCouponUnitDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.MobileTicketDiscountCouponDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 *
 * 영화 할인 쿠폰
 */
@HttpUrlPath(path = "/ws3/payment.asmx/MTicketDiscountCoupon")
public class MobileTicketDiscountCouponBackgroundWork extends HttpBackgroundWork<MobileTicketDiscountCouponDTO> {

    /**
     * Mobile Ticket Coupon Unit
     */
    private MobileTicketCouponUnitDTO mMobileTicketCouponUnitDTO;

    /**
     * Mobile Ticket Movie 이름
     */
    private String mMovieName;

    /**
     * Mobile Ticket Movie 시작시간
     */
    private String mStartTime;

    /**
     * Mobile Ticket Movie 종료시간
     */
    private String mEndTime;

    /**
     * constructor
     *
     * @param mobileTicketCouponUnitDTO Mobile Ticket Coupon Unit
     * @param movieName                 Mobile Ticket Movie 이름
     * @param startTime                 Mobile Ticket Movie 시작시간
     * @param endTime                   Mobile Ticket Movie 종료시간
     */
    public MobileTicketDiscountCouponBackgroundWork(MobileTicketCouponUnitDTO mobileTicketCouponUnitDTO, String movieName, String startTime, String endTime) {
        // The tag is fixed to null; this class has no constructor that accepts one.
        super(MobileTicketDiscountCouponDTO.class, null);

        // The unit is stored as given and only read later, when the body is built.
        mMobileTicketCouponUnitDTO = mobileTicketCouponUnitDTO;
        mMovieName = movieName;
        mStartTime = startTime;
        mEndTime = endTime;
    }

    /**
     * 수동으로 HTTP Body 생성
     *
     * @return body
     */
    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> valueMap = new LinkedMultiValueMap<>();
        valueMap.add("id", CommonDatas.getInstance().getId());
        valueMap.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()), ""));
        // mMobileTicketCouponUnitDTO and its getNowMovieDTO() result are dereferenced without
        // checks, so both must be non-null when the body is built.
        valueMap.add("SALE_NO", StringUtil.NullOrEmptyToString(mMobileTicketCouponUnitDTO.getNowMovieDTO().getSaleNO(), ""));
        valueMap.add("PLAY_YMD", StringUtil.NullOrEmptyToString(mMobileTicketCouponUnitDTO.getNowMovieDTO().getPlayYMD(), ""));
        // Start and end times are sent exactly as the caller passed them, with only the empty
        // default applied.
        valueMap.add("PLAY_START_HM", StringUtil.NullOrEmptyToString(mStartTime, ""));
        valueMap.add("PLAY_END_HM", StringUtil.NullOrEmptyToString(mEndTime, ""));
        valueMap.add("MOVIE_NM", StringUtil.NullOrEmptyToString(mMovieName, ""));
        valueMap.add("SMSCustomerCode", StringUtil.NullOrEmptyToString(CommonDatas.getInstance().getSMSCustomerCode(), ""));
        // The campaign group is read from getNextMovieDTO() rather than the now-movie entry used
        // above, so the unit needs that entry present as well.
        valueMap.add("CAMPAIGN_GROUP_CD", StringUtil.NullOrEmptyToString(mMobileTicketCouponUnitDTO.getNextMovieDTO().getCampaignGroupCode(), ""));
        return valueMap;
    }
}
