package com.braroza.movieapp.domain;

import com.braroza.movieapp.util.CGVAES;
import com.braroza.movieapp.util.Decryption;

import java.io.Serializable;

/**
 * A booking sent to a partner app; the two booking numbers travel AES-encrypted.
 */
public class TicketInfo implements Serializable, Decryption {
    private String bookingNo;
    private String custBookingNo;
    private String movieName;
    private String theaterName;
    private String screenName;
    private String playDate;
    private String playTime;
    private String seatInfo;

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

    public String getMovieName() {
        return movieName;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public String getTheaterName() {
        return theaterName;
    }

    public void setTheaterName(String theaterName) {
        this.theaterName = theaterName;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getPlayDate() {
        return playDate;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getSeatInfo() {
        return seatInfo;
    }

    public void setSeatInfo(String seatInfo) {
        this.seatInfo = seatInfo;
    }

    @Override
    public void decrypte(CGVAES cgvAES) throws Exception {
        bookingNo = cgvAES.decrypt(bookingNo);
        custBookingNo = cgvAES.decrypt(custBookingNo);
    }
}
