/*
 * Holds the state behind one theater schedule screen: the chosen theater, play day, theater
 * groups, the movie and sort-time extractors, and the user's filter choices (a theater attribute
 * and a play-time range), plus later picks such as screen time, prices and seat map. Callers fill
 * it through one of two constructors and the setters. The filter predicates decide whether a
 * filter is active, and the two getFiltering methods build pruned extractors from the results of
 * the stored extractors' clone methods by comparing each show time with filterPlayTime. Both
 * filtering methods read filterPlayTime and their source extractor without null checks, so those
 * must be set first.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule;

import android.text.TextUtils;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Movies;
import com.syderel.cgv.movieapp.domain.reservation.NearRecommendSchedule;
import com.syderel.cgv.movieapp.domain.reservation.PlayDay;
import com.syderel.cgv.movieapp.domain.reservation.PlayDays;
import com.syderel.cgv.movieapp.domain.reservation.ReservationSchedule;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterAttribute;
import com.syderel.cgv.movieapp.domain.reservation.TheaterAttributes;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;
import com.syderel.cgv.movieapp.domain.reservation.movieschedule.SortTimeExtractor;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTimes;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screens;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatMap;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatPrices;
import com.syderel.cgv.movieapp.domain.reservation.theaterschedule.MovieScreenTimeExtractor;
import com.syderel.cgv.movieapp.dto.reservation.BannerInfoDTO;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.FilterPlayTime;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.FilterPlayTimes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Mutable holder shared by the schedule screen's components; most fields are plain accessors, and
 * the logic lives in the filter checks and the two filtering builders.
 */
public class TheaterScheduleData {

	/**
	 * Read without a null check by isNotSetTheaters; the older-screen constructor always supplies
	 * an empty group.
	 */
	private TheatersGroup theatersGroup;

	/**
	 * selectedTheaterFliterCode, selectedNearRecommendSchedule and selectFilter are only stored
	 * and returned here.
	 */
	private String selectedTheaterFliterCode;
	private NearRecommendSchedule selectedNearRecommendSchedule;
	private TheaterFilter selectFilter;
	private PlayDay playDay;
	private ReservationSchedule theaterSchedule;

	/**
	 * Source that getFilteringSortExtractor reads from; it must be set before that method runs.
	 */
	private SortTimeExtractor sortTimeExtractor;
	/**
	 * fMovieScreenTimeExtractor and fSortTimeExtractor are only held and returned by their
	 * accessors; nothing in this class fills or reads them.
	 */
	private MovieScreenTimeExtractor fMovieScreenTimeExtractor;
	private SortTimeExtractor fSortTimeExtractor;

	private TheaterAttributes theaterAttributes; // 惑橇贸鉴俺
	private TheaterAttribute selectedTheaterAttribute;

	/**
	 * Selected play-time range, in hours as doubles; getFilteringMovieExtractor and
	 * getFilteringSortExtractor compare show times against its start and end.
	 */
	private FilterPlayTime filterPlayTime;
	private FilterPlayTimes filterPlayTimes;

	private Theater theater;
	private TheaterFilters theaterFilters;

	private ScreenTime screenTime;
	private TicketPrices ticketPrices;
	private SeatPrices seatPrices;
	private SeatMap seatMap;

	/**
	 * Package-private flags, exposed through isLateAlert/setLateAlert and
	 * isFromOthers/setFromOthers.
	 */
	boolean isLateAlert;
	boolean isFromOthers;

	public MovieScreenTimeExtractor getMovieScreenTimeExtractor() {
		return movieScreenTimeExtractor;
	}

	public void setMovieScreenTimeExtractor(MovieScreenTimeExtractor movieScreenTimeExtractor) {
		this.movieScreenTimeExtractor = movieScreenTimeExtractor;
	}

	/**
	 * Main extractor, set by both constructors; getMovie looks movies up in it and
	 * getFilteringMovieExtractor starts from its clones.
	 */
	private MovieScreenTimeExtractor movieScreenTimeExtractor;

	/**
	 * True only when a theater is set and its code is non-null and non-empty.
	 */
	public boolean isSetTheater() {
		if(theater != null) {
			if(!TextUtils.isEmpty(theater.getCode())) {
				return true;
			} else {
				return false;
			}
		}

		return false;
	}

