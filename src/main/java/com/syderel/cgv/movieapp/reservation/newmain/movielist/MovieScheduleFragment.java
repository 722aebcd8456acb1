/*
 * Shows the schedule of one selected movie across the user's chosen theaters: a movie header
 * strip, a date calendar, a showtime table per theater, and attribute and time filters. A chosen
 * showtime leads to the seat mini-map and then to payment. Loading runs as a chain of numbered
 * request methods on a ReservationMovieRequestHelper, and its listener callbacks start the next
 * level: reservability check, movie list, location, theaters, then schedules. All state sits in
 * one MovieScheduleData instance that the adapter, header card and request helper read, and
 * updateScreen pushes it into the list adapter after each change. A showtime pick arrives as a
 * 'movieScheduleBroadcast' intent handled in onReceive, which checks login and the start time
 * before opening the mini-map; results from the mini-map, login and payment screens come back
 * through onActivityResult. init must run once, after the view is inflated, either from
 * onCreateView on the first tab or later from setMenuVisibility.
 */
package com.syderel.cgv.movieapp.reservation.newmain.movielist;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import stubs.androidx.core.content.ContextCompat;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.broadcast.CGVMovieAppBaseBroadcastReceiver;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.base.ScrollUpButton;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.ReservationLocationUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttribute;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttributes;
import com.syderel.cgv.movieapp.domain.reservation.MovieFilter;
import com.syderel.cgv.movieapp.domain.reservation.Movies;
import com.syderel.cgv.movieapp.domain.reservation.PlayDay;
import com.syderel.cgv.movieapp.domain.reservation.PlayDays;
import com.syderel.cgv.movieapp.domain.reservation.ReservationBaseRequestHelper;
import com.syderel.cgv.movieapp.domain.reservation.ReservationMovieRequestHelper;
import com.syderel.cgv.movieapp.domain.reservation.ReservationSchedule;
import com.syderel.cgv.movieapp.domain.reservation.SpecialTheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterAttributes;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.TheaterScheduleFilter;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.reservation.movieschedule.ScreenTimeExtractor;
import com.syderel.cgv.movieapp.domain.reservation.movieschedule.SortTimeExtractor;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTimes;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screens;
import com.syderel.cgv.movieapp.domain.reservation.theaterschedule.MovieScreenTimeExtractor;
import com.syderel.cgv.movieapp.dto.reservation.BannerInfoDTO;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.push.DeeplinkInfo;
import com.syderel.cgv.movieapp.reservation.common.HorizonTalScrollSyncHelper;
import com.syderel.cgv.movieapp.reservation.common.component.FooterCard;
import com.syderel.cgv.movieapp.reservation.common.component.ReservationPopup;
import com.syderel.cgv.movieapp.reservation.common.component.calendar.CalendarFragment;
import com.syderel.cgv.movieapp.reservation.common.component.minimap.MiniMapDialog;
import com.syderel.cgv.movieapp.reservation.common.component.stickylistheaders.StickyListHeadersListView;
import com.syderel.cgv.movieapp.reservation.common.component.timetable.TheaterTimeTableViewModelImpl;
import com.syderel.cgv.movieapp.reservation.common.constant.ReservationConst;
import com.syderel.cgv.movieapp.reservation.movieschedule.MovieCardAdapter;
import com.syderel.cgv.movieapp.reservation.movieschedule.MovieScheduleBroadcastReceiver;
import com.syderel.cgv.movieapp.reservation.movieschedule.MovieScheduleData;
import com.syderel.cgv.movieapp.reservation.movieschedule.component.MovieHeaderCard;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationBaseFragment;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationMainActivity;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.FilterListDialog;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.FilterPlayTime;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.FilterPlayTimes;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.TheaterListDialog;
import com.syderel.cgv.movieapp.reservation.newmain.common.model.ScreenTheater;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.veltania.pushlib.PushInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Listens to three sources: app broadcasts through OnReceiveListener, calendar day events through
 * OnClickPlayDayEventListener, and movie picks made in ReservationMainActivity through
 * MovieSelectListener, which arrive in setSelectMovie.
 */
