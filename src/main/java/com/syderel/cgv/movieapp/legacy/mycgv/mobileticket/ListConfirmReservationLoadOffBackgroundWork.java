/*
 * Builds the form body for the purchased-ticket lookup on the GetAppTicketMain_Off path, with the
 * reply typed as ListConfirmReservation. Four constructors fill different subsets of the fields,
 * and buildBodyParams picks one of two layouts by whether ticket is null. The string constructors
 * give a short body keyed by booking, sale, movie and play numbers. The MobileTicket constructors
 * copy the whole ticket, including its seats flattened into pipe-separated strings. Both layouts
 * begin with the same user fields, read from CommonDatas when the body is built.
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
 * 구매 완료 티켓 조회(로딩x)
 */
@HttpUrlPath(path = "/ws3/payment.asmx/GetAppTicketMain_Off")
public class ListConfirmReservationLoadOffBackgroundWork extends HttpBackgroundWork<ListConfirmReservation> {
    /**
     * Stays null for the two string constructors, and that null sends buildBodyParams down the
     * short branch; the other fields default to empty strings, so any field a constructor skips is
     * sent empty unless a caller passes null.
     */
    private MobileTicket ticket = null;
    private String bookingNo = "";
    private String saleNo = "";
    private String movieCd = "";
    private String playNum = "";
    private String userLevel_SMS = "";
    private String userGroup = "";
    private String userGroupName = "";
    private String screenRatingCode = "";

    /**
     * Short-branch constructor keyed by booking and sale number; movieCd and playNum keep their
     * empty defaults, so MOVIE_CD and PLAY_NUM go out empty.
     */
    public ListConfirmReservationLoadOffBackgroundWork(String bookingNo, String saleNo, String userLevel_SMS, String userGroup, String userGroupName, String screenRatingCode) {
        super(ListConfirmReservation.class, null);

        this.bookingNo = bookingNo;
        this.saleNo = saleNo;
        this.screenRatingCode = screenRatingCode;
        this.userLevel_SMS = userLevel_SMS;
        this.userGroup = userGroup;
        this.userGroupName = userGroupName;
    }

    /**
     * Ticket constructor that also carries member level, group and group name; it delegates with a
     * null tag, then sets the three values, which the ticket branch sends as MemberLevel,
     * MemberGroup and MemberGroupNM.
     */
    public ListConfirmReservationLoadOffBackgroundWork(MobileTicket ticket, String userLevel_SMS, String userGroup, String userGroupName) {
        this(ticket, null);

        this.userLevel_SMS = userLevel_SMS;
        this.userGroup = userGroup;
        this.userGroupName = userGroupName;
    }

    /**
     * The only constructor that passes a tag to HttpBackgroundWork; called directly, it leaves the
     * member level and group fields empty.
     */
    public ListConfirmReservationLoadOffBackgroundWork(MobileTicket ticket, Object tag) {
        super(ListConfirmReservation.class, tag);

        this.ticket = ticket;
    }

