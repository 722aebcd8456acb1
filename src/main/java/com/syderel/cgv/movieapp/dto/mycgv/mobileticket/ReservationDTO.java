/*
 * Holds one reservation record that the Simple XML framework parses from an XML response, with
 * each element mapped to a String field and nothing converted or validated. Unknown elements are
 * skipped because the root is non-strict, and every element is optional, so a field stays null
 * whenever its element is absent. Callers read values through getters; only getNoshowYN and
 * getCustBookingNo turn a missing value into an empty string, while the others may return null.
 * The class is Serializable so an instance can go through Java serialization, and toString dumps
 * most fields for logging.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Setting strict to false lets the parser skip XML elements that have no matching field, so a
 * response carrying extra tags still parses; no root element name is given here.
 */
@Root(strict = false)
public class ReservationDTO implements Serializable {

    /**
     * 예매 번호
     */
    @Element(name = "BOOKING_NO", required = false)
    private String bookingNo;

    /**
     * Like every field in this class, required = false means an absent element leaves the field
     * null instead of failing the whole parse.
     */
    @Element(name = "MOVIE_NM_ENG", required = false)
    private String movieNameEng;

    @Element(name = "MOVIE_NM_KOR", required = false)
    private String movieNameKor;

    @Element(name = "MOVIE_CD", required = false)
    private String movieCode;

    /**
     * Kept exactly as the server sends it; nothing in this class parses it into a date, and
     * DISPLAY_PLAY_YMD_TEXT is a separate element, not derived from this one.
     */
    @Element(name = "DISPLAY_PLAY_YMD", required = false)
    private String displayPlayYMD;

    //예매번호
    @Element(name = "CUST_BOOKING_NO", required = false)
    private String custBookingNo;

    @Element(name = "TEXT", required = false)
    private String text;

    @Element(name = "PLAY_STATE_NM", required = false)
    private String playStateName;

    @Element(name = "ON_OFF_TYPE", required = false)
    private String onOffType;

    @Element(name = "SCREEN_RATING_CD", required = false)
    private String screenRatingCode;

    @Element(name = "RATING_CD", required = false)
    private String ratingCode;

    /**
     * Flags ending in YN are stored as raw strings; no code here compares them to any value, so
     * callers must do that themselves and be ready for null.
     */
    @Element(name = "PKG_YN", required = false)
    private String pkgYN;

    @Element(name = "TICKET_PRINT_YN", required = false)
    private String ticketPrintYN;

    @Element(name = "THEATER_NM", required = false)
    private String theaterName;

    @Element(name = "THEATER_CD", required = false)
    private String theaterCode;

    @Element(name = "TITLE", required = false)
    private String title;

    @Element(name = "SCREEN_NM", required = false)
    private String screenName;

    @Element(name = "SCREEN_CD", required = false)
    private String screenCode;

    /**
     * Mapped from CO_CP and reachable through its getter and setter but left out of toString, as
     * are onOffType, listColor, listPosterImg and payTypeCode.
     */
    @Element(name = "CO_CP", required = false)
    private String coCp;

    @Element(name = "SALE_NO", required = false)
    private String saleNo;

    @Element(name = "PLAY_STATE_CD", required = false)
    private String playStateCode;

    @Element(name = "RATING_NM", required = false)
    private String ratingName;

    /**
     * The icon code and the image URL are separate elements; the URL is not built from the code
     * anywhere in this class.
     */
    @Element(name = "WEATHER_ICON_CD", required = false)
    private String weatherIconCd;

    @Element(name = "WEATHER_ICON_IMG", required = false)
    private String weatherIconImgUrl;

    @Element(name = "BACKGROUND_POSTER", required = false)
    private String backgroundPoster;

    @Element(name = "BACKGROUND_COLOR", required = false)
    private String backgroundColor;

    @Element(name = "LIST_COLOR", required = false)
    private String listColor;

    @Element(name = "LIST_POSTER_IMG", required = false)
    private String listPosterImg;

    @Element(name = "DISPLAY_PLAY_YMD_TEXT", required = false)
    private String displayPlayYMDText;

    /**
     * The Java name differs from the element here: PLAY_YMD fills playDate, and RESERVE_YMD and
     * RESERVE_CNT below fill reserveDate and reservCount, so trace a value from the XML by its
     * element name.
     */
    @Element(name = "PLAY_YMD", required = false)
    private String playDate;

    @Element(name = "PLAY_NUM", required = false)
    private String playNum;

    @Element(name = "RESERVE_YMD", required = false)
    private String reserveDate;

