/*
 * Hosts the reservation screen. onCreate reads the launching intent into selection fields and lays
 * out a full-screen header under a transparent status bar. It then registers a receiver for
 * "broadcast" intents and builds a ReservationTabSlideFragment from those fields. The fields are
 * set in handleIntent and handed on in makeMainSlideFragment, so handleIntent must run first.
 * Scroll broadcasts swap the header background between dark and light, and favorite-refresh
 * results from child screens are sent out again as FAVOURITE_MOVIE or FAVOURITE_THEATER
 * broadcasts. Movie picks from MovieListDialog are forwarded to whichever MovieSelectListener was
 * set last.
 */
package com.syderel.cgv.movieapp.reservation.newmain;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.broadcast.CGVMovieAppBaseBroadcastReceiver;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.fragment.OnCloseFragmentEventListener;
import com.syderel.cgv.movieapp.common.service.CGVMenu;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.DimensionHelper;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttribute;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.reservation.newmain.movielist.MovieListDialog;
import com.syderel.cgv.movieapp.reservation.newmain.movielist.MovieScheduleFragment;
import com.syderel.cgv.movieapp.reservation.newmain.theaterlist.TheaterScheduleFragment;
import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;
import com.syderel.cgv.movieapp.widget.util.Utils;
import com.veltania.pushlib.PushInfo;

