/*
 * Describes one unit of the main screen: its key, name, order, native flag and fragment tag, plus
 * one slot for each content model. The slots cover ads, movies, the notice, trailers, events,
 * magazines and recommendations. A unit built from a MainUnitType takes that type's key and the
 * given order, and every content slot stays null until its setter fills it. clear() releases only
 * the events, mainMovies and movieTrailers slots, and MainUnitInfos calls it on every element
 * before emptying itself.
 */
package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * Unit 정보
 */
public class MainUnitInfo extends CGVMovieAppModel {

    private static final long serialVersionUID = 4433748309228232561L;

    /**
     * name, key and fragmentTag start as empty strings rather than null, so calling equals on them
     * before any setter runs does not throw.
     */
    private String name = "";
    private String key = "";
    /**
     * Stays at -1 until the two-argument constructor or setOrder supplies a position.
     */
    private int order = -1;
    private boolean isNative = false;
    private String fragmentTag = "";
    /**
     * This and every content slot below start null and stay null until their setters run, so
     * readers must check for null.
     */
    private TopAd topAD;
    private MainMovies mainMovies;
    private Notice notice;
    private MovieTrailers movieTrailers;
    private MiddleAd middleNormalAD;
    private MiddleAd middlePersonalAD;
    private Events events;
    private Magazines magazines;
    private MovieRecommends movieRecommends;
    private Advertisement discountInfo;
    private Advertisement personalClubAD;
    private SpecialScreens specialScreens;
    private TheaterRecommends theaterRecommends;
    private PersonalMovieRecommends personalMovieRecommends;
    private WeatherMovieRecommend weatherMovieRecommend;
    private GoodReviewer goodReviewer;

    /**
     * Leaves key empty and order at -1, for callers that fill the fields through setters.
     */
    public MainUnitInfo() {
        // no-op
    }

    /**
     * Copies unitType.key, not unitType.type, so getKey() matches MainUnitType.fromKey. For
     * example, TOP_AD gives the key TOP_AD, while its type is U04. A null unitType throws
     * NullPointerException.
     */
    public MainUnitInfo(MainUnitType unitType, int order) {
        setKey(unitType.key);
        this.order = order;
    }

    /**
     * Only events, mainMovies and movieTrailers are cleared and then set to null. The null checks
     * make a second call skip all three, and every other slot keeps its reference.
     */
    public void clear() {
        if(events != null) {
            events.clear();
            events = null;
        }

        if(mainMovies != null) {
            mainMovies.clear();
            mainMovies = null;
        }

        if(movieTrailers != null) {
            movieTrailers.clear();
            movieTrailers = null;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean getIsNative() {
        return isNative;
    }

    public void setIsNative(boolean isNative) {
        this.isNative = isNative;
    }

    public TopAd getTopAD() {
        return topAD;
    }

    public void setTopAD(TopAd topAD) {
        this.topAD = topAD;
    }

    public MainMovies getMainMovies() {
        return mainMovies;
    }

    public void setMainMovies(MainMovies mainMovies) {
        this.mainMovies = mainMovies;
    }

    public Notice getNotice() {
        return notice;
    }

    public void setNotice(Notice notice) {
        this.notice = notice;
    }

    public MovieTrailers getMovieTrailers() {
        return movieTrailers;
    }

    public void setMovieTrailers(MovieTrailers movieTrailers) {
        this.movieTrailers = movieTrailers;
    }

    public MiddleAd getMiddleNormalAD() {
        return middleNormalAD;
    }

    public void setMiddleNormalAD(MiddleAd middleNormalAD) {
        this.middleNormalAD = middleNormalAD;
    }

    public MiddleAd getMiddlePersonalAD() {
        return middlePersonalAD;
    }

    public void setMiddlePersonalAD(MiddleAd middlePersonalAD) {
        this.middlePersonalAD = middlePersonalAD;
    }

    public Events getEvents() {
        return events;
    }

    public void setEvents(Events events) {
        this.events = events;
    }

    public Magazines getMagazines() {
        return magazines;
    }

    public void setMagazines(Magazines magazines) {
        this.magazines = magazines;
    }

    public MovieRecommends getMovieRecommends() {
        return movieRecommends;
    }

    public void setMovieRecommends(MovieRecommends movieRecommends) {
        this.movieRecommends = movieRecommends;
    }

    public Advertisement getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(Advertisement discountInfo) {
        this.discountInfo = discountInfo;
    }

    public Advertisement getPersonalClubAD() {
        return personalClubAD;
    }

    public void setPersonalClubAD(Advertisement personalClubAD) {
        this.personalClubAD = personalClubAD;
    }

    public SpecialScreens getSpecialScreens() {
        return specialScreens;
    }

    public void setSpecialScreens(SpecialScreens specialScreens) {
        this.specialScreens = specialScreens;
    }

    public TheaterRecommends getTheaterRecommends() {
        return theaterRecommends;
    }

    public void setTheaterRecommends(TheaterRecommends theaterRecommends) {
        this.theaterRecommends = theaterRecommends;
    }

    public PersonalMovieRecommends getPersonalMovieRecommends() {
        return personalMovieRecommends;
    }

    public void setPersonalMovieRecommends(PersonalMovieRecommends personalMovieRecommends) {
        this.personalMovieRecommends = personalMovieRecommends;
    }

    public WeatherMovieRecommend getWeatherMovieRecommend() {
        return weatherMovieRecommend;
    }

    public void setWeatherMovieRecommend(WeatherMovieRecommend weatherMovieRecommend) {
        this.weatherMovieRecommend = weatherMovieRecommend;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    public GoodReviewer getGoodReviewer() {
        return goodReviewer;
    }

    public void setGoodReviewer(GoodReviewer goodReviewer) {
        this.goodReviewer = goodReviewer;
    }
}
