/*
 * Converts a list of schedule rows into three domain collections: movies, screens and screen
 * times. The conversion runs once, inside the constructor. A row that lacks a screen code or a
 * movie code is dropped. Every other row yields one Movie, one Screen and one ScreenTime, and
 * these share the row's movie code, attribute code, screen code and group code as lookup keys. The
 * getSelected methods scan the screen times for the first one flagged selected, then use that
 * entry's keys to resolve the matching screen, screen time or movie.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Movies;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.KidsScreenType;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTimes;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screens;

import java.util.Iterator;
import java.util.List;

public class GetSeatingChartDTOConverter {
	
	/**
	 * Raw rows as handed to the constructor; convert reads them once, and a null list makes the
	 * for-each there throw NullPointerException.
	 */
	private List<ListScheduleDTO> dto;
	
	/**
	 * Movies, screenTimes and screens are assigned fresh at the start of convert, so they are
	 * non-null once the constructor returns.
	 */
	private Movies 				movies;
	
	private ScreenTimes 		screenTimes;
	
	private Screens 			screens;
	
	public GetSeatingChartDTOConverter(List<ListScheduleDTO> dto) {
		this.dto = dto;
		
		// Conversion happens eagerly here and nowhere else, so later changes to the passed list
		// are not reflected in the collections.
		convert();
	}
	
	/**
	 * Walks the rows in order, building the three objects per row and adding each to its
	 * collection before moving on.
	 */
	private void convert() {
		final List<ListScheduleDTO> movieScheduleList = this.dto;
		
		this.movies = new Movies();
		this.screenTimes = new ScreenTimes();
		this.screens = new Screens();
		
		for(ListScheduleDTO dto : movieScheduleList) {
			// Both codes are the keys that the getSelected lookups depend on, so a row missing
			// either contributes nothing.
			if(dto.getScreenCode() == null) {
				continue;
			}
			
			if(dto.getMovieCode() == null) {
				continue;
			}
			
			// Captured once so that the movie, the screen and the screen time built from this row
			// carry identical key values.
			final String movieCode 			= dto.getMovieCode();
			final String attributeCode 		= dto.getMovieAttrCode();
			final String attributeName 		= dto.getMovieAttrName();
			final String screenCode 		= dto.getScreenCode();
			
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
			// The package flag becomes a boolean via StringUtil, while the no-show flag is stored
			// as the raw string.
			movie.setMoviePKGYN(StringUtil.getBooleanFromString(dto.getMoviePkgYn()));
			movie.setMoviePKGPopup(dto.getMoviePkgPopup());
			movie.setMovieNoshowYN(dto.getMovieNoshowYn());
			movie.setMovieNoshowPopup(dto.getMovieNoshowPopup());
			movie.setPoster(dto.getMoviePoster());
			movie.setWishYn(dto.getMovieLikeYn());
			
			Screen screen = new Screen();
			screen.setCode(dto.getScreenCode());
			screen.setName(dto.getScreenName());
			screen.setKidsScreenType(KidsScreenType.from(dto.getKidsScreenType()));
			screen.setRating(ScreenRating.from(dto.getScreenRatingCode()));
			screen.setRatingName(dto.getScreenRatingName());
			screen.setSeatCapacity(CommonUtil.parseInt(dto.getSeatCapacity()));
			screen.setPlatformName(dto.getPlatformName());
			screen.setMovieCode(movieCode);
			screen.setMovieAttributeCode(attributeCode);
			screen.setMovieAttributeName(attributeName);
			// The group code is read back from the movie just built, so all three objects carry
			// the same group code that getSelectedMovie later searches by.
			screen.setMovieGroupCode(movie.getGroupCode());
			
			ScreenTime screenTime = new ScreenTime();
			screenTime.setMovieGroupCode(movie.getGroupCode());
			screenTime.setMovieCode(movieCode);
			screenTime.setMovieName(dto.getMovieNameKor());
			screenTime.setMovieAttributeCode(attributeCode);
			screenTime.setScreenCode(screenCode);
			// The time code and time name are both filled from the play number.
			screenTime.setTimeCode(dto.getPlayNumber());
			screenTime.setTimeName(dto.getPlayNumber());
			screenTime.setPlayTimeCode(dto.getPlayTimeCode());
			screenTime.setPlayTimeName(dto.getPlayTimeName());
			// Only the exact string "Y" marks the show on sale; null, "N" or a lowercase "y" all
			// give false.
			screenTime.setSale("Y".equals(dto.getAllowSaleYn()));
			screenTime.setSeatRemainCount(CommonUtil.parseInt(dto.getSeatRemainCount()));
			screenTime.setSeatCapacityCount(CommonUtil.parseInt(dto.getSeatCapacity()));
			screenTime.setPlayDate(dto.getPlayYmd());
			screenTime.setPlayStartTime(dto.getPlayStartTime());
			screenTime.setPlayEndTime(dto.getPlayEndTime());
			screenTime.setPlatformCode(dto.getPlatformCode());
			screenTime.setNotCancelTime(CommonUtil.parseInt(dto.getNotCancelTime(), 900000));
			screenTime.setEventCode(dto.getMovieEventCode());
			screenTime.setEventName(dto.getMovieEventName());
			screenTime.setTheaterName(dto.getTheaterName());
			screenTime.setTheaterCode(dto.getTheaterCode());
			screenTime.setSeatRemainRate(dto.getRemainRate());
			// This flag is what the three getSelected methods look for; only the exact string "Y"
			// sets it.
			screenTime.setSelected("Y".equals(dto.getSelectedYn()));
			
			// Every kept row calls add once on each collection, keeping the three in step row by
			// row.
			movies.add(movie);
			screens.add(screen);
			screenTimes.add(screenTime);
		}
	}
	
	/**
	 * Returns the screen whose code matches the first selected screen time, or null when no screen
	 * time is flagged selected.
	 */
	public Screen getSelectedScreen() {
		final Iterator<ScreenTime> iterator = screenTimes.iterator();
		
		while(iterator.hasNext()) {
			ScreenTime screenTime = iterator.next();
			
			if(screenTime.isSelected()) {
				return screens.findScreen(screenTime.getScreenCode());
			}
		}
		
		return null;
	}
	
	public ScreenTime getSelectedScreenTime() {
		final Iterator<ScreenTime> iterator = screenTimes.iterator();
		
		while(iterator.hasNext()) {
			ScreenTime screenTime = iterator.next();
			
			if(screenTime.isSelected()) {
				// Resolves by screen code plus start time through the collection rather than
				// returning the iterated entry directly.
				return screenTimes.findScreenTime(screenTime.getScreenCode(), screenTime.getPlayStartTime());
			}
		}
		
		return null;
	}
	
	public Movie getSelectedMovie() {
		final Iterator<ScreenTime> iterator = screenTimes.iterator();
		
		while(iterator.hasNext()) {
			ScreenTime screenTime = iterator.next();
			
			if(screenTime.isSelected()) {
				// Looks the movie up by group code, not by movie code, so the result depends on
				// how Movies matches group codes.
				return movies.findMovie(screenTime.getMovieGroupCode());
			}
		}
		
		return null;
	}

	/**
	 * These getters return the fields themselves, so callers share and can modify the converter's
	 * collections.
	 */
	public Movies getMovies() {
		return movies;
	}

	public ScreenTimes getScreenTimes() {
		return screenTimes;
	}

	public Screens getScreens() {
		return screens;
	}
}