    /**
     * A count kept as text; turning it into a number is up to the caller, who must expect null or
     * non-numeric content.
     */
    @Element(name = "RESERVE_CNT", required = false)
    private String reservCount;

    @Element(name = "PLAY_TIMER_STATUS", required = false)
    private String playTimerStatus;

    @Element(name = "MEMBER_NM", required = false)
    private String memberName;

    @Element(name = "MEMBER_ID", required = false)
    private String memberId;

    @Element(name = "PHOTO_TICKET_PRINT_CD", required = false)
    private String photoTicketPrintCd;

    /**
     * 노쇼티켓 처리
     */
    @Element(name = "NOSHOW_YN", required = false)
    private String noshowYN;


    /**
     * The state name and the state code from BOOKING_STATE_CD are stored side by side; no method
     * here checks that they agree.
     */
    @Element(name = "BOOKING_STATE", required = false)
    private String bookingState;

    @Element(name = "SOCIAL_NO", required = false)
    private String socialNo;

    @Element(name = "BOOKING_STATE_CD", required = false)
    private String bookingStateCode;


    @Element(name = "PLAY_HM", required = false)
    private String playHM;

    @Element(name = "PLAY_END_TM", required = false)
    private String playEndTM;


    /**
     * Response 결과정보 처리
     */
    @Element(name = "ResCode", required = false)
    private String resCode;

    //결과메시지
    @Element(name = "ResMsg", required = false)
    private String resMsg;

    /**
     * Amounts arrive as text as well; no numeric type, rounding or currency handling is applied in
     * this class.
     */
    @Element(name = "PAY_AMT_TOTAL", required = false)
    private String payAmountTotal;

    @Element(name = "PAY_AMT_TYPE", required = false)
    private String payAmountType;

    @Element(name = "HOT_DEAL_ST", required = false)
    private String hotDealSt;

    @Element(name = "HOT_DEAL_BG", required = false)
    private String hotDealBg;

    @Element(name = "MOVIE_EXPSR_NM", required = false)
    private String movieExpsrNm;

    //예매종료 시간
    @Element(name = "SaleEndTime", required = false)
    private String saleEndTime;

    @Element(name = "PAY_TYPE_CD", required = false)
    private String payTypeCode;

    //영화관람등급
    @Element(name = "MOVIE_R_CD_TXT", required = false)
    private String movieRCdText;

    /**
     * Both null and the empty string yield "", and any other value is returned unchanged, so
     * callers can call equals on the result without a null check; for example a response without
     * NOSHOW_YN gives "".
     */
    public String getNoshowYN() {
        return noshowYN == null || "".equals(noshowYN) ? "" : this.noshowYN;
    }

    @Override
    public String toString() {
        // Builds a single-line dump of most fields as name='value'; a null field prints as the
        // text null, not the "" that the two defaulting getters return.
        return "ReservationDTO{" +
                "bookingNo='" + bookingNo + '\'' +
                ", custBookingNo='" + custBookingNo + '\'' +
                ", memberId='" + memberId + '\'' +
                ", movieCode='" + movieCode + '\'' +
                ", movieNameKor='" + movieNameKor + '\'' +
                ", movieNameEng='" + movieNameEng + '\'' +
                ", displayPlayYMD='" + displayPlayYMD + '\'' +
                ", saleNo='" + saleNo + '\'' +
                ", ratingCode='" + ratingCode + '\'' +
                ", playStateCode='" + playStateCode + '\'' +
                ", playStateName='" + playStateName + '\'' +
                ", ratingName='" + ratingName + '\'' +
                ", weatherIconCd='" + weatherIconCd + '\'' +
                ", weatherIconImgUrl='" + weatherIconImgUrl + '\'' +
                ", ticketPrintYN='" + ticketPrintYN + '\'' +
                ", pkgYN='" + pkgYN + '\'' +
                ", noshowYN='" + noshowYN + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", theaterCode='" + theaterCode + '\'' +
                ", theaterName='" + theaterName + '\'' +
                ", screenCode='" + screenCode + '\'' +
                ", screenName='" + screenName + '\'' +
                ", screenRatingCode='" + screenRatingCode + '\'' +
                ", playDate='" + playDate + '\'' +
                ", playNum='" + playNum + '\'' +
                ", displayPlayYMDText='" + displayPlayYMDText + '\'' +
                ", playTimerStatus='" + playTimerStatus + '\'' +
                ", reserveDate='" + reserveDate + '\'' +
                ", reservCount='" + reservCount + '\'' +
                ", memberName='" + memberName + '\'' +
                ", socialNo='" + socialNo + '\'' +
                ", bookingStateCode='" + bookingStateCode + '\'' +
                ", bookingState='" + bookingState + '\'' +
                ", playHM='" + playHM + '\'' +
                ", playEndTM='" + playEndTM + '\'' +
                ", resCode='" + resCode + '\'' +
                ", resMsg='" + resMsg + '\'' +
                ", payAmountTotal='" + payAmountTotal + '\'' +
                ", payAmountType='" + payAmountType + '\'' +
                ", hotDealSt='" + hotDealSt + '\'' +
                ", hotDealBg='" + hotDealBg + '\'' +
                ", movieExpsrNm='" + movieExpsrNm + '\'' +
                ", saleEndTime='" + saleEndTime + '\'' +
                ", backgroundPoster='" + backgroundPoster + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", movieRCdText='" + movieRCdText + '\'' +
                ", photoTicketPrintCd='" + photoTicketPrintCd + '\'' +
                '}';
    }

