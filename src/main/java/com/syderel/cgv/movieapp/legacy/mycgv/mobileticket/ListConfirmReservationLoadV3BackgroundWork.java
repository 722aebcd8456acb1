/*
 * Builds the POST parameters for the reservation-confirm request sent to the GetAppTicketMainV3
 * path, with the reply parsed into ListConfirmReservation. The constructors set up one of two
 * modes. The booking-number constructors leave ticket null, while the ticket constructors store a
 * MobileTicket and blank the string fields. buildBodyParams always adds the same user fields from
 * CommonDatas and then branches on ticket: null sends paymentAfterYN Y with the booking number and
 * member fields, and otherwise it sends N with the ticket's details and its seats flattened into
 * pipe-joined lists.
 */
package com.syderel.cgv.movieapp.legacy.mycgv.mobileticket;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ListConfirmReservation;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicket;
import com.syderel.cgv.movieapp.mycgv.seatguide.data.Seat;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 *
 * 예매내역 확인 로딩
 */
@HttpUrlPath(path = "/ws3/payment.asmx/GetAppTicketMainV3")
public class ListConfirmReservationLoadV3BackgroundWork extends HttpBackgroundWork<ListConfirmReservation> {

    /**
     * 예매 번호
     */
    private String bookingNo;

    /**
     * SMS 회원 등급
     */
    private String userLevel_SMS;

    /**
     * 회원 그룹
     */
    private String userGroup;

    /**
     * 회원 그룹 명
     */
    private String userGroupName;

    /**
     * 스크린등급 코드
     */
    private String screenRatingCode;

    /**
     * 티켓 데이터 (없으면 예매 번호로 조회)
     */
    private MobileTicket ticket = null;

    /**
     * constructor
     *
     * @param bookingNo          예매 번호
     * @param userLevel_SMS      SMS 회원 등급
     * @param userGroup          회원 그룹
     * @param userGroupName      회원 그룹 명
     * @param screenRatingCode   스크린 등급
     */
    public ListConfirmReservationLoadV3BackgroundWork(String bookingNo, String userLevel_SMS, String userGroup, String userGroupName, String screenRatingCode) {
        // Passes a null tag to the base class and keeps every string as the caller gave it; ticket
        // stays null, so the body takes the booking-number branch.
        super(ListConfirmReservation.class, null);

        this.bookingNo = bookingNo;
        this.screenRatingCode = screenRatingCode;
        this.userLevel_SMS = userLevel_SMS;
        this.userGroup = userGroup;
        this.userGroupName = userGroupName;
    }

    /**
     * constructor
     *
     * @param bookingNo 예매 번호
     */
    public ListConfirmReservationLoadV3BackgroundWork(String bookingNo) {
        // Blanks the member and rating fields so the request sends empty strings for them; ticket
        // stays null, so the Y branch runs with only bookingNo filled in.
        super(ListConfirmReservation.class, null);

        userLevel_SMS = "";
        userGroup = "";
        userGroupName = "";
        screenRatingCode = "";

        this.bookingNo = bookingNo;
    }

    /**
     * constructor
     *
     * @param ticket        MobileTicket
     * @param userLevel_SMS 회원 등급
     * @param userGroup     회원 그룹
     * @param userGroupName 회원 그룹 명
     */
    public ListConfirmReservationLoadV3BackgroundWork(MobileTicket ticket, String userLevel_SMS, String userGroup, String userGroupName) {
        // Delegates to the tag constructor first, which blanks every string field and stores
        // ticket, then overwrites the three member fields; screenRatingCode stays empty, which has
        // no effect because the ticket branch takes SCREEN_GRD_CD from the ticket.
        this(ticket, null);

        this.userLevel_SMS = userLevel_SMS;
        this.userGroup = userGroup;
        this.userGroupName = userGroupName;

    }

    /**
     * constructor
     *
     * @param ticket MobileTicket
     * @param tag    TAG
     */
    public ListConfirmReservationLoadV3BackgroundWork(MobileTicket ticket, Object tag) {
        super(ListConfirmReservation.class, tag);

        // bookingNo is blanked because the ticket branch reads the booking number from the ticket
        // instead. If ticket is null here, buildBodyParams takes the Y branch and sends an empty
        // bookingNo.
        bookingNo = "";
        userLevel_SMS = "";
        userGroup = "";
        userGroupName = "";
        screenRatingCode = "";

        this.ticket = ticket;
    }

    /**
     * 수동 Http Body 생성
     *
     * @return Http Body
     */
    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        // LinkedMultiValueMap keeps keys in insertion order, and add appends a value under a key;
        // each key below is added once per call, so every parameter carries a single value.
        MultiValueMap<String, String> valueMap = new LinkedMultiValueMap<>();
        CommonDatas data = CommonDatas.getInstance();

