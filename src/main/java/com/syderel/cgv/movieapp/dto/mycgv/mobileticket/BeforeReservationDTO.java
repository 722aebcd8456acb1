/*
 * Maps one RESERVATION element of the ticket reply onto plain string fields through the Simple XML
 * library, with a getter and setter per field and a multi-line toString. Every element is
 * optional, so a reservation with any subset of tags still parses and leaves the rest null.
 * Numbers, dates, times and Y/N flags are all kept as the raw text of their elements; nothing here
 * parses, converts or checks them.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets unknown child elements be skipped; the root name applies when this class is
 * read as a top-level element.
 */
@Root(name = "RESERVATION", strict = false)
public class BeforeReservationDTO implements Serializable {

    /**
     * Fixed serialization version; changing it makes earlier serialized forms of this class
     * unreadable.
     */
    private static final long serialVersionUID = -4240170935871902988L;
    
    /**
     * BOOKING_NO and CUST_BOOKING_NO are kept as two independent values; neither is derived from
     * the other.
     */
    @Element(name = "BOOKING_NO", required = false)
    private String bookingNo;

    @Element(name = "CUST_BOOKING_NO", required = false)
    private String custBookingNo;

    /**
     * Code and name pairs such as PLAY_STATE_CD and PLAY_STATE_NM are stored separately; nothing
     * here keeps them consistent with each other.
     */
    @Element(name = "PLAY_STATE_CD", required = false)
    private String playStateCode;

    @Element(name = "PLAY_STATE_NM", required = false)
    private String playStateName;

    @Element(name = "THEATER_CD", required = false)
    private String theaterCode;

    @Element(name = "THEATER_NM", required = false)
    private String theaterName;

    @Element(name = "SCREEN_CD", required = false)
    private String screenCode;

    @Element(name = "SCREEN_NM", required = false)
    private String screenName;

    @Element(name = "MOVIE_CD", required = false)
    private String movieCode;

    /**
     * Korean and English titles come from separate elements, and either may be absent on its own.
     */
    @Element(name = "MOVIE_NM_KOR", required = false)
    private String movieNameKor;

    @Element(name = "MOVIE_NM_ENG", required = false)
    private String movieNameEng;

    /**
     * PLAY_YMD, like RESERVE_YMD, is stored in whatever form the element holds; no date parsing
     * happens here.
     */
    @Element(name = "PLAY_YMD", required = false)
    private String playDate;

    /**
     * Kept as text; nothing here checks that the play number is numeric.
     */
    @Element(name = "PLAY_NUM", required = false)
    private String playNum;

    @Element(name = "RESERVE_YMD", required = false)
    private String reserveDate;

    /**
     * RESERVE_CNT stays a string, so a count of two arrives as the text "2"; a caller that needs a
     * number must parse it and handle null.
     */
    @Element(name = "RESERVE_CNT", required = false)
    private String reservCount;

    @Element(name = "MEMBER_ID", required = false)
    private String memberId;

    @Element(name = "MEMBER_NM", required = false)
    private String memberName;

    @Element(name = "BOOKING_STATE_CD", required = false)
    private String bookingStateCode;

    @Element(name = "BOOKING_STATE", required = false)
    private String bookingState;

    /**
     * PLAY_HM holds the start time and PLAY_END_TM the end time; the field names follow the
     * element names.
     */
    @Element(name = "PLAY_HM", required = false)
    private String playHM;

    @Element(name = "PLAY_END_TM", required = false)
    private String playEndTM;

    /**
     * SALE_NO is a third identifier beside the two booking numbers, also kept as plain text.
     */
    @Element(name = "SALE_NO", required = false)
    private String saleNo;

    /**
     * PAY_AMT_TOTAL and PAY_AMT_TYPE are text, so the amount is neither summed nor validated here.
     */
    @Element(name = "PAY_AMT_TOTAL", required = false)
    private String payAmountTotal;

    @Element(name = "PAY_AMT_TYPE", required = false)
    private String payAmountType;

    /**
     * RATING_CD pairs with RATING_NM, which is declared further down.
     */
    @Element(name = "RATING_CD", required = false)
    private String ratingCode;

    /**
     * Stored as given; nothing here checks that the poster value is a well-formed URL.
     */
    @Element(name = "POSTER_URL", required = false)
    private String posterUrl;

