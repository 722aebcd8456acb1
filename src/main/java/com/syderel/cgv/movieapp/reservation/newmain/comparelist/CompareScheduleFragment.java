/*
 * Shows a web page for comparing schedules, built from the codes passed in the fragment arguments,
 * and turns schedule picks from that page into a seat reservation flow. Picks arrive as local
 * broadcasts handled in onReceive; a complete pick goes through a login check and then opens
 * MiniMapDialog with this fragment as its target. The dialog's result comes back through
 * onActivityResult, which starts the seat selection or payment screen, and any seat still held
 * when payment returns is cancelled through the request helper. The current location is requested
 * once on the first web load, and again on resume if the GPS setting changed after the user tapped
 * the GPS button.
 */
package com.syderel.cgv.movieapp.reservation.newmain.comparelist;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import stubs.androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.broadcast.CGVMovieAppBaseBroadcastReceiver;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.ReservationLocationUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttributes;
import com.syderel.cgv.movieapp.domain.reservation.Movies;
import com.syderel.cgv.movieapp.domain.reservation.ReservationBaseRequestHelper;
import com.syderel.cgv.movieapp.domain.reservation.ReservationCompareRequestHelper;
import com.syderel.cgv.movieapp.domain.reservation.ReservationSchedule;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterAttributes;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.reservation.movieschedule.ScreenTimeExtractor;
import com.syderel.cgv.movieapp.domain.reservation.movieschedule.SortTimeExtractor;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTimes;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screens;
import com.syderel.cgv.movieapp.domain.reservation.theaterschedule.MovieScreenTimeExtractor;
import com.syderel.cgv.movieapp.dto.reservation.BannerInfoDTO;
import com.syderel.cgv.movieapp.reservation.common.component.minimap.MiniMapDialog;
import com.syderel.cgv.movieapp.reservation.movieschedule.MovieScheduleBroadcastReceiver;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationTabSlideFragment;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationTabWebContentsFragment;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

import java.util.HashMap;
import java.util.List;

public class CompareScheduleFragment extends ReservationTabWebContentsFragment implements CGVMovieAppBaseBroadcastReceiver.OnReceiveListener {
    /**
     * Request code for the login screen opened from loginCheck; an OK result reopens the mini map
     * with the schedule saved from the last broadcast.
     */
    private static final int REQUEST_LOGIN_FOR_MINIMAP = 2004;

    /**
     * Passed to MiniMapDialog as the target request code, so the dialog's seat selection and
     * payment results reach onActivityResult under this code.
     */
    private static final int REQUEST_MINIMAP = 30000;
    /**
     * Payment screen request code; any result under it, whatever the result code, cancels the held
     * seat if a ticket is stored.
     */
    private static final int REQUEST_PAYMENT_PAGE = 40000;

    /**
     * Set in onAttach and cleared in onDetach; loadMiniMapDialog shows nothing while
     * mFragmentActivity is null.
     */
    Context mContext;
    FragmentActivity mFragmentActivity;

    /**
     * Ticket whose seat is held during payment; set from the mini map result, cleared by
     * onCancelSeat, and a non-null value on return from payment triggers the cancel request.
     */
    private Ticket ticket;
    /**
     * Starts true and becomes false after the first location request, so the location is requested
     * only once per fragment instance.
     */
    private boolean SingleLoad = true;
    /**
     * Click gate: false for 1000 ms after a schedule pick, so repeated broadcasts in that window
     * do not open a second login prompt or dialog.
     */
    private boolean singleClick = true;
    private boolean isStickyHeaterVisible = false;
    private String replaceTimeNotice;
    /**
     * Read from the arguments in onCreate with empty-string defaults; if no arguments were set
     * they stay null when getDefaultPageUrl builds the URL.
     */
    private String movieGroupCd, theaterCd, playYMD, playStartTime, playEndTime;
    private String fromMainYN;

    /**
     * Last schedule selection received by broadcast; kept so the mini map can be opened again
     * after the login screen returns.
     */
    private Movie movie;
    private Theater theater;
    private Screen screen;
    private ScreenTime screenTime;
    private CGVMovieAppBaseBroadcastReceiver receiver;

