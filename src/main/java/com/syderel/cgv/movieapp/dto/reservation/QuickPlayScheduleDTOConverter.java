/*
 * Turns a parsed QuickPlaySchedule into per-theater schedule data and exposes it through getters;
 * all the work runs once, from the constructor. convert walks the show-time rows in order and
 * builds a Movie, Screen and ScreenTime from each. It files them into three containers for the
 * current theater: a deduplicated Movies list, screens keyed by movie code plus attribute code,
 * and screen times keyed by movie code, attribute code and screen code. When the theater code
 * changes, those containers are wrapped in a ScreenTimeExtractor stored under the previous
 * theater's code and fresh ones are started, so rows of one theater are expected to be contiguous.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import android.text.TextUtils;

import com.braroza.android.movieapp.BuildConfig;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Movies;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.movieschedule.ScreenTimeExtractor;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.KidsScreenType;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTimes;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screens;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuickPlayScheduleDTOConverter {

	private QuickPlaySchedule dto;
	/**
	 * Code of the theater whose rows are being collected; it starts null and takes the first kept
	 * row's code.
	 */
	private String theaterCode;
	private TheaterFilters theaterFilters;
	/**
	 * The LinkedHashMap keeps theaters in the order their groups were stored, and a theater code
	 * that shows up again later replaces its earlier extractor. It becomes null when no row was
	 * kept.
	 */
	private HashMap<String, ScreenTimeExtractor> screenTimeExtractors;
	private String theaterMaxCount;
	private String timeNotice;
	private String sortType;
	/**
	 * Stays an empty array unless LIST_PLAY_YMD has content, so getSelectableDates never returns
	 * null.
	 */
	private String[] selectableDates;

	/**
	 * The collections must exist before convert runs, because convert writes into
	 * screenTimeExtractors and may replace selectableDates.
	 */
	public QuickPlayScheduleDTOConverter(QuickPlaySchedule dto) {
		this.dto = dto;
		this.selectableDates = new String[0];
		this.theaterFilters = new TheaterFilters();
		this.screenTimeExtractors = new LinkedHashMap<>();
		this.convert();
	}

	private void convert() {

		this.sortType = dto.getSortType();

		// SERVER_CONDITIONS is optional in the response
		theaterMaxCount = dto.getServerConditions() != null ? dto.getServerConditions().getTheaterMaxCount() : null;
		Movies movies;
		LinkedHashMap<String, ScreenTimes> screenTimesMap;
		LinkedHashMap<String, Screens> screensMap;

		CJLog.d(getClass().getSimpleName(), "pjcLog / QuickPlayScheduleDTOConverter / convert");
		List<ListScheduleDTO> listScheduleDTOs = dto.getListSchedule();
		movies = new Movies();
		screenTimesMap = new LinkedHashMap<String, ScreenTimes>();
		screensMap = new LinkedHashMap<String, Screens>();

		for (ListScheduleDTO listScheduleDTO : listScheduleDTOs) {
			// Rows missing a screen or movie code are dropped before they can set or change
			// theaterCode.
			if (listScheduleDTO.getScreenCode() == null || listScheduleDTO.getMovieCode() == null) {
				continue;
			}

			if (BuildConfig.DEBUG_MODE) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / QuickPlayScheduleDTOConverter / convert / getScreenRatingName : " + listScheduleDTO.getScreenRatingName());
			}

			// True for the first kept row, or while theaterCode is still empty. Rows with an empty
			// theater code that come before the first non-empty one are merged into that theater's
			// group, because theaterCode takes the new row's code before the comparison below.
			if (TextUtils.isEmpty(theaterCode)) {
				theaterCode = listScheduleDTO.getTheaterCode();
			}

			if (BuildConfig.DEBUG_MODE) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / QuickPlayScheduleDTOConverter / convert / setMovieData / theaterCode : " + theaterCode + " / getTheaterCode : " + listScheduleDTO.getTheaterCode());
			}

			// Theater changed: store the collected data of the previous theater
			if (TextUtils.equals(theaterCode, listScheduleDTO.getTheaterCode()) == false) {
				ScreenTimeExtractor extractor = new ScreenTimeExtractor();
				CJLog.d(getClass().getSimpleName() , "pjcLog / QuickPlayScheduleDTOConverter / convert / setMovies");
				extractor.setMovies(movies);
				extractor.setScreenCollection(screensMap);
				extractor.setScreenTimesCollection(screenTimesMap);

				// theaterCode still holds the previous theater here; it switches to the new row's
				// code only after the containers are reset.
				screenTimeExtractors.put(theaterCode, extractor);

				// New containers are required, because reusing the old ones would let the stored
				// extractor keep receiving the next theater's rows.
				movies = new Movies();
				screenTimesMap = new LinkedHashMap<String, ScreenTimes>();
				screensMap = new LinkedHashMap<String, Screens>();

				theaterCode = listScheduleDTO.getTheaterCode();
			}

			String movieCode = listScheduleDTO.getMovieCode();
			String movieAttrCode = listScheduleDTO.getMovieAttrCode();
			String movieAttrName = listScheduleDTO.getMovieAttrName();
			String screenCode = listScheduleDTO.getScreenCode();

			// A Movie is built for every row, but setMovieData stores it only when
			// movies.findMovie finds no match, so later rows for the same movie cannot change the
			// stored fields.
			Movie movie = new Movie();
			movie.setGroupCode(listScheduleDTO.getMovieGroupCode());
			movie.setCode(listScheduleDTO.getMovieCode());
			movie.setTitle(listScheduleDTO.getMovieNameKor());
			movie.setEnglishTitle(listScheduleDTO.getMovieNameEng());
			movie.setRating(MovieRating.from(listScheduleDTO.getMovieRatingCode()));
			movie.setRatingName(listScheduleDTO.getMovieRatingName());
			movie.setAttributeCode(listScheduleDTO.getMovieAttrCode());
			movie.setAttributeCodeReal(listScheduleDTO.getMovieAttrCodeReal());
			movie.setAttributeName(listScheduleDTO.getMovieAttrName());
			movie.setMoviePKGYN(StringUtil.getBooleanFromString(listScheduleDTO.getMoviePkgYn()));
			movie.setMoviePKGPopup(listScheduleDTO.getMoviePkgPopup());
			movie.setMovieNoshowYN(listScheduleDTO.getMovieNoshowYn());
			movie.setMovieNoshowPopup(listScheduleDTO.getMovieNoshowPopup());
			movie.setPoster(listScheduleDTO.getMoviePoster());

			Screen screen = new Screen();
			screen.setCode(listScheduleDTO.getScreenCode());
			screen.setName(listScheduleDTO.getScreenName());
			screen.setKidsScreenType(KidsScreenType.from(listScheduleDTO.getKidsScreenType()));
			screen.setRating(ScreenRating.from(listScheduleDTO.getScreenRatingCode()));
			screen.setRatingName(listScheduleDTO.getScreenRatingName());
			screen.setSeatCapacity(CommonUtil.parseInt(listScheduleDTO.getSeatCapacity()));
			screen.setPlatformName(listScheduleDTO.getPlatformName());
			screen.setMovieCode(movieCode);
			screen.setMovieAttributeCode(movieAttrCode);
			screen.setMovieAttributeName(movieAttrName);
			screen.setMovieGroupCode(movie.getGroupCode());

			ScreenTime screenTime = new ScreenTime();
			screenTime.setMovieGroupCode(movie.getGroupCode());
			screenTime.setMovieCode(movieCode);
			screenTime.setMovieName(listScheduleDTO.getMovieNameKor());
			screenTime.setMovieAttributeCode(movieAttrCode);
			screenTime.setScreenCode(screenCode);
			screenTime.setTimeCode(listScheduleDTO.getPlayNumber());
			screenTime.setTimeName(listScheduleDTO.getPlayNumber());
			screenTime.setPlayTimeCode(listScheduleDTO.getPlayTimeCode());
			screenTime.setPlayTimeName(listScheduleDTO.getPlayTimeName());
			// Only the exact string "Y" marks the show as on sale; null, "y" or "N" all give
			// false.
			screenTime.setSale("Y".equals(listScheduleDTO.getAllowSaleYn()) ? true : false);
			screenTime.setSeatRemainCount(CommonUtil.parseInt(listScheduleDTO.getSeatRemainCount()));
			screenTime.setSeatCapacityCount(CommonUtil.parseInt(listScheduleDTO.getSeatCapacity()));
			screenTime.setPlayDate(listScheduleDTO.getPlayYmd());
			screenTime.setPlayStartTime(listScheduleDTO.getPlayStartTime());
			screenTime.setPlayEndTime(listScheduleDTO.getPlayEndTime());
			screenTime.setPlatformCode(listScheduleDTO.getPlatformCode());
			screenTime.setNotCancelTime(CommonUtil.parseInt(listScheduleDTO.getNotCancelTime(), 900000));
			screenTime.setEventCode(listScheduleDTO.getMovieEventCode());
			screenTime.setEventName(listScheduleDTO.getMovieEventName());
			screenTime.setTheaterName(listScheduleDTO.getTheaterName());
			screenTime.setTheaterCode(listScheduleDTO.getTheaterCode());
			CJLog.d(getClass().getSimpleName() , "pjcLog / QuickPlayScheduleDTOConverter / convert / setMovieData");
			// Movies are matched on group code, while screens and screen times are keyed on movie
			// code, so two movies sharing a group code still get separate screen entries.
			setMovieData(movies, movie);
			setScreenData(screensMap, movie, screen);
			setScreenTimeData(screenTimesMap, movie, screen, screenTime);
		}

		CJLog.d(getClass().getSimpleName() , "pjcLog / QuickPlayScheduleDTOConverter / convert / 마지막 극장 정보 저장 / new ScreenTimeExtractor");
		// Wraps the last theater's containers, which the loop never stores because no later
		// theater change follows.
		ScreenTimeExtractor extractor = new ScreenTimeExtractor();
		CJLog.d(getClass().getSimpleName() , "pjcLog / QuickPlayScheduleDTOConverter / convert / 마지막 극장 정보 저장 / setMovies");
		extractor.setMovies(movies);
		extractor.setScreenCollection(screensMap);
		extractor.setScreenTimesCollection(screenTimesMap);

		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName() , "pjcLog / QuickPlayScheduleDTOConverter / convert / 마지막 극장 정보 저장 / movies.count() : " + movies.count());
		}

		// With no kept rows, including an empty LIST_TIME, movies stays empty and the whole map is
		// set to null instead of staying empty.
		if (movies.count() == 0) {
			screenTimeExtractors = null;
		} else {
			screenTimeExtractors.put(theaterCode, extractor);
		}

		// The emptiness check ignores newlines and surrounding spaces, but the split uses the
		// untrimmed string. For example, "a|b,c" gives ["a","b","c"], and "a|b|" gives ["a","b"]
		// because String.split drops trailing empty strings.
		if (TextUtils.isEmpty(dto.getListPlayYmd()) == false && TextUtils.isEmpty(dto.getListPlayYmd().replace("\n", "").trim()) == false) {
			this.selectableDates = dto.getListPlayYmd().replace("|", ",").split(",");
		}
		setTimeNotice(dto.getTimeNotice());
	}

	/**
	 * Adds movie only when movies.findMovie, given its group code, attribute code and attribute
	 * name, returns null, so one entry stands for all rows of the same movie and attribute at this
	 * theater.
	 */
	private void setMovieData(Movies movies, Movie movie) {

		if (movies == null) {
			movies = new Movies();
		}

		CJLog.d(getClass().getSimpleName(), "pjcLog / QuickPlayScheduleDTOConverter / setMovieData / findMovie");
		if (movies.findMovie(movie.getGroupCode(), movie.getAttributeCode(), movie.getAttributeName()) == null) {
			if (BuildConfig.DEBUG_MODE) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / QuickPlayScheduleDTOConverter / setMovieData / findMovie / getAttributeName : " + movie.getAttributeName());
			}
			movies.add(movie);
		}
	}

	private void setScreenData(Map<String, Screens> screens, Movie movie, Screen screen) {
		// Screens are grouped per movie code plus attribute code; for movie code M1 and attribute
		// A the key is M1A.
		Screens screensObj = screens.get(movie.getCode() + movie.getAttributeCode());

		if (screensObj == null) {
			screensObj = new Screens();
		}

		// attribute and value are built identically, so the test turns on whether screensObj
		// already records that string under that key. This way a screen with several show times is
		// added once.
		String attribute = movie.getCode() + movie.getAttributeCode() + screen.getCode();
		String value = movie.getCode() + movie.getAttributeCode() + screen.getCode();

		if (TextUtils.isEmpty(screensObj.getAttributeString(attribute)) || !screensObj.getAttributeString(attribute).equals(value)) {
			screensObj.add(screen);
			screensObj.setAttribute(attribute, value);
		}

		screens.put(movie.getCode() + movie.getAttributeCode(), screensObj);
	}

	/**
	 * Every row's ScreenTime is appended without deduplication, under the same movie code,
	 * attribute code and screen code key used for the screen, for example M1AS3.
	 */
	private void setScreenTimeData(Map<String, ScreenTimes> screenTimes, Movie movie, Screen screen, ScreenTime screenTime) {
		String attribute = movie.getCode() + movie.getAttributeCode() + screen.getCode();
		ScreenTimes screenTimesObj = screenTimes.get(attribute);

		if (screenTimesObj == null) {
			screenTimesObj = new ScreenTimes();
		}
		screenTimesObj.add(screenTime);
		screenTimes.put(attribute, screenTimesObj);
	}

	/**
	 * Returns an empty string when SERVER_CONDITIONS was absent, whereas theaterMaxCount is null
	 * in that case.
	 */
	public String getToday() {
		if (dto.getServerConditions() != null) {
			return dto.getServerConditions().getToday();
		}
		return "";
	}

	/**
	 * May return null when convert kept no rows.
	 */
	public HashMap<String, ScreenTimeExtractor> getExtractor() {
		return screenTimeExtractors;
	}

	public String[] getSelectableDates() {
		return selectableDates;
	}

	public String getSortType() {
		return sortType;
	}

	public TheaterFilters getTheaterFilters() {
		return theaterFilters;
	}

	public String getTheaterMaxCount() {
		return theaterMaxCount;
	}

	public String getTimeNotice() {
		return timeNotice;
	}

	/**
	 * Overrides the value convert took from SERVER_CONDITIONS.
	 */
	public void setTheaterMaxCount(String theaterMaxCount) {
		this.theaterMaxCount = theaterMaxCount;
	}

	public void setTimeNotice(String timeNotice) {
		this.timeNotice = timeNotice;
	}
}