	/**
	 * FILTER > 惑律
	 */
	public TheaterAttribute getSelectedTheaterAttribute() {
		return selectedTheaterAttribute;
	}

	/**
	 * With no time filter selected, this and getEndTime both return 0.
	 */
	public double getStartTime() {
		if(filterPlayTime != null) {
			return filterPlayTime.getStartTime();
		}
		return 0;
	}

	public double getEndTime() {
		if(filterPlayTime != null) {
			return filterPlayTime.getEndTime();
		}
		return 0;
	}

	/**
	 * True when neither the RECOMMEND nor the AREA group has theaters; theatersGroup must be
	 * non-null.
	 */
	public boolean isNotSetTheaters() {
		if(theatersGroup.hasTheaters(TheatersGroupType.RECOMMEND) || theatersGroup.hasTheaters(TheatersGroupType.AREA)) {
			return false;
		} else {
			return true;
		}
	}

	public String getPlayDayString() {
		// A missing play day is replaced by a new default PlayDay and stored, so later calls reuse
		// that instance.
		if(playDay == null) playDay = new PlayDay();
		return playDay.getDateString("yyyyMMdd");
	}

	/**
	 * Resolves the selected screen time's movie by its group, movie and attribute codes; null
	 * unless both the extractor and a screen time are set.
	 */
	public Movie getMovie() {
		if(movieScreenTimeExtractor != null && screenTime != null) {
			return movieScreenTimeExtractor.getMovie(screenTime.getMovieGroupCode()
					, screenTime.getMovieCode(), screenTime.getMovieAttributeCode());
		} else {
			return null;
		}
	}

