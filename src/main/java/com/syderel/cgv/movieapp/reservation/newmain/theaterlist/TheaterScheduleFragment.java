/*
 * Drives a showtime screen built around one chosen theater, with a row of play days and that
 * theater's schedule sorted either by movie or by time, plus attribute and time-of-day filters.
 * Setup runs once, on the first visible hint, and builds a single TheaterScheduleData holder that
 * the header card, the list adapter and the request helper all read. Loading is a chain of
 * numbered requests whose callbacks start the next one: the reserve-check callback asks for
 * location, the location callback loads theaters, the theaters callback asks for the search key,
 * the theater-filters callback loads banners, the banner callbacks load schedules, and the
 * schedules callback may ask for nearby recommendations. Tapping a showtime goes through a login
 * check and a start-time check to a minimap dialog, whose activity results lead to seat selection
 * or payment, and a kept ticket has its seat cancelled when payment returns.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import stubs.androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.broadcast.CGVMovieAppBaseBroadcastReceiver;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.base.ScrollUpButton;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.ReservationLocationUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttributes;
import com.syderel.cgv.movieapp.domain.reservation.Movies;
import com.syderel.cgv.movieapp.domain.reservation.NearRecommendSchedule;
import com.syderel.cgv.movieapp.domain.reservation.PlayDay;
import com.syderel.cgv.movieapp.domain.reservation.PlayDays;
import com.syderel.cgv.movieapp.domain.reservation.ReservationBaseRequestHelper;
import com.syderel.cgv.movieapp.domain.reservation.ReservationSchedule;
import com.syderel.cgv.movieapp.domain.reservation.ReservationTheaterRequestHelper;
import com.syderel.cgv.movieapp.domain.reservation.SpecialTheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterAttribute;
import com.syderel.cgv.movieapp.domain.reservation.TheaterAttributes;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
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
import com.syderel.cgv.movieapp.domain.reservation.seatselection.VirtualScreenInfo;
import com.syderel.cgv.movieapp.domain.reservation.theaterschedule.MovieScreenTimeExtractor;
import com.syderel.cgv.movieapp.dto.reservation.BannerInfoDTO;
import com.syderel.cgv.movieapp.reservation.common.HorizonTalScrollSyncHelper;
import com.syderel.cgv.movieapp.reservation.common.component.CGVListViewDialog;
import com.syderel.cgv.movieapp.reservation.common.component.calendar.CalendarFragment;
import com.syderel.cgv.movieapp.reservation.common.component.minimap.MiniMapDialog;
import com.syderel.cgv.movieapp.reservation.common.component.stickylistheaders.StickyListHeadersListView;
import com.syderel.cgv.movieapp.reservation.common.constant.ReservationConst;
import com.syderel.cgv.movieapp.reservation.common.constant.ReservationConst.SORT_TYPE;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationBaseFragment;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.FilterListDialog;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.FilterPlayTime;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.FilterPlayTimes;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.SectionIndexerRecyclerView;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.TheaterListDialog;
import com.syderel.cgv.movieapp.reservation.newmain.common.model.ScreenTheater;
import com.syderel.cgv.movieapp.reservation.theaterschedule.TheaterCardAdapter;
import com.syderel.cgv.movieapp.reservation.theaterschedule.TheaterScheduleBroadcastReceiver;
import com.syderel.cgv.movieapp.reservation.theaterschedule.TheaterScheduleData;
import com.syderel.cgv.movieapp.reservation.theaterschedule.component.TheaterHeaderCard;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.veltania.pushlib.PushInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * TheaterSchedule Fragment
 *
 *
 */
public class TheaterScheduleFragment extends ReservationBaseFragment implements CGVMovieAppBaseBroadcastReceiver.OnReceiveListener, CalendarFragment.OnClickPlayDayEventListener, CGVListViewDialog.OnCGVListDialogItemClickListener {
    /**
     * Also passed as the "FROM_TYPE" argument when the theater list dialog is opened from
     * startMovieScheduleSelectTheaterDialog.
     */
    public static final String TAG = "TheaterScheduleFragment";

    public static final String IS_SPECIAL_THEATER_SELECTED = "IS_SPECIAL_THEATER_SELECTED";
    /**
     * Error code that onScheduleError handles apart from the rest: when the failed day is not the
     * date of a fresh PlayDay, the day is replaced and schedules are requested again instead of
     * showing the message.
     */
    private static final String NO_MOVIE_SCHEDULE = "30031";

    /* 미니맵 관련*/
    public static final int REQUEST_THEATER_SCHEDULE_TO_MINIMAP = 30000;

    /**
     * Request code used when the favorite-theater web page is opened from the adapter's favorite
     * setting button through PageLaunchHelper.
     */
    public static final int REQUEST_FAVORITE_REFRESH_ACTION = 20005;    // 즐겨찾는 극장 등록 또는 취소

    /**
     * A RESULT_OK under this code calls loadSeats with no arguments, so the seat flow reuses the
     * screen time already stored in the data holder before login started.
     */
    private static final int REQUEST_LOGIN_FOR_MINIMAP = 20001;    // 로그인 후 미니맵 이동
    /**
     * A RESULT_OK under this code replays the NearRecommendSchedule saved by the nearby-recommend
     * dialog, passing its own theater, movie, screen and time into loadSeats.
     */
    private static final int REQUEST_LOGIN_NEAR_RECOMMEND_FOR_MINIMAP = 2005;        // 로그인 요청 REQUEST LOGIN NATIVE 가까운 추천 미니맵
    private static final int REQUEST_LOGIN_FOR_SEAT_RESERVATION = 20002;    // 로그인 후 좌석예매 작업 요청
    /**
     * A RESULT_OK under this code reloads the theater list with a progress bar, starting the chain
     * again from the theaters step.
     */
    private static final int REQUEST_LOGIN_FOR_ANOTHER_ACTION = 20003;    // 로그인 후 다른 작업 요청
    private static final int REQUEST_CODE_PAYMENT_PAGE = 20004;
    /**
     * Any result returning under this code cancels the seat of the ticket kept from the minimap
     * payment results; the result code itself is not checked in that branch.
     */
    private static final int REQUEST_PAYMENT_PAGE = 40000;
    /**
     * Built in createData and handed by reference to the header card and the adapter, while its
     * theater schedule object goes to the request helper, so setters on this holder change what
     * all of them read.
     */
    private TheaterScheduleData mDataMgr;                // holder of all data for theater-schedule

    /**
     * Its adapter is attached only once: in onLoadTheaters when there are no recommended theaters,
     * or on the first schedule result or schedule error while isFirstAccess is still true; later
     * loads only notify the adapter.
     */
    private StickyListHeadersListView mFrameView;        // MainList
    private TheaterCardAdapter mAdapter;                 // Adapter for MainList
    private TheaterHeaderCard mHeaderView;             // HeaderView in MainList

    /**
     * Side index list shown only while sorting by time and the sticky header scrolls up; tapping
     * an entry maps the section to a list position through the adapter and smooth-scrolls there.
     */
    private SectionIndexerRecyclerView mSectionRecyclerView;

    private View rootLayout;

    /**
     * Stays true until the main list first receives its adapter; both onLoadSchedules and
     * onScheduleError clear it at that moment, and later loads just notify the adapter.
     */
    private boolean isFirstAccess = true;
    /**
     * Scratch index: updateCalendarScroll fills it, hands it to the scroll sync helper and sets it
     * back to -1, and onScheduleError also resets it; onLoadSchedules uses its own local variable
     * of the same name.
     */
    private int selectedDayIndex = -1;
    /**
     * Compared with the new day index in onLoadSchedules; it is not assigned anywhere in this
     * class, so it stays 0 and the out-of-range test there reduces to the new index being below 7.
     */
    private int mSelectedDayIndex = 0;
    /**
     * Starts true and is set again when a header theater icon is tapped; the next onLoadSchedules
     * then forces a header and sticky calendar refresh and clears it, while later loads refresh
     * only for an out-of-range day.
     */
    private boolean isTheaterChangedForCalendar = true;
    /**
     * Threshold for fading out the scroll-up button on finger lift; it stays 0 here, so any lift
     * with a scrollY of 0 or more starts the fade.
     */
    private int main_min_scroll_height = 0;

    /* scroll button */
    private ScrollUpButton scrollUpBtn;

    /**
     * Makes the setup in setUserVisibleHint run only once, the first time the page becomes visible
     * while an activity is attached.
     */
    private boolean isFirstVisible = true;
    /**
     * Set when onLoadTheaters picks the first recommended theater on its own; onLoadSchedules then
     * clears it and, if the schedule has a first play day, switches to that day and requests
     * schedules again before drawing anything.
     */
    private boolean isFirstDefaultSelect = false;    //선택한 극장이 없을때! 기본 패턴값과 함께 먼저 들어오는 api에 따라 추가 api 호출( 특정극장 클릭시엔 해당 안됨! )

    /**
     * Lets the theater picker open automatically only once, the first time onLoadTheaters finds
     * neither a current theater nor any recommended theater.
     */
    private boolean isShowTheaterListDialog = true;

    public static TheaterScheduleFragment newInstance() {
        return new TheaterScheduleFragment();
    }

    // 결재화면으로 넘어갔다가 돌아온 경우
    private Ticket ticket;

    /**
     * Registered in onCreate for the "theaterScheduleBroadcast" and "broadcast" actions and
     * unregistered in onDestroy; its events arrive in onReceive through the OnReceiveListener
     * interface.
     */
    private CGVMovieAppBaseBroadcastReceiver receiver;

    /**
     * Set to movie sort on first visibility and changed by the adapter's sort control; it decides
     * which extractor onLoadSchedules stores, which one loadSeats reads, whether the section index
     * shows, and its name goes with every schedule request.
     */
    private ReservationConst.SORT_TYPE mSortType;

