/*
 * Holds a movie list, a screen map keyed by group code, and a flat list of SortTime pairs, each
 * pairing a Screen with a ScreenTime. The screen map starts as null and must be set through
 * setScreenCollection before getScreen is called. Lookups scan linearly and match on group, movie
 * and attribute codes. The clone methods return field-by-field copies so callers can change them
 * without touching the held data.
 */
package com.syderel.cgv.movieapp.domain.reservation.movieschedule;

import android.text.TextUtils;

import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Movies;
import com.syderel.cgv.movieapp.domain.reservation.SortTime;
import com.syderel.cgv.movieapp.domain.reservation.SortTimes;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screens;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

public class SortTimeExtractor implements Serializable {
    private static final long serialVersionUID = -4375707583603564189L;
    /** 영화 */
    private Movies                     movies           = new Movies();
    /** 상영관 그룹(그룹코드) */
    private Map<String, Screens>       screenCollection;
    /** 그룹화하지 않은 상영시간 */
    private SortTimes                  sortTimes        = new SortTimes();

    public SortTimeExtractor() {
    }

    /**
     * Empties movies and sortTimes in place, affecting any reference handed out by the getters,
     * but leaves screenCollection as it is.
     */
    public void clear() {
        movies.clear();
        sortTimes.clear();
    }

    public boolean hasMovie() {
        return !movies.isEmpty();
    }

    public boolean hasSortTime() {
        return !sortTimes.isEmpty();
    }

    /**
     * A null or empty group code returns null, while a group code that matches no movie returns a
     * new empty Movie, so callers must handle both. The first movie in list order with that group
     * code wins.
     */
    public Movie getMovie(String groupCode) {
        if (TextUtils.isEmpty(groupCode)) {
            return null;
        }

        for (Movie movie : movies) {
            if(groupCode.equals(movie.getGroupCode())) {
                return movie;
            }
        }
        return new Movie();
    }

    /**
     * Unlike the single-argument form, this form does not check groupCode, so a null groupCode
     * throws. It returns a new Movie when movies is null or nothing matches all three codes.
     */
    public Movie getMovie(String groupCode, String movieCode, String movieAttributeCode) {
        if(movies != null) {
            for (Movie movie : movies) {
                if(groupCode.equals(movie.getGroupCode()) && movie.getAttributeCode().equals(movieAttributeCode) && movie.getCode().equals(movieCode)) {
                    return movie;
                }
            }
        }
        return new Movie();
    }

    /**
     * Takes the group, movie and attribute codes from the movie, so a movie returned empty by
     * getMovie will usually find nothing.
     */
    public Screen getScreen(Movie movie, String screenCode) {
        return getScreen(movie.getGroupCode(), movie.getCode(), movie.getAttributeCode(), screenCode);
    }

    /**
     * requireNonNull throws NullPointerException when the group code has no entry or
     * screenCollection was never set. A screen must match the screen code, movie code and
     * attribute code, because one group can hold screens for several movies; with no match, a new
     * Screen is returned.
     */
    public Screen getScreen(String groupCode, String movieCode, String movieAttributeCode, String screenCode) {
        for (Screen screen : Objects.requireNonNull(screenCollection.get(groupCode))) {
            if (screen.getCode().equals(screenCode)
                    && screen.getMovieCode().equals(movieCode)
                    && screen.getMovieAttributeCode().equals(movieAttributeCode)) {
                return screen;
            }
        }
        return new Screen();
    }