    @Element(name = "NOTICE", required = false)
    private String notice;

    /**
     * PHOTO_ACTION_CD holds the photo ticket action code; the result code and message that follow
     * describe its outcome.
     */
    @Element(name = "PHOTO_ACTION_CD", required = false)
    private String photoActionCode;

    @Element(name = "PHOTO_TICKET_RESULT_CD", required = false)
    private String photoTicketResultCode;

    /**
     * Named as a result name but bound to PHOTO_TICKET_RESULT_MSG, the message text.
     */
    @Element(name = "PHOTO_TICKET_RESULT_MSG", required = false)
    private String photoTicketResultName;

    /**
     * Bound to PHOTO_TICKET_REMAINING_DAY despite the field name; the value is whatever text that
     * element holds.
     */
    @Element(name = "PHOTO_TICKET_REMAINING_DAY", required = false)
    private String photoTicketRemainingTotal;

    @Element(name = "SOCIAL_NO", required = false)
    private String socialNo;
    
    @Element(name = "RATING_NM", required = false)
    private String ratingName;

    /**
     * XML element names are case-sensitive, so TicketNo, ResCode and ResMsg match only with this
     * exact mixed casing, unlike the upper-case names used elsewhere.
     */
    @Element(name = "TicketNo", required = false)
    private String ticketNo;

    /**
     * A Y/N flag kept as raw text; how it is read is left to callers.
     */
    @Element(name = "TICKET_PRINT_YN", required = false)
    private String ticketPrintYN;
    
    /**
     * ResCode and ResMsg form a per-reservation result pair, separate from the RESULT_CD and
     * RESULT_MSG pair in BeforeListMobileTicket.
     */
    @Element(name = "ResCode", required = false)
    private String resCode;

    @Element(name = "ResMsg", required = false)
    private String resMsg;

    /**
     * Accessors return and store values as they are, with no trimming or null checks; a null means
     * the element was absent or a caller set it so.
     */
    public String getBookingNo() {
        return bookingNo;
    }

    public void setBookingNo(String bookingNo) {
        this.bookingNo = bookingNo;
    }

    public String getCustBookingNo() {
        return custBookingNo;
    }

    public void setCustBookingNo(String custBookingNo) {
        this.custBookingNo = custBookingNo;
    }

    public String getPlayStateCode() {
        return playStateCode;
    }

    public void setPlayStateCode(String playStateCode) {
        this.playStateCode = playStateCode;
    }

    public String getPlayStateName() {
        return playStateName;
    }

    public void setPlayStateName(String playStateName) {
        this.playStateName = playStateName;
    }

    public String getTheaterCode() {
        return theaterCode;
    }

    public void setTheaterCode(String theaterCode) {
        this.theaterCode = theaterCode;
    }

    public String getTheaterName() {
        return theaterName;
    }

    public void setTheaterName(String theaterName) {
        this.theaterName = theaterName;
    }

    public String getScreenCode() {
        return screenCode;
    }

