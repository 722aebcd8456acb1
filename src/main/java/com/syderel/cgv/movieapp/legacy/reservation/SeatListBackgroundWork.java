/*
 * Builds the request that fetches seat data for one showing, sent to the seat-list path named in
 * the annotation with the response read as ListSeatDTO. Either constructor fills seven string
 * codes: one copies them from the movie, theater, screen and screen-time objects, the other takes
 * them directly. The public setters can still change any code after construction. buildBodyParams
 * then reads the codes through the getters and sends them with the user's id and ssn from the
 * CommonDatas singleton.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.dto.reservation.ListSeatDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/reserve.asmx/ListSeatNoti")
public class SeatListBackgroundWork extends HttpBackgroundWork<ListSeatDTO> {

    private String theaterCd; // 극장코드
    private String screenCd; // 상영관코드
    private String reserveDate; // 상영일자
    private String timeCd; // 상영시간코드
    private String movieAttrCd; // 특별관코드
    private String movieAttrNm; // 특별관명
    private String screenRatingCd; // 상영관Rating코드

    private Movie movie;
    private Theater theater;
    private Screen screen;
    private ScreenTime screenTime;

    /**
     * Reads codes from all four arguments, so none of them may be null. The screen rating is the
     * only optional part.
     */
    public SeatListBackgroundWork(Movie movie, Theater theater, Screen screen, ScreenTime st) {
        super(ListSeatDTO.class);

        this.movie = movie;
        this.theater = theater;
        this.screen = screen;
        this.screenTime = st;

        setTheaterCd(theater.getCode()); // 극장코드
        setScreenCd(screen.getCode()); // 상영관코드
        setReserveDate(st.getPlayDate()); // 상영일자
        setTimeCd(st.getTimeCode()); // 상영시간코드
        setMovieAttrCd(movie.getAttributeCode()); // 특별관코드
        setMovieAttrNm(movie.getAttributeName()); // 특별관명
        // A screen without a rating leaves screenRatingCd null instead of failing on .code. The
        // body helper is then handed null with "" as its fallback.
        if (screen.getRating() != null) {
            setScreenRatingCd(screen.getRating().code); // 상영관Rating코드
        }
    }

    /**
     * Takes the codes as plain strings, in the same order as the fields, and stores them
     * unchecked. Any of them may be null; buildBodyParams supplies "" as the fallback for each.
     */
    public SeatListBackgroundWork(String theaterCd, String screenCd, String reserveDate,
                                  String timeCode, String movieAttrCd, String movieAttrNm, String screenRatingCd) {
        super(ListSeatDTO.class);

        setTheaterCd(theaterCd); // 극장코드
        setScreenCd(screenCd); // 상영관코드
        setReserveDate(reserveDate); // 상영일자
        setTimeCd(timeCode); // 상영시간코드
        setMovieAttrCd(movieAttrCd); // 특별관코드
        setMovieAttrNm(movieAttrNm); // 특별관명
        setScreenRatingCd(screenRatingCd); // 상영관Rating코드
    }


    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        // LinkedMultiValueMap keeps insertion order and allows several values per key, so the
        // fields go out in the order they are added.
        MultiValueMap<String, String> paramsMap = new LinkedMultiValueMap<>();
        paramsMap.add("id", CommonDatas.getInstance().getId());
        // The stored ssn is URL-decoded before sending, with "" given as the fallback.
        paramsMap.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()), ""));
        paramsMap.add("theaterCd", StringUtil.NullOrEmptyToString(getTheaterCd(), ""));
        paramsMap.add("screenCd", StringUtil.NullOrEmptyToString(getScreenCd(), ""));
        // The server keys differ from the field names: reserveDate is sent as PlayYMD and timeCd
        // as PlayNum. Renaming a field does not change the key.
        paramsMap.add("PlayYMD", StringUtil.NullOrEmptyToString(getReserveDate(), ""));
        paramsMap.add("PlayNum", StringUtil.NullOrEmptyToString(getTimeCd(), ""));
        paramsMap.add("MovieAttrCD", StringUtil.NullOrEmptyToString(getMovieAttrCd(), ""));
        paramsMap.add("MovieAttrNM", StringUtil.NullOrEmptyToString(getMovieAttrNm(), ""));
        paramsMap.add("ScreenRatingCD", StringUtil.NullOrEmptyToString(getScreenRatingCd(), ""));
        return paramsMap;
    }

    public String getMovieAttrCd() {
        return movieAttrCd;
    }

    public String getMovieAttrNm() {
        return movieAttrNm;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public String getScreenCd() {
        return screenCd;
    }

    public String getScreenRatingCd() {
        return screenRatingCd;
    }

    public String getTheaterCd() {
        return theaterCd;
    }

    public String getTimeCd() {
        return timeCd;
    }

    public void setMovieAttrCd(String movieAttrCd) {
        this.movieAttrCd = movieAttrCd;
    }

    public void setMovieAttrNm(String movieAttrNm) {
        this.movieAttrNm = movieAttrNm;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public void setScreenCd(String screenCd) {
        this.screenCd = screenCd;
    }

    public void setScreenRatingCd(String screenRatingCd) {
        this.screenRatingCd = screenRatingCd;
    }

    public void setTheaterCd(String theaterCd) {
        this.theaterCd = theaterCd;
    }

    public void setTimeCd(String timeCd) {
        this.timeCd = timeCd;
    }
}
