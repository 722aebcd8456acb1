/*
 * Converts a special-screen schedule DTO, at construction, into a theater, grouped movies, screens
 * and screen times, plus the selectable dates and screen-rating filters. Each time row yields a
 * Movie, a Screen and a ScreenTime. Movies and screens are grouped by movie group code and
 * de-duplicated, while screen times are grouped by group, movie, attribute and screen codes, with
 * every row kept. The three maps go into a MovieScreenTimeExtractor, which getExtractor returns.
 * Fields start as empty values, so getters return those when the DTO lacks dates or rating data.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Movies;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.KidsScreenType;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTimes;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screens;
import com.syderel.cgv.movieapp.domain.reservation.theaterschedule.MovieScreenTimeExtractor;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SpecialListPlayScheduleDTOConverter {

    private SpecialListPlayScheduleDTO dto;
    /**
     * Built at the end of convert from the three grouping maps.
     */
    private MovieScreenTimeExtractor extractor;
    private Theater theater;
    private String[] selectableDates;
    private String today;
    private TheaterFilters theaterFilters;

    /**
     * Fields get empty defaults before convert runs, so any the DTO leaves unset stay empty rather
     * than null.
     */
    public SpecialListPlayScheduleDTOConverter(SpecialListPlayScheduleDTO dto) {
        this.dto = dto;
        theater = new Theater();
        selectableDates = new String[0];
        theaterFilters = new TheaterFilters();
        today = "";
        convert();
    }

    public Theater getTheater() {
        return theater;
    }

    public String[] getSelectableDates() {
        return selectableDates;
    }

    public TheaterFilters getTheaterFilters() {
        return theaterFilters;
    }

    public String getToday() {
        return today;
    }

    private void convert() {

        today = dto.getToday();

        List<ListTimeDTO> listTimes = dto.getListTimes();

        // LinkedHashMap keeps groups in the order in which their first row appears, so iteration
        // follows the response order.
        Map<String, Movies> moviesGroup = new LinkedHashMap<String, Movies>();
        Map<String, ScreenTimes> screenTimesGroup = new LinkedHashMap<String, ScreenTimes>();
        Map<String, Screens> screenGroup = new LinkedHashMap<String, Screens>();

        for (ListTimeDTO listTime : listTimes) {

            String movieGroupCode = listTime.getMovieGroupCode();
            String movieCode = listTime.getMovieCode();
            String movieAttributeCode = listTime.getMovieAttributeCode();
            String movieAttributeName = listTime.getMovieAttributeName();
            String screenCode = listTime.getScreenCode();

            // Theater code and name come from the first row; the theater fields of later rows are
            // not read.
            if (theater.getCode() == null) {
                theater.setCode(listTime.getTheaterCode());
                theater.setName(listTime.getTheaterName());
            }

            Movie movie = new Movie();
            movie.setGroupCode(movieGroupCode);
            movie.setCode(listTime.getMovieCode());
            movie.setTitle(listTime.getMovieNameKor());
            movie.setEnglishTitle(listTime.getMovieNameEng());
            movie.setRating(MovieRating.from(listTime.getMovieRatingCode()));
            movie.setRatingName(listTime.getMovieRatingName());
            movie.setAttributeCode(listTime.getMovieAttributeCode());
            movie.setAttributeName(listTime.getMovieAttributeName());

            Screen screen = new Screen();
            screen.setCode(listTime.getScreenCode());
            screen.setName(listTime.getScreenName());
            screen.setKidsScreenType(KidsScreenType.from(listTime.getKidsScreenType()));
            screen.setRating(ScreenRating.from(listTime.getScreenRatingCode()));
            screen.setRatingName(listTime.getScreenRatingName());
            screen.setSeatCapacity(CommonUtil.parseInt(listTime.getSeatCapacity()));
            screen.setPlatformName(listTime.getPlatformName());
            screen.setMovieGroupCode(movieGroupCode);
            screen.setMovieCode(movieCode);
            screen.setMovieAttributeCode(movieAttributeCode);
            screen.setMovieAttributeName(movieAttributeName);

            ScreenTime screenTime = new ScreenTime();
            screenTime.setMovieGroupCode(movieGroupCode);
            screenTime.setMovieCode(movieCode);
            screenTime.setMovieAttributeCode(movieAttributeCode);
            screenTime.setScreenCode(screenCode);
            // The play number serves as both the time code and the time name.
            screenTime.setTimeCode(listTime.getPlayNumber());
            screenTime.setTimeName(listTime.getPlayNumber());
            screenTime.setPlayTimeCode(listTime.getPlayTimeCode());
            screenTime.setPlayTimeName(listTime.getPlayTimeName());
            // Sale is true only for exactly "Y"; any other value, including null, means not on
            // sale.
            screenTime.setSale("Y".equals(listTime.getAllowSaleYn()));
            screenTime.setSeatRemainCount(CommonUtil.parseInt(listTime.getSeatRemainCount()));
            screenTime.setPlayDate(listTime.getPlayYmd());
            screenTime.setPlayStartTime(listTime.getPlayStartTime());
            screenTime.setPlayEndTime(listTime.getPlayEndTime());

            // The movie and screen calls de-duplicate, while the screen-time call appends every
            // row.
            setMovieData(moviesGroup, movie);
            setScreenData(screenGroup, movie, screen);
            setScreenTimeData(screenTimesGroup, movie, screen, screenTime);

        }

        extractor = new MovieScreenTimeExtractor(moviesGroup);
        extractor.setScreenCollection(screenGroup);
        extractor.setScreenTimesCollection(screenTimesGroup);

        // Dates may be separated by ';' or ',', e.g. "d1;d2,d3" gives three entries; without the
        // list, the empty default remains.
        if (dto.getListPlayYmd() != null) {
            selectableDates = dto.getListPlayYmd().replace(";", ",").split(",");
        }

        // Filters are built only when both the rating code list and the name list are present.
        if (dto.getTotalScreenRatingCode() != null && dto.getTotalScreenRatingName() != null) {
            theaterFilters = getTheaterFilters(dto.getTotalScreenRatingCode(),
                    dto.getTotalScreenRatingName());
        }
    }

    public MovieScreenTimeExtractor getExtractor() {
        return extractor;
    }

    /**
     * Adds the movie to its group only the first time its code plus attribute code appears there,
     * using the collection's attribute store as a seen marker; because key and value are the same
     * string, the check passes only when the key is absent, e.g. two rows for one movie and
     * attribute at different times add one Movie.
     */
    private void setMovieData(Map<String, Movies> movieGroup, Movie movie) {
        Movies movies = movieGroup.get(movie.getGroupCode());
        if (movies == null) {
            movies = new Movies();
        }

        String movieKey = movie.getCode() + movie.getAttributeCode();
        String movieValue = movie.getCode() + movie.getAttributeCode();
        if (movies.getAttributeString(movieKey) == null || !movies.getAttributeString(movieKey).equals(movieValue)) {
            movies.add(movie);
            movies.setAttribute(movieKey, movieValue);
        }

        // Put back on every call so that a newly created collection is stored.
        movieGroup.put(movie.getGroupCode(), movies);
    }

    /**
     * Same de-duplication as setMovieData, keyed by movie code, attribute code and screen code, so
     * one movie shown on two screens adds two Screen entries to its group.
     */
    private void setScreenData(Map<String, Screens> screensGroup, Movie movie, Screen screen) {
        Screens screens = screensGroup.get(movie.getGroupCode());
        if (screens == null) {
            screens = new Screens();
        }

        String screenKey = movie.getCode() + movie.getAttributeCode() + screen.getCode();
        String screenValue = movie.getCode() + movie.getAttributeCode() + screen.getCode();
        if (screens.getAttributeString(screenKey) == null || !screens.getAttributeString(screenKey).equals(screenValue)) {
            screens.add(screen);
            screens.setAttribute(screenKey, screenValue);
        }

        screensGroup.put(movie.getGroupCode(), screens);
    }

    private void setScreenTimeData(Map<String, ScreenTimes> screenTimesGroup, Movie movie, Screen screen, ScreenTime screenTime) {
        // One ScreenTimes list per group, movie, attribute and screen combination, built from the
        // codes joined without a separator; rows are never de-duplicated.
        String key = movie.getGroupCode() + movie.getCode() + movie.getAttributeCode() + screen.getCode();
        ScreenTimes screenTimes = screenTimesGroup.get(key);
        if (screenTimes == null) {
            screenTimes = new ScreenTimes();
        }
        screenTimes.add(screenTime);
        screenTimesGroup.put(key, screenTimes);
    }

    /**
     * Pairs codes and names by index and drops the extras from the longer list, e.g. three codes
     * and two names give two SPECIAL filters.
     */
    private TheaterFilters getTheaterFilters(String screenRatingCodeString, String screenRatingNamesString) {
        TheaterFilters theaterFilters = new TheaterFilters();

        // 특별관 구분
        String[] screenRatingCodes = screenRatingCodeString.replace("|", ",").split(",");
        String[] screenRatingNames = screenRatingNamesString.replace("|", ",").split(",");

        int maxLength;

        if (screenRatingCodes.length <= screenRatingNames.length) maxLength = screenRatingCodes.length;
        else maxLength = screenRatingNames.length;

        for (int i = 0; i < maxLength; i++) {
            theaterFilters.add(new TheaterFilter(screenRatingCodes[i], screenRatingNames[i], TheaterFilter.TheaterFilterType.SPECIAL));
        }

        return theaterFilters;
    }
}
