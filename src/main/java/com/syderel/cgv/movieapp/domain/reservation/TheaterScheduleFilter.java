/*
 * Holds the state of a theater and schedule selection. That state is an area, a short
 * recent-theater list, scheduled theaters with an expanded flag per code, the chosen theater,
 * screen and time, and the movie, attribute and play day. Scheduled theaters enter once per code
 * through addScheduleTheater, and the count, codes and spread-list readers walk scheduledTheaters
 * and look up each code's flag in spreadList. updateSpreadList toggles one flag and may collapse
 * others. clearSets resets only the theater-related state.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import android.location.Location;
import android.text.TextUtils;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class TheaterScheduleFilter extends CGVMovieAppModel {
	private static final long serialVersionUID = 6195256388074085595L;

	private Location myLocation;
	private TheaterFilter area;
	/**
	 * Recent theaters: addTheaters fills it to at most five entries, and addTheater puts the
	 * newest at the front.
	 */
	private Theaters theaters = new Theaters();
	private Theater theater = new Theater();
	private Theaters scheduledTheaters = new Theaters();
	private Screen screen;
	private ScreenTime screenTime;
	/**
	 * Expanded flag per theater code, where a code with no entry counts as collapsed. Output order
	 * comes from scheduledTheaters, not from this map.
	 */
	private HashMap<String, Boolean> spreadList = new LinkedHashMap<String, Boolean>();
	private MovieAttributes movieAttributes;
	private TheatersGroupType theatersGroupType = TheatersGroupType.NONE;

	/**
	 * Toggles theaterCode's flag, with a new code starting expanded. It then collapses other
	 * expanded scheduled theaters, in scheduledTheaters order, until spreadCount - idxOfSelected
	 * are closed. Example: A, B and C are expanded after B is toggled and idxOfSelected is 1, so
	 * spreadCount is 3 and A and C are set to false, leaving only B. If idxOfSelected is at least
	 * spreadCount, nothing else changes.
	 */
	public void updateSpreadList(String theaterCode, int idxOfSelected) {
		if (spreadList.containsKey(theaterCode)) {
			boolean isTrue = spreadList.get(theaterCode).booleanValue();
			// Removing before putting moves the code to the end of the map's insertion order.
			spreadList.remove(theaterCode);
			spreadList.put(theaterCode, !isTrue);
		} else {
			spreadList.put(theaterCode, true);
		}

		// 이전 펼쳐졌던 영화관 목록을 접는다..
		int spreadCount = getSpreadTheaterCount();
		if (idxOfSelected < spreadCount) {
			int collapseCont = 0;
			for (Theater theater : scheduledTheaters) {
				if (!TextUtils.equals(theaterCode, theater.getCode())
						&& spreadList.containsKey(theater.getCode())
						&& (spreadList.get(theater.getCode()).booleanValue())) {
					spreadList.put(theater.getCode(), false);
					collapseCont++;
					// Stops once enough are collapsed; with fewer other expanded theaters, the
					// loop simply ends.
					if (collapseCont == spreadCount - idxOfSelected)
						return;
				}
			}
		}
	}

	public boolean isSetMovieAttributes() {
		return movieAttributes != null && movieAttributes.count() > 0;
	}

	/**
	 * Returns expanded scheduled theaters in scheduledTheaters order. Each flag is read without a
	 * containsKey check, so every scheduled code needs an entry in spreadList first.
	 */
	public Theaters getSpreadScheduleTheaters() {
		Theaters resultTheaters = new Theaters();

		for (Theater theater : scheduledTheaters) {
			if ((spreadList.get(theater.getCode()).booleanValue())) {
				resultTheaters.add(theater);
			}
		}

		return resultTheaters;
	}

	/**
	 * Skips null and any code already scheduled, so the first theater added for a code is kept.
	 */
	public void addScheduleTheater(Theater scheduleTheater) {
		if (scheduleTheater != null
				&& !scheduledTheaters.hasTheater(scheduleTheater.getCode())) {
			scheduledTheaters.add(scheduleTheater);
		}
	}

	public boolean hasScheduledTheater(String code) {
		return get(code) != null;
	}

	public Theater get(String code) {
		for (Theater theater : scheduledTheaters) {
			if (theater.getCode().equals(code)) {
				return theater;
			}
		}

		return null;
	}

	public int getSpreadTheaterCount() {
		int count = 0;

		for (Theater theater : scheduledTheaters) {
			if (spreadList.containsKey(theater.getCode())
					&& (spreadList.get(theater.getCode()).booleanValue())) {
				count++;
			}
		}

		return count;
	}

	/**
	 * Joins expanded scheduled codes with '|' in scheduledTheaters order. Example: A and C
	 * expanded gives "A|C", and none expanded gives an empty string.
	 */
	public String getSpreadTheaterCodes(int idxOfSelected) {
		boolean isFirst = true;
		String codes = "";

		for (Theater theater : scheduledTheaters) {
			if (spreadList.containsKey(theater.getCode())
					&& (spreadList.get(theater.getCode()).booleanValue())) {
				if (!isFirst)
					codes += "|";
				codes += theater.getCode();
				isFirst = false;
			}
		}

		return codes;
	}

	/**
	 * Keeps the list at five: it returns at once if five are held, skips nulls and entries whose
	 * code and area type already exist, and stops when the count reaches five. Example: holding 3
	 * and given 4 new ones, only the first 2 are added.
	 */
	public void addTheaters(Theaters theaters) {
		if (this.theaters.count() >= 5)
			return;

		for (Theater theater : theaters) {
			if (null == theater)
				continue;
			if (this.theaters.hasFilterType(theater))
				continue;

			this.theaters.add(theater);
			if (this.theaters.count() >= 5)
				break;
		}
	}

	/**
	 * An entry with the same code and area type is removed first, so the theater moves to index 0
	 * instead of appearing twice. This path has no five-entry cap.
	 */
	public void addTheater(Theater theater) {
		if (null == theater) {
			return;
		} else if (theaters.hasFilterType(theater)) {
			theaters.remove(theaters.getIndex(theater));
		}

		theaters.add(0, theater);
	}

	public Theater getTheater(int index) {
		return theaters.get(index);
	}

	/**
	 * Tests scheduledTheaters, not the recent theaters list.
	 */
	public boolean isSetTheaters() {
		return scheduledTheaters != null && scheduledTheaters.count() > 0;
	}

	/**
	 * Location, screen, time, movie attributes, group type, movie, attribute and play day survive
	 * this reset.
	 */
	public void clearSets() {
		area = null;
		theaters = new Theaters();
		theater = new Theater();
		scheduledTheaters = new Theaters();
		spreadList = new LinkedHashMap<String, Boolean>();
	}

	// ========================
	// private methods
	// ========================
	private TheaterFilter.TheaterFilterType convertType(TheatersGroupType theatersType) {
		// Every group type other than RECOMMEND, NONE included, maps to AREA.
		return theatersType == TheatersGroupType.RECOMMEND ? TheaterFilter.TheaterFilterType.RECOMMEND
				: TheaterFilter.TheaterFilterType.AREA;
	}

	public TheaterFilter getArea() {
		return area;
	}

	public MovieAttributes getMovieAttributes() {
		return movieAttributes;
	}

	public Location getMyLocation() {
		return myLocation;
	}

	public int getPlayTimeIndex() {
		return 0;
	}

	public Theaters getScheduledTheaters() {
		return scheduledTheaters;
	}

	public Screen getScreen() {
		return screen;
	}

	public ScreenTime getScreenTime() {
		return screenTime;
	}

	public HashMap<String, Boolean> getSpreadList() {
		return spreadList;
	}

	public Theater getTheater() {
		return theater;
	}

	public Theaters getTheaters() {
		return theaters;
	}

	public boolean isNotSetArea() {
		return area == null;
	}

	public boolean isSetArea() {
		return area != null;
	}

	public void setArea(TheaterFilter area) {
		this.area = area;
	}

	public void setMovieAttributes(MovieAttributes movieAttributes) {
		this.movieAttributes = movieAttributes;
	}

	public void setMyLocation(Location myLocation) {
		this.myLocation = myLocation;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
	}

	public void setScreenTime(ScreenTime screenTime) {
		this.screenTime = screenTime;
	}

	public void setTheater(Theater theater) {
		this.theater = theater;
	}

	public void setTheaters(Theaters theaters) {
		this.theaters = theaters;
	}


	public TheatersGroupType getTheatersGroupType() {
		return theatersGroupType;
	}

	public void setTheaterGroupType(TheatersGroupType theatersGroupType) {
		this.theatersGroupType = theatersGroupType;
	}

	// ========================
	// movie, attribute and day of the old by-movie screen (MovieScheduleActivity)
	// ========================
	private Movie movie = new Movie();
	private MovieAttribute movieAttribute = new MovieAttribute();
	private PlayDay playDay;

	public Movie getMovie() {
		return movie;
	}

	public void setMovie(Movie movie) {
		this.movie = movie;
	}

	/**
	 * Never returns null. An empty string stands for no movie or no group code, which isSetMovie
	 * tests.
	 */
	public String getMovieGroupCode() {
		return movie != null && movie.getGroupCode() != null ? movie.getGroupCode() : "";
	}

	public boolean isSetMovie() {
		return !TextUtils.isEmpty(getMovieGroupCode());
	}

	public MovieAttribute getMovieAttribute() {
		return movieAttribute;
	}

	public void setMovieAttribute(MovieAttribute movieAttribute) {
		this.movieAttribute = movieAttribute;
	}

	/**
	 * An attribute without a code counts as not set.
	 */
	public boolean isNotSetMovieAttribute() {
		return movieAttribute == null || TextUtils.isEmpty(movieAttribute.getCode());
	}

	public PlayDay getPlayDay() {
		return playDay;
	}

	public void setPlayDay(PlayDay playDay) {
		this.playDay = playDay;
	}

	/**
	 * Creates a default PlayDay on demand, so this always returns a yyyyMMdd string.
	 */
	public String getPlayDayString() {
		if (playDay == null)
			playDay = new PlayDay();

		return playDay.getDateString("yyyyMMdd");
	}

	/**
	 * The field starts as a new Theater, so it counts as set only once it carries a non-empty
	 * code.
	 */
	public boolean isSetTheater() {
		return theater != null && !TextUtils.isEmpty(theater.getCode());
	}

	public boolean isNotSetTheater() {
		return !isSetTheater();
	}

	public String getTheaterCode() {
		return isSetTheater() ? theater.getCode() : "";
	}

	public boolean isNotSetTheatersGroupType() {
		return theatersGroupType == null || theatersGroupType == TheatersGroupType.NONE;
	}
}
