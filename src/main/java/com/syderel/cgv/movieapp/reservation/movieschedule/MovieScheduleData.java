/*
 * Holds the state of a by-movie showtime search in the reservation flow: the chosen movie, play
 * day, movie attribute, play-time filter, a TheaterScheduleFilter, and maps of ScreenTimeExtractor
 * keyed by theater code. It also carries seat map, seat prices, ticket prices and virtual screen
 * info. One constructor takes maps of extractors; the other takes a single extractor and stores
 * the given Theaters in the shared filter. setScreenTimeExtractors keeps the main map in step with
 * the filter's spread-schedule theaters, and getFilteringScreenExtractor builds a second map whose
 * screen times fall inside the play-time range.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule;

import android.text.TextUtils;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttribute;
import com.syderel.cgv.movieapp.domain.reservation.PlayDay;
import com.syderel.cgv.movieapp.domain.reservation.ReservationSchedule;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterScheduleFilter;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;
import com.syderel.cgv.movieapp.domain.reservation.movieschedule.ScreenTimeExtractor;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTimes;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatMap;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatPrices;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.VirtualScreenInfo;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.FilterPlayTime;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.FilterPlayTimes;

import java.util.HashMap;

public class MovieScheduleData {
    private Movie movie;
    private PlayDay playDay;
    private FilterPlayTime filterPlayTime;
    private FilterPlayTimes filterPlayTimes;
    private TheaterScheduleFilter theaterSchedule;
    /**
     * Keyed by theater code (Theater.getCode()); entries are added or removed only for theaters
     * the filter lists as spread-schedule theaters.
     */
    private HashMap<String, ScreenTimeExtractor> screenTimeExtractors;
    /**
     * Its being null or empty is one of the conditions for isSetAllScheduleBtn returning true.
     */
    private HashMap<String, ScreenTimeExtractor> fScreenTimeExtractors;
    private TheatersGroupType theatersGroupType;
    private MovieAttribute movieAttribute;
    private ReservationSchedule movieSchedule;
    private SeatMap seatMap;
    private SeatPrices seatPrices;
    VirtualScreenInfo virtualScreenInfo;
    private TicketPrices ticketPrices; //티켓 가격 정보
    private boolean isSKYBOX;
    /**
     * Zero means unset; getTheaterMaxCount reports it as 1.
     */
    private int theaterMaxCount;

    /**
     * filterPlayTime stays null here, so getStartTime and getEndTime return 0.0 and
     * isSetFilterTime is false until setFilterPlayTime is called; theatersGroupType starts as
     * NONE, which isNotSetTheatersGroupType counts as unset.
     */
    public MovieScheduleData(HashMap<String, ScreenTimeExtractor> screenTimeExtractor, TheaterScheduleFilter theaterSchedule,
                             ReservationSchedule movieSchedule, Movie selectedMovie, PlayDay selectedPlayDay, MovieAttribute selectedMovieAttribute,
                             HashMap<String, ScreenTimeExtractor> fScreenTimeExtractor, FilterPlayTimes filterPlayTimes) {
        this.screenTimeExtractors = screenTimeExtractor;
        this.theaterSchedule = theaterSchedule;
        this.movieSchedule = movieSchedule;
        this.movie = selectedMovie;
        this.playDay = selectedPlayDay;
        this.movieAttribute = selectedMovieAttribute;
        this.fScreenTimeExtractors = fScreenTimeExtractor;
        this.theatersGroupType = TheatersGroupType.NONE;
        this.filterPlayTimes = filterPlayTimes;
    }

    /**
     * The old by-movie screen keeps one extractor for the selected theater, the selection in a
     * TheaterScheduleFilter and the theaters of the shown group in that filter, where its list
     * adapter finds a tapped theater.
     */
    private ScreenTimeExtractor screenTimeExtractor;

    /**
     * movie, playDay and movieAttribute stay null, so getMovieGroupCode returns "" and
     * isNotSetPlayDay is true; isSetMovie reads movie directly and needs setMovie first. The map
     * starts empty so setScreenTimeExtractors can put into it.
     */
    public MovieScheduleData(ScreenTimeExtractor screenTimeExtractor, TheaterScheduleFilter theaterSchedule,
                             ReservationSchedule movieSchedule, Theaters theaters) {
        this.screenTimeExtractor = screenTimeExtractor;
        this.theaterSchedule = theaterSchedule;
        this.movieSchedule = movieSchedule;
        if (theaters != null) {
            // The header card wraps the same filter without theaters; the filter's list stays.
            theaterSchedule.setTheaters(theaters);
        }
        this.screenTimeExtractors = new HashMap<>();
        this.theatersGroupType = TheatersGroupType.NONE;
    }

    public TheaterScheduleFilter getTheaterSchedule() {
        return theaterSchedule;
    }

    public ScreenTimeExtractor getScreenTimeExtractor() {
        return screenTimeExtractor;
    }

    public void setScreenTimeExtractor(ScreenTimeExtractor screenTimeExtractor) {
        this.screenTimeExtractor = screenTimeExtractor;
    }

    /**
     * Delegates to the filter, so theaterSchedule must be non-null; setTheaters changes the same
     * object the other constructor may have been given.
     */
    public Theaters getTheaters() {
        return theaterSchedule.getTheaters();
    }

    public void setTheaters(Theaters theaters) {
        theaterSchedule.setTheaters(theaters);
    }

    public String getMovieGroupCode() {
        // Returns "" when either the movie or its group code is null, so callers never get null.
        return this.movie != null && this.movie.getGroupCode() != null ? this.movie.getGroupCode() : "";
    }

    public boolean isSetMovie() {
        return !StringUtil.isNullOrEmpty(movie.getGroupCode());
    }

    public boolean isNotSetMovie() {
        return !isSetMovie();
    }

    public boolean isNotSetMovieAttribute() {
        return this.movieAttribute == null;
    }

    public boolean isNotSetPlayDay() {
        return this.playDay == null;
    }

    public boolean isNotSetTheatersGroupType() {
        // Both null and NONE count as unset.
        return this.theatersGroupType == null || this.theatersGroupType.equals(TheatersGroupType.NONE);
    }

    public String getPlayDayString() {
        // Lazily creates a default PlayDay, so after this call playDay is non-null and
        // isNotSetPlayDay returns false.
        if(this.playDay == null)
            this.playDay = new PlayDay();

        return this.playDay.getDateString("yyyyMMdd");
    }

    public void setMovieAttribute(MovieAttribute movieAttribute) {
        // The existing object is updated in place rather than replaced, so a reference earlier
        // obtained from getMovieAttribute sees the new name, code and capacity; the argument
        // itself must be non-null.
        if(this.movieAttribute == null) {
            this.movieAttribute = new MovieAttribute();
        }

        this.movieAttribute.setName(movieAttribute.getName());
        this.movieAttribute.setCode(movieAttribute.getCode());
        this.movieAttribute.setCapacity(movieAttribute.getCapacity());
    }

    public void setMovieAttributeByName(String attributeName) {
        // Looks the attribute up in the filter's attribute list by display name and copies it
        // through setMovieAttribute.
        MovieAttribute movieAttribute = getTheaterScheduleFilter().getMovieAttributes().findByName(attributeName);
        setMovieAttribute(movieAttribute);
    }

    /**
     * 0.0 stands for "no time filter object"; isSetFilterTime, not this value, decides whether
     * filtering applies.
     */
    public double getStartTime() {
        return filterPlayTime != null?filterPlayTime.getStartTime():0.0;
    }

    public double getEndTime() {
        return filterPlayTime != null?filterPlayTime.getEndTime():0.0;
    }

    /**
     * Clears the existing objects instead of dropping them, so holders of those references see the
     * cleared state.
     */
    public void resetFilters() {
        if (filterPlayTime != null)
            filterPlayTime.clear();
        if (movieAttribute != null)
            movieAttribute.clear();
    }
    public void resetFilterTime() {
        if (filterPlayTime != null)
            filterPlayTime.clear();
    }

    /**
     * True only when a time filter is active, at least one theater has an extractor, and the
     * filtered-movie map is null or empty.
     */
    public boolean isSetAllScheduleBtn() {
        if(isSetFilterTime()) {
            if (screenTimeExtractors != null && screenTimeExtractors.size() > 0) {
                if(fScreenTimeExtractors == null || fScreenTimeExtractors.size() == 0)
                    return true;
            }
        }
        return false;
    }

    public void setScreenTimeExtractors(HashMap<String, ScreenTimeExtractor> all) {
        //all 정보 없을 때
        if(all == null || all.size() == 0)
            clearSchedule();
        else {
            // Only spread-schedule theaters are touched; e.g. spread theaters A and B, input
            // holding only A, map holding B and C: afterwards A is set, B removed, C kept.
            for (Theater theater : theaterSchedule.getSpreadScheduleTheaters()) {
                String theaterCode = theater.getCode();
                ScreenTimeExtractor screenTimeExtractor = all.get(theaterCode);

                if (screenTimeExtractor != null)
                    screenTimeExtractors.put(theaterCode, screenTimeExtractor);
                else
                    screenTimeExtractors.remove(theaterCode);
            }
        }
    }

    public boolean isSetFilterTime() {
        // Active when start exceeds 6, or end lies above start and below 30; e.g. 6–30 is
        // inactive, 9–30 and 6–22 are active.
        return filterPlayTime != null && (filterPlayTime.getStartTime() > 6 || (filterPlayTime.getEndTime() > filterPlayTime.getStartTime() && (filterPlayTime.getEndTime() < 30)));
    }

    public boolean isSetFilters() {
        return isSetFilterTime() || isSetFilterAttribute();
    }

    public boolean isSetFilterAttribute() {
        // Set only when the code is non-empty and differs from "00".
        return movieAttribute != null && !TextUtils.equals(this.movieAttribute.getCode(), "00") && !TextUtils.isEmpty(this.movieAttribute.getCode());
    }

    public String getSelectedFilterString() {
        // Trace: attribute "A" and time "T" give "A, T"; attribute alone gives "A"; time alone
        // gives ", T", which the replace below turns into "T".
        String filterAttribute = isSetFilterAttribute() ? movieAttribute.getName() : "";
        String filterString = isSetFilterTime() ? ", " + filterPlayTime.getName() :"";
        filterAttribute += filterString;

        if (!TextUtils.isEmpty(filterAttribute)) {
            if (!isSetFilterAttribute()) {
                // replace strips every ", " in the string, including any inside the time filter's
                // name.
                filterAttribute = filterAttribute.replace(", ", "");
            }
        }
        return  filterAttribute;
    }

    /**
     * Results go into a new map, and each extractor is rebuilt from the stored one's clone*
     * results before removals. Requires filterPlayTime to be non-null whenever a theater has
     * screen times, since the comparison reads it.
     */
    public HashMap<String, ScreenTimeExtractor> getFilteringScreenExtractor() {
        HashMap<String, ScreenTimeExtractor> tempScreenExtractor = new HashMap<>();
        for (Theater theater : theaterSchedule.getSpreadScheduleTheaters()) {
            String theaterCode = theater.getCode();
            ScreenTimeExtractor screenTimeExtractor = screenTimeExtractors.get(theaterCode);

            if (screenTimeExtractor != null) {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleData / getFilteringScreenExtractor / new ScreenTimeExtractor");
                ScreenTimeExtractor extractor = new ScreenTimeExtractor();
                extractor.setMovies(screenTimeExtractor.cloneMovies());
                extractor.setScreenCollection(screenTimeExtractor.cloneScreenCollection());
                extractor.setScreenTimesCollection(screenTimeExtractor.cloneScreenTimesCollection());

                // Each key groups the screen times of one movie attribute; filtering runs per
                // group.
                for (String movieAttribute : extractor.getScreenTimesCollection().keySet()) {
                    ScreenTimes screenTimes = extractor.getScreenTimes(movieAttribute);
                    int count = screenTimes.count();
                    int i = 0;
                    String currentMovieCode="";
                    String currentMovieAttributeCode="";
                    String currentScreenCode="";
                    while (i < count) {
                        // Codes of the first entry are captured before any removal, so the screen
                        // can still be identified if every time is later removed.
                        if(i == 0) {
                            currentMovieCode=screenTimes.get(0).getMovieCode();
                            currentMovieAttributeCode=screenTimes.get(0).getMovieAttributeCode();
                            currentScreenCode=screenTimes.get(0).getScreenCode();
                        }
                        // "HHmm" -> "HH.mm" so it can be compared with the filter's hour range
                        String startTime = screenTimes.get(i).getPlayStartTime().substring(0,2) + "." + screenTimes.get(i).getPlayStartTime().substring(2);
                        // Minutes become a decimal fraction, not part of an hour: "1430" parses to
                        // 14.3. Both bounds are inclusive, so with a range 9–14 a 14:05 show
                        // (14.05) is filtered out and a 14:00 show (14.0) is kept.
                        boolean isFiltered = Double.parseDouble(startTime) < filterPlayTime.getStartTime() || Double.parseDouble(startTime)> filterPlayTime.getEndTime();

                        // Decrementing i cancels the i++ below, so the next pass reads the element
                        // that slid into index i; count shrinks to match the list.
                        if(isFiltered) {
                            screenTimes.remove(i);
                            count--;
                            i--;
                        }
                        i++;
                    }
                    // When all times of the group were removed, the screen named by the first
                    // entry's codes is removed from the rebuilt extractor.
                    if(extractor.getScreenTimes(movieAttribute).count()==0)
                        extractor.removeScreen(currentMovieCode,currentMovieAttributeCode,extractor.getScreen(currentMovieCode,currentMovieAttributeCode,currentScreenCode));
                }
                tempScreenExtractor.put(theaterCode, extractor);
            }
        }

        return tempScreenExtractor;
    }

    /**
     * Replaces fields with fresh empty objects rather than null, so isNotSetMovieAttribute and
     * isNotSetPlayDay return false afterwards. filterPlayTime, theaterSchedule and
     * fScreenTimeExtractors are left as they are.
     */
    public void clearSets() {
        this.movie = new Movie();
        this.screenTimeExtractors = new HashMap<>();
        this.movieSchedule = new ReservationSchedule();
        this.movieAttribute = new MovieAttribute();
        this.playDay = new PlayDay();
    }

    /**
     * Clears the map in place, so a map earlier returned by getScreenTimeExtractors is emptied
     * too.
     */
    public void clearSchedule() {
        if(this.screenTimeExtractors != null)
            this.screenTimeExtractors.clear();
    }

    public HashMap<String, ScreenTimeExtractor> getFilterMovieScreenTimeExtractor() { return fScreenTimeExtractors; }

    public FilterPlayTime getFilterPlayTime() {
        return filterPlayTime;
    }

    public FilterPlayTimes getFilterPlayTimes() {
        return filterPlayTimes;
    }

    public boolean getIsSKYBOX() {
        return isSKYBOX;
    }

    public Movie getMovie() {
        return movie;
    }

    public MovieAttribute getMovieAttribute() {
        return movieAttribute;
    }

    public ReservationSchedule getMovieSchedule() {
        return movieSchedule;
    }

    public PlayDay getPlayDay() {
        return playDay;
    }

    /**
     * Returns the live map; changes made through it affect this object.
     */
    public HashMap<String, ScreenTimeExtractor> getScreenTimeExtractors() {
        return screenTimeExtractors;
    }

    public SeatMap getSeatMap() {
        return seatMap;
    }

    public SeatPrices getSeatPrices() {
        return seatPrices;
    }

    public int getTheaterMaxCount() {
        // Zero is reported as 1; negative values pass through unchanged.
        return theaterMaxCount == 0 ? 1 : theaterMaxCount;
    }

    public TheaterScheduleFilter getTheaterScheduleFilter() {
        return theaterSchedule;
    }

    public TheatersGroupType getTheatersGroupType() {
        return theatersGroupType;
    }

    public TicketPrices getTicketPrices() {
        return ticketPrices;
    }

    public VirtualScreenInfo getVirtualScreenInfo() {
        return virtualScreenInfo;
    }

    public void setFilterMovieScreenTimeExtractor(HashMap<String, ScreenTimeExtractor> fScreenTimeExtractor) {
        this.fScreenTimeExtractors = fScreenTimeExtractor;
    }

    public void setFilterPlayTime(FilterPlayTime filterPlayTime) {
        this.filterPlayTime = filterPlayTime;
    }

    public void setFilterPlayTimes(FilterPlayTimes filterPlayTimes) {
        this.filterPlayTimes = filterPlayTimes;
    }

    public void setIsSKYBOX(boolean isSKYBOX) {
        this.isSKYBOX = isSKYBOX;
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
    }

    public void setMovieSchedule(ReservationSchedule movieSchedule) {
        this.movieSchedule = movieSchedule;
    }

    public void setPlayDay(PlayDay playDay) {
        this.playDay = playDay;
    }

    public void setSeatMap(SeatMap seatMap) {
        this.seatMap = seatMap;
    }

    public void setSeatPrices(SeatPrices seatPrices) {
        this.seatPrices = seatPrices;
    }

    public void setTheaterGroupType(TheatersGroupType theaterType) {
        // Null is accepted; isNotSetTheatersGroupType treats it the same as NONE.
        this.theatersGroupType = theaterType;
    }

    public void setTheaterMaxCount(int theaterMaxCount) {
        this.theaterMaxCount = theaterMaxCount;
    }

    public void setTheaterScheduleFilter(TheaterScheduleFilter theaterSchedule) {
        // Replacing the filter changes which theaters getTheaters, setScreenTimeExtractors and
        // getFilteringScreenExtractor walk over.
        this.theaterSchedule = theaterSchedule;
    }

    public void setTicketPrices(TicketPrices ticketPrices) {
        this.ticketPrices = ticketPrices;
    }

    public void setVirtualScreenInfo(VirtualScreenInfo virtualScreenInfo) {
        this.virtualScreenInfo = virtualScreenInfo;
    }

}
