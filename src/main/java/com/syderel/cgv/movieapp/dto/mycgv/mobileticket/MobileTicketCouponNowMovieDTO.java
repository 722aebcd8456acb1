/*
 * Holds the NOW_MOVIE block of a mobile-ticket coupon response: a movie code, names from
 * MOVIE_NM_KOR and MOVIE_NM_ENG, and SALE_NO, PLAY_YMD and PLAY_HM, all optional Strings filled by
 * the Simple XML framework. MobileTicketCouponUnitDTO reads it from its NOW_MOVIE element, and any
 * absent element leaves its field null.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MobileTicketCouponNowMovieDTO implements Serializable {

    @Element(name="MOVIE_CD", required=false)
    private String movieCD;

    @Element(name="MOVIE_NM_KOR", required=false)
    private String movieNameKor;

    @Element(name="MOVIE_NM_ENG", required=false)
    private String movieNameEng;

    @Element(name="SALE_NO", required=false)
    private String saleNO;

    /**
     * PLAY_YMD and PLAY_HM are stored as raw text, not parsed into a date or time, so format
     * checks and null handling fall to whoever reads them.
     */
    @Element(name="PLAY_YMD", required=false)
    private String playYMD;

    @Element(name="PLAY_HM", required=false)
    private String playHM;

    /**
     * Lists the six fields quoted, printing 'null' for any element the response lacked.
     */
    @Override
    public String toString() {
        return "MobileTicketCouponNowMovieDTO{" +
                "movieCD='" + movieCD + '\'' +
                ", movieNameKor='" + movieNameKor + '\'' +
                ", movieNameEng='" + movieNameEng + '\'' +
                ", saleNO='" + saleNO + '\'' +
                ", playYMD='" + playYMD + '\'' +
                ", playHM='" + playHM + '\'' +
                '}';
    }

    public String getMovieCD() {
        return movieCD;
    }

    public String getMovieNameEng() {
        return movieNameEng;
    }

    public String getMovieNameKor() {
        return movieNameKor;
    }

    public String getPlayHM() {
        return playHM;
    }

    public String getPlayYMD() {
        return playYMD;
    }

    public String getSaleNO() {
        return saleNO;
    }

    public void setMovieCD(String movieCD) {
        this.movieCD = movieCD;
    }

    public void setMovieNameEng(String movieNameEng) {
        this.movieNameEng = movieNameEng;
    }

    public void setMovieNameKor(String movieNameKor) {
        this.movieNameKor = movieNameKor;
    }

    public void setPlayHM(String playHM) {
        this.playHM = playHM;
    }

    public void setPlayYMD(String playYMD) {
        this.playYMD = playYMD;
    }

    public void setSaleNO(String saleNO) {
        this.saleNO = saleNO;
    }
}
