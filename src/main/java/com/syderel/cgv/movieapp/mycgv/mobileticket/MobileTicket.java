/*
 * Holds one booked movie ticket as plain text fields, each reached through a getter and setter
 * pair. The fields cover the sale and booking numbers, movie, rating, theater and screen, showing
 * time and state, selected seats, weather icon, reservation, member and payment details. Every
 * value is kept as a String exactly as set, and only the weather icon code has a converting getter
 * that turns it into an int. The class is Serializable so an instance can travel as an Intent
 * extra, which MobileTicketActivity reads under the key "MobileTicket" to choose its loading path.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping fields changes it, which matters only if serialized instances are read by a
 * different build of the class.
 */
public class MobileTicket implements Serializable {
    private String saleNo; //거래번호
    private String bookingNo; //예매번호
    private String customerBookingNo; //내 예매 번호
    private String movieTitle; //영화명
    private String ticketPrintYN; //무인발권기 출력 여부
    private String ratingCode; //상영등급 코드
    private String ratingName; //상영등급 코드명
    private String theaterCode; //극장코드
    private String theaterName; //극장명
    private String screenCode; //상영관코드
    private String screenName; //상영관 이름
    private String playNumber; // 상영횟수
    private String playDate; //상영일자
    private String startPlayTime; //상영시작시간
    private String endPlayTime; //상영종료시간
    private String playStateCode; //상영상태
    private String playStateName; //상영상태명
    /**
     * Serializing a MobileTicket succeeds only if this value is null or itself serializable;
     * otherwise writeObject throws NotSerializableException. Its accessors are getSeats and
     * setSeats rather than names based on seatList.
     */
    private Seats seatList; //배열 선택 좌석

    //MobileTicket info
    private String movieCode;
    private String movieTitleEng;
    private String displayPlayYMD;
    /**
     * Stored as text and parsed on every read by getWeatherIconCode, so the setter accepts an
     * invalid value and it only surfaces later as -1.
     */
    private String weatherIconCode;
    private String weatherIconImgUrl;

    //Reserve Info
    private String reserveDate;
    /**
     * Kept as text like the payment amounts below. No numeric check or parsing happens in this
     * class, so callers must convert it themselves.
     */
    private String reserveCount;

    //유저 정보
    private String memberId;
    private String memberName;
    /**
     * Not included in toString, so printing an instance does not show this value or any other
     * member or payment field.
     */
    private String socialNo;

    //결제 정보
    private String bookingStateCode;
    private String bookingState;
    private String payAmountTotal;
    private String payAmountType;

    /**
     * Every field starts null until its setter runs; nothing is validated or defaulted.
     */
    public MobileTicket(){

    }

    // Returns -1 when the stored code is not a number
    public int getWeatherIconCode() {
        // Fallback returned whenever parsing throws, including for a null field, since
        // Integer.valueOf(null) raises NumberFormatException.
        int result = -1;
        try{
            // Integer.valueOf accepts an optional sign but no spaces. For example, "12" gives 12
            // and "+7" gives 7, while " 12" and "12.0" give -1, and "3000000000" overflows int and
            // also gives -1.
            result = Integer.valueOf(this.weatherIconCode);
        }catch (NumberFormatException e){

        }
        return result;
    }

    public String getSaleNo() {
        return saleNo;
    }

    public void setSaleNo(String saleNo) {
        this.saleNo = saleNo;
    }

    public String getBookingNo() {
        return bookingNo;
    }

    public void setBookingNo(String bookingNo) {
        this.bookingNo = bookingNo;
    }

    public String getCustomerBookingNo() {
        return customerBookingNo;
    }

    public void setCustomerBookingNo(String customerBookingNo) {
        this.customerBookingNo = customerBookingNo;
    }

    public String getMovieTitle() {
        return movieTitle;
    }

    public void setMovieTitle(String movieTitle) {
        this.movieTitle = movieTitle;
    }

