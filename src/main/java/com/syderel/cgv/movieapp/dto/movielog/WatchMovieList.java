/*
 * Holds one watched-movie record that the Simple XML framework fills from a WatchList element,
 * keeping every value as raw text in a String field. Each field is bound to an element name by
 * @Element with required=false, so a missing element leaves that field at its empty-string default
 * instead of null. The getters and setters only read and write these fields, with no conversion or
 * checks, and toString joins them into one line for logging. Because the class is Serializable, a
 * parsed record can be passed on as a whole object.
 */
package com.syderel.cgv.movieapp.dto.movielog;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict=false the reader skips child elements that have no matching field, so extra elements
 * in the response do not stop parsing. The root name WatchList must still match exactly.
 */
@Root(name = "WatchList", strict = false)
public class WatchMovieList implements Serializable {
    /**
     * This is the fixed version id for Java serialization. Changing it makes instances serialized
     * earlier fail to deserialize. Adding or removing fields while it stays the same keeps them
     * readable under the default rules.
     */
    private static final long serialVersionUID = 7229948041695764563L;
    /**
     * Element names are case-sensitive and must match the XML text exactly. The "" default is what
     * callers see when SEQ is absent, because required=false lets the reader leave the field as
     * initialized.
     */
    @Element(name = "SEQ", required = false)
    private String seq = "";
    @Element(name = "IDX", required = false)
    private String index = "";
    @Element(name = "MovieIdx", required = false)
    private String movieIndex = "";
    @Element(name = "MovieGroupCd", required = false)
    private String movieGroupCd = "";
    /**
     * SaleNo here and SALE_NO further down are two separate elements held in two fields,
     * saleNumber and saleNo. Each getter returns only its own element's text.
     */
    @Element(name = "SaleNo", required = false)
    private String saleNumber = "";
    @Element(name = "ReserveNo", required = false)
    private String reserveNumber = "";
    @Element(name = "MovieCd", required = false)
    private String movieCd = "";
    @Element(name = "Genre", required = false)
    private String genre = "";
    @Element(name = "PosterUrl", required = false)
    private String posterUrl = ""; //포스터
    /**
     * posterShare is the one field that toString leaves out, so it never shows up in log lines.
     */
    @Element(name = "PosterShare", required = false)
    private String posterShare = ""; //포스터SHARE
    @Element(name = "UserID", required = false)
    private String userId = "";
    /**
     * The release date, viewing date and viewing time are stored as the server's text, with no
     * parsing, so callers must handle the format themselves.
     */
    @Element(name = "RealOpenDate", required = false)
    private String realOpenDate = ""; //개봉일자
    @Element(name = "ViewDate", required = false)
    private String viewDate = ""; //관람일자
    @Element(name = "ViewTime", required = false)
    private String viewTime = ""; //관람시간
    @Element(name = "MovieName", required = false)
    private String movieTitleKor = ""; //영화한글제목
    @Element(name = "MovieNameEng", required = false)
    private String movieTitleEng = ""; //영화영문제목
    /**
     * theaterName, screenName, seatCount and runningTime begin with a lowercase letter, unlike
     * most elements here. The binding matches only that exact spelling.
     */
    @Element(name = "theaterName", required = false)
    private String theaterName = ""; //관람극장
    @Element(name = "screenName", required = false)
    private String screenName = ""; //관람스크린

    /**
     * seatCount and runningTime are numbers held as text. Arithmetic needs the caller to parse
     * them, and the "" default makes Integer.parseInt throw NumberFormatException.
     */
    @Element(name = "seatCount", required = false)
    private String seatCount = ""; //좌석수
    @Element(name = "runningTime", required = false)
    private String runningTime = ""; //영화상영시간
    @Element(name = "MovieType", required = false)
    private String movieType = ""; //무비타입
    @Element(name = "MyEggPoint", required = false)
    private String myEggPoint = ""; //나의 좋아요 개수
    /**
     * isDiaryYn is a flag kept as text, so it must be checked by string comparison. It starts as
     * "" when the element is missing, which is neither of two letter values.
     */
    @Element(name = "IsDiaryYN", required = false)
    private String isDiaryYn = ""; //영화일기 존재여부
    @Element(name = "DiarySeq", required = false)
    private String diarySeq = ""; //일기SEQ

