/*
 * Hosts the reservation screen's movie, theater and compare schedule pages in a
 * ReservationViewPager bound to a MainTabLayout. newInstance packs the selected movie, theater,
 * filters, starting tab and up to six optional strings into arguments. onCreate unpacks them into
 * fields, and setupViewPager repacks subsets into each page's own arguments before adding the
 * pages in order 0, 1, 2. Selecting a tab sends analytics events and broadcasts an intent with
 * action "broadcast" carrying SCROLL_UP or SCROLL_DOWN. The receiver this fragment registers for
 * that same action makes onReceive swap the two divider lines to match; it is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.syderel.cgv.movieapp.reservation.newmain;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.broadcast.CGVMovieAppBaseBroadcastReceiver;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttribute;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.newmain.MainTabLayout;
import com.syderel.cgv.movieapp.reservation.newmain.comparelist.CompareScheduleFragment;
import com.syderel.cgv.movieapp.reservation.newmain.movielist.MovieScheduleFragment;
import com.syderel.cgv.movieapp.reservation.newmain.theaterlist.TheaterScheduleFragment;
import com.syderel.cgv.movieapp.reservation.theaterschedule.TheaterScheduleBroadcastReceiver;
import com.google.android.material.tabs.TabLayout;

/**
 * Tab (Movie / Theater / Compare)
 */
public class ReservationTabSlideFragment extends Fragment implements View.OnClickListener, CGVMovieAppBaseBroadcastReceiver.OnReceiveListener {

    public static final String TAG = "ReservationTabSlideFragment";

    protected View mRootView;
    /**
     * Two divider lines, of which onReceive shows one and hides the other: the sticky one for
     * SCROLL_UP, the plain one for SCROLL_DOWN.
     */
    private LinearLayout mHeaterDivider;
    private LinearLayout mStickyHeaterDivider;

    protected Context mContext;
    private ReservationViewPager mMainViewPager;
    private ReservationTabAdapter mReservationPagerAdapter;
    private MainTabLayout mMainTabLayout;

    /**
     * Filled from the arguments in onCreate and only read afterwards, when setupViewPager builds
     * the pages' arguments during onCreateView.
     */
    private Movie selectMovie;
    private MovieAttribute selectMovieAttribute;
    private Theater selectTheater;
    private TheaterFilter selectTheaterFilter;
    /**
     * Starting tab index; 0 is the movie page, 1 theater, 2 compare, matching the order pages are
     * added to the adapter.
     */
    private int selectPosition = 0;
    private boolean isFromOthers = false;

    /**
     * Optional strings that stay null when newInstance got no extra parameters; a non-empty
     * theaterCode also adds MOVIE_SCHEDULE_THEATER_CODE to the movie page's arguments.
     */
    private String movieGroupCd;
    private String theaterCode;
    private String playYMD;
    private String playStartTime;
    private String playEndTime;
    private String fromMainYN;

    /**
     * Held as fields so the tab listener can ask each page for its sticky-header state; created
     * once per view in setupViewPager.
     */
    private MovieScheduleFragment movieScheduleFragment;
    private TheaterScheduleFragment theaterScheduleFragment;
    private CompareScheduleFragment compareScheduleFragment;

    /**
     * Built with this fragment as its listener, and the same instance must be passed to
     * unregisterReceiver in onDestroy.
     */
    private CGVMovieAppBaseBroadcastReceiver receiver;

