/*
 * Runs the app's home screen. A background request builds a list of main units into unitInfos, and
 * a main-thread Handler turns that list into a RecyclerView adapter. Broadcast actions, launch
 * intents (push, widget, app links, event and personal-notice popups) and location callbacks all
 * end in the same few paths: a full reload, an in-place wish update, or a weather-recommendation
 * refresh. The shared state is unitInfos, mainLoadState, isActive, need_weather_update_GPS_change
 * and myLocation. Work that arrives while the screen is paused is recorded in these fields and
 * carried out in onResume. onCreate has to create the views and domain models before the first
 * load, because each load fills the existing unitInfos instance.
 */
package com.syderel.cgv.movieapp.main.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerIndicatorProxy;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.fragment.OnCloseFragmentEventListener;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.service.PushLinkService;
import com.syderel.cgv.movieapp.common.service.WidgetLinkService;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.view.GlobalIndicator;
import com.syderel.cgv.movieapp.common.view.PopupDialog;
import com.syderel.cgv.movieapp.domain.main.MainUnitInfo;
import com.syderel.cgv.movieapp.domain.main.MainUnitInfos;
import com.syderel.cgv.movieapp.domain.main.MainUnitType;
import com.syderel.cgv.movieapp.domain.main.MovieChartType;
import com.syderel.cgv.movieapp.domain.main.WeatherMovieRecommend;
import com.syderel.cgv.movieapp.domain.movielog.Profile;
import com.syderel.cgv.movieapp.domain.reservation.LocationService;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttribute;
import com.syderel.cgv.movieapp.domain.reservation.Movies;
import com.syderel.cgv.movieapp.domain.system.EventNotice;
import com.syderel.cgv.movieapp.domain.system.EventNoticeType;
import com.syderel.cgv.movieapp.domain.system.PersonalNotice;
import com.syderel.cgv.movieapp.domain.system.PersonalNoticeType;
import com.syderel.cgv.movieapp.dto.main.AppMainDTO;
import com.syderel.cgv.movieapp.dto.main.MainUnitConverter;
import com.syderel.cgv.movieapp.dto.main.ReloadedWeatherMovieRecommendDTO;
import com.syderel.cgv.movieapp.dto.main.UpdateCommentGoodDTO;
import com.syderel.cgv.movieapp.dto.reservation.CheckAbleReserveDTO;
import com.syderel.cgv.movieapp.intro.view.EventWebViewDialog;
import com.syderel.cgv.movieapp.intro.view.PersonalNoticeDialogBuilder;
import com.syderel.cgv.movieapp.legacy.main.GetMainUnitBackgroundWork;
import com.syderel.cgv.movieapp.legacy.main.UpdateCommentGoodBackgroundWork;
import com.syderel.cgv.movieapp.legacy.main.UpdateWeatherRecommendBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.CheckAbleReserveBackgroundWork;
import com.syderel.cgv.movieapp.main.adapter.MainRecycleViewAdapter;
import com.syderel.cgv.movieapp.main.adapter.MainRecycleViewLayoutManager;
import com.syderel.cgv.movieapp.main.adapter.VerticalSpaceDecoration;
import com.syderel.cgv.movieapp.main.view.UnitBottomView;
import com.syderel.cgv.movieapp.main.view.UnitGoodReviewerView;
import com.syderel.cgv.movieapp.main.view.UnitMovieChartView;
import com.syderel.cgv.movieapp.main.view.UnitWeatherMovieRecommendView;
import com.syderel.cgv.movieapp.main.viewmodel.DefaultWeatherRecommendViewModel;
import com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicketListDialog;
import com.veltania.pushlib.PushInfo;
import com.syderel.cgv.movieapp.reservation.movieschedule.MovieScheduleActivity;
import com.syderel.cgv.movieapp.settings.activity.SettingLoginActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.syderel.cgv.movieapp.widget.data.WidgetData;

import java.util.List;

/**
 * The home screen is the listener for the movie chart, footer, location, weather GPS-refresh and
 * reviewer-comment callbacks. The adapter receives the first four in each MSG_UNIT_DRAW, and the
 * location service receives this activity as its listener in initializeLocation.
 */