    /**
     * Short-branch constructor keyed by sale, movie and play number; bookingNo, screenRatingCode
     * and the member fields are sent empty.
     */
    public ListConfirmReservationLoadOffBackgroundWork(String saleNo, String movieCd, String playNum) {
        super(ListConfirmReservation.class, null);

        this.saleNo = saleNo;
        this.movieCd = movieCd;
        this.playNum = playNum;
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> queries = new LinkedMultiValueMap<>();

        // These user fields are read when the body is built, not when the work is constructed, so
        // they reflect the session at that moment.
        CommonDatas commonData = CommonDatas.getInstance();

        queries.add("id", CommonDatas.getInstance().getId());
        // The value from getUserSsnIpin is URL-decoded before it is added under ssn.
        queries.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()), ""));
        // resolution carries the same fixed literal whichever constructor was used.
        queries.add("resolution", StringUtil.NullOrEmptyToString("737", ""));
        queries.add("SMSCustomerCode", StringUtil.NullOrEmptyToString(commonData.getSMSCustomerCode(), ""));
        queries.add("MemberSort", StringUtil.NullOrEmptyToString(commonData.getMemberSort(), ""));
        queries.add("MemberSortNM", StringUtil.NullOrEmptyToString(commonData.getMemberSortName(), ""));
        queries.add("UserName", StringUtil.NullOrEmptyToString(commonData.getUserName(), ""));
        queries.add("UserProfileName", StringUtil.NullOrEmptyToString(commonData.getUserProfileNM(), ""));

        // Short layout with eight keys taken from the constructor strings; LinkedMultiValueMap
        // keeps insertion order, so these keys follow the user fields in the order they are added
        // here.
        if (ticket == null) {
            queries.add("bookingNo", StringUtil.NullOrEmptyToString(bookingNo, ""));
            queries.add("SALE_NO", StringUtil.NullOrEmptyToString(saleNo, ""));
            queries.add("MemberLevel", StringUtil.NullOrEmptyToString(userLevel_SMS, ""));
            queries.add("MemberGroup", StringUtil.NullOrEmptyToString(userGroup, ""));
            queries.add("MemberGroupNM", StringUtil.NullOrEmptyToString(userGroupName, ""));
            queries.add("SCREEN_GRD_CD", StringUtil.NullOrEmptyToString(screenRatingCode, ""));
            queries.add("MOVIE_CD", StringUtil.NullOrEmptyToString(movieCd, ""));
            queries.add("PLAY_NUM", StringUtil.NullOrEmptyToString(playNum, ""));
        } else {
            // Ticket layout: every value comes from a getter on the stored MobileTicket, called at
            // build time, so the ticket's state at that moment is what gets sent.
            queries.add("bookingNo", StringUtil.NullOrEmptyToString(ticket.getBookingNo(), ""));
            queries.add("CustBookingNo", StringUtil.NullOrEmptyToString(ticket.getCustomerBookingNo(), ""));
            queries.add("THEATER_CD", StringUtil.NullOrEmptyToString(ticket.getTheaterCode(), ""));
            queries.add("THEATER_NM", StringUtil.NullOrEmptyToString(ticket.getTheaterName(), ""));
            queries.add("SCREEN_CD", StringUtil.NullOrEmptyToString(ticket.getScreenCode(), ""));
            queries.add("SCREEN_NM", StringUtil.NullOrEmptyToString(ticket.getScreenName(), ""));
            queries.add("SCREEN_GRD_CD", StringUtil.NullOrEmptyToString(ticket.getScreenRatingCode(), ""));
            queries.add("MOVIE_CD", StringUtil.NullOrEmptyToString(ticket.getMovieCode(), ""));
            queries.add("MOVIE_NM_KOR", StringUtil.NullOrEmptyToString(ticket.getMovieTitle(), ""));
            queries.add("MOVIE_NM_ENG", StringUtil.NullOrEmptyToString(ticket.getMovieTitleEng(), ""));
            queries.add("PLAY_YMD", StringUtil.NullOrEmptyToString(ticket.getPlayDate(), ""));
            queries.add("PLAY_NUM", StringUtil.NullOrEmptyToString(ticket.getPlayNumber(), ""));
            queries.add("RESERVE_YMD", StringUtil.NullOrEmptyToString(ticket.getReserveDate(), ""));
            queries.add("RESERVE_CNT", StringUtil.NullOrEmptyToString(ticket.getReserveCount(), ""));
            queries.add("MEMBER_ID", StringUtil.NullOrEmptyToString(ticket.getMemberId(), ""));
            queries.add("MEMBER_NM", StringUtil.NullOrEmptyToString(ticket.getMemberName(), ""));
            queries.add("SOCIAL_NO", StringUtil.NullOrEmptyToString(ticket.getSocialNo(), ""));
            queries.add("BOOKING_STATE_CD", StringUtil.NullOrEmptyToString(ticket.getBookingStateCode(), ""));
            queries.add("BOOKING_STATE", StringUtil.NullOrEmptyToString(ticket.getBookingState(), ""));
            queries.add("PLAY_HM", StringUtil.NullOrEmptyToString(ticket.getStartPlayTime(), ""));
            queries.add("PLAY_END_TM", StringUtil.NullOrEmptyToString(ticket.getEndPlayTime(), ""));
            queries.add("SALE_NO", StringUtil.NullOrEmptyToString(ticket.getSaleNo(), ""));
            queries.add("PAY_AMT_TOTAL", StringUtil.NullOrEmptyToString(ticket.getPayAmountTotal(), ""));
            queries.add("PAY_AMT_TYPE", StringUtil.NullOrEmptyToString(ticket.getPayAmountType(), ""));
            queries.add("RATING_CD", StringUtil.NullOrEmptyToString(ticket.getRatingCode(), ""));
            queries.add("RATING_NM", StringUtil.NullOrEmptyToString(ticket.getRatingName(), ""));
            queries.add("TICKET_PRINT_YN", StringUtil.NullOrEmptyToString(ticket.getTicketPrintYN(), ""));

            // Per-seat accumulators; each ends up holding one value per seat joined by |, and each
            // stays empty when the ticket has no seats.
            String LOC_Y_NM = "";
            String SEAT_NM = "";
            String SEAT_LOC_NO = "";
            String TICKET_KIND_CD = "";
            String TICKET_KIND_NM = "";
            String SEAT_RATING_CD = "";
            String SEAT_RATING_NM = "";
            String TICKET_PRICE = "";

            // The count is read once, but getSeats() is called again for each seat inside the
            // loop.
            int seatCount = ticket.getSeats().getCount();
            for (int i = 0; i < seatCount; i++) {
                final Seat seat = ticket.getSeats().getSeat(i);

                // The separator is added only when i + 1 is not seatCount, so none follows the
                // last seat. For rows A and B over two seats, i = 0 gives "A|" and i = 1 gives
                // "A|B". A null getter value is appended as the text null.
                LOC_Y_NM = LOC_Y_NM + seat.getRowName() + ((i + 1) == seatCount ? "" : "|");
                SEAT_NM = SEAT_NM + seat.getSeatName() + ((i + 1) == seatCount ? "" : "|");
                SEAT_LOC_NO = SEAT_LOC_NO + seat.getRowCode() + ((i + 1) == seatCount ? "" : "|");
                TICKET_KIND_CD = TICKET_KIND_CD + seat.getKindCode() + ((i + 1) == seatCount ? "" : "|");
                TICKET_KIND_NM = TICKET_KIND_NM + seat.getKindName() + ((i + 1) == seatCount ? "" : "|");
                SEAT_RATING_CD = SEAT_RATING_CD + seat.getRatingCode() + ((i + 1) == seatCount ? "" : "|");
                SEAT_RATING_NM = SEAT_RATING_NM + seat.getRatingName() + ((i + 1) == seatCount ? "" : "|");
                TICKET_PRICE = TICKET_PRICE + seat.getTicketPrice() + ((i + 1) == seatCount ? "" : "|");
            }

            // All eight joined strings follow the same seat order, so the nth segment of each
            // refers to the same seat.
            queries.add("LOC_Y_NM", StringUtil.NullOrEmptyToString(LOC_Y_NM, ""));
            queries.add("SEAT_NM", StringUtil.NullOrEmptyToString(SEAT_NM, ""));
            queries.add("SEAT_LOC_NO", StringUtil.NullOrEmptyToString(SEAT_LOC_NO, ""));
            queries.add("TICKET_KIND_CD", StringUtil.NullOrEmptyToString(TICKET_KIND_CD, ""));
            queries.add("TICKET_KIND_NM", StringUtil.NullOrEmptyToString(TICKET_KIND_NM, ""));
            queries.add("SEAT_RATING_CD", StringUtil.NullOrEmptyToString(SEAT_RATING_CD, ""));
            queries.add("SEAT_RATING_NM", StringUtil.NullOrEmptyToString(SEAT_RATING_NM, ""));
            queries.add("TICKET_PRICE", StringUtil.NullOrEmptyToString(TICKET_PRICE, ""));
            // In this branch the member fields follow the seat data; they are empty unless the
            // four-argument ticket constructor was used.
            queries.add("MemberLevel", StringUtil.NullOrEmptyToString(userLevel_SMS, ""));
            queries.add("MemberGroup", StringUtil.NullOrEmptyToString(userGroup, ""));
            queries.add("MemberGroupNM", StringUtil.NullOrEmptyToString(userGroupName, ""));
            // The boolean from isPkgYN is turned into a string by StringUtil.getStringFromBoolean
            // before the usual NullOrEmptyToString call.
            queries.add("PKG_YN", StringUtil.NullOrEmptyToString(StringUtil.getStringFromBoolean(ticket.isPkgYN()), ""));
            queries.add("NOSHOW_YN", StringUtil.NullOrEmptyToString(ticket.getNoshowYN(), ""));
            // HOT_DEAL_ST is the only key whose fallback is "00" instead of an empty string.
            queries.add("HOT_DEAL_ST", StringUtil.NullOrEmptyToString(ticket.getHotDealSt(), "00"));
            queries.add("HOT_DEAL_BG", StringUtil.NullOrEmptyToString(ticket.getHotDealBg(), ""));
            queries.add("SaleEndTime", StringUtil.NullOrEmptyToString(ticket.getHotDealSaleEndTime(), ""));
            queries.add("MOVIE_EXPSR_NM", StringUtil.NullOrEmptyToString(ticket.getMovieExpsrNm(), ""));
        }

        return queries;
    }
}