    @Element(name = "SALE_NO", required = false)
    private String saleNo = ""; //예매번호
    @Element(name = "SaleType", required = false)
    private String saleType = ""; //구매처
    @Element(name = "SaleInfo", required = false)
    private String saleInfo = "";

    // 포토티켓 관련 데이터
    @Element(name = "PHOTO_ACTION_CD", required = false)
    private String photoTicketActionCode = "";
    /**
     * The photo-ticket result code, message and remaining days are all plain strings. A
     * remaining-day count must be parsed before any comparison.
     */
    @Element(name = "PHOTO_TICKET_RESULT_CD", required = false)
    private String photoTicketResultCode = "";
    @Element(name = "PHOTO_TICKET_RESULT_MSG", required = false)
    private String photoTicketResultMessage = "";
    @Element(name = "PHOTO_TICKET_REMAINING_DAY", required = false)
    private String photoTicketRemainDay = "";

    @Element(name = "DisplayDateTime", required = false)
    private String displayDateTime = "";

    @Override
    public String toString() {
        // Quotes each value in single quotes, so an empty field prints as ''. For example, seq
        // "12" with everything else empty gives WatchMovieList{seq='12', index='', ...}.
        return "WatchMovieList{" +
                "seq='" + seq + '\'' +
                ", index='" + index + '\'' +
                ", movieIndex='" + movieIndex + '\'' +
                ", movieGroupCd='" + movieGroupCd + '\'' +
                ", saleNumber='" + saleNumber + '\'' +
                ", reserveNumber='" + reserveNumber + '\'' +
                ", movieCd='" + movieCd + '\'' +
                ", genre='" + genre + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                ", userId='" + userId + '\'' +
                ", realOpenDate='" + realOpenDate + '\'' +
                ", viewDate='" + viewDate + '\'' +
                ", viewTime='" + viewTime + '\'' +
                ", movieTitleKor='" + movieTitleKor + '\'' +
                ", movieTitleEng='" + movieTitleEng + '\'' +
                ", theaterName='" + theaterName + '\'' +
                ", screenName='" + screenName + '\'' +
                ", seatCount='" + seatCount + '\'' +
                ", runningTime='" + runningTime + '\'' +
                ", movieType='" + movieType + '\'' +
                ", myEggPoint='" + myEggPoint + '\'' +
                ", isDiaryYn='" + isDiaryYn + '\'' +
                ", diarySeq='" + diarySeq + '\'' +
                ", saleNo='" + saleNo + '\'' +
                ", saleType='" + saleType + '\'' +
                ", saleInfo='" + saleInfo + '\'' +
                ", photoTicketActionCode='" + photoTicketActionCode + '\'' +
                ", photoTicketResultCode='" + photoTicketResultCode + '\'' +
                ", photoTicketResultMessage='" + photoTicketResultMessage + '\'' +
                ", photoTicketRemainDay='" + photoTicketRemainDay + '\'' +
                ", displayDateTime='" + displayDateTime + '\'' +
                '}';
    }

    /**
     * Each getter returns the stored reference as is. The value stays "" until the reader or a
     * setter replaces it.
     */
    public String getDiarySeq() {
        return diarySeq;
    }

    public String getDisplayDateTime() {
        return displayDateTime;
    }

    public String getGenre() {
        return genre;
    }

    public String getIndex() {
        return index;
    }

    public String getIsDiaryYn() {
        return isDiaryYn;
    }

    public String getMovieCd() {
        return movieCd;
    }

    public String getMovieGroupCd() {
        return movieGroupCd;
    }

    public String getMovieIndex() {
        return movieIndex;
    }

    public String getMovieTitleEng() {
        return movieTitleEng;
    }

    public String getMovieTitleKor() {
        return movieTitleKor;
    }

    public String getMovieType() {
        return movieType;
    }

    public String getMyEggPoint() {
        return myEggPoint;
    }

    public String getPhotoTicketActionCode() {
        return photoTicketActionCode;
    }