    public String getRatingCode() {
        return ratingCode;
    }

    public void setRatingCode(String ratingCode) {
        this.ratingCode = ratingCode;
    }

    public String getRatingName() {
        return ratingName;
    }

    public void setRatingName(String ratingName) {
        this.ratingName = ratingName;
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

    public String getPlayNumber() {
        return playNumber;
    }

    public void setPlayNumber(String playNumber) {
        this.playNumber = playNumber;
    }

    public String getPlayDate() {
        return playDate;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public String getStartPlayTime() {
        return startPlayTime;
    }

    public void setStartPlayTime(String startPlayTime) {
        this.startPlayTime = startPlayTime;
    }

    public String getEndPlayTime() {
        return endPlayTime;
    }

    public void setEndPlayTime(String endPlayTime) {
        this.endPlayTime = endPlayTime;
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

    /**
     * Named for seats although it returns the seatList field; toString prints the same value under
     * the label seats.
     */
    public Seats getSeats() {
        return seatList;
    }

    public void setSeats(Seats seatList) {
        this.seatList = seatList;
    }

    public String getMovieCode() {
        return movieCode;
    }

    public void setMovieCode(String movieCode) {
        this.movieCode = movieCode;
    }

    public String getMovieTitleEng() {
        return movieTitleEng;
    }

    public void setMovieTitleEng(String movieTitleEng) {
        this.movieTitleEng = movieTitleEng;
    }

    public String getDisplayPlayYMD() {
        return displayPlayYMD;
    }

    public void setDisplayPlayYMD(String displayPlayYMD) {
        this.displayPlayYMD = displayPlayYMD;
    }

    /**
     * Takes a String while the getter returns an int, so a value set here round-trips only if it
     * parses; setting "abc" makes getWeatherIconCode return -1.
     */
    public void setWeatherIconCode(String weatherIconCode) {
        this.weatherIconCode = weatherIconCode;
    }

    public void setWeatherIconImgUrl(String weatherIconImgUrl) {
        this.weatherIconImgUrl = weatherIconImgUrl;
    }

    public String getWeatherIconImgUrl() {
        return weatherIconImgUrl;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public String getReserveCount() {
        return reserveCount;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getSocialNo() {
        return socialNo;
    }

    public String getBookingStateCode() {
        return bookingStateCode;
    }

    public String getBookingState() {
        return bookingState;
    }

    public String getPayAmountTotal() {
        return payAmountTotal;
    }

    public String getPayAmountType() {
        return payAmountType;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public void setReserveCount(String reserveCount) {
        this.reserveCount = reserveCount;
    }



    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setSocialNo(String socialNo) {
        this.socialNo = socialNo;
    }

    public void setBookingStateCode(String bookingStateCode) {
        this.bookingStateCode = bookingStateCode;
    }

    public void setBookingState(String bookingState) {
        this.bookingState = bookingState;
    }

    public void setPayAmountTotal(String payAmountTotal) {
        this.payAmountTotal = payAmountTotal;
    }

    public void setPayAmountType(String payAmountType) {
        this.payAmountType = payAmountType;
    }

    public String getTicketPrintYN() {
        return ticketPrintYN;
    }

    public void setTicketPrintYN(String ticketPrintYN) {
        this.ticketPrintYN = ticketPrintYN;
    }

    @Override
    public String toString() {
        // Prints only the sale, booking, movie, rating, theater, screen, play and seat fields,
        // leaving out the movie code, weather, reservation, member and payment fields. A null
        // field prints as the text null inside quotes, for example saleNo='null'.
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
                ", playNumber='" + playNumber + '\'' +
                ", playDate='" + playDate + '\'' +
                ", startPlayTime='" + startPlayTime + '\'' +
                ", endPlayTime='" + endPlayTime + '\'' +
                ", playStateCode='" + playStateCode + '\'' +
                ", playStateName='" + playStateName + '\'' +
                ", seats=" + seatList +
                '}';
    }
}
