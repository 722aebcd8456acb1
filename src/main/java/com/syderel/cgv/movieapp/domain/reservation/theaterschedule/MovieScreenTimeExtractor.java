/*
 * Holds a parsed theater schedule as three flat lookup maps: movies grouped by group code, screens
 * keyed by concatenated group, movie and attribute codes, and show times keyed by those codes plus
 * a screen code. Callers fill the maps through the getters or setters, then read them back through
 * the lookup methods, which rebuild the same concatenated keys from plain codes or from Movie,
 * Screen and ScreenTime objects. Most lookups return a fresh empty object when nothing matches,
 * while getMovies and getScreenTimesExt return null. The clone methods build detached copies of
 * each map for callers that need to edit schedule data without touching this instance.
 */
package com.syderel.cgv.movieapp.domain.reservation.theaterschedule;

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
import java.util.Objects;
import java.util.Set;

/**
 * - 영화, 상영관등 복잡 한 구조를 파싱 한 에디션 데이터
 *
 */

public class MovieScreenTimeExtractor implements Serializable {

	private static final long serialVersionUID = -4375707583603564189L;
	/**
	 * key : groupCode
	 * value : Movies
	 */
	private Map<String, Movies> movieCollection ;
	/**
	 * key : groupCode + movieCode + AttributeCode
	 * value : Screens
	 */
	private Map<String, Screens> screenCollection ;

	/**
	 * key : groupCode + movieCode + AttributeCode + screenCode
	 * value : ScreenTimes
	 */
	private Map<String, ScreenTimes> screenTimesCollection ;
	// 해당 키가 없으면 빈 객체 대신 null 을 반환한다.
	public ScreenTimes getScreenTimesExt(String groupCode, String movieCode, String attributeCode, String screenCode) {

		// Codes are joined with no separator, so groupCode "G1", movieCode "M2", attributeCode
		// "A3" and screenCode "S4" give the key "G1M2A3S4".
		String key = groupCode + movieCode + attributeCode + screenCode;

		if(screenTimesCollection.containsKey(key)) {

			return screenTimesCollection.get(key);

		} else {

			return null;
		}
	}

	/**
	 * Starts with an empty, insertion-ordered movie map, so groups iterate in the order they are
	 * put.
	 */
	public MovieScreenTimeExtractor() {

		this(new LinkedHashMap<String, Movies>());

	}

	/**
	 * Keeps the caller's map itself rather than a copy, so later changes through either reference
	 * are seen by both; the screen and show-time maps always start empty and insertion-ordered.
	 */
	public MovieScreenTimeExtractor(Map<String, Movies> movieCollection) {

		this.movieCollection = movieCollection;
		this.screenCollection = new LinkedHashMap<String, Screens>();
		screenTimesCollection = new LinkedHashMap<String, ScreenTimes>();

	}

	/**
	 * 데이터를 클리어 한다.
	 */
	public void clear() {

		// Empties the maps in place, so any map passed to the constructor or a setter, or obtained
		// from a getter, is emptied as well.
		this.movieCollection.clear();
		this.screenCollection.clear();
		this.screenTimesCollection.clear();

	}

