/*
 * Deserializes the response to a user reservation count lookup. It holds the top-level result code
 * and message, plus the inner BUYMOVIE_RESULT code, message and three counts. Every element is
 * optional, so any value missing from the XML stays null. With strict = false, other elements are
 * ignored.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * 사용자 예매내역 수량 조회
 */
@Root(name = "RESULT", strict = false)
public class GetReserveCntDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This DTO, unlike most in this package, does not require RESULT_CD, so a response without it
     * still parses with a null code.
     */
    @Element(name = "RESULT_CD", required = false)
    private String resultCode; // 처리결과코드

    @Element(name = "RESULT_MSG", required = false)
    private String resultMessage; // 처리결과메시지

    @Element(name = "BM_RESULT_CD", required = false)
    @Path("BUYMOVIE_RESULT")
    private String buymovieResultCd; // 시네마 처리결과코드

    @Element(name = "BM_RESULT_MSG", required = false)
    @Path("BUYMOVIE_RESULT")
    private String buymovieResultMessage; // 시네마 처리결과메시지

    /**
     * The counts are kept as the raw strings from the XML, so callers must parse them and handle
     * null or non-numeric text themselves.
     */
    @Element(name = "RESERVE_CNT", required = false)
    @Path("BUYMOVIE_RESULT")
    private String reservationCount; // 조회된 전체 예매 내역 수량

    @Element(name = "PRE_RESERVE_CNT", required = false)
    @Path("BUYMOVIE_RESULT")
    private String preReserveCnt; // 최근 1년 이내 예매내역 수량

    @Element(name = "PAST_RESERVE_CNT", required = false)
    @Path("BUYMOVIE_RESULT")
    private String pastReserveCnt; // 1년 경과 예매내역 수량

    /**
     * Each value is wrapped in single quotes, so a null shows as 'null' and an empty string shows
     * as ''.
     */
    @Override
    public String toString() {
        return "GetReserveCntDTO{" +
                "resultCode='" + resultCode + '\'' +
                ", resultMessage='" + resultMessage + '\'' +
                ", buymovieResultCd='" + buymovieResultCd + '\'' +
                ", buymovieResultMessage='" + buymovieResultMessage + '\'' +
                ", reservationCount='" + reservationCount + '\'' +
                ", preReserveCnt='" + preReserveCnt + '\'' +
                ", pastReserveCnt='" + pastReserveCnt + '\'' +
                '}';
    }

    public String getBuymovieResultCd() {
        return buymovieResultCd;
    }

    public String getBuymovieResultMessage() {
        return buymovieResultMessage;
    }

    public String getPastReserveCnt() {
        return pastReserveCnt;
    }

    public String getPreReserveCnt() {
        return preReserveCnt;
    }

    public String getReservationCount() {
        return reservationCount;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setBuymovieResultCd(String buymovieResultCd) {
        this.buymovieResultCd = buymovieResultCd;
    }

    public void setBuymovieResultMessage(String buymovieResultMessage) {
        this.buymovieResultMessage = buymovieResultMessage;
    }

    public void setPastReserveCnt(String pastReserveCnt) {
        this.pastReserveCnt = pastReserveCnt;
    }

    public void setPreReserveCnt(String preReserveCnt) {
        this.preReserveCnt = preReserveCnt;
    }

    public void setReservationCount(String reservationCount) {
        this.reservationCount = reservationCount;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
