/*
 * Sends the reservation screens' network requests and hands the results to listeners. Each public
 * load or request method puts one background work on a new BackgroundWorker, tagged with an
 * integer request id and with this helper as the callback; onComplete or onError later dispatch on
 * that id. Results go to two independent listener slots: NetworkEventListener for the chart-based
 * flow and ServiceEventListener for the older by-movie screen. Theater responses are written into
 * the ReservationSchedule given at construction, using the last stored device location. Some
 * requests save state (play day, theater code, favorite code) that their completion handler reads
 * back, so that state must be set before the result arrives.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.ReservationLocationUtil;
import com.syderel.cgv.movieapp.domain.reservation.movieschedule.ScreenTimeExtractor;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Gates;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Promotion;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatMap;
import com.syderel.cgv.movieapp.dto.ResponseDTO;
import com.syderel.cgv.movieapp.dto.reservation.CheckAbleReserveDTO;
import com.syderel.cgv.movieapp.dto.reservation.CheckAbleSeatDTO;
import com.syderel.cgv.movieapp.dto.reservation.GetMovieChartList;
import com.syderel.cgv.movieapp.dto.reservation.GetMovieChartListDTOConverter;
import com.syderel.cgv.movieapp.dto.reservation.GetScheduleSearchKeyList;
import com.syderel.cgv.movieapp.dto.reservation.GetScheduleSearchKeyListDTOConverter;
import com.syderel.cgv.movieapp.dto.reservation.GetScheduleTheaterList;
import com.syderel.cgv.movieapp.dto.reservation.GetScheduleTheaterListDTOConverter;
import com.syderel.cgv.movieapp.dto.reservation.GetTheaterNoticeDTO;
import com.syderel.cgv.movieapp.dto.reservation.GetTheaterNoticeDTOConverter;
import com.syderel.cgv.movieapp.dto.reservation.ListAllMovieWithTypeAndPoster;
import com.syderel.cgv.movieapp.dto.reservation.ListAllMovieWithTypeAndPosterDTOConverter;
import com.syderel.cgv.movieapp.dto.reservation.ListSeatDTO;
import com.syderel.cgv.movieapp.dto.reservation.QuickPlayDaysForRecommend;
import com.syderel.cgv.movieapp.dto.reservation.QuickPlayDaysForRecommendDTOConverter;
import com.syderel.cgv.movieapp.dto.reservation.QuickPlaySchedule;
import com.syderel.cgv.movieapp.dto.reservation.QuickPlayScheduleDTOConverter;
import com.syderel.cgv.movieapp.dto.reservation.UpdateFavoriteTheaterToggleDTO;
import com.syderel.cgv.movieapp.legacy.reservation.GetMovieChartListBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.GetScheduleSearchKeyListBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.GetScheduleTheaterListBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.GetSortedScheduleBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.GetTheaterNoticeBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.ListAllMovieWithTypeAndPosterBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.QuickPlayDaysForRecommendBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.QuickPlayScheduleScreenRatingBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.SeatListBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.UpdateFavoriteTheaterToggleBackgroundWork;
import com.syderel.cgv.movieapp.legacy.seatselection.CheckAbleSeatBackgroundWork;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.GlobalFullScreenIndicator;

import java.util.List;

/**
 * Listener calls outside occurEventOnErrorOldScreen check for null first, so a screen that sets
 * only one listener type still works.
 */
public class ReservationMovieRequestHelper extends ReservationBaseRequestHelper implements ReservationLocationUtil.LocationServiceEventListener {
	final String			TAG = ReservationMovieRequestHelper.class.getSimpleName();
	/**
	 * Passed as the first argument to the search-key, theater-list and sorted-schedule works.
	 */
	private final String	REQUEST_TYPE = "MOVIE";