public class MovieScheduleFragment extends ReservationBaseFragment implements CGVMovieAppBaseBroadcastReceiver.OnReceiveListener,
	CalendarFragment.OnClickPlayDayEventListener, ReservationMainActivity.MovieSelectListener {
    // 활성화 스크롤 높이
    private int main_min_scroll_height = 0;
    /**
     * Floating button that returns the list to the top; the list's touch listener fades it on
     * finger release and the main scroll listener hides it, both set up in initFrame.
     */
    private ScrollUpButton scrollUpBtn;
    
    /**
     * Not final; it is also passed as FROM_TYPE to the theater list dialog so that dialog can tell
     * which screen opened it.
     */
    public static String TAG = "MovieScheduleFragment";
    /**
     * Request code given to MiniMapDialog as its target-fragment code; onActivityResult handles
     * the seat page, payment page, payment activity and back-to-schedule result codes only under
     * this code.
     */
    public static final int REQUEST_MOVIE_SCHEDULE_TO_MINIMAP = 30000;
    /**
     * Used when starting the payment intent returned by the mini-map; when that screen returns,
     * with any result code, the seat held by the stored ticket is cancelled.
     */
    private static final int REQUEST_PAYMENT_PAGE = 40000;
    // 상영 스케줄 없음 에러 코드
    private static final String NO_MOVIE_SCHEDULE = "30031";
    /**
     * Request code for the favorite-theater settings web page opened from onFavoriteSettingClick.
     */
    public static final int REQUEST_FAVORITE_REFRESH_ACTION = 20017; // 단골관 설정하기 완료
    /**
     * Set by startLoginActivityForMinimap; on RESULT_OK, onActivityResult resumes loadSeats with
     * the theater that onReceive saved in the filter before login.
     */
    private static final int REQUEST_LOGIN_FOR_MINIMAP = 20014; // 로그인 후 미니맵 이동
    private static final int REQUEST_LOGIN_FOR_SEAT_RESERVATION = 20015; // 로그인 후 좌석 선택하기 클릭
    private static final int REQUEST_LOGIN_FOR_ANOTHER_ACTION = 20016; // 로그인 후 스케줄 다시 불러오기
    /**
     * A login started from a favorite tap carries the theater code in its intent; on RESULT_OK,
     * onActivityResult reads 'theaterCode' back from the result data and adds that theater as a
     * favorite.
     */
    private static final int REQUEST_LOGIN_FOR_FABORIT = 20018; // 로그인 후 단골관 등록

    private View mRootView;
    /**
     * List with sticky section headers holding the movie header card, the theater and showtime
     * cards from mAdapter, and a footer. Whether its sticky copy is showing decides if the
     * scroll-sync refresh flags are raised.
     */
    private StickyListHeadersListView mFrameView;
    private MovieCardAdapter mAdapter;
    /**
     * Single holder of the selected movie, play day, attribute, filters, schedule and showtime
     * maps. createData builds it, and it is shared with the adapter, header card and request
     * helper, so what is set here is what they render or send.
     */
    private MovieScheduleData mDataMgr;
    /**
     * Sort order sent with every schedule request; createData sets it to the theater order and no
     * code here changes it afterwards.
     */
    private ReservationConst.SORT_TYPE mSortType;
    /**
     * Registered on the host activity in onCreate for both actions and unregistered in onDestroy;
     * each intent it gets is forwarded to onReceive.
     */
    private CGVMovieAppBaseBroadcastReceiver receiver;
    /**
     * Server-supplied format template for the non-cancel warning, filled with a minute count in
     * loadSeats; it keeps the last non-empty value from a schedule response.
     */
    public String replaceTimeNotice;
    /**
     * mContext and mFragmentActivity are set in onAttach and cleared in onDetach; dialogs that
     * need an activity check mFragmentActivity, so they are skipped while the fragment is
     * detached.
     */
    Context mContext;
    FragmentActivity mFragmentActivity;

    /**
     * Rebuilt by updateScreen from the selected theaters and the active showtime map, or set to
     * null when no theater is selected; onFavoriteChanged and the deep-link showtime lookup in
     * onLoadSchedules read it.
     */
    TheaterTimeTableViewModelImpl theaterTimeTableViewModel;

    /**
     * Header card with the movie gallery and attribute controls; its button and grid events change
     * the movie and restart loading at the search-key step.
     */
    private MovieHeaderCard mHeaderView;
    /**
     * Footer card added below all schedule cards; it takes no data from this class.
     */
    private FooterCard mFooterCard;
    // 달력 정보 선택 시 달력 정보 화면을 보여줘야 하기 때문에 refresh 여부를 판단
    private boolean isRefreshCalendarView = true;
    // push로 받아온 데이터
    private DeeplinkInfo pushData;
    /**
     * Set from the FROM_HOTDEAL intent extra; onLoadTheaters consumes it once and any onError
     * clears it.
     */
    private boolean mIsHotDeal = false;
    // 선택 된 탭 포지션 값
    private int mCurrentTapPosition = 0;

    /**
     * Theater code from the MOVIE_SCHEDULE_THEATER_CODE argument, where empty means none. When
     * set, it picks the theater in onLoadTheaters, replaces the code passed to loadSeats, and
     * stops the deep-link handling at the end of onLoadSchedules.
     */
    private String theaterCode = "";

    //맨 처음 스케쥴을 가져오기 위한 bool
    private boolean isFirstVisible = true;
    //맨 처음 디폴트 부을 가져오기 위한 bool
    private boolean isFirstDefaultSelect = true;
    //맨 처음 날짜 디폴트 부을 가져오기 위한 bool
    private boolean isFirstPlayDaySelect = true;
    //극장 선택 팝업을 보여줄 것인지에 대한 bool
    private boolean isShowTheaterListDialog = true;

    /**
     * True when the requested movie is missing from the loaded movie list or no movie was
     * requested; while it is true, onLoadTheaters does not open the theater list dialog on its
     * own.
     */
    private boolean isNotExistMovie = false;
    public static final String FROM_HOTDEAL = "from_hotdeal";

    /**
     * Movie attribute requested through the intent. onLoadMovieFilters matches it against the
     * loaded attributes and sets it to null after a match so it applies once; setSelectedMovie
     * applies it while it is still set.
     */
    private MovieAttribute movieAttribute;
    /**
     * Forces the next updateScreen to refresh the calendar header whatever the index distance; it
     * is set whenever the movie changes.
     */
    private boolean isMovieChangedForCalendar = true;
    /**
     * Short-lived index used by updateCalendarScroll to scroll to the selected day; it is reset to
     * -1 after each scroll and on schedule errors.
     */
    private int selectedDayIndex = -1;

    /**
     * Calendar index seen by the previous updateScreen. Its start value of 0 makes the first
     * refresh redraw the header whenever the selected index is below 7.
     */
    private int mSelectedDayIndex = 0;

    // MINMAP
    private Ticket ticket;

    /**
     * @return A new instance of fragment MovieScheduleFragment.
     */
    public static MovieScheduleFragment newInstance() {
        // Takes no arguments; callers put TAB_POSITION and MOVIE_SCHEDULE_THEATER_CODE into the
        // arguments for onCreate to read.
        return new MovieScheduleFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / onCreate");

        // The host is cast without a check, so this fragment runs only inside
        // ReservationMainActivity; registering here routes movie picks from the activity to
        // setSelectMovie.
        ReservationMainActivity myActivity = (ReservationMainActivity)getActivity();
        myActivity.setMovieSelectListener(this);
        // Turns on the shared horizontal scroll sync helper, which updateScreen,
        // updateCalendarScroll, onChangedTheatersGroup and the scroll broadcasts then drive.
        HorizonTalScrollSyncHelper.getInstance().setSyncActive(true);

        // BroadcastReceiver 생성
        receiver = new MovieScheduleBroadcastReceiver(this);
        // Activity null 체크 후 등록
        if (getActivity() != null){
            // One filter carries both actions handled in onReceive: 'movieScheduleBroadcast' for
            // showtime picks, and 'broadcast' for scroll and favorite events.
            IntentFilter getServiceFilter = new IntentFilter("movieScheduleBroadcast");
            getServiceFilter.addAction("broadcast");
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering to this receiver.
            ContextCompat.registerReceiver(getActivity(), receiver, getServiceFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        // 선택 된 탭의 포지션 및 지점코드 가져오기
        if(getArguments() != null){
            // The defaults are tab 0 and an empty theater code, so the fragment initializes in
            // onCreateView and no fixed theater is used.
            mCurrentTapPosition = getArguments().getInt("TAB_POSITION", 0);
            theaterCode = getArguments().getString("MOVIE_SCHEDULE_THEATER_CODE", "");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both references are valid only between onAttach and onDetach.
        this.mContext = context;
        if (context instanceof FragmentActivity){
            mFragmentActivity = (FragmentActivity) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared before the superclass detaches, so any later dialog request sees null and is
        // skipped.
        this.mContext = null;
        this.mFragmentActivity = null;
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Handles both registered actions. The BROADCAST_TYPE extra picks the sub-case within each
     * action; a missing or unknown extra matches no branch and nothing happens.
     */
    @Override
    public void onReceive(Intent intent) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / onReceive / intent : "+
                (intent == null ? "null" : intent.toString()));
        String broadcastType = intent.getStringExtra("BROADCAST_TYPE");
        // broadcastType 공통
        switch (intent.getAction()){
            case "broadcast":
                // Both scroll events re-center the calendar on the selected day, then record which
                // edge the header last synced to: true for up, false for down.
                if ("SCROLL_UP".equals(broadcastType)){
                    // scroll up기능
                    updateCalendarScroll();
                    // 현재 상태를 상단으로 갱신 알림
                    HorizonTalScrollSyncHelper.getInstance().updateHeaderLastSync(true);
                } else if("SCROLL_DOWN".equals(broadcastType)){
                    // scroll down기능
                    updateCalendarScroll();
                    // 현재 상태를 하단으로 갱신 알림
                    HorizonTalScrollSyncHelper.getInstance().updateHeaderLastSync(false);
                } else if ("FAVOURITE_MOVIE".equals(broadcastType)) {
                    // A favorite change made elsewhere restarts the load chain at the location
                    // step and shows the spinner.
                    requestServerApiLevel6(true);
                }
                break;
            case "movieScheduleBroadcast":
                if ("SELECTED_SEAT_MOVIE_SCHEDULE".equals(broadcastType)) {
                    // The ScreenTheater carries the picked showtime and its theater code;
                    // onLoadSchedules sends the same payload for a deep link.
                    ScreenTheater screenTheater = (ScreenTheater) intent.getSerializableExtra(ScreenTheater.class.getName());
                    if (screenTheater != null) {

                        ScreenTime selectScreenTime = screenTheater.getScreenTime();
                        Theaters theaters = mDataMgr.getTheaterScheduleFilter().getTheaters();
                        // Looks the theater up among the selected theaters by code; it can be null
                        // when the code is not selected, and a blank Theater is used only when no
                        // theaters list exists at all.
                        Theater theater = theaters != null ? mDataMgr.getTheaterScheduleFilter().getTheaters().get(screenTheater.getTheaterCode()) : new Theater();

                        //선택한 schedule 상영 정보 저장
                        mDataMgr.getTheaterScheduleFilter().setScreenTime(selectScreenTime);
                        // Saved into the filter before branching, because loadSeats and the
                        // post-login branch of onActivityResult both read the showtime and theater
                        // from there.
                        mDataMgr.getTheaterScheduleFilter().setTheater(theater);

                        //상영시간 선택 시 미니맵 이동
                        if (selectScreenTime != null) {
                            // Logged-in users go straight to the seat check. Others get a prompt:
                            // confirm opens login with REQUEST_LOGIN_FOR_MINIMAP, cancel only
                            // dismisses it.
                            if (CommonDatas.getInstance().isLogin()) {
                                CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / onReceive / 로그인 되어있으면 미니맵 이동");
                                loadSeats(screenTheater.getTheaterCode());
                            } else {
                                AlertDialogHelper.showInfo(getActivity(), getString(R.string.moviechart_wishlist_comment), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                startLoginActivityForMinimap();
                                            }
                                        },
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * For a fragment that is not on the first tab, init runs the first time the pager makes it
     * visible. isFirstVisible stops a second run, and isVisible skips calls made before the view
     * exists.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible){
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            if(isVisible()) {
                if (isFirstVisible) {
                    init();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the root view is inflated here; the list and its cards are wired in init, on this
        // call for tab 0 and later for other tabs.
        mRootView = inflater.inflate(R.layout.movie_schedule_fragment, container, false);

        // 첫 번째 탭이면 바로 초기화
        if(mCurrentTapPosition == 0){
            // The first tab is on screen at once, so it initializes here instead of waiting for
            // setMenuVisibility.
            init();
        }
        return mRootView;
    }

    /**
     * The order matters. initModel creates mDataMgr, which initNetworkHelper hands to the request
     * helper. initFrame inside initLayout casts mRequestHelper for the header card, so the helper
     * must exist first. Clearing isFirstVisible keeps setMenuVisibility from running this again.
     */
    private void init() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / init");
        // The same screen name goes to both analytics utilities.
        AnalyticsUtil.sendScreenName(getString(R.string.ga_reservation_movie_selected_theater));
        GA4Util.sendScreenName(getString(R.string.ga_reservation_movie_selected_theater));

        isFirstVisible = false;
        initModel();
        initNetworkHelper();
        initLayout(mRootView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the location-settings state on pause, so onResume can tell whether the user
        // changed it in system settings meanwhile.
        isPreGpsStatus = ReservationLocationUtil.isOnAllLocation(getContext());

    }

    @Override
    public void onResume() {
        super.onResume();

        // Acts only when three things hold: the location state changed since onPause, the change
        // followed a GPS button tap, and no location is known yet. The chain then restarts at the
        // location step, and the tap flag is used up here.
        boolean locationStatus = ReservationLocationUtil.isOnAllLocation(getContext());
        if (locationStatus != isPreGpsStatus) {
            if (isClickGpsBtn) {
                isPreGpsStatus = locationStatus;
                isClickGpsBtn = false;
                if (((ReservationMovieRequestHelper)mRequestHelper).getMyLocation() == null) {
                    requestServerApiLevel6(true);
                }
            }
        }
    }

    /**
     * Builds fresh model state and then overlays what the launching intent asks for.
     */
    private void initModel() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / initModel");

        // createData must run first, since handleIntent writes into the new mDataMgr.
        createData();
        handleIntent(getActivity().getIntent());
    }

    /**
     * Creates an empty MovieScheduleData and fixes the default sort order; it is called once per
     * init, so any earlier state is replaced.
     */
    private void createData() {
        // Every container starts empty. map and filMap become the full and the time-filtered
        // showtime extractor maps, keyed by theater code as loadSeats reads them.
        LinkedHashMap<String, ScreenTimeExtractor> map = new LinkedHashMap();
        TheaterScheduleFilter filter = new TheaterScheduleFilter();
        ReservationSchedule movieSchedule = new ReservationSchedule();
        Movie movie = new Movie();
        PlayDay day = new PlayDay();
        MovieAttribute sortType = new MovieAttribute();
        LinkedHashMap<String, ScreenTimeExtractor> filMap = new LinkedHashMap();

        FilterPlayTimes filterPlayTimes = new FilterPlayTimes();

        // Time-of-day filter choices in display order. Each takes a label and two numeric bounds
        // passed through unchanged, and the first entry spans the widest range of the five.
        filterPlayTimes.add(new FilterPlayTime("전체", 6, 30));
        filterPlayTimes.add(new FilterPlayTime("오전", 6, 11.59));
        filterPlayTimes.add(new FilterPlayTime("오후", 12, 30));
        filterPlayTimes.add(new FilterPlayTime("18시 이후", 18, 30));
        filterPlayTimes.add(new FilterPlayTime("심야", 24.01, 30));
        mDataMgr = new MovieScheduleData(map, filter, movieSchedule, movie, day, sortType, filMap, filterPlayTimes);

        // default
        mSortType = ReservationConst.SORT_TYPE.SORT_TYPE_THEATER;
    }

    /**
     * Reads the launching activity's intent: an explicit Movie, a requested MovieAttribute, the
     * hot-deal flag and a 'pushInfo' extra. A deep link is kept in pushData for onLoadTheaters and
     * onLoadSchedules. A movie from either source holds only its group code until onLoadAllMovies
     * puts the loaded Movie in its place.
     */
    private void handleIntent(Intent intent) {
        if (intent.hasExtra(Movie.class.getName())) {
            mDataMgr.setMovie((Movie) getActivity().getIntent().getSerializableExtra(Movie.class.getName()));
        }

        if (intent.hasExtra(MovieAttribute.class.getName())) {
            movieAttribute = (MovieAttribute) intent.getSerializableExtra(MovieAttribute.class.getName());
        }

        if (intent != null && intent.getBooleanExtra(FROM_HOTDEAL, false)) {
            mIsHotDeal = true;
        }

        if (intent.hasExtra("pushInfo")) {
            // The extra can be one of two serializable types; its runtime class name picks the
            // cast. A PushInfo gives only a movie group code.
            if(intent.getSerializableExtra("pushInfo").getClass().getName().equalsIgnoreCase("com.veltania.pushlib.PushInfo")){
                PushInfo pushInfo = (PushInfo) intent.getSerializableExtra("pushInfo");
                if (pushInfo != null) {
                    if (!StringUtil.isNullOrEmpty(pushInfo.getMovieGroupCode())) {
                        Movie m = new Movie();
                        m.setGroupCode(pushInfo.getMovieGroupCode());
                        mDataMgr.setMovie(m);
                    }
                }
            }else {
                // A DeeplinkInfo can also set the play day, and it is kept whole for the later
                // theater and showtime matching.
                DeeplinkInfo pushInfo = (DeeplinkInfo) intent.getSerializableExtra("pushInfo");
                if (pushInfo != null) {
                    pushData = pushInfo;
                    if (!StringUtil.isNullOrEmpty(pushInfo.getMovieGroupCode())) {
                        Movie m = new Movie();
                        m.setGroupCode(pushInfo.getMovieGroupCode());
                        mDataMgr.setMovie(m);
                    }
                    if (!StringUtil.isNullOrEmpty(pushInfo.getPlayYmd())) {
                        PlayDay day = new PlayDay(pushInfo.getPlayYmd());
                        mDataMgr.setPlayDay(day);
                    }
                }
            }
        }
    }

    private void initLayout(View rootView) {
        initFrame(rootView);

        scrollUpBtn = (ScrollUpButton) rootView.findViewById(R.id.btn_scroll_up);
        scrollUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Smooth-scrolls the list back to its first position.
                mFrameView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Called by ReservationMainActivity when a movie is picked there. It clears the missing-movie
     * flag so the theater dialog may open again, then switches to that movie through
     * setSelectedMovie, which continues at the search-key step.
     */
    @Override
    public void setSelectMovie(Movie selectedMovie) {
        isNotExistMovie = false;
        mRequestHelper.showProgressBar();
        setSelectedMovie(selectedMovie);
    }

    /**
     * Used only when a favorite tap arrives with a false flag: the confirm button sends the toggle
     * with that same flag, and the cancel button changes nothing. The theater name comes from the
     * selected theaters, so siteCode must be among them.
     */
    private void showFavoriteConfirmPopup(final boolean isFavorite, final String siteCode) {
        String message;
        message = mDataMgr.getTheaterScheduleFilter().getTheaters().get(siteCode).getName() + "을(를) 자주가는 CGV 에서 삭제 하시겠습니까?";
        AlertDialogHelper.showInfo(getActivity(), message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 즐겨찾기 취소 로직 호출
                ((ReservationMovieRequestHelper)mRequestHelper).requestFavoriteToggle(isFavorite, siteCode);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * Builds the list, wires the card adapter's and header card's callbacks to the data holder and
     * the request levels, then attaches header, footer and adapter. The adapter starts with the
     * still-empty schedule; later data comes through updateScreen.
     */
    private void initFrame(View rootView) {
        mFrameView = (StickyListHeadersListView) rootView.findViewById(R.id.movie_frame);

        mAdapter = new MovieCardAdapter(getActivity(), ReservationConst.SORT_TYPE.SORT_TYPE_THEATER, TheatersGroupType.NONE);
        mAdapter.setEventListener(new MovieCardAdapter.IFrameAdapterListener() {

            @Override
            public void onCalendarItemClick(PlayDay playDay) {
                // 리스트 클릭 시 선택된 값
                mDataMgr.setPlayDay(playDay);

                // Records that the user chose a day, so onChangedTheatersGroup no longer replaces
                // it with a theater's start play date.
                isFirstDefaultSelect = false;
                // A schedule request needs at least one opened theater and a movie; otherwise the
                // user is asked to pick a theater.
                if (mDataMgr.getTheaterScheduleFilter().isSetTheaters() && mDataMgr.isSetMovie()) {
                    requestServerApiLevel4(true);
                } else {
                    AlertDialogHelper.showInfo(getActivity(), getActivity().getResources().getString(R.string.reservation_not_select_site));
                }
            }

            @Override
            public void onSiteItemDetailClick(String siteCode, String siteName) {
                // The detail page is a web dialog titled with the theater name; its URL is built
                // from the theater code alone.
                TheaterDetailDialog arthouseDetailDialog = new TheaterDetailDialog();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", siteName);

                WebContentsUrlBuilder webContentsUrlBuilder = new WebContentsUrlBuilder();
                webContentsUrlBuilder.setTheaterCode(siteCode);
                bundle.putString("WEB_URL", webContentsUrlBuilder.build());
                arthouseDetailDialog.setArguments(bundle);

                arthouseDetailDialog.show(getActivity().getSupportFragmentManager(), TheaterDetailDialog.TAG);

                // 영화관 상세보기로 전환 시 애니메이션
                getActivity().overridePendingTransition(R.anim.dialog_slide_up, 0);
            }

            @Override
            public void onSiteItemClick(Theater theater) {

                // A null theater means the tapped row has no timetable; confirming the notice
                // reruns the chain from the location step.
                if(theater == null){
                    AlertDialogHelper.showInfo(getActivity(),
                            getResources().getString(R.string.timetable_empty_notice),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    requestServerApiLevel6(true);
                                }
                            });
                    return;
                }

                // Tapping a theater that is already open only toggles its expanded state, capped
                // by the server's theater max count, and redraws without any request.
                for(Theater theaterTemp : mDataMgr.getTheaterScheduleFilter().getScheduledTheaters()){
                    if(TextUtils.equals(theaterTemp.getCode(), theater.getCode())){
                        mDataMgr.getTheaterScheduleFilter().updateSpreadList(theater.getCode(), mDataMgr.getTheaterMaxCount());
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }

                // A theater not yet opened is added and expanded, then its showtimes are fetched
                // together with the other expanded theaters.
                if (!mDataMgr.getTheaterScheduleFilter().hasScheduledTheater(theater.getCode())) {
                    mDataMgr.getTheaterScheduleFilter().addScheduleTheater(theater);
                    mDataMgr.getTheaterScheduleFilter().updateSpreadList(theater.getCode(), mDataMgr.getTheaterMaxCount());
                }

                // 헤더 스크롤뷰 갱신 플래그
                if (mFrameView.isStickyViewVisible()) {
                    // When the sticky calendar copy is showing, both the header calendar and the
                    // sticky copy must redraw after the new data arrives.
                    HorizonTalScrollSyncHelper.getInstance().setNeedHeaderRefresh(true);
                    HorizonTalScrollSyncHelper.getInstance().setNeedStickyRefresh(true);
                }

                requestServerApiLevel4(true);
            }

            @Override
            public void onFavoriteItemClick(boolean isFavorite, String siteCode) {
                // Favorites need a member login. A true flag sends the toggle at once; a false
                // flag asks for confirmation first. Without login, the confirm button opens the
                // login page with the theater code, so onActivityResult can finish by adding it.
                if (CommonDatas.getInstance().isMemberLogin()){
                    if (isFavorite) {
                        ((ReservationMovieRequestHelper)mRequestHelper).requestFavoriteToggle(isFavorite, siteCode);
                    } else {
                        showFavoriteConfirmPopup(isFavorite, siteCode);
                    }
                } else {
                    AppUtil.Alert(getActivity(),
                        null,
                        getResources().getString(R.string.moviechart_wishlist_comment),
                        getResources().getString(R.string.button_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                                startLoginActivityForFaborit(siteCode);
                            }
                        },
                        getResources().getString(R.string.button_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                            }
                        },
                        new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                            }
                        }
                    );
                }
            }

            @Override
            public void onFavoriteSettingClick() {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / onFavoriteSettingClick / go - WebContentActivity");

                // Opens the favorite-theater registration web page with
                // REQUEST_FAVORITE_REFRESH_ACTION as its request code.
                final Intent intent = new Intent(getActivity(), WebContentActivity.class);
                intent.putExtra("REQUEST_LOAD_WEB_URL", (new WebContentsUrlBuilder(UrlHelper.MYCGV_FAVORITE_REGISTER_WEB)).build());
                PageLaunchHelper.moveToActivity(getActivity(), CGVPageData.CGVPage.WEB_CONTENT_UP, intent, REQUEST_FAVORITE_REFRESH_ACTION);
            }

            @Override
            public void onSelectSiteBtnClick() {
                showTheaterListDialog();
            }

            @Override
            public void onPossibleDayBtnClick(PlayDay playDay) {
                // Keeps the sticky calendar in place while the day changes; unlike
                // onCalendarItemClick, no notice is shown when no theater or movie is set.
                if (mFrameView.isStickyViewVisible()) {
                    HorizonTalScrollSyncHelper.getInstance().setMaintainStickyView(true);
                }
                // 리스트 클릭 시 선택된 값
                mDataMgr.setPlayDay(playDay);
                if (mDataMgr.getTheaterScheduleFilter().isSetTheaters() && mDataMgr.isSetMovie()) {
                    requestServerApiLevel4(true);
                }
            }

            @Override
            public void onAnotherSiteBtnClick() {
                onSelectSiteBtnClick();
            }

            @Override
            public void onFilterClick() {
                // The dialog gets the available attributes, the time choices, the current time
                // choice and the current attribute name, and reports both choices back.
                FilterListDialog filterListDialog = new FilterListDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable(MovieAttributes.class.getName(), mDataMgr.getTheaterScheduleFilter().getMovieAttributes());
                bundle.putSerializable(FilterPlayTimes.class.getName(), mDataMgr.getFilterPlayTimes());
                bundle.putSerializable(FilterPlayTime.class.getName(), mDataMgr.getFilterPlayTime());
                bundle.putString("MOVIE_ATTR", mDataMgr.getMovieAttribute().getName());
                filterListDialog.setArguments(bundle);

                filterListDialog.setFilterDialogListener(new FilterListDialog.IFilterDialogListener() {
                    // Stores a clone of the returned time choice rather than the dialog's own
                    // instance; a null choice is stored as null.
                    @Override
                    public void onCompletedDialog(String movieAttributeName, FilterPlayTime filterPlayTime) {
                        // 선택된 시간 필터 저장
                        mDataMgr.setFilterPlayTime(filterPlayTime != null ? filterPlayTime.clone() : filterPlayTime);

                        // An attribute change needs new theaters and schedules, so the chain
                        // restarts at the location step. A time-only change is applied here by
                        // recomputing the filtered showtime map. The screen redraws at once in
                        // both cases.
                        if (!TextUtils.equals(mDataMgr.getMovieAttribute().getName(), movieAttributeName)) {
                            //영화속성이 변경되었다면 영화속성을 변경시켜주고 다시 로딩한다.
                            mDataMgr.setMovieAttributeByName(movieAttributeName);
                            requestServerApiLevel6(true);
                        } else {
                            //영화속성이 그대로면 시간 필터값 세팅
                            if (mDataMgr.isSetFilterTime()) {
                                //필터 적용시간 세팅
                                mDataMgr.setFilterMovieScreenTimeExtractor(mDataMgr.getFilteringScreenExtractor());
                            }
                        }

                        //화면업데이트
                        updateScreen();
                    }
                });
                filterListDialog.show(getActivity().getSupportFragmentManager(), FilterListDialog.TAG);

                // 필터 화면으로 전환 시 애니메이션
                getActivity().overridePendingTransition(R.anim.dialog_slide_up, 0);
            }

            @Override
            public void onFilterReset() {
                // Resetting all filters fetches the schedules again.
                mDataMgr.resetFilters();
                requestServerApiLevel4(true);
            }

            @Override
            public void onFilterTimeReset() {
                // Resetting only the time filter makes no request; it redraws from the full
                // showtime map already held.
                mDataMgr.resetFilterTime();
                updateScreen();
            }
        });

        // The header card takes the request helper as its service, and gets the current movie
        // filter and the data holder through notifyHeaderViewDataChanged.
        mHeaderView = new MovieHeaderCard(getActivity());
        mHeaderView.setService((ReservationMovieRequestHelper)mRequestHelper);
        notifyHeaderViewDataChanged();

        mHeaderView.setOnEventListener(new MovieHeaderCard.IHeaderViewBtnEventListener() {
            @Override
            public void onFirstIconBtnClick() {
                // Selects the first movie of the helper's current movie filter, scrolls the
                // gallery to it and reloads from the search-key step; with an empty list nothing
                // happens.
                MovieFilter movieFilter = ((ReservationMovieRequestHelper)mRequestHelper).getSelectedMovieFilter();
                Movies movies = movieFilter.getMovies();
                if (movies.count() > 0) {
                    movieFilter.setSelectedMovieGroupCode(movies.get(0).getGroupCode());
                    mDataMgr.setMovie(movies.get(0));
                    mHeaderView.scrollGalleyViewPosition(movieFilter, movies.get(0).getGroupCode());
                    isNotExistMovie = false;
                    isMovieChangedForCalendar = true;
                    requestServerApiLevel5(true);
                }
            }

            @Override
            public void onListMoreBtnClick() {
                startSelectMovieActivity();
            }

            @Override
            public void onGridItemSelected(MovieScheduleData movieScheduleData) {
                ((ReservationMovieRequestHelper)mRequestHelper).getSelectedMovieFilter().setSelectedMovieGroupCode(movieScheduleData.getMovieGroupCode());
                // The grid item supplies the group code for the helper's filter, while the
                // selector highlight uses the group code held by mDataMgr.
                mHeaderView.updateSelector(mDataMgr.getMovie().getGroupCode());
                isNotExistMovie = false;
                isMovieChangedForCalendar = true;
                requestServerApiLevel5(true);
            }
        });

        mFrameView.addHeaderView(mHeaderView);

        mFooterCard = new FooterCard(getActivity());
        mFrameView.addFooterView(mFooterCard);

        mFrameView.setDrawingListUnderStickyHeader(true);
        mFrameView.setAreHeadersSticky(true);
        mFrameView.setFastScrollEnabled(false);
        mFrameView.setFastScrollAlwaysVisible(false);
        // Four times the platform scroll friction makes flings stop sooner.
        mFrameView.getWrappedList().setFriction(ViewConfiguration.getScrollFriction() * 4);
        // First fill of the adapter with the empty model from createData, so the list can render
        // before any response.
        mAdapter.setData(mDataMgr.getTheaterScheduleFilter(), mDataMgr.getMovieSchedule(), mDataMgr.getPlayDay(),
                mDataMgr.isSetFilterAttribute(), mDataMgr.isSetFilterTime(), mDataMgr.getSelectedFilterString(),
                mDataMgr.getScreenTimeExtractors());
        mFrameView.setAdapter(mAdapter);

        mFrameView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger release the scroll-up button starts fading. With the threshold at 0,
                // this happens at any non-negative scroll offset.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (scrollUpBtn != null) {
                        if (mFrameView.getScrollY() >= main_min_scroll_height) {
                            scrollUpBtn.startFadeOut();
                        }
                    }
                }
                // Returning false leaves the touch event to the list for normal scrolling.
                return false;
            }
        });

        mFrameView.setMainScrollListener(new StickyListHeadersListView.OnMainScrollListener(){

            @Override
            public void onMainScrollChanged() {

                if (scrollUpBtn != null) {
                    // Any scroll of the main list hides the button.
                    scrollUpBtn.hidenScrollUpButton();
                }
            }
        });
    }

    /**
     * Returns false until initFrame has created the list.
     */
    public boolean isStickyHeaderVisible(){
        if(mFrameView == null) return false;
        return mFrameView.isStickyViewVisible();
    }

    private void scrollHeaderViewAttrToHotDeal() {
    }

    /**
     * Skipped while detached. The dialog gets the area filters and the regular and special theater
     * groups from the loaded schedule, this fragment's TAG as its caller, and a MAX_COUNT of 5.
     */
    private void showTheaterListDialog(){
        if (mFragmentActivity != null) {
            TheaterListDialog theaterListDialog = new TheaterListDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable(TheaterFilters.class.getName(), mDataMgr.getMovieSchedule().getAreas());
            bundle.putSerializable(TheatersGroup.class.getName(), mDataMgr.getMovieSchedule().getTheatersGroup());
            bundle.putSerializable(SpecialTheatersGroup.class.getName(), mDataMgr.getMovieSchedule().getSpecialTheatersGroup());
            bundle.putString("FROM_TYPE", MovieScheduleFragment.TAG);
            bundle.putInt("MAX_COUNT", 5);

            theaterListDialog.setArguments(bundle);

            // 극장 선택 완료 시 스케줄 리로딩
            theaterListDialog.setTheaterListDialogListener(new TheaterListDialog.ITheaterListDialogListener() {
                @Override
                public void onCompletedDialog(Theaters theaters) {
                    //onCompletedDialog시 스케쥴 날리기
                    mDataMgr.getScreenTimeExtractors().clear();
                    // On completion, old showtimes and opened-theater sets are dropped before the
                    // chosen theaters become the area selection, which triggers the schedule
                    // request.
                    mDataMgr.getTheaterScheduleFilter().clearSets();
                    onChangedTheatersGroup(TheatersGroupType.AREA, false, theaters);
                }

                @Override
                public void onCancelDialog() {

                }
            });

            FragmentManager fragmentManager = mFragmentActivity.getSupportFragmentManager();
            if (fragmentManager != null && !theaterListDialog.isAdded()) {
                theaterListDialog.show(fragmentManager, TheaterListDialog.TAG);
                // 영화관 선택 화면 애니메이션 처리
                mFragmentActivity.overridePendingTransition(R.anim.dialog_slide_up, 0);
            }
        }
    }

    @Override
    public void onChangedPlayDay(PlayDay playDay) {

    }

    private MovieFilter filterGalleyItems(MovieFilter sourceFilter, MovieFilter movieFilter, String groupCode, String filterAttrCode, boolean checkGroupCode) {
        MovieFilter movieGalleryFilter = new MovieFilter(movieFilter.getType());

        movieGalleryFilter.setMovieAttributes(sourceFilter.getMovieAttributes());
        movieGalleryFilter.setSelectedMovieAttribute(filterAttrCode);

        if ("00".equals(filterAttrCode)) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / filterGalleyItems / attrCode == 00 / setMovies");
            movieGalleryFilter.setMovies(sourceFilter.getMovies());
        } else {
            Movies movies = new Movies();
            for (Movie movie : sourceFilter.getMovies()) {
                MovieAttribute tmpMovieAttr = movie.getMovieAttributes().get(filterAttrCode);
                if (tmpMovieAttr != null) {
                    movies.add(movie);
                }
            }
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / filterGalleyItems / attrCode != 00 / setMovies");
            movieGalleryFilter.setMovies(movies);
        }

        // 기존에 선택된 영화가 필터링한 영화 리스트에 포함되어 있을 경우 기존에 선택된 영화로 set해주고
        // 포함되어 있지 않은 경우 첫 번째 영화를 선택
        if (checkGroupCode) {
            boolean existSelectedGroupCode = false;
            for (Movie movie : movieGalleryFilter.getMovies()) {
                if (groupCode.equals(movie.getGroupCode())) {
                    existSelectedGroupCode = true;
                    break;
                }
            }
            if (existSelectedGroupCode) {
                movieGalleryFilter.setSelectedMovieGroupCode(groupCode);
            } else {
                if (movieGalleryFilter.getMovies().count() > 0) {
                    movieGalleryFilter.setSelectedMovieGroupCode(movieGalleryFilter.getMovies().get(0).getGroupCode());
                    mHeaderView.updateSelectedModel(movieGalleryFilter, 0);
                } else {
                    movieGalleryFilter.setSelectedMovieGroupCode(groupCode);
                }
            }
        }
        return movieGalleryFilter;
    }

    private void initNetworkHelper() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / initNetworkHelper");

        // The helper is given the schedule and filter objects held by mDataMgr. Each successful
        // callback starts the next level: onCheckAbleReserve goes to level 2, onLoadMovieFilters
        // to level 6, onChangedMyLocation to level 3 and onLoadTheaters to level 4.
        // onLoadSchedules ends the chain with updateScreen.
        mRequestHelper = new ReservationMovieRequestHelper(getActivity(), mDataMgr.getMovieSchedule(), mDataMgr.getTheaterScheduleFilter());
        ((ReservationMovieRequestHelper)mRequestHelper).setEventListener(new ReservationBaseRequestHelper.NetworkEventListener() {

            @Override
            public void onCheckAbleReserve(boolean enable, String message) {
                // When reservation is not possible, the chain stops here with the server message
                // and the spinner hidden.
                if (enable) {
                    requestServerApiLevel2();
                } else {
                    AlertDialogHelper.showInfo(getActivity(), message);
                    mRequestHelper.hideProgressBar();
                }
            }

            @Override
            public void onCancelSeat() {

                // The held seat has been released, so a later payment return must not cancel it
                // again.
                ticket = null;
            }

            // Decides which movie to show once the movie list has loaded, then hands off to
            // setSelectedMovie, which continues at the search-key step.
            @Override
            public void onLoadAllMovies() {
                Movie selectedMovie = mDataMgr.getMovie();
                Movies movies = ((ReservationMovieRequestHelper) mRequestHelper).getSelectedMovieFilter().getMovies();
                String ls = "null";
                CJLog.d(getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / initNetworkHelper - onLoadAllMovies / mDataMgr : " + (mDataMgr == null ? ls : mDataMgr.toString()));
                CJLog.d(getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / initNetworkHelper - onLoadAllMovies / movie : " + (selectedMovie == null ? ls : selectedMovie.toString()));
                CJLog.d(getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / initNetworkHelper - onLoadAllMovies / movies : " + (movies == null ? ls : movies.toString()));
                // A requested movie found in the list is replaced by the loaded instance. If it is
                // not found, the first loaded movie is used instead; if the list is empty, an
                // alert opens the movie picker.
                if (mDataMgr.isSetMovie()) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / initNetworkHelper - onLoadAllMovies / getGroupCode : " + selectedMovie.getGroupCode());
                    Movie mov = movies.findMovie(selectedMovie.getGroupCode());
                    CJLog.d(getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / initNetworkHelper - onLoadAllMovies / mov : " + (mov != null ? mov.toString() : ls));
                    if (mov != null) {
                        CJLog.d(getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / initNetworkHelper - onLoadAllMovies / mov != null");
                        isNotExistMovie = false;
                        setSelectedMovie(movies != null && movies.count() > 0 ? mov : selectedMovie);
                        notifyHeaderViewDataChanged();
                    } else {
                        CJLog.d(getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / initNetworkHelper - onLoadAllMovies / mov != null / else");
                        // Marking the movie as missing keeps onLoadTheaters from opening the
                        // theater picker on top of this fallback.
                        isNotExistMovie = true;
                        if (movies != null && movies.count() > 0) {
                            Movie movie = movies.get(0);
                            setSelectedMovie(movie);
                            notifyHeaderViewDataChanged();
                        } else {
                            if (mContext != null) {
                                AlertDialogHelper.showInfo(mContext, mContext.getResources().getString(R.string.reservation_movie_schedule_empty), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startSelectMovieActivity();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                    }
                } else {
                    // With no requested movie, the first loaded movie, if there is one, is shown,
                    // and the movie picker opens so the user chooses.
                    isNotExistMovie = true;

                    Movie movie = selectedMovie;
                    if (movies != null && movies.count() > 0) {
                        movie = movies.get(0);
                    }

                    setSelectedMovie(movie);
                    notifyHeaderViewDataChanged();
                    startSelectMovieActivity();
                }
            }

            @Override
            public void onLoadMovieFilters(MovieAttributes movieAttributes) {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / initNetworkHelper - onLoadMovieFilters");
                mDataMgr.getTheaterScheduleFilter().setMovieAttributes(movieAttributes);
                // With attributes loaded, the intent's attribute counts only if search finds it.
                // On a match, only the name of the current attribute is set to the match's name,
                // and the request is dropped so it applies once; otherwise the first attribute
                // becomes the default. Without attributes the current one is cleared.
                if (mDataMgr.getTheaterScheduleFilter().isSetMovieAttributes()) {
                    if (movieAttribute == null) {
                        mDataMgr.setMovieAttribute(mDataMgr.getTheaterScheduleFilter().getMovieAttributes().get(0));
                    } else {
                        MovieAttribute matchingMovieAttriubte = ((mDataMgr.getTheaterScheduleFilter().getMovieAttributes().search(movieAttribute)));
                        if (matchingMovieAttriubte != null) {
                            String matchingMovieAttriubteName = matchingMovieAttriubte.getName();

                            mDataMgr.getMovieAttribute().setName(matchingMovieAttriubteName);
                            movieAttribute = null;
                        } else {
                            mDataMgr.setMovieAttribute(mDataMgr.getTheaterScheduleFilter().getMovieAttributes().get(0));
                        }

                    }
                } else {
                    if (mDataMgr.getMovieAttribute() != null) {
                        mDataMgr.getMovieAttribute().clear();
                    }
                }
                // Continues the chain at the location step without showing the spinner.
                requestServerApiLevel6(false);
            }

            @Override
            public void onFavoriteChanged(String siteCode, boolean favorite, String welcomeMsg) {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / initNetworkHelper - onFavoriteChanged");
                // Favorite state is set on the theaters of the timetable model that updateScreen
                // last built, so the site code must be among them.
                Theaters theaters = theaterTimeTableViewModel.getTheaters();

                theaters.get(siteCode).setFavorite(favorite);
                mAdapter.notifyDataSetChanged();

                // Only an added favorite shows the welcome popup with the server's message.
                if (favorite) {
                    // 팝업
                    new ReservationPopup(getActivity(), ReservationPopup.RESERVATION_POPUP_TYPE.FAVORITE, welcomeMsg).show();
                }
            }

            @Override
            public void onFavoriteError(String errorCode, String message) {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / initNetworkHelper - onFavoriteError");
                // Codes are compared without case: 'E' and 'N' fall back to local messages when
                // the server text is empty; other codes show the server text as is.
                if ("E".equalsIgnoreCase(errorCode)) {
                    AlertDialogHelper.showInfo(getActivity(), StringUtil.NullOrEmptyToString(message,
                            getResources().getString(R.string.reservation_popup_favorite_member_is_full)));
                } else if ("N".equalsIgnoreCase(errorCode)) {
                    AlertDialogHelper.showInfo(getActivity(), StringUtil.NullOrEmptyToString(message,
                            getResources().getString(R.string.reservation_popup_empty_member)));
                } else {
                    AlertDialogHelper.showInfo(getActivity(), message);
                }
            }

            @Override
            public void onBannerListError(String errorCode, String errorMsg) {

            }

            @Override
            public void onTheaterListError(String errorCode, String errorMsg) {

            }

            @Override
            public void onLoadBannerList(List<BannerInfoDTO> bannerList) {

            }

            @Override
            public void onLoadNearRecommendSchedule(Theaters recommendTheaters, Movies movies, Screens screens, ScreenTimes screenTimes, String index, String maxCount, String adsYn) {

            }

            @Override
            public void onLoadSchedules(Theater theater, TheaterFilters theaterFilters, MovieScreenTimeExtractor movieScreenTimeExtractor, SortTimeExtractor sortTimeExtractor, String[] playDays, String theaterMaxCount, String today) {

            }

            @Override
            public void onLoadTheaterFilters(TheaterAttributes theaterAttributes) {

            }

            @Override
            public void onWishChanged(boolean isWish, int wishCount, Movie movie) {

            }

            // Decides which theaters to open after the theater data for the movie arrives, then
            // fetches their schedules. A fixed theater code from the arguments wins over a
            // deep-link theater. Distances are refreshed when a location is known.
            @Override
            public void onLoadTheaters(ReservationSchedule movieSchedule) {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / initNetworkHelper - onLoadTheaters");
                // Stays null when neither a fixed code nor a deep-link theater is found; the
                // branches below then open theaters from the data itself.
                Theater theater = null;

                // The hot-deal flag is used once, on the first theater load.
                if(mIsHotDeal){
                    mIsHotDeal = false;
                    scrollHeaderViewAttrToHotDeal();
                }

                if (BuildConfig.DEBUG_MODE) {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / initNetworkHelper - onLoadSchedules / theaterCode : "+theaterCode);
                }
                // A non-empty fixed code is looked up only in the AREA group. A deep-link code
                // uses the lookup without a group type, and the theater found takes the deep
                // link's play date as its start date.
                if(!"".equals(theaterCode)) {
                    if (theaterCode != null && !StringUtil.isNullOrEmpty(theaterCode)) {
                        theater = movieSchedule.getTheatersGroup().getTheater(TheatersGroupType.AREA, theaterCode);
                    }
                } else if (pushData != null && !StringUtil.isNullOrEmpty(pushData.getTheaterCd())) {
                    theater = movieSchedule.getTheatersGroup().getTheater(pushData.getTheaterCd());
                    if (theater != null) {
                        theater.setStartPlayDate(pushData.getPlayYmd());
                    }
                }

                mDataMgr.setMovieSchedule(movieSchedule);

                // The first play day of the new data is the default only when no day has been
                // chosen yet.
                if (mDataMgr.getPlayDay() == null) {
                    mDataMgr.setPlayDay(movieSchedule.getPlayDays().getFirstPlayDay());
                }
                // Falls back to the first loaded attribute only when none is set yet.
                if(mDataMgr.isNotSetMovieAttribute() && mDataMgr.getTheaterScheduleFilter().isSetMovieAttributes()){
                    mDataMgr.setMovieAttribute(mDataMgr.getTheaterScheduleFilter().getMovieAttributes().get(0));
                }

                // Recommend data replaces the selection when the screen is already in recommend
                // mode or nothing is selected. The chosen theater, or else all recommended ones,
                // is added, and the first is opened and expanded. The play day then comes from the
                // deep link, or on the first load only from that theater's start play date.
                if(movieSchedule.getTheatersGroup().getHasTheatersGroupType() == TheatersGroupType.RECOMMEND){
                    if(mDataMgr.getTheatersGroupType()  == TheatersGroupType.RECOMMEND
                            || mDataMgr.getTheaterScheduleFilter().getTheaters().count() == 0) {
                        mDataMgr.setTheaterGroupType(movieSchedule.getTheatersGroup().getHasTheatersGroupType());
                        mAdapter.setTheaterGroupType(mDataMgr.getTheatersGroupType());
                        mDataMgr.getTheaterScheduleFilter().clearSets();
                        if(theater!= null){
                            mDataMgr.getTheaterScheduleFilter().addTheater(theater);
                        }else {
                            mDataMgr.getTheaterScheduleFilter().addTheaters(movieSchedule.getTheatersGroup().getTheaters(mDataMgr.getTheatersGroupType()));
                        }
                        if (mDataMgr.getTheaterScheduleFilter().getTheaters() != null && mDataMgr.getTheaterScheduleFilter().getTheaters().count() > 0) {
                            Theater TempTheater = mDataMgr.getTheaterScheduleFilter().getTheater(0);
                            mDataMgr.getTheaterScheduleFilter().addScheduleTheater(TempTheater);
                            //최초 스케쥴 리스트 세팅
                            mDataMgr.getTheaterScheduleFilter().getSpreadList().put(TempTheater.getCode(), true);
                            if(pushData != null) {
                                PlayDay day = new PlayDay(pushData.getPlayYmd());
                                mDataMgr.setPlayDay(day);
                            }else {

                                if (isFirstPlayDaySelect) {
                                    isFirstPlayDaySelect = false;
                                    //최초 날자 세팅
                                    mDataMgr.setPlayDay(new PlayDay(TempTheater.getStartPlayDate()));
                                }
                            }
                        }
                    } else {
                        // A selection the user made is kept; only each theater's start play date
                        // is refreshed from the AREA entry with the same code.
                        for (Theater itemTheater : mDataMgr.getTheaterScheduleFilter().getTheaters()) {
                            if (movieSchedule.getTheater(TheatersGroupType.AREA, itemTheater.getCode()) != null) {
                                itemTheater.setStartPlayDate(movieSchedule.getTheater(TheatersGroupType.AREA, itemTheater.getCode()).getStartPlayDate());
                            }
                        }
                    }
                }else {
                    // On a fresh screen (NONE), a fixed or deep-link theater that was found
                    // becomes the area selection; onChangedTheatersGroup also requests its
                    // schedules.
                    if (mDataMgr.getTheatersGroupType() == TheatersGroupType.NONE) {
                        if (theater != null) {
                            mDataMgr.getScreenTimeExtractors().clear();
                            mDataMgr.getTheaterScheduleFilter().clearSets();
                            Theaters tempTheater = new Theaters();
                            tempTheater.add(theater);
                            onChangedTheatersGroup(TheatersGroupType.AREA, false, tempTheater);
                        }
                    } else if (mDataMgr.getTheatersGroupType() == TheatersGroupType.RECOMMEND) {

                        // Leaving recommend mode: the group type follows the data, and the
                        // selection is reduced to the theater found.
                        mDataMgr.setTheaterGroupType(movieSchedule.getTheatersGroup().getHasTheatersGroupType());
                        mAdapter.setTheaterGroupType(mDataMgr.getTheatersGroupType());
                        mDataMgr.getTheaterScheduleFilter().clearSets();
                        mDataMgr.getTheaterScheduleFilter().addTheater(theater);
                    } else {
                        for (Theater itemTheater : mDataMgr.getTheaterScheduleFilter().getTheaters()) {
                            if (movieSchedule.getTheater(TheatersGroupType.AREA, itemTheater.getCode()) != null) {
                                itemTheater.setStartPlayDate(movieSchedule.getTheater(TheatersGroupType.AREA, itemTheater.getCode()).getStartPlayDate());
                            }

                        }
                    }
                }

                // With a known location, distances are set on every list that can be shown: area
                // theaters, each special group, the selected and the opened theaters, and the
                // filter's current theater.
                Location location = ((ReservationMovieRequestHelper)mRequestHelper).getMyLocation();
                if (location != null) {
                    Theaters areaTheaters = mDataMgr.getMovieSchedule().getTheatersGroup().getTheaters(TheatersGroupType.AREA);
                    updateDistanceTheaters(areaTheaters, location);

                    for(TheaterFilter filter : mDataMgr.getMovieSchedule().getSpecialTheatersGroup().getSpecialTypes()) {
                        Theaters theaters = mDataMgr.getMovieSchedule().getSpecialTheatersGroup().getTheaters(filter);
                        updateDistanceTheaters(theaters, location);
                    }

                    updateDistanceTheaters(mDataMgr.getTheaterScheduleFilter().getTheaters(), location);
                    updateDistanceTheaters(mDataMgr.getTheaterScheduleFilter().getScheduledTheaters(), location);
                    setDistance(mDataMgr.getTheaterScheduleFilter().getTheater(), location);
                }

                // If theaters are open, the chain moves on to the schedule request without a new
                // spinner. Otherwise the empty state is drawn, and the theater picker opens once
                // unless the movie was not found.
                if (mDataMgr.getTheaterScheduleFilter().isSetTheaters()) {
                    requestServerApiLevel4(false);
                } else {
                    //선택된 극장없음
                    //Schedule 정보없음
                    mRequestHelper.hideProgressBar();
                    mDataMgr.getScreenTimeExtractors().clear();
                    updateScreen();

                    if (isShowTheaterListDialog&& !isNotExistMovie) {
                        isShowTheaterListDialog = false;
                        showTheaterListDialog();
                    }
                }
            }

            // Stores the schedule response, normalizes the play-day list, redraws, and lastly acts
            // on a pending deep link.
            @Override
            public void onLoadSchedules(TheaterFilters theaters, HashMap<String, ScreenTimeExtractor> theaterSchedule, String[] playDays, String replaceTimeNotice, String theaterMaxCount, String today) {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / initNetworkHelper - onLoadSchedules");
                if (!StringUtil.isNullOrEmpty(replaceTimeNotice))
                    MovieScheduleFragment.this.replaceTimeNotice = replaceTimeNotice;
                // An empty value becomes 1, and a value like "3" becomes 3; it is the cap passed
                // to updateSpreadList and getSpreadTheaterCodes.
                mDataMgr.setTheaterMaxCount(TextUtils.isEmpty(theaterMaxCount) ? 1 : Integer.valueOf(theaterMaxCount));
                mDataMgr.setScreenTimeExtractors(theaterSchedule);

                // The filtered map is recomputed from the fresh full map, so an active time filter
                // stays applied to the new showtimes.
                if (mDataMgr.isSetFilterTime()) {
                    //필터 적용시간 세팅
                    mDataMgr.setFilterMovieScreenTimeExtractor(mDataMgr.getFilteringScreenExtractor());
                }
                mDataMgr.getMovieSchedule().setToday(today);

                // The server's play days replace the list while keeping the current day string,
                // and the matching entry in the new list becomes the selected day.
                if (playDays != null && playDays.length > 0) {
                    mDataMgr.getMovieSchedule().getPlayDays().from(playDays, mDataMgr.getPlayDayString());

                    PlayDay playDay = mDataMgr.getMovieSchedule().getPlayDays().getPlayDay(mDataMgr.getPlayDayString());
                    if (playDay != null) {
                        mDataMgr.setPlayDay(playDay);
                    }
                    mDataMgr.getMovieSchedule().injectToday();
                }

                // With no play days at all, the list falls back to new PlayDays(7), today is
                // marked, and its first entry is selected.
                if (mDataMgr.getMovieSchedule().getPlayDays().isEmpty()) {
                    PlayDays defaultPlayDays = new PlayDays(7);
                    mDataMgr.getMovieSchedule().setPlayDays(defaultPlayDays);
                    mDataMgr.getMovieSchedule().injectToday();
                    mDataMgr.setPlayDay(mDataMgr.getMovieSchedule().getPlayDays().get(0));
                }

                updateScreen();
                // Set after the redraw so the next updateScreen refreshes the calendar again.
                isRefreshCalendarView = true;

                // 지점코드가 지정된 경우 push 처리를 하지 않음
                if(!"".equals(theaterCode)) { return; }

                // A deep link naming movie, theater, screen and play number starts the seat flow
                // by sending the same broadcast a timetable pick sends. This branch is never
                // reached when a fixed theater code is set.
                if (pushData != null) {
                    if (!StringUtil.isNullOrEmpty(pushData.getMovieGroupCode())
                            && !StringUtil.isNullOrEmpty(pushData.getTheaterCd())
                            && !StringUtil.isNullOrEmpty(pushData.getScreenCd())
                            && !StringUtil.isNullOrEmpty(pushData.getPlayNum())) {
                        ScreenTheater screenTheater = new ScreenTheater();

                        screenTheater.setTheaterCode(pushData.getTheaterCd());
                        screenTheater.setScreenTime(theaterTimeTableViewModel.getScreenTime(pushData.getMovieGroupCode(),
                                pushData.getTheaterCd(), pushData.getScreenCd(), pushData.getPlayNum()));

                        if (screenTheater.getScreenTime() != null) {
                            Intent intent = new Intent("movieScheduleBroadcast");
                            intent.putExtra("BROADCAST_TYPE", "SELECTED_SEAT_MOVIE_SCHEDULE");
                            intent.putExtra(ScreenTheater.class.getName(), screenTheater);
                            getContext().sendBroadcast(intent);
                        }
                    }

                    // Cleared whether or not the showtime was found, so a deep link is acted on at
                    // most once.
                    pushData = null;
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / initNetworkHelper - onError");
                // Hot-deal handling is dropped on any error.
                mIsHotDeal = false;
                // When there is no schedule, the play day is reset to a blank PlayDay and
                // schedules are requested again, unless that day was the one just requested.
                // Otherwise the error clears the schedule and the selected theaters.
                if (NO_MOVIE_SCHEDULE.equals(errorCode)
                        && !TextUtils.equals(mDataMgr.getPlayDayString(), new PlayDay().getDateString("yyyyMMdd"))) {
                    // 영화는 선택 했지만 상영영화가 없는 경우
                    mDataMgr.setPlayDay(new PlayDay());
                    requestServerApiLevel4(true);
                } else {
                    // Other errors show the message and clear the schedule and the selected
                    // theaters.
                    AlertDialogHelper.showInfo(getActivity(), message);
                    mDataMgr.clearSchedule();
                    mDataMgr.getTheaterScheduleFilter().getTheaters().clear();

                    // If no group type has been chosen yet, the schedule's own type is applied
                    // with no theaters given, so the screen follows that type.
                    if(mDataMgr.isNotSetTheatersGroupType()){
                        onChangedTheatersGroup(mDataMgr.getMovieSchedule().getTheatersGroup().getHasTheatersGroupType(), false, null);
                    }
                }
            }

            @Override
            public void onAllMovieListError(String errorCode, String message) {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / initNetworkHelper - onAllMovieListError");

                AlertDialogHelper.showInfo(getActivity(), message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a movie list the screen cannot work, so confirming the alert
                        // closes the host activity.
                        getActivity().finish();
                    }
                });
            }

            @Override
            public void onPlayDaysError(String errorCode, String message) {
                AlertDialogHelper.showInfo(getActivity(), message);
                // Redraws with the play days already held.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScheduleError(String errorCode, String message) {
                // Old showtimes are cleared so the list does not show times from the previous
                // request; the no-schedule code is handled silently.
                selectedDayIndex = -1;
                if (!NO_MOVIE_SCHEDULE.equals(errorCode)) {
                    AlertDialogHelper.showInfo(getActivity(), message);
                }
                mDataMgr.getScreenTimeExtractors().clear();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadSeatError(String errorCode, String message) {
                // The no-schedule code is silent here too; the list only redraws.
                if (!NO_MOVIE_SCHEDULE.equals(errorCode)) {
                    AlertDialogHelper.showInfo(getActivity(), message);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRegSeatError(String code, String message){ AlertDialogHelper.showInfo(getActivity(), message); }

            @Override
            public void onLoadSearchKeyError(String errorCode, String errorMsg)
            {
                // A failed search-key load still continues the chain at the location step.
                requestServerApiLevel6(true);
            }

            @Override
            public void onChangedMyLocation(Location location) {
                // A new location leads to the theater list request for the current movie,
                // attribute and play day.
                requestServerApiLevel3();
            }
        });

        // Starts the chain with the reservability check.
        requestServerApiLevel1();
    }

    /**
     * Opens the seat mini-map for one showtime. The spinner shows first. This fragment becomes the
     * dialog's target with REQUEST_MOVIE_SCHEDULE_TO_MINIMAP, so the dialog's result codes reach
     * onActivityResult; nothing is set up while detached.
     */
    public void onLoadMinimMapDialog(Movie movie, Theater theater, Screen screen, ScreenTime screenTime, String replaceTimeNotice){
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / onLoadMinimMapDialog");
        mRequestHelper.showProgressBar();
        MiniMapDialog miniMapDialog = new MiniMapDialog();
        if(mFragmentActivity != null){
            FragmentManager fragmentManager = getFragmentManager();
            miniMapDialog.setTargetFragment(this, REQUEST_MOVIE_SCHEDULE_TO_MINIMAP);
            miniMapDialog.setSchedule(mFragmentActivity, movie, theater, screen, screenTime, replaceTimeNotice, fragmentManager);
        }
    }

    /**
     * Switches the screen to a movie: applies the intent's attribute or a blank one, drops old
     * showtimes, and keeps the chosen play day or uses a blank PlayDay. It forces a calendar
     * refresh and continues at the search-key step. movie must be non-null.
     */
    private void setSelectedMovie(Movie movie) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / setSelectedMovie");

        PlayDay playDay = mDataMgr.getPlayDay();

        if (mDataMgr != null && mDataMgr.getTheaterScheduleFilter() != null
                && mDataMgr.getPlayDay() != null) {
            playDay = mDataMgr.getPlayDay();
        }

        if(movieAttribute != null) {
            mDataMgr.setMovieAttribute(movieAttribute);
        } else {
            mDataMgr.setMovieAttribute(new MovieAttribute());
        }

        // Showtimes belong to the previous movie, so they are cleared before the new movie is set.
        mDataMgr.getScreenTimeExtractors().clear();
        mDataMgr.setMovie(movie);

        if (playDay != null) {
            mDataMgr.setPlayDay(playDay);
        } else {
            mDataMgr.setPlayDay(new PlayDay());
        }

        // Makes the next updateScreen redraw the calendar even if the day index did not move.
        isMovieChangedForCalendar = true;
        mAdapter.notifyDataSetChanged();

        // Loading for the new movie continues through this call.
        updateAttrProcessForMovieList(movie.getGroupCode());
    }

    /**
     * 선택된 영화 그룹코드를 반영해 헤더를 갱신하고 검색키를 요청
     * @param groupCde
     */
    private void updateAttrProcessForMovieList(String groupCde) {
        // The group code is written into the helper's movie filter before the header reads that
        // filter, so the header shows the new selection.
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / updateAttrProcessForMovieList");
        ((ReservationMovieRequestHelper)mRequestHelper).getSelectedMovieFilter().setSelectedMovieGroupCode(groupCde);
        mHeaderView.updateHeaderView(((ReservationMovieRequestHelper)mRequestHelper).getSelectedMovieFilter());

        // No spinner is shown here; callers that want one show it before calling.
        requestServerApiLevel5(false);
    }

    /**
     * Opens the movie list dialog, preselecting the helper's current group code, with the spinner
     * shown first; it is skipped while detached.
     */
    private void startSelectMovieActivity() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / startSelectMovieActivity");

        if(mFragmentActivity != null){
            MovieListDialog dialog = new MovieListDialog();
            Bundle bundle = new Bundle();
            bundle.putString("GROUP_CODE", ((ReservationMovieRequestHelper)mRequestHelper).getSelectedMovieFilter().getSelectedMovieGroupCode());

            FragmentManager fragmentManager = mFragmentActivity.getSupportFragmentManager();
            if(fragmentManager!=null) {
                mRequestHelper.showProgressBar();
                dialog.setArguments(bundle);

                if (!dialog.isAdded()) {
                    dialog.show(fragmentManager, MovieListDialog.TAG);
                }
            }
        }
    }

    /**
     * The login result returns to onActivityResult under REQUEST_LOGIN_FOR_MINIMAP, where the seat
     * check resumes.
     */
    private void startLoginActivityForMinimap() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / startLoginActivityForMinimap / go - WebContentActivity - LOGIN_WEB");

        Intent intent = new Intent(getActivity(), WebContentActivity.class);
        intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.LOGIN_WEB).build());
        startActivityForResult(intent, REQUEST_LOGIN_FOR_MINIMAP);
        // Marks CommonDatas with the reservation-native login origin after the login page is
        // started.
        CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_RESERVATION_NATIVE);
    }

    private void startLoginActivityForSeatReservation() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / startLoginActivityForSeatReservation / go - WebContentActivity - LOGIN_WEB");

        Intent intent = new Intent(getActivity(), WebContentActivity.class);
        intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.LOGIN_WEB).build());
        startActivity(intent);
        CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_RESERVATION_NATIVE);
    }

    private void startLoginActivity() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / startLoginActivityForSeatReservation / go - WebContentActivity - LOGIN_WEB");

        Intent intent = new Intent(getActivity(), WebContentActivity.class);
        intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.LOGIN_WEB).build());
        startActivity(intent);
        CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_RESERVATION_NATIVE);
    }

    /**
     * Same login page, started for a result with REQUEST_LOGIN_FOR_FABORIT.
     */
    private void startLoginActivityForFaborit(String deletCode) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / startLoginActivityForFaborit / go - WebContentActivity - LOGIN_WEB");

        Intent intent = new Intent(getActivity(), WebContentActivity.class);
        intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.LOGIN_WEB).build());
        // The theater code rides along under 'theaterCode' so onActivityResult can add the
        // favorite after login.
        intent.putExtra("theaterCode", deletCode);
        startActivityForResult(intent, REQUEST_LOGIN_FOR_FABORIT);
        CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_RESERVATION_NATIVE);
    }



    /**
     * Pushes the current model into the list: calendar refresh flags, calendar scroll, today's
     * date, then a new timetable model and adapter data. Every redraw path in this class ends
     * here.
     */
    private void updateScreen() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / updateScreen / isRefreshCalendarView : "+isRefreshCalendarView);

        //달력 날짜 업데이트
        if(isRefreshCalendarView) {
            // The selected day's position in the current play-day list.
            int playSelectedIndex = mDataMgr.getMovieSchedule().getPlayDays().getIndex(mDataMgr.getPlayDay());
            // The header redraws only for an index below 7 that moved by 7 or more, or when the
            // previous index was 0. For example, 0 to 3 redraws; 2 to 5 does not; 10 to 2 redraws,
            // since the distance is 8; 9 to 12 does not, since 12 is not below 7.
            boolean needHeaderRefresh = playSelectedIndex < 7
                    && (Math.abs(playSelectedIndex - mSelectedDayIndex) >= 7 || mSelectedDayIndex == 0);
            // A movie change always redraws, and the flag is used up here.
            if (isMovieChangedForCalendar) {    //영화변경이면 무조건 갱신
                isMovieChangedForCalendar = false;
                needHeaderRefresh = true;
            }
            HorizonTalScrollSyncHelper.getInstance().setNeedHeaderRefresh(needHeaderRefresh);
            HorizonTalScrollSyncHelper.getInstance().setNeedStickyRefresh(needHeaderRefresh);
            // Remembered for the distance test on the next call.
            mSelectedDayIndex =  playSelectedIndex;
        }
        //날짜 스크롤 업데이트
        updateCalendarScroll();

        //Today 데이터 조립
        if(TextUtils.isEmpty(mDataMgr.getMovieSchedule().getToday())) {
            // Without a server date, the device date in yyyyMMdd form is used as today.
            SimpleDateFormat fm = new SimpleDateFormat("yyyyMMdd");
            mDataMgr.getMovieSchedule().setToday(fm.format(new Date()));
        }
        // Runs on every redraw, so the today marker always matches the stored date.
        mDataMgr.getMovieSchedule().injectToday();

        //극장별 상영시간 갱신
        //마스터 데이터인 mDataMgr.getScreenTimeExtractors() 값으로 부터 세팅 함.
        HashMap<String, ScreenTimeExtractor> showSchedules = null;
        // With at least one selected theater, the model is built from the filtered map when a time
        // filter is set, else from the full map; without theaters it is null.
        if(mDataMgr.getTheaterScheduleFilter().getTheaters().count() > 0) {
            showSchedules = mDataMgr.isSetFilterTime() ? mDataMgr.getFilterMovieScreenTimeExtractor() : mDataMgr.getScreenTimeExtractors();
            theaterTimeTableViewModel = new TheaterTimeTableViewModelImpl(mDataMgr.getTheaterScheduleFilter().getTheaters(),
                    mDataMgr.getTheaterScheduleFilter(), mDataMgr.getTheatersGroupType(), showSchedules, mDataMgr.getTheaterScheduleFilter().getSpreadList());
        } else {
            theaterTimeTableViewModel = null;
        }

        // The adapter gets the same map the model uses, or null when no theater is selected.
        mAdapter.setExtraData(theaterTimeTableViewModel);
        mAdapter.setData(mDataMgr.getTheaterScheduleFilter(), mDataMgr.getMovieSchedule(), mDataMgr.getPlayDay(),
                mDataMgr.isSetFilterAttribute(), mDataMgr.isSetFilterTime(), mDataMgr.getSelectedFilterString(),
                showSchedules);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * calendar의 위치를 변경시켜주는 기능
     */
    private void updateCalendarScroll() {
        // Scrolls the calendar to the selected day's index; selectedDayIndex only carries the
        // value for this call. Nothing happens before createData has run or when there is no
        // play-day list.
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / updateCalendarScroll");
        if(mDataMgr == null ||
                mDataMgr.getMovieSchedule() == null ||
                mDataMgr.getMovieSchedule().getPlayDays() == null){
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / updateCalendarScroll / 캘린더 스크롤 업데이트 리턴!!");
            return;
        }
        if (mDataMgr.getMovieSchedule().getPlayDays() != null) {
            selectedDayIndex = mDataMgr.getMovieSchedule().getPlayDays().getIndex(mDataMgr.getPlayDay());
            // The sync helper moves the calendar scroll to this index.
            HorizonTalScrollSyncHelper.getInstance().changeScroll(selectedDayIndex);
            selectedDayIndex = -1;
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters from the activity that onCreate registered on.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Dispatches results from login, the mini-map and payment. Mini-map codes count only under
     * REQUEST_MOVIE_SCHEDULE_TO_MINIMAP, and the payment return cancels any held seat whatever its
     * result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / onActivityResult / requestCode : " + requestCode + " / resultCode : " + resultCode);

        if (requestCode == REQUEST_LOGIN_FOR_MINIMAP && resultCode == Activity.RESULT_OK) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / onActivityResult / REQUEST_LOGIN_FOR_MINIMAP");
            // Uses the theater that onReceive saved in the filter before login started.
            loadSeats(mDataMgr.getTheaterScheduleFilter().getTheater().getCode());
        } else if (requestCode == REQUEST_LOGIN_FOR_ANOTHER_ACTION && resultCode == Activity.RESULT_OK) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / onActivityResult / REQUEST_LOGIN_FOR_ANOTHER_ACTION");
            requestServerApiLevel6(true);
        } else if (requestCode == REQUEST_MOVIE_SCHEDULE_TO_MINIMAP && resultCode == MiniMapDialog.RESULT_CODE_SEAT_SELECTION_PAGE) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / onActivityResult / REQUEST_MINIMAP - RESULT_CODE_SEAT_SELECTION_PAGE");
            if(data!=null) {
                // The mini-map returns a ready intent for the seat page, and it is started as is.
                startActivity(data);
            }
        } else if (requestCode == REQUEST_MOVIE_SCHEDULE_TO_MINIMAP && resultCode == MiniMapDialog.RESULT_CODE_PAYMENT_PAGE){
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / onActivityResult / REQUEST_MINIMAP - RESULT_CODE_PAYMENT_PAGE");
            if( data != null ){
                // The ticket is kept before payment starts, so its seat can be cancelled when
                // payment returns.
                ticket = (Ticket)data.getSerializableExtra(Ticket.class.getName());
                startActivityForResult(data, REQUEST_PAYMENT_PAGE);
            }
        } else if (requestCode == REQUEST_MOVIE_SCHEDULE_TO_MINIMAP && resultCode == MiniMapDialog.RESULT_CODE_PAYMENT_ACTIVITY) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / onActivityResult / REQUEST_MINIMAP - RESULT_CODE_PAYMENT_ACTIVITY");
            if( data != null ){
                ticket = (Ticket)data.getSerializableExtra(Ticket.class.getName());
                startActivityForResult(data, REQUEST_PAYMENT_PAGE);
            }
        }  else if (requestCode == REQUEST_MOVIE_SCHEDULE_TO_MINIMAP && resultCode == MiniMapDialog.RESULT_CODE_MOVIE_SCHEDULE_PAGE) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / onActivityResult / REQUEST_MINIMAP - RESULT_CODE_MOVIE_SCHEDULE_PAGE");
            // Back-to-schedule from the mini-map reloads showtimes for the current selection.
            onChangedTheatersGroup(TheatersGroupType.AREA, false, mDataMgr.getTheaterScheduleFilter().getTheaters());
        } else if (requestCode == REQUEST_PAYMENT_PAGE) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / onActivityResult / REQUEST_MINIMAP - REQUEST_PAYMENT_PAGE");

            if( ticket != null ){
                // Releases the seat still held by the ticket; onCancelSeat then clears ticket.
                requestCancelSeat(ticket);
            }

        } else if (requestCode == REQUEST_LOGIN_FOR_FABORIT && resultCode == Activity.RESULT_OK) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / onActivityResult / REQUEST_LOGIN_FOR_FABORIT");
            if (data != null) {
                // The code is read back from the login result, and the theater is then added as a
                // favorite with a true flag.
                String deletCode = data.getStringExtra("theaterCode");
                if (deletCode != null) {
                    ((ReservationMovieRequestHelper) mRequestHelper).requestFavoriteToggle(true, deletCode);
                }
            }
        }
    }

    private void notifyHeaderViewDataChanged() {
        // Gives the header the helper's movie filter and the data holder; the header reads both to
        // render the gallery.
        mHeaderView.setData(((ReservationMovieRequestHelper)mRequestHelper).getSelectedMovieFilter(), mDataMgr);
    }

    //미니 맵으로 이동하기 위한 작업
    private void loadSeats(String theaterCode){
        // Checks a picked showtime before the mini-map opens. The screen comes from that theater's
        // showtime extractor, then the showtime start is compared with now. A future showtime
        // inside the non-cancel window asks first; a past one shows an alert and reloads the
        // current theaters. Nothing happens without an extractor for the theater or a saved
        // showtime.
        if (BuildConfig.DEBUG_MODE) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / loadSeats / theaterCode : "+theaterCode);
        }
        if (mDataMgr != null) {
            Movie movie = mDataMgr.getMovie();
            ScreenTime screenTime = mDataMgr.getTheaterScheduleFilter().getScreenTime();
            // Requires an extractor for the theater code and the showtime saved by onReceive.
            if (mDataMgr.getScreenTimeExtractors() != null && (mDataMgr.getScreenTimeExtractors().get(theaterCode) != null) && screenTime != null) {
                Screen screen = mDataMgr.getScreenTimeExtractors().get(theaterCode).getScreen(screenTime);
                Date dateCurrent = new Date();
                Date dateSelect = new Date();
                try {
                    // Both sides are parsed with yyyyMMddHHmm; the showtime side joins its play
                    // date and its start time.
                    final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmm");
                    dateCurrent = DATE_FORMAT.parse(DateUtil.getCurDateStrYYYYMMdd());
                    dateSelect = DATE_FORMAT.parse(screenTime.getPlayDate() + screenTime.getPlayStartTime());
                    SimpleDateFormat logFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / loadSeats / dateCurrent : "+logFormat.format(dateCurrent.getTime()));
                        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / loadSeats / dateSelect : "+logFormat.format(dateSelect.getTime()));
                    }
                } catch (ParseException e) {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / loadSeats / date parse catch / getMessage : "+e.getMessage());
                }
                // compareTo is negative only when now is earlier than the showtime.
                int compare = dateCurrent.compareTo(dateSelect);
                if (BuildConfig.DEBUG_MODE) {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / loadSeats / compare : "+compare);
                }
                if (compare < 0) {
                    CJLog.d(this.getClass().getSimpleName(),
                            "pjcLog / MovieScheduleFragment / loadSeats / 선택한 영화 날짜가 더 큰경우 예매 진행");
                    final String checkTimeString;
                    final String currentDate = DateUtil.getCurDateStrFull();
                    // Adds "00" seconds after the play date and start time, for the gap check
                    // against the full current date string.
                    final String selectedDate = screenTime.getPlayDate() + screenTime.getPlayStartTime() + "00";
                    final int notCancelTime = screenTime.getNotCancelTime();
                    // 지정된 지점코드가 있으면 우선 사용
                    if (!"".equals(this.theaterCode)) {
                        // A fixed theater code from the arguments replaces the code passed in.
                        theaterCode = this.theaterCode;
                    }
                    final Theater selectedTheater = mDataMgr.getTheaterScheduleFilter().getTheaters().getTheater(theaterCode);
                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / loadSeats / setTheaterCode : "+theaterCode);
                        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / loadSeats / currentDate : "+currentDate);
                        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / loadSeats / selectedDate : "+selectedDate);
                        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / loadSeats / notCancelTime : "+notCancelTime);
                    }

                    // 영화가 취소 가능한 상태인지 체크
                    if (movie == null || screen == null) {
                        // Without movie or screen data, the mini-map cannot open, so an error
                        // message is shown.
                        AlertDialogHelper.showInfo(getActivity(), getString(R.string.movie_schedule_error_data_msg));
                    } else {
                        CJLog.d(this.getClass().getSimpleName(),
                                "pjcLog / MovieScheduleFragment / loadSeats / 영화가 취소 가능한 상태인지 체크");
                        // Inside the allowed gap the mini-map opens directly; otherwise a warning
                        // appears, and its confirm button still opens the mini-map.
                        if (DateUtil.isAvailableInGapTime(currentDate, selectedDate, notCancelTime)) {
                            CJLog.d(this.getClass().getSimpleName(),
                                    "pjcLog / MovieScheduleFragment / loadSeats / 영화가 취소 가능한 상태인지 체크 / 취소 가능한 상태이면, 미니맵 노출");
                            onLoadMinimMapDialog(movie, selectedTheater, screen, screenTime, replaceTimeNotice);
                        } else {
                            CJLog.d(this.getClass().getSimpleName(),
                                    "pjcLog / MovieScheduleFragment / loadSeats / 영화가 취소 가능한 상태인지 체크 / 취소 불가능한 상태이면, 안내 팝업 노출");
                            if (StringUtil.isNullOrEmpty(replaceTimeNotice)) {
                                checkTimeString = getString(R.string.check_reserve_time_15m);
                            } else {
                                // notCancelTime is in milliseconds, so 1,200,000 / 60 / 1000 gives
                                // 20 minutes for the server template. Integer division drops the
                                // remainder, so 1,230,000 also gives 20.
                                int min = notCancelTime / 60 / 1000;
                                checkTimeString = String.format(replaceTimeNotice, min);
                            }
                            if (BuildConfig.DEBUG_MODE) {
                                CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / loadSeats / checkTimeString : "+checkTimeString);
                            }

                            AlertDialogHelper.showInfo(getActivity(),
                                    checkTimeString,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            onLoadMinimMapDialog(movie, selectedTheater, screen, screenTime, replaceTimeNotice);
                                        }
                                    },
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                        }
                    }
                } else {
                    CJLog.d(this.getClass().getSimpleName(),
                            "pjcLog / MovieScheduleFragment / loadSeats / 현재 날짜가 더 큰경우 얼럿 표시");
                    // 시간 초과 팝업안내
                    AlertDialogHelper.showInfo(getContext(), getString(R.string.check_select_titme_over), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // After a past-showtime alert, the current selection's showtimes are
                            // reloaded.
                            onChangedTheatersGroup(TheatersGroupType.AREA, false, mDataMgr.getTheaterScheduleFilter().getTheaters());
                            dialog.dismiss();
                        }
                    });
                }
            }
        }
    }

    /**
     * Sets the distance on each theater in the list; the list must be non-null.
     */
    private void updateDistanceTheaters(Theaters theaters, Location location) {
        for (Theater theater : theaters) {

            setDistance(theater, location);

        }
    }

    /**
     * Stores the distance in metres, as Location.distanceTo returns it, from the device location
     * to the theater's coordinates.
     */
    private void setDistance(Theater theater, Location location) {

        Location loc = new Location("");
        loc.setLatitude(theater.getLocation().getLatitude());
        loc.setLongitude(theater.getLocation().getLongitude());

        // Replaces any distance stored earlier, so each theater load recomputes it from the latest
        // location.
        theater.setDistance(location.distanceTo(loc));

    }

    /**
     * Applies a new theater selection mode, then fetches schedules when a theater is opened, or
     * else only redraws. The checkTheater flag is not read.
     */
    private void onChangedTheatersGroup(TheatersGroupType theatersGroupType, boolean checkTheater, Theaters theaters) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / onChangedTheatersGroup");

        // Keeps the sticky calendar in place while the selection changes.
        if (mFrameView.isStickyViewVisible()) {
            HorizonTalScrollSyncHelper.getInstance().setMaintainStickyView(true);
        }

        mAdapter.setTheaterGroupType(theatersGroupType);
        mDataMgr.setTheaterGroupType(theatersGroupType);

        // RECOMMEND replaces the selection with the schedule's recommended theaters; other types
        // take the given theaters, and a null list leaves the selection unchanged.
        if(theatersGroupType == TheatersGroupType.RECOMMEND){
            Theaters recommendTheaters = mDataMgr.getMovieSchedule().getTheatersGroup().getTheaters(TheatersGroupType.RECOMMEND);
            mDataMgr.getTheaterScheduleFilter().setTheaters(recommendTheaters);
        } else {
            if (theaters != null) {
                mDataMgr.getTheaterScheduleFilter().setTheaters(theaters);
                // 선택된 스케줄이 없다면 첫번째 극장을 열어줌
                if (!mDataMgr.getTheaterScheduleFilter().isSetTheaters()) {

                    // If nothing is opened yet, the first theater is opened and expanded.
                    Theater TempTheater = mDataMgr.getTheaterScheduleFilter().getTheater(0);
                    if (TempTheater != null) {
                        mDataMgr.getTheaterScheduleFilter().addScheduleTheater(TempTheater);
                        //최초 스케쥴 리스트 세팅
                        if(TempTheater.getCode() != null) {
                            mDataMgr.getTheaterScheduleFilter().getSpreadList().put(TempTheater.getCode(), true);
                        }
                        // Its start play date becomes the play day only before the user has picked
                        // a day or another default was applied.
                        if (isFirstDefaultSelect) {
                            isFirstDefaultSelect= false;
                            if (TempTheater.getStartPlayDate() != null && !TextUtils.isEmpty(TempTheater.getStartPlayDate())) {
                                mDataMgr.setPlayDay(new PlayDay(TempTheater.getStartPlayDate()));
                            }
                        }
                    }
                }
            }
        }

        // A visible sticky calendar needs both header and sticky redraws after the new data.
        if(mFrameView.isStickyViewVisible()) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / onChangedTheatersGroup / setNeedHeaderRefresh");
            HorizonTalScrollSyncHelper.getInstance().setNeedHeaderRefresh(true);
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / onChangedTheatersGroup / setNeedStickyRefresh");
            HorizonTalScrollSyncHelper.getInstance().setNeedStickyRefresh(true);
        }

        // Schedules are fetched only when a theater is opened; otherwise the list just redraws.
        if (mDataMgr.getTheaterScheduleFilter().isSetTheaters()) {
            requestServerApiLevel4(true);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Level 1 asks whether reservation is possible; the answer arrives in onCheckAbleReserve.
     */
    private void requestServerApiLevel1() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / requestServerApiLevel1");
        mRequestHelper.checkAbleReserve();
    }

    /**
     * Level 2 loads the movie chart list that onLoadAllMovies picks the movie from.
     */
    private void requestServerApiLevel2() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / requestServerApiLevel2");
        ((ReservationMovieRequestHelper)mRequestHelper).requestGetMovieChartList();
    }

    /**
     * Level 3 loads the theaters for the current movie, attribute and play day; onLoadTheaters
     * handles the result.
     */
    private void requestServerApiLevel3() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / requestServerApiLevel3");
        ((ReservationMovieRequestHelper)mRequestHelper).loadTheaters(mDataMgr.getMovie().getGroupCode(), mDataMgr.getMovieAttribute().getCode(), "", mDataMgr.getPlayDay());
    }

    /**
     * Level 4 loads showtimes for the expanded theaters, capped by the max count, on the selected
     * day, with the attribute and sort order; the results feed onLoadSchedules.
     */
    private void requestServerApiLevel4(boolean showProgress) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / requestServerApiLevel4");
        if (showProgress) {
            mRequestHelper.showProgressBar();
        }
        ((ReservationMovieRequestHelper)mRequestHelper).loadSchdules(mDataMgr.getMovieGroupCode(), mDataMgr.getPlayDayString(), getScheduledTheaterCodes(), mDataMgr.getMovieAttribute().getCode(), "", mSortType.getName(), mDataMgr.getMovie());
    }

    /**
     * 검색어키를 가져오는 api
     * @param showProgress
     */
    private void requestServerApiLevel5(boolean showProgress){
        // Level 5 sends only the movie group code; a failure continues at level 6 through
        // onLoadSearchKeyError.
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / requestServerApiLevel5");
        if(showProgress){
            mRequestHelper.showProgressBar();
        }
        ((ReservationMovieRequestHelper) mRequestHelper).loadSearchKey(mDataMgr.getMovie().getGroupCode());
    }

    /**
     * Level 6 requests the current location, and onChangedMyLocation then calls level 3. Most
     * reload paths in this class start here.
     */
    private void requestServerApiLevel6(boolean showProgress){
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / requestServerApiLevel6");
        if(showProgress){
            mRequestHelper.showProgressBar();
        }
        ((ReservationMovieRequestHelper) mRequestHelper).requestCurrentLocation(true);
    }

    /**
     * The seat release result comes back through onCancelSeat.
     */
    private void requestCancelSeat(Ticket ticket) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / requestCancelSeat");
        mRequestHelper.requestCancelSeat(ticket);
    }

    /**
     * Codes of the expanded theaters, capped by the server's max count, in the form the schedule
     * request takes.
     */
    private String getScheduledTheaterCodes() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / MovieScheduleFragment / getScheduledTheaterCodes");
        return mDataMgr.getTheaterScheduleFilter().getSpreadTheaterCodes(mDataMgr.getTheaterMaxCount());
    }



    /**
     * Any location request from the base class goes to level 6 with the spinner.
     */
    @Override
    public void requestCurrentLocation(boolean requestServer) {
        requestServerApiLevel6(true);
    }

    /**
     * Handles the location permission answer. A granted permission reloads from the location step
     * only when the location settings state changed; a rejection may show the rejected-permission
     * dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 9001 is handled here; an empty result array is ignored.
        if (requestCode == 9001) {
            if (grantResults.length > 0) {
                CommonDatas.getInstance().setLocationPermissionAsked();
                // Records that the permission was asked before checking the outcome, so the asked
                // flag is set whether it was granted or not.
                if (CGVPermissionTool.isPermissionsGranted(grantResults)) {
                    boolean isLocationSettingStatus = ReservationLocationUtil.isOnAllLocation(getContext());
                    if (isLocationSettingStatus != isPreGpsStatus) {
                        isPreGpsStatus = isLocationSettingStatus;
                        requestCurrentLocation(true);
                    }
                } else {
                    // The rejected-permission dialog shows only when CGVPermissionTool reports the
                    // rejection for this activity.
                    if (CGVPermissionTool.checkRejectedLocationPermission(getActivity())) {
                        CGVPermissionTool.makePermissionRejectedDialog(getActivity());
                    }
                }
            }
        }
    }
}