    /**
     * Builds a new Movie per held movie with the fields below, including the real attribute code,
     * in list order.
     */
    public Movies cloneMovies() {
        Movies model = new Movies();

        for (Movie movie : movies) {
            Movie m = new Movie();
            m.setGroupCode(movie.getGroupCode());
            m.setCode(movie.getCode());
            m.setTitle(movie.getTitle());
            m.setEnglishTitle(movie.getEnglishTitle());
            m.setRating(movie.getRating());
            m.setRatingName(movie.getRatingName());
            m.setAttributeCode(movie.getAttributeCode());
            m.setAttributeCodeReal(movie.getAttributeCodeReal());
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
     * Each SortTime becomes a new SortTime over a new Screen and a new ScreenTime. Both getScreen
     * and getScreenTime must be non-null for every entry, or the copy throws.
     */
    public SortTimes cloneSorTimes() {
        SortTimes model = new SortTimes();

        for (SortTime sortTime : sortTimes) {
            Screen     screen     = new Screen();
            ScreenTime screenTime = new ScreenTime();

            screen.setCode(sortTime.getScreen().getCode());
            screen.setName(sortTime.getScreen().getName());
            screen.setKidsScreenType(sortTime.getScreen().getKidsScreenType());
            screen.setRating(sortTime.getScreen().getRating());
            screen.setRatingName(sortTime.getScreen().getRatingName());
            screen.setSeatCapacity(sortTime.getScreen().getSeatCapacity());
            screen.setPlatformName(sortTime.getScreen().getPlatformName());

            screen.setMovieCode(sortTime.getScreen().getMovieCode());
            screen.setMovieAttributeCode(sortTime.getScreen().getMovieAttributeCode());
            screen.setMovieAttributeName(sortTime.getScreen().getMovieAttributeName());
            screen.setMovieGroupCode(sortTime.getScreen().getMovieGroupCode());

            screenTime.setMovieGroupCode(sortTime.getScreenTime().getMovieGroupCode());
            screenTime.setMovieCode(sortTime.getScreenTime().getMovieCode());
            screenTime.setMovieName(sortTime.getScreenTime().getMovieName());
            screenTime.setMovieAttributeCode(sortTime.getScreenTime().getMovieAttributeCode());
            screenTime.setScreenCode(sortTime.getScreenTime().getScreenCode());
            screenTime.setTimeCode(sortTime.getScreenTime().getTimeCode());
            screenTime.setTimeName(sortTime.getScreenTime().getTimeName());
            screenTime.setPlayTimeCode(sortTime.getScreenTime().getPlayTimeCode());
            screenTime.setPlayTimeName(sortTime.getScreenTime().getPlayTimeName());
            screenTime.setSale(sortTime.getScreenTime().isSale());
            screenTime.setSeatRemainCount(sortTime.getScreenTime().getSeatRemainCount());
            screenTime.setSeatCapacityCount(sortTime.getScreenTime().getSeatCapacityCount());
            screenTime.setPlayDate(sortTime.getScreenTime().getPlayDate());
            screenTime.setPlayStartTime(sortTime.getScreenTime().getPlayStartTime());
            screenTime.setPlayEndTime(sortTime.getScreenTime().getPlayEndTime());
            screenTime.setPlatformCode(sortTime.getScreenTime().getPlatformCode());
            screenTime.setNotCancelTime(sortTime.getScreenTime().getNotCancelTime());
            screenTime.setEventCode(sortTime.getScreenTime().getEventCode());
            screenTime.setEventName(sortTime.getScreenTime().getEventName());
            screenTime.setTheaterName(sortTime.getScreenTime().getTheaterName());
            screenTime.setTheaterCode(sortTime.getScreenTime().getTheaterCode());

            model.add(new SortTime(screen, screenTime));
        }
        return model;
    }

    /**
     * The getters return the live objects, so edits go straight into this holder.
     */
    public Movies getMovies() {
        return movies;
    }

    public SortTimes getSortTimes() {
        return sortTimes;
    }

    /**
     * Setters store the given references without copying them.
     */
    public void setMovies(Movies movies) {
        this.movies = movies;
    }

    public void setScreenCollection(Map<String, Screens> screenCollection) {
        this.screenCollection = screenCollection;
    }

    public void setSortTimes(SortTimes sortTimes) {
        this.sortTimes = sortTimes;
    }
}
