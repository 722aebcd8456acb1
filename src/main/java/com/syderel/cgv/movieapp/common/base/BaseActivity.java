/*
 * Base activity that the app's screens extend. It builds a shell layout with a main frame and an
 * action bar, and sends action bar taps and the back key through one event chain: the current
 * fragment first, then handleEvent, then a default switch. It keeps the navigation menu data in
 * static fields and loads ticket, movie-log and watched-movie counts through BackgroundWorker jobs
 * into the CommonDatas singleton; the ticket count also sets the launcher badge. Other duties are
 * a shake detector that only fires while the main screen is resumed, and permission results that
 * retry the pending action. It also saves a remote image under Pictures/CGV for sharing and passes
 * barcode scan results to a web content screen in the foreground. Static fields (the latest
 * created instance, the navigation cache, the web activity list) are shared by all instances, so
 * the last writer wins.
 */
package com.syderel.cgv.movieapp.common.base;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.CGVApplication;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerIndicatorProxy;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.fragment.OnCloseFragmentEventListener;
import com.syderel.cgv.movieapp.common.fragment.ViewFragment;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler.ActionBarEvent;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler.ActionBarEventToFragmentListener;
import com.syderel.cgv.movieapp.common.navigation.ActionBarManager;
import com.syderel.cgv.movieapp.common.navigation.NavigationMenuActivity;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData.CGVPage;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.DisplayUtils;
import com.syderel.cgv.movieapp.common.util.MobileBadge;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.view.FastReservationDialog;
import com.syderel.cgv.movieapp.common.view.Indicator;
import com.syderel.cgv.movieapp.common.view.WebSwipeRefreshLayout;
import com.syderel.cgv.movieapp.domain.movielog.WatchMovies;
import com.syderel.cgv.movieapp.dto.movielog.GetNaviInfo;
import com.syderel.cgv.movieapp.dto.navigation.GetNaviInfoV2;
import com.syderel.cgv.movieapp.dto.reservation.GetReserveCntDTO;
import com.syderel.cgv.movieapp.legacy.movielog.GetNaviInfoBackgroundWork;
import com.syderel.cgv.movieapp.legacy.navigation.GetNaviInfoV2BackgroundWork;
import com.syderel.cgv.movieapp.legacy.phototicket.WatchMovieListLoadBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.GetReserveCountBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.GetReserveCountTotalBackgroundWork;
import com.syderel.cgv.movieapp.movielog.MovieLogActivity;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.payment.util.BundleBuilder;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.share.kakao.KakaoShare;
import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.zxing.client.android.integration.IntentIntegrator;
import com.syderel.cgv.movieapp.zxing.client.android.integration.IntentResult;
import com.kakao.sdk.share.ShareClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity implements LoadTicketCountEventListener, OnCloseFragmentEventListener, ActionBarEventHandler.ActionBarEventToActivityListener, BackgroundWorker.BackgroundWorkEventListener {

    /**
     * Keeps the URL given to setKakaoImageUpload, so that onRequestPermissionsResult can retry
     * kakaoImageUpload with the same image once the storage permission it asked for is granted.
     */
    private String mShareStickerUrl = "" ; // 카카오픽이미지 업로드를 위해 클래스변수 선언

    /**
     * Static cache of the navigation menu data, shared by all instances. loadNavigation reuses it
     * while it is non-null, refetches it on request, and sets it to null after a failed fetch so
     * that the next menu open fetches again.
     */
    public static GetNaviInfoV2 naviInfoV2;
    /**
     * Static partner of naviInfoV2: false after a successful navigation fetch and true after a
     * failed one. It is sent with the cache to NavigationMenuActivity.
     */
    public static boolean statusError;
    /**
     * Filled by WatchMovieListLoadBackgroundWork in requestMyWatchMovies; onComplete reads its
     * total count once that work ends.
     */
    private WatchMovies watchMovies;
    /**
     * Registered in onCreate for the APP_FINISH action. onDestroy unregisters it and sets it to
     * null, so it is released only once.
     */
    protected BroadcastReceiver mAppFinishReceiver = null;

    /**
     * Transaction id for the watched-movie request in requestMyWatchMovies; this class's own
     * onPreExecute, onComplete and onError receive it as their first argument.
     */
    private int EMPTY_DATA_COUNT_BY_YEAR_LIST = 40002;

    /**
     * Log tag; it starts as this class's simple name and subclasses can replace it with setTag.
     */
    private String TAG = BaseActivity.class.getSimpleName();

    /**
     * Shake detector state used by accListener: the time of the last accepted sample in
     * milliseconds (0 until the first sensor event) and that sample's x, y and z readings, which
     * start at 0.
     */
    private long lastTime;
    private float lastX, lastY, lastZ;
    private static final int SHAKE_THRESHOLD = 1200;
    private static final int TRANSACITON_NAVI_INFO_ID = 1000;
    private static final int TRANSACTION_RESERV_COUNT_ID = 2000;
    protected ViewFragment navigationFragment;
    /**
     * Listeners for ticket count results. onCreate registers this activity itself, and
     * occurEventOnLoadedTicketCount calls them in the order they were added.
     */
    private List<LoadTicketCountEventListener> loadTicketCountEventListeners = new ArrayList<>();
    /**
     * The CommonDatas singleton, set in onCreate; the methods that read this field instead of
     * calling getInstance depend on onCreate having run.
     */
    protected CommonDatas commonDatas;
    /**
     * Set only by enableShakeEvent. disableShakeEvent reads this and the two fields below, so it
     * must not run before enableShakeEvent.
     */
    SensorManager sensorManager;
    Sensor accelerormeterSensor;
    SensorEventListener accelerormeterListener;
    /**
     * Progress overlay created in onCreate; showIndicator, hideIndicator and dismissIndicator each
     * check it for null first.
     */
    private Indicator indicator;
    /**
     * Static reference that each new instance overwrites in onCreate, so it points at the most
     * recently created activity of any subclass, not necessarily the one in front. accListener
     * reads display density through it.
     */
    public static Context mContextBaseActivity = null;
    /**
     * The last dialog made by makeFastReservationDialog, returned by getFastReservationDialog; it
     * is null until the first call.
     */
    private FastReservationDialog mFastReservationDialog;

    private boolean subBarcode = false;

    //webView
    private WebContentActivity mContextWebContentActivity = null; // 웹뷰 컨텍스트
    private boolean mIsWebContentActivityForeground = false; // 웹뷰 액티비티가 실행되고 있는지 여부 확인
    /**
     * Static list, shared by all instances, of every web content activity passed to
     * setContextWebContent. Repeated calls with the same activity add it again, and
     * removeContextWebContent never takes entries out.
     */
    private static ArrayList<WebContentActivity> mListContextWebActivity = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContextBaseActivity = this;
        // Registering itself means that occurEventOnLoadedTicketCount also reaches this activity's
        // onLoadedTicketCount, which updates the launcher badge.
        addTicketCountEventListener(this);
        indicator = new Indicator(this);

        //하드웨어 가속 사용.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // Lets any part of the app close this activity by broadcasting APP_FINISH. finish(false)
        // closes it without the action bar manager's exit animation.
        mAppFinishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.syderel.cgv.movieapp.APP_FINISH")) {
                    finish(false);
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.syderel.cgv.movieapp.APP_FINISH");

        registerReceiver(mAppFinishReceiver, filter);
        commonDatas = CommonDatas.getInstance();

        // Calls the superclass method directly because setContentView(int) is overridden below to
        // insert content inside frame_main_view. The shell layout has to be in place before the
        // action bar is built and before initTicketBtn looks up btn_ticket in it.
        super.setContentView(R.layout.activity_main);

        // The page name extra that moveToActivity writes tells the action bar manager which page's
        // bar to build. The extra is null when the activity was started by some other path.
        ActionBarManager.getInstance(getApplication()).makeActionBar(this, getIntent().getStringExtra(CGVPage.class.getName()), getActionBarEventHandler());
        initTicketBtn();
        // A subclass created while a member is logged in starts a watched-movie count request
        // here; for other users the call does nothing.
        requestMyWatchMovies();

        // While this activity is in front, the hardware volume keys change media volume instead of
        // ringer volume.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        CJLog.debug("onCreate Activity -> " + this.getClass().getName());
    }

    /**
     * 접근성 설정 상태 확인
     *
     * @return boolean
     */
    public boolean getIsAccessibilityEnabled() {
        // Returns true when the accessibility service is enabled or touch exploration is on;
        // either one alone is enough.
        AccessibilityManager am = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        // 접근성이 사용 가능한지 여부 판단
        boolean isAccessibilityEnabled = am.isEnabled();
        // Explore by Touch 가 사용 가능한지 여부 판단
        boolean isExploreByTouchEnabled = am.isTouchExplorationEnabled();
        return isAccessibilityEnabled || isExploreByTouchEnabled;
    }

    @Override
    public void setContentView(int contentView) {
        // A subclass that calls setContentView(id) gets a full-view child added inside the shell's
        // frame_main_view instead of replacing the whole shell layout.
        setContentView(contentView, true);
    }

    public void setContentView(int contentView, boolean isFullView) {
        setMainView(contentView, isFullView);
    }

    /**
     * Swaps the fragment in frame_main_view without a back stack entry, unlike replaceFragment, so
     * back does not return to the previous fragment. The tag is the fragment's class name.
     */
    protected void setMainView(final Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_main_view, fragment, fragment.getClass().getName())
                .commit();
    }

    /**
     * Colours the frame that holds the main view.
     */
    protected void setBackground(int color) {
        findViewById(R.id.frame_main_view).setBackgroundColor(color);
    }

    /**
     * Wraps the inflated layout in a white LinearLayout that is added to frame_main_view. A full
     * view gets a fixed pixel size: screen width, and screen height minus status bar minus default
     * action bar height. For example, 2000 px tall with a 63 px status bar and a 147 px bar gives
     * 1790 px. Otherwise the wrapper fills its parent. Each call adds another child, and nothing
     * here removes earlier ones.
     */
    protected void setMainView(final int resID, boolean isFullView) {
        DisplayMetrics outMetrics = getApplicationContext().getResources().getDisplayMetrics();
        LinearLayout childView = new LinearLayout(this);
        LinearLayout.LayoutParams lpView = null;
        if (isFullView) {
            lpView = new LinearLayout.LayoutParams(outMetrics.widthPixels, (outMetrics.heightPixels - getStatusBarHeight()) - getResources().getDimensionPixelSize(com.facebook.R.dimen.abc_action_bar_default_height_material));
        } else {
            lpView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        childView.setLayoutParams(lpView);
        childView.setBackgroundColor(Color.WHITE);
        ((ViewGroup) findViewById(R.id.frame_main_view)).addView(childView);
        getLayoutInflater().inflate(resID, childView, true);
    }

    /**
     * Builds the child exactly as setMainView(int, boolean) does and then hides the support action
     * bar, so the content sizes ignore that the bar is gone.
     */
    public void setMainViewAndHideActionBar(final int resID, boolean isFullView) {
        DisplayMetrics outMetrics = getApplicationContext().getResources().getDisplayMetrics();
        LinearLayout childView = new LinearLayout(this);
        LinearLayout.LayoutParams lpView = null;
        if (isFullView) {
            lpView = new LinearLayout.LayoutParams(outMetrics.widthPixels, (outMetrics.heightPixels - getStatusBarHeight()) - getResources().getDimensionPixelSize(com.facebook.R.dimen.abc_action_bar_default_height_material));
        } else {
            lpView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        childView.setLayoutParams(lpView);
        childView.setBackgroundColor(Color.WHITE);
        ((ViewGroup) findViewById(R.id.frame_main_view)).addView(childView);
        getLayoutInflater().inflate(resID, childView, true);

        // Action bar 를 hidden 한다.
        getSupportActionBar().hide();
    }

    /**
     * Looks up the platform dimension status_bar_height by name. It returns 0 on extra-large
     * screens, or when getIdentifier finds no such resource and gives 0.
     */
    protected int getStatusBarHeight() {
        int result = 0;
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * Same lookup for navigation_bar_height, with the same two cases that return 0.
     */
    protected int getNavigationBarHeight() {
        int result = 0;
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * Hook run for the SET_LOGIN_MENU event with the login type from CommonDatas; the base version
     * only logs.
     */
    public void setLoginMenu(int loginType) {
        CJLog.d(TAG,"setLoginMenu !!!!! ");
    }

    /**
     * Rebuilds the action bar for the given page, wiring its buttons to a fresh EventHandler that
     * leads into defaultAction.
     */
    protected void changeActionBar(CGVPage pageID) {
        CJLog.d(getClass().getSimpleName(), "BaseActivity / changeActionBar");
        ActionBarManager.getInstance(getApplication()).changeActionBar(this, pageID, getActionBarEventHandler());
    }

    /**
     * Changes one item of the current action bar; the event picks the item and the object is its
     * new value.
     */
    protected void changeActionBarItem(ActionBarEvent event, Object item) {
        ActionBarManager.getInstance(getApplication()).changeItem(this, event, item);
    }

    public void hideActionBar(Context context) {
        CJLog.d(getClass().getSimpleName(), "BaseActivity / changeActionBar");
        ActionBarManager.getInstance(getApplication()).hideActionBar(context);
    }

    /**
     * Needs the focused view's window token. With nothing focused, the keyboard is left as it is.
     */
    protected void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected boolean isCurrentPage(CGVPage page) {
        return isCurrentPage(page.getPageClass());
    }

    /**
     * True when this activity's class, or the class of the fragment in frame_main_view, is exactly
     * the given class. Because equals is used, subclasses of the given class do not match.
     */
    protected boolean isCurrentPage(Class<?> cls) {
        if (getClass().equals(cls))
            return true;
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_main_view);
        if (fragment != null) return fragment.getClass().equals(cls);
        return false;
    }

    protected void moveToActivity(CGVPage page) {
        // A request code of -1 makes the launch behave like a plain startActivity, with no
        // onActivityResult call.
        moveToActivity(page, null, -1);
    }

    protected void moveToActivity(CGVPage page, Intent intent) {
        moveToActivity(page, intent, -1);
    }

    /**
     * Closes the navigation menu first. If the page is this activity's own class and the page
     * allows reloading, no new activity starts: a given intent replaces getIntent, and RELOAD_PAGE
     * goes through defaultAction. Its switch has no case for that event, so only a fragment or a
     * handleEvent override acts on it. Otherwise the page's activity is started.
     */
    public void moveToActivity(CGVPage page, Intent intent, int requestCode) {
        defaultAction(ActionBarEvent.NAVIGATION_CLOSE); //;; 페이지전환은 메뉴 닫기!
        if (getClass() == page.getPageClass() && page.reload()) {
            if (intent != null) setIntent(intent);
            defaultAction(ActionBarEvent.RELOAD_PAGE);
        } else {
            // A null intent becomes a new one aimed at the page class. A given intent is pointed
            // at the page class too, except for INTENT_CHECK, which keeps the target the caller
            // set.
            if(intent == null) {
                intent = new Intent(this, page.getPageClass());
            }
            else if (page != CGVPage.INTENT_CHECK) {
                intent.setClass(this, page.getPageClass());
            }
            // The started activity reads this extra in its onCreate to build the action bar for
            // the page.
            intent.putExtra(CGVPage.class.getName(), page.name());

            if (page.equals(CGVPage.NEW_FAST_ORDER_MAIN)) {
                // CLEAR_TOP brings an existing instance of the fast order page forward and
                // finishes the activities above it in the task, instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            startActivityForResult(intent, requestCode);
        }

    }

    /**
     * Packs each Serializable argument into a Bundle in the order given, using BundleBuilder.with,
     * then goes through the class-based replaceFragment.
     */
    protected void replaceFragment(Class<? extends Fragment> fragmentClas, boolean replace, Serializable... args) {
        BundleBuilder builder = new BundleBuilder();
        for (Serializable obj : args) {
            builder.with(obj);
        }
        replaceFragment(fragmentClas, builder.build());
    }

    /**
     * Maps the fragment class to a CGVPage for its action bar. With no page, the default fragment
     * page's bar is used. If the page is found but names a different class, that page's bar is
     * used with the requested class. Only an exact match goes through the page-based path.
     */
    protected void replaceFragment(Class<? extends Fragment> fragmentClass, Bundle args) {
        CJLog.debug("addFragment : pageClass : " + fragmentClass);

        CGVPage newPage = CGVPage.get(fragmentClass);
        if (newPage == null) {
            CJLog.warning("Do! Insert CGV Page");
            replaceFragment(fragmentClass.getName(), CGVPage.DEFAULT_FRAGMENT_PAGE, args);
        } else if (fragmentClass != newPage.getPageClass()) {
            replaceFragment(fragmentClass.getName(), newPage, args);
        } else {
            replaceFragment(newPage, args);
        }

    }

    /**
     * Page-based form of the varargs overload: the arguments are packed into a Bundle and the
     * page's own class is shown.
     */
    protected void replaceFragment(final CGVPage page, Serializable... args) {
        BundleBuilder builder = new BundleBuilder();
        for (Serializable obj : args) {
            builder.with(obj);
        }
        replaceFragment(page, builder.build());
    }

    protected void replaceFragment(final CGVPage page, Bundle args) {
        replaceFragment(page.getPageClass().getName(), page, args);
    }

    /**
     * The action bar is changed before the fragment is created from its class name and arguments.
     * The animation applies only when the page has a type. replace plus addToBackStack lets
     * BACK_FRAGMENT pop this entry later and bring the previous fragment back.
     */
    private void replaceFragment(final String fragmentClassName, final CGVPage page, Bundle args) {
        ActionBarManager actionBarManager = ActionBarManager.getInstance(getApplication());
        actionBarManager.changeActionBar(this, page, getActionBarEventHandler());
        final Fragment fragment = Fragment.instantiate(this, fragmentClassName, args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (page != null && page.getType() != null) {
            actionBarManager.setFragmentAnimation(this, transaction);
        }
        transaction.replace(R.id.frame_main_view, fragment, fragment.getClass().getName())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Public entry point to the page-based replaceFragment, with no arguments.
     */
    public void replacePage(CGVPage page) {
        replaceFragment(page);
    }


    @Override
    public void onEventToActivityListener(final ActionBarEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                defaultAction(event);
            }
        });

    }

    /**
     * Sets the number on the launcher icon badge through MobileBadge.
     */
    protected void updateBadgeCount(int count) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / updateBadgeCount / count : " + count);
        MobileBadge.setBadge(this, count);
    }

    protected void showIndicator() {
        if (indicator != null)
            indicator.show();
    }

    protected void hideIndicator() {
        if (indicator != null)
            indicator.hide();
    }

    /**
     * Any exception from dismiss is printed and swallowed, so callers never see it.
     */
    protected void dismissIndicator() {
        try {
            if (indicator != null)
                indicator.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 로그인 상태 (1 : 회원, 2 : 비회원, 3 : 미로그인)
     */
    public int userState(){
        // Member login gives 1, non-member login gives 2, and anything else gives 3; member takes
        // priority if both checks were true.
        int type = commonDatas.isMemberLogin() ? 1 : (commonDatas.isNonMemberLogin()) ? 2: 3;
        return type;
    }

    /**
     * Same 1, 2, 3 mapping as userState, but it fetches the singleton itself and so does not
     * depend on onCreate having set commonDatas.
     */
    public int getLoginType(){
        CommonDatas commonDatas = CommonDatas.getInstance();
        int loginType = commonDatas.isMemberLogin() ? 1 : commonDatas.isNonMemberLogin() ? 2 : 3;

        return loginType;
    }

    /**
     * Order of steps: the profile-changed broadcast, a full movie list refresh, the movie-log and
     * ticket reload flags set to true (loadMovieLogCount only fetches while its flag is set), the
     * ticket count broadcast, and last the greeting broadcast.
     */
    public void sendMainResetBroadCast() {
        CJLog.d(TAG, "BaseActivity / sendMainResetBroadCast");
        Intent intent = new Intent("com.syderel.cgv.movieapp.CHANGED_PROFILE");
        sendBroadcast(intent);
        sendMainRefreshBroadCast(true, null, null, null);
        CommonDatas.setIsNeedReloadMovieLogCount(true);
        CommonDatas.setIsNeedReloadTicketCount(true);
        sendBroadcast(new Intent("com.syderel.cgv.movieapp.TICKET_COUNT"));
        sendGreetingMessageBroadCast();
    }

    /**
     * When isTotalUpdate is true the receiver gets only isRefresh. When it is false, the movie
     * index and both wish fields are added too; for example (false, "123", "Y", "9") sends all
     * four extras.
     */
    public void sendMainRefreshBroadCast(boolean isTotalUpdate, String movieIdx, String wishYn, String wishSeq) {
        CJLog.d(TAG, "BaseActivity / sendMainRefreshBroadCast");
        Intent intent = new Intent("com.syderel.cgv.movieapp.UPDATE_MOVIE_LIST");
        intent.putExtra("isRefresh", isTotalUpdate);
        if(!isTotalUpdate){
            intent.putExtra("movieIdx", movieIdx);
            intent.putExtra("wishYn", wishYn);
            intent.putExtra("wishSeq", wishSeq);
        }
        sendBroadcast(intent);
    }

    /**
     * loginForWish tells the main screen that a login was made to finish a wish tap, so it applies
     * the pending wish after reloading.
     */
    public void sendMainRefreshBroadCast(boolean isTotalUpdate, String movieIdx, String wishYn, String wishSeq, boolean loginForWish) {
        CJLog.d(TAG, "BaseActivity / sendMainRefreshBroadCast / loginForWish : " + loginForWish);
        Intent intent = new Intent("com.syderel.cgv.movieapp.UPDATE_MOVIE_LIST");
        intent.putExtra("isRefresh", isTotalUpdate);
        // loginForWish is put on both paths, unlike the three movie fields, which are only put
        // when the update is not total.
        intent.putExtra("loginForWish", loginForWish);
        if(!isTotalUpdate){
            intent.putExtra("movieIdx", movieIdx);
            intent.putExtra("wishYn", wishYn);
            intent.putExtra("wishSeq", wishSeq);
        }
        sendBroadcast(intent);
    }

    /** The subclass's name in this class's log lines. */
    public void setTag(String tag) {
        // Changes the tag used by the log lines that read TAG; log lines that use
        // getClass().getSimpleName() are not affected.
        this.TAG = tag;
    }

    public void sendGreetingMessageBroadCast(){
        // Carries no extras; receivers only learn that the greeting should be rebuilt.
        Intent intent = new Intent("com.syderel.cgv.movieapp.CHANGED_GREETING_MESSAGE");
        sendBroadcast(intent);
    }

    /**
     * For a member, it fetches only while the reload flag is set; the four counts are stored
     * together and the flag is cleared, so later calls skip the request until something sets the
     * flag again. onError does nothing, so the flag stays set and the next call retries. For
     * anyone else the counts are reset and no request is made.
     */
    public void loadMovieLogCount() {
        if (commonDatas.isMemberLogin()) {
            if (CommonDatas.isNeedReloadMovieLogCount()) {
                BackgroundWorker backgroundWorker = new BackgroundWorker();
                backgroundWorker.setExecutorType(1);
                backgroundWorker.execute(new GetNaviInfoBackgroundWork(), new BackgroundWorker.BackgroundWorkEventListener() {
                    @Override
                    public void onPreExecute(int i) {
                    }

                    @Override
                    public void onComplete(int i, List<BackgroundWorker.BackgroundWorkResult> list) {
                        // The first result is read as an HttpBackgroundWorkResult that carries a
                        // GetNaviInfo DTO.
                        HttpBackgroundWorkResult workResult = (HttpBackgroundWorkResult) list.get(0).getResult();
                        GetNaviInfo getNaviInfo = (GetNaviInfo) workResult.getResponseDto();

                        CommonDatas.setMovieLogCount(getNaviInfo.getWishMovieCount(), getNaviInfo.getWatchMovieCount(), getNaviInfo.getStarPointCount(),getNaviInfo.getClubCount());

                        CommonDatas.setIsNeedReloadMovieLogCount(false);
                    }

                    @Override
                    public void onError(int i, int i1, Exception e) {
                    }
                });
            }
        }else{
            CommonDatas.resetMovieLogCount();
        }
    }

    /**
     * isRequestIF forces a fetch even when a cache exists; isUIUpdate opens NavigationMenuActivity
     * with the data. navigationOpen passes (false, true): a cached value opens the menu at once,
     * otherwise it opens after the fetch. navigationClose passes (true, false): the cache is
     * refreshed and nothing is shown.
     */
    public void loadNavigation(boolean isRequestIF, final boolean isUIUpdate) {
        CJLog.d(TAG,"BaseActivity / loadNavigation / isRequestIF : " + isRequestIF + " / isUIUpdate : " + isUIUpdate);

        if (isRequestIF || naviInfoV2 == null) {
            BackgroundWorker backgroundWorker = new BackgroundWorker();
            backgroundWorker.setExecutorType(1);
            backgroundWorker.execute(new GetNaviInfoV2BackgroundWork(), new BackgroundWorker.BackgroundWorkEventListener() {
                @Override
                public void onPreExecute(int i) {
                }

                @Override
                public void onComplete(int i, List<BackgroundWorker.BackgroundWorkResult> list) {
                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(TAG, "BaseActivity / loadNavigation / onComplete / results : " + list.toString());
                    }
                    // The error flag is cleared before the response is read, so a success after an
                    // earlier failure resets it.
                    statusError = false;
                    HttpBackgroundWorkResult workResult = (HttpBackgroundWorkResult) list.get(0).getResult();
                    naviInfoV2 = (GetNaviInfoV2) workResult.getResponseDto();

                    // On this path the menu appears only once the response has arrived.
                    if(isUIUpdate) {
                        Intent intent = new Intent(BaseActivity.this, NavigationMenuActivity.class);
                        intent.putExtra("naviInfo", naviInfoV2);
                        intent.putExtra("statusError", statusError);
                        startActivity(intent);
                    }
                }

                @Override
                public void onError(int i, int i1, Exception e) {
                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(TAG, "BaseActivity / loadNavigation / onError / results : " + e.getMessage());
                    }
                    // On failure the cache is set to null so the next navigationOpen fetches
                    // again. The menu still opens when asked, with null data and the error flag
                    // set.
                    statusError = true;
                    naviInfoV2 = null;

                    if(isUIUpdate) {
                        Intent intent = new Intent(BaseActivity.this, NavigationMenuActivity.class);
                        intent.putExtra("naviInfo", naviInfoV2);
                        intent.putExtra("statusError", statusError);
                        startActivity(intent);
                    }
                }
            });
        } else {
            // Cached path: no request is made, and the menu opens with the stored data and the
            // stored error flag.
            if(isUIUpdate) {
                CJLog.d(TAG,"BaseActivity / loadNavigation / updateView");
                Intent intent = new Intent(BaseActivity.this, NavigationMenuActivity.class);
                intent.putExtra("naviInfo", naviInfoV2);
                intent.putExtra("statusError", statusError);
                startActivity(intent);
            }
            CJLog.d(TAG,"BaseActivity / loadNavigation / return");
            return;
        }
    }

    /**
     * Members get the total count request. Everyone else goes to loadTicketCountNoMember, which
     * itself tells a non-member login apart from no login.
     */
    public void loadTicketCount() {
        if (commonDatas.isMemberLogin()) {
            loadTicketCountTotal();
        } else {
            loadTicketCountNoMember();
        }
    }

    /**
     * Reached from loadTicketCount only when no member is logged in, so the isLogin branch here
     * means a non-member login. The reload flag is only logged, not checked, so every call with a
     * login sends a request. With no login, the count is reset and reported right away, before the
     * method returns.
     */
    public void loadTicketCountNoMember() {
        CJLog.d(TAG, "[loadTicketCount] start...");

        if (commonDatas.isLogin()) {
            CJLog.d(TAG, "[loadTicketCount] isNeedReloadTicketCount:" + CommonDatas.isNeedReloadTicketCount());
            CJLog.d(TAG, "[loadTicketCount] begin requestLoadTicketCount...");

            BackgroundWorker backgroundWorker = new BackgroundWorker();
            backgroundWorker.setExecutorType(1);
            backgroundWorker.execute(new GetReserveCountBackgroundWork(), new BackgroundWorker.BackgroundWorkEventListener() {
                @Override
                public void onPreExecute(int transactionId) {
                }

                @Override
                public void onComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> results) {
                    HttpBackgroundWorkResult workResult = (HttpBackgroundWorkResult) results.get(0).getResult();
                    GetReserveCntDTO getReserveCntDTO = (GetReserveCntDTO) workResult.getResponseDto();
                    // The stored DTO is what CommonDatas.getTicketCount reports from this point
                    // on.
                    CommonDatas.setTicketCount(getReserveCntDTO);

                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / putSeatsToBasket / loadTicketCountNoMember / getTicketCount : " + CommonDatas.getTicketCount());
                    }
                    CommonDatas.setIsNeedReloadTicketCount(false);
                    // Calls this activity's own onLoadedTicketCount, which sets the badge; other
                    // registered listeners are not told from here.
                    onLoadedTicketCount(CommonDatas.getTicketCount());
                }

                @Override
                public void onError(int transactionId, int errorCode, Exception e) {
                    // The base error handler ignores the message, and e.getMessage() may be null.
                    onLoadedTicketCountError(e.getMessage());
                }
            });
        } else {
            CommonDatas.resetTicketCount();
            onLoadedTicketCount(CommonDatas.getTicketCount());
        }
        // Logged as soon as the request is started, so it shows the count held before the response
        // arrives.
        CJLog.d(TAG, "[loadTicketCount] end(count:" + CommonDatas.getTicketCount() + ")");
    }

    /**
     * Member version of loadTicketCountNoMember: it has the same steps but uses
     * GetReserveCountTotalBackgroundWork, and it also resets and reports right away when there is
     * no login.
     */
    public void loadTicketCountTotal() {
        CJLog.d(TAG, "[loadTicketCountTotal] start...");
        if (commonDatas.isLogin()) {
            CJLog.d(TAG, "[loadTicketCountTotal] isNeedReloadTicketCount:" + CommonDatas.isNeedReloadTicketCount());
            CJLog.d(TAG, "[loadTicketCountTotal] begin requestLoadTicketCount...");

            BackgroundWorker backgroundWorker = new BackgroundWorker();
            backgroundWorker.setExecutorType(1);
            backgroundWorker.execute(new GetReserveCountTotalBackgroundWork(), new BackgroundWorker.BackgroundWorkEventListener() {
                @Override
                public void onPreExecute(int transactionId) {
                }

                @Override
                public void onComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> results) {
                    HttpBackgroundWorkResult workResult = (HttpBackgroundWorkResult) results.get(0).getResult();
                    GetReserveCntDTO getReserveCntDTO = (GetReserveCntDTO) workResult.getResponseDto();
                    CommonDatas.setTicketCount(getReserveCntDTO);
                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / putSeatsToBasket / loadTicketCountTotal / getTicketCount : " + CommonDatas.getTicketCount());
                    }
                    CommonDatas.setIsNeedReloadTicketCount(false);
                    onLoadedTicketCount(CommonDatas.getTicketCount());
                }

                @Override
                public void onError(int transactionId, int errorCode, Exception e) {
                    onLoadedTicketCountError(e.getMessage());
                }
            });
        } else {
            CommonDatas.resetTicketCount();
            onLoadedTicketCount(CommonDatas.getTicketCount());
        }
        CJLog.d(TAG, "[loadTicketCountTotal] end(count:" + CommonDatas.getTicketCount() + ")");
    }

    @Override
    public void onLoadedTicketCount(int count) {
        // Base reaction to a loaded count is to set the launcher badge; a subclass that overrides
        // this without calling super stops the badge from changing.
        CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / onLoadedTicketCount / ticketCount : " + count);
        updateBadgeCount(count);
    }

    @Override
    public void onLoadedTicketCountError(String message) {
    }

    /**
     * Null is ignored, but duplicates are allowed, so a listener added twice is called twice for
     * each count.
     */
    protected void addTicketCountEventListener(LoadTicketCountEventListener eventListener) {
        if (eventListener != null) {
            loadTicketCountEventListeners.add(eventListener);
        }
    }

    /**
     * Removes one occurrence of the listener; a second copy added earlier stays.
     */
    protected void removeTicketCountEventListener(LoadTicketCountEventListener eventListener) {
        if (eventListener != null) {
            loadTicketCountEventListeners.remove(eventListener);
        }
    }

    /**
     * Calls every registered listener, in order, with the count. The loaders in this class do not
     * go through here; they call onLoadedTicketCount on this activity directly.
     */
    protected void occurEventOnLoadedTicketCount(int count) {
        for (LoadTicketCountEventListener eventListener : loadTicketCountEventListeners) {
            eventListener.onLoadedTicketCount(count);
        }
    }

    /**
     * CGVActionBar event listener
     */
    public ActionBarEventHandler getActionBarEventHandler() {
        // Returns a new handler on each call, so each action bar built with it has its own
        // instance.
        return new EventHandler();
    }

    /**
     * Action bar handler that passes every event to defaultAction on the calling thread and drops
     * the item.
     */
    private class EventHandler extends ActionBarEventHandler {
        @Override
        protected void runEvent(ActionBarEvent event, Object item) {
            defaultAction(event);
        }
    }

    /** The system back key runs the event chain below as BACK_PRESSED. */
    @Override
    public void onBackPressed() {
        // The key is not passed to super. BACK_PRESSED reaches the action bar manager's left
        // button action unless the fragment or handleEvent consumes it first.
        defaultAction(ActionBarEvent.BACK_PRESSED);
    }

    @Override
    public ActionBarEvent handleEvent(ActionBarEvent event) {
        // Hook between the fragment and the default switch. Return the event to let the switch
        // handle it, another event to translate it, or DONE or null to stop it.
        return event;
    }

    /**
     * Chain order: the fragment in frame_main_view, if it implements the listener, may replace the
     * event or stop it with null or DONE. Then handleEvent gets the same choice, and only what is
     * left reaches the switch. Events with no case in the switch only get logged.
     */
    protected void defaultAction(ActionBarEvent event) {
        if (event == null)
            return;

        CJLog.debug(true, "BaseActivity / defaultAction / event : " + event);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_main_view);
        if (fragment != null && fragment instanceof ActionBarEventToFragmentListener) {
            CJLog.debug(true, "ActionBarEventToFragmentListener : " + event);
            event = ((ActionBarEventToFragmentListener) fragment).onEventToFragmentListener(event);
            if (event == null || event == ActionBarEvent.DONE)
                return;
        }

        event = handleEvent(event);
        if (event != null && event != ActionBarEvent.DONE) {
            CJLog.debug(true, "BaseActivity / defaultAction / event : " + event);

            ActionBarManager actionbarManager = ActionBarManager.getInstance(getApplication());
            switch (event) {
                case BACK_PRESSED:
                    CJLog.debug(true, "BaseActivity / defaultAction / BACK_PRESSED");
                    actionbarManager.doLeftButtonEvent(this);
                    break;
                case BACK_BUTTON:
                    CJLog.debug(true, "BaseActivity / defaultAction / BACK_BUTTON");
                    hideSoftKeyboard();
                    finish();
                    break;
                case NAVIGATION_BUTTON:
                    CJLog.debug(true, "BaseActivity / defaultAction / NAVIGATION_BUTTON");
                    hideSoftKeyboard();
                    // A non-null static reference to the menu activity counts as the menu being
                    // open, so this button toggles between close and open.
                    if( (NavigationMenuActivity) NavigationMenuActivity.mContextNavigationMenuActivity != null ) {
                        navigationClose();
                    }
                    else {
                        navigationOpen();
                    }
                    break;
                case NAVIGATION_CLOSE:
                    CJLog.debug(true, "BaseActivity / defaultAction / NAVIGATION_CLOSE");
                    // Posted through runOnUiThread because moveToActivity and action bar handlers
                    // can send this event from outside the event queue; on the main thread it runs
                    // at once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            navigationClose();
                        }
                    });
                    break;
                // Logged only; the base activity takes no lock action.
                case NAVIGATION_LOCK:
                    CJLog.debug(true, "BaseActivity / defaultAction / NAVIGATION_LOCK");
                    break;
                case BACK_FRAGMENT:
                    CJLog.debug(true, "BaseActivity / defaultAction / BACK_FRAGMENT");
                    hideSoftKeyboard();
                    // replaceFragment changes the action bar for each back stack entry, so the
                    // action bar is popped along with the entry to keep them paired. With an empty
                    // stack, the activity finishes instead.
                    FragmentManager fm = getSupportFragmentManager();
                    if (fm.getBackStackEntryCount() > 0) {
                        actionbarManager.popActionBar(this);
                        fm.popBackStack();
                    } else {
                        finish();
                    }
                    break;
                case GO_HOME:
                    CJLog.debug(true, "BaseActivity / defaultAction / GO_HOME");
                    // Opens the main screen on its home tab and replaces the default transition
                    // with the hold and fade animations.
                    PageLaunchHelper.openMainToHomeTabPage(this);
                    overridePendingTransition(R.anim.hold, com.facebook.R.anim.abc_fade_in);
                    break;
                case SET_LOGIN_MENU:
                    CJLog.debug(true, "BaseActivity / defaultAction / SET_LOGIN_MENU");
                    // Passes the current login type from the singleton to the setLoginMenu hook.
                    setLoginMenu(CommonDatas.getInstance().getLoginType());
                    break;
                case RESET_BROADCAST:
                    CJLog.debug(true, "BaseActivity / defaultAction / RESET_BROADCAST");
                    sendMainResetBroadCast();
                    break;
                case TOOLBAR_HIDDEN:
                    CJLog.debug(true, "BaseActivity / defaultAction / TOOLBAR_HIDDEN");
                    // Hides only the support action bar; the content size set by setMainView stays
                    // as it was computed.
                    getSupportActionBar().hide();
                    break;
            }
        }
    }

    /**
     * navigation open
     */
    public void navigationOpen() {
        CJLog.d(TAG,"BaseActivity / navigationOpen / go - loadNavigation(false, true)");
        // Listeners are told the drawer opened right after loadNavigation is called, which may be
        // before the fetch ends and the menu activity appears.
        loadNavigation(false, true);
        // Iterates over a copy so a listener can add or remove listeners during its callback.
        for (androidx.drawerlayout.widget.DrawerLayout.DrawerListener listener : new java.util.ArrayList<>(drawerListeners)) {
            listener.onDrawerOpened(findViewById(android.R.id.content));
        }
    }

    /**
     * The navigation menu plays the drawer: listeners hear it open and close.
     */
    private final List<androidx.drawerlayout.widget.DrawerLayout.DrawerListener> drawerListeners = new java.util.ArrayList<>();

    public void addDrawerListener(androidx.drawerlayout.widget.DrawerLayout.DrawerListener listener) {
        // Null and a listener already present are both ignored, so each listener is notified once
        // per event.
        if (listener != null && !drawerListeners.contains(listener)) drawerListeners.add(listener);
    }

    public void removeDrawerLister(androidx.drawerlayout.widget.DrawerLayout.DrawerListener listener) {
        // Removes the listener if present; an unknown or null listener leaves the list unchanged.
        drawerListeners.remove(listener);
    }

    /**
     * navigation close
     */
    public void navigationClose() {
        CJLog.d(TAG,"BaseActivity / navigationClose / go - loadNavigation(true, false)");
        // The navigation cache is refreshed in the background on every close, so the next open can
        // show current data from the cache without waiting.
        loadNavigation(true, false);
        // The menu activity is finished only while its static reference is set; listeners are
        // notified either way.
        if( (NavigationMenuActivity) NavigationMenuActivity.mContextNavigationMenuActivity != null ) {
            ((NavigationMenuActivity) NavigationMenuActivity.mContextNavigationMenuActivity).finishNavigation();
        }
        for (androidx.drawerlayout.widget.DrawerLayout.DrawerListener listener : new java.util.ArrayList<>(drawerListeners)) {
            listener.onDrawerClosed(findViewById(android.R.id.content));
        }
    }

    /**
     * navigation CGV GiftCard
     */
    public void goToCGVGiftCard() {
        // Runs the gift card link on the menu activity only while that activity's static reference
        // is set; otherwise nothing happens.
        if( (NavigationMenuActivity) NavigationMenuActivity.mContextNavigationMenuActivity != null ) {
            ((NavigationMenuActivity) NavigationMenuActivity.mContextNavigationMenuActivity).goToCGVGiftCardWebLink();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }



    /**
     * 웹뷰 설정창 종료
     */
    private void setWebViewFinish() {
        // Finishes the current web content activity, if one is set. The static list and the field
        // itself are left unchanged.
        if (BuildConfig.DEBUG_MODE)
            CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / setWebViewFinish / mContextWebContentActivity : " + (mContextWebContentActivity == null ? "null" : mContextWebContentActivity.toString()));
        if (mContextWebContentActivity != null) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / setWebViewFinish / 웹뷰 종료");
            mContextWebContentActivity.finish();
        }
    }

    /**
     * Registers at normal sensor delay. Each call makes a new listener and keeps only the newest
     * in the field, and that newest one is the listener disableShakeEvent removes.
     */
    protected void enableShakeEvent() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / enableShakeEvent");
        sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        accelerormeterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        accelerormeterListener = new accListener();
        sensorManager.registerListener(accelerormeterListener, accelerormeterSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }


    protected void disableShakeEvent() {
        sensorManager.unregisterListener(accelerormeterListener, accelerormeterSensor);
    }

    private class accListener implements SensorEventListener {

        /**
         * Straight-line distance between two readings, divided by screen density. It gives 0, and
         * so never a shake, while no BaseActivity has been created.
         */
        private double distance(float x1, float y1, float z1, float x2, float y2, float z2) {
            if (mContextBaseActivity == null)
                return 0;
            final float dx = x2 - x1;
            final float dy = y2 - y1;
            final float dz = z2 - z1;
            final double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
            return d / mContextBaseActivity.getResources().getDisplayMetrics().density;
        }


        @Override
        public void onSensorChanged(SensorEvent event) {
            long time = System.currentTimeMillis();
            // The first event only records the time. Readings start at 0, so the first measured
            // sample is compared with (0, 0, 0).
            if (lastTime == 0) {
                lastTime = time;
                return;
            }
            long timeSpan = time - lastTime;
            // Samples less than 70 ms after the last accepted one are ignored and do not replace
            // the stored reading.
            if (timeSpan > 70) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                double d = distance(lastX, lastY, lastZ, x, y, z);
                double speed = d / timeSpan;
                // Example with density 2: a change of (16, 12, 0) gives 20 / 2 = 10, which is over
                // 8. After 80 ms the speed is 10 / 80 = 0.125, which is over 0.1, so it counts as
                // a shake. A change of (12, 9, 0) gives 7.5 and does not.
                if (speed > 0.1f && d > 8f) {
                    // The shake hook runs only while the main screen's static reference is set and
                    // that screen reports it is resumed, whichever activity owns the listener.
                    NewMovieMainActivity newMovieMainActivity = (NewMovieMainActivity) NewMovieMainActivity.mContextNewMovieMainActivity;
                    if (newMovieMainActivity != null && newMovieMainActivity.getIsResume()) {  //메인화면 표시되는 상황에서만 동작함
                        shakeEvent(); //오버라이드해서 원하는 동작수행
                    }
                }
                // Every accepted sample becomes the new reference point, whether or not it
                // triggered a shake.
                lastTime = time;
                lastX = x;
                lastY = y;
                lastZ = z;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }


    /**
     * Empty hook called by accListener on a detected shake; subclasses override it to act.
     */
    protected void shakeEvent() {
        //오버라이드에 따라 별도의 실행 정의
    }

    public void showAlertDialog(String message) {
        // Skipped while the activity is finishing, so no dialog is attached to a window that is
        // being torn down.
        if (!isFinishing()) {
            AlertDialogHelper.showInfo(this, message);
        }
    }

    /**
     * 빠른 예약하기 보기
     */
    public void makeFastReservationDialog(){
            // Makes a new dialog on each call and overwrites the stored reference; this method
            // does not dismiss an earlier dialog.
            FastReservationDialog fastReservationDialog = mFastReservationDialog = new FastReservationDialog();
            fastReservationDialog.show(getSupportFragmentManager(), FastReservationDialog.TAG);
            // The slide-up animation and 0 for the exit animation replace the default transition.
            overridePendingTransition(R.anim.dialog_slide_up, 0); //0 : no animation
    }


    public FastReservationDialog getFastReservationDialog() {
        return mFastReservationDialog;
    }

    public boolean isSubBarcode() {
        return subBarcode;
    }

    public void setSubBarcode(boolean subBarcode) {
        this.subBarcode = subBarcode;
    }

    /**
     * 현재 swipeLayout 의 paddingBottom 값 반환
     * @return 현재 Padding 값
     */
    public int getPaddingBottom()
    {
        // Returns 0 when the current layout has no swipeLayout view.
        WebSwipeRefreshLayout swipeLayout = (WebSwipeRefreshLayout)findViewById(R.id.swipeLayout);
        CJLog.d(getClass().getSimpleName(), "pjcLog / getPaddingBottom / swipeLayout : " + (swipeLayout == null ? "null" : swipeLayout));
        if(swipeLayout != null) {
            return swipeLayout.getPaddingBottom();
        }
        else {
            return 0;
        }
    }

    /**
     * swipeLayout 의 paddingBottom 값을 설정 처리
     * @param isPadding true 이면 하단 60dp, false 이면 0
     */
    public void setPaddingBottom(boolean isPadding)
    {
        WebSwipeRefreshLayout swipeLayout = (WebSwipeRefreshLayout)findViewById(R.id.swipeLayout);
        if (BuildConfig.DEBUG_MODE)
            CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / setPaddingBottom / swipeLayout : " + swipeLayout + " / isPadding : " + isPadding);
        if(swipeLayout != null) {
            if(isPadding == true) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / setPaddingBottom / setPadding bottom 60f");
                // 60 dp becomes device pixels, e.g. 180 px at density 3. The top, left and right
                // padding are set to 0 at the same time.
                swipeLayout.setPadding(0, 0, 0, (int) DisplayUtils.convertDpToPixels(CGVApplication.getContext(), 60f));
            }
            else {
                CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / setPaddingBottom / setPadding bottom 0");
                swipeLayout.setPadding(0, 0, 0, 0);
            }
        }
    }

    public void initTicketBtn() {
        // btn_ticket comes from activity_main, so this relies on onCreate having set that layout
        // first.
        ImageView btnTicket = (ImageView)findViewById(R.id.btn_ticket);
        btnTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap opens the fast reservation dialog and then sends the same category and
                // action to both analytics helpers.
                makeFastReservationDialog();
                AnalyticsUtil.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_action_floating_menu_click)); // GA클릭로그
                GA4Util.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_action_floating_menu_click));
            }
        });
    }
    /**
     * 웹뷰 액티비티 Context 를 저장하고 리스트에 추가
     */
    public void setContextWebContent(WebContentActivity mContext) {
        // The given activity becomes the target of the bridge calls in onRequestPermissionsResult
        // and of the barcode forwarding in onActivityResult. It is also appended to the static
        // list on every call.
        this.mContextWebContentActivity = mContext;
        mListContextWebActivity.add(mContext);
    }

    public Activity getContextWebContent() {
        // Null until setContextWebContent is called and again after removeContextWebContent.
        return mContextWebContentActivity;
    }

    //kakao share image upload
    public void setKakaoImageUpload(String imageUrl){
        mShareStickerUrl = imageUrl;

        // Without storage permission, it asks for image and video media permission on API 33 and
        // up, and for legacy read and write storage below that. The upload then continues from
        // onRequestPermissionsResult only if the permission is granted. With permission, the
        // upload starts at once.
        if (!CGVPermissionTool.hasStoragePermission(this)) {
            // > 저장소 권한 요청
            CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / setKakaoImageUpload / imageUpload / hasStoragePermission == false");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO }, CGVPermissionTool.REQUEST_PERMISSION_STORAGE_FROM_IMAGE_UPLOAD);
            } else {
                ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE }, CGVPermissionTool.REQUEST_PERMISSION_STORAGE_FROM_IMAGE_UPLOAD);
            }
        }
        else {
            // > kakao image upload
            CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / setKakaoImageUpload / imageUpload / hasStoragePermission == true");
            kakaoImageUpload(imageUrl);
        }
    }

    private void kakaoImageUpload(final String imageUrl){
        // Glide loads the image as a Bitmap in the background and delivers it to onResourceReady
        // on the main thread, where the file is written and shared.
        Glide.with(this)
            .asBitmap()
                .load(imageUrl)
                    .into(new CustomTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap bmp, @Nullable Transition<? super Bitmap> transition) {
                            OutputStream outputStream = null;

                            // If the Kakao share client reports that sharing is not available, the
                            // store page for com.kakao.talk is opened instead and nothing is
                            // saved.
                            if (ShareClient.getInstance().isKakaoTalkSharingAvailable(BaseActivity.this)) {
                                // The file name is the last path segment: "x/y/poster.jpg" gives
                                // "poster.jpg". Because split drops trailing empty strings, "x/y/"
                                // gives "y".
                                String splitName[] = imageUrl.split("\\/");
                                String fileName = splitName[splitName.length - 1].toString();
                                CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / kakaoImageUpload / imageUpload / imageFile / fileName : " + fileName);

                                File fileBitmapPath;
                                File fileBitmapFile;

                                fileBitmapPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/CGV");
                                fileBitmapFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/CGV", fileName);

                                CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / kakaoImageUpload / imageUpload / dirPath : " + fileBitmapPath.toString());
                                CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / kakaoImageUpload / imageUpload / imageFile : " + fileBitmapFile.toString());

                                // Runs only when Pictures/CGV does not exist. On Q and up it
                                // registers a MediaStore image entry under that relative path and
                                // opens a stream to it. Below Q it creates the folder and opens a
                                // file stream. Either stream is closed unused just below.
                                if (!fileBitmapPath.exists()) {
                                    // AOS 10(Q, 29)부터 외부 저장소 파일 쓰기는 MediaStore.Images 를 통해 수행
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        ContentResolver resolver = CGVApplication.getContext().getContentResolver();
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                                        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpg");
                                        contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/CGV");
                                        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                                        try {
                                            outputStream = resolver.openOutputStream(imageUri);
                                        } catch (FileNotFoundException e) {
                                            CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / kakaoImageUpload / imageUpload / resolver / Exception - getMeaage : " + e.getMessage());
                                        }
                                    } else {
                                        if (!fileBitmapPath.exists()) {
                                            // mkdir creates only the last folder, so the public
                                            // Pictures folder has to exist already.
                                            fileBitmapPath.mkdir();
                                            try {
                                                outputStream = new FileOutputStream(fileBitmapFile);
                                            } catch (FileNotFoundException e) {
                                                CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / kakaoImageUpload / imageUpload / mkdir / Exception - getMeaage : " + e.getMessage());
                                            }
                                            Uri.fromFile(fileBitmapFile);
                                        }
                                    }
                                }
                                // The JPEG is written at quality 100 to Pictures/CGV/<name> on
                                // every path. A failure is logged and the share below is
                                // skipped.
                                try {
                                    // Any stream left open from the branch above is closed first;
                                    // createNewFile leaves an existing file in place, and the new
                                    // FileOutputStream overwrites its content.
                                    if (outputStream != null) outputStream.close();
                                    fileBitmapFile.createNewFile();
                                    outputStream = new FileOutputStream(fileBitmapFile);
                                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                    outputStream.flush();
                                    outputStream.close();

                                } catch (Exception e) {
                                    CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / kakaoImageUpload / imageUpload / Exception - getMeaage : " + e.getMessage());
                                    return;
                                } finally {
                                    try {
                                        if (outputStream != null) {
                                            outputStream.close();
                                        }

                                    } catch (IOException e) {
                                        CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / kakaoImageUpload / imageUpload / Exception - finally - getMeaage : " + e.getMessage());
                                    }
                                }

                                // Reached only after a successful write, since the catch returns;
                                // the share gets the written File.
                                KakaoShare kakao = new KakaoShare();
                                kakao.kakaoUploadImage(BaseActivity.this, fileBitmapFile);
                            }
                            else {
                                AppUtil.goMarket(BaseActivity.this, "com.kakao.talk");
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // 이미지 요청이 해제될 때 호출
                            CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / kakaoImageUpload / imageUpload / onLoadCleared - placeholder : " + (placeholder == null ? "null" : placeholder.toString()));
                        }
                    });
    }

    /**
     * Downloads the image on the calling thread, saves it as Pictures/CGV/CGV_<last path segment>,
     * and returns that path whatever the outcome. For example, "x/poster.jpg" gives
     * ".../Pictures/CGV/CGV_poster.jpg".
     */
    public String getInstagramSaveImage(String imageUrl){
        CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / getInstagramSaveImage / imageUpload / imageFile / shareStickerUrl : " + imageUrl);
        String splitName[] = imageUrl.split("\\/");
        CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / getInstagramSaveImage / imageUpload / imageFile / splitName : " + splitName.toString());
        String fileName = splitName[splitName.length - 1].toString();
        CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / getInstagramSaveImage / imageUpload / imageFile / fileName : " + fileName);

        File fileBitmapPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/CGV");
        File fileBitmapFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/CGV", "CGV_" + fileName);

        CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / getInstagramSaveImage / imageUpload / dirPath : " + fileBitmapPath.toString());
        CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / getInstagramSaveImage / imageUpload / imageFile : " + fileBitmapFile.toString());

        // Folder set-up runs only when Pictures/CGV is missing. The MediaStore entry on Q and up
        // uses the name without the CGV_ prefix, and its stream is opened and closed at once.
        if (!fileBitmapPath.exists()) {
            // AOS 10(Q, 29)부터 외부 저장소 파일 쓰기는 MediaStore.Images 를 통해 수행
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = CGVApplication.getContext().getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpg");
                contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/CGV");
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                try (OutputStream ignored = resolver.openOutputStream(imageUri)) {
                } catch (IOException e) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / getInstagramSaveImage / imageUpload / resolver / Exception - getMeaage : " + e.getMessage());
                }
            }
            else {
                if (!fileBitmapPath.exists()) {
                    fileBitmapPath.mkdir();
                    try {
                        new FileOutputStream(fileBitmapFile).close();
                    } catch (IOException e) {
                        CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / getInstagramSaveImage / imageUpload / mkdir / Exception - getMeaage : " + e.getMessage());
                    }
                    Uri.fromFile(fileBitmapFile);
                }
            }
        }

        // bmp stays null if the URL cannot be opened or decoded. compress then throws, and the
        // outer catch below logs it.
        Bitmap bmp = null;
        try {
            URL url = new URL(imageUrl);
            try (InputStream in = url.openStream()) {
                bmp = BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/CGV";
            File file = new File(path, "CGV_" + fileName);

            // The finally block closes the stream even when compress throws.
            OutputStream fos = new FileOutputStream(file);
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                fos.flush();
            } finally {
                fos.close();
            }

            Toast.makeText(this, fileName + "Sucessfully saved in Download Folder", Toast.LENGTH_SHORT).show();

            CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / getInstagramSaveImage / imageUpload / Sucessfully saved  ");
        } catch (Exception e) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / getInstagramSaveImage / imageUpload / Exception - getMeaage : " + e.getMessage());
        }

        // Path computed at the start, returned whether or not the save succeeded.
        return fileBitmapFile.toString();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles four request codes. In each, an empty result array (the request was cancelled)
        // does nothing. A grant resets that code's stored marker to 0 and retries the original
        // action. A refusal that the system marks as permanent goes to showNaverSeeAlert.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isGranted;

        CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / onRequestPermissionsResult / requestCode : " + requestCode);

        switch (requestCode) {
            case CGVPermissionTool.REQUEST_PERMISSION_STORAGE_FROM_WEB_POSTER_DOWNLOAD: // 웹 네비게이션 웹영화 포스터 다운로드 로직에서 스토리지 권한이 없는 상황에서 요청한 경우
                CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / onRequestPermissionsResult / REQUEST_PERMISSION_STORAGE_FROM_WEB_POSTER_DOWNLOAD");
                if (grantResults.length > 0) {
                    isGranted = CGVPermissionTool.isPermissionsGranted(grantResults);
                    if (isGranted) {
                        CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / onRequestPermissionsResult / REQUEST_PERMISSION_STORAGE_FROM_WEB_POSTER_DOWNLOAD / 권한허용 ");
                        CommonDatas.getInstance().setPermissionNeverSee(CGVPermissionTool.REQUEST_PERMISSION_STORAGE_FROM_WEB_POSTER_DOWNLOAD, 0);
                        if (getAndroidBridge() != null) {
                            // Retries the poster download through the bridge of the current web
                            // content activity, if there is one.
                            getAndroidBridge().PosterDownload();
                        }
                    }
                    else {
                        if (CGVPermissionTool.checkRejectedStoragePermission(this)) { // 스토리지 권한 다시보지 않기 처리 된 상태
                            CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / onRequestPermissionsResult / REQUEST_PERMISSION_STORAGE_FROM_IMAGE_UPLOAD / 스토리지 권한 다시보지 않기");
                            showNaverSeeAlert(getString(R.string.permission_phone_setting_storage), CGVPermissionTool.REQUEST_PERMISSION_STORAGE_FROM_WEB_POSTER_DOWNLOAD);
                        }
                    }
                }
                break;

            case CGVPermissionTool.REQUEST_PERMISSION_STORAGE_FROM_IMAGE_UPLOAD: // 이미지 업로드 시 스토리지 권한이 없는 상황에서 요청한 경우
                CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / onRequestPermissionsResult /  REQUEST_PERMISSION_STORAGE_FROM_IMAGE_UPLOAD");
                if (grantResults.length > 0){
                    isGranted = CGVPermissionTool.isPermissionsGranted(grantResults);
                    if (isGranted) {
                        CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / onRequestPermissionsResult / REQUEST_PERMISSION_STORAGE_FROM_IMAGE_UPLOAD / 권한허용 ");
                        CommonDatas.getInstance().setPermissionNeverSee(CGVPermissionTool.REQUEST_PERMISSION_STORAGE_FROM_IMAGE_UPLOAD, 0);
                        // Retries with the URL stored by setKakaoImageUpload before the permission
                        // request.
                        kakaoImageUpload(mShareStickerUrl); // 스토리지 권한 허용 처리 후 카카오픽이미지 업로드 다시 호출
                    }
                    else {
                        if (CGVPermissionTool.checkRejectedStoragePermission(this)) { // 스토리지 권한 다시보지 않기 처리 된 상태
                            CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / onRequestPermissionsResult / REQUEST_PERMISSION_STORAGE_FROM_IMAGE_UPLOAD / 스토리지 권한 다시보지 않기");
                            showNaverSeeAlert(getString(R.string.permission_phone_setting_storage), CGVPermissionTool.REQUEST_PERMISSION_STORAGE_FROM_IMAGE_UPLOAD);
                        }
                    }
                }
                break;

            case CGVPermissionTool.REQUEST_PERMISSION_QR_CODE_CAMERA_FROM_REAL_WATCH: // 실관람 QR 코드 스캔 시 카메라 권한이 없는 상황에서 요청한 경우
                CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / onRequestPermissionsResult / REQUEST_PERMISSION_QR_CODE_CAMERA_FROM_REAL_WATCH");
                if (grantResults.length > 0) {
                    isGranted = CGVPermissionTool.isPermissionsGranted(grantResults);

                    if (isGranted) {
                        CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / onRequestPermissionsResult / REQUEST_PERMISSION_QR_CODE_CAMERA_FROM_REAL_WATCH / 권한허용 / initiateScan");
                        CommonDatas.getInstance().setPermissionNeverSee(CGVPermissionTool.REQUEST_PERMISSION_QR_CODE_CAMERA_FROM_REAL_WATCH, 0);
                        // Starts the barcode scanner; its result comes back through
                        // onActivityResult.
                        IntentIntegrator.initiateScan(BaseActivity.this);
                    }
                    else {
                        if (CGVPermissionTool.checkRejectedCameraPermission(this)) { // 카메라 권한 다시보지 않기 처리 된 상태
                            CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / onRequestPermissionsResult / 카메라 권한 거부");
                            showNaverSeeAlert(getString(R.string.permission_phone_setting_camera), CGVPermissionTool.REQUEST_PERMISSION_QR_CODE_CAMERA_FROM_REAL_WATCH);
                        }
                    }
                }
                break;

            case CGVPermissionTool.REQUEST_PERMISSION_QR_CODE_CAMERA_FROM_WEB_EXCUTE_BARCODE_SCAN: // 웹 바코드 스캔 시 카메라 권한이 없는 상황에서 요청한 경우
                CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentActivity / onRequestPermissionsResult / REQUEST_PERMISSION_QR_CODE_CAMERA_FROM_WEB_EXCUTE_BARCODE_SCAN");
                if (grantResults.length > 0) {
                    isGranted = CGVPermissionTool.isPermissionsGranted(grantResults);

                    if (isGranted) {
                        CommonDatas.getInstance().setPermissionNeverSee(CGVPermissionTool.REQUEST_PERMISSION_QR_CODE_CAMERA_FROM_WEB_EXCUTE_BARCODE_SCAN, 0);
                        if (getAndroidBridge() != null) {
                            // Retries the web page's barcode scan through the bridge; the result
                            // reaches the page through onActivityResult.
                            getAndroidBridge().ExecuteBarcodeScan();
                        }
                    } else {
                        if (CGVPermissionTool.checkRejectedCameraPermission(this)) { // 카메라 권한 다시보지 않기 처리 된 상태
                            CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / onRequestPermissionsResult / 카메라 권한 거부");
                            showNaverSeeAlert(getString(R.string.permission_phone_setting_camera), CGVPermissionTool.REQUEST_PERMISSION_QR_CODE_CAMERA_FROM_WEB_EXCUTE_BARCODE_SCAN);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 웹뷰 컨텍스트가 null 상태가 아닐 때만 접근 가능 하도록 처리 한다.
     */
    private CGVAndroidBridge getAndroidBridge() {
        // Null when no web content activity is set or when it has no bridge, so callers check
        // before each use.
        WebContentActivity context = mContextWebContentActivity;
        if(context != null && context.getCGVAndroidBridge() != null) {
            return context.getCGVAndroidBridge();
        }
        return null;
    }

    private void showNaverSeeAlert(String title, final int requestCode) {
        CJLog.d(CGVPermissionTool.class.getSimpleName(), "pjcLog / BaseActivity / onRequestPermissionsResult / showNaverSeeAlert / message : " + title + " / permission : " + requestCode);
        CJLog.d(CGVPermissionTool.class.getSimpleName(), "pjcLog / BaseActivity / onRequestPermissionsResult / showNaverSeeAlert : " + CommonDatas.getInstance().getPermissionNeverSee(requestCode));
        if(CommonDatas.getInstance().getPermissionNeverSee(requestCode) != 0) {
            AlertDialogHelper.showInfo(this, title, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //승인 Logic
                    CGVPermissionTool.goToPermissionSetting(BaseActivity.this, 2011);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    //거절 Logic
                }
            }, "설정", "닫기");
        }
        // Stored after the check, so showing the dialog depends on the value saved by the previous
        // refusal.
        CommonDatas.getInstance().setPermissionNeverSee(requestCode, requestCode);
    }

    /**
     * Members only. Each call replaces watchMovies with a new object that the work fills. The
     * results come back to this class's onPreExecute, onComplete and onError through
     * BackgroundWorkEventListenerIndicatorProxy, under the transaction id 40002.
     */
    public void requestMyWatchMovies(){
        //로그인이 되어있는 경우만 call
        if (CommonDatas.getInstance().isMemberLogin()) {
            watchMovies = new WatchMovies();

            BackgroundWorker backgroundWorker = new BackgroundWorker();
            backgroundWorker.addBackgroundWork(MovieLogActivity.ViewType.WATCH_MOVIE.ordinal(), new WatchMovieListLoadBackgroundWork(watchMovies));
            backgroundWorker.execute(EMPTY_DATA_COUNT_BY_YEAR_LIST, new BackgroundWorkEventListenerIndicatorProxy(this, this));
        }
    }

    @Override
    public void onPreExecute(int arg0) {
        if ( BuildConfig.DEBUG_MODE )  CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / 내가본영화 / onPreExecute / transactionId : " + arg0);
    }

    @Override
    public void onComplete(int arg0, List<BackgroundWorker.BackgroundWorkResult> arg1) {
        if ( BuildConfig.DEBUG_MODE )  CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / 내가본영화 / onComplete / transactionId : " + arg0 + " / results : " + arg1.get(0).getResult().toString());
        if ( BuildConfig.DEBUG_MODE )  CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / 내가본영화 / onComplete / getTotalCount : " + watchMovies.getTotalCount());
        // Copies the total from the filled watchMovies into the singleton for other screens to
        // read.
        CommonDatas.getInstance().setWatchMoviesCount(watchMovies.getTotalCount());
        if ( BuildConfig.DEBUG_MODE )  CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / 내가본영화 / onComplete / getWatchMoviesCount : " + CommonDatas.getInstance().getWatchMoviesCount());
    }

    @Override
    public void onError(int arg0, int arg1, Exception arg2) {
        // Errors are only logged in debug builds, and the stored watched count keeps its previous
        // value.
        if ( BuildConfig.DEBUG_MODE )  CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / 내가본영화 / onError / transactionId : " + arg0 + " / getMessage : " + arg2.getMessage());
    }

    @Override
    public void finish() {
        // A plain finish() plays the action bar manager's exit animation; finish(false) skips it.
        finish(true);
    }

    public void finish( boolean withAnimation ){
        // The animation is set after super.finish so that it replaces the default exit transition.
        // The quick reservation animation flag is cleared on every finish.
        super.finish();
        if( withAnimation )
            ActionBarManager.getInstance(getApplication()).setFinishAnimation(this);
        commonDatas.setQReserveAnimation(false);
    }

    @Override
    protected void onDestroy() {
        // The null check and the reset to null keep the receiver from being unregistered twice.
        if(mAppFinishReceiver != null){
            unregisterReceiver(mAppFinishReceiver);
            mAppFinishReceiver = null;
        }
        hideSoftKeyboard();
        super.onDestroy();
        CJLog.d(TAG,"onDestroy");

    }

    @Override
    public void onClose(Fragment fragment) {
    }

    /**
     * 웹뷰가 포그라운드일 때 바코드 스캔 결과를 웹뷰로 전달한다.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / onActivityResult / requestCode : "+requestCode+", resultCode : "+resultCode);
        CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / onActivityResult / data : " + (data == null ? "null" : data.toString()));

        // parseActivityResult returns null for request codes that are not a scan, so other results
        // are only logged here.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / onActivityResult / result.getFormatName() : " + (result == null ? "null" : result.getFormatName()));
        CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / onActivityResult / result.getContents() : " + (result == null ? "null" : result.getContents()));
        CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / onActivityResult / getHasWebForeground : " + mIsWebContentActivityForeground);

        if(mIsWebContentActivityForeground) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / onActivityResult / mContextWebContentActivity : " + (mContextWebContentActivity == null ? "null" : mContextWebContentActivity.toString()));
            // Forwarded only while the web foreground flag is set, a web content activity is
            // stored, and the scan returned contents.
            if (mContextWebContentActivity != null && result != null && result.getContents() != null) {
                // The contents are escaped first, so quotes or backslashes in a scanned value
                // cannot end the JavaScript string literal early.
                mContextWebContentActivity.sendJavaScript("javascript:GetNetworkState_callback(\"" + toJavaScriptStringContent(result.getContents())+"\")");

                CJLog.d(getClass().getSimpleName(), "pjcLog / BaseActivity / onActivityResult / javascript:GetNetworkState_callback / getContents : " + result.getContents());
            }
        }
    }

    /**
     * 문자열을 자바스크립트 문자열 리터럴 내부에 들어갈 수 있도록 변환한다.
     */
    private static String toJavaScriptStringContent(String value) {
        StringBuilder sb = new StringBuilder(value.length() * 2);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int p = hex.length(); p < 4; p++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    public boolean getHasWebForeground() {
        // The flag set through setHasWebForeground, which onActivityResult checks before passing
        // on a scan result.
        return mIsWebContentActivityForeground;
    }

    public void setHasWebForeground(boolean isResume) {
        this.mIsWebContentActivityForeground = isResume;
    }

    /**
     * 웹뷰 액티비티 Context 참조를 해제한다.
     * @param context 소멸 할 Context
     */
    public void removeContextWebContent(Activity context) {
        // Clears the current web content activity whatever is passed in; the static list still
        // holds it.
        mContextWebContentActivity = null;
    }

    public ArrayList<WebContentActivity> getListContextWebActivity(){
        // Returns the shared static list itself, so changes made by a caller are seen by every
        // instance.
        return mListContextWebActivity;
    }

}