        valueMap.add("id", CommonDatas.getInstance().getId());
        // The getUserSsnIpin value is URL-decoded before being sent; it is wrapped with an empty
        // default, like nearly every value in this method.
        valueMap.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()), ""));
        // The wrapper around a literal leaves it unchanged, so this is the same fixed resolution
        // value the list requests in this package send directly.
        valueMap.add("resolution", StringUtil.NullOrEmptyToString("737", ""));
        valueMap.add("SMSCustomerCode", StringUtil.NullOrEmptyToString(data.getSMSCustomerCode(), ""));
        valueMap.add("MemberSort", StringUtil.NullOrEmptyToString(data.getMemberSort(), ""));
        valueMap.add("MemberSortNM", StringUtil.NullOrEmptyToString(data.getMemberSortName(), ""));
        valueMap.add("UserName", StringUtil.NullOrEmptyToString(data.getUserName(), ""));
        valueMap.add("UserProfileName", StringUtil.NullOrEmptyToString(data.getUserProfileNM(), ""));


        // ticket == null selects booking-number mode: paymentAfterYN is Y, and the member and
        // rating fields come from the constructor arguments.
        if (ticket == null) {
            valueMap.add("paymentAfterYN", "Y");

            valueMap.add("bookingNo", StringUtil.NullOrEmptyToString(bookingNo, ""));
            valueMap.add("MemberLevel", StringUtil.NullOrEmptyToString(userLevel_SMS, ""));
            valueMap.add("MemberGroup", StringUtil.NullOrEmptyToString(userGroup, ""));
            valueMap.add("MemberGroupNM", StringUtil.NullOrEmptyToString(userGroupName, ""));
            valueMap.add("SCREEN_GRD_CD", StringUtil.NullOrEmptyToString(screenRatingCode, ""));
        } else {
            // With a ticket present, paymentAfterYN is N and each listed ticket field is copied
            // into the body; this object's own bookingNo field is not used in this branch.
            valueMap.add("paymentAfterYN", "N");

            valueMap.add("bookingNo", StringUtil.NullOrEmptyToString(ticket.getBookingNo(), ""));
            valueMap.add("CustBookingNo", StringUtil.NullOrEmptyToString(ticket.getCustomerBookingNo(), ""));
            valueMap.add("THEATER_CD", StringUtil.NullOrEmptyToString(ticket.getTheaterCode(), ""));
            valueMap.add("THEATER_NM", StringUtil.NullOrEmptyToString(ticket.getTheaterName(), ""));
            valueMap.add("SCREEN_CD", StringUtil.NullOrEmptyToString(ticket.getScreenCode(), ""));
            valueMap.add("SCREEN_NM", StringUtil.NullOrEmptyToString(ticket.getScreenName(), ""));
            valueMap.add("SCREEN_GRD_CD", StringUtil.NullOrEmptyToString(ticket.getScreenRatingCode(), ""));
            valueMap.add("MOVIE_CD", StringUtil.NullOrEmptyToString(ticket.getMovieCode(), ""));
            valueMap.add("MOVIE_NM_KOR", StringUtil.NullOrEmptyToString(ticket.getMovieTitle(), ""));
            valueMap.add("MOVIE_NM_ENG", StringUtil.NullOrEmptyToString(ticket.getMovieTitleEng(), ""));
            valueMap.add("PLAY_YMD", StringUtil.NullOrEmptyToString(ticket.getPlayDate(), ""));
            valueMap.add("PLAY_NUM", StringUtil.NullOrEmptyToString(ticket.getPlayNumber(), ""));
            valueMap.add("RESERVE_YMD", StringUtil.NullOrEmptyToString(ticket.getReserveDate(), ""));
            valueMap.add("RESERVE_CNT", StringUtil.NullOrEmptyToString(ticket.getReserveCount(), ""));
            valueMap.add("MEMBER_ID", StringUtil.NullOrEmptyToString(ticket.getMemberId(), ""));
            valueMap.add("MEMBER_NM", StringUtil.NullOrEmptyToString(ticket.getMemberName(), ""));
            valueMap.add("SOCIAL_NO", StringUtil.NullOrEmptyToString(ticket.getSocialNo(), ""));
            valueMap.add("BOOKING_STATE_CD", StringUtil.NullOrEmptyToString(ticket.getBookingStateCode(), ""));
            valueMap.add("BOOKING_STATE", StringUtil.NullOrEmptyToString(ticket.getBookingState(), ""));
            valueMap.add("PLAY_HM", StringUtil.NullOrEmptyToString(ticket.getStartPlayTime(), ""));
            valueMap.add("PLAY_END_TM", StringUtil.NullOrEmptyToString(ticket.getEndPlayTime(), ""));
            valueMap.add("SALE_NO", StringUtil.NullOrEmptyToString(ticket.getSaleNo(), ""));
            // 총 결제 금액
            valueMap.add("PAY_AMT_TOTAL", StringUtil.NullOrEmptyToString(ticket.getPayAmountTotal(), ""));
            valueMap.add("PAY_AMT_TYPE", StringUtil.NullOrEmptyToString(ticket.getPayAmountType(), ""));
            valueMap.add("PAY_TYPE_CD", StringUtil.NullOrEmptyToString(ticket.getPayTypeCode(), ""));
            valueMap.add("RATING_CD", StringUtil.NullOrEmptyToString(ticket.getRatingCode(), ""));
            valueMap.add("RATING_NM", StringUtil.NullOrEmptyToString(ticket.getRatingName(), ""));
            valueMap.add("TICKET_PRINT_YN", StringUtil.NullOrEmptyToString(ticket.getTicketPrintYN(), ""));

            // getSeats() is dereferenced, so a ticket must carry a non-null seat list. With zero
            // seats the loop does not run and all eight strings stay empty.
            int seatCount = ticket.getSeats().getCount();
            String telRowName = "";
            String telSeatName = "";
            String telRowCode = "";
            String telKindCode = "";
            String telKindName = "";
            String telSeatRatingCode = "";
            String telSeatRatingName = "";
            String telTicketPrice = "";

            // Separator between seat entries. The ternaries leave it off after the last seat, so
            // the eight strings stay aligned index by index; for rows A, A and seats 5, 6 the loop
            // yields A|A and 5|6.
            String portOrdinal = "|";
            for (int i = 0; i < seatCount; i++) {
                Seat seat = ticket.getSeats().getSeat(i);
                telRowName = telRowName + seat.getRowName() + (((i + 1) == seatCount) ? "" : portOrdinal);
                telSeatName = telSeatName + seat.getSeatName() + (((i + 1) == seatCount) ? "" : portOrdinal);
                telRowCode = telRowCode + seat.getRowCode() + (((i + 1) == seatCount) ? "" : portOrdinal);
                telKindCode = telKindCode + seat.getKindCode() + (((i + 1) == seatCount) ? "" : portOrdinal);
                telKindName = telKindName + seat.getKindName() + (((i + 1) == seatCount) ? "" : portOrdinal);
                telSeatRatingCode = telSeatRatingCode + seat.getRatingCode() + (((i + 1) == seatCount) ? "" : portOrdinal);
                telSeatRatingName = telSeatRatingName + seat.getRatingName() + (((i + 1) == seatCount) ? "" : portOrdinal);
                telTicketPrice = telTicketPrice + seat.getTicketPrice() + (((i + 1) == seatCount) ? "" : portOrdinal);
            }

            // Position i in each joined string belongs to seat i of the ticket, so row, seat,
            // kind, rating and price can be matched up by index.
            valueMap.add("LOC_Y_NM", StringUtil.NullOrEmptyToString(telRowName, ""));
            valueMap.add("SEAT_NM", StringUtil.NullOrEmptyToString(telSeatName, ""));
            valueMap.add("SEAT_LOC_NO", StringUtil.NullOrEmptyToString(telRowCode, ""));
            valueMap.add("TICKET_KIND_CD", StringUtil.NullOrEmptyToString(telKindCode, ""));
            valueMap.add("TICKET_KIND_NM", StringUtil.NullOrEmptyToString(telKindName, ""));
            valueMap.add("SEAT_RATING_CD", StringUtil.NullOrEmptyToString(telSeatRatingCode, ""));
            valueMap.add("SEAT_RATING_NM", StringUtil.NullOrEmptyToString(telSeatRatingName, ""));
            valueMap.add("TICKET_PRICE", StringUtil.NullOrEmptyToString(telTicketPrice, ""));
            // These member values come from the four-argument ticket constructor; when the tag
            // constructor is used alone they are empty strings.
            valueMap.add("MemberLevel", StringUtil.NullOrEmptyToString(userLevel_SMS, ""));
            valueMap.add("MemberGroup", StringUtil.NullOrEmptyToString(userGroup, ""));
            valueMap.add("MemberGroupNM", StringUtil.NullOrEmptyToString(userGroupName, ""));

            // The boolean from isPkgYN is turned into text by StringUtil.getStringFromBoolean
            // before the empty-default wrapper is applied.
            valueMap.add("PKG_YN", StringUtil.NullOrEmptyToString(StringUtil.getStringFromBoolean(ticket.isPkgYN()), ""));
            valueMap.add("NOSHOW_YN", StringUtil.NullOrEmptyToString(ticket.getNoshowYN(), ""));
            // HOT_DEAL_ST is the only ticket field with a non-empty default, so a missing state is
            // sent as 00 instead of blank.
            valueMap.add("HOT_DEAL_ST", StringUtil.NullOrEmptyToString(ticket.getHotDealSt(), "00"));
            valueMap.add("HOT_DEAL_BG", StringUtil.NullOrEmptyToString(ticket.getHotDealBg(), ""));
            valueMap.add("SaleEndTime", StringUtil.NullOrEmptyToString(ticket.getHotDealSaleEndTime(), ""));
            valueMap.add("MOVIE_EXPSR_NM", StringUtil.NullOrEmptyToString(ticket.getMovieExpsrNm(), ""));
        }

        // A fresh map is built on every call, so each call reads the current CommonDatas and
        // ticket values again.
        return valueMap;
    }
}
