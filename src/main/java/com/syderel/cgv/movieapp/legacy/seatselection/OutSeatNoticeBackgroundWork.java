/*
 * Builds the seat notice request for one showing to the OutSeatNotice path, with the response read
 * as OutSeatNoticeDTO. The constructor stores ten codes and values. buildBodyParams sends them
 * first and then the user id and ssn from CommonDatas.
 */
package com.syderel.cgv.movieapp.legacy.seatselection;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.dto.reservation.OutSeatNoticeDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/reserve.asmx/OutSeatNotice")
public class OutSeatNoticeBackgroundWork extends HttpBackgroundWork<OutSeatNoticeDTO> {

    private String theaterCd; // 극장코드
    private String screenCd; // 상영관
    private String playYMD; // 상영날짜
    private String playStartTime; // 상영시작시간
    private String playNum; // 상영시간코드
    private String movieCd; // 영화코드
    private String movieAttrCD; // 특별관 정보
    private String moviewRatingCD; // 영화등급코드
    private String screenRatingCD; // 상영관등급코드
    /**
     * Stored and sent as a string; no numeric range is checked here.
     */
    private String seatRemainRate; // 잔여석율

    /**
     * All ten parameters are Strings taken in the same order as the fields, so argument order must
     * match exactly.
     */
    public OutSeatNoticeBackgroundWork(String theaterCd, String screenCd, String playYMD, String playStartTime, String playNum, String movieCd, String movieAttrCD, String moviewRatingCD, String screenRatingCD, String seatRemainRate) {
        super(OutSeatNoticeDTO.class);
        this.theaterCd = theaterCd;
        this.screenCd = screenCd;
        this.playYMD = playYMD;
        this.playStartTime = playStartTime;
        this.playNum = playNum;
        this.movieCd = movieCd;
        this.movieAttrCD = movieAttrCD;
        this.moviewRatingCD = moviewRatingCD;
        this.screenRatingCD = screenRatingCD;
        this.seatRemainRate = seatRemainRate;
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        // No fallback helper is used here, so a null field goes into the map as null.
        MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
        params.add("TheaterCd", theaterCd);
        params.add("ScreenCd", screenCd);
        params.add("PlayYMD", playYMD);
        params.add("PlayStartTime", playStartTime);
        params.add("PlayNum", playNum);
        params.add("MovieCd", movieCd);
        params.add("MovieAttrCD", movieAttrCD);
        // The key is spelled MoviewRatingCD, the same as the field.
        params.add("MoviewRatingCD", moviewRatingCD);
        params.add("ScreenRatingCD", screenRatingCD);
        params.add("SeatRemainRate", seatRemainRate);
        params.add("id", CommonDatas.getInstance().getUserId());
        // Unlike the other requests that send ssn, this one adds it as returned by getUserSsnIpin,
        // without URL-decoding it.
        params.add("ssn", CommonDatas.getInstance().getUserSsnIpin());

        return params;
    }
}