    /**
     * Selections are stored under their class names as keys, so onCreate must read them back with
     * the same keys. The varargs are read as six strings in order: group code, theater code, play
     * date, play start, play end, from-main flag. For example newInstance(m, a, t, f, 2, false,
     * "g", "t", "d", "s", "e", "Y") stores GROUP_CODE "g" through FROM_MAIN "Y" and opens on the
     * compare tab. Each vararg is cast to String.
     */
    public static ReservationTabSlideFragment newInstance(Movie movie, MovieAttribute movieAttribute,
                                                          Theater theater, TheaterFilter theaterFilter,
                                                          int tabPosition, boolean isSpecialTheaterSelected, Object... param) {
        ReservationTabSlideFragment fragment = new ReservationTabSlideFragment();
        Bundle args = new Bundle();
        args.putSerializable(Movie.class.getName(), movie);
        args.putSerializable(MovieAttribute.class.getName(), movieAttribute);
        args.putSerializable(Theater.class.getName(), theater);
        args.putSerializable(TheaterFilter.class.getName(), theaterFilter);
        args.putInt("TAB_POSITION", tabPosition);
        args.putBoolean("IS_SPECIAL_THEATER_SELECTED", isSpecialTheaterSelected);

        if (param != null) {
            if (param.length > 0) {
                // A null or empty first string skips this block; a non-empty one stores all six
                // values.
                if (param[0] !=null && !TextUtils.isEmpty((String)param[0])) {
                    args.putString("GROUP_CODE", (String)param[0]);
                    args.putString("THEATER_CODE", (String)param[1]);

                    args.putString("PLAY_YMD", (String)param[2]);
                    args.putString("PLAY_START_YMD", (String)param[3]);
                    args.putString("PLAY_END_YMD", (String)param[4]);
                    args.putString("FROM_MAIN", (String)param[5]);

                }
            }
        }

        // Without the six extra parameters only the selections above are passed.
        if (param == null || param.length < 6) {
            fragment.setArguments(args);
            return fragment;
        }

        // With six or more values the six keys are written again here regardless of the first
        // string, so a null or empty group code is stored as well; values past the sixth are
        // ignored.
        args.putString("GROUP_CODE", (String)param[0]);
        args.putString("THEATER_CODE", (String)param[1]);

        args.putString("PLAY_YMD", (String)param[2]);
        args.putString("PLAY_START_YMD", (String)param[3]);
        args.putString("PLAY_END_YMD", (String)param[4]);
        args.putString("FROM_MAIN", (String)param[5]);


        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 스크롤 방송에 따라 divider 표시를 전환한다.
     */
    @Override
    public void onReceive(final Intent intent) {
        // A null intent does nothing.
        if (intent == null) {
            return;
        }

        // Any BROADCAST_TYPE other than SCROLL_UP or SCROLL_DOWN, including a missing one, leaves
        // both dividers as they are.
        String broadCastType = intent.getStringExtra("BROADCAST_TYPE");

        if ("SCROLL_UP".equals(broadCastType)) {
            mStickyHeaterDivider.setVisibility(View.VISIBLE);
            mHeaterDivider.setVisibility(View.GONE);
        } else if ("SCROLL_DOWN".equals(broadCastType)) {
            mStickyHeaterDivider.setVisibility(View.GONE);
            mHeaterDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity at creation time, or null if the fragment is not attached yet.
        mContext = getActivity();

        if (getArguments() != null) {
            selectMovie = (Movie) getArguments().getSerializable(Movie.class.getName());
            selectMovieAttribute = (MovieAttribute) getArguments().getSerializable(MovieAttribute.class.getName());
            selectTheater = (Theater) getArguments().getSerializable(Theater.class.getName());
            selectTheaterFilter = (TheaterFilter) getArguments().getSerializable(TheaterFilter.class.getName());
            // Falls back to 0, the movie page, when the key is absent.
            selectPosition = getArguments().getInt("TAB_POSITION", 0);
            // getBoolean gives false when the key is absent.
            isFromOthers = getArguments().getBoolean("FROM_OTHERS");

            // Each of these is null when the arguments hold no such key.
            movieGroupCd    = getArguments().getString("GROUP_CODE");
            theaterCode     = getArguments().getString("THEATER_CODE");
            playYMD         = getArguments().getString("PLAY_YMD");
            playStartTime   = getArguments().getString("PLAY_START_YMD");
            playEndTime     = getArguments().getString("PLAY_END_YMD");
            fromMainYN      = getArguments().getString("FROM_MAIN");

            // The argument values are logged only in debug builds.
            if(BuildConfig.DEBUG_MODE) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabSlideFragment / onCreate / selectPosition : " + selectPosition + "");
                CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabSlideFragment / onCreate / isFromOthers : " + isFromOthers + "");
                CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabSlideFragment / onCreate / movieGroupCd : " + movieGroupCd + "");
                CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabSlideFragment / onCreate / theaterCode : " + theaterCode + "");
                CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabSlideFragment / onCreate / playYMD : " + playYMD + "");
                CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabSlideFragment / onCreate / playStartTime : " + playStartTime + "");
                CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabSlideFragment / onCreate / playEndTime : " + playEndTime + "");
                CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabSlideFragment / onCreate / fromMainYN : " + fromMainYN + "");
            }
        }

        // Registered here and removed in onDestroy, so it spans the whole fragment lifetime; its
        // IntentFilter action "broadcast" is the one onTabSelected sends.
        receiver = new TheaterScheduleBroadcastReceiver(this);
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, new IntentFilter("broadcast"));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; initView then relies on the fields already
        // set in onCreate.
        mRootView = inflater.inflate(R.layout.reservation_tab_slide_fragment, container, false);
        initView();
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initEvent();
    }

