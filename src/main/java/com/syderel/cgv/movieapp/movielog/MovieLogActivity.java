/*
 * Runs the movie log screen, which shows a profile area, a tab bar and one list area (wish list,
 * watched movies or movie diary), or only a login view when the user is signed out. onCreate
 * builds empty model objects, the worker and the layout, then initFirstFragments either shows
 * login or starts a load chosen by the push menu code in the launching intent.
 * executeBackgroundWork queues load works that receive the shared model fields and runs them under
 * a BackgroundTransaction index. onComplete and onError map that index back to a case, and
 * replaceFragments rebuilds fragments from the same model objects. Tab clicks, onResume with the
 * refresh flag set, and a successful login each start new loads.
 */
package com.syderel.cgv.movieapp.movielog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerIndicatorProxy;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.fragment.FragmentFactory;
import com.syderel.cgv.movieapp.common.fragment.OnCloseFragmentEventListener;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.view.AnchorListView;
import com.syderel.cgv.movieapp.domain.movielog.MovieDiaryCountByYears;
import com.syderel.cgv.movieapp.domain.movielog.MovieDiarys;
import com.syderel.cgv.movieapp.domain.movielog.Profile;
import com.syderel.cgv.movieapp.domain.movielog.WatchMovieCountByYears;
import com.syderel.cgv.movieapp.domain.movielog.WatchMovies;
import com.syderel.cgv.movieapp.domain.movielog.WishList;
import com.syderel.cgv.movieapp.legacy.phototicket.MovieDiaryCountLoadBackgroundWork;
import com.syderel.cgv.movieapp.legacy.phototicket.MovieDiaryLoadBackgroundWork;
import com.syderel.cgv.movieapp.legacy.phototicket.ProfileLoadBackgroundWork;
import com.syderel.cgv.movieapp.legacy.phototicket.WatchMovieCountLoadBackgroundWork;
import com.syderel.cgv.movieapp.legacy.phototicket.WatchMovieListLoadBackgroundWork;
import com.syderel.cgv.movieapp.legacy.phototicket.WishListLoadBackgroundWork;
import com.syderel.cgv.movieapp.movielog.fragment.MovieLogLoginFragment;
import com.syderel.cgv.movieapp.movielog.fragment.OnLoginListener;
import com.syderel.cgv.movieapp.movielog.fragment.TabFragment;
import com.syderel.cgv.movieapp.movielog.moviediary.MovieDiaryFragment;
import com.syderel.cgv.movieapp.movielog.moviediary.OnClickMovieDiaryListViewEventListener;
import com.syderel.cgv.movieapp.movielog.profile.OnProfileEventListener;
import com.syderel.cgv.movieapp.movielog.profile.ProfileFragment;
import com.syderel.cgv.movieapp.movielog.view.MovieLogGuideDialog;
import com.syderel.cgv.movieapp.movielog.view.OnClickTabListener;
import com.syderel.cgv.movieapp.movielog.watchmovie.WatchMovieFragment;
import com.syderel.cgv.movieapp.movielog.wishlist.WishListFragment;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.veltania.pushlib.PushInfo;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * <pre>
 * 무비로그 메인 Activity
 * </pre>
 */
public class MovieLogActivity extends BaseActivity implements AnchorListView.OnScrollAnchorListViewListener, BackgroundWorker.BackgroundWorkEventListener, OnCloseFragmentEventListener, OnClickTabListener, OnLoginListener, OnClickMovieDiaryListViewEventListener, OnProfileEventListener, WatchMovieFragment.MovieLogActivityNeedOpenRegistMovieListener {
    /**
     * ViewType ordinals double as the work group ids passed to addBackgroundWork, and the values
     * pick which layout regions replaceFragments fills.
     */
    public enum ViewType {PROFILE, TAB, WISH_LIST, WATCH_MOVIE, MOVIE_DIARY, LOGIN};
    /**
     * Tab ordinals line up with the tab indexes received in onClickTab and with the 0, 1 and 2
     * stored in currentTabIndex.
     */
    public enum Tab {WISH_LIST, WATCH_MOVIE, MOVIE_DIARY};
    /**
     * Intent extra key, read only when the push type is WATCH_MOVIE, that asks the watched movie
     * list to open movie registration.
     */
    public static final String OPEN_REGIST_REAL_MOVIE = "OPEN_REGIST_REAL_MOVIE";