	/**
	 * 복사한다.
	 */
	public Map<String, Movies> cloneMovieCollection() {

		// Builds a new map with new Movies containers and new Movie objects, so adding, removing
		// or re-setting entries in the result leaves this extractor's data unchanged; only the
		// properties copied below carry over.
		Map<String, Movies> retVal = new LinkedHashMap<String, Movies>();
		Set<String> keys = this.movieCollection.keySet();

		for ( String key : keys ) {

			Movies movies = new Movies();
			for ( Movie orgMovie : this.movieCollection.get(key) ) {

				Movie clonedMovie = new Movie();

				clonedMovie.setGroupCode( orgMovie.getGroupCode() );
				clonedMovie.setCode( orgMovie.getCode() );
				clonedMovie.setTitle( orgMovie.getTitle() );
				clonedMovie.setEnglishTitle( orgMovie.getEnglishTitle() );
				clonedMovie.setRating( orgMovie.getRating() );
				clonedMovie.setRatingName( orgMovie.getRatingName() );
				clonedMovie.setAttributeCode( orgMovie.getAttributeCode() );
				clonedMovie.setAttributeName( orgMovie.getAttributeName() );
				clonedMovie.setMoviePKGYN( orgMovie.isMoviePKGYN() );
				clonedMovie.setMoviePKGPopup( orgMovie.getMoviePKGPopup() );
				clonedMovie.setMovieNoshowYN( orgMovie.getMovieNoshowYN() );
				clonedMovie.setMovieNoshowPopup( orgMovie.getMovieNoshowPopup() );
				clonedMovie.setPoster( orgMovie.getPoster() );
				clonedMovie.setWishYn( orgMovie.getWishYn() );
				clonedMovie.setRunningTime(orgMovie.getRunningTime());


				movies.add( clonedMovie );
			}

			// Keys are reused as they are and entries are put in the source map's iteration order.
			retVal.put(key, movies);
		}

		return retVal;
	}

	/**
	 * 복사한다.
	 */
	public Map<String, Screens> cloneScreenCollection() {

		// Same copying scheme as for movies, applied to each Screens container and its Screen
		// entries.
		Map<String, Screens> retVal = new LinkedHashMap<String, Screens>();
		Set<String> keys =  this.screenCollection.keySet();
		for ( String key : keys ) {

			Screens screens = new Screens();

			for ( Screen orgScreen : this.screenCollection.get(key) ) {

				Screen clonedScreen = new Screen();

				clonedScreen.setCode( orgScreen.getCode() );
				clonedScreen.setName( orgScreen.getName() );
				clonedScreen.setKidsScreenType ( orgScreen.getKidsScreenType()	);
				clonedScreen.setRating( orgScreen.getRating() );
				clonedScreen.setRatingName( orgScreen.getRatingName() );
				clonedScreen.setSeatCapacity( orgScreen.getSeatCapacity() );
				clonedScreen.setPlatformName( orgScreen.getPlatformName() );
				clonedScreen.setMovieCode( orgScreen.getMovieCode() );
				clonedScreen.setMovieAttributeCode( orgScreen.getMovieAttributeCode() );
				clonedScreen.setMovieAttributeName( orgScreen.getMovieAttributeName() );
				clonedScreen.setMovieGroupCode( orgScreen.getMovieGroupCode() );

				screens.add( clonedScreen );
			}

			retVal.put(key, screens);
		}

		return retVal;
	}

	/**
	 * 복사한다.
	 */
	public Map<String, ScreenTimes> cloneScreenTimesCollection() {

		// Same copying scheme again, for each ScreenTimes container; every ScreenTime property set
		// below is copied, including the theater name and code.
		Map<String, ScreenTimes> retVal = new LinkedHashMap<String, ScreenTimes>();

		Set<String> keys =  this.screenTimesCollection.keySet();
		for ( String key : keys ) {

			ScreenTimes screenTimes = new ScreenTimes();

			for ( ScreenTime orgScreenTime : this.screenTimesCollection.get(key) ) {

				ScreenTime clonedScreenTime = new ScreenTime();

				clonedScreenTime.setMovieGroupCode( orgScreenTime.getMovieGroupCode() );
				clonedScreenTime.setMovieCode( orgScreenTime.getMovieCode() );
				clonedScreenTime.setMovieName( orgScreenTime.getMovieName() );
				clonedScreenTime.setMovieAttributeCode( orgScreenTime.getMovieAttributeCode() );
				clonedScreenTime.setScreenCode( orgScreenTime.getScreenCode() );
				clonedScreenTime.setTimeCode( orgScreenTime.getTimeCode() );
				clonedScreenTime.setTimeName( orgScreenTime.getTimeName() );
				clonedScreenTime.setPlayTimeCode( orgScreenTime.getPlayTimeCode() );
				clonedScreenTime.setPlayTimeName( orgScreenTime.getPlayTimeName() );
				clonedScreenTime.setSale( orgScreenTime.isSale() );
				clonedScreenTime.setSeatRemainCount( orgScreenTime.getSeatRemainCount() );
				clonedScreenTime.setSeatCapacityCount( orgScreenTime.getSeatCapacityCount() );
				clonedScreenTime.setPlayDate( orgScreenTime.getPlayDate() );
				clonedScreenTime.setPlayStartTime( orgScreenTime.getPlayStartTime() );
				clonedScreenTime.setPlayEndTime( orgScreenTime.getPlayEndTime() );
				clonedScreenTime.setPlatformCode( orgScreenTime.getPlatformCode() );
				clonedScreenTime.setNotCancelTime( orgScreenTime.getNotCancelTime() );
				clonedScreenTime.setEventCode( orgScreenTime.getEventCode() );
				clonedScreenTime.setEventName( orgScreenTime.getEventName() );
				clonedScreenTime.setTheaterName(orgScreenTime.getTheaterName());
				clonedScreenTime.setTheaterCode(orgScreenTime.getTheaterCode());

				screenTimes.add( clonedScreenTime );
			}

			retVal.put(key, screenTimes);
		}

		return retVal;
	}