	public boolean isSetTheaterAttributes() {
		if(theaterAttributes != null && theaterAttributes.count() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A range counts as set if it starts after 6.0, or ends before 30.0 with end above start.
	 * Start 6.0 with end 30.0 gives false; start 6.0 with end 24.0 gives true; start 8.0 gives
	 * true whatever the end.
	 */
	public boolean isSetFilterTime() {
		if(filterPlayTime != null) {
			if((filterPlayTime.getStartTime() > 6.0)
					|| (filterPlayTime.getEndTime() > filterPlayTime.getStartTime()
					&& filterPlayTime.getEndTime() < 30.0)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * A null, empty or "00" code all count as no attribute filter.
	 */
	public boolean isSetFilterAttribute() {
		if(selectedTheaterAttribute != null
				&& !TextUtils.equals(selectedTheaterAttribute.getCode(), "00")
				&& !TextUtils.isEmpty(selectedTheaterAttribute.getCode())) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isSetFilters() {
		if(isSetFilterTime() || isSetFilterAttribute()) {
			return true;
		}

		return false;
	}

	/**
	 * Copies each non-null field into the existing selected instance instead of replacing the
	 * reference, so fields the argument leaves null keep their previous values. A null argument
	 * changes nothing apart from creating an empty selection on first use.
	 */
	public void setSelectedTheaterAttribute(TheaterAttribute attribute) {
		if(selectedTheaterAttribute == null) {
			selectedTheaterAttribute = new TheaterAttribute();
		}

		if(attribute != null) {
			if(attribute.getCode() != null) selectedTheaterAttribute.setCode(attribute.getCode());
			if(attribute.getName() != null) selectedTheaterAttribute.setName(attribute.getName());
			if(attribute.getCapacity() != null) selectedTheaterAttribute.setCapacity(attribute.getCapacity());
		}
	}

	public void setSelectedTheaterAttribute(String code) {
		// Requires theaterAttributes to be set; if get returns null the current selection stays as
		// it was.
		TheaterAttribute attribute = getTheaterAttributes().get(code);
		setSelectedTheaterAttribute(attribute);
	}

	// 陛厘俊 措茄 attributes
	public String getSelectedFilterString() {
		// Builds "attribute, time". With attribute "A" and time "T" the result is "A, T"; with
		// only the time set it starts as ", T", and the replace strips every ", " to give "T".
		String selectedFilterString = "";

		selectedFilterString += isSetFilterAttribute() ? selectedTheaterAttribute.getName() : "";
		selectedFilterString += isSetFilterTime() ? ", " + filterPlayTime.getName() : "";

		if (!TextUtils.isEmpty(selectedFilterString) && !isSetFilterAttribute()) {
			selectedFilterString = selectedFilterString.replace(", ", "");
		}

		return selectedFilterString;
	}

	/**
	 * Clears the selected objects in place rather than nulling them, so references held elsewhere
	 * see the cleared state.
	 */
	public void resetSelectedFilterData() {
		if(selectedTheaterAttribute != null) {
			selectedTheaterAttribute.clear();
		}

		if(filterPlayTime != null) {
			filterPlayTime.clear();
		}
	}

	public void resetSelectedTimeFilterData() {
		if(filterPlayTime != null) {
			filterPlayTime.clear();
		}
	}


	public void resetSelectedAttrFilterData() {
		if(selectedTheaterAttribute != null) {
			selectedTheaterAttribute.clear();
		}
	}

	public MovieScreenTimeExtractor getFilteringMovieExtractor() {
		// Builds a new extractor from the clone results of the main extractor's movie, screen and
		// screen-time collections, prunes it to filterPlayTime, and returns it; requires
		// movieScreenTimeExtractor and filterPlayTime to be set.
		MovieScreenTimeExtractor extractor = new MovieScreenTimeExtractor();
		extractor.setMovieCollection(movieScreenTimeExtractor.cloneMovieCollection());
		extractor.setScreenCollection(movieScreenTimeExtractor.cloneScreenCollection());
		extractor.setScreenTimesCollection(movieScreenTimeExtractor.cloneScreenTimesCollection());

		Iterator<String> iterator = extractor.getScreenTimesCollection().keySet().iterator();


		while(iterator.hasNext()) {

			String key = "";

			// If the iterator runs out, the extractor is returned as pruned so far.
			try {
				key = iterator.next();
			} catch (NoSuchElementException e) {
				return extractor;
			}


			ScreenTimes times = extractor.getScreenTimes(key);

			int count = times.count();

			// Taken from the first time in the list; if the list was empty it stays "" for the
			// movie lookup below.
			String movieGroupCode = "";

			for(int i = 0; i < count; i++) {
				if(i == 0) {
					movieGroupCode = times.get(i).getMovieGroupCode();
					times.get(i).getMovieCode();
					times.get(i).getMovieAttributeCode();
				}

				// Start times are read as four characters "HHMM" and turned into "HH.MM", so
				// "1330" compares as 13.3 and "2530" as 25.3. The string must have at least two
				// characters.
				String time = times.get(i).getPlayStartTime().substring(0, 2) + "." + times.get(i).getPlayStartTime().substring(2);
				double timeDouble = Double.parseDouble(time);

				// Both bounds are inclusive. After a removal, count and i step back so the element
				// that moved into slot i is checked next.
				if(timeDouble < filterPlayTime.getStartTime() || timeDouble > filterPlayTime.getEndTime()) {
					times.remove(i);

					count--;
					i--;
				}
			}


			// Only when every time under this key was dropped are the group's screens and movies
			// pruned.
			if(extractor.getScreenTimes(key).count() == 0) {

				Movies movies = extractor.getMovies(movieGroupCode);

				if(movies != null) {
					int movieCount = movies.count();

					for(int in = 0; in < movieCount; in++) {

						Movie movie = movies.get(in);
						Screens screens = extractor.getScreenCollection().get(movieGroupCode);

						int screensCount = screens.count();

						for(int is = 0; is < screensCount; is++) {
							Screen screen = screens.get(is);
							// The group's screens list one entry per movie, attribute and screen code, so
							// each entry is checked against its own movie's times, not this movie's.
							ScreenTimes times1 = extractor.getScreenTimesExt(movie.getGroupCode(), screen.getMovieCode(), screen.getMovieAttributeCode(), screen.getCode());
							// A screen is removed only when its time list exists and is empty; a
							// null list keeps the screen.
							if(times1 != null &&  times1.count() == 0) {
								screens.remove(is);
								screensCount--;
								is--;
							}
						}

						Screens screens1 = extractor.getScreens(movie);

						// A movie left with no screens has its group code removed from the movie
						// collection.
						if(screens1.count() == 0) {

							extractor.getMovieCollection().remove(movie.getGroupCode());
							movieCount--;
							in--;
						}


					}
				}
			}
		}
		return extractor;
	}

	public SortTimeExtractor getFilteringSortExtractor() {
		// Builds a new extractor from the sort extractor's movie and sort-time clone results and
		// drops entries outside filterPlayTime; requires sortTimeExtractor and filterPlayTime to
		// be set.
		SortTimeExtractor extractor = new SortTimeExtractor();

		CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterScheduleData / getFilteringSortExtractor / setMovies");
		extractor.setMovies(sortTimeExtractor.cloneMovies());
		extractor.setSortTimes(sortTimeExtractor.cloneSorTimes());

		int count = extractor.getSortTimes().count();


		for(int i = 0; i < count; i++) {
			ScreenTime time = extractor.getSortTimes().get(i).getScreenTime();

			// Unlike the movie filter, both start and end must fall inside the range. With range
			// 6.0 to 24.0, a showing from "2300" to "2510" gives 23.0 and 25.1 and is removed
			// because its end exceeds 24.0.
			String startTime = time.getPlayStartTime().substring(0, 2) + "." + time.getPlayStartTime().substring(2);
			String endTime = time.getPlayEndTime().substring(0, 2) + "." + time.getPlayEndTime().substring(2);



			if(Double.parseDouble(startTime) < filterPlayTime.getStartTime()
					|| Double.parseDouble(endTime) > filterPlayTime.getEndTime()) {
				// Stepping count and i back after a removal rechecks the entry that shifted into
				// slot i.
				extractor.getSortTimes().remove(i);

				count--;
				i--;
			}

		}

		return extractor;
	}

	public TheatersGroup getTheatersGroup() {
		return theatersGroup;
	}

	public void setTheatersGroup(TheatersGroup theatersGroup) {
		this.theatersGroup = theatersGroup;
	}

	public String getSelectedTheaterFliterCode() {
		return selectedTheaterFliterCode;
	}

	public void setSelectedTheaterFliterCode(String selectedTheaterFliterCode) {
		this.selectedTheaterFliterCode = selectedTheaterFliterCode;
	}

	public TheaterAttributes getTheaterAttributes() {
		return theaterAttributes;
	}

	public void setTheaterAttributes(TheaterAttributes theaterAttributes) {
		this.theaterAttributes = theaterAttributes;
	}

	public void setSelectFilter(TheaterFilter selectFilter) {
		this.selectFilter = selectFilter;
	}

	public void setSortTimeExtractor(SortTimeExtractor sortTimeExtractor) {
		this.sortTimeExtractor = sortTimeExtractor;
	}

	public SortTimeExtractor getSortTimeExtractor() {
		return sortTimeExtractor;
	}

	public MovieScreenTimeExtractor getfMovieScreenTimeExtractor() {
		return fMovieScreenTimeExtractor;
	}


	public void setfMovieScreenTimeExtractor(MovieScreenTimeExtractor fMovieScreenTimeExtractor) {
		this.fMovieScreenTimeExtractor = fMovieScreenTimeExtractor;
	}

	public SortTimeExtractor getfSortTimeExtractor() {
		return fSortTimeExtractor;
	}

	public void setfSortTimeExtractor(SortTimeExtractor fSortTimeExtractor) {
		this.fSortTimeExtractor = fSortTimeExtractor;
	}

	public void setTheaterFilters(TheaterFilters theaterFilters) {
		this.theaterFilters = theaterFilters;
	}

	public void setSelectedNearRecommendSchedule(NearRecommendSchedule selectedNearRecommendSchedule) {
		this.selectedNearRecommendSchedule = selectedNearRecommendSchedule;
	}

	public void setTheater(Theater theater) {
		this.theater = theater;
	}

	public NearRecommendSchedule getSelectedNearRecommendSchedule() {
		return selectedNearRecommendSchedule;
	}

	public Theater getTheater() {
		return theater;
	}

	public TheaterFilters getTheaterFilters() {
		return theaterFilters;
	}

	public PlayDay getPlayDay() {
		return playDay;
	}

	public void setPlayDay(PlayDay playDay) {
		this.playDay = playDay;
	}

	public ReservationSchedule getTheaterSchedule() {
		return theaterSchedule;
	}

	public TicketPrices getTicketPrices() {
		return ticketPrices;
	}

	public void setTicketPrices(TicketPrices ticketPrices) {
		this.ticketPrices = ticketPrices;
	}

	public SeatPrices getSeatPrices() {
		return seatPrices;
	}

	public void setSeatPrices(SeatPrices seatPrices) {
		this.seatPrices = seatPrices;
	}

	public SeatMap getSeatMap() {
		return seatMap;
	}

	public void setSeatMap(SeatMap seatMap) {
		this.seatMap = seatMap;
	}

	public ScreenTime getScreenTime() {
		return screenTime;
	}

	public void setScreenTime(ScreenTime screenTime) {
		this.screenTime = screenTime;
	}

	public List<BannerInfoDTO> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<BannerInfoDTO> bannerList) {
		this.bannerList = bannerList;
	}

	private List<BannerInfoDTO> bannerList;

	/**
	 * Constructor for the full schedule screen; filterPlayTime, screenTime, prices and seat map
	 * are left null until their setters run.
	 */
	public TheaterScheduleData(MovieScreenTimeExtractor extractor, Theater theater, TheatersGroup theatersGroup, TheaterFilters filters, TheaterFilter selectFilter, PlayDay playDay, ReservationSchedule theaterSchedule, TheaterAttributes theaterAttributes, TheaterAttribute selectedTheaterAttribute, FilterPlayTimes filterPlayTimes) {
		this.movieScreenTimeExtractor = extractor;
		this.theater = theater;
		this.theatersGroup = theatersGroup;
		this.theaterFilters = filters;
		this.selectFilter = selectFilter;
		this.playDay = playDay;
		this.theaterSchedule = theaterSchedule;
		this.theaterAttributes = theaterAttributes;
		this.selectedTheaterAttribute = selectedTheaterAttribute;
		this.filterPlayTimes = filterPlayTimes;
	}



	private PlayDays playDays;
	/**
	 * Starts empty and has no setter; callers fill it through the list returned by the getter.
	 */
	private List<String> favoriteTheaterCdList = new ArrayList<String>();

	/**
	 * For the older theater screen, which keeps its own play days and favorite theater codes.
	 */
	public TheaterScheduleData(MovieScreenTimeExtractor extractor, Theater theater, TheaterFilters filters, TheaterFilter selectFilter, PlayDay playDay, PlayDays playDays) {
		// theaterAttributes and filterPlayTimes stay null here, so isSetTheaterAttributes returns
		// false and setSelectedTheaterAttribute(String) needs setTheaterAttributes first.
		this.movieScreenTimeExtractor = extractor;
		this.theater = theater;
		this.theaterFilters = filters;
		this.selectFilter = selectFilter;
		this.playDay = playDay;
		this.playDays = playDays;
		// The card adapter's calendar reads the play days through the schedule, and its empty card the theater groups.
		this.theatersGroup = new TheatersGroup();
		this.theaterSchedule = new ReservationSchedule();
		this.theaterSchedule.setPlayDays(playDays);
	}

	public TheaterFilter getSelectFilter() {
		return selectFilter;
	}

	public PlayDays getPlayDays() {
		return playDays;
	}

	public void setPlayDays(PlayDays playDays) {
		this.playDays = playDays;
	}

	public List<String> getFavoriteTheaterCdList() {
		return favoriteTheaterCdList;
	}

	public FilterPlayTime getFilterPlayTime() {
		return filterPlayTime;
	}

	public void setFilterPlayTime(FilterPlayTime filterPlayTime) {
		this.filterPlayTime = filterPlayTime;
	}

	public FilterPlayTimes getFilterPlayTimes() {
		return filterPlayTimes;
	}

	public void setFilterPlayTimes(FilterPlayTimes filterPlayTimes) {
		this.filterPlayTimes = filterPlayTimes;
	}

	public boolean isLateAlert() {
		return isLateAlert;
	}

	public void setLateAlert(boolean lateAlert) {
		isLateAlert = lateAlert;
	}

	public boolean isFromOthers() {
		return isFromOthers;
	}

	public void setFromOthers(boolean fromOthers) {
		isFromOthers = fromOthers;
	}
}
