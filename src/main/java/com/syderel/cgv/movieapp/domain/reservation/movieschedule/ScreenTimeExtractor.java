/*
 * Holds one reservation schedule in three parts: a movie list, screens grouped under a key of
 * movie code plus attribute code, and show times grouped under movie code plus attribute code plus
 * screen code. Each lookup rebuilds its key by plain string concatenation, so any map passed in
 * through the setters must use the same key layout. The clone methods build new Movie, Screen and
 * ScreenTime objects field by field, so callers can edit the copies without touching the held
 * data. When nothing matches, getScreenTimes returns an empty ScreenTimes, getMovie returns a new
 * Movie and getScreen returns null.
 */
package com.syderel.cgv.movieapp.domain.reservation.movieschedule;

import com.braroza.android.movieapp.BuildConfig;
import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Movies;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTimes;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screens;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ScreenTimeExtractor extends CGVMovieAppModel implements Serializable {
    private static final long serialVersionUID = -4375707583603564189L;

    /** 영화 */
    private Movies                     movies           = new Movies();
    /** 상영관 그룹(영화코드 + 속성코드) */
    private Map<String, Screens>       screenCollection = new LinkedHashMap<>();
    /** 상영시간 그룹(영화코드 + 속성코드 + 상영관코드) */
    private Map<String, ScreenTimes>   screenTimesCollection  = new LinkedHashMap<>();

    public ScreenTimeExtractor() {
    }

    /**
     * Empties the held objects in place, so a Movies or map handed out by a getter or passed in
     * through a setter is emptied too.
     */
    public void clear() {
        movies.clear();
        screenCollection.clear();
        screenTimesCollection.clear();
    }

    /**
     * Each held movie becomes a new Movie carrying only the fields set below, in the same order as
     * the source list.
     */
    public Movies cloneMovies() {
        Movies model = new Movies();

        for (Movie movie : movies) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / ScreenTimeExtractor / cloneMovies / getTitle : " + movie.getTitle() + " / getRatingName : " + movie.getRatingName() + " / getAttributeCode : " + movie.getAttributeCode() + " / getAttributeName : " + movie.getAttributeName());
            Movie m = new Movie();
            m.setGroupCode(movie.getGroupCode());
            m.setCode(movie.getCode());
            m.setTitle(movie.getTitle());
            m.setEnglishTitle(movie.getEnglishTitle());
            m.setRating(movie.getRating());
            m.setRatingName(movie.getRatingName());
            m.setAttributeCode(movie.getAttributeCode());
            m.setAttributeName(movie.getAttributeName());
            m.setMoviePKGYN(movie.isMoviePKGYN());
            m.setMoviePKGPopup(movie.getMoviePKGPopup());
            m.setMovieNoshowYN(movie.getMovieNoshowYN());
            m.setMovieNoshowPopup(movie.getMovieNoshowPopup());
            m.setPoster(movie.getPoster());
            m.setWishYn(movie.getWishYn());

            model.add(m);
        }
        return model;
    }

    /**
     * Keeps the caller's reference without copying it, so later changes the caller makes to that
     * Movies show up here.
     */
    public void setMovies(Movies movies) {
        // The log line is written only when DEBUG_MODE is true, and a null argument is printed as
        // the text "null".
        if (BuildConfig.DEBUG_MODE == true) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / ScreenTimeExtractor / movies : " + (movies == null ? "null" : movies));
        }
        this.movies = movies;
    }

    /**
     * Copies two levels: each key maps to a new Screens holding new Screen objects. The key
     * strings themselves are shared, since they cannot be changed.
     */
    public Map<String, Screens> cloneScreenCollection() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / ScreenTimeExtractor / cloneScreenCollection");
        Map<String, Screens>       result = new LinkedHashMap<>();
        for (String key : screenCollection.keySet()) {
            Screens screens = new Screens();
            for (Screen origin : screenCollection.get(key)) {
                Screen copy = new Screen();
                copy.setCode(origin.getCode());
                copy.setName(origin.getName());
                copy.setKidsScreenType(origin.getKidsScreenType());
                copy.setRating(origin.getRating());
                copy.setRatingName(origin.getRatingName());
                copy.setSeatCapacity(origin.getSeatCapacity());
                copy.setPlatformName(origin.getPlatformName());
                copy.setMovieCode(origin.getMovieCode());
                copy.setMovieAttributeCode(origin.getMovieAttributeCode());
                copy.setMovieAttributeName(origin.getMovieAttributeName());
                copy.setMovieGroupCode(origin.getMovieGroupCode());
                screens.add(copy);
            }
            result.put(key, screens);
        }
        return result;
    }

    /**
     * Same two-level copy as cloneScreenCollection, but over the show-time groups and with every
     * ScreenTime field listed below.
     */
    public Map<String, ScreenTimes> cloneScreenTimesCollection() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / ScreenTimeExtractor / cloneScreenTimesCollection");
        Map<String, ScreenTimes>   result = new LinkedHashMap<>();
        for (String key : screenTimesCollection.keySet()) {
            ScreenTimes screenTimes = new ScreenTimes();
            for (ScreenTime origin : screenTimesCollection.get(key)) {
                ScreenTime copy = new ScreenTime();
                copy.setMovieGroupCode(origin.getMovieGroupCode());
                copy.setMovieCode(origin.getMovieCode());
                copy.setMovieName(origin.getMovieName());
                copy.setMovieAttributeCode(origin.getMovieAttributeCode());
                copy.setScreenCode(origin.getScreenCode());
                copy.setTimeCode(origin.getTimeCode());
                copy.setTimeName(origin.getTimeName());
                copy.setPlayTimeCode(origin.getPlayTimeCode());
                copy.setPlayTimeName(origin.getPlayTimeName());
                copy.setSale(origin.isSale());
                copy.setSeatRemainCount(origin.getSeatRemainCount());
                copy.setSeatCapacityCount(origin.getSeatCapacityCount());
                copy.setPlayDate(origin.getPlayDate());
                copy.setPlayStartTime(origin.getPlayStartTime());
                copy.setPlayEndTime(origin.getPlayEndTime());
                copy.setPlatformCode(origin.getPlatformCode());
                copy.setNotCancelTime(origin.getNotCancelTime());
                copy.setEventCode(origin.getEventCode());
                copy.setEventName(origin.getEventName());
                copy.setTheaterName(origin.getTheaterName());
                copy.setTheaterCode(origin.getTheaterCode());
                screenTimes.add(copy);
            }
            result.put(key, screenTimes);
        }
        return result;
    }

    /**
     * A key whose Screens group is empty still counts, so this can be true when there are no
     * screens to show.
     */
    public boolean hasScreen() {
        return !screenCollection.isEmpty();
    }

    public boolean hasScreenTime() {
        return !screenTimesCollection.isEmpty();
    }

    /**
     * Flattens every group into one new Screens in key insertion order; the Screen objects added
     * are the held ones, not copies.
     */
    public Screens getScreens() {
        Iterator<String>     itr    = screenCollection.keySet().iterator();
        Screens              screen = new Screens();
        while (itr.hasNext()) {
            String      key     = itr.next();
            screen.addAll(screenCollection.get(key).getModels());
        }
        return screen;
    }

    /**
     * Returns the held group itself, or null when the key is absent. For example, movie code "20"
     * with attribute code "01" looks up "2001".
     */
    public Screens getScreens(Movie movie) {
        return screenCollection.get(movie.getCode() + movie.getAttributeCode());
    }

    /**
     * An absent key gives a fresh empty ScreenTimes that is not stored, so items added to it are
     * lost.
     */
    public ScreenTimes getScreenTimes(String key) {
        if (screenTimesCollection.containsKey(key)) {
            return screenTimesCollection.get(key);
        }
        return new ScreenTimes();
    }

    public ScreenTimes getScreenTimes(Screen screen) {
        return getScreenTimes(screen.getMovieCode(), screen.getMovieAttributeCode(), screen.getCode());
    }

    /**
     * For example, movie "20", attribute "01" and screen "003" make the key "2001003".
     */
    public ScreenTimes getScreenTimes(String movieCode, String movieAttributeCode, String screenCode) {
        if (screenTimesCollection.containsKey(movieCode + movieAttributeCode + screenCode)) {
            return screenTimesCollection.get(movieCode + movieAttributeCode + screenCode);
        }
        return new ScreenTimes();
    }

    /**
     * Linear search that needs both codes to match. It calls getAttributeCode on each held movie,
     * so a held movie with a null attribute code throws before any match is found.
     */
    public Movie getMovie(String movieCode, String movieAttributeCode) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / ScreenTimeExtractor / getMovie / movieCode : " + movieCode + " / movieAttributeCode : " + movieAttributeCode);
        for (Movie movie : movies) {
            if (movie.getAttributeCode().equals(movieAttributeCode) && movie.getCode().equals(movieCode)) {
                return movie;
            }
        }
        return new Movie();
    }

    public Movie getMovie(ScreenTime screenTime) {
        return getMovie(screenTime.getMovieCode(), screenTime.getMovieAttributeCode());
    }

    public Screen getScreen(Movie movie, String screenCode) {
        return getScreen(movie.getCode(), movie.getAttributeCode(), screenCode);
    }

    /**
     * The movie code plus attribute code key must be present in screenCollection; otherwise the
     * loop iterates null and throws NullPointerException. A present group with no matching screen
     * code returns null.
     */
    public Screen getScreen(String movieCode, String movieAttributeCode, String screenCode) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / ScreenTimeExtractor / getScreen / movieCode : " + movieCode + " / movieAttributeCode : " + movieAttributeCode + " / screenCode : " + screenCode);
        for (Screen screen : screenCollection.get(movieCode + movieAttributeCode)) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / ScreenTimeExtractor / getScreen / screen.getCode() : " + screen.getCode() + " / screenCode : " + screenCode);
            if (screen.getCode().equals(screenCode)) {
                return screen;
            }
        }
        return null;
    }

    /**
     * A null screenTime returns null without logging its codes.
     */
    public Screen getScreen(ScreenTime screenTime) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / ScreenTimeExtractor / getScreen / screenTime : " + screenTime);
        if (screenTime != null) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / ScreenTimeExtractor / getScreen / getMovieCode : " + screenTime.getMovieCode() + " / getMovieAttributeCode : " + screenTime.getMovieAttributeCode() + " / getScreenCode : " + screenTime.getScreenCode());
            return getScreen(screenTime.getMovieCode(), screenTime.getMovieAttributeCode(), screenTime.getScreenCode());
        }
        return null;
    }

    public boolean hasMovie() {
        return !movies.isEmpty();
    }

    /**
     * Changes the held group in place, so every holder of that Screens sees the removal. The key
     * must exist, or get returns null and the call throws.
     */
    public void removeScreen(String movieCode, String movieAttributeCode, Screen screen) {
        screenCollection.get(movieCode + movieAttributeCode).remove(screen);
    }

    /**
     * All three getters return the live objects rather than copies; use the clone methods when the
     * result will be edited.
     */
    public Movies getMovies() {
        return movies;
    }

    public Map<String, Screens> getScreenCollection() {
        return screenCollection;
    }

    public Map<String, ScreenTimes> getScreenTimesCollection() {
        return screenTimesCollection;
    }

    /**
     * Replaces the map wholesale. The new map must be keyed as movie code plus attribute code for
     * getScreens(Movie) and getScreen to find anything.
     */
    public void setScreenCollection(Map<String, Screens> screenCollection) {
        this.screenCollection = screenCollection;
    }

    /**
     * Keys must be movie code plus attribute code plus screen code, matching what
     * getScreenTimes(String, String, String) builds.
     */
    public void setScreenTimesCollection(Map<String, ScreenTimes> screenTimesCollection) {
        this.screenTimesCollection = screenTimesCollection;
    }
}