    private Context mContext;

    private AnchorListView anchorListView;
    private BackgroundWorker backgroundWorker;

    /**
     * Set by replaceFragments when a list fragment is chosen and handed to the tab fragment
     * through getBundleCurrentTabIndex.
     */
    private int currentTabIndex;

    /**
     * Created once in initModels and reused for every load, so each load work and each fragment
     * built afterwards gets these same instances.
     */
    private Profile profile;
    private WishList wishList;
    private WatchMovies watchMovies;
    private WatchMovieCountByYears watchMovieCountByYears;
    private MovieDiarys movieDiarys;
    private MovieDiaryCountByYears movieDiaryCountByYears;

    /**
     * Read by the watched movie fragment through the listener interface.
     */
    private boolean mNeedOpenRegistMovie = false;

    /**
     * Stays null until the last step of onCreate, which is why instantiateFragment and
     * onActivityResult check it before use.
     */
    private CallbackManager facebookCallbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;


        // Models come first because executeBackgroundWork passes them to the load works, and the
        // layout is set before initFirstFragments because fragments are placed into its
        // containers.
        initModels();
        initBackgroundWorker();
        initUi();
        initFirstFragments();
        initFacebookCallbackManager();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // 무비로그 새로고침 플래그 값이 True이면 무비로그 영화정보를 다시 로드한다.
        if (CommonDatas.getInstance().getMovieLogRefreshFlag()) {
            CommonDatas.getInstance().setMovieLogRefreshFlag(false);
            executeBackgroundWork(
                    BackgroundTransaction.LOAD_WATCH_MOVIE.ordinal(),
                    ViewType.WATCH_MOVIE);
        }
    }




    @Override
    public void onComplete(int transactionIndex, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResults) {
        // Indexes at or past the enum size are not this screen's transactions and go to the base
        // class unchanged.
        if (transactionIndex >= BackgroundTransaction.values().length) {
            super.onComplete(transactionIndex, backgroundWorkResults);
            return;
        }
        // Every successful load rebuilds profile and tab together with its list; START,
        // EDIT_PROFILE and LOAD_WISH_LIST all land on the wish list.
        switch (BackgroundTransaction.values()[transactionIndex]) {
            case START:
                replaceFragments(ViewType.PROFILE, ViewType.TAB, ViewType.WISH_LIST);
                break;
            case EDIT_PROFILE:
                replaceFragments(ViewType.PROFILE, ViewType.TAB, ViewType.WISH_LIST);
                break;
            case LOAD_WISH_LIST:
                replaceFragments(ViewType.PROFILE, ViewType.TAB, ViewType.WISH_LIST);
                break;
            case LOAD_WATCH_MOVIE:
                replaceFragments(ViewType.PROFILE, ViewType.TAB, ViewType.WATCH_MOVIE);
                break;
            case LOAD_MOVIE_DIARY:
                replaceFragments(ViewType.PROFILE, ViewType.TAB, ViewType.MOVIE_DIARY);
                break;
        }
    }

    @Override
    public void onError(int transactionIndex, int requestRetryFlag, Exception e) {
        if (transactionIndex >= BackgroundTransaction.values().length) {
            super.onError(transactionIndex, requestRetryFlag, e);
            return;
        }
        // On failure START still shows the default three regions, EDIT_PROFILE leaves for the main
        // home tab, and the tab loads replace only the list area, so the existing tab fragment is
        // not rebuilt even though currentTabIndex changes.
        switch (BackgroundTransaction.values()[transactionIndex]) {
            case START:
                replaceFragments(ViewType.PROFILE, ViewType.TAB, ViewType.WISH_LIST);
                break;

            case EDIT_PROFILE:
                startActivityForMain();
                break;
            case LOAD_WISH_LIST:
                replaceFragments(ViewType.WISH_LIST);
                break;
            case LOAD_WATCH_MOVIE:
                replaceFragments(ViewType.WATCH_MOVIE);
                break;
            case LOAD_MOVIE_DIARY:
                replaceFragments(ViewType.MOVIE_DIARY);
                break;
        }
        // A ServerMessageException shows its message only when it asks for an alert; any other
        // exception always shows its message.
        if (e instanceof ServerMessageException) {
            if (((ServerMessageException) e).isShowAlertMessage()) {
                AlertDialogHelper.showInfo(this, e.getMessage());            }
        } else {
            AlertDialogHelper.showInfo(this, e.getMessage());
        }
    }

    @Override
    public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent event) {
        // The event is returned as received; RELOAD_PAGE reruns the login check and the initial
        // load.
        switch (event) {
            case NAVIGATION_BUTTON:
                AnalyticsUtil.sendAction(getString(R.string.ga_category_gnb), getString(R.string.ga_action_navigation),
                        AnalyticsUtil.getCurrentScreenName());
                GA4Util.sendAction(getString(R.string.ga_category_gnb), getString(R.string.ga_action_navigation),
                        GA4Util.getCurrentScreenName());
                break;
            case RELOAD_PAGE:
                initFirstFragments();
                break;
        }

        return event;
    }

    @Override
    public void onClickTab(int tabIndex) {
        // tabIndex is used directly as an index into Tab.values(), so a value outside 0 to 2
        // throws; for example 1 maps to WATCH_MOVIE and fetches only the watched movie group under
        // LOAD_WATCH_MOVIE.
        switch (Tab.values()[tabIndex]) {
            case WISH_LIST:
                executeBackgroundWork(BackgroundTransaction.LOAD_WISH_LIST.ordinal(), ViewType.WISH_LIST);
                break;
            case WATCH_MOVIE:
                executeBackgroundWork(BackgroundTransaction.LOAD_WATCH_MOVIE.ordinal(),
                        ViewType.WATCH_MOVIE);
                break;
            case MOVIE_DIARY:
                executeBackgroundWork(BackgroundTransaction.LOAD_MOVIE_DIARY.ordinal(),
                        ViewType.MOVIE_DIARY);
                break;
        }
    }

    @Override
    public void onLogin(boolean isLogin) {
        // Only a successful login triggers loading; a false result leaves the login view in place.
        if (isLogin) {
            loadMovieLogCount();
            executeBackgroundWorkByPushType();
        }
    }

    @Override
    public void onClickWatchMovie() {
        // 1 is the WATCH_MOVIE position in Tab.
        onClickTab(1);
    }

    @Override
    public void onUpdateProfile() {
        // Pushes the nickname from the shared profile object into the slide menu.
        updateSlideMenuNickName();
    }

    protected void initFirstFragments() {
        // Login state is a login type equal to 1.
        if (isLogin()) {

            executeBackgroundWorkByPushType();
        } else {
            replaceFragments(ViewType.LOGIN);
        }
    }

    protected void initBackgroundWorker() {
        backgroundWorker = new BackgroundWorker();
    }

    protected void initModels() {
        profile = new Profile();
        wishList = new WishList();
        watchMovies = new WatchMovies();
        watchMovieCountByYears = new WatchMovieCountByYears();
        movieDiarys = new MovieDiarys();
        movieDiaryCountByYears = new MovieDiaryCountByYears();
    }

    protected void initUi() {
        setContentView(R.layout.movielog_activity);
        anchorListView = (AnchorListView) findViewById(R.id.anchorview);
        anchorListView.setOnScrollAnchorListViewListener(this);

        View viewById = findViewById(R.id.btn_ticket);
        viewById.setVisibility(View.VISIBLE);

        findViewById(R.id.btn_scroll_up).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                anchorListView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * The push menu code picks the first load. For example menu id "INML03" gives WATCH_MOVIE,
     * which queues profile and watched movie works under LOAD_WATCH_MOVIE, so onComplete shows
     * profile, tab and the watched movie list. An EDIT_PROFILE push loads like the default START.
     */
    protected void executeBackgroundWorkByPushType() {
        PushType pushType = getPushType();

        switch (pushType) {
            case UNKNOWN:
                executeBackgroundWork(BackgroundTransaction.START.ordinal(), ViewType.PROFILE, ViewType.WISH_LIST);  // 초기화 작업 실행
                break;
            case EDIT_PROFILE:
                executeBackgroundWork(BackgroundTransaction.START.ordinal(), ViewType.PROFILE, ViewType.WISH_LIST);  // 초기화 작업 실행
                break;
            case WISH_LIST:
                executeBackgroundWork(BackgroundTransaction.LOAD_WISH_LIST.ordinal(), ViewType.PROFILE, ViewType.WISH_LIST); // 위시리스트 탭 바로 이동
                break;
            case WATCH_MOVIE:
                // The flag is set before the load starts so the watched movie fragment created in
                // onComplete can read it.
                if (getIntent().getBooleanExtra(OPEN_REGIST_REAL_MOVIE, false)) {
                    setNeedOpenRegistMovie(true);
                }

                executeBackgroundWork(BackgroundTransaction.LOAD_WATCH_MOVIE.ordinal(), ViewType.PROFILE, ViewType.WATCH_MOVIE); // 본영화리스트 탭 바로 이동
                break;
            case MOVIE_DIARY:
                executeBackgroundWork(BackgroundTransaction.LOAD_MOVIE_DIARY.ordinal(), ViewType.PROFILE, ViewType.MOVIE_DIARY); // 무비다이어리 탭 바로 이동
                break;
        }
        // The push info is removed after use so later reloads fall back to the default start; an
        // EDIT_PROFILE push is kept in the intent and is therefore handled again on the next
        // reload or login.
        if (PushType.EDIT_PROFILE != pushType) {
            removePush();
        }
    }

    /**
     * Index 0 is BackgroundTransaction.START.
     */
    protected void executeBackgroundWork(ViewType... viewTypes) {
        executeBackgroundWork(0, viewTypes);
    }

    protected void executeBackgroundWork(int transactionIndex, ViewType... viewTypes) {
        // EnumSet.copyOf on a plain collection throws IllegalArgumentException when it is empty,
        // so at least one ViewType must be passed; duplicates collapse into one entry.
        executeBackgroundWork(transactionIndex, EnumSet.copyOf(Arrays.asList(viewTypes)));
    }

    protected void executeBackgroundWork(int transactionIndex, EnumSet<ViewType> viewTypes) {
        // Each requested group is queued under its ViewType ordinal; TAB and LOGIN add no work,
        // while watched movies and diary each queue two works, count first and then list, under
        // the same id.
        if (viewTypes.contains(ViewType.PROFILE)) {
            backgroundWorker.addBackgroundWork(ViewType.PROFILE.ordinal(), new ProfileLoadBackgroundWork(profile));
        }

        if (viewTypes.contains(ViewType.WISH_LIST)) {
            backgroundWorker.addBackgroundWork(ViewType.WISH_LIST.ordinal(), new WishListLoadBackgroundWork(wishList));
        }

        if (viewTypes.contains(ViewType.WATCH_MOVIE)) {
            backgroundWorker.addBackgroundWork(ViewType.WATCH_MOVIE.ordinal(), new WatchMovieCountLoadBackgroundWork(watchMovieCountByYears));
            backgroundWorker.addBackgroundWork(ViewType.WATCH_MOVIE.ordinal(), new WatchMovieListLoadBackgroundWork(watchMovies));
        }

        if (viewTypes.contains(ViewType.MOVIE_DIARY)) {
            backgroundWorker.addBackgroundWork(ViewType.MOVIE_DIARY.ordinal(), new MovieDiaryCountLoadBackgroundWork(movieDiaryCountByYears));
            backgroundWorker.addBackgroundWork(ViewType.MOVIE_DIARY.ordinal(), new MovieDiaryLoadBackgroundWork(movieDiarys));
        }

        // Results come back to this activity's onComplete or onError with the same
        // transactionIndex, through the proxy that wraps the listener.
        backgroundWorker.execute(transactionIndex, new BackgroundWorkEventListenerIndicatorProxy(this, this));
    }

    protected void replaceFragments(ViewType... viewTypes) {
        // Same rule as executeBackgroundWork: an empty argument list throws.
        replaceFragments(EnumSet.copyOf(Arrays.asList(viewTypes)));
    }

    protected void replaceFragments(EnumSet<ViewType> viewTypes) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // LOGIN overrides every other requested type; only the list area is replaced and nothing
        // else in the set is applied.
        if (viewTypes.contains(ViewType.LOGIN)) {
            fragmentTransaction.replace(R.id.list_layout, instantiateFragment(ViewType.LOGIN));
        } else {
            // A login fragment found at the content root is detached before the regular regions
            // are filled.
            Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment != null && fragment instanceof MovieLogLoginFragment) {
                fragmentTransaction.detach(fragment);
            }
            // Only one list fragment is placed, with priority WISH_LIST, then WATCH_MOVIE, then
            // MOVIE_DIARY. currentTabIndex is set here, before the TAB branch below, so the new
            // tab fragment's bundle carries the new index.
            if (viewTypes.contains(ViewType.WISH_LIST)) {
                currentTabIndex = 0;
                fragmentTransaction.replace(R.id.list_layout, instantiateFragment(ViewType.WISH_LIST));
            }
            else if (viewTypes.contains(ViewType.WATCH_MOVIE)) {
                currentTabIndex = 1;
                fragmentTransaction.replace(R.id.list_layout, instantiateFragment(ViewType.WATCH_MOVIE));
            }
            else if(viewTypes.contains(ViewType.MOVIE_DIARY)) {
                currentTabIndex = 2;
                fragmentTransaction.replace(R.id.list_layout, instantiateFragment(ViewType.MOVIE_DIARY));
            }

            if (viewTypes.contains(ViewType.PROFILE)) {
                fragmentTransaction.replace(R.id.profile_layout, instantiateFragment(ViewType.PROFILE));
            }

            if (viewTypes.contains(ViewType.TAB)) {
                fragmentTransaction.replace(R.id.tab_layout, instantiateFragment(ViewType.TAB));
            }
        }

        // Committing while state loss is allowed avoids an exception when this runs after the
        // state is saved. Running the pending transactions at once attaches the fragments before
        // the guide dialog appears.
        if (!isFinishing()) {
            // don't throw java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
            fragmentTransaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }

        // The guide check runs after every non-login replace, including the error paths in
        // onError.
        if (!viewTypes.contains(ViewType.LOGIN)) {
            showMovieLogGuideDialog();
        }
    }

    /**
     * Each fragment is built through FragmentFactory with the shared model objects; the tab
     * fragment receives only the current tab index bundle.
     */
    protected Fragment instantiateFragment(ViewType viewType) {
        Fragment fragment = null;

        switch (viewType) {
            case PROFILE:
                fragment = FragmentFactory.instantiate(this, ProfileFragment.class, profile);
                break;
            case TAB:
                fragment = FragmentFactory.instantiate(this, TabFragment.class, getBundleCurrentTabIndex());
                break;
            case WISH_LIST:
                fragment = FragmentFactory.instantiate(this, WishListFragment.class, wishList);
                // The Facebook callback manager is handed over only if it already exists, which it
                // does not during the first pass of onCreate.
                if(fragment instanceof WishListFragment && facebookCallbackManager != null) {
                    ((WishListFragment)fragment).setFacebookCallbackManager(facebookCallbackManager);
                }
                break;
            case WATCH_MOVIE:
                fragment = FragmentFactory.instantiate(this, WatchMovieFragment.class, watchMovies, watchMovieCountByYears);
                if(fragment instanceof WatchMovieFragment && facebookCallbackManager != null) {
                    ((WatchMovieFragment) fragment).setFacebookCallbackManager(facebookCallbackManager);
                }
                break;
            case MOVIE_DIARY:
                fragment = FragmentFactory.instantiate(this, MovieDiaryFragment.class, movieDiarys, movieDiaryCountByYears);
                break;
            case LOGIN:
                fragment = FragmentFactory.instantiate(this, MovieLogLoginFragment.class);
                break;
        }

        return fragment;
    }

    /**
     * Opens the main home tab, then finishes this screen with a hold and fade-out transition.
     */
    protected void startActivityForMain() {
        PageLaunchHelper.openMainToHomeTabPage(this);
        finish();
        overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
    }

    protected PushType getPushType() {
        // With no push info the menu id becomes "", which resolves to UNKNOWN.
        PushInfo pushInfo = (PushInfo) getIntent().getSerializableExtra("pushInfo");
        String menuId = pushInfo != null ? pushInfo.getMenuId() : "";

        return PushType.from(menuId);
    }

    protected void removePush() {
        getIntent().removeExtra("pushInfo");
    }

    protected boolean isLogin() {
        return 1 == commonDatas.getLoginType();
    }

    @Override
    public void navigationClose() {
        super.navigationClose();
    }

    @Override
    public void navigationOpen() {
        super.navigationOpen();
    }

    public enum PushType {
        UNKNOWN(""),
        WISH_LIST("INML01"),
        MOVIE_DIARY("INML02"),
        WATCH_MOVIE("INML03"),
        EDIT_PROFILE("INML04");

        public final String code;

        /**
         * Matching ignores case, so "inml02" gives MOVIE_DIARY; a null code matches nothing and
         * yields UNKNOWN, and any unlisted code also yields UNKNOWN.
         */
        public static PushType from(String code) {
            PushType result = PushType.UNKNOWN;

            for (PushType pushType : values()) {
                if (pushType.code.equalsIgnoreCase(code)) {
                    result = pushType;
                }
            }

            return result;
        }

        PushType(String code) {
            this.code = code;
        }
    }

    /**
     * Ordinals are the transactionIndex values passed to the worker and decoded in onComplete and
     * onError.
     */
    public enum BackgroundTransaction {
        START, EDIT_PROFILE, LOAD_WISH_LIST, LOAD_WATCH_MOVIE, LOAD_MOVIE_DIARY
    }

    protected void showMovieLogGuideDialog() {
        // Shown only while the first-time flag is set and the activity is not finishing; the
        // dialog has no title, a transparent background and cannot be dismissed by cancel. The
        // flag is not cleared here.
        if (CommonDatas.getInstance().getFirstMovieLog() && !isFinishing()) {
            MovieLogGuideDialog dialog = new MovieLogGuideDialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.movielog_guide_activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onClose(Fragment fragment) {

    }

    @Override
    public void onPreExecute(int backgroundTransactionId) {
    }

    protected void updateSlideMenuNickName() {
        // Copies the nickname into the shared common data before the login menu is redrawn from
        // the user state.
        commonDatas.setUserProfileNm(profile.getNickName());

        setLoginMenu(userState());
    }

    /**
     * Tracks whether the list is within the top threshold, as set by onScrollChanged.
     */
    boolean isScrollTop = false;
    @Override
    public void onScrollChanged(int position) {
        // The scroll-up button appears only past position 70; position 71 shows it, while 70 or
        // less hides it.
        if (position > 70) {
            isScrollTop = false;
            findViewById(R.id.btn_scroll_up).setVisibility(View.VISIBLE);
        } else {
            isScrollTop = true;
            findViewById(R.id.btn_scroll_up).setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollUp(int position) {
    }

    @Override
    public void onScrollDown(int position) {
    }

    /**
     * The tab fragment reads the index from the "currentTabIndex" key.
     */
    protected Bundle getBundleCurrentTabIndex() {
        Bundle bundle = new Bundle();
        bundle.putInt("currentTabIndex", currentTabIndex);

        return bundle;
    }

    private void initFacebookCallbackManager() {
        facebookCallbackManager = CallbackManager.Factory.create();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only Facebook request codes are forwarded to the shared callback manager, and only once
        // it exists.
        if (FacebookSdk.isFacebookRequestCode(requestCode) && facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 권한 요청 결과 콜백
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 7001 is handled. A grant reruns the stored request callback if one is
        // set, and a denial shows the rejection dialog when checkRejectedStoragePermission reports
        // it. An empty result array does nothing.
        switch (requestCode) {
            case 7001:
                if(grantResults.length > 0) {
                    if (CGVPermissionTool.isPermissionsGranted(grantResults)) {
                        // 권한이 켜져있으므로 기존의 RequestMethod 재호출
                        if(CGVPermissionTool.getRequestCallback() != null) {
                            CGVPermissionTool.runRequestCallback();
                        }
                    } else {
                        if(CGVPermissionTool.checkRejectedStoragePermission(this)) {
                            // 권한 sync 다이얼로그
                            CGVPermissionTool.makePermissionRejectedDialog(this);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Set by executeBackgroundWorkByPushType from the intent extra and read back through the
     * watched movie listener interface.
     */
    @Override
    public boolean getNeedOpenRegistMovie() {
        return mNeedOpenRegistMovie;
    }

    @Override
    public void setNeedOpenRegistMovie(boolean needOpen) {
        mNeedOpenRegistMovie = needOpen;
    }
}