    /**
     * Getters from here on return the stored field as is, null when the element was missing;
     * getCustBookingNo below is the only one besides getNoshowYN that substitutes "".
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundPoster() {
        return backgroundPoster;
    }

    public String getBookingNo() {
        return bookingNo;
    }

    public String getBookingState() {
        return bookingState;
    }

    public String getBookingStateCode() {
        return bookingStateCode;
    }

    public String getCoCp() {
        return coCp;
    }

    /**
     * A null booking number comes back as "", so through this getter an absent CUST_BOOKING_NO
     * cannot be told apart from an empty one.
     */
    public String getCustBookingNo() {
        return custBookingNo == null ? "" : custBookingNo;
    }

    public String getDisplayPlayYMD() {
        return displayPlayYMD;
    }

    public String getDisplayPlayYMDText() {
        return displayPlayYMDText;
    }

    public String getHotDealBg() {
        return hotDealBg;
    }

    public String getHotDealSt() {
        return hotDealSt;
    }

    public String getListColor() {
        return listColor;
    }

    public String getListPosterImg() {
        return listPosterImg;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMovieCode() {
        return movieCode;
    }

    public String getMovieExpsrNm() {
        return movieExpsrNm;
    }

    public String getMovieNameEng() {
        return movieNameEng;
    }

    public String getMovieNameKor() {
        return movieNameKor;
    }

    public String getMovieRCdText() {
        return movieRCdText;
    }

    public String getOnOffType() {
        return onOffType;
    }

    public String getPayAmountTotal() {
        return payAmountTotal;
    }

    public String getPayAmountType() {
        return payAmountType;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public String getPhotoTicketPrintCd() {
        return photoTicketPrintCd;
    }

    public String getPkgYN() {
        return pkgYN;
    }

    public String getPlayDate() {
        return playDate;
    }

    public String getPlayEndTM() {
        return playEndTM;
    }

    public String getPlayHM() {
        return playHM;
    }

    public String getPlayNum() {
        return playNum;
    }

    public String getPlayStateCode() {
        return playStateCode;
    }

    public String getPlayStateName() {
        return playStateName;
    }

    public String getPlayTimerStatus() {
        return playTimerStatus;
    }

    public String getRatingCode() {
        return ratingCode;
    }

    public String getRatingName() {
        return ratingName;
    }

    /**
     * ResCode and ResMsg use mixed-case element names unlike the upper-case ones elsewhere; XML
     * names are case-sensitive, so only those exact spellings fill these fields.
     */
    public String getResCode() {
        return resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    public String getReservCount() {
        return reservCount;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    /**
     * SaleEndTime is another mixed-case element and is matched only in that exact spelling.
     */
    public String getSaleEndTime() {
        return saleEndTime;
    }

    public String getSaleNo() {
        return saleNo;
    }

    public String getScreenCode() {
        return screenCode;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getScreenRatingCode() {
        return screenRatingCode;
    }

    public String getSocialNo() {
        return socialNo;
    }

    public String getText() {
        return text;
    }

    public String getTheaterCode() {
        return theaterCode;
    }

    public String getTheaterName() {
        return theaterName;
    }

    public String getTicketPrintYN() {
        return ticketPrintYN;
    }

    public String getTitle() {
        return title;
    }

    public String getWeatherIconCd() {
        return weatherIconCd;
    }

    public String getWeatherIconImgUrl() {
        return weatherIconImgUrl;
    }

    /**
     * Setters only assign the field; the parser writes the annotated fields directly, so these
     * serve code that builds or edits an instance by hand.
     */
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundPoster(String backgroundPoster) {
        this.backgroundPoster = backgroundPoster;
    }

    public void setBookingNo(String bookingNo) {
        this.bookingNo = bookingNo;
    }

    public void setBookingState(String bookingState) {
        this.bookingState = bookingState;
    }

    public void setBookingStateCode(String bookingStateCode) {
        this.bookingStateCode = bookingStateCode;
    }

    public void setCoCp(String coCp) {
        this.coCp = coCp;
    }

    /**
     * Storing null is allowed; getCustBookingNo still reports "" while toString prints null.
     */
    public void setCustBookingNo(String custBookingNo) {
        this.custBookingNo = custBookingNo;
    }

    public void setDisplayPlayYMD(String displayPlayYMD) {
        this.displayPlayYMD = displayPlayYMD;
    }

    public void setDisplayPlayYMDText(String displayPlayYMDText) {
        this.displayPlayYMDText = displayPlayYMDText;
    }

    public void setHotDealBg(String hotDealBg) {
        this.hotDealBg = hotDealBg;
    }

    public void setHotDealSt(String hotDealSt) {
        this.hotDealSt = hotDealSt;
    }

    public void setListColor(String listColor) {
        this.listColor = listColor;
    }

    public void setListPosterImg(String listPosterImg) {
        this.listPosterImg = listPosterImg;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMovieCode(String movieCode) {
        this.movieCode = movieCode;
    }

    public void setMovieExpsrNm(String movieExpsrNm) {
        this.movieExpsrNm = movieExpsrNm;
    }

    public void setMovieNameEng(String movieNameEng) {
        this.movieNameEng = movieNameEng;
    }

    public void setMovieNameKor(String movieNameKor) {
        this.movieNameKor = movieNameKor;
    }

    public void setMovieRCdText(String movieRCdText) {
        this.movieRCdText = movieRCdText;
    }

    /**
     * Null and "" stored here both read back as "" through getNoshowYN, though toString shows the
     * raw value.
     */
    public void setNoshowYN(String noshowYN) {
        this.noshowYN = noshowYN;
    }

    public void setOnOffType(String onOffType) {
        this.onOffType = onOffType;
    }

    public void setPayAmountTotal(String payAmountTotal) {
        this.payAmountTotal = payAmountTotal;
    }

    public void setPayAmountType(String payAmountType) {
        this.payAmountType = payAmountType;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public void setPkgYN(String pkgYN) {
        this.pkgYN = pkgYN;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public void setPlayEndTM(String playEndTM) {
        this.playEndTM = playEndTM;
    }

    public void setPlayHM(String playHM) {
        this.playHM = playHM;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public void setPlayStateCode(String playStateCode) {
        this.playStateCode = playStateCode;
    }

    public void setPlayStateName(String playStateName) {
        this.playStateName = playStateName;
    }

    public void setPlayTimerStatus(String playTimerStatus) {
        this.playTimerStatus = playTimerStatus;
    }

    public void setRatingCode(String ratingCode) {
        this.ratingCode = ratingCode;
    }

    public void setRatingName(String ratingName) {
        this.ratingName = ratingName;
    }

    /**
     * Sets only the code; resMsg is a separate field and is neither cleared nor changed with it.
     */
    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public void setReservCount(String reservCount) {
        this.reservCount = reservCount;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public void setSaleEndTime(String saleEndTime) {
        this.saleEndTime = saleEndTime;
    }

    public void setSaleNo(String saleNo) {
        this.saleNo = saleNo;
    }

    public void setScreenCode(String screenCode) {
        this.screenCode = screenCode;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setScreenRatingCode(String screenRatingCode) {
        this.screenRatingCode = screenRatingCode;
    }

    public void setSocialNo(String socialNo) {
        this.socialNo = socialNo;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTheaterCode(String theaterCode) {
        this.theaterCode = theaterCode;
    }

    public void setTheaterName(String theaterName) {
        this.theaterName = theaterName;
    }

    public void setTicketPrintYN(String ticketPrintYN) {
        this.ticketPrintYN = ticketPrintYN;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeatherIconCd(String weatherIconCd) {
        this.weatherIconCd = weatherIconCd;
    }

    /**
     * Like every setter here it performs no checking, so any string, including null, is stored as
     * given.
     */
    public void setWeatherIconImgUrl(String weatherIconImgUrl) {
        this.weatherIconImgUrl = weatherIconImgUrl;
    }
}
