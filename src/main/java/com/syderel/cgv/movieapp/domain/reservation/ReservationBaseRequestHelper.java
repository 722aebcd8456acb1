/*
 * Shared base for reservation request helpers. It holds the Context, shows and hides the
 * full-screen progress indicator, and starts BackgroundWorker jobs tagged with an integer id, with
 * itself as listener. Subclasses override onComplete and onError, switch on those ids, and report
 * to a NetworkEventListener. The base callbacks do nothing, so the result of a request started
 * here is dropped unless a subclass handles its id.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import android.content.Context;
import android.location.Location;

import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.domain.reservation.movieschedule.ScreenTimeExtractor;
import com.syderel.cgv.movieapp.domain.reservation.movieschedule.SortTimeExtractor;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTimes;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screens;
import com.syderel.cgv.movieapp.domain.reservation.theaterschedule.MovieScreenTimeExtractor;
import com.syderel.cgv.movieapp.dto.reservation.BannerInfoDTO;
import com.syderel.cgv.movieapp.legacy.reservation.CheckAbleReserveBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CancelSeatBackgroundWork;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.GlobalFullScreenIndicator;

import java.util.HashMap;
import java.util.List;

public class ReservationBaseRequestHelper implements BackgroundWorker.BackgroundWorkEventListener {
	protected Context context;

	/**
	 * Callbacks a screen implements to receive loaded reservation data, errors tagged with a
	 * server code and message, and the outcome of user actions such as seat cancel, favorite, wish
	 * and reserve checks. Each helper calls only the methods for the requests it handles.
	 */
	public interface NetworkEventListener {
		void onLoadTheaters(ReservationSchedule schedule);

		void onLoadTheaterFilters(TheaterAttributes attrs);

		void onLoadMovieFilters(MovieAttributes attrs);

		/**
		 * There are two overloads. This one carries a map of ScreenTimeExtractor by string key
		 * along with grouping and sorting values. The other carries a Theater with movie screen
		 * times and sorted times.
		 */
		void onLoadSchedules(TheaterFilters filterExtractor, HashMap<String, ScreenTimeExtractor> screenTimeMaps, String[] playDays, String theaterCode, String grouping, String sorting);
		
		void onLoadSchedules(Theater theater, TheaterFilters extractor, MovieScreenTimeExtractor movieScreenTimeMap, SortTimeExtractor extractorTimes, String[] playDays, String theaterCode, String movieGroupCode);

		void onLoadBannerList(List<BannerInfoDTO> bannerList);

		void onAllMovieListError(String code, String message);

		void onPlayDaysError(String code, String message);

		void onScheduleError(String code, String message);

		void onTheaterListError(String code, String message);

		void onLoadSeatError(String code, String message);

		void onRegSeatError(String code, String message);

		void onCancelSeat();

		void onLoadSearchKeyError(String code, String message);

		void onLoadAllMovies();

		void onError(String code, String errMsg);

		void onBannerListError(String code, String errMsg);

		void onChangedMyLocation(Location location);

		void onFavoriteChanged(String theaterCode, boolean isFavorite, String errMsg);

		void onFavoriteError(String code, String errMsg);

		void onLoadNearRecommendSchedule(Theaters theaters, Movies movies, Screens screens, ScreenTimes screenTimes, String cinemaType, String movieCode, String playDay);

		void onWishChanged(boolean isWish, int status, Movie movie);

		void onCheckAbleReserve(boolean isAbleReserve, String errMsg);
	}

	public ReservationBaseRequestHelper(Context context) {
		this.context = context;
	}

	/**
	 * Empty defaults, so a subclass overrides only the callbacks it needs.
	 */
	@Override
	public void onError(int id, int prevId, Exception e) {

	}

	@Override
	public void onPreExecute(int id) {

	}

	@Override
	public void onComplete(int id, List<BackgroundWorker.BackgroundWorkResult> results) {

	}

	public void hideProgressBar() {
		GlobalFullScreenIndicator.hide();
	}

	/**
	 * Needs context to be set. Hiding is a static call that needs no context.
	 */
	public void showProgressBar() {
		GlobalFullScreenIndicator.show(context);
	}
	
	/**
	 * Shows the indicator before queuing the work. The result comes back through onComplete or
	 * onError with the id CHECK_ABLE_RESERVE.
	 */
	public void checkAbleReserve() {
		showProgressBar();
		
		BackgroundWorker worker = new BackgroundWorker();
		worker.addBackgroundWork(new CheckAbleReserveBackgroundWork());
		worker.execute(CHECK_ABLE_RESERVE, this);
	}

	/**
	 * Unlike checkAbleReserve, this shows no indicator. Completion comes back under
	 * CANCEL_SEAT_BACKGROUND_WORK.
	 */
	public void requestCancelSeat(Ticket ticket) {
		BackgroundWorker executer = new BackgroundWorker();
		executer.addBackgroundWork(new CancelSeatBackgroundWork(ticket));
		executer.execute(CANCEL_SEAT_BACKGROUND_WORK, this);
	}

	/**
	 * Request ids passed to execute and matched in subclass switch statements. They are instance
	 * fields, but because they are final with constant initializers they still count as constant
	 * expressions and can be used as case labels. Values must stay distinct within a helper, or a
	 * result would reach the wrong branch.
	 */
	protected final int CHECK_ABLE_RESERVE = 0;
	protected final int LIST_THEATER_BACKGROUND_WORK = 1;
	protected final int LIST_PLAY_SCHEDULE_BACKGROUND_WORK = 2;
	protected final int LIST_SEAT_BACKGROUNDWORK = 3;
	protected final int CHECK_ABLE_SEAT_BACKGROUNDWORK = 4;
	protected final int FAVORITE_TOGGLE = 5;
	protected final int WISH_TOGGLE = 6;
	protected final int REG_SEAT_BACKGROUNDWORK = 7;
	protected final int CANCEL_SEAT_BACKGROUND_WORK = 8;
	protected final int MOVIE_SCHEDULE_GET_SEARCH_KEY = 9;
	protected final int NEAR_RECOMMEND_SCHEDULE = 10;

	/**
	 * These ids sit in separate hundreds, apart from the 0 to 10 block above.
	 */
	protected final int GET_ALL_SCROLL_MOVIE_LIST = 100;
	protected final int SELECTED_MOVIE_INFO = 200;
	protected final int MOVIE_SCHEDULE_DETAIL_INFO = 300; // 무비스케쥴 정보
	protected final int GET_SCHEDULE_BANNER_LIST = 400; 	// 무비스케쥴 상단 배너

}
