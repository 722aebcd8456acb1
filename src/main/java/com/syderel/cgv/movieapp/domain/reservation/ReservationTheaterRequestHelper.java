/*
 * Runs the theater-side reservation network calls and routes their results back to the screen.
 * Each request method stores what its completion will need (play day, theater, cached movies and
 * position, favorite theater code), adds a single work to a new BackgroundWorker and executes it
 * with a numeric request code; onComplete and onError then switch on that code. When the
 * older-screen listener is set, every result and error goes to it through
 * onCompleteForOlderScreen, and otherwise to the base listener. The last location from
 * ReservationLocationUtil is kept in myLocation and feeds the theater distances and the
 * nearest-theater list. Results that arrive after the context is gone or its Activity is finishing
 * are dropped.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.ReservationLocationUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Gates;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Promotion;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatMap;
import com.syderel.cgv.movieapp.domain.reservation.theaterschedule.MovieScreenTimeExtractor;
import com.syderel.cgv.movieapp.dto.ResponseDTO;
import com.syderel.cgv.movieapp.dto.reservation.BannerInfoDTO;
import com.syderel.cgv.movieapp.dto.reservation.CheckAbleReserveDTO;
import com.syderel.cgv.movieapp.dto.reservation.CheckAbleSeatDTO;
import com.syderel.cgv.movieapp.dto.reservation.GetNearRecommendSchedule;
import com.syderel.cgv.movieapp.dto.reservation.GetNearRecommendScheduleDTOConverter;
import com.syderel.cgv.movieapp.dto.reservation.GetScheduleBannerList;
import com.syderel.cgv.movieapp.dto.reservation.GetScheduleSearchKeyList;
import com.syderel.cgv.movieapp.dto.reservation.GetScheduleSearchKeyListDTOConverter;
import com.syderel.cgv.movieapp.dto.reservation.GetScheduleTheaterList;
import com.syderel.cgv.movieapp.dto.reservation.GetScheduleTheaterListDTOConverter;
import com.syderel.cgv.movieapp.dto.reservation.ListPlaySchduleWithSpecialAndEventDTO;
import com.syderel.cgv.movieapp.dto.reservation.ListPlayScheduleWithSpecialAndEventDTOConverter;
import com.syderel.cgv.movieapp.dto.reservation.ListSeatDTO;
import com.syderel.cgv.movieapp.dto.reservation.ListTheaterDTO;
import com.syderel.cgv.movieapp.dto.reservation.ListTheaterDTOConverter;
import com.syderel.cgv.movieapp.dto.reservation.QuickPlaySchedule;
import com.syderel.cgv.movieapp.dto.reservation.QuickPlayTheaterScheduleDTOConverter;
import com.syderel.cgv.movieapp.dto.reservation.UpdateFavoriteTheaterToggleDTO;
import com.syderel.cgv.movieapp.legacy.reservation.GetNearRecommendScheduleBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.GetScheduleBannerListBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.GetScheduleSearchKeyListBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.GetScheduleTheaterListBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.GetSortedScheduleBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.ListPlayScheduleWithSpecialAndEventBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.ListTheaterLoadBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.SeatListBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.UpdateFavoriteTheaterToggleBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.UpdateWishMovieUseMovieCDBackgroundWork;
import com.syderel.cgv.movieapp.legacy.seatselection.CheckAbleSeatBackgroundWork;
import com.syderel.cgv.movieapp.reservation.common.component.ReservationPopup;
import com.syderel.cgv.movieapp.reservation.common.constant.ReservationConst;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.GlobalFullScreenIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ReservationTheaterRequestHelper extends ReservationBaseRequestHelper implements ReservationLocationUtil.LocationServiceEventListener{

	/**
	 * uniq identification value
	 */
	final String TAG = "ReservationTheaterRequestHelper";
	/**
	 * Sent as the first argument of the theater list, search key and sorted schedule works.
	 */
	private final String REQUEST_TYPE = "THEATER";
	
	/**
	 * Last fix delivered to onChangeLocation; it stays null until one arrives, and while it is
	 * null getNearTheaters returns no theaters and a null location is passed to the theater
	 * converter and to the recommendation request.
	 */
	protected Location myLocation;		// 내 위치

	/**
	 * Also the Activity whose finishing state gates every callback; wish-toggle completion casts
	 * it to BaseActivity, so that path needs a BaseActivity context.
	 */
	private Context context;
	private Theaters theaters;
	private Movie movie;
	/**
	 * Filled in place by the theater list result: it is cleared for playDay and then refilled by
	 * the converter, so callers holding this object see the new data. It must be non-null before
	 * loadTheaters(PlayDay) completes.
	 */
	private ReservationSchedule theaterSchedule;
	/**
	 * Notices keyed by theater code, taken from the older-screen theater list; both schedule paths
	 * look up the current theater's notice here, so schedules loaded before that list get no
	 * notice.
	 */
	private TheaterNotices theaterNotices;
	/**
	 * Requested wish state, read back on completion because the wish response itself is not
	 * inspected.
	 */
	private boolean isEnableWish;

	/**
	 * Listener for the newer screens; it is ignored whenever olderScreenListener is set.
	 */
	private ReservationBaseRequestHelper.NetworkEventListener eventListener;
	/**
	 * Theater that schedule results attach to; loadSchdules, loadSeatList and loadSchedules set
	 * it, and an arriving schedule is merged into it or replaces it.
	 */
	private Theater theater;
	/**
	 * Passed to theaterSchedule.clear when the theater list requested by loadTheaters(PlayDay)
	 * arrives.
	 */
	private PlayDay playDay = null;
	
	private Screen screen;
	/**
	 * Movies list and index captured by requestWishToggle; the completion updates the wishYn of
	 * the movie at this index.
	 */
	private Movies mChchedMovies;
	private int mChchedGroupPosition;

	private Ticket ticket;
    private Promotion promotion;
    private String payConnectCode;
    /**
     * Theater code of the last favorite request, echoed in onFavoriteChanged because only the
     * alert code and message are read from the response; a second request made before the first
     * completes overwrites it.
     */
    private String mFavoriteCachedCode;

	// 위치 가져오고 나서 callback 을 받을지 여부
	private boolean isNeedCallback = false;
	/**
	 * Defaults to true and is exposed through isShowProgressBar and setShowProgressBar.
	 */
	private boolean isShowProgressBar = true;

	public ReservationTheaterRequestHelper (Context context, ReservationSchedule theaters) {
		this(context, theaters, null);
	}

	/**
	 * theaters is the schedule object the theater list result fills in place; theater, when given,
	 * is the one that schedule results merge into.
	 */
	public ReservationTheaterRequestHelper (Context context, ReservationSchedule theaters, Theater theater) {
	    super(context);

		this.context = context;
		this.theaterSchedule = theaters;
		this.theater = theater;
	}

	/**
	 * Callbacks of the older theater screen (theaterschedule.TheaterScheduleActivity). A helper with
	 * this listener set reports every result to it instead.
	 */
	public interface NetworkEventListener {
		void onError(String code, String message);

		void onFavoriteChanged(String theaterCode, boolean isFavorite, String message);

		void onWishChanged(boolean isWish, int groupIndex, Movie movie);

		void onCheckAbleReserve(boolean isAbleReserve, String message);

		/**
		 * nearTheaterCodes holds at most three codes, nearest first, of theaters within 10 km of
		 * myLocation.
		 */
		void onLoadTheaters(Theaters theaters, String[] favoriteTheaterCodes, String[] nearTheaterCodes);

		void onLoadSchedules(Theater theater, TheaterFilters filters, MovieScreenTimeExtractor extractor, String[] playDays, String today, String timeNotice);

		void onLoadListSeat(SeatMap seatMap, Gates gates, String pressingNotice, List<String> topNotices, List<String> bottomNotices);

		void onCheckAbleSeat(boolean isAbleSeat, String message);

		void onScheduleError(String code, String message);
	}

	/**
	 * When set, this listener takes over every completion and error from eventListener.
	 */
	private NetworkEventListener olderScreenListener;

	/**
	 * Leaves theaterSchedule null, which suits the older-screen calls because their theater list
	 * result does not touch theaterSchedule.
	 */
	public ReservationTheaterRequestHelper (Context context) {
		this(context, null, null);
	}

	public void setEventListener (NetworkEventListener eventListener) {
		this.olderScreenListener = eventListener;
	}

	/**
	 * The location is always stored; needCallback only decides whether onChangeLocation also
	 * forwards it to eventListener.
	 */
	public void requestCurrentLocation(boolean needCallback) {
		isNeedCallback = needCallback;
		new ReservationLocationUtil().requestLocationUpdate(this);
	}

	// LocationServiceEventListener
	@Override
	public void onChangeLocation(Location location) {
		// Stored even when no callback is wanted, so updateMyLocation can prime loadTheaters and
		// the recommendation request.
		myLocation = location;
		if (eventListener != null && isNeedCallback) {
			eventListener.onChangedMyLocation(location);
		}
	}

	/**
	 * Receives each finished worker with the code given to execute; every case casts the response
	 * of result 0 to the DTO its request returns, so a code reused for a different request would
	 * fail the cast.
	 */
	@Override
	public void onComplete(final int requestType, final List<BackgroundWorker.BackgroundWorkResult> resultList) {
		// 화면과의 연결이 끊어진 상태면 처리 하지 않는다.
		if(context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
			return;
		
		// Once the older listener is set, none of the numeric cases below is reached.
		if (olderScreenListener != null) {
			onCompleteForOlderScreen(requestType, resultList);
			return;
		}

		// These cases must match the codes passed to execute: 1 theaters, 2 schedules, 9 search
		// keys, 400 banners, 10 nearby recommendations, 6 wish toggle, 5 favorite toggle. Each worker
		// has exactly one work added, so only result 0 is read.
		switch (requestType) {

			case 1 :
				GetScheduleTheaterList responseDTO = (GetScheduleTheaterList) ((HttpBackgroundWorkResult) resultList.get(0).getResult()).getResponseDto();

				// The converter writes into theaterSchedule together with myLocation rather than
				// building a new object.
				occurEventOnCompleteLoadTheaters(new GetScheduleTheaterListDTOConverter(responseDTO));
				break;
			case 2 :
				QuickPlaySchedule quickPlaySchedule = (QuickPlaySchedule) ((HttpBackgroundWorkResult) resultList.get(0).getResult()).getResponseDto();
				occurEventOnCompleteLoadSchedules(new QuickPlayTheaterScheduleDTOConverter(quickPlaySchedule, null));

				break;
			case 0:
				CheckAbleReserveDTO checkAbleReserveDTO = (CheckAbleReserveDTO) ((HttpBackgroundWorkResult) resultList.get(0).getResult()).getResponseDto();
				occurEventOnCompleteCheckAbleReserve(checkAbleReserveDTO);
				break;

			case 8:
				ResponseDTO cancelResponseDTO = (ResponseDTO) ((HttpBackgroundWorkResult) resultList.get(0).getResult()).getResponseDto();
				occurEventOnCompleteCancelSeat(cancelResponseDTO);
				break;
			case 9:
                GetScheduleSearchKeyList getScheduleSearchKeys = (GetScheduleSearchKeyList) ((HttpBackgroundWorkResult) resultList.get(0).getResult()).getResponseDto();
				occurEventOnCompleteGetScheduleSearchKeys(new GetScheduleSearchKeyListDTOConverter(getScheduleSearchKeys));
				break;
			case 400:
                GetScheduleBannerList getScheduleBannerDto = (GetScheduleBannerList) ((HttpBackgroundWorkResult) resultList.get(0).getResult()).getResponseDto();
				occurEventOnCompleteGetScheduleBannerList(getScheduleBannerDto.getBannerInfoDTO());
				break;

			case 10:
				GetNearRecommendSchedule getNearRecommentSchedule = (GetNearRecommendSchedule) ((HttpBackgroundWorkResult) resultList.get(0).getResult()).getResponseDto();
				occurEventOnCompleteGetNearRecommendSchedule(new GetNearRecommendScheduleDTOConverter(getNearRecommentSchedule));
				break;
			case 6:
				// The wish response is not read; success is reported with the state and movie
				// cached by requestWishToggle.
				occurEventOnCompleteWishToggle(isEnableWish, mChchedGroupPosition, mChchedMovies);
				break;
			case 5:
                UpdateFavoriteTheaterToggleDTO favoriteTheaterToggleDTO = (UpdateFavoriteTheaterToggleDTO) ((HttpBackgroundWorkResult) resultList.get(0).getResult()).getResponseDto();
				occurEventOnCompleteFavoriteToggle(favoriteTheaterToggleDTO);
				// This is the only newer-path case that hides the progress bar, and it does so
				// after the listener has run.
				hideProgressBar();
				break;
			default:
				break;
		}
	}

	/**
	 * Errors go to whichever listener the result would have gone to; the older screen separates
	 * schedule errors, while the newer one separates theater list, schedule and banner errors.
	 */
	@Override
	public void onError(final int requestType, final int errorCode, final Exception exception) {
		// 화면과의 연결이 끊어진 상태면 처리 하지 않는다.
		if(context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
			return;
		
		if (olderScreenListener != null) {
			// For the older screen, server messages always reach a callback, other exceptions are
			// reported only for the theater list, and the indicator is hidden in every case.
			if (exception instanceof ServerMessageException) {
				ServerMessageException serverMessageException = (ServerMessageException) exception;
				if (requestType == LIST_PLAY_SCHEDULE_BACKGROUND_WORK)
					olderScreenListener.onScheduleError(serverMessageException.getCode(), serverMessageException.getMessage());
				else
					olderScreenListener.onError(serverMessageException.getCode(), serverMessageException.getMessage());
			} else if (requestType == LIST_THEATER_BACKGROUND_WORK) {
				// exception may be null, in which case the message passed is null and the code is
				// the numeric error code as text.
				olderScreenListener.onError(String.valueOf(errorCode), exception == null ? null : exception.getMessage());
			}
			GlobalFullScreenIndicator.hide();
			return;
		}

		// Server messages reach the listener. Any other exception reaches it only for the theater
		// list, and is otherwise dropped apart from the indicator handling below.
		if(exception instanceof ServerMessageException) {
			ServerMessageException serverMessageException = (ServerMessageException) exception;

			if(eventListener != null) {

				if(requestType == 1)
					eventListener.onTheaterListError(serverMessageException.getCode(), serverMessageException.getMessage());
				else if(requestType == 2)
					eventListener.onScheduleError(serverMessageException.getCode(), serverMessageException.getMessage());
				else if(requestType == 400)
					eventListener.onBannerListError(serverMessageException.getCode(), serverMessageException.getMessage());
				else
					eventListener.onError(serverMessageException.getCode(), serverMessageException.getMessage());
			}

		} else if(eventListener != null && requestType == LIST_THEATER_BACKGROUND_WORK) {
			eventListener.onTheaterListError(String.valueOf(errorCode), exception == null ? null : exception.getMessage());
		}

		// A failed banner request leaves the full-screen indicator as it is; every other failure
		// hides it.
		if( requestType != 400 )
			GlobalFullScreenIndicator.hide();
	}

	/**
	 * Keeps playDay for the clear that runs when the list arrives; the result comes back under
	 * code 1.
	 */
	public void loadTheaters (PlayDay playDay) {
		this.playDay = playDay;
		CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTheaterRequestHelper / loadTheaters / go - GetScheduleTheaterListBackgroundWork");

		BackgroundWorker backgroundWorker = new BackgroundWorker();

		GetScheduleTheaterListBackgroundWork getScheduleTheaterListBackgroundWork = new GetScheduleTheaterListBackgroundWork(REQUEST_TYPE, "");
		backgroundWorker.addBackgroundWork(getScheduleTheaterListBackgroundWork);
		backgroundWorker.execute(1, this);
	}

	/**
	 * The older theater screen: every theater, the favorite codes, and the codes of up to three
	 * theaters within 10 km of the last known location.
	 */
	public void loadTheaters () {
		// Completes through onCompleteForOlderScreen, which also derives the nearby theater codes
		// from whatever myLocation holds at that moment.
		BackgroundWorker backgroundWorker = new BackgroundWorker();
		backgroundWorker.addBackgroundWork(new ListTheaterLoadBackgroundWork());
		backgroundWorker.execute(LIST_THEATER_BACKGROUND_WORK, this);
	}

	/**
	 * The older theater screen: the schedule of one theater for a special-theater code and a
	 * yyyyMMdd day.
	 */
	public void loadSchdules (String theaterCode, String screenRatingCode, String playDate) {
		// A theater holding only the code, so the result can fall back to that code when the
		// response theater has none.
		this.theater = new Theater();
		this.theater.setCode(theaterCode);
		BackgroundWorker backgroundWorker = new BackgroundWorker();
		backgroundWorker.addBackgroundWork(new ListPlayScheduleWithSpecialAndEventBackgroundWork(theaterCode, screenRatingCode, playDate));
		backgroundWorker.execute(LIST_PLAY_SCHEDULE_BACKGROUND_WORK, this);
	}

	/**
	 * Stores movie, theater and screen and shows the progress bar; on the older-screen path the
	 * bar is hidden when the seat map arrives.
	 */
	public void loadSeatList (Movie movie, Theater theater, Screen screen, ScreenTime screenTime) {
		this.movie = movie;
		this.theater = theater;
		this.screen = screen;
		showProgressBar();
		BackgroundWorker backgroundWorker = new BackgroundWorker();
		backgroundWorker.addBackgroundWork(new SeatListBackgroundWork(movie, theater, screen, screenTime));
		backgroundWorker.execute(LIST_SEAT_BACKGROUNDWORK, this);
	}

	public void checkAbleSeat (Movie movie) {
		BackgroundWorker backgroundWorker = new BackgroundWorker();
		// movie.getRating() must be non-null; its code and the rating name are what the check
		// sends.
		backgroundWorker.addBackgroundWork(new CheckAbleSeatBackgroundWork(movie.getRating().code, movie.getRatingName()));
		backgroundWorker.execute(CHECK_ABLE_SEAT_BACKGROUNDWORK, this);
	}

	/**
	 * Keeps the last location, which loadTheaters uses for the nearby theaters.
	 */
	public void updateMyLocation () {
		// The fix arrives later through onChangeLocation and is not forwarded to eventListener.
		requestCurrentLocation(false);
	}

	/**
	 * Reads the response of result 0 once and casts it per case, so each code must be paired with
	 * the DTO its work returns.
	 */
	private void onCompleteForOlderScreen (int requestType, List<BackgroundWorker.BackgroundWorkResult> resultList) {
		Object responseDto = ((HttpBackgroundWorkResult) resultList.get(0).getResult()).getResponseDto();
		// Every result except the reservation check hides the progress bar before its callback
		// runs.
		if (requestType != CHECK_ABLE_RESERVE) {
			hideProgressBar();
		}

		switch (requestType) {
			case CHECK_ABLE_RESERVE:
				CheckAbleReserveDTO checkAbleReserveDTO = (CheckAbleReserveDTO) responseDto;
				// Matching is case-sensitive here but not in the seat check below: a reserveYn of
				// "y" reports false, while an ableSeatYn of "y" reports true.
				olderScreenListener.onCheckAbleReserve("Y".equals(checkAbleReserveDTO.getReserveYn()), checkAbleReserveDTO.getMessage());
				break;
			case LIST_THEATER_BACKGROUND_WORK:
				ListTheaterDTOConverter theaterConverter = new ListTheaterDTOConverter((ListTheaterDTO) responseDto);
				Theaters allTheaters = theaterConverter.getTheaters();
				theaterNotices = theaterConverter.getTheaterNotices();
				// The nearest theaters within 10 km, at most three, are turned into their codes in
				// distance order.
				Theaters nearTheaters = getNearTheaters(allTheaters);
				String[] nearCodes = new String[nearTheaters.count()];
				for (int i = 0; i < nearCodes.length; i++) {
					nearCodes[i] = nearTheaters.get(i).getCode();
				}
				olderScreenListener.onLoadTheaters(allTheaters, theaterConverter.getFavoriteTheaterCodes(), nearCodes);
				break;
			case LIST_PLAY_SCHEDULE_BACKGROUND_WORK:
				ListPlayScheduleWithSpecialAndEventDTOConverter scheduleConverter = new ListPlayScheduleWithSpecialAndEventDTOConverter((ListPlaySchduleWithSpecialAndEventDTO) responseDto);
				Theater scheduleTheater = scheduleConverter.getTheater();
				// Falls back to the code stored by loadSchdules when the response theater has
				// none.
				if (scheduleTheater.getCode() == null) {
					scheduleTheater.setCode(theater.getCode());
				}
				if (theaterNotices != null) {
					scheduleTheater.setNotice(theaterNotices.get(scheduleTheater.getCode()));
				}
				// Unlike the newer path, the response theater replaces the stored one, so the next
				// result sees its code.
				theater = scheduleTheater;
				olderScreenListener.onLoadSchedules(theater, scheduleConverter.getTheaterFilters(), scheduleConverter.getExtractor(),
						scheduleConverter.getSelectableDates(), scheduleConverter.getToday(), scheduleConverter.getTimeNotice());
				break;
			case LIST_SEAT_BACKGROUNDWORK:
				ListSeatDTO listSeatDTO = (ListSeatDTO) responseDto;
				olderScreenListener.onLoadListSeat(listSeatDTO.toSeatMap(), listSeatDTO.toGates(), listSeatDTO.getPressingNotice(),
						listSeatDTO.getTopNotice(), listSeatDTO.getBottomNotice());
				break;
			case CHECK_ABLE_SEAT_BACKGROUNDWORK:
				CheckAbleSeatDTO checkAbleSeatDTO = (CheckAbleSeatDTO) responseDto;
				olderScreenListener.onCheckAbleSeat("Y".equalsIgnoreCase(checkAbleSeatDTO.getAbleSeatYn()), checkAbleSeatDTO.getMessage());
				break;
			case FAVORITE_TOGGLE:
				UpdateFavoriteTheaterToggleDTO toggleDTO = (UpdateFavoriteTheaterToggleDTO) responseDto;
				String alertCode = toggleDTO.getHmAlertCode();
				// A (added) and D (removed) count as success, with A meaning the theater is now a
				// favorite; any other code is an error whose message falls back when empty: E to
				// the full-favorites text, N to the empty-member text, and anything else to an
				// empty string.
				if ("A".equalsIgnoreCase(alertCode) || "D".equalsIgnoreCase(alertCode)) {
					olderScreenListener.onFavoriteChanged(mFavoriteCachedCode, "A".equalsIgnoreCase(alertCode), toggleDTO.getHmAlertMsg());
				} else {
					String fallback = "E".equalsIgnoreCase(alertCode) ? context.getString(R.string.reservation_popup_favorite_member_is_full)
							: "N".equalsIgnoreCase(alertCode) ? context.getString(R.string.reservation_popup_empty_member) : "";
					olderScreenListener.onError(alertCode, StringUtil.NullOrEmptyToString(toggleDTO.getHmAlertMsg(), fallback));
				}
				break;
			case WISH_TOGGLE:
				// Shows the popup and notifies eventListener if that is also set, then sets wishYn
				// on the cached movie and passes it to the older listener; this needs the list and
				// index cached by requestWishToggle.
				occurEventOnCompleteWishToggle(isEnableWish, mChchedGroupPosition, mChchedMovies);
				Movie wishMovie = mChchedMovies.get(mChchedGroupPosition);
				wishMovie.setWishYn(isEnableWish ? "Y" : "N");
				olderScreenListener.onWishChanged(isEnableWish, mChchedGroupPosition, wishMovie);
				break;
			default:
				break;
		}
	}

	public void loadBannerList(String theaterCode){
		BackgroundWorker backgroundWorker = new BackgroundWorker();
		// The result comes back under code 400, and errors under that code do not hide the
		// full-screen indicator.
		GetScheduleBannerListBackgroundWork getScheduleBannerListBackgroundWork = new GetScheduleBannerListBackgroundWork(theaterCode, "");
		backgroundWorker.addBackgroundWork(getScheduleBannerListBackgroundWork);
		backgroundWorker.execute(400, this);
	}

	/**
	 * Same request as requestScheduleGetSearchKey; the theater filters arrive through
	 * onLoadTheaterFilters.
	 */
	public void loadSearchKey (String sortType) {
		requestScheduleGetSearchKey(sortType);
	}

	public void requestScheduleGetSearchKey (String sortType) {
		BackgroundWorker backgroundWorker = new BackgroundWorker();
		GetScheduleSearchKeyListBackgroundWork getScheduleSearchKeyListBackgroundWork = new GetScheduleSearchKeyListBackgroundWork(REQUEST_TYPE, "", sortType);
		backgroundWorker.addBackgroundWork(getScheduleSearchKeyListBackgroundWork);
		backgroundWorker.execute(9, this);
	}

	public void loadSchedules (Theater theater, String areaCode, String sortType, String date, String useMovieCode) {
		// Stored before the request so the result is merged into this theater instead of replacing
		// it; passing null lets the response theater be adopted.
		this.theater = theater;
		requestSchedules(areaCode, sortType, date, useMovieCode);
	}

	private void requestSchedules (String areaCode, String sortType, String date, String useMovieCode) {
		BackgroundWorker backgroundWorker = new BackgroundWorker();
		GetSortedScheduleBackgroundWork getSortedScheduleBackgroundWork = new GetSortedScheduleBackgroundWork(REQUEST_TYPE, areaCode, sortType, date, useMovieCode);
		backgroundWorker.addBackgroundWork(getSortedScheduleBackgroundWork);
		backgroundWorker.execute(2, this);
	}

	 /**
     * 영화 관심 등록 실행 요청 성공 콜백 처리
     */
    private void occurEventOnCompleteWishToggle (boolean isEnable, int cachedGroupPosition, Movies cachedMovies) {
		// Flags the movie log count for reload and reloads it at once through the BaseActivity
		// context.
		CommonDatas.setIsNeedReloadMovieLogCount(true);
		((BaseActivity) context).loadMovieLogCount();
		
        // The popup is shown whichever listener is set.
        if (isEnable) {
            new ReservationPopup(context, ReservationPopup.RESERVATION_POPUP_TYPE.WISH_ON, context.getResources().getString(
                    R.string.reservation_poopup_wish_on)).show();
        } else {
            new ReservationPopup(context, ReservationPopup.RESERVATION_POPUP_TYPE.WISH_OFF, context.getResources().getString(
                    R.string.reservation_poopup_wish_off)).show();
        }

        // The cached movie's wishYn is updated here only when a newer-screen listener is set.
        if (eventListener != null) {
            Movie movie = cachedMovies.get(cachedGroupPosition);
            movie.setWishYn(isEnable ? "Y" : "N");

            if (eventListener != null) {
                eventListener.onWishChanged(isEnable, cachedGroupPosition, movie);
            }
        }
    }

    public void requestWishToggle (boolean isEnable, int cachedGroupPosition, Movies cachedMovies) {

        // Cached before the request because onComplete does not read the response and reports the
        // state and movie from these fields.
        mChchedGroupPosition = cachedGroupPosition;
        mChchedMovies = cachedMovies;
        isEnableWish = isEnable;

        // cachedGroupPosition must be a valid index into cachedMovies.
        Movie movie = cachedMovies.get(cachedGroupPosition);

		BackgroundWorker backgroundWorker = new BackgroundWorker();
		// Wish on sends "00" and wish off "01"; for example, isEnable true with position 2 sends
		// the group code and title of the third movie together with "00".
		String wishYn = isEnable ? "00" : "01";
		UpdateWishMovieUseMovieCDBackgroundWork updateWishMovieUseMovieCDBackgroundWork = new UpdateWishMovieUseMovieCDBackgroundWork(movie.getGroupCode(), wishYn, movie.getTitle());
		backgroundWorker.addBackgroundWork(updateWishMovieUseMovieCDBackgroundWork);
		backgroundWorker.execute(6, this);
    }

    /**
     * 극장 즐겨찾기 등록/해제 요청
     */
    public void requestFavoriteToggle (boolean flag, String theaterCode) {
		// Remembered so the completion can name the theater; flag true sends "A" and false sends
		// "D".
		mFavoriteCachedCode = theaterCode;
		BackgroundWorker backgroundWorker = new BackgroundWorker();
		UpdateFavoriteTheaterToggleBackgroundWork updateFavoriteTheaterToggleBackgroundWork = new UpdateFavoriteTheaterToggleBackgroundWork(theaterCode, flag ? "A" : "D");
		backgroundWorker.addBackgroundWork(updateFavoriteTheaterToggleBackgroundWork);
		backgroundWorker.execute(5, this);

    }

    /**
     * Uses the same alert-code mapping as the older-screen case: A or D succeed, and E, N and any
     * other code raise onError with a fallback message that is used only when the server message
     * is null or empty.
     */
    private void occurEventOnCompleteFavoriteToggle (UpdateFavoriteTheaterToggleDTO favoriteTheaterToggleDTO) {
    	if(eventListener != null) {
    		if("A".equalsIgnoreCase(favoriteTheaterToggleDTO.getHmAlertCode()) || "D".equalsIgnoreCase(favoriteTheaterToggleDTO.getHmAlertCode())) {
    			// 성공
    			eventListener.onFavoriteChanged(mFavoriteCachedCode, "A".equalsIgnoreCase(favoriteTheaterToggleDTO.getHmAlertCode()), favoriteTheaterToggleDTO.getHmAlertMsg());
    		}
    		else {
    			if("E".equalsIgnoreCase(favoriteTheaterToggleDTO.getHmAlertCode())) {
    				eventListener.onError(favoriteTheaterToggleDTO.getHmAlertCode(), StringUtil.NullOrEmptyToString(favoriteTheaterToggleDTO.getHmAlertMsg(), context.getString(R.string.reservation_popup_favorite_member_is_full)));
    			} else if("N".equalsIgnoreCase(favoriteTheaterToggleDTO.getHmAlertCode())) {
    				eventListener.onError(favoriteTheaterToggleDTO.getHmAlertCode(), StringUtil.NullOrEmptyToString(favoriteTheaterToggleDTO.getHmAlertMsg(), context.getString(R.string.reservation_popup_empty_member)));
    			} else {
    				eventListener.onError(favoriteTheaterToggleDTO.getHmAlertCode(), StringUtil.NullOrEmptyToString(favoriteTheaterToggleDTO.getHmAlertMsg(), ""));
    			}
    		}
    	}
    }

	/**
	 * True only when reserveYn is exactly "Y"; anything else, including null, reports false along
	 * with the server message.
	 */
	private void occurEventOnCompleteCheckAbleReserve (CheckAbleReserveDTO checkAbleReserveDTO) {
		if (eventListener != null) {
			final String reserveYn = checkAbleReserveDTO.getReserveYn();

			eventListener.onCheckAbleReserve("Y".equals(reserveYn), checkAbleReserveDTO.getMessage());
		}
	}

	/**
	 * The cancel response body is not read.
	 */
	private void occurEventOnCompleteCancelSeat (ResponseDTO responseDTO) {
		if (eventListener != null) {
			eventListener.onCancelSeat();
		}
	}
	
	private void occurEventOnCompleteLoadTheaters (GetScheduleTheaterListDTOConverter converter) {
		// Cleared for the chosen play day before the converter writes the theaters and their
		// distances from myLocation into the same object.
		theaterSchedule.clear(playDay);
		converter.convert(theaterSchedule, myLocation);

		if (eventListener != null) {
			eventListener.onLoadTheaters(theaterSchedule);
		}
	}

	private void occurEventOnCompleteGetScheduleBannerList(List<BannerInfoDTO> bannerList){
		if(eventListener != null){
			eventListener.onLoadBannerList(bannerList);
		}
	}


	/**
	 * Hands the converter's theaters, movies, screens, times and notices to the listener in a
	 * single call.
	 */
	private void occurEventOnCompleteGetNearRecommendSchedule(GetNearRecommendScheduleDTOConverter convert) {
		if(eventListener != null) {
			eventListener.onLoadNearRecommendSchedule(convert.getTheaters(), convert.getMovies(), convert.getScreens(), convert.getScreenTimes(), convert.getTimeNotice(), convert.getNotice1(), convert.getNotice2());
		}
	}

	private void occurEventOnCompleteGetScheduleSearchKeys (GetScheduleSearchKeyListDTOConverter convert) {
        if (eventListener != null) {
			eventListener.onLoadTheaterFilters(convert.getTheaterFilters());
        }
    }


    private void occurEventOnCompleteLoadSchedules (QuickPlayTheaterScheduleDTOConverter convert) {

        // An existing theater keeps its identity. It gets the stored notice, takes the response
        // name only when that name is non-empty, and takes the response banners when the
        // response has a theater.
        if (theater != null) {
			if(theaterNotices != null){
				theater.setNotice(theaterNotices.get(theater.getCode()));
			}
			if(convert.getTheater() != null && !StringUtil.isNullOrEmpty(convert.getTheater().getName())){
				theater.setName(convert.getTheater().getName());
			}
			if(convert.getTheater() != null){
				theater.setBanners(convert.getTheater().getBanners());
			}
        } else {
            // Without a stored theater the response theater is adopted as is, and it may be null.
            theater = convert.getTheater();
        }

        if (eventListener != null) {
			// The response's sort type picks the extractor: time sort passes the time extractor
			// and null for the movie one, any other sort the reverse, so the listener can tell the
			// layout by which one is non-null.
			if(ReservationConst.SORT_TYPE.SORT_TYPE_TIME.getName().equals(convert.getSortType())){
				eventListener.onLoadSchedules(theater, convert.getTheaterFilters(), null, convert.getSortTimeExtractor(), convert.getSelectableDates(), convert.getToday(), convert.getTimeNotice());
			}else{
				eventListener.onLoadSchedules(theater, convert.getTheaterFilters(), convert.getMovieExtractor(), null, convert.getSelectableDates(), convert.getToday(), convert.getTimeNotice());
			}
        }
    }

		public void loadRecommendMovieSchedule(){
			// Uses whatever myLocation holds, which is null before the first fix.
			requestRecommendMovieSchedule(myLocation);
		}

		public void requestRecommendMovieSchedule(Location location) {
			BackgroundWorker backgroundWorker = new BackgroundWorker();
			GetNearRecommendScheduleBackgroundWork getNearRecommendScheduleBackgroundWork = new GetNearRecommendScheduleBackgroundWork(location);
			backgroundWorker.addBackgroundWork(getNearRecommendScheduleBackgroundWork);
			// The result comes back under code 10.
			backgroundWorker.execute(10, this);
		}

	// 지역과 가까운 영화관 정보를 가져오는 진행
	private Theaters getNearTheaters (Theaters theaters) {
		Theaters nearTheaters = new Theaters();

		// Without a location no distances can be computed, so the result is empty.
		if (myLocation != null) {
			List<Theater> nearTheaterList = getNearTheaterList(theaters);
			sortNearTheaterList(nearTheaterList);

			// 10km 보다 먼 영화관은 제외
			for (int position = nearTheaterList.size() - 1; position >= 0; position--) {
				// Distances are in meters, so this keeps theaters within 10 km.
				if (nearTheaterList.get(position).getDistance() > 10000.0) {
					nearTheaterList.remove(position);
				}
			}

			// Example: distances of 2.5, 12, 4, 9.9 and 8 km sort to 2.5, 4, 8, 9.9 and 12; the 12
			// km theater is dropped and the first three, at 2.5, 4 and 8 km, are returned.
			int nearTheaterCount = nearTheaterList.size() < 3 ? nearTheaterList.size() : 3;
			for (int position = 0; position < nearTheaterCount; position++) {
				Theater theater = nearTheaterList.get(position);
				if (theater != null) {
					nearTheaters.add(theater);
				}
			}
		}

		return nearTheaters;
	}

	// 각 영화관과의 거리를 계산한 뒤 그 정보를 영화관 리스트 형태로 반환
	private List<Theater> getNearTheaterList (Theaters theaters) {
		List<Theater> nearTheaterList = new ArrayList<Theater>();

		Theater theater = null;
		double theaterLongitude;
		double theaterLatitude;
		Location location;
		for (Theater t : theaters) {
			// A fresh Location holding only the theater's coordinates, so that Location.distanceTo
			// can measure from myLocation.
			location = new Location("");
			theaterLatitude = t.getLocation().getLatitude();
			theaterLongitude = t.getLocation().getLongitude();

			location.setLatitude(theaterLatitude);
			location.setLongitude(theaterLongitude);

			theater = t;
			// distanceTo returns the distance in meters as a float.
			theater.setDistance(myLocation.distanceTo(location));
			nearTheaterList.add(theater);
		}

		return nearTheaterList;
	}

	// 리스트안에 영화관을 거리 순으로 정렬
	private void sortNearTheaterList (List<Theater> theaterList) {
		// Ascending by distance; Collections.sort is stable, so theaters at equal distance keep
		// their list order.
		Collections.sort(theaterList, new Comparator<Theater>() {
			@Override
			public int compare (Theater theater1, Theater theater2) {
				return theater1.getDistance() < theater2.getDistance() ? -1 : theater1.getDistance() > theater2.getDistance() ? 1 : 0;
			}
		});
	}

	public Location getMyLocation () {
		return myLocation;
	}

	public Theater getTheater () {
		return theater;
	}

    public boolean isShowProgressBar () {
        return isShowProgressBar;
    }

	/**
	 * Sets the newer-screen listener; the overload taking the inner NetworkEventListener sets the
	 * older one instead.
	 */
	public void setEventListener (ReservationBaseRequestHelper.NetworkEventListener eventListener) {
		this.eventListener = eventListener;
	}

	public void setShowProgressBar (boolean isShowProgressBar) {
		this.isShowProgressBar = isShowProgressBar;
	}

}
