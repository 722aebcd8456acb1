/*
 * Turns one SuggestedScheduleDTO into four domain objects, Movie, Screen, ScreenTime and Theater,
 * all while the object is being constructed. The constructor stores the DTO and runs convert once,
 * and the getters only hand back the objects built then, so later edits to the DTO do not show up
 * in them. Conversion is all or nothing on two fields: unless both a screen code and a movie code
 * are present, the four objects are left freshly constructed with nothing set.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.KidsScreenType;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;

public class SuggestedScheduleDTOConverter {
    private SuggestedScheduleDTO dto;
    private Movie movie;
    private Screen screen;
    private ScreenTime screenTime;
    private Theater theater;

    public SuggestedScheduleDTOConverter (SuggestedScheduleDTO dto) {
        this.dto = dto;
        convert();
    }

    /**
     * Always replaces all four objects first, so no getter returns null even when the guard below
     * skips the copying.
     */
    private void convert() {
        SuggestedScheduleDTO dto = this.dto;
        movie = new Movie();
        screenTime = new ScreenTime();
        screen = new Screen();
        theater = new Theater();

        // Only null is checked here; empty codes pass and are copied as they are.
        if (null != dto.getScreenCode() && null != dto.getMovieCode()) {
            String movieCode = dto.getMovieCode();
            // This call returns the attribute code joined with the screen code and also fills
            // movieAttrCodeReal on the DTO, which is why it has to run before getMovieAttrCodeReal
            // is read further down.
            String movieAttrCode = dto.getMovieAttrCode();
            String movieAttrName = dto.getMovieAttrName();
            String screenCode = dto.getScreenCode();
            movie.setGroupCode(dto.getMovieGroupCode());                // 무비그룹코드
            movie.setCode(dto.getMovieCode());                          // 무비코드
            movie.setTitle(dto.getMovieNameKor());                      // 국문명
            movie.setEnglishTitle(dto.getMovieNameEng());               // 영자명
            movie.setRating(MovieRating.from(dto.getMovieRatingCode())); // 무비관람등급
            movie.setRatingName(dto.getMovieRatingName());              // 무비관람등급명
            // Receives the joined code again, for example "A012", while the next line gets the raw
            // "A".
            movie.setAttributeCode(dto.getMovieAttrCode());             // 무비속성코드
            movie.setAttributeCodeReal(dto.getMovieAttrCodeReal());     // 무비속성코드
            movie.setAttributeName(dto.getMovieAttrName());             // 무비속성명
            movie.setMoviePKGYN(StringUtil.getBooleanFromString(dto.getMoviePkgYn())); // 무비패키지 여부
            movie.setMoviePKGPopup(dto.getMoviePkgPopup());             // 무비패키지 POP UP
            // The DTO getter turns null into "", so Movie never receives null here.
            movie.setMovieNoshowYN(dto.getMovieNoshowYn());             // 무비 노쇼 여부
            movie.setMovieNoshowPopup(dto.getMovieNoshowPopup());       // 무비 노쇼 POP UP
            movie.setPoster(dto.getMoviePoster()); // 무비포스터 URL
            movie.setWishYn(dto.getMovieLikeYn());           // 무비 WISH LIST 여부

            screen.setCode(dto.getScreenCode());
            screen.setName(dto.getScreenName());
            screen.setKidsScreenType(KidsScreenType.from(dto.getKidsScreenType()));
            screen.setRating(ScreenRating.from(dto.getScreenRatingCode()));
            screen.setRatingName(dto.getScreenRatingName());
            // Seat capacity is parsed twice from the same string, once for Screen and once for
            // ScreenTime.
            screen.setSeatCapacity(CommonUtil.parseInt(dto.getSeatCapacity()));
            screen.setPlatformName(dto.getPlatformName());
            screen.setMovieCode(movieCode);
            screen.setMovieAttributeCode(movieAttrCode);
            screen.setMovieAttributeName(movieAttrName);
            screen.setMovieGroupCode(movie.getGroupCode());

            screenTime.setMovieGroupCode(movie.getGroupCode());
            screenTime.setMovieCode(movieCode);
            screenTime.setMovieName(dto.getMovieNameKor());
            screenTime.setMovieAttributeCode(movieAttrCode);
            screenTime.setScreenCode(screenCode);
            // Both the time code and the time name come from the play number.
            screenTime.setTimeCode(dto.getPlayNumber());
            screenTime.setTimeName(dto.getPlayNumber());
            screenTime.setPlayTimeCode(dto.getPlayTimeCode());
            screenTime.setPlayTimeName(dto.getPlayTimeName());
            screenTime.setSale(("Y").equals(dto.getAllowSaleYn()));
            screenTime.setSeatRemainCount(CommonUtil.parseInt(dto.getSeatRemainCount()));
            screenTime.setSeatCapacityCount(CommonUtil.parseInt(dto.getSeatCapacity()));
            screenTime.setPlayDate(dto.getPlayYmd());
            screenTime.setPlayStartTime(dto.getPlayStartTime());
            screenTime.setPlayEndTime(dto.getPlayEndTime());
            screenTime.setPlatformCode(dto.getPlatformCode());
            // The fallback passed to parseInt is 15 × 60 × 1000 = 900000.
            screenTime.setNotCancelTime(CommonUtil.parseInt(dto.getNotCancelTime(), 15 * 60 * 1000));   // 상영 시작 몇 분 전까지 예매 취소 가능여부 (기본 15분, ms)
            screenTime.setEventCode(dto.getMovieEventCode());
            screenTime.setEventName(dto.getMovieEventName());
            screenTime.setTheaterName(dto.getTheaterName());
            screenTime.setTheaterCode(dto.getTheaterCode());
            screenTime.setSeatRemainRate(dto.getRemainRate());    //잔여좌석 비율
            // Theater gets only code and name; the bookmark, tag and frequent flags of the DTO are
            // not copied.
            theater.setCode(dto.getTheaterCode());
            theater.setName(dto.getTheaterName());
        }
    }

    public Movie getMovie() {
        return movie;
    }

    public Screen getScreen() {
        return screen;
    }

    public ScreenTime getScreenTime() {
        return screenTime;
    }

    public Theater getTheater() {
        return theater;
    }
}