public class ReservationMainActivity extends ReservationBaseActvitiy
        implements OnCloseFragmentEventListener,
        View.OnClickListener,
        CGVMovieAppBaseBroadcastReceiver.OnReceiveListener,
        MovieListDialog.MovieSelectedEventListener,
        ReservationActivityLister {

    /**
     * Runtime simple class name, handed to the base activity through setTag in onCreate.
     */
    private final String TAG = getClass().getSimpleName();

    private FrameLayout mSlideLayout;
    private CGVMovieAppBaseBroadcastReceiver receiver;
    private View mHeaderBgImage;
    private Context mContext;
    private CGVAndroidBridge mCGVAndroidBridge;
    /**
     * 0 selects the movie tab and 1 the theater tab; it stays 0 unless handleIntent sets it.
     */
    private int selectedTabPosition;
    private Movie selectedMovie;
    private MovieAttribute selectedMovieAttribute;
    private Theater selectedTheater;
    private TheaterFilter selectedTheaterFilter;
    private boolean isSpecialType;
    private String movieGroupCd;
    private String theaterCd;
    private String theaterName;
    private String theaterCode;
    private String fromMainYN;
    private String playYMD;
    private String playStartTime;
    private String playEndTime;
    /**
     * Only one listener is held: a later setMovieSelectListener call replaces the earlier one, and
     * null stops forwarding.
     */
    private MovieSelectListener movieSelectListener;

    public interface MovieSelectListener {
        void setSelectMovie(Movie selectMovie);
    }

    public void setMovieSelectListener(MovieSelectListener movieSelectListener) {
        this.movieSelectListener = movieSelectListener;
    }

    @Override
    public void onReceive(Intent intent) {
        if (intent == null) {
            return;
        }

        // The receiver listens on the same "broadcast" action that onActivityResult sends on, so
        // the favorite-refresh intents also arrive here and match neither branch.
        String broadcastType = intent.getStringExtra("BROADCAST_TYPE");

        // SCROLL_UP switches to the dark header background and SCROLL_DOWN back to the light one;
        // any other type is ignored.
        if ("SCROLL_UP".equals(broadcastType)) {
            updateHeaderbg(true);
        } else if ("SCROLL_DOWN".equals(broadcastType)) {
            updateHeaderbg(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so fragments that started a screen for a result still get it.
        super.onActivityResult(requestCode, resultCode, data);

        // 즐겨찾기 영화 갱신 broadcast
        if (requestCode == MovieScheduleFragment.REQUEST_FAVORITE_REFRESH_ACTION) {
            // resultCode and data are not checked, so the refresh broadcast goes out even when the
            // child screen was cancelled.
            Intent favoriteIntent = new Intent("broadcast");
            favoriteIntent.putExtra("BROADCAST_TYPE", "FAVOURITE_MOVIE");
            sendBroadcast(favoriteIntent);
        }
        // 즐겨찾기 극장 갱신 broadcast
        else if (requestCode == TheaterScheduleFragment.REQUEST_FAVORITE_REFRESH_ACTION) {
            Intent favoriteIntent = new Intent("broadcast");
            favoriteIntent.putExtra("BROADCAST_TYPE", "FAVOURITE_THEATER");
            sendBroadcast(favoriteIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag is set before super.onCreate so it is already in place while the base onCreate
        // runs.
        super.setTag(TAG);
        super.onCreate(savedInstanceState);

        // Content is laid out behind the status bar; mSlideLayout is then padded by the status bar
        // height so the slide content starts below it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Utils.setStatusBarColor(this, Utils.StatusBarColorType.TRANSPARENT_STATUS_BAR);
        setContentView(R.layout.activity_reservation_main);

        // Must run before onInit, because makeMainSlideFragment passes the fields it sets on to
        // the new fragment.
        handleIntent(getIntent());

        mSlideLayout = (FrameLayout) findViewById(R.id.main_slide_layout);
        mSlideLayout.setPadding(0, getStatusBarHeight(), 0, 0);

        mHeaderBgImage = findViewById(R.id.header_background_img);

        // 상태바가 24dp보다 높으면 헤더 배경 높이를 늘린다
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimen is absent, and the header then keeps its
        // XML height. For example, a 32dp status bar gives paddingtopHeight of 8dp in pixels and a
        // header height of 172dp plus 8dp. A bar of 24dp or less leaves the header alone.
        if (statusBarId > 0) {
            int statusBarHeight = getResources().getDimensionPixelSize(statusBarId);
            int paddingtopHeight = statusBarHeight - DimensionHelper.dipToPixel(getResources(), 24);
            if (paddingtopHeight > 0) {
                // Fresh params replace the XML ones, so only MATCH_PARENT width and the computed
                // height apply; any RelativeLayout rules or margins from the layout file are
                // dropped.
                RelativeLayout.LayoutParams backgroundHeaderParam = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                backgroundHeaderParam.height = DimensionHelper.dipToPixel(getResources(), 172) + paddingtopHeight;
                mHeaderBgImage.setLayoutParams(backgroundHeaderParam);
            }
        }
        // Register broadcast receiver
        IntentFilter fi = new IntentFilter("broadcast");
        // Registered here and unregistered in onDestroy; the receiver calls onReceive for each
        // "broadcast" intent.
        receiver = new CGVMovieAppBaseBroadcastReceiver(this);
        registerReceiver(receiver, fi);

        onInit();
        initCGVAndroidBridge();

    }

    /**
     * The two sources exclude each other. A non-empty action picks the tab by matching CGVMenu
     * action names; the theater tab is chosen only when a pushInfo extra is present. With no
     * action, the extras bundle fills the selection fields instead. A non-empty
     * MOVIE_SCHEDULE_THEATER_CODE then overrides theaterCode in both cases.
     */
    private void handleIntent(Intent intent) {
        if (BuildConfig.DEBUG_MODE) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationMainActivity / handleIntent / intent : " + (intent != null ? intent.toString() : "null"));
            CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationMainActivity / handleIntent / getAction : " + (intent != null ? intent.getAction() : "null"));
            CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationMainActivity / handleIntent / getScheme : " + (intent != null ? intent.getScheme() : "null"));
        }

        String action = intent.getAction();
        if (!StringUtil.isNullOrEmpty(action)) {
            if (CGVMenu.RESERV_MOVIE_SCHEDULE.getActionName().equalsIgnoreCase(action)) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationMainActivity / handleIntent / 영화별예매");
                selectedTabPosition = 0;
            } else if (CGVMenu.RESERV_THEATER_SCHEDULE.getActionName().equalsIgnoreCase(action)) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationMainActivity / handleIntent / 극장별예매");
                // Without a pushInfo extra the tab stays 0, even for the theater-schedule action.
                if (intent.hasExtra("pushInfo")) {
                    PushInfo pushInfo = (PushInfo) intent.getSerializableExtra("pushInfo");
                    // Push values replace the fields only when they are non-empty.
                    if (!StringUtil.isNullOrEmpty(pushInfo.getTheaterCd())) {
                        theaterCode = pushInfo.getTheaterCd();
                    }
                    if (!StringUtil.isNullOrEmpty(pushInfo.getTheaterName())) {
                        theaterName = pushInfo.getTheaterName();
                    }

                    selectedTabPosition = 1;
                }
            }
        } else {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Missing keys give false, tab 0, or null; the Serializable entries are keyed by
                // each class's full name.
                isSpecialType = bundle.getBoolean("IS_SPECIAL_THEATER_SELECTED", false);
                selectedTabPosition = bundle.getInt("TAB_POSITION", 0);
                selectedMovie = (Movie) bundle.getSerializable(Movie.class.getName());
                selectedMovieAttribute = (MovieAttribute) bundle.getSerializable(MovieAttribute.class.getName());
                selectedTheater = (Theater) bundle.getSerializable(Theater.class.getName());
                selectedTheaterFilter = (TheaterFilter) bundle.getSerializable(TheaterFilter.class.getName());

                movieGroupCd = bundle.getString("GROUP_CODE");
                theaterCode = bundle.getString("THEATER_CODE");

                playYMD = bundle.getString("PLAY_YMD");
                playStartTime = bundle.getString("PLAY_START_YMD");
                playEndTime = bundle.getString("PLAY_END_YMD");

                fromMainYN = bundle.getString("FROM_MAIN");
            }
        }

        // Checked after both branches, so this extra wins over a theater code from a push or from
        // the THEATER_CODE bundle entry.
        if (!StringUtil.isNullOrEmpty(intent.getStringExtra("MOVIE_SCHEDULE_THEATER_CODE"))) {
            theaterCode = intent.getStringExtra("MOVIE_SCHEDULE_THEATER_CODE");
            if (BuildConfig.DEBUG_MODE) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationMainActivity / handleIntent / BUNDLE_KEY_THEATER_CODE / theaterCode : " + theaterCode);
            }
        }
    }

    private void onInit() {
        makeMainSlideFragment();
    }

    private void makeMainSlideFragment() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationMainActivity / makeMainSlideFragment / selectedTabPosition : " + selectedTabPosition);
        // Positions 0 and 1 map to the movie and theater reservation type strings; any other
        // position stores an empty string in CommonDatas.
        String selectedEventType = "";
        if (selectedTabPosition == 0) {//영화별
            selectedEventType = getString(R.string.fb_type_movie_ticketing);
        } else if (selectedTabPosition == 1) {//극장별
            selectedEventType = getString(R.string.fb_type_theater_ticketing);
        }
        CommonDatas.getInstance().setReservationType(selectedEventType);

        if (BuildConfig.DEBUG_MODE) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationMainActivity / makeMainSlideFragment / selectedTabPosition : " + theaterCode);
        }

        // Every selection field goes to the fragment; fields the intent did not set are passed as
        // null or their defaults.
        ReservationTabSlideFragment fragment = ReservationTabSlideFragment.newInstance(selectedMovie,
                selectedMovieAttribute, selectedTheater, selectedTheaterFilter,
                selectedTabPosition, isSpecialType, movieGroupCd, theaterCode, playYMD, playStartTime, playEndTime, fromMainYN);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_slide_layout, fragment, ReservationTabSlideFragment.TAG);
        // commitAllowingStateLoss lets the replace proceed even after state was saved, but the
        // change may then be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onClose(Fragment fragment) {
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onCreate that stopped before the receiver was created.
        if (receiver != null)
            unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Called only from onReceive, and the receiver is registered after mHeaderBgImage is found, so
     * the view is set by the time this runs.
     */
    private void updateHeaderbg(final boolean isDark) {

        if (isDark) {
            mHeaderBgImage.setBackgroundResource(R.drawable.bg_2_black);
        } else {
            mHeaderBgImage.setBackgroundResource(R.drawable.bg_2);
        }
    }


    @Override
    public void requestCurrentLocation(boolean b) {

    }

    @Override
    public Location getLocation() {
        return null;
    }

    /**
     * Creates the bridge once; later calls keep the existing instance.
     */
    private void initCGVAndroidBridge() {
        if (mCGVAndroidBridge == null)
            mCGVAndroidBridge = new CGVAndroidBridge(this);
    }

    @Override
    public CGVAndroidBridge getCGVAndroidBridge() {
        return mCGVAndroidBridge;
    }

    /**
     * With no listener set, the picked movie is dropped.
     */
    @Override
    public void onSelectedMovie(Movie movie) {
        if (movieSelectListener != null) {
            movieSelectListener.setSelectMovie(movie);
        }
    }

    @Override
    public boolean getIsClearHistory() {
        return false;
    }

    @Override
    public void setIsClearHistory(boolean isClearHistory) {

    }
}
