/*
 * Holds one movie's schedule: theaters grouped by type, special theaters, a window of play days,
 * area filters and a today string. The request helper calls clear before each theater load and
 * then passes the object to a converter, and screens read the data back through the getters.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.util.StringUtil;

public class ReservationSchedule extends CGVMovieAppModel {
	private static final long	serialVersionUID	= 557667312257144365L;

	private String today;
	private TheatersGroup theatersGroup = new TheatersGroup();
	private SpecialTheatersGroup specialTheatersGroup = new SpecialTheatersGroup();
	/**
	 * Starts as a seven-day window, which clear rebuilds.
	 */
	private PlayDays playDays = new PlayDays(7);
	private TheaterFilters areas = new TheaterFilters();

	/**
	 * Empties both theater groups and the areas in place, but replaces playDays with a new
	 * seven-day window that starts at playDay's date when one is given. Any reference to the old
	 * PlayDays object held elsewhere keeps the old days.
	 */
	public void clear(PlayDay playDay) {
		theatersGroup.clear();
		specialTheatersGroup.clear();

		if(playDay != null) {
			playDays = new PlayDays(playDay.getDate(), 7);
		} else {
			playDays = new PlayDays(7);
		}
		areas.clear();
	}

	/**
	 * Returns the first day in iteration order that has screenings, or null when no day plays.
	 */
	public PlayDay getFirstPlayDay() {
		for (PlayDay playDay : playDays) {
			if (playDay.isPlay()) {
				return playDay;
			}
		}
		return null;
	}

	public Theater getTheater(TheatersGroupType theatersGroupType, String theaterCode) {
		Theaters theaters = theatersGroup.getTheaters(theatersGroupType);
		return theaters.get(theaterCode);
	}

	public void setPlayTheaters(TheatersGroupType groupType, Theaters theaters) {
		theatersGroup.set(groupType, theaters);
	}

	public Theaters getTheaters(TheatersGroupType groupType) {
		return theatersGroup.getTheaters(groupType);
	}

	/**
	 * Returns null for a missing or empty group; otherwise the position goes to Theaters.get
	 * unchanged.
	 */
	public Theater getTheater(TheatersGroupType groupType, int position) {
		Theaters theaters = theatersGroup.getTheaters(groupType);
		if (theaters == null || theaters.count() <= 0) {
			return null;
		}
		return theaters.get(position);	
	}

	public void injectToday() {
		injectToday(today);
	}

	/**
	 * Applies today only when play days exist and the date is non-empty. Calling injectToday
	 * before setToday therefore changes nothing.
	 */
	private void injectToday(String cgvDate) {
		if (playDays != null) {
			if (playDays.count() > 0 && !StringUtil.isNullOrEmpty(cgvDate)) {
				playDays.setToday(cgvDate);
			}
		}
	}

	public TheaterFilters getAreas() {
		return areas;
	}

	public PlayDays getPlayDays() {
		return playDays;
	}

	public SpecialTheatersGroup getSpecialTheatersGroup() {
		return specialTheatersGroup;
	}

	public TheatersGroup getTheatersGroup() {
		return theatersGroup;
	}

	public String getToday() {
		return today;
	}

	public void setAreas(TheaterFilters areas) {
		this.areas = areas;
	}

	public void setPlayDays(PlayDays playDays) {
		this.playDays = playDays;
	}

	public void setSpecialTheatersGroup(SpecialTheatersGroup specialTheaterGroup) {
		this.specialTheatersGroup = specialTheaterGroup;
	}

	public void setTheatersGroup(TheatersGroup theatersGroup) {
		this.theatersGroup = theatersGroup;
	}

	public void setToday(String today) {
		this.today = today;
	}
}