	/**
	 * 그룹 코드를 이용하여 영화를 반환한다.
	 * @param groupCode
	 * @return Movies
	 */
	public  Movies getMovies(String groupCode) {
		// Returns null when the group code is absent, unlike the screen and show-time lookups.
		return movieCollection.get(groupCode);
	}

	/**
	 * 그룹정보를 반환
	 * @return Movies
	 */
	public  Movies getMovieGroup() {

		// Takes the first movie of each group as that group's entry, in the movie map's iteration
		// order, giving one Movie per group code.
		Movies movies = new Movies();
		Set<String> groupCodes = movieCollection.keySet();
		Iterator<String> groupCodeKeys = groupCodes.iterator();
		while(groupCodeKeys.hasNext()) {

			Movies groupMovies = movieCollection.get(groupCodeKeys.next());
			movies.add(groupMovies.get(0));
		}

		return movies;


	}

	/**
	 * 그룹코드와 영화코드, 영화상세코드를 이용하여 상영관을 반환한다.
	 * @param groupCode
	 * @param movieCode
	 * @param movieAttCode
	 * @return Screens
	 */
	public Screens getScreens(String groupCode, String movieCode, String movieAttCode) {

		// Same separator-free key as the show-time lookups, minus the screen code; an absent key
		// yields a new empty Screens instead of null.
		String key = groupCode+movieCode+movieAttCode;
		if(screenCollection.containsKey(key)) {
			return screenCollection.get(key);

		} else {

			return new Screens();

		}

	}


	/**
	 * 무비 객체를 이용하여 무비에 대한 상영관을 반환한다.
	 * @param movie
	 * @return Screens
	 */
	public  Screens getScreens(Movie movie) {

		// Looks up the screen map with the movie's group code alone as the key, returning null
		// when no entry is stored under that exact string.
		return screenCollection.get(movie.getGroupCode());

	}

	/**
	 * Takes an already built key, so the caller must join the codes the same way the other lookups
	 * do.
	 */
	public  ScreenTimes getScreenTimes(String key) {
		if(screenTimesCollection.containsKey(key)) {

			return screenTimesCollection.get(key);

		} else {

			return new ScreenTimes();
		}
	}

	/**
	 *
	 * @param movie
	 * @param screen
	 * @return ScreenTimes
	 */
	public  ScreenTimes getScreenTimes(Movie movie, Screen screen) {

		// Pulls the group, movie and attribute codes from the movie and the code from the screen,
		// then uses the four-part key lookup.
		return getScreenTimes(movie.getGroupCode(),movie.getCode(),movie.getAttributeCode(),screen.getCode());

	}

