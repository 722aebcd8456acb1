/*
 * Converts a nearby recommended schedule response into four parallel domain collections (theaters,
 * movies, screens and screen times) and two notice strings. The constructor runs convert once, so
 * the getters only return what was built then. Each schedule row with both a screen code and a
 * movie code adds one Theater, Movie, Screen and ScreenTime. The movie code, attribute and screen
 * code taken from a row are copied into the Screen and ScreenTime so that they can be linked back
 * to the movie.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Movies;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.KidsScreenType;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTimes;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screens;

import java.util.List;

public class GetNearRecommendScheduleDTOConverter {

	private GetNearRecommendSchedule dto;
	private Movies movies;
	private ScreenTimes screenTimes;
	private Screens screens;
	private Theaters theaters;

	private String notice1;
	private String notice2;

	/**
	 * convert never sets this field; it only changes through setTimeNotice.
	 */
	private String timeNotice;

	/**
	 * Conversion happens eagerly here, so the dto must already be fully parsed when the converter
	 * is built.
	 */
	public GetNearRecommendScheduleDTOConverter(GetNearRecommendSchedule dto) {
		this.dto = dto;
		this.convert();
	}

	/**
	 * Each call creates new collections, so the results reflect only the current dto.
	 */
	private void convert() {

		this.notice1 = dto.getNoticeOne();

		this.notice2 = dto.getNoticeTwo();

		List<ListScheduleDTO> listScheduleDTO = dto.getListSchedule();

		this.theaters = new Theaters();
		this.movies = new Movies();
		this.screenTimes = new ScreenTimes();
		this.screens = new Screens();

		// The loop variable dto shadows the field, so inside the loop it means the current
		// schedule row.
		for (ListScheduleDTO dto : listScheduleDTO) {

			// Rows missing a screen code or a movie code are skipped entirely, so none of the four
			// collections gets an entry for them.
			if (dto.getScreenCode() != null && dto.getMovieCode() != null) {

				String movieCode = dto.getMovieCode();			// 영화
				String movieAttrCode = dto.getMovieAttrCode();	// 상영타입
				String movieAttrName = dto.getMovieAttrName();	// 상영타입
				String screenCode	= dto.getScreenCode();		// 상영관


				// 영화관
				Theater theater = new Theater();
				theater.setCode(dto.getTheaterCode());
				theater.setName(dto.getTheaterName());


				// 영화
				Movie movie = new Movie();

				movie.setGroupCode(dto.getMovieGroupCode());
				movie.setCode(dto.getMovieCode());
				movie.setTitle(dto.getMovieNameKor());
				movie.setEnglishTitle(dto.getMovieNameEng());
				movie.setRating(MovieRating.from(dto.getMovieRatingCode()));
				movie.setRatingName(dto.getMovieRatingName());
				movie.setAttributeCode(dto.getMovieAttrCode());
				movie.setAttributeCodeReal(dto.getMovieAttrCodeReal());
				movie.setAttributeName(dto.getMovieAttrName());
				// The package flag is converted to a boolean through StringUtil, while the no-show
				// flag is kept as the raw string.
				movie.setMoviePKGYN(StringUtil.getBooleanFromString(dto.getMoviePkgYn()));
				movie.setMoviePKGPopup(dto.getMoviePkgPopup());
				movie.setMovieNoshowYN(dto.getMovieNoshowYn());
				movie.setMovieNoshowPopup(dto.getMovieNoshowPopup());
				movie.setPoster(dto.getMoviePoster());
				movie.setWishYn(dto.getMovieLikeYn());	// 찜한 영화 Y/N


				// 스크린/상영관
				Screen screen = new Screen();

				screen.setCode(dto.getScreenCode());
				screen.setName(dto.getScreenName());
				screen.setKidsScreenType(KidsScreenType.from(dto.getKidsScreenType()));
				screen.setRating(ScreenRating.from(dto.getScreenRatingCode()));
				screen.setRatingName(dto.getScreenRatingName());
				screen.setSeatCapacity(CommonUtil.parseInt(dto.getSeatCapacity()));
				screen.setPlatformName(dto.getPlatformName());
				screen.setMovieCode(movieCode);
				screen.setMovieAttributeCode(movieAttrCode);
				screen.setMovieAttributeName(movieAttrName);
				// The Screen and ScreenTime take the group code from the Movie just built, so all
				// three share the same value.
				screen.setMovieGroupCode(movie.getGroupCode());


				// 상영시간
				ScreenTime time = new ScreenTime();

				time.setMovieGroupCode(movie.getGroupCode());
				time.setMovieCode(movieCode);
				time.setMovieName(dto.getMovieNameKor());
				time.setMovieAttributeCode(movieAttrCode);
				time.setScreenCode(screenCode);
				// Both the time code and the time name are set to the play number.
				time.setTimeCode(dto.getPlayNumber());
				time.setTimeName(dto.getPlayNumber());
				time.setPlayTimeCode(dto.getPlayTimeCode());
				time.setPlayTimeName(dto.getPlayTimeName());
				// Only the exact string "Y" enables sale; null, "N" or any other value leaves the
				// time not for sale.
				time.setSale("Y".equals(dto.getAllowSaleYn()));
				time.setSeatRemainCount(CommonUtil.parseInt(dto.getSeatRemainCount()));
				// The seat capacity string is parsed again here, so Screen and ScreenTime each
				// hold their own copy of the same count.
				time.setSeatCapacityCount(CommonUtil.parseInt(dto.getSeatCapacity()));
				time.setPlayDate(dto.getPlayYmd());
				time.setPlayStartTime(dto.getPlayStartTime());
				time.setPlayEndTime(dto.getPlayEndTime());
				time.setPlatformCode(dto.getPlatformCode());
				// Unlike the other counts, this parse passes 900000 as a second argument.
				time.setNotCancelTime(CommonUtil.parseInt(dto.getNotCancelTime(), 900000));
				time.setEventCode(dto.getMovieEventCode());
				time.setEventName(dto.getMovieEventName());
				time.setTheaterName(dto.getTheaterName());
				time.setTheaterCode(dto.getTheaterCode());
				time.setSeatRemainRate(dto.getRemainRate());


				// Each accepted row makes exactly one add call on each collection, in list order,
				// so the collections are filled in step with each other.
				theaters.add(theater);
				movies.add(movie);
				screens.add(screen);
				screenTimes.add(time);
			}
		}
	}

	public Movies getMovies() {
		return movies;
	}

	public String getNotice1() {
		return notice1;
	}

	public String getNotice2() {
		return notice2;
	}

	public ScreenTimes getScreenTimes() {
		return screenTimes;
	}

	public Screens getScreens() {
		return screens;
	}

	public Theaters getTheaters() {
		return theaters;
	}

	public String getTimeNotice() {
		return timeNotice;
	}

	/**
	 * This replaces the Theaters built by convert; later getTheaters calls return the new object.
	 */
	public void setTheaters(Theaters theaters) {
		this.theaters = theaters;
	}

	public void setTimeNotice(String timeNotice) {
		this.timeNotice = timeNotice;
	}
}