    // 상위의 리스너
    private ReservationTabSlideFragment mMainTapSlideFragmentListener;
    /**
     * Sets no arguments; the caller must supply them for the compare URL to carry any codes.
     */
    public static CompareScheduleFragment newInstance() {
        CompareScheduleFragment fragment = new CompareScheduleFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Register Broadcast Receiver.
        receiver = new MovieScheduleBroadcastReceiver(this);
        if (getActivity() != null) {
            // Listens on the "broadcast" action and is not exported, so only broadcasts sent from
            // inside the app reach onReceive; onDestroy unregisters it under the same activity
            // check.
            ContextCompat.registerReceiver(getActivity(), receiver, new IntentFilter("broadcast"), ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        if(getArguments() != null){
            // Each key falls back to an empty string when the arguments exist but lack it;
            // PLAY_START_YMD and PLAY_END_YMD fill the start and end time fields.
            movieGroupCd = getArguments().getString("GROUP_CODE",""); // 01490000
            theaterCd = getArguments().getString("THEATER_CODE",""); // 0013
            playYMD = getArguments().getString("PLAY_YMD","");
            playStartTime = getArguments().getString("PLAY_START_YMD","");
            playEndTime = getArguments().getString("PLAY_END_YMD","");
            fromMainYN = getArguments().getString("FROM_MAIN","");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

        if (context instanceof FragmentActivity) {
            mFragmentActivity = (FragmentActivity) context;
        }
    }

    @Override
    public void onDetach() {
        mContext = null;
        mFragmentActivity = null;
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void loadWebPage() {
        // 웹뷰 로드 시 한 번만 현재 위치를 요청한다.
        if (SingleLoad) {
            // When both the error URL and network retry checks are true, nothing runs and
            // SingleLoad stays true, so a later call can still make the one location request.
            if (isPageErrorUrl() && isPageNetworkReTry()) {
            } else {
                SingleLoad = false;
                requestCurrentLocation(true);
            }
        }
    }

    /**
     * 예매 퍼블릭 네트워크를 초기화 한다.
     */
    private void initNetworkHelper() {
        // Recreated each time the fragment becomes visible, replacing any earlier helper;
        // requestCancelSeat uses whichever one was built last.
        mRequestHelper = new ReservationCompareRequestHelper(getActivity());
        ((ReservationCompareRequestHelper) mRequestHelper).setEventListener(new ReservationBaseRequestHelper.NetworkEventListener() {
            @Override
            public void onLoadAllMovies() {
                // no action
            }

            @Override
            public void onLoadMovieFilters(MovieAttributes attributes) {
                // no action
            }

            @Override
            public void onLoadTheaters(ReservationSchedule entity) {
                // no action
            }

            @Override
            public void onLoadSchedules(Theater myTheater, TheaterFilters theaterFilters, MovieScreenTimeExtractor extractor, SortTimeExtractor sortExtractor, String[] requestDate, String  requestTime, String brandCdStr) {
                // no action
            }

            @Override
            public void onLoadSchedules(TheaterFilters filters, HashMap<String, ScreenTimeExtractor> screenTimeExtractorList, String[] requestDate, String requestTime,String BrandCdStr,String OrderString) {
                // no action
            }

            @Override
            public void onTheaterListError(String statusCode, String statusMessage) {
                // no action
            }

            @Override
            public void onScheduleError(String statusCode, String statusMessage) {
                // no action
            }

            @Override
            public void onError(String statusCode, String statusMessage) {
                // no action
            }

            @Override
            public void onRegSeatError(String statusCode, String statusMessage) {
                // Seat registration errors are the only errors shown to the user; the other error
                // callbacks do nothing.
                AlertDialogHelper.showInfo(getActivity(), statusMessage);
            }

            @Override
            public void onLoadSeatError(String statusCode, String statusMessage) {

            }

            @Override
            public void onCancelSeat() {
                // Clearing the ticket after a cancellation keeps a later return from payment from
                // cancelling the same seat again.
                ticket = null;
            }

            @Override
            public void onChangedMyLocation(Location loc) {
                // no action
            }

            @Override
            public void onLoadNearRecommendSchedule(Theaters theaters, Movies movies, Screens screens, ScreenTimes screenTimes, String selectedPlayDate, String selectedTheaterCd,
                                                    String selectedMovieGroupCd) {
                // no action
            }

            @Override
            public void onBannerListError(String statusCode, String statusMessage) {
                // no action
            }

            @Override
            public void onLoadBannerList(List<BannerInfoDTO> bannerInfoDTOList) {
                // no action
            }

            @Override
            public void onPlayDaysError(String statusCode, String statusMessage) {
                // no action
            }

            @Override
            public void onAllMovieListError(String statusCode, String statusMessage) {
                // no action
            }

            @Override
            public void onFavoriteChanged(String movieGroupCode, boolean nowWish, String pCode) {
                // no action
            }

            @Override
            public void onFavoriteError(String statusCode, String statusMessage) {
                // no action
            }

            @Override
            public void onCheckAbleReserve(boolean isSuccess, String statusMessage) {
                // no action
            }

            @Override
            public void onWishChanged(boolean isWish, int position, Movie movie) {
                // no action
            }

            @Override
            public void onLoadTheaterFilters(TheaterAttributes theaterFilters) {
                // no action
            }

            @Override
            public void onLoadSearchKeyError(String statusCode, String statusMessage) {
                // no action
            }
        });
    }


    // ================================================================================================
    // Activity Life Cycle
    // ================================================================================================

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful login the saved movie, theater, screen and time are reused, so the
        // user need not pick the schedule again.
        if(requestCode==REQUEST_LOGIN_FOR_MINIMAP && resultCode==Activity.RESULT_OK){
            loadMiniMapDialog(movie, theater, screen, screenTime);
            showProgressBar();
        }
        else if ( requestCode == REQUEST_MINIMAP && resultCode == MiniMapDialog.RESULT_CODE_SEAT_SELECTION_PAGE){
            if (data != null) {
                startActivity(data);
            }
        }
        else if ((requestCode == REQUEST_MINIMAP) && (resultCode == MiniMapDialog.RESULT_CODE_PAYMENT_PAGE)) {
            if (data != null) {
                ticket = (Ticket) data.getSerializableExtra(Ticket.class.getName());
                startActivityForResult(data, REQUEST_PAYMENT_PAGE);
            }
        }
        else if ((requestCode == REQUEST_MINIMAP) && (resultCode == MiniMapDialog.RESULT_CODE_PAYMENT_ACTIVITY)) {
            if (data != null) {
                ticket = (Ticket) data.getSerializableExtra(Ticket.class.getName());
                startActivityForResult(data, REQUEST_PAYMENT_PAGE);
            }
        }
        else if(requestCode==REQUEST_PAYMENT_PAGE){
            // 결제 화면에서 돌아오면 선점한 좌석을 취소한다.
            if(ticket != null){
                requestCancelSeat(ticket);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregister Broadcast Receiver.
        if (getActivity() != null && receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }



    @Override
    public String getDefaultPageUrl() {
        // Passes the six argument values to the URL builder in this order: group code, theater
        // code, play date, start time, end time, from-main flag.
        return new WebContentsUrlBuilder().setCompareCode(movieGroupCd,theaterCd,playYMD,playStartTime,playEndTime,fromMainYN)
                .build();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The helper is built only when the fragment becomes visible and is attached to an
        // activity.
        if (isVisibleToUser) {
            if (getActivity() != null) {
                initNetworkHelper();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // GPS사용중 체크 처리
        boolean isNowIsOnAllLocation = ReservationLocationUtil.isOnAllLocation(getContext());
        // Example: paused with location off, the user taps the GPS button, turns location on, and
        // returns; isNowIsOnAllLocation is true, isPreGpsStatus is false and isClickGpsBtn is
        // true, so the flags are updated and the location is requested if none is known yet.
        if(isNowIsOnAllLocation != isPreGpsStatus && isClickGpsBtn){
            isPreGpsStatus = isNowIsOnAllLocation;
            isClickGpsBtn = false;
            if(myLocation == null){
                requestCurrentLocation(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the location setting at pause, which onResume compares against to detect a
        // change made while the fragment was away.
        isPreGpsStatus = ReservationLocationUtil.isOnAllLocation(getContext());
    }

    // ================================================================================================
    // Event for Broadcast
    // ================================================================================================

    @Override
    public void onReceive(Intent intent) {
        String type = intent.getStringExtra("BROADCAST_TYPE");
        // All four objects must be present to open the flow; the fields are overwritten even when
        // one is missing, but then no click is handled.
        if ("COMPARATIVE_RESERVATION".equals(type)) {
            this.theater = (Theater) intent.getSerializableExtra(Theater.class.getName());
            this.screen = (Screen) intent.getSerializableExtra(Screen.class.getName());
            this.screenTime = (ScreenTime) intent.getSerializableExtra(ScreenTime.class.getName());
            this.movie = (Movie) intent.getSerializableExtra(Movie.class.getName());
            this.replaceTimeNotice = (String) intent.getSerializableExtra("timeNotice");
            if(this.theater != null && this.screen != null && this.screenTime != null && this.movie != null){
                scheduleClick();
            }
        }
        // Checked on every broadcast, whatever its type; an absent or empty value leaves the flag
        // unchanged, and any value other than "Y" sets it false.
        String isViewTypeForHeader = intent.getStringExtra("STICKY_VISIBLE");
        if (isViewTypeForHeader != null && isViewTypeForHeader.length() > 0) {
            this.isStickyHeaterVisible = "Y".equals(isViewTypeForHeader);
        }
    }

    private void scheduleClick() {
        if (singleClick) {
            singleClick = false;
            loginCheck();
            // The Handler uses the current thread's looper and re-enables clicks 1000 ms later;
            // picks that arrive within that window are dropped.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    singleClick = true;
                }
                }, 1000);

        }
    }

    private void loginCheck() {
        // When logged in, the mini map opens at once and the progress bar is shown; otherwise an
        // info dialog offers login, where the first button starts the login screen and the second
        // only dismisses.
        if (CommonDatas.getInstance().isLogin() == true) {
            loadMiniMapDialog(movie, theater, screen, screenTime);
            showProgressBar();
        } else {
            AlertDialogHelper.showInfo(this.getContext(), this.getContext().getString(R.string.moviechart_wishlist_comment), (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    startLoginActivityForMiniMap();
                }
            }), (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }));
        }
    }

    /**
     * The login page opens in WebContentActivity for a result, so a completed login returns under
     * REQUEST_LOGIN_FOR_MINIMAP; the CommonDatas flag is set after the screen is started.
     */
    private void startLoginActivityForMiniMap() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / CompareScheduleFragment / startLoginActivityForMiniMap / go - WebContentActivity - LOGIN_WEB");
        Intent intentLogin = new Intent(getActivity(), WebContentActivity.class);
        String fullURL = new WebContentsUrlBuilder(UrlHelper.LOGIN_WEB).build();
        intentLogin.putExtra("REQUEST_LOAD_WEB_URL", fullURL);
        startActivityForResult(intentLogin, REQUEST_LOGIN_FOR_MINIMAP);
        CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_NATIVE);
    }


    /**
     * The dialog gets this fragment as its target with REQUEST_MINIMAP so its results come back
     * here; callers show the progress bar even when mFragmentActivity is null and no dialog is set
     * up.
     */
    public void loadMiniMapDialog(Movie movie, Theater theater, Screen screen, ScreenTime screenTime) {
        MiniMapDialog dialog;
        dialog = new MiniMapDialog();

        if (mFragmentActivity != null) {
            FragmentManager fm = getFragmentManager();
            dialog.setTargetFragment(this, REQUEST_MINIMAP);
            CJLog.d(getClass().getSimpleName(), "pjcLog / loadMiniMapDialog");
            dialog.setSchedule(mFragmentActivity, movie, theater, screen, screenTime, replaceTimeNotice, fm);
        }
    }

    // ================================================================================================
    // Request API
    // ================================================================================================

    private void requestCancelSeat(Ticket ticket) {
        // Sends the cancel request for the held seat; when the helper reports the cancel through
        // onCancelSeat, the stored ticket is cleared.
        mRequestHelper.requestCancelSeat(ticket);
    }


    // ================================================================================================
    // Util
    // ================================================================================================
    public boolean isStickyHeaderVisible() {
        // Reports the last STICKY_VISIBLE value received by broadcast, false until one arrives.
        return isStickyHeaterVisible;
    }

    public void setMainTapSlideFragmentListener(ReservationTabSlideFragment reservationTabSlideFragment){
        // Stores the parent slide fragment passed in by the caller.
        this.mMainTapSlideFragmentListener = reservationTabSlideFragment;
    }
}
