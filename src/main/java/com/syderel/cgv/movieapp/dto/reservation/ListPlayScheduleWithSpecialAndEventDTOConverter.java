/*
 * Turns one theater's play-schedule response into grouped domain objects for the reservation
 * screen. The constructor runs convert once. That pass reads each schedule row, builds a Movie,
 * Screen and ScreenTime from it, and files them into three insertion-ordered maps. Movies and
 * screens are keyed by movie group code, and show times by group, movie, attribute and screen
 * code. The maps are handed to a MovieScreenTimeExtractor. The same pass fills the theater,
 * selectable dates, special filters, event banners and time notice, which callers then read
 * through the getters.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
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
import com.syderel.cgv.movieapp.domain.reservation.theaterschedule.TheaterEvent;
import com.syderel.cgv.movieapp.domain.reservation.theaterschedule.TheaterEvents;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ListPlayScheduleWithSpecialAndEventDTOConverter {
    /**
     * Stays null until convert finishes building it from the three maps.
     */
    private MovieScreenTimeExtractor extractor;
    private String                   timeNotice;
    private ListPlaySchduleWithSpecialAndEventDTO dto;
    private Theater                  theater;
    private String[]                 selectableDates;
    private TheaterFilters           theaterFilters;
    private String                   today;

    /**
     * The defaults are set before convert runs, so dates and filters stay empty arrays or
     * collections when the response lacks them.
     */
    public ListPlayScheduleWithSpecialAndEventDTOConverter(ListPlaySchduleWithSpecialAndEventDTO dto) {
        this.dto = dto;
        this.theater = new Theater();
        this.selectableDates = new String[] {};
        this.theaterFilters = new TheaterFilters();
        this.today = "";

        convert();
    }

    private void convert() {
        this.today = dto.getToday();

        List<ListTimeDTO> listTimes = dto.getListTimes();

        // LinkedHashMap keeps groups in the order their first row appears, so the screen lists
        // movies in response order.
        Map<String, Movies>      mMovies      = new LinkedHashMap<String, Movies>();
        Map<String, ScreenTimes> mScreenTimes = new LinkedHashMap<String, ScreenTimes>();
        Map<String, Screens>     mScreens     = new LinkedHashMap<String, Screens>();

        String[] arrWishMovieCd = null;
        if(dto.getWishMovieCd() != null){
            // Both '|' and ',' act as separators, so "A|B,C" becomes [A, B, C].
            arrWishMovieCd = dto.getWishMovieCd().replace("|", ",").split(",");
        }

        for (ListTimeDTO timeDTO : listTimes) {
            String movieGroupCode       = timeDTO.getMovieGroupCode();
            String movieCode            = timeDTO.getMovieCode();
            String movieAttributeCode   = timeDTO.getMovieAttributeCode();
            String movieAttributeName   = timeDTO.getMovieAttributeName();
            String screenCode           = timeDTO.getScreenCode();

            // Theater identity comes from the first row. A later row fills it only while the code
            // is still null.
            if (theater.getCode() == null) {
                theater.setCode(timeDTO.getTheaterCode());
                theater.setName(timeDTO.getTheaterName());
            }

            Movie movie = new Movie();
            movie.setGroupCode(movieGroupCode);
            movie.setCode(timeDTO.getMovieCode());
            movie.setTitle(timeDTO.getMovieNameKor());
            movie.setEnglishTitle(timeDTO.getMovieNameEng());
            movie.setRating(MovieRating.from(timeDTO.getMovieRatingCode()));
            movie.setRatingName(timeDTO.getMovieRatingName());
            movie.setAttributeCode(timeDTO.getMovieAttributeCode());
            movie.setAttributeName(timeDTO.getMovieAttributeName());
            movie.setMoviePKGYN(StringUtil.getBooleanFromString(timeDTO.getMoviePkgYn()));
            movie.setMoviePKGPopup(timeDTO.getMoviePkgPopup());
            movie.setMovieNoshowYN(timeDTO.getMovieNoshowYn());
            movie.setMovieNoshowPopup(timeDTO.getMovieNoshowPopup());

            if(arrWishMovieCd != null) {
                for (String item: arrWishMovieCd) {
                    // Wish codes are matched against the movie group code, not the movie code, so
                    // every attribute variant in a wished group is flagged.
                    if (movieGroupCode.equals(item)) {
                        movie.setWishYn("Y");
                        break;
                    }
                }
            }

            Screen screen = new Screen();
            screen.setCode(timeDTO.getScreenCode());
            screen.setName(timeDTO.getScreenName());
            screen.setKidsScreenType(KidsScreenType.from(timeDTO.getKidsScreenType()));
            screen.setRating(ScreenRating.from(timeDTO.getScreenRatingCode()));
            screen.setRatingName(timeDTO.getScreenRatingName());
            screen.setSeatCapacity(CommonUtil.parseInt(timeDTO.getSeatCapacity()));
            screen.setPlatformName(timeDTO.getPlatformName());
            screen.setMovieGroupCode(movieGroupCode);
            screen.setMovieCode(movieCode);
            screen.setMovieAttributeCode(movieAttributeCode);
            screen.setMovieAttributeName(movieAttributeName);

            ScreenTime time = new ScreenTime();
            time.setMovieGroupCode(movieGroupCode);
            time.setMovieCode(movieCode);
            time.setMovieAttributeCode(movieAttributeCode);
            time.setScreenCode(screenCode);
            time.setTimeCode(timeDTO.getPlayNumber());
            time.setTimeName(timeDTO.getPlayNumber());
            time.setPlayTimeCode(timeDTO.getPlayTimeCode());
            time.setPlayTimeName(timeDTO.getPlayTimeName());
            // Only the exact string "Y" marks the show as on sale. Null, "y" or anything else
            // means not on sale.
            time.setSale("Y".equals(timeDTO.getAllowSaleYn()));
            time.setSeatCapacityCount(CommonUtil.parseInt(timeDTO.getSeatCapacity()));
            time.setSeatRemainCount(CommonUtil.parseInt(timeDTO.getSeatRemainCount()));
            time.setPlayDate(timeDTO.getPlayYmd());
            time.setPlayStartTime(timeDTO.getPlayStartTime());
            time.setPlayEndTime(timeDTO.getPlayEndTime());
            time.setPlatformCode(timeDTO.getPlatformCode());
            // The fallback passed here is 15 * 60 * 1000 = 900000 milliseconds, that is 15
            // minutes.
            time.setNotCancelTime(CommonUtil.parseInt(timeDTO.getNotCancelTime(), (15 * 60) * 1000));

            CJLog.d(this.getClass().getSimpleName(), "pjcLog / ListPlayScheduleWithSpecialAndEventDTOConverter / convert / setMovieData");
            // Each row goes through all three collectors. Movies and screens are de-duplicated,
            // but every row adds its own show time.
            setMovieData(mMovies, movie);
            setScreenData(mScreens, movie, screen);
            setScreenTimeData(mScreenTimes, movie, screen, time);
        }

        extractor = new MovieScreenTimeExtractor(mMovies);
        extractor.setScreenCollection(mScreens);
        extractor.setScreenTimesCollection(mScreenTimes);

        // Dates may be separated by ';' or ','. When the field is null, the empty default from the
        // constructor remains.
        if (dto.getListPlayYmd() != null) {
            selectableDates = dto.getListPlayYmd().replace(";", ",").split(",");
        }

        // Filters are built only when both codes and names are present. Otherwise the empty
        // default is kept.
        if (dto.getTotalScreenRatingCode() != null && dto.getTotalScreenRatingName() != null) {
            theaterFilters = getTheaterFilters(dto.getTotalScreenRatingCode(), dto.getTotalScreenRatingName());
        }

        List<TheaterEventDTO> listEvents = dto.getListEvents();
        TheaterEvents theaterEvents = new TheaterEvents();
        for (TheaterEventDTO theaterEventDTO : listEvents) {
            TheaterEvent event = new TheaterEvent();
            event.setBannerTitle(theaterEventDTO.getBannerTitle());
            event.setBannerImgPath(theaterEventDTO.getBannerImg());
            event.setBannerLinkUrl(theaterEventDTO.getBannerLink());
            theaterEvents.add(event);
        }
        // The banner list replaces whatever the theater held, even when no events were returned.
        this.theater.setBanners(theaterEvents);

        setTimeNotice(dto.getTimeNotice());
    }

    private void setMovieData(Map<String, Movies> mMovies, Movie movie) {
        // Movies are grouped by group code, so attribute variants of one film share a Movies list.
        Movies matchedMovies = mMovies.get(movie.getGroupCode());

        if (matchedMovies == null) {
            matchedMovies = new Movies();
        }

        // The key and the stored value are built identically. The check therefore adds a movie
        // only the first time its code plus attribute appears in the group. Example: three rows
        // for code M1 with attribute 2D leave one Movie.
        String key        = movie.getCode() + movie.getAttributeCode();
        String keyToCheck = movie.getCode() + movie.getAttributeCode();
        if(matchedMovies.getAttributeString(key) == null || !(matchedMovies.getAttributeString(key).equals(keyToCheck))){
            matchedMovies.add(movie);
            matchedMovies.setAttribute(key, keyToCheck);
        }
        // The put is needed for a newly created group. For an existing one it stores the same
        // object again.
        mMovies.put(movie.getGroupCode(), matchedMovies);
    }

    private void setScreenData(Map<String, Screens> mScreens, Movie movie, Screen screen) {
        Screens matchedScreens = mScreens.get(movie.getGroupCode());

        if (matchedScreens == null) {
            matchedScreens = new Screens();
        }

        // Screens are de-duplicated per movie code, attribute and screen code within a group. The
        // same hall can appear once for each attribute variant.
        String key        = movie.getCode() + movie.getAttributeCode() + screen.getCode();
        String keyToCheck = movie.getCode() + movie.getAttributeCode() + screen.getCode();
        if(matchedScreens.getAttributeString(key) == null || !(matchedScreens.getAttributeString(key).equals(keyToCheck))){
            matchedScreens.add(screen);
            matchedScreens.setAttribute(key, keyToCheck);
        }
        mScreens.put(movie.getGroupCode(), matchedScreens);
    }

    private void setScreenTimeData(Map<String, ScreenTimes> mScreenTimes, Movie movie, Screen screen, ScreenTime time) {
        // Each row's time is appended with no de-duplication, so two identical rows give two
        // entries under this key.
        String key = movie.getGroupCode() + movie.getCode() + movie.getAttributeCode() + screen.getCode();

        ScreenTimes matchedScreenTimes = mScreenTimes.get(key);

        if (matchedScreenTimes == null) {
            matchedScreenTimes = new ScreenTimes();
        }

        matchedScreenTimes.add(time);

        mScreenTimes.put(key, matchedScreenTimes);
    }

    private TheaterFilters getTheaterFilters(String rating, String name) {
        TheaterFilters filters = new TheaterFilters();

        String[] arrayRatingCode = rating.replace("|", ",").split(",");
        String[] arrayRatingName = name.replace("|", ",").split(",");

        // Only pairs that have both a code and a name become filters. Example: three codes and two
        // names give two SPECIAL filters.
        int count = arrayRatingCode.length <= arrayRatingName.length ? arrayRatingCode.length : arrayRatingName.length;
        for (int i = 0; i < count; i++) {
            filters.add(new TheaterFilter(arrayRatingCode[i], arrayRatingName[i], TheaterFilter.TheaterFilterType.SPECIAL));
        }

        return filters;
    }

    public MovieScreenTimeExtractor getExtractor() {
        return extractor;
    }

    public String[] getSelectableDates() {
        return selectableDates;
    }

    public Theater getTheater() {
        return theater;
    }

    public TheaterFilters getTheaterFilters() {
        return theaterFilters;
    }

    public String getTimeNotice() {
        return timeNotice;
    }

    public String getToday() {
        return today;
    }

    /**
     * Public, so a caller can replace the notice that convert copied from the response.
     */
    public void setTimeNotice(String timeNotice) {
        this.timeNotice = timeNotice;
    }
}
