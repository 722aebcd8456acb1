/*
 * Converts a quick-reservation schedule response for one theater into reservation domain objects:
 * the theater, movie, screen and showtime groupings, the selectable play dates and a time notice.
 * The constructor calls convert() at once, so every getter returns values fixed at construction.
 * convert() turns each schedule row into a Movie, Screen and ScreenTime, then routes them by sort
 * type. Under the time sort it fills SortTimes and a flat Movies list for a SortTimeExtractor.
 * Under any other sort it fills insertion-ordered maps keyed by movie group for a
 * MovieScreenTimeExtractor. Only one of the two extractors is created per instance.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import android.text.TextUtils;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Movies;
import com.syderel.cgv.movieapp.domain.reservation.SortTime;
import com.syderel.cgv.movieapp.domain.reservation.SortTimes;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.movieschedule.SortTimeExtractor;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.KidsScreenType;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTimes;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screens;
import com.syderel.cgv.movieapp.domain.reservation.theaterschedule.MovieScreenTimeExtractor;
import com.syderel.cgv.movieapp.reservation.common.constant.ReservationConst;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuickPlayTheaterScheduleDTOConverter {

	/**
	 * Movie passed to the constructor; convert() builds its own local Movie per row, which shadows
	 * this field inside the loop.
	 */
	private Movie movie;
	private Theater theater;
	/**
	 * Source response, read by convert() and again on every getToday() call.
	 */
	private QuickPlaySchedule dto;
	/**
	 * Set only when the sort type is not the time sort; otherwise it stays null.
	 */
	private MovieScreenTimeExtractor movieTimeExtractor;
	/**
	 * Set only when the sort type equals the time sort name; otherwise it stays null.
	 */
	private SortTimeExtractor sortTimeExtractor;
	/**
	 * Starts as an empty array and keeps that value when the response's play-date list is null,
	 * empty or only whitespace and newlines.
	 */
	private String[] selectableDates;
	private String timeNotice;
	private String sortType;
	/**
	 * Created empty in the constructor; nothing in this class fills it.
	 */
	private TheaterFilters theaterFilters;

	/**
	 * Fields are initialised before convert() runs because convert() writes into theater and may
	 * replace selectableDates.
	 */
	public QuickPlayTheaterScheduleDTOConverter(QuickPlaySchedule dto, Movie movie) {
		this.movie = movie;

		this.dto = dto;
		this.theater = new Theater();
		this.selectableDates = new String[] {};
		this.theaterFilters = new TheaterFilters();
		convert();
	}

	private void convert() {

		// The sort type is read once and decides both the per-row routing and which extractor is
		// built; a null or unknown value takes the non-time branch.
		sortType = dto.getSortType();
		List<ListScheduleDTO> schedules = dto.getListSchedule();
		Movies movies = new Movies();
		// LinkedHashMap keeps groups in the order they first appear in the response, so the
		// extractors see the server's ordering.
		Map<String, Movies> movieCollection = new LinkedHashMap<String, Movies>();
		Map<String, ScreenTimes> screenTimesCollection = new LinkedHashMap<String, ScreenTimes>();
		Map<String, Screens> screenCollection = new LinkedHashMap<String, Screens>();
		SortTimes sortTimes = new SortTimes();
		for (ListScheduleDTO scheduleDto : schedules) {
			// Rows without a screen code or movie code are skipped entirely, so they cannot supply
			// the theater either.
			if (scheduleDto.getScreenCode() == null || scheduleDto.getMovieCode() == null) {
				continue;
			}

			String movieCode = scheduleDto.getMovieCode();
			String movieAttributeCode = scheduleDto.getMovieAttrCode();
			String movieAttributeName = scheduleDto.getMovieAttrName();
			String screenCode = scheduleDto.getScreenCode();

			// 첫번째 항목의 극장 정보만 사용한다.
			if (theater.getCode() == null) {
				theater.setCode(scheduleDto.getTheaterCode());
				theater.setName(scheduleDto.getTheaterName());
			}

			Movie movie = new Movie();
			movie.setGroupCode(scheduleDto.getMovieGroupCode());
			movie.setCode(scheduleDto.getMovieCode());
			movie.setTitle(scheduleDto.getMovieNameKor());
			movie.setEnglishTitle(scheduleDto.getMovieNameEng());
			movie.setRating(MovieRating.from(scheduleDto.getMovieRatingCode()));
			movie.setRatingName(scheduleDto.getMovieRatingName());
			movie.setAttributeCode(scheduleDto.getMovieAttrCode());
			movie.setAttributeCodeReal(scheduleDto.getMovieAttrCodeReal());
			movie.setAttributeName(scheduleDto.getMovieAttrName());
			movie.setMoviePKGYN(StringUtil.getBooleanFromString(scheduleDto.getMoviePkgYn()));
			movie.setMoviePKGPopup(scheduleDto.getMoviePkgPopup());
			movie.setMovieNoshowYN(scheduleDto.getMovieNoshowYn());
			movie.setMovieNoshowPopup(scheduleDto.getMovieNoshowPopup());
			movie.setPoster(scheduleDto.getMoviePoster());
			movie.setWishYn(scheduleDto.getMovieLikeYn());
			movie.setRunningTime(scheduleDto.getRunningTime());

			Screen screen = new Screen();
			screen.setCode(scheduleDto.getScreenCode());
			screen.setName(scheduleDto.getScreenName());
			screen.setKidsScreenType(KidsScreenType.from(scheduleDto.getKidsScreenType()));
			screen.setRating(ScreenRating.from(scheduleDto.getScreenRatingCode()));
			screen.setRatingName(scheduleDto.getScreenRatingName());
			screen.setSeatCapacity(CommonUtil.parseInt(scheduleDto.getSeatCapacity()));
			screen.setPlatformName(scheduleDto.getPlatformName());
			screen.setMovieCode(movieCode);
			screen.setMovieAttributeCode(movieAttributeCode);
			screen.setMovieAttributeName(movieAttributeName);
			screen.setMovieGroupCode(movie.getGroupCode());

			ScreenTime screenTime = new ScreenTime();
			screenTime.setMovieGroupCode(movie.getGroupCode());
			screenTime.setMovieCode(movieCode);
			screenTime.setMovieName(scheduleDto.getMovieNameKor());
			screenTime.setMovieAttributeCode(movieAttributeCode);
			screenTime.setScreenCode(screenCode);
			// The play number is used as both the time code and the time name.
			screenTime.setTimeCode(scheduleDto.getPlayNumber());
			screenTime.setTimeName(scheduleDto.getPlayNumber());
			screenTime.setPlayTimeCode(scheduleDto.getPlayTimeCode());
			screenTime.setPlayTimeName(scheduleDto.getPlayTimeName());
			// Sale is true only for exactly "Y"; null, "N" or lowercase "y" all give false.
			screenTime.setSale("Y".equals(scheduleDto.getAllowSaleYn()));
			screenTime.setSeatRemainCount(CommonUtil.parseInt(scheduleDto.getSeatRemainCount()));
			screenTime.setSeatCapacityCount(CommonUtil.parseInt(scheduleDto.getSeatCapacity()));
			screenTime.setPlayDate(scheduleDto.getPlayYmd());
			screenTime.setPlayStartTime(scheduleDto.getPlayStartTime());
			screenTime.setPlayEndTime(scheduleDto.getPlayEndTime());
			screenTime.setPlatformCode(scheduleDto.getPlatformCode());
			// Unlike the seat counts, the cancel cutoff is passed an explicit default of 900000
			// (15 × 60 × 1000).
			screenTime.setNotCancelTime(CommonUtil.parseInt(scheduleDto.getNotCancelTime(), 15 * 60 * 1000));
			screenTime.setEventCode(scheduleDto.getMovieEventCode());
			screenTime.setEventName(scheduleDto.getMovieEventName());

			screenTime.setTheaterName(scheduleDto.getTheaterName());
			screenTime.setTheaterCode(scheduleDto.getTheaterCode());

			// Time sort: every row becomes a SortTime entry, while screens and movies are
			// deduplicated; no per-screen showtime lists are built in this branch.
			if (ReservationConst.SORT_TYPE.SORT_TYPE_TIME.getName().equals(sortType)) {
				setSortTime(sortTimes, screen, screenTime);
				setScreenData(screenCollection, movie, screen);
				setMovieData(movies, movie);
			} else {
				setMovieData(movieCollection, movie);
				setScreenData(screenCollection, movie, screen);
				setScreenTimeData(screenTimesCollection, movie, screen, screenTime);
			}
		}

		// Extractors are wired only after the loop, so they receive the fully built collections.
		if (ReservationConst.SORT_TYPE.SORT_TYPE_TIME.getName().equals(sortType)) {
			sortTimeExtractor = new SortTimeExtractor();
			CJLog.d(this.getClass().getSimpleName(), "pjcLog / QuickPlayTheaterScheduleDTOConverter / convert / setMovies");
			sortTimeExtractor.setMovies(movies);
			sortTimeExtractor.setScreenCollection(screenCollection);
			sortTimeExtractor.setSortTimes(sortTimes);
		} else {
			movieTimeExtractor = new MovieScreenTimeExtractor(movieCollection);
			movieTimeExtractor.setScreenCollection(screenCollection);
			movieTimeExtractor.setScreenTimesCollection(screenTimesCollection);
		}

		// The date list is checked after removing newlines and trimming, but the split uses the
		// unmodified string; "|" is turned into "," first, so "A|B,C" yields ["A", "B", "C"].
		if (!TextUtils.isEmpty(dto.getListPlayYmd()) && !TextUtils.isEmpty(dto.getListPlayYmd().replace("\n", "").trim())) {
			selectableDates = dto.getListPlayYmd().replace("|", ",").split(",");
		}
		setTimeNotice(dto.getTimeNotice());

	}

	/**
	 * 정렬 타입이 Time인 경우 회차를 SortTimes 에 추가한다.
	 * 
	 * @param times
	 * @param screen
	 * @param screenTime
	 */
	private void setSortTime(SortTimes times, Screen screen, ScreenTime screenTime) {
		// Each SortTime pairs the screen with its showtime, one per row, with no deduplication.
		SortTime sortTime = new SortTime(screen, screenTime);
		times.add(sortTime);
	}

	/**
	 * 정렬 타입이 Time인 경우 같은 그룹, 속성의 영화가 없을 때만 Movies 에 추가한다.
	 */
	private void setMovieData(Movies movies, Movie movie) {
		if (movies == null) {
			movies = new Movies();
		}
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / QuickPlayTheaterScheduleDTOConverter / setMovieData / findMovie");
		// A movie is added only when no movie with the same group code, attribute code and
		// attribute name is already present, so the first row of such a combination wins.
		if (movies.findMovie(movie.getGroupCode(), movie.getAttributeCode(), movie.getAttributeName()) == null) {
			movies.add(movie);
		}
	}

	/**
	 * 빠른예매 타입이 Movie,Screen인 것을 movieCollection 형태로 가공한다.
	 * 
	 * @param movieCollection
	 * @param movie
	 */
	private void setMovieData(Map<String, Movies> movieCollection, Movie movie) {
		// 같은 영화 코드와 속성 조합은 그룹별로 한 번만 추가한다.

		Movies movies = movieCollection.get(movie.getGroupCode());
		if (movies == null) {
			movies = new Movies();
		}

		// Key and value are the same concatenation of movie code and attribute code, e.g. "M1" +
		// "A2" = "M1A2". The string is stored as a marker on the group's Movies, and a movie is
		// added only when the marker read back is absent or differs, so later rows with the same
		// combination in that group are skipped.
		String attributeKey = movie.getCode() + movie.getAttributeCode();
		String attributeValue = movie.getCode() + movie.getAttributeCode();
		if ((movies.getAttributeString(attributeKey) == null || !(movies.getAttributeString(attributeKey).equals(attributeValue)))) {
			movies.add(movie);
			movies.setAttribute(attributeKey, attributeValue);
		}
		// The list is put back every time because a new Movies may have been created for a group
		// seen for the first time.
		movieCollection.put(movie.getGroupCode(), movies);
	}

	/**
	 * 상영관을 영화 그룹별 screenCollection 에 중복 없이 추가한다.
	 * 
	 * @param screenCollection
	 * @param movie
	 * @param screen
	 */
	private void setScreenData(Map<String, Screens> screenCollection, Movie movie, Screen screen) {
		Screens screens = screenCollection.get(movie.getGroupCode());
		if (screens == null) {
			screens = new Screens();
		}

		// The dedup marker adds the screen code to the movie code and attribute code, so one
		// screen appears once per movie and attribute within a group, but can appear again under a
		// different movie or attribute in the same group.
		String attributeKey = movie.getCode() + movie.getAttributeCode() + screen.getCode();
		String attributeValue = movie.getCode() + movie.getAttributeCode() + screen.getCode();
		if ((screens.getAttributeString(attributeKey) == null || !(screens.getAttributeString(attributeKey).equals(attributeValue)))) {
			screens.add(screen);
			screens.setAttribute(attributeKey, attributeValue);
		}
		// Written back on each call for the same reason as in the movie grouping: the Screens may
		// be new.
		screenCollection.put(movie.getGroupCode(), screens);
	}

	/**
	 * 빠른예매 타입이 Movie,Screen인 것을 screenTimes 형태로 가공한다.
	 * 
	 * @param screenTimesCollection
	 * @param movie
	 * @param screen
	 * @param screenTime
	 */
	private void setScreenTimeData(Map<String, ScreenTimes> screenTimesCollection, Movie movie, Screen screen,
			ScreenTime screenTime) {

		// The key joins group code, movie code, attribute code and screen code, matching how
		// screens are grouped, so each list holds the showtimes of one screen for one movie
		// variant.
		String key = movie.getGroupCode() + movie.getCode() + movie.getAttributeCode() + screen.getCode();
		ScreenTimes screenTimes = screenTimesCollection.get(key);
		if (screenTimes == null) {
			screenTimes = new ScreenTimes();
		}

		// Showtimes are appended in response order without any duplicate check.
		screenTimes.add(screenTime);
		screenTimesCollection.put(key, screenTimes);
	}

	/**
	 * Reads through the stored response on each call, so it depends on the response carrying
	 * server conditions.
	 */
	public String getToday() {
		return dto.getServerConditions().getToday();
	}

	/**
	 * Null when the sort type was the time sort.
	 */
	public MovieScreenTimeExtractor getMovieExtractor() {
		return movieTimeExtractor;
	}

	public String[] getSelectableDates() {
		return selectableDates;
	}

	/**
	 * Null unless the sort type was the time sort.
	 */
	public SortTimeExtractor getSortTimeExtractor() {
		return sortTimeExtractor;
	}

	public String getSortType() {
		return sortType;
	}

	public Theater getTheater() {
		return this.theater;
	}

	/**
	 * Always the empty instance created in the constructor.
	 */
	public TheaterFilters getTheaterFilters() {
		return theaterFilters;
	}

	public String getTimeNotice() {
		return timeNotice;
	}

	/**
	 * convert() sets this from the response; a later call replaces that value.
	 */
	public void setTimeNotice(String timeNotice) {
		this.timeNotice = timeNotice;
	}
}