    /**
     * View 기본 세팅
     */
    private void initView() {

        // Both buttons route to onClick in this fragment.
        LinearLayout closeBtn = mRootView.findViewById(R.id.close_btn);
        LinearLayout locationBtn = mRootView.findViewById(R.id.location_btn);
        mHeaterDivider = mRootView.findViewById(R.id.heater_status_divider_line);
        mStickyHeaterDivider = mRootView.findViewById(R.id.sticky_heater_status_divider_line);

        closeBtn.setOnClickListener(this);
        locationBtn.setOnClickListener(this);

        // The pager must exist first, because setupTabLayout binds the tab layout to it.
        setupViewPager();
        setupTabLayout();
    }

    @Override
    public void onDestroy() {
        // Removes the pages and the tab listener before the receiver is unregistered.
        clear();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Tab Clear
     */
    private void clear() {
        mReservationPagerAdapter.clear();
        // Without removing the listener, later tab events could still call into the pages and send
        // analytics.
        mMainTabLayout.removeOnTabSelectedListener(onTabSelectedListener);
    }

    /**
     * viewPage 생성
     */
    private void setupViewPager() {
        mMainViewPager = mRootView.findViewById(R.id.main_pager);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        mReservationPagerAdapter = new ReservationTabAdapter(getChildFragmentManager());

        // Page 0 receives the movie selection and the starting tab; the theater code is added only
        // when it is non-null and non-empty.
        movieScheduleFragment = MovieScheduleFragment.newInstance();
        Bundle movieScheduleArgs = new Bundle();
        movieScheduleArgs.putSerializable(Movie.class.getName(), selectMovie);
        movieScheduleArgs.putSerializable(MovieAttribute.class.getName(), selectMovieAttribute);
        movieScheduleArgs.putInt("TAB_POSITION", selectPosition);

        if (theaterCode != null && !"".equals(theaterCode)) {
            movieScheduleArgs.putString("MOVIE_SCHEDULE_THEATER_CODE", theaterCode);
        }
        movieScheduleFragment.setArguments(movieScheduleArgs);
        // The order of addFrag calls fixes the tab indices used by the switch in onTabSelected;
        // each title is a GA string resource.
        mReservationPagerAdapter.addFrag(movieScheduleFragment, getString(R.string.ga_action_movieschedule));

        // Page 1 receives the theater selection, filter and the theater/date strings, any of which
        // may be null.
        theaterScheduleFragment = TheaterScheduleFragment.newInstance();
        Bundle theaterScheduleArgs = new Bundle();
        theaterScheduleArgs.putSerializable(Theater.class.getName(), selectTheater);
        theaterScheduleArgs.putSerializable(TheaterFilter.class.getName(), selectTheaterFilter);
        theaterScheduleArgs.putBoolean("FROM_OTHERS", isFromOthers);
        theaterScheduleArgs.putString("THEATER_CODE", theaterCode);
        theaterScheduleArgs.putString("PLAY_YMD", playYMD);
        theaterScheduleArgs.putString("PLAY_START_YMD", playStartTime);
        theaterScheduleArgs.putString("PLAY_END_YMD", playEndTime);
        theaterScheduleFragment.setArguments(theaterScheduleArgs);
        mReservationPagerAdapter.addFrag(theaterScheduleFragment, getString(R.string.ga_action_theaterschedule));

        // Page 2 receives the group code, date strings and from-main flag, and gets this fragment
        // as its listener.
        compareScheduleFragment = CompareScheduleFragment.newInstance();
        Bundle compareScheduleScheduleArgs = new Bundle();
        compareScheduleScheduleArgs.putString("GROUP_CODE", movieGroupCd);
        compareScheduleScheduleArgs.putString("THEATER_CODE", theaterCode);
        compareScheduleScheduleArgs.putString("PLAY_YMD", playYMD);
        compareScheduleScheduleArgs.putString("PLAY_START_YMD", playStartTime);
        compareScheduleScheduleArgs.putString("PLAY_END_YMD", playEndTime);
        compareScheduleScheduleArgs.putString("FROM_MAIN", fromMainYN);

        compareScheduleFragment.setArguments(compareScheduleScheduleArgs);
        compareScheduleFragment.setMainTapSlideFragmentListener(this);
        mReservationPagerAdapter.addFrag(compareScheduleFragment, getString(R.string.ga_action_compareschedule));

        mMainViewPager.setAdapter(mReservationPagerAdapter);
        // The offscreen limit equals the page count, three here, so every page stays alive and its
        // isStickyHeaderVisible can be asked at any time.
        mMainViewPager.setOffscreenPageLimit(mReservationPagerAdapter.getCount());
    }

    /**
     * TabLayout 생성
     */
    private void setupTabLayout() {
        mMainTabLayout = mRootView.findViewById(R.id.main_tab_layout);
        // setupWithViewPager creates one tab per adapter page, titled from the adapter; the
        // listener is added next and selectTabIndex then moves to the starting tab.
        mMainTabLayout.setupWithViewPager(mMainViewPager);
        mMainTabLayout.addOnTabSelectedListener(onTabSelectedListener);
        selectTabIndex(selectPosition);
    }

    /**
     * 선택된 Tab Index 를 처리한다. (100ms 지연 후 적용)
     */
    private void selectTabIndex(final int index) {
        // new Handler() binds to the calling thread's looper, the main thread here. After 100 ms,
        // setScrollPosition moves the indicator and setCurrentItem moves the page; when the index
        // differs from the current page, the bound tab is selected and onTabSelected runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mMainTabLayout.setScrollPosition(index, 0f, true);
                mMainViewPager.setCurrentItem(index);
            }
        }, 100);
    }

    /**
     * Each case reads the sticky-header state of the page at that index and sends a screen name
     * and an action to both AnalyticsUtil and GA4Util. The state is then broadcast so the dividers
     * follow the newly selected page.
     */
    TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int itemNum = tab.getPosition();
            final boolean isStickyHeaderVisible;

            switch (itemNum) {
                case 0://영화

                    isStickyHeaderVisible = movieScheduleFragment.isStickyHeaderVisible();

                    AnalyticsUtil.sendScreenName(getString(R.string.ga_reservation_movie_selected_theater));
                    GA4Util.sendScreenName(getString(R.string.ga_reservation_movie_selected_theater));

                    AnalyticsUtil.sendAction(getString(R.string.ga_reservation_category), getString(R.string.ga_reservation_action_movie));
                    GA4Util.sendAction(getString(R.string.ga_reservation_category), getString(R.string.ga_reservation_action_movie));



                    break;
                case 1://극장

                    isStickyHeaderVisible = theaterScheduleFragment.isStickyHeaderVisible();

                    AnalyticsUtil.sendScreenName(getString(R.string.ga_reservation_theater_sort_movie));
                    GA4Util.sendScreenName(getString(R.string.ga_reservation_theater_sort_movie));

                    AnalyticsUtil.sendAction(getString(R.string.ga_reservation_category), getString(R.string.ga_reservation_action_theater));
                    GA4Util.sendAction(getString(R.string.ga_reservation_category), getString(R.string.ga_reservation_action_theater));


                    break;
                case 2://타임표비교

                    isStickyHeaderVisible = compareScheduleFragment.isStickyHeaderVisible();

                    // The compare page loads its web page and the pager jumps to it without the
                    // smooth-scroll animation.
                    if (compareScheduleFragment != null) {
                        compareScheduleFragment.loadWebPage();
                        mMainViewPager.setCurrentItem(itemNum, false);
                    }
                    AnalyticsUtil.sendScreenName(getString(R.string.ga_reservation_action_compare));
                    GA4Util.sendScreenName(getString(R.string.ga_reservation_action_compare));

                    AnalyticsUtil.sendAction(getString(R.string.ga_reservation_category), getString(R.string.ga_reservation_action_compare));
                    GA4Util.sendAction(getString(R.string.ga_reservation_category), getString(R.string.ga_reservation_action_compare));

                    break;
                default:
                    // An index outside 0 to 2 counts as no sticky header, so SCROLL_DOWN is sent.
                    isStickyHeaderVisible = false;
                    break;
            }


            // 선택된 탭의 sticky header 상태를 방송한다.
            Intent moveIntent = new Intent("broadcast");
            // Example: switching to the theater tab while its sticky header shows sends SCROLL_UP,
            // and onReceive in this same fragment then shows the sticky divider and hides the
            // plain one.
            if (isStickyHeaderVisible) {
                moveIntent.putExtra("BROADCAST_TYPE", "SCROLL_UP");
            } else {
                moveIntent.putExtra("BROADCAST_TYPE", "SCROLL_DOWN");
            }

            // Sent through the context's sendBroadcast; the receiver registered in onCreate with
            // the "broadcast" filter picks it up.
            getContext().sendBroadcast(moveIntent);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * 현재 선택된 viewpager 페이지 번호
     */
    protected int getSelectedTabFragmentPageNumber() {
        // Returns -1 while the pager or adapter does not exist yet, such as before onCreateView.
        if (mMainViewPager != null && mReservationPagerAdapter != null) {
            return mMainViewPager.getCurrentItem();
        }
        return -1;
    }

    /**
     * viewpager fragment가 필요한 경우
     */
    protected Fragment getSelectedTabFragment() {
        if (mMainViewPager != null && mReservationPagerAdapter != null) {
            // Looks up the adapter's page at the pager's current index; null before the view is
            // built.
            return mReservationPagerAdapter.getFragment(mMainViewPager.getCurrentItem());
        }
        return null;
    }

    /**
     * viewpager fragment가 필요한 경우
     */
    protected Fragment getTabFragment(int number) {
        // number is a page index, 0 to 2 in the order the pages were added.
        if (mMainViewPager != null && mReservationPagerAdapter != null) {
            return mReservationPagerAdapter.getFragment(number);
        }
        return null;
    }

    /**
     * 인덱스로 메인페이지 전환
     */
    protected void setMainCurrentViewPage(int number) {
        // Does nothing while the pager or adapter is missing.
        if (mMainViewPager != null && mReservationPagerAdapter != null) {
            mMainViewPager.setCurrentItem(number);
        }
    }

    /**
     * 각 탭 fragment를 조회한다.
     */
    protected void setAllTabPageRefresh() {
        if (mMainViewPager != null && mReservationPagerAdapter != null) {
            // Calls getFragment for each page index from 0 up to the adapter's count, and the
            // results are not kept.
            for (int i = 0; i < mReservationPagerAdapter.getCount(); i++) {
                mReservationPagerAdapter.getFragment(i);
            }
        }
    }

    /**
     * Event 설정
     */
    private void initEvent() {
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; both listened buttons are set in initView.
        switch (v.getId()) {
            case R.id.close_btn:
                // The close button finishes the whole host activity, not just this fragment.
                getActivity().finish();
                break;

            case R.id.location_btn:
                // The location click is passed on only if the current page extends
                // ReservationBaseFragment, and is ignored otherwise; both calls to
                // getSelectedTabFragment read the same current item.
                if(getSelectedTabFragment() instanceof ReservationBaseFragment) {
                    ((ReservationBaseFragment)getSelectedTabFragment()).onClickLocationBtn();
                }

                break;
        }
    }
}
