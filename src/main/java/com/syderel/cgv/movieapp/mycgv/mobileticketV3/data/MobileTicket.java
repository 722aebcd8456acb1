/*
 * Holds one mobile ticket's booking data as a Serializable bean. It covers sale and booking
 * numbers, movie, rating, theater and screen, the showing date and times, seats, hot-deal display
 * values, member, payment and display fields. All fields except seatList and pkgYN are Strings,
 * and most are set and read unchanged. A few getters normalize values: getWeatherIconCode parses
 * the stored text to an int or -1, isOffLineTicket turns onOffType into a flag, getNoshowYN maps
 * null to an empty string and getListColor falls back to white. Java serialization of an instance
 * also serializes the referenced Seats object, so that type must be serializable too.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3.data;

import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.mycgv.seatguide.data.Seats;

import java.io.Serializable;

/**
 * 모바일티켓정보
 */
public class MobileTicket implements Serializable {

    /**
     * Every reference field starts as null and no setter checks its argument, so any getter
     * without a fallback may return null.
     */
    private String saleNo;         /* 판매번호*/
    private String bookingNo;       /* 예매번호*/
    private String customerBookingNo;  /* 고객예매번호*/
    private String movieTitle;   /* 영화명*/
    private String ticketPrintYN;   /* 티켓프린트여부*/
    private String ratingCode;    /* 영화등급코드*/
    private String ratingName;    /* 영화등급명*/
    private String theaterCode;  /* 상영극장코드*/
    private String theaterName;  /* 상영극장명*/
    private String screenCode;  /* 상영관코드*/
    private String screenName;  /* 상영관명*/
    private String screenRatingCode;/* 상영관 영화등급코드*/
    private String playNumber; /* 상영회차*/
    /**
     * playDate, startPlayTime, endPlayTime and displayPlayYMD are plain strings; no method here
     * parses or compares them.
     */
    private String playDate;    /* 상영일자*/
    private String startPlayTime; /* 상영시작시분*/
    private String endPlayTime;  /* 종영시분*/
    private String playStateCode; /* 상영상태코드*/
    private String playStateName; /* 상영상태명*/
    private Seats seatList;      /* 예매좌석 정보*/
    private boolean pkgYN ;      /* 특별관 여부*/
    private String noshowYN;    /* NoShow여부*/
    private String hotDealSt;  /* HotDeal그랜드오픈 여부*/
    private String hotDealBg;  /* HotDeal그랜드오픈 배경*/
    /**
     * Kept as text like the other hot-deal values; nothing in this class reads it as a time.
     */
    private String hotDealSaleEndTime;  /* HotDeal그랜드오픈 포스터 테두리 시간(Sale End Time)*/
    private String movieExpsrNm;   /* 상영 전용관 명을 노출*/


    /**
     * None of the fields from here down appears in toString.
     */
    private String bookingState        ;
    private String bookingStateCode    ;
    private String coCp                ;
    private String displayPlayYMD      ;

    private String listPosterImg      ;


    private String memberId            ;
    private String memberName          ;
    private String movieCode           ;
    private String movieTitleEng       ;

    /**
     * Read raw by getOnOffType and interpreted by isOffLineTicket.
     */
    private String onOffType           ;
    /**
     * Amounts, counts and dates are kept as strings and never converted in this class.
     */
    private String payAmountTotal      ;
    private String payAmountType      ;
    private String payTypeCode;
    private String reserveCount;
    private String reserveDate;

    /**
     * Kept as text; getWeatherIconCode parses it again on every call.
     */
    private String weatherIconCode     ;
    private String weatherIconImgUrl   ;
    private String socialNo;
    /**
     * May stay null, in which case getListColor returns "#FFFFFF".
     */
    private String listColor;

    /**
     * Parses the stored code on every call. Null, non-numeric or out-of-int-range text all give
     * -1, so -1 means no usable code. Example: "7" gives 7, while " 7" gives -1 because nothing is
     * trimmed.
     */
    public int getWeatherIconCode()
    {
        try
        {
            return Integer.valueOf(weatherIconCode);
        }
        catch (NumberFormatException e)
        {
            return -1;
        }
    }

    public Boolean isOffLineTicket() {
        // Only "OFF" gives true, compared after upper-casing so "off" matches too. The "ON"
        // fallback passed in never matches, and the boxed result is never null.
        String type = StringUtil.NullOrEmptyToString(onOffType, "ON");
        return type.toUpperCase().equals("OFF") ?  true : false;
    }

    public String getNoshowYN() {
        // Null and empty are both returned as "", so callers always get a non-null string; any
        // other value is returned unchanged.
        if (noshowYN == null || "".equals(noshowYN)) {
            return "";
        } else {
            return noshowYN;
        }
    }

    @Override
    public String toString() {
        // Lists the ticket, rating, theater, screen, schedule, seat, pkgYN, no-show, hot-deal and
        // movieExpsrNm fields. It leaves out the booking-state, member, payment, poster, weather
        // and colour fields.
        return "MobileTicket{" +
                "saleNo='" + saleNo + '\'' +
                ", bookingNo='" + bookingNo + '\'' +
                ", customerBookingNo='" + customerBookingNo + '\'' +
                ", movieTitle='" + movieTitle + '\'' +
                ", ticketPrintYN='" + ticketPrintYN + '\'' +
                ", ratingCode='" + ratingCode + '\'' +
                ", ratingName='" + ratingName + '\'' +
                ", theaterCode='" + theaterCode + '\'' +
                ", theaterName='" + theaterName + '\'' +
                ", screenCode='" + screenCode + '\'' +
                ", screenName='" + screenName + '\'' +
                ", screenRatingCode='" + screenRatingCode + '\'' +
                ", playNumber='" + playNumber + '\'' +
                ", playDate='" + playDate + '\'' +
                ", startPlayTime='" + startPlayTime + '\'' +
                ", endPlayTime='" + endPlayTime + '\'' +
                ", playStateCode='" + playStateCode + '\'' +
                ", playStateName='" + playStateName + '\'' +
                ", seats=" + seatList + '\'' +
                ", ticketPrintYN=" + ticketPrintYN + '\'' +
                ", pkgYN=" + pkgYN + '\'' +
                ", noshowYN=" + noshowYN + '\'' +
                ", hotDealSt=" + hotDealSt + '\'' +
                ", hotDealBg=" + hotDealBg + '\'' +
                ", hotDealSaleEndTime=" + hotDealSaleEndTime + '\'' +
                ", movieExpsrNm=" + movieExpsrNm + '\'' +
                '}';
    }