	/**
	 *
	 * @param groupCode
	 * @param movieCode
	 * @param movieAttCode
	 * @param screenCode
	 * @return ScreenTimes
	 */
	public  ScreenTimes getScreenTimes(String groupCode, String movieCode, String movieAttCode, String screenCode) {

		// Same lookup as getScreenTimesExt, except that a missing key returns a new empty
		// ScreenTimes instead of null.
		String key = groupCode+movieCode+movieAttCode+screenCode;
		if(screenTimesCollection.containsKey(key)) {

			return screenTimesCollection.get(key);

		} else {

			return new ScreenTimes();
		}
	}

	/**
	 *
	 * @param groupCode
	 * @param movieCode
	 * @param movieAttCode
	 * @return Movie
	 */
	public  Movie getMovie(String groupCode, String movieCode, String movieAttCode) {

		// Scans the group's movies in order and returns the first whose attribute code and movie
		// code both match; every movie checked is written to the debug log.
		Movies movies = movieCollection.get(groupCode);
		if(movies!=null) {

			for(Movie mo : movies) {

				CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScreenTimeExtractor / getMovie / movie.getCode() : " + mo.getCode() + " / movieCode : " + movieCode + " / movie.getGroupCode : " + mo.getGroupCode());
				if(mo.getAttributeCode().equals(movieAttCode) && mo.getCode().equals(movieCode)) {

					return mo;

				}

			}

		}

		// A missing group or no matching movie yields a new Movie rather than null.
		return new Movie();

	}

	public  Screen getScreen(Movie m, String screenCode ) {

		// Uses the movie's own group, movie and attribute codes to look up the screen.
		return getScreen(m.getGroupCode(),m.getCode(),m.getAttributeCode(),screenCode);
	}

	/**
	 *
	 * @param groupCode
	 * @param movieCode
	 * @param movieAttCode
	 * @param screenCode
	 * @return Screen
	 */
	public  Screen getScreen(String groupCode, String movieCode, String movieAttCode, String screenCode) {

		// Reads the screen map by group code alone; requireNonNull throws NullPointerException
		// when there is no entry for it.
		Screens screens = screenCollection.get(groupCode);
		for(Screen s : Objects.requireNonNull(screens)) {

			CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScreenTimeExtractor / getScreen / screen.getCode() : " + s.getCode() + " / screenCode : " + screenCode + " / movieAttributeCode : " + movieAttCode);
			CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScreenTimeExtractor / getScreen / screen.getMovieCode() : " + s.getMovieCode() + " / movieCode : " + movieCode + " screen.getMovieAttributeCode() : " + s.getMovieAttributeCode());
			// A screen is chosen only when its screen code, movie code and movie attribute code
			// all match; the first such screen is returned.
			if(s.getCode().equals(screenCode) && s.getMovieCode().equals(movieCode) && s.getMovieAttributeCode().equals(movieAttCode)) {


				return s;
			}
		}

		// No match yields a new Screen rather than null.
		return new Screen();
	}

	public Screen getScreen(ScreenTime screenTime) {

		// Resolves the movie first and then feeds that movie's codes, not the show time's, into
		// the screen lookup.
		Movie m = getMovie(screenTime.getMovieGroupCode(),screenTime.getMovieCode(),screenTime.getMovieAttributeCode());
		return getScreen(m.getGroupCode(),m.getCode(),m.getAttributeCode(),screenTime.getScreenCode());
	}

	/**
	 * Returns the live map, so changes made by the caller change this extractor's data.
	 */
	public Map<String, Movies> getMovieCollection() {
		return movieCollection;
	}

	public Map<String, Screens> getScreenCollection() {
		return screenCollection;
	}

	public Map<String, ScreenTimes> getScreenTimesCollection() {
		return screenTimesCollection;
	}

	/**
	 * Replaces the reference without copying, so clear() and the lookups then work on the caller's
	 * map.
	 */
	public void setMovieCollection(Map<String, Movies> movieCollection) {
		this.movieCollection = movieCollection;
	}

	public void setScreenCollection(Map<String, Screens> screenCollection) {
		this.screenCollection = screenCollection;
	}

	public void setScreenTimesCollection(Map<String, ScreenTimes> screenTimesCollection) {
		this.screenTimesCollection = screenTimesCollection;
	}
}
