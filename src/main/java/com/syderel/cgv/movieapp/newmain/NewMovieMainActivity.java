/*
 * Runs the app's main screen. A MainTabSlideFragment of web-content tabs sits in
 * contents_slide_layout under a collapsing app bar, and every launching or later intent is routed
 * to a tab, to a web page in WebContentActivity, or to the mobile ticket list dialog. onCreate
 * builds the JavaScript bridge, the slide fragment and the broadcast receiver before handleIntent
 * runs. onResume then compares the login kind saved in mMainLoginType and applies any tab queued
 * in MainSelectTabManager. Shared state lives in the CommonDatas singleton, the queued tab, and
 * the static mFilePathCallback, isConnectedNetwork and mContextNewMovieMainActivity fields, and
 * activity and permission results are handed back to the selected tab's web view or to the bridge.
 */
package com.syderel.cgv.movieapp.newmain;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.FacebookAnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.fragment.OnCloseFragmentEventListener;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler.ActionBarEvent;
import com.syderel.cgv.movieapp.common.navigation.ActionBarManager;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.service.CGVMenu;
import com.syderel.cgv.movieapp.common.service.NewMainPushLinkService;
import com.syderel.cgv.movieapp.common.service.WidgetLinkService;
import com.syderel.cgv.movieapp.common.util.AES;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.view.GlobalIndicator;
import com.syderel.cgv.movieapp.domain.movielog.Profile;
import com.syderel.cgv.movieapp.domain.system.EndAdvertiseData;
import com.syderel.cgv.movieapp.domain.system.EventNotice;
import com.syderel.cgv.movieapp.domain.system.PersonalNotice;
import com.syderel.cgv.movieapp.env.Constants;
import com.syderel.cgv.movieapp.intro.systemprocess.AgreementCheckProcess;
import com.syderel.cgv.movieapp.intro.systemprocess.SystemProcessQueue;
import com.syderel.cgv.movieapp.intro.view.EventWebViewDialog;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.dialog.MobileTicketListDialog;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.push.wrapper.PushWrapper;
import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;
import com.syderel.cgv.movieapp.webcontents.CGVWebView;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.syderel.cgv.movieapp.widget.data.WidgetData;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kakao.sdk.common.KakaoSdk;
import com.veltania.pushlib.PushInfo;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * The tab fragments and NewMainCGVAndroidBridgeListener reach back into this activity through
 * NewMainActivityListener, for the selected tab and its web view, the file chooser callback, the
 * clear-history flag and the address-book ids. Every selected-tab lookup goes through the fragment
 * manager by MainTabSlideFragment.TAG, so any of them can return null before the slide fragment is
 * attached.
 */