public class MovieMainActivity extends BaseActivity implements OnCloseFragmentEventListener,
        UnitMovieChartView.OnMovieChartEventListener, UnitBottomView.OnFooterActionListener,
        LocationService.LocationServiceEventListener,
        UnitWeatherMovieRecommendView.OnGPSRefreshListener,
        UnitGoodReviewerView.OnUpdateCommentListener{

    /**
     * Taken from the runtime class name, so a subclass logs under its own name. onCreate hands it
     * to setTag before super.onCreate runs.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Codes 100 to 102 are handled by the main handler and 103 to 104 by mGPSOnHandler. Keeping
     * the two sets apart lets the GPS handler be flushed without losing draw or reload messages.
     */
    private static final int MSG_UNIT_DRAW = 100;
    private static final int MSG_UNIT_RELOAD = 101;
    private static final int MSG_BTN_ANI = 102;
    private static final int MSG_WAIT_GPS_ON = 103;
    private static final int MSG_TO_BLOCK_CONTINUOUS_EVENT = 104;
    /**
     * Milliseconds to wait after the weather-agreement screen returns with no known location. The
     * delay gives GPS time to produce a fix before the refresh is retried.
     */
    private static final int GPS_STATUS_ON_WAITING_TIME = 4000;
    /**
     * Length in milliseconds of the window after a handled location change. Further location
     * callbacks inside this window are ignored.
     */
    private static final int GPS_CHANGE_DELAY_TIME = 500;
    /**
     * Request codes are public. onActivityResult in this class acts only on
     * WEATHER_AGREEMENT_REQUEST.
     */
    public static final int WEATHER_AGREEMENT_REQUEST = 1101;
    public static final int WEATHER_RECOMMEND_REQUEST = 1102;

    private ImageButton scroll_up_btn;
    private Context mContext;
    private AlphaAnimation fade_out;
    private ImageView popupBg;
    /**
     * True only between onResume and onPause. The broadcast receiver and onChangeLocation check it
     * to decide whether to act now or leave a flag for onResume.
     */
    private boolean isActive = false;
    private MobileTicketListDialog mobileTicketListDialog;
    /**
     * Time of the last back press that showed the exit toast, in epoch milliseconds. It starts at
     * 0, so the first back press always shows the toast.
     */
    private long lastBackPressTime;
    private Dialog personalNoticeDialog;
    private EventWebViewDialog eventWebViewDialog;
    private BackgroundWorker backgroundWorker;
    /**
     * Deferred weather-refresh flag. It is set when the location changes while paused or when a
     * WEATHER_RECOMMEND broadcast arrives. onResume clears it, and refreshes only if the agreement
     * and GPS still allow it.
     */
    private boolean need_weather_update_GPS_change;
    private View empty_layout;
    /**
     * Created once in initializeLocation. Later calls reuse it, so the listener is registered only
     * once.
     */
    private WeatherLocationService weatherLocationService;
    /**
     * Stays null until GPS is on and a location is known. Both the full load and the weather
     * reload send it to the server as is.
     */
    private Location myLocation;
    /**
     * Debounce flag for onChangeLocation. The first handled change sets it. A delayed
     * MSG_TO_BLOCK_CONTINUOUS_EVENT or onPause clears it.
     */
    private boolean need_block_continous_event;

    /**
     * Load state machine. LOADING is set for a first or manual load, NEED_RELOAD for a reload
     * deferred until onResume, and RELOADING while a queued reload runs. Every request callback
     * returns it to NONE.
     */
    private static final int NONE_STATE = 0;
    private static final int NEED_RELOAD_STATE = 1;
    private static final int RELOADING_STATE = 2;
    private static final int LOADING_STATE = 3;
    private int mainLoadState = NONE_STATE;

    /**
     * Remembered so the reserve popup opens for the tab the user is on. It is reset to the
     * movie-chart tab after every load.
     */
    private MovieChartType curChartType = MovieChartType.TYPE_MOVIE_CHART;
    private Profile profile;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Single model list shared with every adapter this activity creates. The converter refills it
     * in place and the adapter edits its weather unit, so it is cleared rather than replaced.
     */
    private MainUnitInfos unitInfos;

    /**
     * A finished AlphaAnimation without fill-after snaps the view back to full opacity. Making the
     * button INVISIBLE at the end keeps it hidden after the fade.
     */
    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            scroll_up_btn.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Created during construction on the main thread, so its messages run on the UI thread.
     * Background callbacks use it to queue drawing and reloading instead of touching the list
     * directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UNIT_DRAW:
                    CJLog.d(TAG, "handleMessage() MSG_UNIT_DRAW");
                    // Builds a fresh adapter over the same unitInfos on every draw. All four unit
                    // callbacks are rewired to this activity, because an old adapter's listeners
                    // are not carried over.
                    MainRecycleViewAdapter mainRecycleViewAdapter = new MainRecycleViewAdapter(unitInfos);
                    mainRecycleViewAdapter.setOnMovieChartEventListener(MovieMainActivity.this);
                    mainRecycleViewAdapter.setOnFooterActionListener(MovieMainActivity.this);
                    mainRecycleViewAdapter.setOnGPSRefreshListener(MovieMainActivity.this);
                    mainRecycleViewAdapter.setOnUpdateCommentListener(MovieMainActivity.this);
                    recyclerView.setAdapter(mainRecycleViewAdapter);
                    break;
                case MSG_UNIT_RELOAD:
                    CJLog.d(TAG, "handleMessage() MSG_UNIT_RELOAD");
                    // The order matters here. The model and adapter are emptied first so nothing
                    // stale is shown, the login menu and profile are updated next, and then a new
                    // load starts.
                    if( unitInfos != null ) unitInfos.clear();
                    if( recyclerView != null && recyclerView.getAdapter() instanceof MainRecycleViewAdapter ){
                        ((MainRecycleViewAdapter) recyclerView.getAdapter()).clear();
                    }
                    setLoginMenu(userState());
                    refreshProfileView();
                    loadMainUnit();
                    break;
                case MSG_BTN_ANI:
                    // Posted 3500 ms after scrolling stops. Each new idle scroll removes the
                    // pending message first, so only the last stop starts a fade.
                    fadeOutImage();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Updates wish state in place without a server round trip. Only the first unit whose key is
     * MOVIE_CHART is searched. In each of its three lists (chart, art house, upcoming) the first
     * movie with a matching movieIdx gets the new wishYn and wishSeq. For example, a movie listed
     * in both the chart and upcoming lists is updated in both.
     */
    private void onUpdateMovieWish(String movieIdx, String wishYn, String wishSeq){
        // An empty or null id cannot match any movie. The method returns before walking the units.
        if(movieIdx == null || movieIdx.length() == 0){
            CJLog.d(TAG, "onUpdateMovieWish() movieIdx is null");
            return;
        }
        Movies movies;
        MainRecycleViewAdapter adapter;
        for (MainUnitInfo info : unitInfos) {
            // Only one movie-chart unit is processed, because the early return below ends the loop
            // after the first match.
            if (info.getKey().equals(MainUnitType.MOVIE_CHART.key)) {

                CJLog.d(TAG, "onUpdateMovieWish() find MOVIE_CHART, wishYn: " + wishYn);
                movies = info.getMainMovies().getChartMovies();
                if(movies != null && movies.count() > 0){
                    for(Movie movie : movies){
                        if(movieIdx.equals(movie.getMovieIdx())){
                            movie.setWishYn(wishYn);
                            movie.setWishSeq(wishSeq);
                            break;
                        }
                    }
                }

                movies = info.getMainMovies().getArtHouseMovies();
                if(movies != null && movies.count() > 0){
                    for(Movie movie : movies){
                        if(movieIdx.equals(movie.getMovieIdx())){
                            movie.setWishYn(wishYn);
                            movie.setWishSeq(wishSeq);
                            break;
                        }
                    }
                }

                movies = info.getMainMovies().getNextMovies();
                if(movies != null && movies.count() > 0){
                    for(Movie movie : movies){
                        if(movieIdx.equals(movie.getMovieIdx())){
                            movie.setWishYn(wishYn);
                            movie.setWishSeq(wishSeq);
                            break;
                        }
                    }
                }

                // The same unitInfos is handed back to the adapter so the updated flags are shown.
                // A null adapter, meaning nothing has been drawn yet, is skipped.
                adapter = (MainRecycleViewAdapter) recyclerView.getAdapter();
                if (adapter != null) adapter.setMainUnitInfos(unitInfos);
                return;
            }
        }

        // Reached only when no movie-chart unit exists. The adapter still receives the current
        // list.
        adapter = (MainRecycleViewAdapter) recyclerView.getAdapter();
        if (adapter != null) adapter.setMainUnitInfos(unitInfos);
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. Each action either changes the screen
     * directly or records work for onResume, depending on isActive.
     */
    private BroadcastReceiver updateMovieReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();

            switch (action) {
            case "com.syderel.cgv.movieapp.UPDATE_MOVIE_LIST":
                // Any movie-list change marks the movie log count stale, whichever branch follows.
                CommonDatas.setIsNeedReloadMovieLogCount(true);
                boolean isRefresh = intent.getBooleanExtra("isRefresh", false);

                CJLog.d(TAG, "onReceive() ACTION_UPDATE_MOVIE_LIST  isRefresh: " + isRefresh);
                // Without isRefresh, the broadcast carries a single wish change and only that
                // movie is patched. With isRefresh, the whole home list is reloaded.
                if(!isRefresh) {
                    String movieIdx = intent.getStringExtra("movieIdx");
                    String wishYn = intent.getStringExtra("wishYn");
                    String wishSeq = intent.getStringExtra("wishSeq");
                    if(!StringUtil.isNullOrEmpty(movieIdx)) {
                        onUpdateMovieWish(movieIdx, wishYn, wishSeq);
                    }
                    break;
                }else {
                    // While visible, the reload is queued now and the indicator is hidden first,
                    // because loadMainUnit shows it again. While hidden, NEED_RELOAD_STATE lets
                    // onResume do the reload.
                    if (isActive) {
                        mainLoadState = RELOADING_STATE;
                        GlobalIndicator.hide();
                        handler.sendEmptyMessage(MSG_UNIT_RELOAD);
                    } else {
                        mainLoadState = NEED_RELOAD_STATE;
                    }
                    // The profile image can change together with a list refresh, so the action bar
                    // is updated even when the reload is deferred.
                    refreshProfileView();
                }

                break;
            case "com.syderel.cgv.movieapp.CHANGED_PROFILE":
                CJLog.d(TAG, "ACTION_CHANGED_PROFILE");
                refreshProfileView();
                break;
            case "com.syderel.cgv.movieapp.TICKET_COUNT":
                // A ticket change also refreshes the movie log count, since both counts are shown
                // together.
                MovieMainActivity.this.loadTicketCount();
                loadMovieLogCount();
                break;
            case "com.syderel.cgv.movieapp.MOVIELOG_COUNT":
                loadMovieLogCount();
                break;
            case "com.syderel.cgv.movieapp.WEATHER_RECOMMEND":
                // Only a flag is set here. onResume performs the refresh, and only when the
                // weather agreement and GPS allow it.
                need_weather_update_GPS_change = true;
                break;
            default:
                break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag must be set before super.onCreate so the base class already has it during
        // creation.
        super.setTag(TAG);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_moviemain);

        // Runs before the first load so that, with GPS on, myLocation may already hold the last
        // known position for the request.
        initializeLocation();

        recyclerView = (RecyclerView) findViewById(R.id.mainRecyclerView);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is left as it is, and loadMainUnit's callbacks turn it off when the
                // request finishes or fails.
                if (MovieMainActivity.this.swipeRefreshLayout != null && MovieMainActivity.this.swipeRefreshLayout.isRefreshing()) {
                    MovieMainActivity.this.swipeRefreshLayout.setRefreshing(true);
                }

                MovieMainActivity.this.loadMainUnit();
            }
        });

        popupBg = (ImageView) findViewById(R.id.popup_bg);

        recyclerView.setLayoutManager(new MainRecycleViewLayoutManager(this));
        // Item spacing is twice the main unit top-margin dimension. For example, a 10 px margin
        // gives 20 px between units.
        recyclerView.addItemDecoration(new VerticalSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.main_unit_top_margin) * 2));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                CJLog.debug("onScrollStateChanged Stated = " + newState);

                // The button is checked only when scrolling settles. If the first visible position
                // is above 1, meaning the third unit or later is at the top, the button is shown
                // and a fade is scheduled 3500 ms later. Otherwise it is hidden and the fade is
                // cancelled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (firstVisibleItem > 1) {
                        // Cancels a fade that may be running, so the button shows at full opacity
                        // again.
                        scroll_up_btn.clearAnimation();
                        scroll_up_btn.setVisibility(View.VISIBLE);

                        handler.removeMessages(MSG_BTN_ANI);
                        handler.sendEmptyMessageDelayed(MSG_BTN_ANI, 3500);
                    } else {
                        handler.removeMessages(MSG_BTN_ANI);
                        scroll_up_btn.setVisibility(View.GONE);
                    }
                }
            }
        });

        mContext = this;
        // Stores the shared data instance returned by getInstance(0) in commonDatas, which
        // isLogin, the navigation titles and the profile all read.
        commonDatas = CommonDatas.getInstance(0);

        // Both counts are marked stale so the first onResume loads them.
        CommonDatas.setIsNeedReloadTicketCount(true);
        CommonDatas.setIsNeedReloadMovieLogCount(true);
        CommonDatas.IS_FROM_MAIN = false;

        curChartType = MovieChartType.TYPE_MOVIE_CHART;
        // 0 is NONE_STATE. onCreate changes it again below depending on savedInstanceState.
        mainLoadState = 0;

        initializeNavigationBar();
        // Must run before loadMainUnit, because the load callback converts into unitInfos and
        // refreshProfileView writes into profile.
        initDomainModels();

        onInit();
        // Launch routing runs after the views and models exist, because it may open dialogs over
        // them.
        handleIntent(getIntent());

        IntentFilter filter = new IntentFilter("com.syderel.cgv.movieapp.UPDATE_MOVIE_LIST");
        filter.addAction("com.syderel.cgv.movieapp.CHANGED_PROFILE");
        filter.addAction("com.syderel.cgv.movieapp.TICKET_COUNT");
        filter.addAction("com.syderel.cgv.movieapp.MOVIELOG_COUNT");
        filter.addAction("com.syderel.cgv.movieapp.WEATHER_RECOMMEND");
        registerReceiver(updateMovieReceiver, filter);

        // A fresh launch loads right away. A recreated activity marks NEED_RELOAD_STATE instead,
        // so onResume reloads the list, which is not saved in the bundle.
        if (savedInstanceState == null) {
            refreshProfileView();
            mainLoadState = LOADING_STATE;
            loadMainUnit();
        } else {
            mainLoadState = NEED_RELOAD_STATE;
        }
    }

    protected boolean isLogin() {
        // Login type 1 counts as logged in. Any other value shows the logged-out profile.
        return 1 == commonDatas.getLoginType();
    }

    /**
     * Only one route is taken, in this priority: push payload, widget launch, an "APP" event type
     * with a web link, and otherwise the event and personal-notice popups. The initialize flag is
     * read only on that last route.
     */
    private void handleIntent(Intent intent) {
        final boolean isFromWidget = intent.getBooleanExtra("invokeFromWidget", false);
        final boolean isInitialize = intent.getBooleanExtra("initialize", false);
        final String eventType = intent.getStringExtra("IntentEventType");
        final PushInfo pushInfo = (PushInfo) intent.getSerializableExtra("pushInfo");
        final EventNotice eventNotice = (EventNotice)intent.getSerializableExtra(EventNotice.class.getName());
        final PersonalNotice personalNotice = (PersonalNotice)intent.getSerializableExtra(PersonalNotice.class.getName());

        if (pushInfo != null) {
            new PushLinkService(pushInfo, intent).start(this);
        } else if (isFromWidget) {
            final WidgetData widgetData;
            widgetData = (WidgetData) intent.getSerializableExtra("widgetData");
            new WidgetLinkService(widgetData).start(this);
        } else if(!StringUtil.isNullOrEmpty(eventType) && eventType.equals("APP")) {
            Intent appIntent = null;
            if(intent.hasExtra("IntentMvDetailUrl")) {
                String movieDetailUrl = intent.getStringExtra("IntentMvDetailUrl");
                appIntent = new Intent(this, WebContentActivity.class);
                appIntent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(movieDetailUrl).build());
            } else if(intent.hasExtra("IntentEventUrl")) {
                String eventUrl = intent.getStringExtra("IntentEventUrl");
                appIntent = new Intent(this, WebContentActivity.class);
                appIntent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_EVENT_WEB)
                        .setEventUrl(eventUrl).setUrlType("APP").build());
            }
            if (appIntent != null) {
                startActivity(appIntent);
            }
        }else {
            // The event popup needs the daily check in validateShowEventPopup to pass and the
            // notice to have a URL. A personal notice that arrives with it is chained to show when
            // the event popup closes. Without the event popup, the personal notice is shown
            // straight away.
            if (validateShowEventPopup() && eventNotice != null && !StringUtil.isNullOrEmpty(eventNotice.getUrl())) {
                eventWebViewDialog = new EventWebViewDialog(this, eventNotice);
                eventWebViewDialog.setEventPopClickListener(new EventWebViewDialog.EventPopClickListener() {
                    @Override
                    public void onClickAction() {
                        eventWebViewDialog.dismiss();
                    }

                    @Override
                    public void onClickUrl(String type, String url) {
                        String webUrl = "";

                        // The URL arrives encoded, so it is decoded before being built into either
                        // an event-page address or a movie-detail address.
                        if (type.equals(EventNoticeType.EVENTPAGE.getType())) {
                            webUrl = new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_EVENT_WEB).setEventUrl(StringUtil.getURLDecodingString(url)).setUrlType("APP").build();
                        } else if (type.equals(EventNoticeType.MOVIEDETAIL.getType())) {
                            webUrl = new WebContentsUrlBuilder(StringUtil.getURLDecodingString(url)).build();
                        }

                        final String finalWebUrl = webUrl;

                        // Starts the web screen and closes the popup on the UI thread, because the
                        // dialog may call this back from another thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(MovieMainActivity.this, WebContentActivity.class);
                                intent.putExtra("REQUEST_LOAD_WEB_URL", finalWebUrl);
                                startActivity(intent);
                                eventWebViewDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onClickClose() {
                        eventWebViewDialog.dismiss();
                        // Chaining the notice here means only one popup is on screen at a time.
                        if (personalNotice != null) {
                            personalNoticeDialog = createNoticeDialog(personalNotice);
                            if (personalNoticeDialog != null)
                                personalNoticeDialog.show();
                        }
                    }
                });
                eventWebViewDialog.show();
            } else if(personalNotice != null) {
                personalNoticeDialog = createNoticeDialog(personalNotice);
                if(personalNoticeDialog != null)
                    personalNoticeDialog.show();
            }

            if(isInitialize) {
                CJLog.d(TAG, "handleIntent()");
                initializeMovieData();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CJLog.d(TAG, "onNewIntent");
        handleIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CJLog.d(TAG, "onSaveInstanceState()");
        // Only the profile is saved. The unit list is not, which is why onCreate sets
        // NEED_RELOAD_STATE when it is recreated.
        outState.putSerializable("profile", profile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        CJLog.d(TAG, "onRestoreInstanceState()");

        if (savedInstanceState.containsKey("profile")) {
            profile = (Profile) savedInstanceState.get("profile");
        }

        // Rebinds the scroll-up button and rebuilds its fade animation after the restore.
        onInit();
    }

    @Override
    public void onResume() {
        super.onResume();
        CJLog.d(TAG, "onResume()");

        // Reports the screen view on every return to this screen.
        sendWebLog();

        // Set before the deferred checks below, so broadcasts that arrive from now on act at once.
        isActive = true;

        // Run on every resume, so a location that changed while the screen was paused is picked up
        // and a new fix requested.
        initializeLocation();

        // A deferred full reload wins and clears the weather flag. The reload request already
        // sends the location and weather agreement, so a separate weather refresh would be
        // redundant.
        if (mainLoadState == NEED_RELOAD_STATE) {
            need_weather_update_GPS_change = false;
            mainLoadState = RELOADING_STATE;
            GlobalIndicator.hide();
            handler.sendEmptyMessage(MSG_UNIT_RELOAD);
        } else if (need_weather_update_GPS_change) {
            need_weather_update_GPS_change = false;
            if (canRequestWeatherRecommend()) {
                refreshWeatherRecommend();
            }
        }

        // An open ticket list is closed when tickets are stale, so the user does not see an
        // outdated list.
        if (CommonDatas.isNeedReloadTicketCount()
                && mobileTicketListDialog != null && mobileTicketListDialog.getIsShowing()) {
            mobileTicketListDialog.dismiss();
        }

        loadTicketCount();
        loadMovieLogCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
        // Drops a pending GPS wait or debounce message and resets the debounce flag. The first
        // location change after the next resume is then not blocked.
        mGPSOnHandler.removeCallbacksAndMessages(null);
        need_block_continous_event = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Pairs with registerReceiver in onCreate.
        if (updateMovieReceiver != null) {
            unregisterReceiver(updateMovieReceiver);
        }

        super.onDestroy();
    }

    private void initializeNavigationBar() {
        // The action-bar titles are changed only when the shared data has non-empty values.
        // Otherwise the defaults stay.
        if (!StringUtil.isNullOrEmpty(commonDatas.HomeMainTitle())) {
            changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_TITLE, commonDatas.HomeMainTitle());
        }

        if (!StringUtil.isNullOrEmpty(commonDatas.HomeSubTitle())) {
            changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_SUB_TITLE, commonDatas.HomeSubTitle());
        }
    }

    /**
     * Called from onCreate and again from onRestoreInstanceState. Each call creates a new fade
     * animation and sets a new click listener on the button.
     */
    private void onInit() {
        setAnimation();
        empty_layout = findViewById(R.id.empty_layout);

        scroll_up_btn = (ImageButton) findViewById(R.id.scroll_up_btn);
        scroll_up_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);


                AnalyticsUtil.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_action_top_button));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // When the shared popup is open, back closes it, hides the dim background and
                // clears the static reference. Otherwise the case falls through to default and the
                // base class handles the key.
                if (PopupDialog.mPopup != null && PopupDialog.mPopup.isShowing()) {
                    popupBg.setVisibility(View.GONE);
                    PopupDialog.mPopup.dismiss();
                    PopupDialog.mPopup = null;
                    handled = true;
                    break;
                }
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    @Override
    public void onLoadedTicketCount(int ticketCount) {
        // The badge uses the count passed in, while the action bar reads the count stored in
        // CommonDatas.
        updateBadgeCount(ticketCount);
        changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_TICKET_COUNT, CommonDatas.getTicketCount());
    }


    /**
     * Shows the indicator only when neither popup field has been set, then locks scrolling and
     * starts the main request. Both outcomes unlock scrolling, stop the swipe spinner and return
     * mainLoadState to NONE.
     */
    private void loadMainUnit() {
        CJLog.d(TAG, "loadMainUnit()");
        if(eventWebViewDialog == null && personalNoticeDialog == null)
            GlobalIndicator.show(this);
        ((MainRecycleViewLayoutManager)(recyclerView.getLayoutManager())).setEnabledScroll(false);
        recyclerView.setNestedScrollingEnabled(false);

        // A new worker is made for each load. The reserve, comment and weather requests reuse
        // whichever worker was created last.
        backgroundWorker = new BackgroundWorker();
        backgroundWorker.execute(
                new GetMainUnitBackgroundWork(myLocation, CommonDatas.getInstance().getWeatherAgreementStatus(), CommonUtil.checkGPS(MovieMainActivity.this)),
                new BackgroundWorker.BackgroundWorkEventListener() {
                    @Override
                    public void onPreExecute(int transactionId) {
                    }

                    @Override
                    public void onComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> results) {
                        if (unitInfos != null) {
                            unitInfos.clear();
                        }

                        // Only the first result is read, since one work item was submitted.
                        AppMainDTO responseDto = (AppMainDTO) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();
                        MainUnitConverter unitConverter = new MainUnitConverter(responseDto);

                        // The converter fills the existing list, so the adapter and this activity
                        // keep sharing one instance.
                        unitConverter.convert(unitInfos);

                        if (unitInfos.count() == 0) {
                            empty_layout.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                            curChartType = MovieChartType.TYPE_MOVIE_CHART;
                        } else {
                            // A BOTTOM_UP footer unit is appended, numbered one past the converted
                            // units. For example, 5 converted units give the footer the number 6
                            // and a list of 6.
                            unitInfos.add(new MainUnitInfo(MainUnitType.BOTTOM_UP, unitInfos.count() + 1));
                            empty_layout.setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            handler.sendEmptyMessage(MSG_UNIT_DRAW);
                            curChartType = MovieChartType.TYPE_MOVIE_CHART;
                            // Resets the remembered tab to the movie chart, matching the tab a
                            // freshly drawn chart unit starts on.
                            onSelectMovieChartTab(curChartType);
                        }

                        if (MovieMainActivity.this.swipeRefreshLayout != null && MovieMainActivity.this.swipeRefreshLayout.isRefreshing()) {
                            MovieMainActivity.this.swipeRefreshLayout.setRefreshing(false);
                        }

                        GlobalIndicator.hide();
                        ((MainRecycleViewLayoutManager)(recyclerView.getLayoutManager())).setEnabledScroll(true);
                        recyclerView.setNestedScrollingEnabled(true);
                        mainLoadState = NONE_STATE;
                    }

                    @Override
                    public void onError(int transactionId, int backgroundWorkId, Exception e) {
                        // The list is cleared even on failure, so it is always empty when the next
                        // check runs.
                        if (unitInfos != null) {
                            unitInfos.clear();
                        }

                        String errorMsg = getString(R.string.main_get_unit_error);
                        // The server's exception message is preferred. The default error string is
                        // used only when that message is null or empty.
                        if (!StringUtil.isNullOrEmpty(e.getMessage())) {
                            errorMsg = e.getMessage();
                        }

                        AppUtil.Error(MovieMainActivity.this, errorMsg, false, false);
                        // The list was just cleared, so every failed load ends on the empty layout
                        // with the list hidden.
                        if (unitInfos.count() == 0) {
                            empty_layout.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                            curChartType = MovieChartType.TYPE_MOVIE_CHART;
                        }

                        if (MovieMainActivity.this.swipeRefreshLayout != null && MovieMainActivity.this.swipeRefreshLayout.isRefreshing()) {
                            MovieMainActivity.this.swipeRefreshLayout.setRefreshing(false);
                        }

                        GlobalIndicator.hide();
                        ((MainRecycleViewLayoutManager)(recyclerView.getLayoutManager())).setEnabledScroll(true);
                        recyclerView.setNestedScrollingEnabled(true);
                        mainLoadState = NONE_STATE;
                    }
                });
    }

    @Override
    public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent event) {
        switch (event) {
            case BACK_PRESSED:
                // Two back presses within 4000 ms exit the app. For example, a first press at
                // 10,000 ms is stored. A second at 12,500 ms fails the test because 10,000 < 8,500
                // is false, so the app exits. A second press at 15,000 ms only shows the toast
                // again.
                if (lastBackPressTime < System.currentTimeMillis() - 4000) {
                    AppUtil.ToastLong(this, "한번 더 누르면 CGV를 빠져나갑니다.");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    // Leaving the app this way logs the user out, closes every activity and moves
                    // the task to the background.
                    commonDatas.logout();
                    AppUtil.closeAllActivity(this);
                    moveTaskToBack(true);
                    finish(false);
                }

                // A back press always returns DONE. All other events are returned as received.
                event = ActionBarEventHandler.ActionBarEvent.DONE;
                break;
            case NAVIGATION_BUTTON:
                setLoginMenu(userState());

                AnalyticsUtil.sendAction(getString(R.string.ga_category_gnb), getString(R.string.ga_action_navigation), AnalyticsUtil.getCurrentScreenName());
                break;
            case PROFILE_BUTTON:
                AnalyticsUtil.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_action_profile));
                goToMovieLogActivity();
                break;
            case TICKET_COUNT_BUTTON: {
                // The ticket button opens the login screen for guests. Logged-in users get the
                // mobile ticket list.
                if (!commonDatas.isLogin()) {
                    Intent intent = new Intent(MovieMainActivity.this, SettingLoginActivity.class);
                    startActivity(intent);
                } else {
                    AnalyticsUtil.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_action_mobileticket));
                    goToMobileTicketActivity();
                }
                break;
            }
            case RELOAD_PAGE:
                initializeMovieData();
                break;
            default:
                break;
        }

        return event;
    }

    private void sendWebLog() {
        AnalyticsUtil.sendScreenName(getString(R.string.ga_main_home));
    }

    public void goToMovieLogActivity() {
        moveToActivity(CGVPageData.CGVPage.MOVIE_LOG);
    }

    public void goToMobileTicketActivity() {
        // A new dialog is made for every tap. The field keeps the latest one so onResume can close
        // it when tickets go stale.
        mobileTicketListDialog = new MobileTicketListDialog(this, null);
        mobileTicketListDialog.show();
    }

    public void initializeMovieData() {
    }

    @Override
    public void onClose(Fragment f) {

    }

    private void initDomainModels() {
        CJLog.d(TAG, "initDomainModels()");

        // Creates the single list instance and an empty profile, which later code fills in place.
        unitInfos = new MainUnitInfos();
        profile = new Profile();
    }

    private void refreshProfileView() {
        // When logged in, the stored image, nickname and id are copied into the profile and the
        // image goes to the action bar. When logged out, the profile is replaced with an empty one
        // and the action-bar image is cleared.
        if (isLogin()) {
            CJLog.d(TAG, "refreshProfileView() profile url: "+commonDatas.getUserProfileImage());
            CJLog.d(TAG, "refreshProfileView() name: "+commonDatas.getUserName());
            profile.setProfileImageUrl(commonDatas.getUserProfileImage());
            profile.setNickName(commonDatas.getUserProfileNM());
            profile.setId(commonDatas.getUserId());

            changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_PROFILE,  commonDatas.getUserProfileImage());
        } else {
            CJLog.d(TAG, "refreshProfileView()  Logout");
            profile = null; profile = new Profile();
            changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_PROFILE, null);
        }
    }

    public void onReLoadUnit(View view) {
        CJLog.d(TAG, "onReLoadUnit()");

        // Unlike loadMainUnit, this path shows the indicator even when a popup field is set.
        mainLoadState = LOADING_STATE;
        GlobalIndicator.show(this);
        loadMainUnit();
    }

    @Override
    public void onSelectMovieChartTab(MovieChartType movieChartType) {
        // Stored only here and on load. onSelectMovieReserve passes it to the popup.
        curChartType = movieChartType;
    }

    @Override
    public void onSelectMovieReserve(Movie movie) {
        CJLog.d(TAG, "onSelectMovieReserve()");
        // 팝업을 띄운다.
        popupBg.setVisibility(View.VISIBLE);
        PopupDialog.showMovieChartTicketPopup(this, onPopupCloseListener, movie, curChartType);
    }

    @Override
    public void onSelectMovieReserveDirect(Movie movie) {
        // Asks the server whether booking is open before leaving the home screen. The indicator
        // proxy wraps the listener, so an indicator covers the request.
        backgroundWorker.execute(
            new CheckAbleReserveBackgroundWork(),
            new BackgroundWorkEventListenerIndicatorProxy(new BackgroundWorker.BackgroundWorkEventListener() {
                @Override
                public void onPreExecute(int transactionId) {
                }

                @Override
                public void onComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> results) {
                    CheckAbleReserveDTO checkAbleReservDto = ((CheckAbleReserveDTO) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto());

                    // Booking goes ahead only when the reserve flag string parses as true. The
                    // schedule screen gets the movie and an attribute built from its ad attribute
                    // code and name. CLEAR_TOP is added to the intent.
                    if (checkAbleReservDto != null && StringUtil.getBooleanFromString(checkAbleReservDto.getReserveYn())) {
                        Intent intent = new Intent(mContext, MovieScheduleActivity.class);

                        if (movie != null) {
                            MovieAttribute movieAttribute = new MovieAttribute();
                            movieAttribute.setCode(movie.getAdMovieAttrCd());
                            movieAttribute.setName(movie.getAdMovieAttrName());

                            intent.putExtra(Movie.class.getName(), movie);
                            intent.putExtra(MovieAttribute.class.getName(), movieAttribute);
                        }

                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else if( checkAbleReservDto != null ) {
                        AlertDialogHelper.showInfo(MovieMainActivity.this, checkAbleReservDto.getMessage());
                    }
                }

                @Override
                public void onError(int transactionId, int backgroundWorkId, Exception e) {
                    AlertDialogHelper.showInfo(MovieMainActivity.this, e.getMessage());
                }
            }, MovieMainActivity.this)
        );
    }

    private View.OnClickListener onPopupCloseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same clean-up as the back key: hide the dim background, dismiss the popup and clear
            // its static reference.
            if (PopupDialog.mPopup != null && PopupDialog.mPopup.isShowing()) {
                popupBg.setVisibility(View.GONE);
                PopupDialog.mPopup.dismiss();
                PopupDialog.mPopup = null;
            }

        }
    };

    private void setAnimation() {
        // One-second fade from fully opaque to transparent. animationListener hides the button
        // when the fade ends.
        fade_out = new AlphaAnimation(1.0f, 0.0f);
        fade_out.setDuration(1000);
        fade_out.setAnimationListener(animationListener);
    }

    private void fadeOutImage() {
        // Only a visible button is faded, so a button already hidden by scrolling to the top is
        // not animated.
        if( scroll_up_btn.getVisibility() == View.VISIBLE ) {
            scroll_up_btn.setAnimation(fade_out);
            scroll_up_btn.startAnimation(fade_out);
        }
    }

    /**
     * Without the event-check flag, the popup is shown. With the flag set, it is suppressed while
     * DateUtil.compareCurrentDay returns false for the stored check time. Once that call returns
     * true, the flag and time are reset and the popup is shown.
     */
    private boolean validateShowEventPopup() {
        boolean show = true;
        if (CommonDatas.getInstance().getEventCheck()) {
            if (!DateUtil.compareCurrentDay(CommonDatas.getInstance().getEventCheckTime())) {
                show = false;
            } else {
                resetCheckedEvent();
            }
        }
        return show;
    }

    private void resetCheckedEvent() {
        CommonDatas.getInstance().setEventCheck(false);
        CommonDatas.getInstance().setEventCheckTime(0);
    }

    private Dialog createNoticeDialog(final PersonalNotice personalNotice) {
        Dialog dialog = null;
        // Only EVENT and GENERAL notices get a dialog. Any other type, or a null notice, returns
        // null, which callers check before showing.
        if(personalNotice != null && (personalNotice.getType().equals(PersonalNoticeType.EVENT) || personalNotice.getType().equals(PersonalNoticeType.GENERAL))) {
            PersonalNoticeDialogBuilder personalNoticeDialogBuilder = new PersonalNoticeDialogBuilder(this, personalNotice);
            personalNoticeDialogBuilder.setPersonalNoticeEventClickListener(new PersonalNoticeDialogBuilder.OnPersonalNoticeEventClickListener() {
                @Override
                public void onCloseNotice(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onClickNotice(final DialogInterface dialog) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(MovieMainActivity.this, WebContentActivity.class);
                            // When the notice has no URL, the web screen is started without a URL
                            // extra.
                            if(!StringUtil.isNullOrEmpty(personalNotice.getUrl())) {
                                intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_EVENT_WEB).setEventUrl(personalNotice.getUrl()).setUrlType("APP").build());
                            }
                            startActivity(intent);
                            dialog.dismiss();
                            // Also closes an event popup that is still open, so the user comes
                            // back to a clear home screen.
                            if(eventWebViewDialog != null)
                                eventWebViewDialog.dismiss();
                        }
                    });
                }
            });

            dialog = personalNoticeDialogBuilder.create();
        }
        return dialog;
    }

    @Override
    public void onClickScrollToTop() {
        recyclerView.smoothScrollToPosition(0);
        AnalyticsUtil.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_action_top_button));
    }

    protected void initializeLocation() {
        CJLog.d(TAG , "initializeLocation()");
        // The service is created and given this listener only once. Later calls only refresh the
        // location.
        if (weatherLocationService == null) {
            weatherLocationService = new WeatherLocationService(this);
            weatherLocationService.setEventListener(this);
        }

        // When GPS is on, the last known location is used right away and a fresh one is requested.
        // The fresh fix arrives in onChangeLocation.
        if(CommonUtil.checkGPS(this)) {
            myLocation = weatherLocationService.getLastLocation();
            weatherLocationService.requestMyLocation();
        }
    }

    protected void updateLocation() {
        // Reads only the last known location and requests no new fix. With GPS off, myLocation
        // keeps its previous value.
        if( weatherLocationService != null && CommonUtil.checkGPS(this)) {
            myLocation = weatherLocationService.getLastLocation();
        }
    }

    @Override
    public void onChangeLocation(Location location) {
        // Callbacks are ignored entirely while GPS is off, so myLocation is not changed.
        if(CommonUtil.checkGPS(this)) {
            myLocation = location;
            CJLog.d(TAG, "onChangeLocation()");
            CJLog.d(TAG, "onChangeLocation getLatitude = " + myLocation.getLatitude());
            CJLog.d(TAG, "onChangeLocation getLongitude = " + myLocation.getLongitude());

            // While active, the first change refreshes the weather unit and blocks further changes
            // for 500 ms. For example, callbacks at 0, 200 and 700 ms refresh at 0 and 700. While
            // paused, only the deferred flag is set.
            if(canRequestWeatherRecommend()) {
                if (isActive) {
                    if( ! need_block_continous_event ) {
                        need_block_continous_event = true;
                        // Clearing every message also cancels a pending MSG_WAIT_GPS_ON, because
                        // this refresh already covers it.
                        mGPSOnHandler.removeCallbacksAndMessages(null);
                        mGPSOnHandler.sendEmptyMessageDelayed(MSG_TO_BLOCK_CONTINUOUS_EVENT, GPS_CHANGE_DELAY_TIME);
                        CJLog.d(TAG, "onChangeLocation isActive => refreshWeatherRecommend ");
                        refreshWeatherRecommend();
                    }
                } else {
                    need_weather_update_GPS_change = true;
                }
            }
        }
    }

    private boolean canRequestWeatherRecommend() {
        // Weather recommendations need both the stored agreement and GPS turned on.
        return CommonDatas.getInstance().getWeatherAgreementStatus()
                && CommonUtil.checkGPS(this);
    }

    private void refreshWeatherRecommend(){
        // Does nothing until a home adapter exists and its weather view is bound. The loading
        // animation starts before the request, and the request callbacks stop it.
        if( recyclerView != null && recyclerView.getAdapter() instanceof MainRecycleViewAdapter ) {
            MainRecycleViewAdapter mainRecycleViewAdapter = (MainRecycleViewAdapter) recyclerView.getAdapter();
            if(mainRecycleViewAdapter.getUnitWeatherMovieRecommendView() != null){
                mainRecycleViewAdapter.getUnitWeatherMovieRecommendView().makeLoadingAnimation(true);
                reloadWeatherRecommendData(mainRecycleViewAdapter);
            }
        }
    }
    /**
     * Sends the helpful-comment update only when the reviewer view is bound. Success tells the
     * view and, when a total is returned, shows the new count. Failure tells the view and shows an
     * error. Both outcomes reset the spinner, indicator, scrolling and load state.
     */
    private void requestUpdateCommentGood(final String movieIdx, final String commentIdx, final String type){
        final MainRecycleViewAdapter mainRecycleViewAdapter = (MainRecycleViewAdapter) recyclerView.getAdapter();
        if(mainRecycleViewAdapter.getUnitGoodReviewerView() != null){
            CJLog.d(TAG, "requestUpdateCommentGood execute");
            backgroundWorker.execute(
                    new UpdateCommentGoodBackgroundWork(movieIdx, commentIdx, type),
                    new BackgroundWorker.BackgroundWorkEventListener() {
                        @Override
                        public void onPreExecute(int transactionId) {
                        }

                        @Override
                        public void onComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> results) {
                            UpdateCommentGoodDTO updateCommentGoodDTO = (UpdateCommentGoodDTO) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();

                            String totalCount = updateCommentGoodDTO.getTotalCount();

                            mainRecycleViewAdapter.getUnitGoodReviewerView().requestSuccess();

                            if(!StringUtil.isNullOrEmpty(totalCount)){
                                mainRecycleViewAdapter.getUnitGoodReviewerView().updateGoodCount(totalCount);
                            }

                            if (MovieMainActivity.this.swipeRefreshLayout != null && MovieMainActivity.this.swipeRefreshLayout.isRefreshing()) {
                                MovieMainActivity.this.swipeRefreshLayout.setRefreshing(false);
                            }

                            GlobalIndicator.hide();
                            ((MainRecycleViewLayoutManager)(recyclerView.getLayoutManager())).setEnabledScroll(true);
                            recyclerView.setNestedScrollingEnabled(true);
                            mainLoadState = NONE_STATE;
                        }

                        @Override
                        public void onError(int transactionId, int backgroundWorkId, Exception e) {
                            mainRecycleViewAdapter.getUnitGoodReviewerView().requestFail();
                            String errorMsg = getString(R.string.main_get_unit_error);
                            if (!StringUtil.isNullOrEmpty(e.getMessage())) {
                                errorMsg = e.getMessage();
                            }

                            AppUtil.Error(MovieMainActivity.this, errorMsg, false, false);

                            if (MovieMainActivity.this.swipeRefreshLayout != null && MovieMainActivity.this.swipeRefreshLayout.isRefreshing()) {
                                MovieMainActivity.this.swipeRefreshLayout.setRefreshing(false);
                            }

                            GlobalIndicator.hide();
                            ((MainRecycleViewLayoutManager)(recyclerView.getLayoutManager())).setEnabledScroll(true);
                            recyclerView.setNestedScrollingEnabled(true);
                            mainLoadState = NONE_STATE;
                        }
                    });
        }
    }

    @Override
    public void onClickGPSRefresh() {
        // Takes the last known location and refreshes without waiting for a new fix.
        updateLocation();
        refreshWeatherRecommend();
    }

    /**
     * Fetches fresh weather recommendations for the current location. The adapter replaces the
     * unit keyed "WEATHER_MOVIE_RECOMMEND_UNIT" inside unitInfos. The bound view is updated only
     * when that replacement succeeds and the unit has a position other than -1.
     */
    private void reloadWeatherRecommendData(final MainRecycleViewAdapter mainRecycleViewAdapter) {
        CJLog.d(TAG , "reloadWeatherRecommendData execute");
        backgroundWorker.execute(
                new UpdateWeatherRecommendBackgroundWork(myLocation, CommonDatas.getInstance().getWeatherAgreementStatus(), CommonUtil.checkGPS(MovieMainActivity.this)),
                new BackgroundWorker.BackgroundWorkEventListener() {
                        @Override
                        public void onPreExecute(int transactionId) {
                        }

                        @Override
                        public void onComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> results) {
                            ReloadedWeatherMovieRecommendDTO reloadedWeatherMovieRecommendDTO = (ReloadedWeatherMovieRecommendDTO) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();

                            WeatherMovieRecommend weatherMovieRecommend = MainUnitConverter.convertReloadedWeatherMovieRecommend(reloadedWeatherMovieRecommendDTO.getWeatherMovieRecommendDTO());

                            if( weatherMovieRecommend != null ){
                                if ( mainRecycleViewAdapter.replaceWeatherRecommendData(unitInfos, "WEATHER_MOVIE_RECOMMEND_UNIT", weatherMovieRecommend)){
                                    if( mainRecycleViewAdapter.getUnitWeatherMovieRecommendPosition() != -1){
                                        mainRecycleViewAdapter.getUnitWeatherMovieRecommendView().updateWeatherRecommendData(new DefaultWeatherRecommendViewModel(weatherMovieRecommend));
                                    }
                                }
                            }

                            // The loading animation started in refreshWeatherRecommend is stopped
                            // whether or not data was replaced.
                            if(mainRecycleViewAdapter.getUnitWeatherMovieRecommendView() != null){
                                mainRecycleViewAdapter.getUnitWeatherMovieRecommendView().makeLoadingAnimation(false);
                            }

                            if (MovieMainActivity.this.swipeRefreshLayout != null && MovieMainActivity.this.swipeRefreshLayout.isRefreshing()) {
                                MovieMainActivity.this.swipeRefreshLayout.setRefreshing(false);
                            }

                            GlobalIndicator.hide();
                            ((MainRecycleViewLayoutManager)(recyclerView.getLayoutManager())).setEnabledScroll(true);
                            recyclerView.setNestedScrollingEnabled(true);
                            mainLoadState = NONE_STATE;
                        }

                        @Override
                        public void onError(int transactionId, int backgroundWorkId, Exception e) {
                            // On failure the animation is stopped and an error shown. unitInfos
                            // keeps its current weather unit.
                            if(mainRecycleViewAdapter.getUnitWeatherMovieRecommendView() != null){
                                mainRecycleViewAdapter.getUnitWeatherMovieRecommendView().makeLoadingAnimation(false);
                            }

                            String errorMsg = getString(R.string.main_get_unit_error);
                            if (!StringUtil.isNullOrEmpty(e.getMessage())) {
                                errorMsg = e.getMessage();
                            }

                            AppUtil.Error(MovieMainActivity.this, errorMsg, false, false);

                            if (MovieMainActivity.this.swipeRefreshLayout != null && MovieMainActivity.this.swipeRefreshLayout.isRefreshing()) {
                                MovieMainActivity.this.swipeRefreshLayout.setRefreshing(false);
                            }

                            GlobalIndicator.hide();
                            ((MainRecycleViewLayoutManager)(recyclerView.getLayoutManager())).setEnabledScroll(true);
                            recyclerView.setNestedScrollingEnabled(true);
                            mainLoadState = NONE_STATE;
                        }
                    });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case WEATHER_AGREEMENT_REQUEST:
                // Acts only when the agreement screen returns OK and asks for a refresh. With a
                // known location the refresh runs now. Without one, MSG_WAIT_GPS_ON retries 4000
                // ms later, after updateLocation has had a chance to find one.
                if (resultCode == RESULT_OK && data.getBooleanExtra("IntentWeatherRecommendRefresh", false)) {
                    updateLocation();

                    if (canRequestWeatherRecommend()) {
                        if (myLocation != null) {
                            refreshWeatherRecommend();
                        } else {
                            mGPSOnHandler.removeCallbacksAndMessages(null);
                            mGPSOnHandler.sendEmptyMessageDelayed(MSG_WAIT_GPS_ON, GPS_STATUS_ON_WAITING_TIME);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Kept apart from the main handler so removeCallbacksAndMessages(null), called in onPause and
     * in the location paths, clears only GPS waits and debounce messages.
     */
    private Handler mGPSOnHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if( msg.what == MSG_WAIT_GPS_ON ){
                CJLog.d(TAG , "mGPSOnHandler => MSG_WAIT_GPS_ON -=> refreshWeatherRecommend() ");
                // Rereads the last known location before refreshing. After the wait, myLocation
                // may still be null.
                updateLocation();
                refreshWeatherRecommend();
            }else if ( msg.what == MSG_TO_BLOCK_CONTINUOUS_EVENT ){
                CJLog.d(TAG , "mGPSOnHandler => MSG_TO_BLOCK_CONTINUOUS_EVENT");
                // Ends the 500 ms debounce window, so the next location change is handled again.
                if(need_block_continous_event) {
                    need_block_continous_event = false;
                }
            }
        }
    };

    @Override
    public void onUpdateComment(String movieIdx, String commentIdx, String type) {
        // Forwards the reviewer view's request to requestUpdateCommentGood, which reuses the
        // worker from the last main load.
        requestUpdateCommentGood(movieIdx, commentIdx, type);
    }

}