    public String getPhotoTicketRemainDay() {
        return photoTicketRemainDay;
    }

    public String getPhotoTicketResultCode() {
        return photoTicketResultCode;
    }

    public String getPhotoTicketResultMessage() {
        return photoTicketResultMessage;
    }

    /**
     * Only this getter exposes posterShare, because toString does not print it.
     */
    public String getPosterShare() {
        return posterShare;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getRealOpenDate() {
        return realOpenDate;
    }

    public String getReserveNumber() {
        return reserveNumber;
    }

    public String getRunningTime() {
        return runningTime;
    }

    public String getSaleInfo() {
        return saleInfo;
    }

    public String getSaleNo() {
        return saleNo;
    }

    /**
     * This returns the SaleNo element. The SALE_NO element comes from getSaleNo instead.
     */
    public String getSaleNumber() {
        return saleNumber;
    }

    public String getSaleType() {
        return saleType;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getSeatCount() {
        return seatCount;
    }

    public String getSeq() {
        return seq;
    }

    public String getTheaterName() {
        return theaterName;
    }

    public String getUserId() {
        return userId;
    }

    public String getViewDate() {
        return viewDate;
    }

    public String getViewTime() {
        return viewTime;
    }

    /**
     * Setters store the argument with no null or format check. A null passed here replaces the ""
     * default, and toString then prints 'null'.
     */
    public void setDiarySeq(String diarySeq) {
        this.diarySeq = diarySeq;
    }

    public void setDisplayDateTime(String displayDateTime) {
        this.displayDateTime = displayDateTime;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setIsDiaryYn(String isDiaryYn) {
        this.isDiaryYn = isDiaryYn;
    }

    public void setMovieCd(String movieCd) {
        this.movieCd = movieCd;
    }

    public void setMovieGroupCd(String movieGroupCd) {
        this.movieGroupCd = movieGroupCd;
    }

    public void setMovieIndex(String movieIndex) {
        this.movieIndex = movieIndex;
    }

    public void setMovieTitleEng(String movieTitleEng) {
        this.movieTitleEng = movieTitleEng;
    }

    public void setMovieTitleKor(String movieTitleKor) {
        this.movieTitleKor = movieTitleKor;
    }

    public void setMovieType(String movieType) {
        this.movieType = movieType;
    }

    public void setMyEggPoint(String myEggPoint) {
        this.myEggPoint = myEggPoint;
    }

    public void setPhotoTicketActionCode(String photoTicketActionCode) {
        this.photoTicketActionCode = photoTicketActionCode;
    }

    public void setPhotoTicketRemainDay(String photoTicketRemainDay) {
        this.photoTicketRemainDay = photoTicketRemainDay;
    }

    public void setPhotoTicketResultCode(String photoTicketResultCode) {
        this.photoTicketResultCode = photoTicketResultCode;
    }

    public void setPhotoTicketResultMessage(String photoTicketResultMessage) {
        this.photoTicketResultMessage = photoTicketResultMessage;
    }

    public void setPosterShare(String posterShare) {
        this.posterShare = posterShare;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setRealOpenDate(String realOpenDate) {
        this.realOpenDate = realOpenDate;
    }

    public void setReserveNumber(String reserveNumber) {
        this.reserveNumber = reserveNumber;
    }

    public void setRunningTime(String runningTime) {
        this.runningTime = runningTime;
    }

    public void setSaleInfo(String saleInfo) {
        this.saleInfo = saleInfo;
    }

    /**
     * This writes the SALE_NO field only. setSaleNumber writes the separate SaleNo field.
     */
    public void setSaleNo(String saleNo) {
        this.saleNo = saleNo;
    }

    public void setSaleNumber(String saleNumber) {
        this.saleNumber = saleNumber;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setSeatCount(String seatCount) {
        this.seatCount = seatCount;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setTheaterName(String theaterName) {
        this.theaterName = theaterName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The viewing date and time are set independently. Nothing keeps the two consistent with each
     * other.
     */
    public void setViewDate(String viewDate) {
        this.viewDate = viewDate;
    }

    public void setViewTime(String viewTime) {
        this.viewTime = viewTime;
    }
}