	protected android.location.Location		myLocation;
	/**
	 * Set by requestCurrentLocation. When false, location updates are only stored in myLocation
	 * and no listener is told.
	 */
	private boolean							isNeedCallback = false;
	private ReservationSchedule				movieSchedule;
	private TheaterScheduleFilter			theaterScheduleFilter;
	private Context							context;
	private GetMovieChartListDTOConverter	mAllMovieConverter;
	/**
	 * The theater id of the latest favorite toggle. It is reported back in onFavoriteChanged
	 * because the completion handler only has the response DTO, and a second toggle sent before
	 * the first completes overwrites it.
	 */
	private String 							mFavoriteCachedCode;
	/**
	 * Starts as the RESERVATION filter chosen in the constructor. The chart and poster requests
	 * read it, and their completions fill its movies.
	 */
	private MovieFilter						selectedMovieFilter;
	/**
	 * Saved by requestTheaters so the id-200 completion can rebuild the schedule's play days from
	 * this date. Null means the default seven-day window.
	 */
	private PlayDay							playDay = null;
	private MovieFilters					movieFilters;

	private Movie				movie;
	private NetworkEventListener	eventListener;

	private Ticket				ticket;
	private Promotion			promotion;
	private Screen				screen;

	/**
	 * Builds the four selectable movie filters and selects RESERVATION, so selectedMovieFilter is
	 * non-null from the start. The schedule and theater filter are kept by reference, and later
	 * callbacks write to or read from them.
	 */
	public ReservationMovieRequestHelper(Context context, ReservationSchedule schedule, TheaterScheduleFilter theaterScheduleFilter) {

		super(context);
		this.context = context;

		this.movieSchedule = schedule;
		this.theaterScheduleFilter = theaterScheduleFilter;

		movieFilters = new MovieFilters();
		movieFilters.add(new MovieFilter(MovieFilter.MovieFilterType.RESERVATION));
		movieFilters.add(new MovieFilter(MovieFilter.MovieFilterType.EGG));
		movieFilters.add(new MovieFilter(MovieFilter.MovieFilterType.ART));
		movieFilters.add(new MovieFilter(MovieFilter.MovieFilterType.CGV_ONLY));
		selectedMovieFilter = movieFilters.find(MovieFilter.MovieFilterType.RESERVATION);
	}

	/**
	 * Records whether listeners should hear about the fix, then asks a new ReservationLocationUtil
	 * for updates, which arrive in onChangeLocation. Every call overwrites the flag, so the latest
	 * caller decides.
	 */
	public void requestCurrentLocation(boolean callback) {
		isNeedCallback = callback;
		ReservationLocationUtil locationUtil = new ReservationLocationUtil();
		locationUtil.requestLocationUpdate(this);
	}

	@Override
	public void onChangeLocation(android.location.Location location) {
		// Stored even when no callback is wanted, so isSetLocation and the theater converters
		// always see the newest fix.
		myLocation = location;
		if (eventListener != null && isNeedCallback) {
			eventListener.onChangedMyLocation(location);
		}
		if (serviceEventListener != null && isNeedCallback) {
			serviceEventListener.onChangedMyLocation(location);
		}
	}
	
	public void setEventListener(NetworkEventListener eventListener) {
		this.eventListener = eventListener;
	}

	/**
	 * Returns a new filter of the selected type on each call, not the selected filter itself. When
	 * only the poster list (id 110) has loaded, its movies and attributes are copied. Once the
	 * chart (id 100) has loaded, the chart's movies are used and no attributes are copied. Before
	 * either has loaded, the method returns null.
	 */
	public MovieFilter getAllMovieFilter() {
		// The old screen loads its movies with posters instead of the chart.
		if (mAllMovieConverter == null && mAllMoviePosterConverter != null) {
			MovieFilter allMovieFilter = new MovieFilter(selectedMovieFilter.getType());
			allMovieFilter.setMovies(mAllMoviePosterConverter.getMovies());
			allMovieFilter.setMovieAttributes(mAllMoviePosterConverter.getMovieAttributes());
			return allMovieFilter;
		}
		if(mAllMovieConverter == null) {
			return null;
		}
		
		MovieFilter allMovieFilter = new MovieFilter(selectedMovieFilter.getType());
		CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationMovieRequestHelper / getAllMovieFilter / setMovies");
		allMovieFilter.setMovies(mAllMovieConverter.getMovies());
		
		return allMovieFilter;
	}