    public void setScreenCode(String screenCode) {
        this.screenCode = screenCode;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getMovieCode() {
        return movieCode;
    }

    public void setMovieCode(String movieCode) {
        this.movieCode = movieCode;
    }

    public String getMovieNameKor() {
        return movieNameKor;
    }

    public void setMovieNameKor(String movieNameKor) {
        this.movieNameKor = movieNameKor;
    }

    public String getMovieNameEng() {
        return movieNameEng;
    }

    public void setMovieNameEng(String movieNameEng) {
        this.movieNameEng = movieNameEng;
    }

    public String getPlayDate() {
        return playDate;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public String getPlayNum() {
        return playNum;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public String getReservCount() {
        return reservCount;
    }

    public void setReservCount(String reservCount) {
        this.reservCount = reservCount;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getBookingStateCode() {
        return bookingStateCode;
    }

    public void setBookingStateCode(String bookingStateCode) {
        this.bookingStateCode = bookingStateCode;
    }

    public String getBookingState() {
        return bookingState;
    }

    public void setBookingState(String bookingState) {
        this.bookingState = bookingState;
    }

    public String getPlayHM() {
        return playHM;
    }

    public void setPlayHM(String playHM) {
        this.playHM = playHM;
    }

    public String getPlayEndTM() {
        return playEndTM;
    }

    public void setPlayEndTM(String playEndTM) {
        this.playEndTM = playEndTM;
    }

    public String getSaleNo() {
        return saleNo;
    }

    public void setSaleNo(String saleNo) {
        this.saleNo = saleNo;
    }

    public String getPayAmountTotal() {
        return payAmountTotal;
    }

    public void setPayAmountTotal(String payAmountTotal) {
        this.payAmountTotal = payAmountTotal;
    }

    public String getPayAmountType() {
        return payAmountType;
    }

    public void setPayAmountType(String payAmountType) {
        this.payAmountType = payAmountType;
    }

    public String getRatingCode() {
        return ratingCode;
    }

    public void setRatingCode(String ratingCode) {
        this.ratingCode = ratingCode;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getPhotoActionCode() {
        return photoActionCode;
    }

    public void setPhotoActionCode(String photoActionCode) {
        this.photoActionCode = photoActionCode;
    }

    public String getPhotoTicketResultCode() {
        return photoTicketResultCode;
    }

    public void setPhotoTicketResultCode(String photoTicketResultCode) {
        this.photoTicketResultCode = photoTicketResultCode;
    }

    public String getPhotoTicketResultName() {
        return photoTicketResultName;
    }

    public void setPhotoTicketResultName(String photoTicketResultName) {
        this.photoTicketResultName = photoTicketResultName;
    }

    public String getPhotoTicketRemainingTotal() {
        return photoTicketRemainingTotal;
    }

    public void setPhotoTicketRemainingTotal(String photoTicketRemainingTotal) {
        this.photoTicketRemainingTotal = photoTicketRemainingTotal;
    }

    public String getSocialNo() {
        return socialNo;
    }

    public void setSocialNo(String socialNo) {
        this.socialNo = socialNo;
    }

    public String getRatingName() {
        return ratingName;
    }

    public void setRatingName(String ratingName) {
        this.ratingName = ratingName;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    /**
     * Like the other accessors, this returns the flag text unchanged, so both "Y" and a missing
     * value must be handled by the caller.
     */
    public String getTicketPrintYN() {
        return ticketPrintYN;
    }

    public void setTicketPrintYN(String ticketPrintYN) {
        this.ticketPrintYN = ticketPrintYN;
    }

    /**
     * Puts each field on its own line with a newline; every field is included and a null prints as
     * null. The order differs from the declarations: socialNo follows memberName, and
     * ticketPrintYN comes last.
     */
    @Override
    public String toString() {
        return "BeforeReservationDTO [bookingNo=" + bookingNo + ", \n custBookingNo=" + custBookingNo + ", \n playStateCode=" + playStateCode + ", \n playStateName=" + playStateName + ", "
                + "\n theaterCode=" + theaterCode + ", \n theaterName=" + theaterName + ", \n screenCode=" + screenCode + ", \n screenName=" + screenName + ", \n movieCode=" + movieCode
                + ", \n movieNameKor=" + movieNameKor + ", \n movieNameEng=" + movieNameEng + ", \n playDate=" + playDate + ", \n playNum=" + playNum + ", \n reserveDate=" + reserveDate
                + ", \n reservCount=" + reservCount + ", \n memberId=" + memberId + ", \n memberName=" + memberName + ", \n socialNo=" + socialNo + ", \n bookingStateCode=" + bookingStateCode
                + ", \n bookingState=" + bookingState + ", \n playHM=" + playHM + ", \n playEndTM=" + playEndTM + ", \n saleNo=" + saleNo + ", \n payAmountTotal=" + payAmountTotal
                + ", \n payAmountType=" + payAmountType + ", \n ratingCode=" + ratingCode + ", \n ratingName=" + ratingName + ", \n posterUrl=" + posterUrl + ", \n notice=" + notice
                + ", \n photoActionCode=" + photoActionCode + ", \n photoTicketResultCode=" + photoTicketResultCode + ", \n photoTicketResultName=" + photoTicketResultName
                + ", \n ticketNo=" + ticketNo + ", \n resCode=" + resCode + ", \n resMsg="+ resMsg
                +  ", \n photoTicketRemainingTotal=" + photoTicketRemainingTotal + ", \n ticketPrintYN=" + ticketPrintYN + "]";
    }
}
