/*
 * Turns a play-schedule response, one row per showing, into grouped domain objects for a
 * MovieScreenTimeExtractor. Conversion runs once in the constructor. Each row yields a Movie, a
 * Screen and a ScreenTime, which go into three insertion-ordered maps: movies and screens keyed by
 * movie group code with repeats skipped, and showings keyed by group, movie, attribute and screen
 * code. The extractor receives all three maps, and the selectable dates are split from a delimited
 * string in the same pass.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Movies;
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

public class ListPlayScheduleDTOConverter {

	/**
	 * 영화/상영관/상영 시간 추출기
	 */
	private MovieScreenTimeExtractor extractor;

	/**
	 * 상영 일자 목록
	 */
	private String[] selectableDates;

	/**
	 * 영화 상영 정보
	 */
	private ListPlayScheduleDTO dto;

	/**
	 * Constructor
	 * 
	 * @param dto 상영 정보
	 */
	public ListPlayScheduleDTOConverter(ListPlayScheduleDTO dto) {
		this.dto = dto;

		// Set before convert() because convert may overwrite it with parsed dates; assigning it
		// afterwards would discard them. The empty default keeps getSelectableDates from returning
		// null when no dates arrive.
		this.selectableDates = new String[0];

		// Runs eagerly, so getExtractor and getSelectableDates only read stored results.
		convert();
	}

	/**
	 * 상영 가능일을 반환합니다.
	 * 
	 * @return 상영 가능일 목록
	 */
	public String[] getSelectableDates() {
		return selectableDates;
	}

	/**
	 * 플레이스케줄 도메인 객체를 생성함
	 */
	private void convert() {
		// The for-each below requires a non-null list; an empty list yields an extractor over
		// empty maps.
		List<ListTimeDTO> listTimes = dto.getListTimes();

		// LinkedHashMap keeps groups in the order their first row appears in the response.
		Map<String, Movies> moviesGroup = new LinkedHashMap<>();
		Map<String, ScreenTimes> screenTimesGroup = new LinkedHashMap<>();
		Map<String, Screens> screenGroup = new LinkedHashMap<>();

		for (ListTimeDTO listTime : listTimes) {
			String movieGroupCode = listTime.getMovieGroupCode();
			String movieCode = listTime.getMovieCode();
			String movieAttributeCode = listTime.getMovieAttributeCode();
			String movieAttributeName = listTime.getMovieAttributeName();
			String screenCode = listTime.getScreenCode();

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
			screenTime.setTimeCode(listTime.getPlayNumber());
			screenTime.setTimeName(listTime.getPlayNumber());
			screenTime.setPlayTimeCode(listTime.getPlayTimeCode());
			screenTime.setPlayTimeName(listTime.getPlayTimeName());
			screenTime.setSale("Y".equals(listTime.getAllowSaleYn()));
			screenTime.setSeatRemainCount(CommonUtil.parseInt(listTime.getSeatRemainCount()));
			screenTime.setPlayDate(listTime.getPlayYmd());
			screenTime.setPlayStartTime(listTime.getPlayStartTime());
			screenTime.setPlayEndTime(listTime.getPlayEndTime());

			setMovieData(moviesGroup, movie);
			setScreenData(screenGroup, movie, screen);
			setScreenTimeData(screenTimesGroup, movie, screen, screenTime);
		}

		extractor = new MovieScreenTimeExtractor(moviesGroup);
		extractor.setScreenCollection(screenGroup);
		extractor.setScreenTimesCollection(screenTimesGroup);

		if (dto.getListPlayYmd() != null) {
			// Bars and commas both act as separators, so "A|B,C" becomes ["A", "B", "C"]. An empty
			// string gives a single empty element rather than an empty array.
			selectableDates = dto.getListPlayYmd().replace("|", ",").split(",");
		}
	}

	/**
	 * 변환된 상영 정보 추출기를 반환합니다.
	 * 
	 * @return 상영 정보 추출기
	 */
	public MovieScreenTimeExtractor getExtractor() {
		return extractor;
	}

	/**
	 * 영화 그룹별 목록에 영화코드+속성코드 기준으로 중복 없이 영화를 추가함
	 * 
	 * @param movieGroup 영화 그룹 코드별 영화 목록
	 * @param movie 추가할 영화
	 */
	private void setMovieData(Map<String, Movies> movieGroup, Movie movie) {
		Movies movies = movieGroup.get(movie.getGroupCode());

		if (movies == null) {
			movies = new Movies();
		}

		// Code and attribute are concatenated, so code "M1" with attribute "02" gives "M102", and
		// the same movie with another attribute becomes a separate entry.
		String movieKey = movie.getCode() + movie.getAttributeCode();
		String movieValue = movie.getCode() + movie.getAttributeCode();

		// Key and value are the same string, so the movie is added only when the collection does
		// not already report that string for the key, which keeps the first row's Movie for each
		// code and attribute.
		if (movies.getAttributeString(movieKey) == null || !movies.getAttributeString(movieKey).equals(movieValue)) {
			movies.add(movie);
			movies.setAttribute(movieKey, movieValue);
		}

		// Put back every time so that a newly created collection is stored; reinserting an
		// existing key does not change a LinkedHashMap's order.
		movieGroup.put(movie.getGroupCode(), movies);
	}

	/**
	 * 영화 그룹별 목록에 영화코드+속성코드+상영관코드 기준으로 중복 없이 상영관을 추가함
	 * 
	 * @param screensGroup 영화 그룹 코드별 상영관 목록
	 * @param movie 상영 영화
	 * @param screen 추가할 상영관
	 */
	private void setScreenData(Map<String, Screens> screensGroup, Movie movie, Screen screen) {
		Screens screens = screensGroup.get(movie.getGroupCode());

		if (screens == null) {
			screens = new Screens();
		}

		// Adds the screen code to the movie key, so a screen appears once per movie and attribute,
		// but a screen that shows two movies of the same group is listed once for each.
		String screenKey = movie.getCode() + movie.getAttributeCode() + screen.getCode();
		String screenValue = movie.getCode() + movie.getAttributeCode() + screen.getCode();

		if (screens.getAttributeString(screenKey) == null || !screens.getAttributeString(screenKey).equals(screenValue)) {
			screens.add(screen);
			screens.setAttribute(screenKey, screenValue);
		}

		screensGroup.put(movie.getGroupCode(), screens);
	}

	/**
	 * 영화와 상영관별 상영 시간 목록에 상영 시간을 추가함
	 * 
	 * @param screenTimesGroup 영화/상영관별 상영 시간 목록
	 * @param movie 상영 영화
	 * @param screen 상영관
	 * @param screenTime 추가할 상영 시간
	 */
	private void setScreenTimeData(Map<String, ScreenTimes> screenTimesGroup, Movie movie, Screen screen, ScreenTime screenTime) {
		// Unlike movies and screens, showings are keyed by the full combination and never skipped:
		// every row adds its ScreenTime.
		String key = movie.getGroupCode() + movie.getCode() + movie.getAttributeCode() + screen.getCode();

		ScreenTimes screenTimes = screenTimesGroup.get(key);

		if (screenTimes == null) {
			screenTimes = new ScreenTimes();
		}

		screenTimes.add(screenTime);
		screenTimesGroup.put(key, screenTimes);
	}

}