public class NewMovieMainActivity extends BaseActivity implements OnCloseFragmentEventListener, NewMainActivityListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Static, so it outlives any single activity instance. It must be answered exactly once,
     * either with the picked URIs or with null, and is set back to null afterwards so that a later
     * gallery result never reaches a WebView request that was already answered.
     */
    protected static ValueCallback<Uri[]> mFilePathCallback;// 이미지 콜백
    /**
     * The only message code the handler below acts on. onResume sends it when the screen was
     * recreated or a refresh was deferred while it was inactive.
     */
    private static final int MSG_UNIT_RELOAD = 101;
    /**
     * Values for mainLoadState. onCreate picks LOADING_STATE or NEED_RELOAD_STATE. onResume moves
     * NEED_RELOAD_STATE to RELOADING_STATE and posts MSG_UNIT_RELOAD. The update receiver chooses
     * between RELOADING_STATE and NEED_RELOAD_STATE by whether the screen is currently active.
     */
    private static final int NONE_STATE = 0; // n : 초기상태
    private static final int NEED_RELOAD_STATE = 1; // n : 리로드가 필요한 상태
    private static final int RELOADING_STATE = 2; // n : 리로드 중
    private static final int LOADING_STATE = 3; // n : 로딩(Loading) 상태
    /**
     * Static handle to the current instance, set in onCreate. onDestroy clears it only if it still
     * points at this instance, so when a newer instance has already replaced it, destroying the
     * older one leaves the newer reference in place.
     */
    public static Context mContextNewMovieMainActivity;
    private CGVAndroidBridge mCGVAndroidBridge;
    /**
     * Becomes true after the cookie-clearing page reload in onActivityResult. The bridge listener
     * reads and resets it through getIsClearHistory and setIsClearHistory.
     */
    private boolean isClearHistory;
    /**
     * Time in milliseconds of the last back press on the home tab that showed the exit toast. It
     * starts at 0, so the first press always shows the toast rather than exiting.
     */
    private long lastBackPressTime;
    private Dialog personalNoticeDialog;
    /**
     * Element ids that the web page passes in with setRequestAddressBookId. They are echoed back
     * to its JavaScript callback after a contact is picked, and both are reset to "" once a phone
     * number has been delivered.
     */
    private String requestAddressBookPhoneNumberId;
    private String requestAddressBookNameId;

    /**
     * Static and initially true, so the first onAvailable after registration does not start a
     * network check. Only a change from connected to lost, or from lost to connected, calls the
     * selected tab's startNetworkCheck.
     */
    public static boolean isConnectedNetwork = true; // 네트워크연결 여부
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    /**
     * True only between onResume and onPause. Other classes read it through getIsResume.
     */
    private boolean mIsMainResume = false;
    private int mainLoadState = NONE_STATE;

    /**
     * Has the same lifetime as mIsMainResume. The update receiver uses it to decide whether a
     * refresh counts as running now or must wait for the next onResume.
     */
    private boolean isActive = false;
    private Profile profile;
    private EventWebViewDialog eventWebViewDialog;

    private MobileTicketListDialog mobileTicketListDialog;

    /**
     * Re-read from CommonDatas on every handleIntent. When it carries an image URL and an ad type,
     * and CommonDatas also holds a background image, back on the home tab opens
     * EndAdvertiseActivity instead of the exit toast.
     */
    private EndAdvertiseData endAdvertiseData;

    /**
     * Snapshot of member, non-member or logged-out status, and null until the first saveLoginType.
     * It is retaken in onStop, so the comparison on the next resume catches a login or logout made
     * on another screen while this one was stopped.
     */
    private MainLoginType mMainLoginType;

    /**
     * Serves both as the request code for EndAdvertiseActivity and as the result code that, when
     * returned, makes onActivityResult log out and close every activity.
     */
    final static public int END_ADVERTISE_REQUEST = 1104;

    /**
     * A RESULT_OK arriving under this request code opens the mobile ticket list, which now finds
     * the user logged in.
     */
    private final static int REQ_CODE_LOGIN_FOR_MOBILE_TICKET_LIST = 1103;

    /**
     * Holds the orientation last reported to onConfigurationChanged. It is public so that other
     * classes can read it.
     */
    public boolean mIsOrientationLandscape = false;

    /**
     * Created once in initCGVAndroidBridge and attached to mCGVAndroidBridge as its JavaScript
     * action listener. onDestroy calls finalizeLocation on it without a null check.
     */
    private NewMainCGVAndroidBridgeListener mNewMainCGVAndroidBridgeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        setTag(TAG);
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_moviemain, false);
        KakaoSdk.init(this, getResources().getString(R.string.kakao_app_key));
        // FLAG_LAYOUT_NO_LIMITS lets the window draw beneath the status and navigation bars. That
        // is why view_indicator and view_navigation_bar are sized to those bars further down: they
        // keep the content clear of them.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Registered before any tab exists. The callback looks up the selected tab on each event
        // and skips the fragment call when no tab is found.
        checkNetwork();

        // GA4Util keeps the analytics instance in a static field, so it is created once per
        // process and reused when the activity is launched again.
        if (GA4Util.mFirebaseAnalytics == null) {
            GA4Util.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }

        // The app instance id arrives asynchronously. Until the task completes, ga4_cid[0] stays
        // null, and a failed task also leaves it null, so the next onCreate asks again.
        if (GA4Util.ga4_cid[0] == null) {
            FirebaseAnalytics.getInstance(this).getAppInstanceId().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    GA4Util.ga4_cid[0] = task.getResult();
                }
            });
        }

        isClearHistory = false;
        mContextNewMovieMainActivity = this;

        commonDatas = CommonDatas.getInstance(0);
        // Marks the ticket count and the movie log count as needing a reload before the first
        // onResume loads them. handleIntent runs later and clears the ticket flag again for ticket
        // pushes.
        commonDatas.setIsNeedReloadTicketCount(true);
        CommonDatas.setIsNeedReloadMovieLogCount(true);

        CommonDatas.IS_FROM_MAIN = false;
        mainLoadState = NONE_STATE;
        // The greeting is refreshed by posting an empty CHANGE_TITLE to the action bar. The
        // CHANGED_GREETING_MESSAGE broadcast repeats this same call.
        UpdateGreetingMessage();
        // 각 도메인 클래스를 초기화합니다.
        initDomainModels();
        // 초기화 처리를 함니다.
        onInit();
        // Runs after onInit, so the bridge exists and the slide fragment transaction has been
        // committed. Intents that arrive later reach handleIntent through onNewIntent.
        handleIntent(getIntent());

        // These four app-internal actions are handled in updateMovieReceiver. The receiver stays
        // registered until onDestroy.
        IntentFilter actionFilter = new IntentFilter("com.syderel.cgv.movieapp.UPDATE_MOVIE_LIST");//액션
        actionFilter.addAction("com.syderel.cgv.movieapp.TICKET_COUNT");//액션
        actionFilter.addAction("com.syderel.cgv.movieapp.MOVIELOG_COUNT");//액션
        actionFilter.addAction("com.syderel.cgv.movieapp.CHANGED_GREETING_MESSAGE");
        registerReceiver(updateMovieReceiver, actionFilter);

        // A fresh launch starts in LOADING_STATE. A recreated activity starts in
        // NEED_RELOAD_STATE, so its first onResume posts MSG_UNIT_RELOAD to rebuild the login
        // menu.
        if (savedInstanceState == null) {
            mainLoadState = LOADING_STATE;
        } else {
            mainLoadState = NEED_RELOAD_STATE;
        }

        FrameLayout contentsSlideLayout = findViewById(R.id.contents_slide_layout);
        ActionBarManager mgr = ActionBarManager.getInstance(getApplication());

        AppBarLayout appBarLayout = findViewById(R.id.appbar_layout);
        View viewIndicator = findViewById(R.id.view_indicator);
        View navigationBarView = findViewById(R.id.view_navigation_bar);

        viewIndicator.setVisibility(View.VISIBLE);
        // Sized to the status bar height because the no-limits window flag lets the layout run
        // under the status bar.
        viewIndicator.getLayoutParams().height = getStatusBarHeight();

        // getNavigationBarSize returns (0, 0) when there is no navigation bar. A bottom bar
        // returns its height as y. A right-side bar returns the usable height as y. So the spacer
        // is sized and tinted with the navigation bar color in both the bottom and the right-side
        // case.
        if (getNavigationBarSize(this).y > 0) {
            navigationBarView.getLayoutParams().height = getNavigationBarHeight();
            navigationBarView.setBackgroundColor(getWindow().getNavigationBarColor());
        }

        // verticalOffset is 0 when the app bar is fully expanded and falls to minus its height
        // when fully collapsed. Fully expanded shows the toolbar and reserves a 56dp bottom margin
        // for the content; any other offset hides the toolbar and removes the margin. With a 168px
        // app bar, an offset of -168 paints the gradient indicator and -100 paints it white.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentsSlideLayout.getLayoutParams();

                if (verticalOffset == 0) {
                    mgr.setToolbarVisible(true);
                    layoutParams.setMargins(0,0,0,CommonUtil.dipToDensityPixel(NewMovieMainActivity.this, 56));
                } else {
                    mgr.setToolbarVisible(false);
                    layoutParams.setMargins(0,0,0,0);
                }

                contentsSlideLayout.setLayoutParams(layoutParams);

                // The "WHITE" tag remembers the current background, so the white color is not
                // reapplied on every scroll tick. The gradient branch has no such check and is
                // reapplied each time the bar reaches full collapse.
                if (Math.abs(verticalOffset) == appBarLayout.getHeight()) {
                    viewIndicator.setBackgroundResource(R.drawable.tab_main_bg);
                    viewIndicator.setTag("GRADIENT");
                } else {
                    if(viewIndicator.getTag() == null || !viewIndicator.getTag().toString().equals("WHITE")) {
                        viewIndicator.setBackgroundColor(getColor(R.color.solid_white));
                        viewIndicator.setTag("WHITE");
                    }
                }
            }
        });

        // Scrolls the selected tab's web view to the top. Nothing happens when no tab or web view
        // exists yet.
        findViewById(R.id.btn_scroll_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getSelectedTabCGVWebView() != null) {
                    getSelectedTabCGVWebView().scrollTop();
                }
            }
        });

        // onResume and onPause call CookieSyncManager.getInstance(), which throws unless
        // createInstance has run first. So this must stay in onCreate, ahead of the first
        // onResume.
        CookieSyncManager.createInstance(this);

        CookieManager channelCookieManager = CookieManager.getInstance();

        // Logs the cookies held for the default web domain, and only when there are any.
        if (channelCookieManager.getCookie(UrlHelper.getDefaultWebDomain()) != null) {
            CJLog.d(
                    getClass().getSimpleName(),
                    "pjcLog / NewMovieMainActivity / onCreate / getCookie : " + CookieManager.getInstance().getCookie(UrlHelper.getDefaultWebDomain())
            );
        }
    }

    /**
     * The default-network callback is registered only on API 24 and above. On older versions
     * nothing is registered, isConnectedNetwork keeps its last value, and onDestroy skips
     * unregistering because mNetworkCallback stays null.
     */
    private void checkNetwork() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CJLog.d(
                    getClass().getSimpleName(),
                    "pjcLog / NewMovieMainActivity / onWindowFocusChanged / 화면 보여짐"
            );

            ConnectivityManager connectivityManager = getSystemService(ConnectivityManager.class);
            mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(
                                getClass().getSimpleName(),
                                "pjcLog / NewMovieMainActivity / onCreate / " +
                                        "NetworkCallback - onAvailable / network : " + network + " / isConnectedNetwork : " + isConnectedNetwork
                        );
                    }

                    // Trace from the initial true: onAvailable only keeps the flag true. onLost
                    // then calls startNetworkCheck(false) and sets false. The next onAvailable
                    // calls startNetworkCheck(true) and sets true. Repeated events of the same
                    // kind do not reach the fragment again.
                    if (!isConnectedNetwork) {
                        if (getSelectedTabFragment() != null) {
                            MainTabWebContentsBaseFragment fragment = getSelectedTabFragment();

                            if (fragment != null) {
                                fragment.startNetworkCheck(true);
                            }
                        }
                    }

                    isConnectedNetwork = true;
                }

                @Override
                public void onLost(Network network) {
                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(
                                getClass().getSimpleName(),
                                "pjcLog / NewMovieMainActivity / onCreate / " +
                                        "NetworkCallback - onLost / network : " + network + " / isConnectedNetwork : " + isConnectedNetwork
                        );
                    }

                    // Mirror of onAvailable: the fragment is told only on the change from
                    // connected to lost. The static flag is updated even when no tab is selected.
                    if (isConnectedNetwork) {
                        if (getSelectedTabFragment() != null) {
                            MainTabWebContentsBaseFragment fragment = getSelectedTabFragment();

                            if (fragment != null) {
                                fragment.startNetworkCheck(false);
                            }
                        }
                    }

                    isConnectedNetwork = false;
                }

                // Capability and link-property changes are only logged, in debug builds, and never
                // touch isConnectedNetwork.
                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(
                                getClass().getSimpleName(),
                                "pjcLog / NewMovieMainActivity / onCreate / " +
                                        "NetworkCallback - onCapabilitiesChanged / network : " + network + " / networkCapabilities : " + networkCapabilities
                        );
                    }
                }

                @Override
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(
                                getClass().getSimpleName(),
                                "pjcLog / NewMovieMainActivity / onCreate / " +
                                        "NetworkCallback - onLinkPropertiesChanged / network : " + network + " / linkProperties : " + linkProperties
                        );
                    }
                }
            };
            connectivityManager.registerDefaultNetworkCallback(mNetworkCallback);
        }
    }

    /**
     * Compares the usable display size with the real size. A 1080x2400 screen with 1080x2274
     * usable has a bottom bar and returns (1080, 126). A 2400x1080 screen with 2274x1080 usable
     * has a right bar and returns (126, 1080). Equal sizes give (0, 0). Width is checked first, so
     * a difference on both axes reports a right-side bar.
     */
    public Point getNavigationBarSize(Context context) {
        Point appUsableSize = getAppUsableScreenSize(context);
        Point realScreenSize = getRealScreenSize(context);

        // navigation bar on the right
        if (appUsableSize.x < realScreenSize.x) {
            return new Point(realScreenSize.x - appUsableSize.x, appUsableSize.y);
        }

        // navigation bar at the bottom
        if (appUsableSize.y < realScreenSize.y) {
            return new Point(appUsableSize.x, realScreenSize.y - appUsableSize.y);
        }

        // navigation bar is not present
        return new Point();
    }