    /**
     * Like most getters here, returns the field as stored, null included. Only getListColor,
     * getNoshowYN, getWeatherIconCode and isOffLineTicket apply defaults or conversion.
     */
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

    public String getCustomerBookingNo() {
        return customerBookingNo;
    }

    public String getDisplayPlayYMD() {
        return displayPlayYMD;
    }

    public String getEndPlayTime() {
        return endPlayTime;
    }

    public String getHotDealBg() {
        return hotDealBg;
    }

    public String getHotDealSaleEndTime() {
        return hotDealSaleEndTime;
    }

    public String getHotDealSt() {
        return hotDealSt;
    }

    public String getListColor() {
        // Only null falls back to "#FFFFFF"; an empty string is returned as is.
        return listColor == null ? "#FFFFFF" : listColor;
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

    public String getMovieTitle() {
        return movieTitle;
    }

    public String getMovieTitleEng() {
        return movieTitleEng;
    }

    public String getOnOffType() {
        // Raw value, possibly null; isOffLineTicket holds the on/off decision.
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

    public String getPlayDate() {
        return playDate;
    }

    public String getPlayNumber() {
        return playNumber;
    }

    public String getPlayStateCode() {
        return playStateCode;
    }

    public String getPlayStateName() {
        return playStateName;
    }

    public String getRatingCode() {
        return ratingCode;
    }

    public String getRatingName() {
        return ratingName;
    }

    public String getReserveCount() {
        return reserveCount;
    }

    public String getReserveDate() {
        return reserveDate;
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

    public Seats getSeats() {
        // Returns the stored Seats reference itself, so the caller shares that object with this
        // ticket.
        return seatList;
    }

    public String getSocialNo() {
        return socialNo;
    }

    public String getStartPlayTime() {
        return startPlayTime;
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

    public String getWeatherIconImgUrl() {
        return weatherIconImgUrl;
    }

    public boolean isPkgYN() {
        // False unless setPkgYN(true) was called, since the field is a primitive with default
        // false.
        return pkgYN;
    }

    /**
     * Setters store their argument without checks or conversion.
     */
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

    public void setCustomerBookingNo(String customerBookingNo) {
        this.customerBookingNo = customerBookingNo;
    }

    public void setDisplayPlayYMD(String displayPlayYMD) {
        this.displayPlayYMD = displayPlayYMD;
    }

    public void setEndPlayTime(String endPlayTime) {
        this.endPlayTime = endPlayTime;
    }

    public void setHotDealBg(String hotDealBg) {
        this.hotDealBg = hotDealBg;
    }

    public void setHotDealSaleEndTime(String hotDealSaleEndTime) {
        this.hotDealSaleEndTime = hotDealSaleEndTime;
    }

    public void setHotDealSt(String hotDealSt) {
        this.hotDealSt = hotDealSt;
    }

    public void setListColor(String listColor) {
        // Passing null brings back the "#FFFFFF" fallback in getListColor.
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

    public void setMovieTitle(String movieTitle) {
        this.movieTitle = movieTitle;
    }

    public void setMovieTitleEng(String movieTitleEng) {
        this.movieTitleEng = movieTitleEng;
    }

    public void setNoshowYN(String noshowYN) {
        // Stored as given; getNoshowYN later turns null into "".
        this.noshowYN = noshowYN;
    }

    public void setOnOffType(String onOffType) {
        // isOffLineTicket reads this on every call, so a change here changes its answer at once.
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

    public void setPkgYN(boolean pkgYN) {
        this.pkgYN = pkgYN;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public void setPlayNumber(String playNumber) {
        this.playNumber = playNumber;
    }

    public void setPlayStateCode(String playStateCode) {
        this.playStateCode = playStateCode;
    }

    public void setPlayStateName(String playStateName) {
        this.playStateName = playStateName;
    }

    public void setRatingCode(String ratingCode) {
        this.ratingCode = ratingCode;
    }

    public void setRatingName(String ratingName) {
        this.ratingName = ratingName;
    }

    public void setReserveCount(String reserveCount) {
        this.reserveCount = reserveCount;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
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

    public void setSeats(Seats seatList) {
        // Keeps the reference as passed, without a copy.
        this.seatList = seatList;
    }

    public void setSocialNo(String socialNo) {
        this.socialNo = socialNo;
    }

    public void setStartPlayTime(String startPlayTime) {
        this.startPlayTime = startPlayTime;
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

    public void setWeatherIconCode(String weatherIconCode) {
        // Any text is accepted; an invalid code only shows up as -1 from getWeatherIconCode.
        this.weatherIconCode = weatherIconCode;
    }

    public void setWeatherIconImgUrl(String weatherIconImgUrl) {
        this.weatherIconImgUrl = weatherIconImgUrl;
    }
}