    /**
     * Code and name of the theater from the last theaters or schedule load; the theater picker
     * compares its choice with this code and skips any reload when the same theater is chosen
     * again.
     */
    private String theaterCode = "";
    private String theaterName = "";

    /**
     * Format string taken from the schedule response; loadSeats fills it with notCancelTime / 60 /
     * 1000 for the no-cancel warning, so a notCancelTime of 900000 prints 15 in the message.
     */
    public String replaceTimeNotice;
    /**
     * Set just before the nearby-recommend popup is shown; once true, onLoadSchedules no longer
     * asks for recommendations and the popup is not built again for this fragment.
     */
    private boolean isShowNearRecommendPopup = false;       // 근처 추천 팝업 노출 여부

    /**
     * Turns horizontal scroll sync on and registers the receiver for both actions as not exported,
     * so broadcasts from other apps do not reach onReceive; the data holder stays null until the
     * page first becomes visible.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onCreate");

        HorizonTalScrollSyncHelper.getInstance().setSyncActive(true);
        mDataMgr = null;

        receiver = new TheaterScheduleBroadcastReceiver(this);

        if(getActivity() != null) {
            ContextCompat.registerReceiver(getActivity(), receiver, new IntentFilter("theaterScheduleBroadcast"), ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(getActivity(), receiver, new IntentFilter("broadcast"), ContextCompat.RECEIVER_NOT_EXPORTED);
        }

    }

    /**
     * Only inflates the layout; the list, header and request chain are wired later in
     * setUserVisibleHint, which reads this rootLayout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = inflater.inflate(R.layout.reservation_theaterschedule_activity, container, false);
        return rootLayout;
    }

    /**
     * Order matters here: initModel builds mDataMgr, initNetworkHelper needs its theater schedule
     * and starts the request chain with the reserve check, and initLayout binds the views to the
     * same holder.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isFirstVisible && getActivity() != null) {
            isFirstVisible = false;
            mSortType = SORT_TYPE.SORT_TYPE_MOVIE;

            initModel();
            initNetworkHelper();
            initLayout(rootLayout);
        }
    }

    /**
     * data initializing
     */
    private void initModel() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / initModel");
        // createData must run before handleIntent, since handleIntent writes the incoming
        // selections into the holder that createData builds.
        createData();

