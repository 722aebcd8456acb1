/*
 * Holds the reservation schedule state: theater groups, special-theater groups, a seven-day
 * PlayDays window, area filters and a "today" string. Callers set today and fill playDays, then
 * call injectToday() to pass today into the days.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.util.StringUtil;

public class MovieSchedule extends CGVMovieAppModel {
	
	private static final long serialVersionUID = 557667312257144365L;
	
	private TheatersGroup theatersGroup = new TheatersGroup();
	private SpecialTheatersGroup specialTheatersGroup = new SpecialTheatersGroup();
	private PlayDays playDays = new PlayDays(7);
	private TheaterFilters areas = new TheaterFilters();
	private String today;
	
	/**
	 * playDays is replaced rather than emptied, so a PlayDays taken earlier from getPlayDays keeps
	 * its old data; today is left as it was.
	 */
	public void clear() {
		theatersGroup.clear();
		specialTheatersGroup.clear();
		playDays = new PlayDays(7);
		areas.clear();
	}
	
	public PlayDays getPlayDays() {
		return playDays;
	}

	public void setPlayDays(PlayDays playDays) {
		this.playDays = playDays;
	}

	public TheatersGroup getTheatersGroup() {
		return theatersGroup;
	}
	
	public void setTheatersGroup(TheatersGroup theatersGroup) {
		this.theatersGroup = theatersGroup;
	}
	
	public SpecialTheatersGroup getSpecialTheatersGroup() {
		return specialTheatersGroup;
	}
	
	public void setSpecialTheatersGroup(SpecialTheatersGroup specialTheatersGroup) {
		this.specialTheatersGroup = specialTheatersGroup;
	}
	
	public TheaterFilters getAreas() {
		return areas;
	}
	
	public void setAreas(TheaterFilters areas) {
		this.areas = areas;
	}
	
	/**
	 * Looks the code up in the group's Theaters and returns whatever get(code) gives for it.
	 */
	public Theater getTheater(TheatersGroupType theatersGroupType, String theaterCode) {
		return theatersGroup.getTheaters(theatersGroupType).get(theaterCode);
	}

	public void setPlayTheaters(TheatersGroupType theaterGroupType, Theaters theaters) {
		theatersGroup.set(theaterGroupType, theaters);
	}

	public Theaters getTheaters(TheatersGroupType groupType) {
		return theatersGroup.getTheaters(groupType);
	}

	/**
	 * Returns null when the group has no Theaters or it is empty; otherwise the index goes
	 * straight to Theaters.get.
	 */
	public Theater getTheater(TheatersGroupType groupType, int index) {
		Theater theater = null;
		Theaters theaters = theatersGroup.getTheaters(groupType);

		if (theaters != null && theaters.count() > 0) {
			theater = theaters.get(index);
		}

		return theater;
	}

	public String getToday() {
		return today;
	}

	public void setToday(String today) {
		this.today = today;
	}
	
	/**
	 * Needs setToday and a non-empty playDays beforehand; with a null or empty today, or no days,
	 * it changes nothing.
	 */
	public void injectToday() {
		this.injectToday(this.today);
	}
	
	private void injectToday(String today) {
		if (playDays != null && playDays.count() > 0) {
			if (!StringUtil.isNullOrEmpty(today)) {
				playDays.setToday(today);
			}
		}
	}

}