//    화면에서 시스템/내비게이션 막대 및 다른 시스템 장식을 제외한 앱에서 사용할 수 있는 디스플레이 영역의 크기를 반환합니다.
    public Point getAppUsableScreenSize(Context context) {
        // Display.getSize leaves out system decorations, which makes its difference from
        // getRealSize equal to the bar size.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

//    실제 화면 크기를 반환합니다.
    public Point getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        // getRealSize includes the areas that the system bars take.
        display.getRealSize(size);
        return size;
    }

    /**
     * Counts only login type 1 as logged in; every other value returns false. Most other methods
     * here use commonDatas.isLogin() instead.
     */
    protected boolean isLogin() {

        int nLoginType = commonDatas.getLoginType();

        return (1 == nLoginType);
    }

    /**
     * Only the first matching source is handled, in this order: push payload, widget, APP event
     * link, widget ticket-list request, ticket-list request, booking number, JavaScript call, and
     * finally the INMC01 action. The intent must be non-null, because its extras are read before
     * any check.
     */
    private void handleIntent(Intent intent) {


        boolean isFromWidget = false;

        boolean isFirstLaunch = false;

        boolean wwOpenMobileTicketList = false;

        boolean openMobileTicketList = false;

        CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / intent : " + (intent == null ? "null" : intent.toString()));
        CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / getExtras : " + (intent.getExtras() == null ? "null" : StringUtil.getURLDecodingString(intent.getExtras().toString())));

        isFromWidget = intent.getBooleanExtra("invokeFromWidget", false);

        isFirstLaunch = intent.getBooleanExtra("initialize", false);

        wwOpenMobileTicketList = intent.getBooleanExtra("wwOpenMobileTicketList", false);

        openMobileTicketList = intent.getBooleanExtra("openMobileTicketList", false);

        // Null becomes "", so the emptiness checks below never meet null; bookingNo is normalized
        // the same way.
        String IntentCallJavascriptInterface = intent.getStringExtra("IntentCallJavascriptInterface");
        IntentCallJavascriptInterface = StringUtil.NullOrEmptyToString(IntentCallJavascriptInterface, "");

        String bookingNumber = intent.getStringExtra("bookingNo");
        bookingNumber = StringUtil.NullOrEmptyToString(bookingNumber, "");

        boolean fromPayment = intent.getBooleanExtra("fromPayment", false);

        String intentEventType = intent.getStringExtra("IntentEventType");

        // safeon pushlib
        PushInfo pushInfo = (PushInfo) intent.getSerializableExtra("pushInfo");

        EventNotice eventNotice = (EventNotice) intent.getSerializableExtra(EventNotice.class.getName());

        // Re-read on every intent, so the back-press decision uses the latest end-ad data.
        endAdvertiseData = CommonDatas.getInstance().getEndAdvertiseData();

        PersonalNotice personalNotice = (PersonalNotice) intent.getSerializableExtra(PersonalNotice.class.getName());

        CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / pushInfo : " + (pushInfo == null ? "null" : pushInfo.toString()));

        // The target tab is queued first, whatever the login state, so the next onResume switches
        // to it even when a login page is opened in between.
        if (pushInfo != null) {
            ChangeTabAccordingToPUSH(pushInfo);
            // For a menu that needs login while the user is logged out, the login web page opens
            // on the UI thread and CommonDatas records that the login was entered from the app.
            // None of the menu-specific navigation below runs in that case.
            if (checkNeedLoginPUSH(pushInfo)) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / 로그인이 필요한 PUSH인데 로그인 상태가 아닌 경우, 로그인화면으로 이동함");
                runOnUiThread(
                        new Runnable() {
                            public void run() {
                                CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / go - WebContentActivity - LOGIN_WEB");
                                startWebContent(UrlHelper.LOGIN_WEB);

                                CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_NATIVE);
                            }
                        }
                );
            } else {
                CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / 로그인 상태 일때");
                if (IsMobileTicket(pushInfo)) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / 모바일 온라인 티켓 상세 화면으로 이동");
                    // Clears the ticket count reload flag that onCreate set, before the ticket
                    // screen opens.
                    CommonDatas.setIsNeedReloadTicketCount(false);
                    // An e-bill push without customData opens MyTicket.aspx under the stored
                    // mobile ticket domain, or WEB_TICKET_MAIN when that domain is "", and
                    // returns. Every other ticket push opens the ticket list dialog with this
                    // payload.
                    if (CGVMenu.MYCGV_MOBILE_TICKET_EBILL.getActionName().equals(pushInfo.getMenuId()) &&
                            StringUtil.isNullOrEmpty(pushInfo.getPushInfo("customData"))) {
                        CJLog.d(getClass().getSimpleName(), "pjcLog / MobileTicketListDialog / startMobileTicketActivity / getMobileTicketDomain : " + CommonDatas.getInstance().getMobileTicketDomain());
                        String url = !"".equals(CommonDatas.getInstance().getMobileTicketDomain()) ?
                                CommonDatas.getInstance().getMobileTicketDomain() + "/WebAPP/MobileTicket/MyTicket.aspx" : UrlHelper.WEB_TICKET_MAIN;
                        Intent i = new Intent();
                        i.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(url).build());
                        PageLaunchHelper.moveToActivity(this, CGVPageData.CGVPage.WEB_CONTENT_LEFT, i);
                        return;
                    }
                    goToMobileTicketListActivity(pushInfo);
                } else if (IsOfflineMobileTicket(pushInfo)) {
                    // Smart receipt: without customData, the URL-decoded menu URL opens directly.
                    // With customData, it becomes the sale number, and isFromPush true makes the
                    // ticket type "OFF".
                    if (StringUtil.isNullOrEmpty(pushInfo.getPushInfo("customData"))) {
                        CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / 스마트영수증 상세");
                        Intent i = new Intent();
                        i.putExtra("REQUEST_LOAD_WEB_URL", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(pushInfo.getMenuUrl()), ""));
                        PageLaunchHelper.moveToActivity(this, CGVPageData.CGVPage.WEB_CONTENT_LEFT, i);
                    } else {
                        CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / 모바일 오프라인 티켓 상세");
                        CommonDatas.setIsNeedReloadTicketCount(false);
                        goToMobileOfflineTicketActivity(StringUtil.NullOrEmptyToString(pushInfo.getPushInfo("customData"), ""),
                                                        StringUtil.NullOrEmptyToString(pushInfo.getMenuUrl(),""),
                                                        StringUtil.NullOrEmptyToString(pushInfo.getPushInfo("movieCd"), ""),
                                                        StringUtil.NullOrEmptyToString(pushInfo.getPushInfo("PlayNum"), ""),
                                                        true);
                    }
                } else if (IsMobileTicketList(pushInfo)) {
                    goToMobileTicketListActivity(null);
                } else if (CGVMenu.MOVIELOG_WISHLIST.getActionName().equals(pushInfo.getMenuId())) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / 무비로그 위시리스트");
                    startWebContent(UrlHelper.MENU_NAVI_MOVIELOG_WISHLIST_WEB);
                } else if (CGVMenu.MOVIELOG_MOVIEDIARY.getActionName().equals(pushInfo.getMenuId())) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / 무비로그 무비다이어리");
                    startWebContent(UrlHelper.MENU_NAVI_MOVIELOG_MOVIEDIARY_WEB);
                } else if (CGVMenu.MOVIELOG_WATCHLIST.getActionName().equals(pushInfo.getMenuId())) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / 무비로그 내가본영화");
                    startWebContent(UrlHelper.MENU_NAVI_MOVIELOG_WATCHLIST_WEB);
                } else if (checkZeroDepth(pushInfo)) { // Depth가 없는 PUSH는 별도 처리하지 않음

                } else {
                    // Everything left goes to NewMainPushLinkService with the whole intent. That
                    // includes pushes whose type or menu id maps to no CGVMenu, because
                    // checkZeroDepth is false for them.
                    CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / Depth가 있는 PUSH인 경우");
                    NewMainPushLinkService service = new NewMainPushLinkService(pushInfo, intent);
                    service.start(this);
                }
            }

        } else if (isFromWidget) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / isFromWidget");
            // The widget payload is passed unchanged to WidgetLinkService, which does the
            // navigation.
            WidgetData widgetData = (WidgetData) intent.getSerializableExtra("widgetData");
            WidgetLinkService service = new WidgetLinkService(widgetData);
            service.start(this);
        }
        // 이벤트 타입이 APP인 경우 웹 콘텐츠로 이동
        else if (!StringUtil.isNullOrEmpty(intentEventType) && intentEventType.equals("APP")) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / eventType APP");
            Intent eventIntent = null;
            // 영화상세 링크클릭시 처리 ==> URL수신
            if (intent.hasExtra("IntentMvDetailUrl")) {
                String eventUrl = intent.getStringExtra("IntentMvDetailUrl");
                CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / INTENT_MOVIEDETAILURL_KEY / go - WebContentActivity");
                eventIntent = new Intent(this, WebContentActivity.class);
                eventIntent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(eventUrl).build());
            } else if (intent.hasExtra("IntentEventUrl")) {
                String eventUrl = intent.getStringExtra("IntentEventUrl");
                CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / INTENT_EVENTURL_KEY / go - WebContentActivity");
                eventIntent = new Intent(this, WebContentActivity.class);
                eventIntent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_EVENT_WEB).setEventUrl(eventUrl).setUrlType("APP").build());
            }

            if (eventIntent != null) {
                startActivity(eventIntent);
            }
        }
        else if (wwOpenMobileTicketList) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / 바탕화면 위젯에서 모바일티켓리스트 열기");
            String bookingNo = intent.getStringExtra("wwBookingNo");
            String type = intent.getStringExtra("wwOffLineTicket");

            if(BuildConfig.DEBUG_MODE)
                CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / 모바일티켓리스트 / wwBookingNo : " + bookingNo);

            if (bookingNo == null || "".equals(bookingNo)) {
                goToMobileTicketListActivity(null);
            } else {
                goToMobileTicketActivity(bookingNo, fromPayment, type);
            }
        } else if (openMobileTicketList) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / 모바일티켓리스트");
            goToMobileTicketListActivity(null);
        }
        else if (!StringUtil.isNullOrEmpty(bookingNumber)) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / 모바일티켓 열기");
            goToMobileTicketActivity(bookingNumber, fromPayment, "OFF");
        } else if (!StringUtil.isNullOrEmpty(IntentCallJavascriptInterface)) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / javascriptInterface empty ");
            MainTabPageType nextTabPageType = MainSelectTabManager.getInstance().getNextMainResumeTabPageType();
            MainTabPageType setMainCurrentViewPageTabType = nextTabPageType.pageNumber == -1 ? MainTabPageType.HOME_TAB_PAGE : nextTabPageType;
            setMainCurrentViewPage(setMainCurrentViewPageTabType.pageNumber);
            MainSelectTabManager.getInstance().setNextMainResumeTabPageType(MainTabPageType.CLEAR_TAB_PAGE);
            callJavascriptInterface(IntentCallJavascriptInterface);
        }
        else if ("INMC01".equals(intent.getAction())) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / handleIntent / INMC01 / go - WebContentActivity");
            startWebContent(UrlHelper.MYCGV_URL);
            return;
        }
    }

    /**
     * Loads the URL exactly as given, while startWebContent first runs it through
     * WebContentsUrlBuilder.build().
     */
    private void startWebDirect(String url) {
        Intent intent = new Intent(this, WebContentActivity.class);
        intent.putExtra("REQUEST_LOAD_WEB_URL", url);
        startActivity(intent);
    }

    private void startWebContent(String url) {
        Intent intent = new Intent(this, WebContentActivity.class);
        intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(url).build());
        startActivity(intent);
    }

    /**
     * An existing instance routes each new intent the same way as the launching one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CJLog.d(TAG, "onNewIntent");
        handleIntent(intent);
    }

    /**
     * Only the profile goes into the bundle. The tabs are rebuilt by onInit on restore rather than
     * read back from here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CJLog.d(TAG, "onSaveInstanceState()");
        outState.putSerializable("profile", profile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        CJLog.d(TAG, "onRestoreInstanceState()");
        // onInit runs here a second time after onCreate. The bridge setup is skipped because its
        // objects already exist, but makeMainSlideFragment replaces the slide fragment once more.
        if (savedInstanceState.containsKey("profile")) {
            profile = (Profile) savedInstanceState.get("profile");
        }
        // 초기화 처리를 함니다.
        onInit();
    }

    @Override
    public void onResume() {
        super.onResume();
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / onResume");

        CJLog.d(TAG, "NewMovieMainActivity / onResume / go - loadNavigation(true, false)");
        loadNavigation(true, false);
        mIsMainResume = true;

        // The home screen name is sent to both analytics services on every resume, including
        // returns from other screens.
        sendWebLog();
        isActive = true;

        // A pending reload becomes RELOADING_STATE, and MSG_UNIT_RELOAD is queued on the main
        // looper, so setLoginMenu runs only after onResume has returned.
        if (mainLoadState == NEED_RELOAD_STATE) {
            mainLoadState = RELOADING_STATE;
            GlobalIndicator.hide();
            handler.sendEmptyMessage(MSG_UNIT_RELOAD);
        }

        loadTicketCount();
        loadMovieLogCount();

        // Compares the current login kind with mMainLoginType and applies any queued tab, such as
        // one set by a push that handleIntent handled.
        checkIntentPageNumberLoginType();

        // Shake detection is on only while resumed and only when the setting is enabled. onPause
        // turns it off under the same check.
        if (CommonDatas.getInstance().getIsShaking())
            enableShakeEvent();

        // Cookie sync runs only while the screen is in the foreground; onPause stops it again.
        CookieSyncManager.getInstance().startSync();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / onPause");

        isActive = false;
        mIsMainResume = false;

        if (CommonDatas.getInstance().getIsShaking())
            disableShakeEvent();

        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onStop() {
        super.onStop();

        CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / onStop");
        // Taken on stop, so that onResume compares against the login state at the moment the user
        // left this screen.
        saveLoginType();
    }

    @Override
    public void onDestroy() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / onDestroy");
        if (updateMovieReceiver != null) {
            unregisterReceiver(updateMovieReceiver);
        }

        // Relies on onInit having run in onCreate, which always creates this listener.
        mNewMainCGVAndroidBridgeListener.finalizeLocation();

        if (mobileTicketListDialog != null && mobileTicketListDialog.isShowing()) {
            mobileTicketListDialog.dismiss();
        }
        // Unregisters only when checkNetwork actually registered a callback, which happens on API
        // 24 and above.
        if (mNetworkCallback != null) {
            getSystemService(ConnectivityManager.class).unregisterNetworkCallback(mNetworkCallback);
        }

        if (mContextNewMovieMainActivity == this) {
            mContextNewMovieMainActivity = null;
        }

        super.onDestroy();
    }

    /**
     * Created during construction, so it is bound to the main looper. Only MSG_UNIT_RELOAD is
     * acted on: it rebuilds the login menu from userState(). Any other code is ignored.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UNIT_RELOAD:
                    CJLog.d(TAG, "handleMessage() MSG_UNIT_RELOAD");
                    setLoginMenu(userState());
                    break;
            }
        }
    };
    private void UpdateGreetingMessage() {
        changeActionBarItem(ActionBarEvent.CHANGE_TITLE, "");
    }

    private BroadcastReceiver updateMovieReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                // Always marks the movie log count stale. Only with isRefresh does it set the load
                // state and apply the login change at once. It uses NEED_RELOAD_STATE when the
                // screen is inactive, so the next onResume also posts MSG_UNIT_RELOAD.
                case "com.syderel.cgv.movieapp.UPDATE_MOVIE_LIST": {
                    CommonDatas.setIsNeedReloadMovieLogCount(true);
                    boolean isRefresh = intent.getBooleanExtra("isRefresh", false);
                    CJLog.d(TAG, "onReceive() ACTION_UPDATE_MOVIE_LIST  isRefresh: " + isRefresh);
                    if (isRefresh) {
                        if (isActive) {
                            mainLoadState = RELOADING_STATE;
                        } else {
                            mainLoadState = NEED_RELOAD_STATE;
                        }

                        applyMainTabLoginChange();
                    }
                }
                break;

                // A ticket count change reloads both the ticket count and the movie log count.
                case "com.syderel.cgv.movieapp.TICKET_COUNT": {
                    loadTicketCount();
                    loadMovieLogCount();
                }
                break;
                case "com.syderel.cgv.movieapp.MOVIELOG_COUNT": {
                    loadMovieLogCount();
                }
                break;
                case "com.syderel.cgv.movieapp.CHANGED_GREETING_MESSAGE": {
                    UpdateGreetingMessage();
                }
                break;
            }
        }
    };

    /**
     * Vibrates for 500 milliseconds, then opens the ticket list, or the login page when the user
     * is logged out.
     */
    @Override
    protected void shakeEvent() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / shakeEvent");
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(500);

        goToMobileTicketListActivity(null);
    }

    /**
     * 주요 UI 구성에 필요한 값들을 초기화합니다.
     */
    private void onInit() {
        // add callback listener for java script.
        initCGVAndroidBridge();

        // Replaces the slide fragment only after the bridge exists.
        makeMainSlideFragment();
    }

    @Override
    public void onLoadedTicketCount(int ticketCount) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / onLoadedTicketCount / ticketCount : " + ticketCount);
        // The badge takes the count reported here, while the action bar reads the count stored in
        // CommonDatas.
        updateBadgeCount(ticketCount);
        changeActionBarItem(ActionBarEvent.CHANGE_TICKET_COUNT, commonDatas.getTicketCount());
    }

    @Override
    public ActionBarEvent handleEvent(ActionBarEvent event) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / ActionBarEvent / event : " + (event == null ? "null" : event.toString()));
        switch (event) {
            case BACK_PRESSED:
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / ActionBarEvent / BACK_PRESSED");

                // Back on any tab other than home switches to home and refreshes it instead of
                // leaving.
                if (getSelectedTabFragmentPageNumber() != MainTabPageType.HOME_TAB_PAGE.pageNumber) {

                    setMainCurrentViewPage(MainTabPageType.HOME_TAB_PAGE.pageNumber);
                    doRefreshSelectedTabPage();
                } else {
                    // All three values must be present before the end ad is shown; otherwise the
                    // double-press exit applies.
                    if (endAdvertiseData != null &&
                        !StringUtil.isNullOrEmpty(endAdvertiseData.getAdBgImageUrl()) &&
                        !StringUtil.isNullOrEmpty(endAdvertiseData.getAdType()) &&
                        !StringUtil.isNullOrEmpty(CommonDatas.getInstance().getEndAdBgImage())) {

                        startNativeEndAdvertiseActivity();
                    } else if (lastBackPressTime < System.currentTimeMillis() - 4000) {
                        AppUtil.ToastLong(this, "한번 더 누르면 CGV를 빠져나갑니다.");
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / ActionBarEvent / BACK_PRESSED / logout");
                        commonDatas.logout();
                        AppUtil.closeAllActivity(this);
                        finish(false);
                    }
                }
                event = ActionBarEvent.DONE;
                break;
            case NAVIGATION_BUTTON:
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / ActionBarEvent / NAVIGATION_BUTTON");
                AnalyticsUtil.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_action_navigation));
                GA4Util.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_action_navigation));
                break;

            case CGV_LOGO_BUTTON:
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / ActionBarEvent / CGV_LOGO_BUTTON");
                AnalyticsUtil.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_action_home));
                GA4Util.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_action_home));
                // The logo always returns to the home tab and refreshes it, even when home is
                // already selected.
                setMainCurrentViewPage(MainTabPageType.HOME_TAB_PAGE.pageNumber);
                doRefreshSelectedTabPage();
                break;

            case TICKET_COUNT_BUTTON:
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / ActionBarEvent / TICKET_COUNT_BUTTON");

                goToMobileTicketListActivity(null);
                break;
            case RELOAD_PAGE:
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / ActionBarEvent / RELOAD_PAGE");
                // initializeMovieData is empty here, so RELOAD_PAGE has no effect unless a
                // subclass overrides it.
                initializeMovieData();
                break;

            case MAIN_BELL_BUTTON:
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / ActionBarEvent / MAIN_BELL_BUTTON");
                moveToAlarmActivity();
                break;

            case FAST_ORDER_BUTTON:
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / ActionBarEvent / FAST_ORDER_BUTTON");
                // The same CommonDatas flag also hides or shows the popcorn icon in
                // isUseFastOrder.
                if(CommonDatas.getInstance().getFastOrderControlFlag()) {
                    moveToFastOrderActivity();
                }
                break;
        }
        return event;
    }

    @Override
    public void navigationClose() {
        if (getSelectedTabFragment() != null) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / navigationClose / ticketBtnShowYN : " + getSelectedTabFragment().ticketBtnShowYN);
            if (getSelectedTabFragment().ticketBtnShowYN) {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / navigationClose / btn_ticket VISIBLE");
                findViewById(R.id.btn_ticket).setVisibility(View.VISIBLE);
            }

            if(getSelectedTabCGVWebView() != null && getSelectedTabCGVWebView().getScrollY() > 0) {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / navigationClose / btn_scroll_up VISIBLE");
                findViewById(R.id.btn_scroll_up).setVisibility(View.VISIBLE);
            }
        }

        super.navigationClose();
    }

    /**
     * Needs a selected tab. Stores the flag that navigationClose reads when the drawer closes, and
     * shows btn_ticket right away.
     */
    public void setTicketBtnShowYn(boolean isShow) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / setTicketBtnShowYn / isShow : " + isShow);
        getSelectedTabFragment().ticketBtnShowYN = isShow;
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / setTicketBtnShowYn / ticketBtnShowYN : " + getSelectedTabFragment().ticketBtnShowYN);
        findViewById(R.id.btn_ticket).setVisibility(View.VISIBLE);
    }

    @Override
    public void navigationOpen() {
        super.navigationOpen();
    }

    /**
     * Back closes a visible fast reservation dialog and consumes the key. Otherwise the case falls
     * through to default, and BaseActivity handles the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / onKeyDown");
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / onKeyDown / KEYCODE_BACK");
                if( getFastReservationDialog() != null && getFastReservationDialog().isVisible() ) {
                    getFastReservationDialog().dismiss();
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Only push types "3" and "9" are looked up in CGVMenu. Any other type, or a menu id that find
     * does not know, yields null, which every caller treats as no menu. type must be non-null.
     */
    private CGVMenu getCGVMenuFromPushInfo(PushInfo pushInfo) {
        String type = pushInfo.getType();
        String menuId = pushInfo.getMenuId();
        if (type.equals("3") || type.equals("9")) {
            CGVMenu cgvMenu = CGVMenu.find(menuId);
            if (cgvMenu != null) {
                return cgvMenu;
            }
        }
        return null;
    }

    /**
     * Queues the menu's tab for the next onResume, where checkIntentPageNumberLoginType applies it
     * and clears the queue. Menus without a tab queue nothing.
     */
    private void ChangeTabAccordingToPUSH(PushInfo pushInfo) {
        CGVMenu cgvMenu = getCGVMenuFromPushInfo(pushInfo);
        if (cgvMenu != null) {
            MainTabPageType mainTabPageType = cgvMenu.getSelectMainTab();
            if (mainTabPageType != null) {
                MainSelectTabManager.getInstance().setNextMainResumeTabPageType(mainTabPageType);
            }
        }
    }

    /**
     * True only when the menu is known, needs login, and the user is logged out.
     */
    private boolean checkNeedLoginPUSH(PushInfo pushInfo) {
        CGVMenu cgvMenu = getCGVMenuFromPushInfo(pushInfo);
        if ((cgvMenu != null) && (cgvMenu.getNeedLogin())) {
            if (CommonDatas.getInstance().isLogin() == false) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Unknown menus report false here, so handleIntent passes them to NewMainPushLinkService
     * instead of dropping them.
     */
    private boolean checkZeroDepth(PushInfo pushInfo) {
        CGVMenu cgvMenu = getCGVMenuFromPushInfo(pushInfo);
        if (cgvMenu != null) {
            int depth = cgvMenu.getDepth();
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / checkZeroDepth / depth : " + depth);
            if (depth == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both the regular mobile ticket and the e-bill menu count as a ticket push.
     */
    private boolean IsMobileTicket(PushInfo pushInfo) {
        CGVMenu cgvMenu = getCGVMenuFromPushInfo(pushInfo);
        return !(cgvMenu == null) && (cgvMenu.equals(CGVMenu.MYCGV_MOBILE_TICKET) || cgvMenu.equals(CGVMenu.MYCGV_MOBILE_TICKET_EBILL));
    }

    private boolean IsOfflineMobileTicket(PushInfo pushInfo) {
        CGVMenu cgvMenu = getCGVMenuFromPushInfo(pushInfo);
        return !(cgvMenu == null) && (cgvMenu.equals(CGVMenu.SMART_RECEIPT_TICKET));
    }

    private boolean IsMobileTicketList(PushInfo pushInfo) {
        CGVMenu cgvMenu = getCGVMenuFromPushInfo(pushInfo);
        return !(cgvMenu == null) && (cgvMenu.equals(CGVMenu.MYCGV_MOBILE_TICKET_LIST));
    }

    /**
     * Started for a result, so that EndAdvertiseActivity can ask for the app to exit by returning
     * END_ADVERTISE_REQUEST.
     */
    private void startNativeEndAdvertiseActivity() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / startNativeEndAdvertiseActivity");
        Intent intent = new Intent(this, EndAdvertiseActivity.class);
        intent.putExtra(EndAdvertiseData.class.getName(), endAdvertiseData);
        startActivityForResult(intent, END_ADVERTISE_REQUEST);
    }

    // 알림함 이동
    private void moveToAlarmActivity() {
        AnalyticsUtil.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_action_notibox));
        GA4Util.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_action_notibox));
        // Opens MENU_NAVI_MAIL_BOX_WEB as a WEB_CONTENT page through PageLaunchHelper, after
        // logging the tap to both analytics services.
        Intent intent = new Intent();
        intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_MAIL_BOX_WEB).build());
        PageLaunchHelper.moveToActivity(this, CGVPageData.CGVPage.WEB_CONTENT, intent);
    }

    private void moveToFastOrderActivity() {
        AnalyticsUtil.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_action_fast_order));
        GA4Util.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_action_fast_order));
        // Same pattern as moveToAlarmActivity, but with FAST_ORDER_ALL_MENU_PAGE.
        Intent intent = new Intent();
        intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.FAST_ORDER_ALL_MENU_PAGE).build());
        PageLaunchHelper.moveToActivity(this, CGVPageData.CGVPage.WEB_CONTENT, intent);
    }

    private void sendWebLog() {
        AnalyticsUtil.sendScreenName(getString(R.string.ga_main_home));
        GA4Util.sendScreenName(getString(R.string.ga_main_home));
    }

    /**
     * Returns at once while a list dialog is already showing, so repeated taps or shakes never
     * stack dialogs. A logged-out user gets the login web page instead. pushInfo is null for a
     * plain list request.
     */
    public void goToMobileTicketListActivity(PushInfo pushInfo) {

        if (mobileTicketListDialog != null && mobileTicketListDialog.isShowing()) {
            return;
        }

        if (commonDatas.isLogin() == false) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileTicketListActivity / go - WebContentActivity - LOGIN_WEB");
            Intent intent = new Intent(this, WebContentActivity.class);
            intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.LOGIN_WEB).build());
            startActivity(intent);

            CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_NATIVE);
        } else {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileTicketListActivity / go - MobileTicketListDialog");
            AnalyticsUtil.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_action_mobileticket));
            GA4Util.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_action_mobileticket));
            mobileTicketListDialog = new MobileTicketListDialog(this, pushInfo, this);
            mobileTicketListDialog.show();
        }
    }

    public void goToMobileTicketActivity(String bookingNumber, boolean fromPayment, String type) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileTicketActivity / go - WebContentActivity - WEB_TICKET_MAIN");
        Intent intent = new Intent(this, WebContentActivity.class);
        if(BuildConfig.DEBUG_MODE)
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileTicketActivity / bookingNo : " + bookingNumber);
        // Null becomes "", and dashes are removed, so "1234-5678" becomes "12345678". A null or
        // empty type becomes "ON".
        bookingNumber = bookingNumber != null && !"".equals(bookingNumber) ? bookingNumber : "";
        if (bookingNumber.contains("-"))
            bookingNumber = bookingNumber.replace("-", "");
        if(BuildConfig.DEBUG_MODE)
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileTicketActivity / replace bookingNumber : " + bookingNumber);
        String onOffType = (type == null || "".equals(type)) ? "ON" : type;
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileTicketActivity / go - WebContentActivity - WEB_TICKET_MAIN");
        try {

            //모바일 티켓 URL 설정
            CJLog.d(getClass().getSimpleName(), "pjcLog / MobileTicketListDialog / startMobileTicketActivity / getMobileTicketDomain : " + CommonDatas.getInstance().getMobileTicketDomain());
            // Uses MyTicket.aspx under the stored mobile ticket domain, or WEB_TICKET_MAIN when
            // that domain is "".
            String url = !"".equals(CommonDatas.getInstance().getMobileTicketDomain()) ?
                    CommonDatas.getInstance().getMobileTicketDomain() + "/WebAPP/MobileTicket/MyTicket.aspx" : UrlHelper.WEB_TICKET_MAIN;

            // Each value is AES-encrypted and then URL-encoded before being appended. If
            // encryption or encoding throws, the exception is logged and WebContentActivity is
            // still started, with no REQUEST_LOAD_WEB_URL extra.
            intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(url + "?bookingnumber=" + StringUtil.getURLEncodingString(AES.encrypt(bookingNumber)) + "&onofftype=" + StringUtil.getURLEncodingString(AES.encrypt(onOffType))).build());

        } catch (UnsupportedEncodingException e) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileTicketActivity / UnsupportedEncodingException / getMessage : " + e.getMessage());
        } catch (InvalidKeyException e) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileTicketActivity / InvalidKeyException / getMessage : " + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileTicketActivity / NoSuchAlgorithmException / getMessage : " + e.getMessage());
        } catch (NoSuchPaddingException e) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileTicketActivity / NoSuchPaddingException / getMessage : " + e.getMessage());
        } catch (InvalidAlgorithmParameterException e) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileTicketActivity / InvalidAlgorithmParameterException / getMessage : " + e.getMessage());
        } catch (IllegalBlockSizeException e) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileTicketActivity / IllegalBlockSizeException / getMessage : " + e.getMessage());
        } catch (BadPaddingException e) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileTicketActivity / BadPaddingException / getMessage : " + e.getMessage());
        }
        startActivity(intent);
    }

    public void goToMobileOfflineTicketActivity(String saleNo, String url, String movieCd, String playNum, boolean isFromPush) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileOfflineTicketActivity / saleNo : " + saleNo);

        // saleNo must be non-null; handleIntent passes "" in place of null. Dashes are stripped
        // just as in goToMobileTicketActivity.
        String bookingNumber = saleNo;

        if (bookingNumber.contains("-"))
            bookingNumber = bookingNumber.replace("-", "");

        CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileOfflineTicketActivity / replace bookingNumber : " + bookingNumber);

        // A call from a push opens the ticket as "OFF", any other call as "ON".
        final String onOffType = isFromPush ? "OFF" : "ON";

        CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileOfflineTicketActivity / go - WebContentActivity - WEB_TICKET_MAIN");
        Intent i = new Intent(this, WebContentActivity.class);
        try {

            //모바일 티켓 URL 설정
            CJLog.d(getClass().getSimpleName(), "pjcLog / MobileTicketListDialog / startMobileTicketActivity / getMobileTicketDomain : " + CommonDatas.getInstance().getMobileTicketDomain());
            String mobileTicketURL = !"".equals(CommonDatas.getInstance().getMobileTicketDomain()) ?
                    CommonDatas.getInstance().getMobileTicketDomain() + "/WebAPP/MobileTicket/MyTicket.aspx" : UrlHelper.WEB_TICKET_MAIN;

            // Built and encrypted the same way as in goToMobileTicketActivity, with the same
            // result on failure: the activity starts without a URL extra.
            i.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(mobileTicketURL + "?bookingnumber=" + StringUtil.getURLEncodingString(AES.encrypt(bookingNumber)) + "&onofftype=" + StringUtil.getURLEncodingString(AES.encrypt(onOffType))).build());
        } catch (UnsupportedEncodingException e) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileOfflineTicketActivity / UnsupportedEncodingException / getMessage : " + e.getMessage());
        } catch (InvalidKeyException e) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileOfflineTicketActivity / InvalidKeyException / getMessage : " + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileOfflineTicketActivity / NoSuchAlgorithmException / getMessage : " + e.getMessage());
        } catch (NoSuchPaddingException e) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileOfflineTicketActivity / NoSuchPaddingException / getMessage : " + e.getMessage());
        } catch (InvalidAlgorithmParameterException e) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileOfflineTicketActivity / InvalidAlgorithmParameterException / getMessage : " + e.getMessage());
        } catch (IllegalBlockSizeException e) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileOfflineTicketActivity / IllegalBlockSizeException / getMessage : " + e.getMessage());
        } catch (BadPaddingException e) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / goToMobileOfflineTicketActivity / BadPaddingException / getMessage : " + e.getMessage());
        }
        startActivity(i);
    }

    private void initDomainModels() {
        CJLog.d(TAG, "initDomainModels()");
        // 프로파일 생성
        profile = new Profile();
    }

    /**
     * add callback listener for java script.
     */
    private void initCGVAndroidBridge() {
        // Each object is created only once, so repeated calls from onInit or
        // requestCurrentLocation reuse them. The listener is reattached to the bridge on every
        // call.
        if( mNewMainCGVAndroidBridgeListener == null ) {
            mNewMainCGVAndroidBridgeListener = new NewMainCGVAndroidBridgeListener(this);
            mNewMainCGVAndroidBridgeListener.initializeCGVAndroidBridgeListener(this);
        }

        if (mCGVAndroidBridge == null) {
            mCGVAndroidBridge = new CGVAndroidBridge(this);
        }

        if( mNewMainCGVAndroidBridgeListener != null && mCGVAndroidBridge != null ) {
            mCGVAndroidBridge.setOnJavaScriptActionListener(mNewMainCGVAndroidBridgeListener);
        }
    }

    /**
     * Returns true when no event check is stored. When one is stored and compareCurrentDay is
     * false, it returns false and keeps the stored check. When compareCurrentDay is true, it
     * clears the flag and time to 0 and returns true.
     */
    private boolean validateShowEventPopup() {
        // 이벤트 팝업 체크 여부 확인&시간 검사
        if(CommonDatas.getInstance().getEventCheck()) {
            // 하루가 지났는지 시간확인
            if(!DateUtil.compareCurrentDay(CommonDatas.getInstance().getEventCheckTime())) return false;
            else resetCheckedEvent();
        }
        return true;
    }

    private void resetCheckedEvent() {
        CommonDatas.getInstance().setEventCheck(false);
        CommonDatas.getInstance().setEventCheckTime(0L);
    }

    /**
     * Updates the fast order icon and retakes the login snapshot, so the next onResume sees no
     * change. It then marks every tab for refresh. When logged in, the current tab reloads. When
     * logged out, home reloads if selected; any other tab switches to home. The queued tab is
     * dropped afterwards.
     */
    public void applyMainTabLoginChange() {
        isUseFastOrder();
        saveLoginType();
        setAllTabPageRefresh();
        if (commonDatas.isLogin()) {
            doRefreshSelectedTabPage();
        } else {
            if (getSelectedTabFragmentPageNumber() == MainTabPageType.HOME_TAB_PAGE.pageNumber) {
                doRefreshSelectedTabPage();
            } else {
                setMainCurrentViewPage(MainTabPageType.HOME_TAB_PAGE.pageNumber);
            }
        }
        MainSelectTabManager.getInstance().setNextMainResumeTabPageType(MainTabPageType.CLEAR_TAB_PAGE);
    }

    private void checkIntentPageNumberLoginType() {
        isUseFastOrder();
        // On the first resume, mMainLoginType is still null. It is taken now, and home is opened
        // and refreshed, with analytics sent, only when no tab or the home tab is queued.
        if (mMainLoginType == null) {
            saveLoginType();
            if (MainSelectTabManager.getInstance().getNextMainResumeTabPageType().equals(MainTabPageType.CLEAR_TAB_PAGE) ||
                    MainSelectTabManager.getInstance().getNextMainResumeTabPageType().equals(MainTabPageType.HOME_TAB_PAGE)) {

                AnalyticsUtil.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_main_menu), getString(R.string.ga_action_home));
                GA4Util.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_main_menu), getString(R.string.ga_action_home));
                FacebookAnalyticsUtil.sendProductActionViewedContent(this, getString(R.string.fb_type_main), getString(R.string.fb_content_id_main), "", getString(R.string.fb_content_name_main));
                setMainCurrentViewPage(MainTabPageType.HOME_TAB_PAGE.pageNumber);
                doRefreshSelectedTabPage();
            }
        } else {
            // Uses the same member, then non-member, then logged-out order as saveLoginType.
            MainLoginType checkLoginType = commonDatas.isMemberLogin() ?
                    MainLoginType.MEMBER_LOGIN : (commonDatas.isNonMemberLogin() ? MainLoginType.NON_MEMBER_LOGIN : MainLoginType.NOT_LOGIN);
            // A change since the last snapshot refreshes every tab. Logged in reloads the current
            // tab; logged out reloads home or switches to it.
            if (!mMainLoginType.equals(checkLoginType)) {
                mMainLoginType = checkLoginType;
                setAllTabPageRefresh();
                if (commonDatas.isLogin()) {
                    doRefreshSelectedTabPage();
                } else {
                    if (getSelectedTabFragmentPageNumber() == MainTabPageType.HOME_TAB_PAGE.pageNumber) {
                        doRefreshSelectedTabPage();
                    } else {
                        setMainCurrentViewPage(MainTabPageType.HOME_TAB_PAGE.pageNumber);
                    }
                }
            }
        }
        // A tab queued by a push or by another screen wins last. Page number -1 falls back to
        // home, and the queue is cleared so later resumes do not switch again.
        if (!MainSelectTabManager.getInstance().getNextMainResumeTabPageType().equals(MainTabPageType.CLEAR_TAB_PAGE)) {
            MainTabPageType nextTabPageType = MainSelectTabManager.getInstance().getNextMainResumeTabPageType();
            MainTabPageType setMainCurrentViewPageTabType = nextTabPageType.pageNumber == -1 ? MainTabPageType.HOME_TAB_PAGE : nextTabPageType;
            setMainCurrentViewPage(setMainCurrentViewPageTabType.pageNumber);
            MainSelectTabManager.getInstance().setNextMainResumeTabPageType(MainTabPageType.CLEAR_TAB_PAGE);
        }
    }

    private void saveLoginType() {
        // Member status is checked first, so a state that reports both member and non-member login
        // counts as MEMBER_LOGIN.
        mMainLoginType = commonDatas.isMemberLogin() ?
                MainLoginType.MEMBER_LOGIN : (commonDatas.isNonMemberLogin() ? MainLoginType.NON_MEMBER_LOGIN : MainLoginType.NOT_LOGIN);
    }

    public WebView getCgvWebview() {
        // May return null when no tab or web view exists yet.
        return getSelectedTabCGVWebView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        CJLog.debug(this.getClass().getSimpleName(), "NewMovieMainActivity / onActivityResult requestCode : " + requestCode + " / resultCode : " + resultCode + " data : " + (data == null ? "null" : data.toString()));
        CGVWebView cgvWebview;
        switch (requestCode) {
            case REQ_CODE_LOGIN_FOR_MOBILE_TICKET_LIST:
                if (resultCode == RESULT_OK) {
                    goToMobileTicketListActivity(null);
                }
                break;

            case END_ADVERTISE_REQUEST:
                // Only the result code END_ADVERTISE_REQUEST logs out and closes the app; any
                // other result just returns to the main screen.
                if (resultCode == END_ADVERTISE_REQUEST) {
                    commonDatas.logout();
                    AppUtil.closeAllActivity(this);
                    finish(false);
                }
                break;

            // 성공 시 현재 탭 웹뷰 리로드
            case 4000:
                cgvWebview = getSelectedTabCGVWebView();
                if (resultCode == RESULT_OK && cgvWebview != null) {
                    cgvWebview.reload();
                }
                break;

            // 결과에 새로고침 요청이 있으면 현재 탭 웹뷰 리로드
            case 5000:
                cgvWebview = getSelectedTabCGVWebView();
                // Reloads only when the result carries IntentRefreshWeb set to true.
                if (resultCode == RESULT_OK && cgvWebview != null && data != null) {
                    boolean refresh = data.getBooleanExtra("IntentRefreshWeb", false);
                    if (refresh && cgvWebview != null) cgvWebview.reload();
                }
                break;

            // 주소록에서 선택한 연락처를 웹으로 전달
            case CGVAndroidBridge.REQUEST_CODE_ADDRESS_BOOK:
                cgvWebview = getSelectedTabCGVWebView();
                if (resultCode == RESULT_OK && cgvWebview != null && data != null) {
                    Uri contactUri = data.getData();
                    try {
                        // Reads "data1" and "display_name" from the first row of the picked
                        // contact. Dashes are removed from the number, so "010-1234-5678" becomes
                        // "01012345678". Both values are escaped before they go into the
                        // JavaScript call, and the ids are reset afterwards. Any exception is
                        // printed, and the page then gets no callback.
                        Cursor cursor = managedQuery(contactUri, null, null, null, null);
                        if (cursor.moveToFirst()) {
                            String phoneNumber = cursor.getString(cursor.getColumnIndex("data1"));
                            String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
                            CJLog.debug(true, "RequestAddressbook onActivityResult : " + phoneNumber);
                            CJLog.debug(true, "RequestAddressbook onActivityResult : " + displayName);
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                String number = phoneNumber.replaceAll("-", "");
                                CJLog.debug(true, "RequestAddressbook onActivityResult : " + number);
                                cgvWebview.loadUrl("javascript:CGVHAAppInterface.RequestAddressbook_459_callback('"
                                        + escapeJsString(number) + "','" + escapeJsString(displayName) + "','" + requestAddressBookPhoneNumberId
                                        + "','" + requestAddressBookNameId + "')");
                                CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / onActivityResult / javascript:RequestAddressbook_459_callback('"
                                        + number + "','" + displayName + "','" + requestAddressBookPhoneNumberId
                                        + "','" + requestAddressBookNameId + "')");
                                requestAddressBookPhoneNumberId = "";
                                requestAddressBookNameId = "";
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            // 쿠키 삭제 후 현재 URL 다시 로드
            case CGVAndroidBridge.REQUEST_CODE_PAGE_RELOAD:
                // Runs whatever the result code is. It clears the cookies for the current URL,
                // reloads the rebuilt URL, and sets isClearHistory for the bridge listener.
                cgvWebview = getSelectedTabCGVWebView();
                if (cgvWebview != null) {
                    String url = cgvWebview.getUrl();
                    removeAllCookies(url, cgvWebview);
                    cgvWebview.loadUrl(new WebContentsUrlBuilder(url).build());
                    isClearHistory = true;
                }
                break;

            case CGVAndroidBridge.REQUEST_MAIN_MY_TAB_EDIT_PROFILE:
                if (resultCode == RESULT_OK) {
                    // The selected tab is refreshed only after a successful profile edit.
                    doRefreshSelectedTabPage();
                }
                break;

            // Gallery callback
            case CGVAndroidBridge.REQUEST_INPUT_FILE:
                if (resultCode == RESULT_OK) {
                    // A successful pick is converted by FileChooserParams.parseResult. A cancel
                    // answers null, which the WebView needs before the page can open a file
                    // chooser again.
                    if (mFilePathCallback == null) return;
                    mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    mFilePathCallback = null;
                } else {
                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(null);
                        mFilePathCallback = null;
                    }
                }
                break;
        }
    }

    // 자바스크립트 문자열 리터럴에 넣을 값의 따옴표와 역슬래시를 이스케이프
    private static String escapeJsString(String value) {
        // Backslashes are doubled first, then single quotes are escaped, so the backslashes added
        // for quotes are not doubled again: O'Brien\ becomes O\'Brien\\. Null returns null, which
        // string concatenation prints as "null".
        if (value == null) return null;
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 회전에 따른 Navigation 높이 재정의
        MainTabWebContentsBaseFragment fragment = getSelectedTabFragment() != null ? getSelectedTabFragment() : null;
        // Only a tab currently showing a video view changes the decor view padding; otherwise only
        // the orientation flag is updated.
        boolean isVideoView = fragment != null ? fragment.mIsShowVideoView : false;

        CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / onConfigurationChanged / newConfig : " + newConfig.orientation);
        CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / onConfigurationChanged / isShowVideoView : " + isVideoView);

        // Landscape removes the navigation padding so the player fills the screen; portrait
        // restores it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsOrientationLandscape = true;
            if (isVideoView) {
                CommonUtil.setLayoutNaviPadding(this, (FrameLayout) getWindow().getDecorView(), false);  // 플레이어 완전 가리기
            }
        } else {
            mIsOrientationLandscape = false;
            if (isVideoView) {
                CommonUtil.setLayoutNaviPadding(this, (FrameLayout) getWindow().getDecorView(), true);  // 플레이어 하단 보이기
            }
        }

        CJLog.d(getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / onConfigurationChanged / mIsOrientationLandscape : " + mIsOrientationLandscape);
    }

    private void makeMainSlideFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Tagged so that every helper below can find it again through findFragmentByTag.
        // commitAllowingStateLoss avoids an exception when the commit comes after state is saved,
        // at the cost of losing this change if the activity is then recreated.
        ft.replace(R.id.contents_slide_layout, MainTabSlideFragment.newInstance(), MainTabSlideFragment.TAG);
        ft.commitAllowingStateLoss();
    }

    private void setAllTabPageRefresh() {
        // Does nothing when the slide fragment is not attached.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MainTabSlideFragment.TAG);
        if (fragment != null) {
            MainTabSlideFragment mainTabSlideFragment = (MainTabSlideFragment) fragment;
            mainTabSlideFragment.setAllTabPageRefresh();
        }
    }

    private void doRefreshSelectedTabPage() {
        MainTabWebContentsBaseFragment fragment = getSelectedTabFragment() != null ? getSelectedTabFragment() : null;
        if (fragment != null) {
            // After refreshUrl, a tab without a web view is selected again by its own page type,
            // matched by fragment class. Fragments of any other class get only the refreshUrl
            // call.
            fragment.refreshUrl();
            if (fragment.getCGVWebView() == null) {
                if (fragment instanceof HomeTabWebContentsFragment) {
                    setMainCurrentViewPage(MainTabPageType.HOME_TAB_PAGE.pageNumber);
                } else if (fragment instanceof EventTabWebContentsFragment) {
                    setMainCurrentViewPage(MainTabPageType.EVENT_TAB_PAGE.pageNumber);
                } else if (fragment instanceof FastOrderTabWebContentsFragment) {
                    setMainCurrentViewPage(MainTabPageType.FAST_ORDER_TAB_PAGE.pageNumber);
                } else if (fragment instanceof GiftShopTabWebContentsFragment) {
                    setMainCurrentViewPage(MainTabPageType.GIFTSHOP_PAGE.pageNumber);
                } else if (fragment instanceof CGVTabWebContentsFragment) {
                    setMainCurrentViewPage(MainTabPageType.CGV_TAB_PAGE.pageNumber);
                }
            }
        }
    }

    private void callJavascriptInterface(final String javaScriptCode) {
        // The call is dropped when no tab is selected.
        MainTabWebContentsBaseFragment fragment = getSelectedTabFragment() != null ? getSelectedTabFragment() : null;
        if (fragment != null) {
            fragment.callJavascriptInterface(javaScriptCode);
        }
    }

    private void isUseFastOrder(){
        // A null icon removes the second right-hand icon; when fast ordering is enabled, the
        // popcorn icon is shown.
        if(!CommonDatas.getInstance().getFastOrderControlFlag()) {
            changeActionBarItem(ActionBarEvent.CHANGE_RIGHT_SECOND_ICON, null);
        }else{
            changeActionBarItem(ActionBarEvent.CHANGE_RIGHT_SECOND_ICON, R.drawable.icon_popcorn);
        }
    }

    public int getSelectedTabFragmentPageNumber() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MainTabSlideFragment.TAG);
        // Returns -1 when the slide fragment is not attached, which never equals the home page
        // number.
        return fragment != null ? ((MainTabSlideFragment) fragment).getSelectedTabFragmentPageNumber() : -1;
    }

    public void initializeMovieData() {
        // for Override;
    }

    public void startAgreementDialog() {
        // Runs a queue holding a single AgreementCheckProcess.
        SystemProcessQueue queue = new SystemProcessQueue();
        queue.put(new AgreementCheckProcess(this));
        queue.run();
    }

    @Override
    public void setMainCurrentViewPage(int setMainCurrentViewPage) {
        // Delegates to the slide fragment, and does nothing before it is attached.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MainTabSlideFragment.TAG);
        if (fragment != null) {
            MainTabSlideFragment mainTabSlideFragment = (MainTabSlideFragment) fragment;
            mainTabSlideFragment.setMainCurrentViewPage(setMainCurrentViewPage);
        }
    }

    @Override
    public void requestCurrentLocation(NewMainCGVAndroidBridgeListener.RequestLocationType requestLocationType) {
        // When the listener is missing, this call only creates it and requests no location, so the
        // caller must ask again.
        if( mNewMainCGVAndroidBridgeListener == null ) {
            initCGVAndroidBridge();
        } else {
            mNewMainCGVAndroidBridgeListener.requestCurrentLocation(requestLocationType);
        }
    }

    @Override
    public HorizontalScrollingCGVWebView getSelectedTabCGVWebView() {
        // Resolves through the slide fragment and then the selected tab; either step can yield
        // null.
        MainTabWebContentsBaseFragment fragment = getSelectedTabFragment() != null ? getSelectedTabFragment() : null;
        HorizontalScrollingCGVWebView cgvWebView = null;
        if (fragment != null) {
            cgvWebView = fragment.getCGVWebView();
        }
        return cgvWebView;
    }

    @Override
    public MainTabWebContentsBaseFragment getSelectedTabFragment() {
        // Returns null when the slide fragment or its selected tab is missing.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MainTabSlideFragment.TAG);
        MainTabWebContentsBaseFragment mainTabWebContentsBaseFragment = null;
        if (fragment != null) {
            MainTabSlideFragment mainTabSlideFragment = (MainTabSlideFragment) fragment;
            mainTabWebContentsBaseFragment = mainTabSlideFragment.getSelectedTabFragment() != null ? mainTabSlideFragment.getSelectedTabFragment() : null;
        }
        return mainTabWebContentsBaseFragment;
    }

    @Override
    public void onClose(Fragment f) {
    }

    private void removeAllCookies(String currentUrl, CGVWebView cgvWebView)
    {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewMovieMainActivity / removeAllCookies / currentUrl : " + currentUrl);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Blanks the cookie for the current URL. On the web view path, it also allows mixed
        // content and third-party cookies for that view before clearing session cookies.
        // removeSessionCookies is asynchronous, and its callback only logs the result.
        cookieManager.setCookie(currentUrl, "");

        if (cgvWebView != null) {
            cgvWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            cookieManager.setAcceptThirdPartyCookies(cgvWebView, true);
            cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    CJLog.debug("Remove cookies onReceiveValue = [" + value + "]");
                }
            });
        } else {
            // Without a web view, the older synchronous removeSessionCookie is used instead.
            cookieManager.removeSessionCookie();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            // 캘린더 권한
            case CGVPermissionTool.REQUEST_PERMISSION_CALENDAR_FROM_WEB_ADD_TO_CALENDAR:
                // An empty result array means the request was interrupted, so nothing happens. A
                // grant resets the never-see value to 0 and resumes the calendar action. A denial
                // shows the settings alert only when the permission counts as permanently
                // rejected.
                if (grantResults.length > 0) {

                    if (CGVPermissionTool.isPermissionsGranted(grantResults)) {
                        CommonDatas.getInstance().setPermissionNeverSee(CGVPermissionTool.REQUEST_PERMISSION_CALENDAR_FROM_WEB_ADD_TO_CALENDAR, 0);

                        if (mCGVAndroidBridge != null) {
                            mCGVAndroidBridge.AddToCalendar();
                        }
                    } else {
                        if (CGVPermissionTool.checkRejectedCalendarPermission(this)) {
                            CJLog.d(
                                    getClass().getSimpleName(),
                                    "pjcLog / NewMovieMainActivity / onRequestPermissionsResult / 카메라 권한 다시보지않기"
                            );
                            showNaverSeeAlert(getString(R.string.permission_phone_setting_calendar), CGVPermissionTool.REQUEST_PERMISSION_CALENDAR_FROM_WEB_ADD_TO_CALENDAR);
                        }
                    }
                }

                break;

            // 카메라 권한
            case CGVPermissionTool.REQUEST_PERMISSION_QR_CODE_CAMERA_FROM_WEB_EXCUTE_BARCODE_SCAN:
                if (grantResults.length > 0) {

                    if (CGVPermissionTool.isPermissionsGranted(grantResults)) {

                        CommonDatas.getInstance().setPermissionNeverSee(CGVPermissionTool.REQUEST_PERMISSION_QR_CODE_CAMERA_FROM_WEB_EXCUTE_BARCODE_SCAN, 0);

                        if (mCGVAndroidBridge != null) {
                            mCGVAndroidBridge.ExecuteBarcodeScan();
                        }
                        // This break leaves the switch, exactly as the break after the if block
                        // would.
                        break;
                    } else {
                        if (CGVPermissionTool.checkRejectedCameraPermission(this)) {
                            CJLog.d(
                                    getClass().getSimpleName(),
                                    "pjcLog / NewMovieMainActivity / onRequestPermissionsResult / 카메라 권한 다시보지않기"
                            );
                            showNaverSeeAlert(getString(R.string.permission_phone_setting_camera), CGVPermissionTool.REQUEST_PERMISSION_QR_CODE_CAMERA_FROM_WEB_EXCUTE_BARCODE_SCAN);
                        }

                    }
                }

                break;

            // 갤러리 권한
            case 2005:
                // A grant opens the gallery picker, whose result arrives under REQUEST_INPUT_FILE.
                // A denial answers the pending file chooser with null, so the page can ask again.
                if (grantResults.length > 0) {

                    if (CGVPermissionTool.isPermissionsGranted(grantResults)) {

                        CommonDatas.getInstance().setPermissionNeverSee(2005, 0);

                        loadGallery();
                        break;
                    } else {
                        if (mFilePathCallback != null) {
                            mFilePathCallback.onReceiveValue(null);
                            mFilePathCallback = null;
                        }
                    }
                }

                break;

            // 연락처 권한
            case CGVPermissionTool.REQUEST_PERMISSION_CONTACTS_FROM_WEB_ADD_ADDRESSBOOK: {

                // An empty result returns straight away. Otherwise this follows the calendar
                // pattern, and a grant opens the address book through the bridge listener.
                if (grantResults.length <= 0) {
                    return;
                }

                if (CGVPermissionTool.isPermissionsGranted(grantResults)) {

                    CommonDatas.getInstance().setPermissionNeverSee(CGVPermissionTool.REQUEST_PERMISSION_CONTACTS_FROM_WEB_ADD_ADDRESSBOOK, 0);

                    if (mNewMainCGVAndroidBridgeListener != null) {
                        mNewMainCGVAndroidBridgeListener.actionRequestAddressBook();
                    }
                } else {
                    if (CGVPermissionTool.checkRejectedContactsPermission(this)) {
                        CJLog.d(
                                getClass().getSimpleName(),
                                "pjcLog / NewMovieMainActivity / onRequestPermissionsResult / 연락처 권한 다시보지않기"
                        );
                        showNaverSeeAlert(getString(R.string.permission_phone_setting_read_phone_state), CGVPermissionTool.REQUEST_PERMISSION_CONTACTS_FROM_WEB_ADD_ADDRESSBOOK);
                    }
                }
                break;
            }

            // 푸시 서비스 초기화용 권한
            case CGVPermissionTool.REQUEST_PERMISSION_READ_PHONE_STATE_FROM_WEBVIEW: {
                // Any non-empty result, granted or not, resets the never-see value and tries to
                // read the device id and start the push service. A failure there is only printed.
                if (grantResults.length <= 0) {
                    return;
                }

                CommonDatas.getInstance().setPermissionNeverSee(CGVPermissionTool.REQUEST_PERMISSION_READ_PHONE_STATE_FROM_WEBVIEW, 0);

                try {
                    Constants.devicdID = CommonUtil.getDeviceId(this);
                    PushWrapper.initializationPushService(this);
                } catch (Exception xe) {
                    xe.printStackTrace();
                }
                break;
            }

        }
    }

    /**
     * The alert appears only when the stored value for this request is non-zero, meaning an
     * earlier permanent rejection was already recorded. The request code itself is then stored. So
     * the first permanent denial is only recorded and the next one shows the dialog, and a grant
     * resets the value to 0. The first button opens the permission settings; the second does
     * nothing.
     */
    private void showNaverSeeAlert(String msg, int permission){
        CJLog.d("CGVPermissionTool","pjcLog / WebContentActivity / onRequestPermissionsResult / showNaverSeeAlert / message : " + msg + " / permission : " + permission);
        CJLog.d("CGVPermissionTool","pjcLog / WebContentActivity / onRequestPermissionsResult / showNaverSeeAlert / getPermissionNeverSee : " + CommonDatas.getInstance().getPermissionNeverSee(permission));

        if(CommonDatas.getInstance().getPermissionNeverSee(permission) != 0){
            AlertDialogHelper.showInfo(
                    this,
                    msg,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            CGVPermissionTool.goToPermissionSetting(NewMovieMainActivity.this, 2011);
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    },
                    "설정",
                    "닫기"
            );
        }

        CommonDatas.getInstance().setPermissionNeverSee(permission, permission);
    }

    @Override
    public CGVAndroidBridge getCGVAndroidBridge() {
        // May be null before onInit has run.
        return mCGVAndroidBridge;
    }

    @Override
    public void loadGallery() {
        // Picks an image through a chooser. The result comes back in onActivityResult under
        // REQUEST_INPUT_FILE and is handed to mFilePathCallback.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.gallery_crop_chooser_title)), CGVAndroidBridge.REQUEST_INPUT_FILE);

    }

    @Override
    public ValueCallback<Uri[]> getFilePathCallback() {
        // Reads and writes go to the static field, so every instance shares the same pending
        // callback.
        return mFilePathCallback;
    }

    @Override
    public void setFilePathCallback(ValueCallback<Uri[]> filePathCallback) {
        mFilePathCallback = filePathCallback;
    }

    public boolean getIsResume() {
        // True only between onResume and onPause.
        return mIsMainResume;
    }

    @Override
    public void actionSwipeRefreshOnOff(Boolean isUseSwipeRefresh) {

        // Ignored when no tab is selected.
        MainTabWebContentsBaseFragment fragment = getSelectedTabFragment() != null ? getSelectedTabFragment() : null;
        if (fragment != null) {
            fragment.setIsUseSwipeRefresh(isUseSwipeRefresh);
        }
    }

    @Override
    public boolean getIsClearHistory() {
        // Set true by the cookie-clearing reload; the bridge listener resets it through
        // setIsClearHistory.
        return isClearHistory;
    }

    @Override
    public void setIsClearHistory(boolean isClearHistory) {
        this.isClearHistory = isClearHistory;
    }

    @Override
    public void setRequestAddressBookId(String phoneNumberId, String nameId) {
        // Kept until a contact with a non-empty number is picked, then sent back and reset to "".
        this.requestAddressBookPhoneNumberId = phoneNumberId;
        this.requestAddressBookNameId = nameId;
    }

    /**
     * Public, with a single View parameter, which is the form an XML onClick attribute needs. It
     * stores the current time in milliseconds as the tooltip check time, then hides the tooltip
     * through the action bar.
     */
    public void onClickCloseTicketTooltip(View view) {
        commonDatas.setTicketTooltipCheckTime(Calendar.getInstance().getTimeInMillis());

        changeActionBarItem(ActionBarEvent.CHANGE_TICKET_TOOLTIP, false);
    }
}