	@Override
	public void onComplete(int requestId, List<BackgroundWorker.BackgroundWorkResult> results) {
		
		// Drops results once the screen's activity is finishing, so no listener touches a closing
		// UI. A context that is not an Activity passes this check.
		if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
			return;
		}
        // Every worker this class starts carries one work, so the single result is at index 0. The
        // id given at execute time decides which DTO cast applies, and ids 5 and 300 also hide the
        // progress bar.
        switch (requestId) {
        case 0:
        	occurEventOnCompleteCheckAbleReserve((CheckAbleReserveDTO) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto());
        	break;
		case 5:
			occurEventOnCompleteFavoriteToggle((UpdateFavoriteTheaterToggleDTO) ((HttpBackgroundWorkResult) results.get(0)
					.getResult()).getResponseDto());
			hideProgressBar();
			break;
        case 8:
        	occurEventOnCompleteCancelSeat((ResponseDTO) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto());
        	break;
        case 9:
        	GetScheduleSearchKeyList dto = (GetScheduleSearchKeyList) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();
        	occurEventOnCompleteGetScheduleSearchKeys(new GetScheduleSearchKeyListDTOConverter(dto));
        	break;
        // The converter is kept so getAllMovieFilter can build copies later. The selected filter
        // is filled before the listener is told, so onLoadAllMovies can read it at once.
        case 100:
        	GetMovieChartList searchedMovies = (GetMovieChartList) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();
			mAllMovieConverter = new GetMovieChartListDTOConverter(searchedMovies);
			
			CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationMovieRequestHelper / onComplete / setMovies");
			selectedMovieFilter.setMovies(mAllMovieConverter.getMovies());
			occurEventOnCompleteListAllMovieWithTypeAndPoster();
        	break;
		case 200:
			// Id 200 answers requestTheaters and fills the shared schedule before notifying the
			// listener.
			GetScheduleTheaterList theaterList = (GetScheduleTheaterList) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();
			occurEventOnCompleteLoadTheaters(new GetScheduleTheaterListDTOConverter(theaterList));
			break;
		case 300:
			QuickPlaySchedule quickPlaySchedule = (QuickPlaySchedule) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();
			occurEventOnCompleteLoadSchedules(new QuickPlayScheduleDTOConverter(quickPlaySchedule));
			hideProgressBar();
			break;
		// These old by-movie screen ids share one path and are handled by
		// occurEventOnCompleteOldScreen.
		case LIST_ALL_MOVIE_WITH_TYPE_AND_POSTER:
		case LIST_THEATER_BACKGROUND_WORK:
		case LIST_PLAY_SCHEDULE_BACKGROUND_WORK:
		case LIST_SEAT_BACKGROUNDWORK:
		case CHECK_ABLE_SEAT_BACKGROUNDWORK:
		case GET_THEATER_NOTICE:
			occurEventOnCompleteOldScreen(requestId, ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto());
			break;
		}
	}

	@Override
	public void onError(int requestId, int errorCode, Exception exception) {
		// Same finishing-activity check as onComplete. In that case even the full-screen indicator
		// is left untouched.
		if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
			return;
		}

		// Only server-message exceptions reach the listeners; any other exception just hides the
		// indicator below. The old-screen routing runs first and the chart listener is told
		// afterwards, so a screen holding both listener types hears the error twice.
		if (serviceEventListener != null && exception instanceof ServerMessageException) {
			occurEventOnErrorOldScreen(requestId, (ServerMessageException) exception);
		}
		if (exception instanceof ServerMessageException) {
			ServerMessageException messageException = (ServerMessageException) exception;
			// Ids map to callbacks as follows: 100 to the all-movie list, 300 to schedules, 200 to
			// play days, 3 to seat load, 7 to seat registration and 9 to search keys; any other id
			// goes to onError. For example, a server error on id 200 reaches onPlayDaysError with
			// the exception's code and message.
			if(eventListener != null && requestId == 100) {
				eventListener.onAllMovieListError(messageException.getCode(), messageException.getMessage());
			} else if(eventListener != null && requestId == 300) {
				eventListener.onScheduleError(messageException.getCode(), messageException.getMessage());
			} else if(eventListener != null && requestId == 200) {
				eventListener.onPlayDaysError(messageException.getCode(), messageException.getMessage());
			} else if(eventListener != null && requestId == 3) {
				eventListener.onLoadSeatError(messageException.getCode(), messageException.getMessage());
			} else if(eventListener != null && requestId == 7) {
				eventListener.onRegSeatError(messageException.getCode(), messageException.getMessage());
			} else if(eventListener != null && requestId == 9) {
				eventListener.onLoadSearchKeyError(messageException.getCode(), messageException.getMessage());
			} else if(eventListener != null) {
				eventListener.onError(messageException.getCode(), messageException.getMessage());
			}
		}

		// Reached for every error that passes the activity check, whatever the exception type.
		GlobalFullScreenIndicator.hide();
	}

	/**
	 * The result comes back as id 100 and is handled in onComplete.
	 */
	public void requestGetMovieChartList() {

		BackgroundWorker worker = new BackgroundWorker();
		worker.addBackgroundWork(new GetMovieChartListBackgroundWork(selectedMovieFilter));
		worker.execute(100, this);
	}

	public void loadSearchKey(String key) {
		requestScheduleGetSearchKey(key);
	}

	public void requestScheduleGetSearchKey(String key) {
		BackgroundWorker worker = new BackgroundWorker();
		// The third argument is always an empty string here, and the result arrives as id 9.
		worker.addBackgroundWork(new GetScheduleSearchKeyListBackgroundWork(REQUEST_TYPE, key, ""));
		worker.execute(9, this);
	}

	public void loadTheaters(String date, String playMovies, String filterName, PlayDay playDay) {
		requestTheaters(date, playMovies, filterName, playDay);
	}

	private void requestTheaters(String date, String selectedMovie, String filterName, PlayDay playDay,
			String... filterCodes) {
		BackgroundWorker worker = new BackgroundWorker();
		String selectedFilterCodes = "";
		for (String selectedCode : filterCodes) {
			selectedFilterCodes += selectedCode + "|";
		}

		if(!TextUtils.isEmpty(selectedFilterCodes)) {
			selectedFilterCodes.substring(0, filterCodes.length-1);
		}

		// Stored before the request is sent, so the id-200 completion clears the schedule around
		// this day.
		this.playDay = playDay;

		CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationMovieRequestHelper / requestTheaters / go - GetScheduleTheaterListBackgroundWork");
		worker.addBackgroundWork(new GetScheduleTheaterListBackgroundWork(REQUEST_TYPE, date, selectedMovie, filterName));
		worker.execute(200, this);
	}

	public void requestFavoriteToggle(boolean isFavorite, String cinemaId) {
		mFavoriteCachedCode = cinemaId;

		BackgroundWorker worker = new BackgroundWorker();
		// A true isFavorite sends "A" and false sends "D"; the result arrives as id 5.
		worker.addBackgroundWork(new UpdateFavoriteTheaterToggleBackgroundWork(cinemaId, isFavorite == true ? "A" : "D"));
		worker.execute(5, this);
	}

	public void loadSchdules(String date, String playDate, String movieCode, String movieName, String moviePoster,
			String cinemaId, Movie movie) {
		requestSchdules(date, playDate, movieCode, movieName, moviePoster, cinemaId, movie);
	}

	/**
	 * Keeps the movie for this flow and passes null as the sorted-schedule work's last argument;
	 * the result arrives as id 300.
	 */
	private void requestSchdules(String date, String playDate, String movieCode, String movieName, String moviePoster,
			String cinemaId, Movie movie) {
		this.movie = movie;
		BackgroundWorker worker = new BackgroundWorker();

		worker.addBackgroundWork(new GetSortedScheduleBackgroundWork(REQUEST_TYPE, date, playDate, movieCode, movieName, moviePoster, cinemaId, null));
		worker.execute(300, this);
	}

	private void occurEventOnCompleteListAllMovieWithTypeAndPoster() {
		
		if (eventListener != null) {
			eventListener.onLoadAllMovies();
		}
	}

	/**
	 * The converter's movie filters go only to the chart listener, because ServiceEventListener
	 * has no search-key callback.
	 */
	private void occurEventOnCompleteGetScheduleSearchKeys(GetScheduleSearchKeyListDTOConverter converter) {
		
		if (eventListener != null) {
			eventListener.onLoadMovieFilters(converter.getMovieFilters());
		}
	}

	/**
	 * Only an exact upper-case "Y" counts as reservable. Both listener types receive the same
	 * values.
	 */
	private void occurEventOnCompleteCheckAbleReserve(CheckAbleReserveDTO dto) {
		if(eventListener != null)
			eventListener.onCheckAbleReserve("Y".equals(dto.getReserveYn()), dto.getMessage());
		if (serviceEventListener != null)
			serviceEventListener.onCheckAbleReserve("Y".equals(dto.getReserveYn()), dto.getMessage());
	}
	
	private void occurEventOnCompleteCancelSeat(ResponseDTO dto) {
		if(eventListener != null)
			eventListener.onCancelSeat();
	}

	/**
	 * Alert code "A" or "D", in any letter case, means success, and "A" is reported as now
	 * favorite. Any other code, including null, goes to the error callback. For example, code "d"
	 * gives onFavoriteChanged(cached code, false, message).
	 */
	private void occurEventOnCompleteFavoriteToggle(UpdateFavoriteTheaterToggleDTO dto) {
		if (eventListener != null) {
			if ("A".equalsIgnoreCase(dto.getHmAlertCode()) || "D".equalsIgnoreCase(dto.getHmAlertCode())) {
				eventListener.onFavoriteChanged(mFavoriteCachedCode, "A".equalsIgnoreCase(dto.getHmAlertCode()),
						dto.getHmAlertMsg());
			} else {
				eventListener.onFavoriteError(dto.getHmAlertCode(), dto.getHmAlertMsg());
			}
		}
		if (serviceEventListener != null) {
			if ("A".equalsIgnoreCase(dto.getHmAlertCode()) || "D".equalsIgnoreCase(dto.getHmAlertCode())) {
				serviceEventListener.onFavoriteChanged(mFavoriteCachedCode, "A".equalsIgnoreCase(dto.getHmAlertCode()), dto.getHmAlertMsg());
			} else {
				serviceEventListener.onFavoriteError(dto.getHmAlertCode(), dto.getHmAlertMsg());
			}
		}
	}

	private void occurEventOnCompleteLoadTheaters(GetScheduleTheaterListDTOConverter theaterList) {
		movieSchedule.clear(playDay); // 극장 필터링 전에 데이터 초기화

		// myLocation is passed unchanged, so it is null here if no fix has arrived yet.
		theaterList.convert(movieSchedule, myLocation);

		if (eventListener != null) {
			eventListener.onLoadTheaters(movieSchedule);
		}
	}

	/**
	 * Passes the extractors of all theaters on, whereas the old-screen path picks out one
	 * theater's extractor.
	 */
	private void occurEventOnCompleteLoadSchedules(QuickPlayScheduleDTOConverter scheduleList) {
		if (eventListener != null) {
			eventListener.onLoadSchedules(scheduleList.getTheaterFilters(),
					scheduleList.getExtractor(), scheduleList.getSelectableDates(),
					scheduleList.getTimeNotice(), scheduleList.getTheaterMaxCount(),
					scheduleList.getToday());
		}
	}

	public android.location.Location getMyLocation() {
		return myLocation;
	}

	public MovieFilter getSelectedMovieFilter() {
		return selectedMovieFilter;
	}
	public boolean isSetLocation() {
		return myLocation != null;
	}

	/**
	 * Replaces the schedule that later theater completions clear and fill.
	 */
	public void setMovieSchedule(ReservationSchedule schedule) {
		this.movieSchedule = schedule;
	}

	public void setSelectedMovieFilter(MovieFilter selectedMovieFilter) {
		this.selectedMovieFilter = selectedMovieFilter;
	}

	// ========================
	// The old by-movie screen (MovieScheduleActivity)
	// ========================

	/**
	 * Callbacks of the old by-movie screen. Its chain is: reserve check, all movies with posters,
	 * theaters of the movie (play days), the schedules of one theater with its notice, then the
	 * seat list of one time and the seat check.
	 */
	public interface ServiceEventListener {
		void onLoadAllMovies();

		void onFavoriteChanged(String theaterCode, boolean isFavorite, String message);

		void onFavoriteError(String errorCode, String message);

		void onCheckAbleReserve(boolean isAbleReserve, String message);

		void onLoadTheaters(ReservationSchedule movieSchedule);

		void onLoadTheaterNotice(TheaterNotice theaterNotice);

		void onLoadSchedules(TheaterFilters allTheaterFilters, ScreenTimeExtractor movieScreenTimeExtractor, String[] selectableDates, String timeNotice);

		void onLoadListSeat(SeatMap seatMap, Gates gates, String crashNotice, List<String> topNotices, List<String> bottomNotices);

		void onCheckAbleSeat(boolean isAbleSeat, String message);

		void onError(String code, String message);

		void onPlayDaysError(String code, String message);

		void onScheduleError(String code, String message);

		void onLoadSeatError(String code, String message);

		void onChangedMyLocation(Location location);
	}

	/**
	 * Request ids passed to worker.execute and matched again in onComplete.
	 */
	private final int LIST_ALL_MOVIE_WITH_TYPE_AND_POSTER = 110;
	private final int GET_THEATER_NOTICE = 120;

	private ServiceEventListener serviceEventListener;
	/**
	 * Set by the id-110 completion. getAllMovieFilter falls back to it while no chart has loaded.
	 */
	private ListAllMovieWithTypeAndPosterDTOConverter mAllMoviePosterConverter;
	/**
	 * Saved by loadSchdules so the schedule completion can pick that theater's extractor out of
	 * the response.
	 */
	private String scheduleTheaterCode;
	/**
	 * Read by the screen, which sets it back to true at the end of each load.
	 */
	private boolean isShowProgressBar = true;

	/**
	 * Overloads the NetworkEventListener setter, and the argument's static type picks which slot
	 * is set. A bare null argument is ambiguous and needs a cast.
	 */
	public void setEventListener(ServiceEventListener serviceEventListener) {
		this.serviceEventListener = serviceEventListener;
	}

	public boolean isShowProgressBar() {
		return isShowProgressBar;
	}

	public void setShowProgressBar(boolean isShowProgressBar) {
		this.isShowProgressBar = isShowProgressBar;
	}

	/**
	 * Whether the device's location service is on.
	 */
	public boolean isGpsOn() {
		return ReservationLocationUtil.isDeviceGpsOn(context);
	}

	/**
	 * Whether the user agreed to the location service (LBS).
	 */
	public boolean isAllowMyLocation() {
		return CommonDatas.getInstance().getLocationServiceAgreeStatus();
	}

	/**
	 * Writes consent into the shared CommonDatas, so isAllowMyLocation returns true afterwards.
	 */
	public void setAllowMyLBS() {
		CommonDatas.getInstance().setLocationServiceAgreeStatus(true);
	}

	/**
	 * A false callback only stores the fix in myLocation without notifying listeners.
	 */
	public void loadMyLocation(boolean callback) {
		requestCurrentLocation(callback);
	}

	/**
	 * The theater, schedule, seat and seat-check requests call this. Only the schedule, seat-list
	 * and seat-check completions hide the bar again.
	 */
	private void showProgressBarIfNeeded() {
		if (isShowProgressBar) {
			showProgressBar();
		}
	}

	/**
	 * Loads every movie of the selected filter type and attribute, with posters.
	 */
	public void requestAllMovieWithTypeAndPoster() {
		// Uses the selected filter's type and attribute. The result arrives as id 110 and fills
		// that same filter.
		BackgroundWorker worker = new BackgroundWorker();
		worker.addBackgroundWork(new ListAllMovieWithTypeAndPosterBackgroundWork(selectedMovieFilter));
		worker.execute(LIST_ALL_MOVIE_WITH_TYPE_AND_POSTER, this);
	}

	/**
	 * Loads the play days, areas and theaters (recommended ones by the current location) of a
	 * movie into the schedule this helper was built with.
	 */
	public void loadTheaters(String movieGroupCode, String movieAttributeCode) {
		// The completion clears the schedule around the filter's play day, then converts the
		// response into it.
		showProgressBarIfNeeded();
		BackgroundWorker worker = new BackgroundWorker();
		worker.addBackgroundWork(new QuickPlayDaysForRecommendBackgroundWork(movieGroupCode, movieAttributeCode));
		worker.execute(LIST_THEATER_BACKGROUND_WORK, this);
	}

	/**
	 * Loads the schedules of the selected movie on a day in one theater.
	 */
	public void loadSchdules(String theaterCode, String playYmd, String screenRatingCode) {
		// A filter without a movie attribute sends an empty attribute code instead of null. The
		// movie group code is also taken from the shared filter.
		String attributeCode = theaterScheduleFilter.getMovieAttribute() != null ? theaterScheduleFilter.getMovieAttribute().getCode() : "";
		loadSchdules(theaterScheduleFilter.getMovieGroupCode(), attributeCode, playYmd, theaterCode, screenRatingCode);
	}

	/**
	 * scheduleTheaterCode must be set before execute because the completion reads it. A second
	 * call before the first completes makes both results look up the later theater.
	 */
	public void loadSchdules(String movieGroupCode, String movieAttributeCode, String playYmd, String theaterCode, String screenRatingCode) {
		// The response holds extractors per theater; the one of this theater is handed on.
		scheduleTheaterCode = theaterCode;
		showProgressBarIfNeeded();
		BackgroundWorker worker = new BackgroundWorker();
		worker.addBackgroundWork(new QuickPlayScheduleScreenRatingBackgroundWork(movieGroupCode, movieAttributeCode, playYmd, theaterCode, screenRatingCode));
		worker.execute(LIST_PLAY_SCHEDULE_BACKGROUND_WORK, this);
	}

	/**
	 * Loads the notice of the selected theater.
	 */
	public void loadTheaterNotice() {
		BackgroundWorker worker = new BackgroundWorker();
		// Reads the theater code from the shared filter at call time; the result arrives as id
		// 120.
		worker.addBackgroundWork(new GetTheaterNoticeBackgroundWork(theaterScheduleFilter.getTheaterCode()));
		worker.execute(GET_THEATER_NOTICE, this);
	}

	public void loadSeatList(Movie movie, Theater theater, Screen screen, ScreenTime screenTime) {
		showProgressBarIfNeeded();
		BackgroundWorker worker = new BackgroundWorker();
		// The four objects go straight into the seat work, and the completion turns the response
		// into a seat map and gates.
		worker.addBackgroundWork(new SeatListBackgroundWork(movie, theater, screen, screenTime));
		worker.execute(LIST_SEAT_BACKGROUNDWORK, this);
	}

	/**
	 * Checks whether the user may book a seat for the movie's rating.
	 */
	public void checkAbleSeat(Movie movie) {
		showProgressBarIfNeeded();
		BackgroundWorker worker = new BackgroundWorker();
		// movie.getRating() must be non-null, because its code is read directly.
		worker.addBackgroundWork(new CheckAbleSeatBackgroundWork(movie.getRating().code, movie.getRatingName()));
		worker.execute(CHECK_ABLE_SEAT_BACKGROUNDWORK, this);
	}

	private void occurEventOnCompleteOldScreen(int requestId, Object responseDto) {
		switch (requestId) {
		case LIST_ALL_MOVIE_WITH_TYPE_AND_POSTER:
			// Unlike the id-100 chart path, this fills both the movies and the attributes of the
			// selected filter and keeps the converter for getAllMovieFilter.
			mAllMoviePosterConverter = new ListAllMovieWithTypeAndPosterDTOConverter((ListAllMovieWithTypeAndPoster) responseDto);
			selectedMovieFilter.setMovies(mAllMoviePosterConverter.getMovies());
			selectedMovieFilter.setMovieAttributes(mAllMoviePosterConverter.getMovieAttributes());
			if (serviceEventListener != null)
				serviceEventListener.onLoadAllMovies();
			break;
		case LIST_THEATER_BACKGROUND_WORK:
			// Clears around the shared filter's play day rather than the playDay field used by the
			// id-200 path, then fills the schedule using the last fix.
			movieSchedule.clear(theaterScheduleFilter.getPlayDay());
			new QuickPlayDaysForRecommendDTOConverter((QuickPlayDaysForRecommend) responseDto).convert(movieSchedule, myLocation);
			if (serviceEventListener != null)
				serviceEventListener.onLoadTheaters(movieSchedule);
			break;
		case LIST_PLAY_SCHEDULE_BACKGROUND_WORK:
			QuickPlayScheduleDTOConverter converter = new QuickPlayScheduleDTOConverter((QuickPlaySchedule) responseDto);
			// Falls back to an empty ScreenTimeExtractor when the response has no extractors or
			// none for scheduleTheaterCode, so the listener never receives null.
			ScreenTimeExtractor extractor = converter.getExtractor() != null ? converter.getExtractor().get(scheduleTheaterCode) : null;
			hideProgressBar();
			if (serviceEventListener != null)
				serviceEventListener.onLoadSchedules(converter.getTheaterFilters(), extractor != null ? extractor : new ScreenTimeExtractor(),
						converter.getSelectableDates(), converter.getTimeNotice());
			break;
		case GET_THEATER_NOTICE:
			if (serviceEventListener != null)
				serviceEventListener.onLoadTheaterNotice(new GetTheaterNoticeDTOConverter((GetTheaterNoticeDTO) responseDto).getTheaterNotice());
			break;
		case LIST_SEAT_BACKGROUNDWORK:
			ListSeatDTO seatDTO = (ListSeatDTO) responseDto;
			hideProgressBar();
			// The DTO's pressing notice is handed on as the crashNotice argument.
			if (serviceEventListener != null)
				serviceEventListener.onLoadListSeat(seatDTO.toSeatMap(), seatDTO.toGates(), seatDTO.getPressingNotice(), seatDTO.getTopNotice(), seatDTO.getBottomNotice());
			break;
		case CHECK_ABLE_SEAT_BACKGROUNDWORK:
			CheckAbleSeatDTO checkAbleSeatDTO = (CheckAbleSeatDTO) responseDto;
			hideProgressBar();
			// Only "Y", in any letter case, allows the seat.
			if (serviceEventListener != null)
				serviceEventListener.onCheckAbleSeat("Y".equalsIgnoreCase(checkAbleSeatDTO.getAbleSeatYn()), checkAbleSeatDTO.getMessage());
			break;
		}
	}

	/**
	 * Called only when serviceEventListener is set, so it is used here without a null check.
	 * Theater, schedule and seat-list ids get their own callbacks, and every other id, including
	 * 110, 120 and the seat check, goes to onError.
	 */
	private void occurEventOnErrorOldScreen(int requestId, ServerMessageException exception) {
		if (requestId == LIST_THEATER_BACKGROUND_WORK) {
			serviceEventListener.onPlayDaysError(exception.getCode(), exception.getMessage());
		} else if (requestId == LIST_PLAY_SCHEDULE_BACKGROUND_WORK) {
			serviceEventListener.onScheduleError(exception.getCode(), exception.getMessage());
		} else if (requestId == LIST_SEAT_BACKGROUNDWORK) {
			serviceEventListener.onLoadSeatError(exception.getCode(), exception.getMessage());
		} else {
			serviceEventListener.onError(exception.getCode(), exception.getMessage());
		}
	}
}