        handleIntent(getActivity().getIntent());
    }

    /**
     * Builds a fresh holder from empty domain objects; the theater filter starts with code "00",
     * five named play-time filters are listed with start and end bounds, and a Theater extra on
     * the activity intent replaces the empty theater.
     */
    private void createData() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / createData");
        MovieScreenTimeExtractor movieScreenTimeExtractor = new MovieScreenTimeExtractor();
        Theater theater = new Theater();
        TheatersGroup theatersGroup = new TheatersGroup();
        TheaterFilters theaterFilters = new TheaterFilters();
        TheaterFilter theaterFilter = new TheaterFilter();
        theaterFilter.setCode("00");
        PlayDay playDay = new PlayDay();
        ReservationSchedule theaterSchedule = new ReservationSchedule();
        TheaterAttributes theaterAttributes = new TheaterAttributes();
        TheaterAttribute theaterAttribute = new TheaterAttribute();
        FilterPlayTimes filterPlayTimes = new FilterPlayTimes();
        // handleIntent later matches an incoming unnamed play-time filter to one of these entries
        // by its start and end values, and copies the entry's label onto it.
        filterPlayTimes.add(new FilterPlayTime("전체", 6.0, 30.0));
        filterPlayTimes.add(new FilterPlayTime("오전", 6.0, 11.59));
        filterPlayTimes.add(new FilterPlayTime("오후", 12.0, 30.0));
        filterPlayTimes.add(new FilterPlayTime("18시 이후", 18.0, 30.0));
        filterPlayTimes.add(new FilterPlayTime("심야", 24.01, 30.0));

        if (getActivity() != null && getActivity().getIntent().hasExtra(Theater.class.getName())) theater = (Theater) getActivity().getIntent().getSerializableExtra(Theater.class.getName());

        mDataMgr = new TheaterScheduleData(
                movieScreenTimeExtractor, theater, theatersGroup, theaterFilters, theaterFilter, playDay, theaterSchedule, theaterAttributes, theaterAttribute, filterPlayTimes);
    }

    /**
     * Copies selections passed in by another screen into the holder; the external-entry flag it
     * sets changes how onLoadTheaters and onLoadTheaterFilters pick the theater and attribute, and
     * onLoadTheaterFilters clears it once used.
     */
    private void handleIntent(Intent intent) {
        if (BuildConfig.DEBUG_MODE) {
            CJLog.d(this.getClass().getSimpleName(),
                    "pjcLog / TheaterScheduleFragment / intent" + (intent == null ? "null" : intent.toString()));
        }

        // The "FROM_OTHERS" extra gates the theater, attribute, play day and play-time extras;
        // each is copied only when its class-name key is present.
        if (intent.hasExtra("FROM_OTHERS")) {
            mDataMgr.setFromOthers(true);

            if (intent.hasExtra(Theater.class.getName()))
                mDataMgr.setTheater((Theater) intent.getSerializableExtra(Theater.class.getName()));

            if (intent.hasExtra(TheaterAttribute.class.getName()))
                mDataMgr.setSelectedTheaterAttribute((TheaterAttribute) intent.getSerializableExtra(TheaterAttribute.class.getName()));

            if (intent.hasExtra(PlayDay.class.getName()))
                mDataMgr.setPlayDay((PlayDay) intent.getSerializableExtra(PlayDay.class.getName()));

            if (intent.hasExtra(FilterPlayTime.class.getName())) {
                FilterPlayTime filterPlayTime = (FilterPlayTime) intent.getSerializableExtra(FilterPlayTime.class.getName());

                // An incoming play-time filter without a name takes the label of the predefined
                // filter with the same start and end; a clone of it is then stored as the current
                // time filter.
                if (StringUtil.isNullOrEmpty(filterPlayTime.getName())) {
                    FilterPlayTime playTimeItem = mDataMgr.getFilterPlayTimes().getPlayTime(filterPlayTime.getStartTime(), filterPlayTime.getEndTime());
                    if (playTimeItem != null) {
                        filterPlayTime.setName(playTimeItem.getName());
                    }
                }

                mDataMgr.setFilterPlayTime(filterPlayTime != null ? filterPlayTime.clone() : filterPlayTime);
            }
        }

        // A push payload also marks the entry as external, and when it carries a theater code only
        // that code is set on the current theater object.
        if (intent.hasExtra("pushInfo")) {
            mDataMgr.setFromOthers(true);
            PushInfo pushInfo = (PushInfo) intent.getSerializableExtra("pushInfo");
            if (!StringUtil.isNullOrEmpty(pushInfo.getTheaterCd())) mDataMgr.getTheater().setCode(pushInfo.getTheaterCd());
        }
    }

    /**
     * Held from onAttach to onDetach; the minimap and theater-picker methods check
     * mFragmentActivity and do not open their dialogs while it is null.
     */
    FragmentActivity mFragmentActivity;
    Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof FragmentActivity) mFragmentActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        mContext = null;
        mFragmentActivity = null;

        super.onDetach();
    }

    /**
     * Saves nothing of its own; the holder is rebuilt by createData the next time setup runs.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        CJLog.d(this.getClass().getSimpleName(),
                "pjcLog / TheaterScheduleFragment / onResume");

        // Compares the current location setting with the value saved in onPause; only when it
        // changed after the GPS button flow set isClickGpsBtn, and no location is known yet, does
        // it restart the chain from the location request.
        boolean isCurrentGpsStatus = ReservationLocationUtil.isOnAllLocation(this.getContext());    // gps 상태 체크

        // 이전 gps 상태값과 현재 값이 다를때
        if (isCurrentGpsStatus != isPreGpsStatus) {

            // GPS Setting Page 에서 돌아왔을 때의 작업
            if (isClickGpsBtn) {
                isPreGpsStatus = isCurrentGpsStatus;
                isClickGpsBtn = false;

                if(((ReservationTheaterRequestHelper) mRequestHelper).getMyLocation() == null) {
                    requestServerApiLevel6(true);
                }
            }
        }

    }

    /**
     * Saves the current location setting so onResume can tell whether it changed while the
     * fragment was paused.
     */
    @Override
    public void onPause() {
        super.onPause();

        boolean isCurrentGpsStatus = ReservationLocationUtil.isOnAllLocation(this.getContext());
        isPreGpsStatus = isCurrentGpsStatus;
    }

    /**
     * UI initialize
     *
     * @param v
     */
    private void initLayout(final View v) {
        initFrame(v);

        // scroll button
        scrollUpBtn = (ScrollUpButton) v.findViewById(R.id.btn_scroll_up);
        // The scroll-up button smooth-scrolls the main list back to position 0, where the header
        // card sits.
        scrollUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFrameView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Called from onReceive on a scroll-up broadcast while sorting by time; the index adapter is
     * notified so it redraws with its current entries.
     */
    public void showSectionIndexer() {
        mSectionRecyclerView.setVisibility(View.VISIBLE);
        mSectionRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Called on a scroll-down broadcast while sorting by time; GONE also releases the index's
     * layout space.
     */
    public void hideSectionIndexer() {
        mSectionRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Creates the adapter with the current sort type, wires the adapter, section index and header
     * callbacks to the numbered requests, then attaches the header and binds the holder; the list
     * adapter itself is set later, once data or an error arrives.
     */
    private void initFrame(View v) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / initFrame");
        mFrameView = (StickyListHeadersListView) v.findViewById(R.id.theater_frame);
        mAdapter = new TheaterCardAdapter(getActivity(), mSortType);

        mAdapter.setEventListener(new TheaterCardAdapter.IFrameAdapterListener() {

            @Override
            public void onCalendarItemClick(PlayDay playDay) {
                mDataMgr.setPlayDay(playDay);
                requestServerApiLevel3(true);
            }

            @Override
            public void onSelectSiteBtnClicked() {
                startMovieScheduleSelectTheaterDialog();
            }

            @Override
            public void onFavoriteSettingClick() {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onFavoriteSettingClick / go - WebContentActivity");

                Intent intent = new Intent(getActivity(), WebContentActivity.class);
                WebContentsUrlBuilder urlBuilder = new WebContentsUrlBuilder(UrlHelper.MYCGV_FAVORITE_REGISTER_WEB);
                intent.putExtra("REQUEST_LOAD_WEB_URL", urlBuilder.build());
                PageLaunchHelper.moveToActivity(getActivity(), CGVPageData.CGVPage.WEB_CONTENT_UP, intent, REQUEST_FAVORITE_REFRESH_ACTION);
            }

            @Override
            public void onFilterResetClick() {
                // Resets every selected filter and reloads schedules from the server, while
                // onFilterTimeReset below only clears the time filter and redraws from data
                // already held.
                mDataMgr.resetSelectedFilterData();
                requestServerApiLevel3(true);
            }

            @Override
            public void onFilterTimeReset() {
                mDataMgr.resetSelectedTimeFilterData();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPossibleDayBtnClick(PlayDay playDay) {
                // When the sticky copy of the calendar is on screen, the sync helper is asked to
                // keep it while the day changes.
                if (mFrameView.isStickyViewVisible()) {
                    HorizonTalScrollSyncHelper.getInstance().setMaintainStickyView(true);
                }
                mDataMgr.setPlayDay(playDay);
                // Schedules are requested only when a theater is set; otherwise only the day is
                // stored and the next load uses it.
                if (mDataMgr.isSetTheater()) {
                    requestServerApiLevel3(true);
                }
            }

            @Override
            public void onSortItemCheckChangedClick(SORT_TYPE sortType) {
                // The new sort is stored before the request because requestServerApiLevel3 sends
                // mSortType's name and onLoadSchedules uses it to choose which extractor to keep.
                mSortType = sortType;
                sendScreenName();
                requestServerApiLevel3(true);
            }

            @Override
            public void onFilterClick() {
                // The dialog receives the available attributes, the selected attribute code, the
                // play-time choices and the current play-time filter as bundle arguments.
                FilterListDialog filterDialog = new FilterListDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable(TheaterAttributes.class.getName(), mDataMgr.getTheaterAttributes());
                bundle.putSerializable("MOVIE_ATTR", mDataMgr.getSelectedTheaterAttribute().getCode());
                bundle.putSerializable(FilterPlayTimes.class.getName(), mDataMgr.getFilterPlayTimes());
                bundle.putSerializable(FilterPlayTime.class.getName(), mDataMgr.getFilterPlayTime());
                filterDialog.setArguments(bundle);
                filterDialog.setFilterDialogListener(new FilterListDialog.IFilterDialogListener() {
                    @Override
                    public void onCompletedDialog(String attr, FilterPlayTime filterPlayTime) {
                        // The chosen time filter is always stored; a different attribute needs a
                        // new server request, while the same attribute only rebuilds the filtered
                        // extractor for the active sort from data already loaded and redraws.
                        mDataMgr.setFilterPlayTime((filterPlayTime != null) ? filterPlayTime.clone() : filterPlayTime);

                        if (!TextUtils.equals(mDataMgr.getSelectedTheaterAttribute().getCode(), attr)) {
                            mDataMgr.setSelectedTheaterAttribute(attr);

                            requestServerApiLevel3(true);
                        } else {
                            if (mSortType == SORT_TYPE.SORT_TYPE_MOVIE) {
                                if (mDataMgr.isSetFilterTime()) {
                                    mDataMgr.setfMovieScreenTimeExtractor(mDataMgr.getFilteringMovieExtractor());
                                }
                            } else {
                                if (mDataMgr.isSetFilterTime()) {
                                    mDataMgr.setfSortTimeExtractor(mDataMgr.getFilteringSortExtractor());
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
                filterDialog.show(getActivity().getSupportFragmentManager(), FilterListDialog.TAG);
                // Slide-up enter animation for the dialog, with no exit animation for the
                // activity.
                getActivity().overridePendingTransition(com.braroza.android.movieapp.R.anim.dialog_slide_up, 0);
            }
        });

        mSectionRecyclerView = (SectionIndexerRecyclerView) v.findViewById(R.id.section_index_recyclerView);
        LinearLayoutManager alphabetLayoutManager = new LinearLayoutManager(getContext());
        mSectionRecyclerView.setOnItemClickListener(new SectionIndexerRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Negative section positions are ignored, and a negative list position from the
                // adapter skips the scroll as well.
                if (position < 0) return;

                int scrollTo = mAdapter.getPosition(position);
                if (scrollTo >= 0) mFrameView.smoothScrollToPosition(scrollTo);
            }
        });
        mSectionRecyclerView.setLayoutManager(alphabetLayoutManager);
        // The index entries come from a static method on the adapter class, so they are read
        // without any instance data.
        mSectionRecyclerView.setKeywordList(TheaterCardAdapter.getSectionIndexer());
        mSectionRecyclerView.setAdapter(mAdapter.getAlphabetAdapter());

        mHeaderView = new TheaterHeaderCard(getActivity());
        mHeaderView.setOnEventListener(new TheaterHeaderCard.ITheaterHeaderCardListener() {
            @Override
            public void onTheaterIconClick(String code) {
                // Marking the theater as changed makes the next schedule load refresh the
                // calendar; the tapped theater is looked up in the AREA group by code, the
                // attribute filter is reset, and the chain restarts from the location request.
                isTheaterChangedForCalendar = true;
                mDataMgr.setTheater(mDataMgr.getTheaterSchedule().getTheatersGroup().getTheater(TheatersGroupType.AREA, code));
                mDataMgr.resetSelectedAttrFilterData();

                requestServerApiLevel6(true);
            }

            @Override
            public void onSiteChangeBtn() {
                startMovieScheduleSelectTheaterDialog();
            }

            @Override
            public void onFavoriteBtnClick(boolean isFavorite, String theaterCode) {
                // For members, a true isFavorite sends the toggle at once, while a false one goes
                // through a confirm popup first; logged-out users get an alert whose confirm
                // button opens the login page.
                if (CommonDatas.getInstance().isMemberLogin()) {
                    if (isFavorite) {
                        (((ReservationTheaterRequestHelper) mRequestHelper)).requestFavoriteToggle(true, theaterCode);
                    } else {
                        showFavoriteConfirmPopup(false, theaterCode);
                    }
                } else {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onFavoriteBtnClick / 로그아웃을경우 Alert");
                    AppUtil.Alert(getActivity(), null, getResources().getString(R.string.moviechart_wishlist_comment),
                            getResources().getString(R.string.button_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // This login page is started without a request code, so
                                    // returning from it triggers nothing in onActivityResult.
                                    startLoginActivity();
                                }
                            }, getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                }
                            });
                }
            }
        });
        // The header and adapter get the same holder before any data arrives; the header view is
        // added before the list receives its adapter.
        mHeaderView.setData(mDataMgr);

        mFrameView.addHeaderView(mHeaderView);
        mFrameView.setDrawingListUnderStickyHeader(true);
        mFrameView.setAreHeadersSticky(true);
        mFrameView.setFastScrollEnabled(false);
        mFrameView.setFastScrollAlwaysVisible(false);
        // Scroll friction is four times the platform default, so flings on the main list stop
        // sooner.
        mFrameView.getWrappedList().setFriction(ViewConfiguration.getScrollFriction() * 4.0f);

        mAdapter.setData(mDataMgr);

        // Returns false so the list still handles every touch itself; on finger lift the scroll-up
        // button fades out when scrollY reaches main_min_scroll_height.
        mFrameView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP &&
                        scrollUpBtn != null) {
                    if (mFrameView.getScrollY() >= main_min_scroll_height) {
                        scrollUpBtn.startFadeOut();
                    }
                }

                return false;
            }
        });

        // Any main-list scroll hides the scroll-up button right away.
        mFrameView.setMainScrollListener(new StickyListHeadersListView.OnMainScrollListener() {
            @Override
            public void onMainScrollChanged() {
                if (scrollUpBtn != null) {
                    scrollUpBtn.hidenScrollUpButton();
                }
            }
        });
    }

    /**
     * Creates the request helper over the holder's theater schedule and installs one listener that
     * carries the whole numbered request chain; the last step starts it with the reserve check,
     * and callbacks marked as unused do nothing here.
     */
    private void initNetworkHelper() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / initNetworkHelper");
        mRequestHelper = new ReservationTheaterRequestHelper(getActivity(), mDataMgr.getTheaterSchedule());
        ((ReservationTheaterRequestHelper) mRequestHelper).setEventListener(new ReservationBaseRequestHelper.NetworkEventListener() {
            @Override
            public void onScheduleError(String code, String message) {
                // The stale calendar index is dropped before either branch runs.
                selectedDayIndex = -1;

                // For this code the day is reset to a fresh PlayDay and schedules are requested
                // again, unless that day was the one just requested. Otherwise the message is
                // shown and an empty 7-day calendar is drawn.
                if (NO_MOVIE_SCHEDULE.equals(code)
                        && !TextUtils.equals(mDataMgr.getPlayDay().getDateString("yyyyMMdd"), new PlayDay().getDateString("yyyyMMdd"))) {
                    // The date comparison keeps this from repeating: if the fresh day was the one
                    // that just failed, the next error falls to the alert branch instead of
                    // requesting again.
                    mDataMgr.setPlayDay(new PlayDay());
                    requestServerApiLevel3(true);
                } else {
                    AlertDialogHelper.showInfo(getActivity(), message);
                    mDataMgr.getMovieScreenTimeExtractor().clear();

                    mDataMgr.getTheaterSchedule().setPlayDays(new PlayDays(7));
                    mDataMgr.setPlayDay(new PlayDay());
                    mDataMgr.getTheaterSchedule().getPlayDays().setToday(mDataMgr.getPlayDay().getDateString("yyyyMMdd"));

                    HorizonTalScrollSyncHelper.getInstance().setNeedHeaderRefresh(true);
                    HorizonTalScrollSyncHelper.getInstance().setNeedStickyRefresh(true);

                    // The adapter is attached here if no load has done so yet, otherwise it is
                    // only notified, so the empty state still becomes visible.
                    if (isFirstAccess) {
                        isFirstAccess = false;
                        mHeaderView.setData(mDataMgr);

                        mFrameView.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onTheaterListError(String code, String message) {
                // Confirming this alert finishes the host activity, since the screen has no
                // theater list to work from.
                AlertDialogHelper.showInfo(getActivity(), message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
            }

            @Override
            public void onBannerListError(String code, String message) {
                // A banner failure does not stop the chain: banners are cleared and schedules
                // still load, without showing another progress bar.
                mDataMgr.setBannerList(null);
                requestServerApiLevel3(false);
            }

            @Override
            public void onPlayDaysError(String code, String message) {
                // do not use
            }

            @Override
            public void onError(String code, String message) {
                AlertDialogHelper.showInfo(getActivity(), message);
            }

            @Override
            public void onLoadAllMovies() {
                // do not use
            }

            @Override
            public void onLoadMovieFilters(MovieAttributes movieAttributes) {
                // do not use
            }

            @Override
            public void onLoadTheaterFilters(final TheaterAttributes filters) {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onLoadTheaterFilters");
                // Stores the attributes first, because the choice below looks the selected
                // attribute up in this new set.
                mDataMgr.setTheaterAttributes(filters);

                // The late-alert flag set by loadSeats when a show has already started is cleared
                // once the reload reaches this step.
                if (mDataMgr.isLateAlert()) {
                    mDataMgr.setLateAlert(false);
                }

                CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onLoadTheaterFilters / getSelectedTheaterFliterCode : " + mDataMgr.getSelectedTheaterFliterCode());
                // A pending filter code wins and is consumed once; otherwise the first attribute
                // is chosen for normal entry when attributes exist, or for external entry when
                // none was handed over, which keeps an attribute passed in by another screen.
                if (mDataMgr.getSelectedTheaterFliterCode() != null) {
                    TheaterAttribute selectedTheaterAttribute = mDataMgr.getTheaterAttributes().get(mDataMgr.getSelectedTheaterFliterCode());
                    if (selectedTheaterAttribute != null) {
                        mDataMgr.setSelectedTheaterAttribute(selectedTheaterAttribute);
                    }

                    mDataMgr.setSelectedTheaterFliterCode(null);
                } else {
                    if ((!mDataMgr.isFromOthers() &&
                            mDataMgr.isSetTheaterAttributes()) ||
                            (mDataMgr.isFromOthers() &&
                                    mDataMgr.getSelectedTheaterAttribute() == null)) {
                        mDataMgr.setSelectedTheaterAttribute(mDataMgr.getTheaterAttributes().get(0));
                    }
                }
                // The external-entry flag ends here, so later reloads use the normal default rule;
                // banners are requested next.
                mDataMgr.setFromOthers(false);

                requestServerApiLevel5();
            }

            @Override
            public void onCheckAbleReserve(boolean isAble, String msg) {
                // Only when reserving is allowed does the chain continue to the location step,
                // without a second progress bar; otherwise the message is shown and the chain
                // stops with the progress bar hidden.
                if (isAble) {
                    requestServerApiLevel6(false);
                } else {
                    AlertDialogHelper.showInfo(getActivity(), msg);
                    mRequestHelper.hideProgressBar();
                }
            }

            @Override
            public void onCancelSeat() {
                // Clears the kept ticket after its seat is cancelled, so a later payment return
                // finds no ticket and cancels nothing.
                ticket = null;
            }

            @Override
            public void onLoadBannerList(List<BannerInfoDTO> bannerList) {
                mDataMgr.setBannerList(bannerList);
                requestServerApiLevel3(false);
            }

            @Override
            public void onWishChanged(boolean isSuccess, int position, Movie movie) {
                // position indexes the movie group of the movie-sorted extractor, and only that
                // entry's wish sequence and flag are updated before redrawing.
                mDataMgr.getMovieScreenTimeExtractor().getMovieGroup().get(position).setWishSeq(movie.getWishSeq());
                mDataMgr.getMovieScreenTimeExtractor().getMovieGroup().get(position).setWishYn(movie.getWishYn());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadTheaters(ReservationSchedule theaterSchedule) {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onLoadTheaters / 극장들 정보 가지고 오는 api");
                // The recommended theaters from the response replace that group in the holder; the
                // rest of this method settles which theater is current.
                Theaters myTheaters = theaterSchedule.getTheaters(TheatersGroupType.RECOMMEND);
                mDataMgr.getTheatersGroup().set(TheatersGroupType.RECOMMEND, myTheaters);

                // With no current theater and no recommended theater, the list is shown empty with
                // today injected, the picker opens once, and the chain stops here with the
                // progress bar hidden.
                if (!mDataMgr.isSetTheater()) {
                    if (mDataMgr.isNotSetTheaters()) {      // 추천극장 없는경우
                        mHeaderView.updateTheaterCon(0);
                        mFrameView.setAdapter(mAdapter);

                        // When the response has no today value, the device date formatted as
                        // yyyyMMdd is used before injectToday runs.
                        if (TextUtils.isEmpty(mDataMgr.getTheaterSchedule().getToday())) {
                            mDataMgr.getTheaterSchedule().setToday(new SimpleDateFormat("yyyyMMdd").format(new Date()));
                        }
                        mDataMgr.getTheaterSchedule().injectToday();

                        if(isShowTheaterListDialog) {
                            isShowTheaterListDialog = false;
                            startMovieScheduleSelectTheaterDialog();
                        }

                        mRequestHelper.hideProgressBar();
                        return;
                    } else {
                        // Otherwise the first recommended theater becomes current, and the
                        // first-default flag lets onLoadSchedules move to the first play day.
                        mDataMgr.setTheater(mDataMgr.getTheatersGroup().getTheaters(TheatersGroupType.RECOMMEND).get(0));
                        isFirstDefaultSelect = true;
                    }
                } else {
                    // For an external entry, a theater missing from the recommended list is placed
                    // alone into the AREA group, and its name is taken from the response's area
                    // list when the codes match.
                    if (mDataMgr.isFromOthers()) {
                        if (myTheaters.get(mDataMgr.getTheater().getCode()) == null) {
                            Theaters theaters = new Theaters();
                            theaters.add(mDataMgr.getTheater());
                            mDataMgr.getTheatersGroup().set(TheatersGroupType.AREA, theaters);
                        }

                        Theaters theaters = theaterSchedule.getTheaters(TheatersGroupType.AREA);
                        if (theaters != null && theaters.count() > 0) {
                            Theater sameTheater = theaters.get(mDataMgr.getTheater().getCode());
                            if (sameTheater != null) {
                                mDataMgr.getTheater().setName(sameTheater.getName());
                            }
                        }
                    }
                }

                // The header keeps its current scroll position while its theater icons are
                // redrawn.
                int index = mHeaderView.getCurrentScrollPosition();
                mHeaderView.updateTheaterCon(index);

                // theaterSchedule Distance setting for AREA / special theaters
                Location currentLocation = ((ReservationTheaterRequestHelper) mRequestHelper).getMyLocation();
                // Distances are filled only when a location is known, for the area theaters and
                // for each special theater type's list.
                if (currentLocation != null) {
                    Theaters list = mDataMgr.getTheaterSchedule().getTheatersGroup().getTheaters(TheatersGroupType.AREA);
                    updateDistance(list, currentLocation);

                    for (TheaterFilter specialType : mDataMgr.getTheaterSchedule().getSpecialTheatersGroup().getSpecialTypes()) {
                        list = mDataMgr.getTheaterSchedule().getSpecialTheatersGroup().getTheaters(specialType);
                        updateDistance(list, currentLocation);
                    }
                }

                // The chain continues to the search-key request, and the current code and name are
                // recorded for the picker's comparison.
                requestServerApiLevel4();

                theaterCode = mDataMgr.getTheater().getCode();
                theaterName = mDataMgr.getTheater().getName();
                if (BuildConfig.DEBUG_MODE) {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onLoadTheaters / theaterCode : " + theaterCode + " / theaterName : " + theaterName);
                }
            }

            @Override
            public void onLoadSchedules(Theater mappedTheater, TheaterFilters theaterFilters, MovieScreenTimeExtractor movieScreenTimeExtractor, SortTimeExtractor sortTimeExtractor, String[] playDays, String today, String timeAttackNotice) {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment");

                // A new notice replaces the old one only when it is non-empty, so an earlier
                // format string survives responses that carry none.
                if (!StringUtil.isNullOrEmpty(timeAttackNotice)) {
                    replaceTimeNotice = timeAttackNotice;
                }

                // The server's mapped theater and filters replace the current ones before the
                // extractors are chosen.
                mDataMgr.setTheater(mappedTheater);
                mDataMgr.setTheaterFilters(theaterFilters);
                // Only the extractor for the active sort is stored, and when a time filter is set
                // its filtered copy is rebuilt from the new data.
                if (mSortType == SORT_TYPE.SORT_TYPE_MOVIE) {
                    mDataMgr.setMovieScreenTimeExtractor(movieScreenTimeExtractor);
                    if (mDataMgr.isSetFilterTime()) {
                        mDataMgr.setfMovieScreenTimeExtractor(mDataMgr.getFilteringMovieExtractor());
                    }
                } else {
                    mDataMgr.setSortTimeExtractor(sortTimeExtractor);
                    if (mDataMgr.isSetFilterTime()) {
                        mDataMgr.setfSortTimeExtractor(mDataMgr.getFilteringSortExtractor());
                    }
                }

                boolean isNeedRefresh = true;
                if (playDays != null && playDays.length > 0) {
                    // The play-day row is rebuilt from the server's day strings with the current
                    // day passed in, and that day is reselected when it appears in the new row.
                    mDataMgr.getTheaterSchedule().getPlayDays().from(playDays, mDataMgr.getPlayDayString());
                    mDataMgr.getTheaterSchedule().getPlayDays().setToday(today);

                    // 이전에 선택된 날짜일 경우 해당 날짜로 선택
                    PlayDay playDay = mDataMgr.getTheaterSchedule().getPlayDays().getPlayDay(mDataMgr.getPlayDayString());

                    // first access (전체, 극장 선택없는 경우, 특정 조건에 해당하는 경우 이외 모든 상황에서 사용)
                    if (isFirstDefaultSelect) {
                        isFirstDefaultSelect = false;
                        //오늘 없는 경우는 판매종료 혹은 오픈예정이라 가정하고 날짜 가져오기
                        if (mDataMgr.getTheaterSchedule().getFirstPlayDay() != null) {
                            // Returning here draws nothing from this response; the new request for
                            // the first play day draws instead, and the cleared flag stops it from
                            // happening twice.
                            mDataMgr.setPlayDay(mDataMgr.getTheaterSchedule().getFirstPlayDay());
                            requestServerApiLevel3(false);
                            return;
                        }
                    }
                    if (playDay != null) {
                        mDataMgr.setPlayDay(playDay);
                    }
                } else {
                    mDataMgr.getTheaterSchedule().getPlayDays().setToday(today);
                }

                // If no days came back at all, a default 7-day row is built with today set and its
                // first entry chosen, so the calendar always has a selected day.
                if (mDataMgr.getTheaterSchedule().getPlayDays().isEmpty()) {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / getPlayDays().isEmpty");
                    mDataMgr.getTheaterSchedule().setPlayDays(new PlayDays(7));
                    mDataMgr.getTheaterSchedule().getPlayDays().setToday(today);
                    mDataMgr.setPlayDay(mDataMgr.getTheaterSchedule().getPlayDays().get(0));
                }

                mHeaderView.setData(mDataMgr);
                mAdapter.setData(mDataMgr);

                // This local index is separate from the field; since mSelectedDayIndex stays 0,
                // isDayOutOfRange is just the index being below 7: index 3 gives a gap of 3 and
                // refreshes, index 9 does not, and a theater change always refreshes.
                int selectedDayIndex = mDataMgr.getTheaterSchedule().getPlayDays().getIndex(mDataMgr.getPlayDay());
                int gapDay = Math.abs(selectedDayIndex - mSelectedDayIndex);
                boolean isDayOutOfRange = (selectedDayIndex < 7 && (gapDay >= 7 || mSelectedDayIndex == 0));
                if (isTheaterChangedForCalendar) {
                    isTheaterChangedForCalendar = false;
                } else {
                    isNeedRefresh = isDayOutOfRange;
                }

                HorizonTalScrollSyncHelper.getInstance().setNeedHeaderRefresh(isNeedRefresh);
                HorizonTalScrollSyncHelper.getInstance().setNeedStickyRefresh(isNeedRefresh);


                CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / 선택된 날짜로 스크롤 이동");

                // The calendar is scrolled to the selected day before the adapter is attached or
                // notified.
                updateCalendarScroll();
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / updateHeaderLastSync");

                CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / isFirstAccess : " + isFirstAccess);
                if (isFirstAccess) {
                    isFirstAccess = false;

                    mFrameView.setAdapter(mAdapter);
                }

                // After redrawing, nearby recommendations are requested only with a known
                // location, when the stored near-check time passes compareCurrentDay, and while
                // the popup has not been shown; otherwise the progress bar ends here.
                mAdapter.notifyDataSetChanged();

                // 근처 추천 극장의 상영스케줄 요청
                if (((ReservationTheaterRequestHelper) mRequestHelper).getMyLocation() != null
                        && DateUtil.compareCurrentDay(CommonDatas.getInstance().getNearCheckTime())
                        && !isShowNearRecommendPopup) {
                    requestServerApiLevel7();
                } else {
                    mRequestHelper.hideProgressBar();
                }

                theaterCode = mDataMgr.getTheater().getCode();
                theaterName = mDataMgr.getTheater().getName();
                if (BuildConfig.DEBUG_MODE) {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onLoadSchedules / theaterCode : " + theaterCode + " / theaterName : " + theaterName);
                }
            }

            @Override
            public void onLoadSchedules(TheaterFilters theaterFilters, HashMap<String, ScreenTimeExtractor> screenTimeExtractors, String[] playDays, String today, String code, String message) {
                // do not use
            }

            @Override
            public void onLoadSeatError(String code, String message) {
                // do not use
            }

            @Override
            public void onRegSeatError(String code, String message) {
                // do not use
            }

            @Override
            public void onLoadSearchKeyError(String code, String message) {
                // A search-key failure goes straight to the schedule request with a progress bar.
                requestServerApiLevel3(true);
            }

            @Override
            public void onLoadNearRecommendSchedule(Theaters mappedTheater, Movies movies, Screens screens, ScreenTimes screenTimes, String value, String noticeOne, String noticeTwo) {
                // No movies, or a fragment that is not resumed, ends this step with the progress
                // bar hidden and no popup.
                if (movies == null || movies.count() == 0 || !isResumed()) {
                    mRequestHelper.hideProgressBar();
                    return;
                }

                // 근처에 추천극장이 있고, 추천 스케줄이 답이 왔을 경우
                if (!isShowNearRecommendPopup && DateUtil.compareCurrentDay(CommonDatas.getInstance().getNearCheckTime())) {
                    // 근처추천극장팝업
                    final NearRecommendDialog nearRecommendDialog = new NearRecommendDialog();
                    // The popup shows only if the near-check day test still passes and no popup
                    // was shown yet; it receives the theaters, movies, screens, times and both
                    // notices as arguments.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Theaters.class.getName(), mappedTheater);
                    bundle.putSerializable(Movies.class.getName(), movies);
                    bundle.putSerializable(Screens.class.getName(), screens);
                    bundle.putSerializable(ScreenTimes.class.getName(), screenTimes);
                    bundle.putString("NOTICE_ONE", noticeOne);
                    bundle.putString("NOTICE_TWO", noticeTwo);
                    nearRecommendDialog.setArguments(bundle);
                    nearRecommendDialog.setNearRecommendDialogListener(new NearRecommendDialog.INearRecommendDialogListener() {
                        @Override
                        public void onCompletedDialog(final Theater theater, final Movie movie, final Screen screen, final ScreenTime screenTime) {
                            // The picked time is stored first; members go straight to loadSeats
                            // with the dialog's four objects, while others have them saved as a
                            // NearRecommendSchedule that the near-recommend login result replays.
                            mDataMgr.setScreenTime(screenTime);

                            if (screenTime != null) {
                                CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onLoadNearRecommendSchedule / 로그인 되어있으면 미니맵 이동");
                                if (CommonDatas.getInstance().isLogin()) {
                                    loadSeats(theater, movie, screen, screenTime);
                                } else {
                                    NearRecommendSchedule nearRecommendSchedule = new NearRecommendSchedule(theater, movie, screen, screenTime);
                                    mDataMgr.setSelectedNearRecommendSchedule(nearRecommendSchedule);
                                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onLoadNearRecommendSchedule / 로그아웃을경우 Alert");
                                    AlertDialogHelper.showInfo(getContext(), getContext().getString(R.string.moviechart_wishlist_comment),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    startNearRecommendLoginActivityForMinimap();
                                                }
                                            }, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }
                                    );
                                }
                                // The dialog is dismissed only when a time was actually chosen; a
                                // null time leaves it open.
                                nearRecommendDialog.dismiss();
                            }
                        }

                        @Override
                        public void onClickClose() {

                        }
                    });

                    // The flag is set before showing so the popup appears at most once, and the
                    // progress bar is hidden by a Handler 1000 ms after show is called.
                    isShowNearRecommendPopup = true;
                    nearRecommendDialog.show(getActivity().getSupportFragmentManager(), NearRecommendDialog.TAG);
                    getActivity().overridePendingTransition(R.anim.dialog_slide_up, 0);

                    // 팝업 뜨는데 딜레이가 있으므로, 팝업 노출 이후 progress 감추기
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 추천극장 progressbar 숨기기
                            mRequestHelper.hideProgressBar();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onFavoriteChanged(String theaterCode, boolean isFavorite, String message) {
            }

            @Override
            public void onFavoriteError(String code, String message) {
            }

            @Override
            public void onChangedMyLocation(Location location) {
                // A new device location restarts the chain from the theater list, without a
                // progress bar.
                requestServerApiLevel2(false);
            }

            @Override
            public void onAllMovieListError(String code, String message) {
            }
        });

        requestServerApiLevel1();
    }

    /**
     * 극장 goto 다이얼로그 표시.(미니맵)
     * @param movie
     * @param theater
     * @param screen
     * @param screenTime
     */
    public void onLoadMinimMapDialog(Movie movie, Theater theater, Screen screen, ScreenTime screenTime, String replaceTimeNotice) {
        // Progress starts before the minimap loads; the dialog targets this fragment with
        // REQUEST_THEATER_SCHEDULE_TO_MINIMAP so its outcomes come back through onActivityResult.
        mRequestHelper.showProgressBar();

        MiniMapDialog miniMap = new MiniMapDialog();
        if (mFragmentActivity != null) {
            FragmentManager fm = getFragmentManager();
            miniMap.setTargetFragment(this, REQUEST_THEATER_SCHEDULE_TO_MINIMAP);

            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onLoadMinimMapDialog");
            miniMap.setSchedule(mFragmentActivity, movie, theater, screen, screenTime, replaceTimeNotice, fm);
        }
    }

    /**
     * For each theater a bare Location is built from its coordinates, and the distance from the
     * device location, in meters from distanceTo, is stored on the theater.
     */
    private void updateDistance(Theaters theaters, Location currentLocation) {
        for (Theater theater : theaters) {
            Location location = new Location("");
            location.setLatitude(theater.getLocation().getLatitude());
            location.setLongitude(theater.getLocation().getLongitude());
            theater.setDistance(currentLocation.distanceTo(location));
        }
    }

    /**
     * 영화상영시간표 극장선택 dialog 표시
     */
    private void startMovieScheduleSelectTheaterDialog() {
        // The picker receives the areas, the theater groups and the special theater groups from
        // the schedule, with this fragment's tag as its origin.
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / startMovieScheduleSelectTheaterDialog");
        if (mFragmentActivity != null) {
            TheaterListDialog theaterListDialog = new TheaterListDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable(TheaterFilters.class.getName(), mDataMgr.getTheaterSchedule().getAreas());
            bundle.putSerializable(TheatersGroup.class.getName(), mDataMgr.getTheaterSchedule().getTheatersGroup());
            bundle.putSerializable(SpecialTheatersGroup.class.getName(), mDataMgr.getTheaterSchedule().getSpecialTheatersGroup());
            bundle.putString("FROM_TYPE", TAG);
            // A MAX_COUNT of 1 limits the picker to one theater, which is why only the first entry
            // of the result is read.
            bundle.putInt("MAX_COUNT", 1);
            theaterListDialog.setArguments(bundle);
            theaterListDialog.setTheaterListDialogListener(new TheaterListDialog.ITheaterListDialogListener() {
                @Override
                public void onCompletedDialog(final Theaters theaters) {
                    // An empty or null result is ignored and the current theater stays.
                    if (theaters == null || theaters.count() == 0) {
                        return;
                    }

                    String selectedTheaterCode = theaters.get(0).getCode();
                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / startMovieScheduleSelectTheaterDialog / 선택하기 전 극장 / getCode : " + theaterCode + " / getName : " + theaterName);
                        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / startMovieScheduleSelectTheaterDialog / 선택한 후 극장 / getCode : " + theaters.get(0).getCode() + " / getName : " + theaters.get(0).getName());
                    }

                    // Choosing the theater already shown does nothing; a theater found in no group
                    // is inserted at AREA position 0 and the header shown at index 0, otherwise -1
                    // is passed, and then the pending filter code is cleared and the chain
                    // restarts from location.
                    if (!theaterCode.equals(theaters.get(0).getCode())) {
                        int position = -1;
                        if (mDataMgr.getTheatersGroup().getTheater(selectedTheaterCode) == null) {
                            position = 0;
                            mDataMgr.getTheatersGroup().getTheaters(TheatersGroupType.AREA).add(position, theaters.get(0));
                        }
                        mDataMgr.setTheater(theaters.get(0));

                        mDataMgr.setSelectedTheaterFliterCode(null);

                        mHeaderView.updateTheaterCon(position);
                        requestServerApiLevel6(true);
                    }
                }

                @Override
                public void onCancelDialog() {
                    // Cancelling hides any progress and redraws the header at its current scroll
                    // position.
                    mRequestHelper.hideProgressBar();
                    mHeaderView.updateTheaterCon(mHeaderView.getCurrentScrollPosition());
                }
            });

            // The picker is shown with a slide-up enter animation and no exit animation.
            FragmentManager fm = mFragmentActivity.getSupportFragmentManager();
            if (fm != null) {
                theaterListDialog.show(fm, TheaterListDialog.TAG);
                mFragmentActivity.overridePendingTransition(R.anim.dialog_slide_up, 0);
            }
        }
    }

    /**
     * Opens the web login for a result, so a RESULT_OK resumes the seat flow through loadSeats;
     * the login-origin value in CommonDatas is set after launching.
     */
    private void startLoginActivityForMinimap() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / startLoginActivityForMinimap / go - WebContentActivity - LOGIN_WEB");
        Intent intent = new Intent(getActivity(), WebContentActivity.class);
        WebContentsUrlBuilder urlBuilder = new WebContentsUrlBuilder(UrlHelper.LOGIN_WEB);
        intent.putExtra("REQUEST_LOAD_WEB_URL", urlBuilder.build());
        startActivityForResult(intent, REQUEST_LOGIN_FOR_MINIMAP);
        CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_RESERVATION_NATIVE);
    }

    /**
     * Same as the minimap login but with the near-recommend request code, so its result replays
     * the saved recommended schedule instead.
     */
    private void startNearRecommendLoginActivityForMinimap() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / startNearRecommendLoginActivityForMinimap / go - WebContentActivity - LOGIN_WEB");

        Intent intent = new Intent(getActivity(), WebContentActivity.class);
        WebContentsUrlBuilder urlBuilder = new WebContentsUrlBuilder(UrlHelper.LOGIN_WEB);
        intent.putExtra("REQUEST_LOAD_WEB_URL", urlBuilder.build());
        startActivityForResult(intent, REQUEST_LOGIN_NEAR_RECOMMEND_FOR_MINIMAP);
        CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_RESERVATION_NATIVE);
    }

    /**
     * Started without a result code, so returning from this login page triggers nothing in this
     * fragment.
     */
    private void startLoginActivityForSeatReservation() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / startLoginActivityForSeatReservation / go - WebContentActivity - LOGIN_WEB");

        Intent intent = new Intent(getActivity(), WebContentActivity.class);
        WebContentsUrlBuilder urlBuilder = new WebContentsUrlBuilder(UrlHelper.LOGIN_WEB);
        intent.putExtra("REQUEST_LOAD_WEB_URL", urlBuilder.build());
        startActivity(intent);
        CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_RESERVATION_NATIVE);
    }

    /**
     * Used by the favorite button's logged-out alert; like the seat-reservation login it expects
     * no result.
     */
    private void startLoginActivity() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / startLoginActivity / go - WebContentActivity - LOGIN_WEB");

        Intent intent = new Intent(getActivity(), WebContentActivity.class);
        WebContentsUrlBuilder urlBuilder = new WebContentsUrlBuilder(UrlHelper.LOGIN_WEB);
        intent.putExtra("REQUEST_LOAD_WEB_URL", urlBuilder.build());
        startActivity(intent);
        CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_RESERVATION_NATIVE);
    }

    ///////////////////////////////////////////////////////////////////////////
    // BROADCAST
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onReceive(Intent intent) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onReceive");
        // Broadcasts are told apart by their "BROADCAST_TYPE" extra; a null intent is ignored.
        if (intent == null) {
            return;
        }

        String status = intent.getStringExtra("BROADCAST_TYPE");

        // Scroll up and down both realign the calendar to the selected day; the section index is
        // shown on up and hidden on down only in time sort, and the sync helper records true for
        // up and false for down.
        if ("SCROLL_UP".equals(status)) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onReceive / BROADCAST_STICKY_SCROLL_UP");
            if (mSortType == SORT_TYPE.SORT_TYPE_TIME) {
                showSectionIndexer();
            }

            updateCalendarScroll();
            HorizonTalScrollSyncHelper.getInstance().updateHeaderLastSync(true);
        } else if ("SCROLL_DOWN".equals(status)) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onReceive / BROADCAST_STICKY_SCROLL_DOWN");
            if (mSortType == SORT_TYPE.SORT_TYPE_TIME) {
                hideSectionIndexer();
            }

            updateCalendarScroll();
            HorizonTalScrollSyncHelper.getInstance().updateHeaderLastSync(false);
        } else if ("SELECTED_SEAT_THEATER_SCHEDULE".equals(status)) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onReceive / BROADCAST_SELECTED_SEAT_THEATER_SCHEDULE");

            // The selected time arrives inside a ScreenTheater and is stored in the holder, and
            // loadSeats without arguments then finds the movie and screen from the active
            // extractor.
            ScreenTheater screenTheater = (ScreenTheater) intent.getSerializableExtra(ScreenTheater.class.getName());
            mDataMgr.setScreenTime(screenTheater.getScreenTime());

            if (screenTheater.getScreenTime() != null) {
                if (CommonDatas.getInstance().isLogin()) {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onReceive / 로그인 되어있으면 미니맵 이동");
                    loadSeats();
                } else {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onReceive / 로그아웃을경우 Alert");
                    AlertDialogHelper.showInfo(getActivity(), getString(R.string.moviechart_wishlist_comment),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startLoginActivityForMinimap();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    );
                }
            }
        } else if ("FAVOURITE_THEATER".equals(status)) {
            // A favorite change reloads the theater list with a progress bar.
            requestServerApiLevel2(true);
        }
    }

    private void updateCalendarScroll() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / updateCalendarScroll");

        // Scroll broadcasts can arrive before setup has built the holder, since the receiver is
        // registered in onCreate, so nothing happens until the schedule and its play days exist.
        if (mDataMgr == null || mDataMgr.getTheaterSchedule() == null || mDataMgr.getTheaterSchedule().getPlayDays() == null) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / updateCalendarScroll / 캘린더 스크롤 업데이트 리턴!!");
            return;
        }

        // The index of the current day in the play-day row is sent to the sync helper, and the
        // field goes back to -1 straight away.
        selectedDayIndex = mDataMgr.getTheaterSchedule().getPlayDays().getIndex(mDataMgr.getPlayDay());
        HorizonTalScrollSyncHelper.getInstance().changeScroll(selectedDayIndex);
        selectedDayIndex = -1;
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver that onCreate registered, before the base class teardown runs.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }

        super.onDestroy();
    }

    ///////////////////////////////////////////////////////////////////////////
    // EVENT
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onChangedPlayDay(PlayDay playday) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onChangedPlayDay / setPlayDay");
        // A day picked in the calendar fragment is stored and schedules reload with a progress
        // bar.
        mDataMgr.setPlayDay(playday);

        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onChangedPlayDay / go - requestServerApiLevel3");
        requestServerApiLevel3(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onActivityResult / requestCode : " + requestCode + " / resultCode : " + resultCode);

        /**
         * 로그인 후 미니맵
         */
        if (requestCode == REQUEST_LOGIN_FOR_MINIMAP
                && resultCode == Activity.RESULT_OK) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onActivityResult / REQUEST_LOGIN_FOR_MINIMAP - RESULT_OK");
            // No arguments: loadSeats uses the screen time stored in the holder when the login
            // alert was shown.
            loadSeats();
        } else if (requestCode == REQUEST_LOGIN_NEAR_RECOMMEND_FOR_MINIMAP
                && resultCode == Activity.RESULT_OK) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onActivityResult / REQUEST_LOGIN_NEAR_RECOMMEND_FOR_MINIMAP - RESULT_OK");
            // Replays the schedule saved before the near-recommend login; when none was saved
            // nothing happens.
            if (mDataMgr.getSelectedNearRecommendSchedule() != null) {
                Theater theater = mDataMgr.getSelectedNearRecommendSchedule().getTheater();
                ScreenTime screenTime = mDataMgr.getSelectedNearRecommendSchedule().getScreenTime();
                Screen screen = mDataMgr.getSelectedNearRecommendSchedule().getScreen();

                loadSeats(theater, mDataMgr.getSelectedNearRecommendSchedule().getMovie(), screen, screenTime);
            }
        }
        /**
         * 로그인 후 극장 정보 다시 가지고 오기
         */
        else if (requestCode == REQUEST_LOGIN_FOR_ANOTHER_ACTION
                && resultCode == Activity.RESULT_OK) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onActivityResult / REQUEST_LOGIN_FOR_ANOTHER_ACTION - RESULT_OK");
            requestServerApiLevel2(true);
        }
        /**
         * 미니맵에서 되돌아오는 경우
         */
        else if (requestCode == REQUEST_THEATER_SCHEDULE_TO_MINIMAP
                && resultCode == MiniMapDialog.RESULT_CODE_SEAT_SELECTION_PAGE) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onActivityResult / REQUEST_THEATER_SCHEDULE_TO_MINIMAP");
            if (data != null) {
                // The minimap hands back a ready intent for seat selection, which is launched as
                // it is.
                startActivity(data);
            }
        } else if (requestCode == REQUEST_THEATER_SCHEDULE_TO_MINIMAP
                && resultCode == MiniMapDialog.RESULT_CODE_PAYMENT_PAGE) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onActivityResult / REQUEST_THEATER_SCHEDULE_TO_MINIMAP - RESULT_CODE_PAYMENT_PAGE");
            if (data != null) {
                // For both payment result codes the ticket is kept before payment starts, so the
                // REQUEST_PAYMENT_PAGE branch can cancel its seat on return.
                ticket = (Ticket) data.getSerializableExtra(Ticket.class.getName());
                startActivityForResult(data, REQUEST_PAYMENT_PAGE);
            }

        } else if (requestCode == REQUEST_THEATER_SCHEDULE_TO_MINIMAP
                && resultCode == MiniMapDialog.RESULT_CODE_PAYMENT_ACTIVITY) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onActivityResult / REQUEST_THEATER_SCHEDULE_TO_MINIMAP - RESULT_CODE_PAYMENT_ACTIVITY");
            if (data != null) {
                ticket = (Ticket) data.getSerializableExtra(Ticket.class.getName());
                startActivityForResult(data, REQUEST_PAYMENT_PAGE);
            }
        } else if (requestCode == REQUEST_THEATER_SCHEDULE_TO_MINIMAP
                && resultCode == MiniMapDialog.RESULT_CODE_THEATER_SCHEDULE_PAGE) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onActivityResult / REQUEST_THEATER_SCHEDULE_TO_MINIMAP - RESULT_CODE_THEATER_SCHEDULE_PAGE");

            // Returning to the schedule page keeps the current theater code; if it is in no group
            // it is looked up in the schedule's AREA group and the header shown at index 0, then
            // the chain restarts from location.
            String theaterCode = mDataMgr.getTheater().getCode();
            int position = -1;
            if (mDataMgr.getTheatersGroup().getTheater(theaterCode) == null) {
                position = 0;
                mDataMgr.setTheater(mDataMgr.getTheaterSchedule().getTheatersGroup().getTheater(TheatersGroupType.AREA, theaterCode));
            }

            mHeaderView.updateTheaterCon(position);
            requestServerApiLevel6(true);
        } else if (requestCode == REQUEST_PAYMENT_PAGE) {    // 좌석예매
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / onActivityResult / REQUEST_THEATER_SCHEDULE_TO_MINIMAP - REQUEST_PAYMENT_PAGE");
            // Any return from payment, whatever its result code, cancels the seat of a kept
            // ticket; onCancelSeat then clears the ticket.
            if (ticket != null) {
                requestCancelSeat(ticket);
            }
        }
    }

    /**
     * 좌석예매 플로우 시작
     */
    private void loadSeats(final Object... params) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / loadSeats");
        boolean isLatePlay = true;
        // Defaults come from the holder; when more than one argument is passed, they are read as
        // theater, movie, screen and screen time in that order.
        ScreenTime screenTime = mDataMgr.getScreenTime();
        Theater theater = mDataMgr.getTheater();
        Screen screen;
        Movie movie;

        if (params != null && params.length > 1) {
            theater = (Theater) params[0];
            movie = (Movie) params[1];
            screen = (Screen) params[2];
            screenTime = (ScreenTime) params[3];
        } else if (mSortType == SORT_TYPE.SORT_TYPE_TIME) {
            movie = mDataMgr.getSortTimeExtractor().getMovie(screenTime.getMovieGroupCode(), screenTime.getMovieCode(), screenTime.getMovieAttributeCode());
            screen = mDataMgr.getSortTimeExtractor().getScreen(movie, screenTime.getScreenCode());
        } else {
            movie = mDataMgr.getMovieScreenTimeExtractor().getMovie(screenTime.getMovieGroupCode(), screenTime.getMovieCode(), screenTime.getMovieAttributeCode());
            screen = mDataMgr.getMovieScreenTimeExtractor().getScreen(movie, screenTime.getScreenCode());
        }

        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / movie : " + (movie == null ? "null" : movie));
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / screen : " + (screen == null ? "null" : screen));
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / mDataMgr : " + (mDataMgr == null ? "null" : mDataMgr));
        //상영시간 체크
        Date dateCurrent = new Date();
        // Both dates default to the current time and are replaced only when parsing succeeds.
        Date dateSelect = new Date();
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
            // Both strings are parsed with the yyyyMMddHHmm pattern; the play date plus the start
            // time forms that shape, so an eight-digit date followed by a start time of 1930 gives
            // a 12-digit value.
            dateCurrent = formatter.parse(DateUtil.getCurDateStrYYYYMMdd());
            dateSelect = formatter.parse(screenTime.getPlayDate() + screenTime.getPlayStartTime());

            SimpleDateFormat showFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / dateCurrent : " + showFormatter.format(dateCurrent.getTime()));
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / dateSelect : " + showFormatter.format(dateSelect.getTime()));
        } catch (ParseException pe) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / date parse catch / getMessage : " + pe.getMessage());
        }

        int daysCompare = dateCurrent.compareTo(dateSelect);
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / compare : " + daysCompare);

        // Booking goes ahead only when the current time sorts strictly before the show start; an
        // equal minute counts as already started.
        isLatePlay = daysCompare < 0 ? true : false;

        // 선택시간표의 시간이 현재 시간보다 큰 경우만 좌석선택 이동
        if (isLatePlay) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / 선택한 영화 날짜가 더 큰경우 예매 진행");
            String currentDate = DateUtil.getCurDateStrFull();
            // The selected time gets "00" seconds appended before isAvailableInGapTime checks it
            // against the full current time with the notCancelTime gap.
            String selectedDate = screenTime.getPlayDate() + screenTime.getPlayStartTime() + "00";
            int notCancelTime = screenTime.getNotCancelTime();
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / currentDate : " + currentDate);
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / selectedDate : " + selectedDate);
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / notCancelTime : " + notCancelTime);

            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / 영화가 취소 가능한 상태인지 체크");
            // Inside the gap the minimap opens directly; otherwise an alert with the no-cancel
            // notice comes first, and its positive button still opens the minimap.
            if (DateUtil.isAvailableInGapTime(currentDate, selectedDate, notCancelTime)) {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / 영화가 취소 가능한 상태인지 체크 / 취소 가능한 상태이면, 미니맵 노출");
                /**
                 * [영역내] 내용: 'onLoadMinimMapDialog' .
                 * 설명: 미니맵 (Fragment) 로딩을 시작 한다 .
                 * param [1]: movie 에 대한 정보를 담고 있는 Movie.
                 * param [2]: theater 에 대한 정보를 담고 있는 Theater.
                 * param [3]: screen 에 대한 정보를 담고 있는 Screen.
                 */
                onLoadMinimMapDialog(movie, theater, screen, screenTime, replaceTimeNotice);

            } else {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / 영화가 취소 가능한 상태인지 체크 / 취소 불가능한 상태이면, 안내 팝업 노출");
                String checkTimeString;
                // Without a server notice a fixed string resource is shown; with one,
                // notCancelTime is turned from milliseconds into minutes, so 1200000 prints 20.
                if (StringUtil.isNullOrEmpty(replaceTimeNotice)) {
                    String checkTime = getString(R.string.check_reserve_time_15m);
                    checkTimeString = checkTime;
                } else {
                    checkTimeString = String.format(replaceTimeNotice, (notCancelTime / 60 / 1000));
                }
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / checkTimeString : " + checkTimeString);
                // theater and screenTime are reassigned above, so final copies are made for the
                // listener to use.
                final Movie movieParam = movie;
                final Theater theaterParam = theater;
                final Screen screenParam = screen;
                final ScreenTime screenTimeParam = screenTime;
                AlertDialogHelper.showInfo(getActivity(), checkTimeString, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onLoadMinimMapDialog(movieParam, theaterParam, screenParam, screenTimeParam, replaceTimeNotice);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
            }
        }
        // 해당 날짜의 시간값이 이전값이면 알림 팝업과 함께 상영시간 리스트 갱신
        else {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / 현재 날짜가 더 큰경우 얼럿 표시");
            // A show that has already started triggers an alert whose button sets the late-alert
            // flag, keeps or re-resolves the current theater, shows the header at that position
            // and restarts the chain from location to refresh the times.
            AlertDialogHelper.showInfo(getContext(), getString(R.string.check_select_titme_over), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mDataMgr.setLateAlert(true);
                    String theaterCode = mDataMgr.getTheater().getCode();
                    int position = -1;
                    if (mDataMgr.getTheatersGroup().getTheater(theaterCode) == null) {
                        position = 0;
                        mDataMgr.setTheater(mDataMgr.getTheaterSchedule().getTheatersGroup().getTheater(TheatersGroupType.AREA, theaterCode));
                    }

                    mHeaderView.updateTheaterCon(position);
                    requestServerApiLevel6(true);
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onClickItem(CGVMovieAppModel item) {
        // The clicked item is cast to TheaterFilter, stored as the selected filter, and schedules
        // reload with a progress bar.
        TheaterFilter theaterFilterType = (TheaterFilter) item;
        mDataMgr.setSelectFilter(theaterFilterType);
        requestServerApiLevel3(true);
    }

    ///////////////////////////////////////////////////////////////////////////
    // SERVER AIP
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void requestCurrentLocation(boolean isCallback) {
        // Any location request from the base class goes through the location step with a progress
        // bar; isCallback is not used here.
        requestServerApiLevel6(true);
    }

    /**
     * 예매가능 여부 확인
     */
    private void requestServerApiLevel1() {
        // The reserve check shows no progress bar itself; onCheckAbleReserve either continues to
        // the location step or stops the chain.
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / requestServerApiLevel1 / 예매 가능 여부");

        mRequestHelper.checkAbleReserve();
    }

    /**
     * 극장 가지고 오기
     */
    private void requestServerApiLevel2(boolean isShowProgress) {
        // Theaters are loaded for the current play day, and onLoadTheaters continues the chain.
        if (isShowProgress) mRequestHelper.showProgressBar();
        ((ReservationTheaterRequestHelper) mRequestHelper).loadTheaters(mDataMgr.getPlayDay());
    }

    /**
     * 상영 시간 정보 가지고 오기
     */
    private void requestServerApiLevel3(boolean isShowProgress) {
        // Sends the theater, its day as yyyyMMdd, its code, the selected attribute code or an
        // empty code when none is selected, and the sort type name; the answer arrives in
        // onLoadSchedules or onScheduleError.
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / requestServerApiLevel3 / showProgressbar : " + isShowProgress);
        if (isShowProgress) {
            mRequestHelper.showProgressBar();
        }

        ((ReservationTheaterRequestHelper) mRequestHelper).loadSchedules(mDataMgr.getTheater(), mDataMgr.getPlayDay().getDateString("yyyyMMdd"), mDataMgr.getTheater().getCode()
                , mDataMgr.getSelectedTheaterAttribute() != null ? mDataMgr.getSelectedTheaterAttribute().getCode() : "", mSortType.getName());
    }

    /**
     * 극장 필터 정보 요청
     */
    private void requestServerApiLevel4() {
        // Asks for the search key of the current theater code; a failure goes to
        // onLoadSearchKeyError, which loads schedules directly.
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / requestServerApiLevel4 / 극장 필터 정보 요청");

        ((ReservationTheaterRequestHelper) mRequestHelper).loadSearchKey(mDataMgr.getTheater().getCode());
    }

    /**
     * 배너 정보 요청
     */
    private void requestServerApiLevel5() {
        // Asks for the banners of the current theater code; onLoadBannerList and onBannerListError
        // both continue to the schedule request.
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / requestServerApiLevel5 / 배너 정보 요청");

        ((ReservationTheaterRequestHelper) mRequestHelper).loadBannerList(mDataMgr.getTheater().getCode());
    }

    /**
     * 위치 정보 요청
     */
    private void requestServerApiLevel6(boolean isShowProgress) {
        // Passes true to the helper's location request; a reported location arrives in
        // onChangedMyLocation, which loads theaters.
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / requestServerApiLevel6 / 위치 정보 요청");
        if (isShowProgress) {
            mRequestHelper.showProgressBar();
        }

        ((ReservationTheaterRequestHelper) mRequestHelper).requestCurrentLocation(true);
    }

    /**
     * 근처 추천 극장의 상영스케줄 가져오는 api
     */
    private void requestServerApiLevel7() {
        // The answer arrives in onLoadNearRecommendSchedule, which builds the popup and hides the
        // progress bar.
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / requestServerApiLevel7 / 가까운 추천 극장 요청");

        ((ReservationTheaterRequestHelper) mRequestHelper).loadRecommendMovieSchedule();
    }

    /**
     * 좌석 가확보 취소
     */
    private void requestCancelSeat(Ticket ticket) {
        // Releases the seat held for the kept ticket; success is reported through onCancelSeat,
        // which drops the ticket.
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterScheduleFragment / requestCancelSeat / 좌석가확보 취소");

        mRequestHelper.requestCancelSeat(ticket);
    }

    private void showFavoriteConfirmPopup(boolean isFavorite, String theaterCode) {
        // The message names the current theater in the holder; only the positive button sends the
        // toggle, with the isFavorite value and code passed in.
        String msg = mDataMgr.getTheater().getName() + "을(를) 자주가는 CGV 에서 삭제 하시겠습니까?";
        AlertDialogHelper.showInfo(getActivity(), msg,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        (((ReservationTheaterRequestHelper) mRequestHelper)).requestFavoriteToggle(isFavorite, theaterCode);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    private void ReplaceVirtualScreenWithRealScreen(VirtualScreenInfo virtualScreen, Theater theater, Screen screen, ScreenTime screenTime) {
        // A null info changes nothing; otherwise each non-empty real theater code or name and
        // screen code or name is copied onto the given objects, and the screen time gets only the
        // real screen code.
        if (virtualScreen == null) return;

        String realTheaterCode = virtualScreen.getRealTheaterCode();
        if (!StringUtil.isNullOrEmpty(realTheaterCode)) theater.setCode(realTheaterCode);

        String realTheaterName = virtualScreen.getRealTheaterName();
        if (!StringUtil.isNullOrEmpty(realTheaterName)) theater.setName(realTheaterName);

        String realScreenCode = virtualScreen.getRealScreenCode();
        if (!StringUtil.isNullOrEmpty(realScreenCode)) screen.setCode(realScreenCode);

        String realScreenName = virtualScreen.getRealScreenName();
        if (!StringUtil.isNullOrEmpty(realScreenName)) screen.setName(realScreenName);

        if (!StringUtil.isNullOrEmpty(realScreenCode)) screenTime.setScreenCode(realScreenCode);
    }

    /**
     * 현재 선택된 극장 코드
     *
     * @return
     */
    public String getCompareTheaterCd() {
        // Returns null before the holder is built in createData or when no theater object is set.
        if (mDataMgr == null) return null;

        return mDataMgr.getTheater() != null ? mDataMgr.getTheater().getCode() : null;
    }

    private void sendScreenName() {
        // Reports the screen name for the active sort to both analytics utilities; it runs when
        // the sort changes, just before schedules reload.
        if (mSortType == SORT_TYPE.SORT_TYPE_MOVIE) {
            AnalyticsUtil.sendScreenName(getString(R.string.ga_reservation_theater_sort_movie));
            GA4Util.sendScreenName(getString(R.string.ga_reservation_theater_sort_movie));
        } else {
            AnalyticsUtil.sendScreenName(getString(R.string.ga_reservation_theater_sort_time));
            GA4Util.sendScreenName(getString(R.string.ga_reservation_theater_sort_time));
        }
    }

    public boolean isStickyHeaderVisible() {
        // Returns false until initLayout has found the list view.
        if (mFrameView == null) return false;

        return mFrameView.isStickyViewVisible();
    }

} // end of TheaterScheduleFragment
