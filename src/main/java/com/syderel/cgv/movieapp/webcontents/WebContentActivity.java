/*
 * Hosts a single web page in a CGVWebView and serves as the native side of that page's JavaScript
 * bridge. Intent extras choose the URL, the HTTP method, the action-bar mode and the back
 * behaviour. onCreate builds the WebView, starts location tracking, and then loads the page with
 * the GPS status appended, plus encrypted coordinates when a last location is known. Requests from
 * the page arrive through CGVAndroidBridge, which is exposed as WebToApp and has this activity set
 * as its listener; replies go back as javascript: URLs loaded into the same WebView. A delayed
 * handler message shows a timeout view and a default-network callback shows a network-error view,
 * while activity results, permission results, broadcasts and location fixes end by reloading the
 * page or calling a named script function.
 */
package com.syderel.cgv.movieapp.webcontents;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import stubs.androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.DeployType;
import com.braroza.android.movieapp.R;
import com.braroza.movieapp.phototicket.scene.main.PhotoTicketActivity;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.ActionBarManager;
import com.syderel.cgv.movieapp.common.navigation.extend.WebViewActionbarData;
import com.syderel.cgv.movieapp.common.util.AES;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.view.ImageDownloadPopupView;
import com.syderel.cgv.movieapp.common.view.WebSwipeRefreshLayout;
import com.syderel.cgv.movieapp.env.Constants;
import com.syderel.cgv.movieapp.movielog.fanpage.FanPageCommentData;
import com.syderel.cgv.movieapp.movielog.fanpage.MobileWebVideoFullScreenHolder;
import com.syderel.cgv.movieapp.movielog.starpoint.CharmEmotionDialog;
import com.syderel.cgv.movieapp.payment.broadcast.PaymentBroadcastReceiver;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.push.util.SystemUtil;
import com.syderel.cgv.movieapp.push.wrapper.PushWrapper;
import com.syderel.cgv.movieapp.widget.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each implemented interface is served in this class: onClick handles the two retry buttons,
 * onReceive handles payment-receiver broadcasts, the action methods answer the bridge,
 * onChangeLocation takes location fixes, and canSwipeRefreshChildScrollUp tells the swipe layout
 * whether a pull may start a refresh.
 */
public class WebContentActivity extends BaseActivity implements View.OnClickListener, PaymentBroadcastReceiver.OnReceiveListener, OnJavaScriptActionListener, LocationUtil.LocationServiceEventListener, WebSwipeRefreshLayout.CanChildScrollUpCallback {

    /**
     * Keys for intent extras. handleIntent reads the URL, cache, method, action-bar, close-button
     * and top-button keys. REQUEST_LOAD_WEB_URL is also the action of the local broadcast that
     * opens a bottom-sheet web view.
     */
    public static final String REQUEST_WEBVIEW_TITLE = "REQUEST_WEBVIEW_TITLE";
    public static final String REQUEST_LOAD_WEB_URL = "REQUEST_LOAD_WEB_URL";
    public static final String REQUEST_NO_CLEAR_CACHE = "REQUEST_NO_CLEAR_CACHE";
    /**
     * Carries a serializable WebViewMethod value. When the extra is missing or null, handleIntent
     * falls back to GET.
     */
    public static final String REQUEST_WEBVIEW_METHOD = "REQUEST_WEBVIEW_METHOD";
    public static final String REQUEST_NO_ACTION_BAR = "REQUEST_NO_ACTION_BAR";
    public static final String REQUEST_LEFT_BTN_CLOSE = "REQUEST_LEFT_BTN_CLOSE";
    public static final String REQUEST_TOP_BUTTON = "REQUEST_TOP_BUTTON";
    public static final String REQUEST_OUT_LINK = "REQUEST_OUT_LINK";
    /**
     * Set as the result by the WEB_FINISH_N_REFRESH action-bar event. When any activity started
     * from here returns this code, onActivityResult reloads the page whatever the request code
     * was.
     */
    public static final int RESULT_REFRESH = 2561;

    /**
     * what-code for mSuccessViewHandler. After a fan-page edit that needs post-processing, the
     * charm/emotion dialog opens 300 ms later.
     */
    private static final int MSG_FAN_PAGE_OPEN_CHARM_POINT_ACTIVITY = 3212;
    private static final int CHARM_POINT_ACTIVITY_DELAY = 300;
    /**
     * what-codes for mReTryConnectionHandler; HANDLER_RETRY_CONNECTION_INDEX is the one its
     * handleMessage acts on. ID_SAVE_IMAGE is the item id of the context-menu entry that saves an
     * image.
     */
    private final int HANDLER_SCROLL_TOP_BUTTON_REMOVE_INDEX = 0;
    private final int HANDLER_RETRY_CONNECTION_INDEX = 1;
    private final int ID_SAVE_IMAGE = 1;

    // 위치관련 변수
    public enum RequestLocationType {INITIALIZE, APPGATEWAY, WEBTOAPPIF, OTHERACTIVITY} // INITIALIZE : 초기화, APPGATEWAY : 앱게이트에서 Location 요청된 경우, WEBTOAPPIF : 웹 To 앱인터페이스에서 Location 요청된 경우, OTHERACTIVITY : 다른 액티비티에서 요청한 경우 또는 Location이 변경되었을 경우
    /**
     * A single slot that decides how onChangeLocation uses the next fix. Each
     * requestCurrentLocation call overwrites it, and after a fix is handled it is set to
     * OTHERACTIVITY, so later fixes that nobody asked for are forwarded to the page.
     */
    private RequestLocationType mRequestLocationType;

    /**
     * Reply templates for the page's interface object. With %f, String.format prints six decimals,
     * so the no-location answer in doRequestLocation sends -1.000000 for both latitude and
     * longitude. The %s values are wrapped in single quotes.
     */
    private final String JAVASCRIPT_CALLBACK_REQ_LOCATION = "javascript:CGVHAAppInterface.RequestCurrentLocationV4_callback(%f,%f,'%s')";
    /**
     * Filled by actionCallAppInfo with the program version, Build.MODEL and
     * Constants.networkOperatorName, each inside single quotes.
     */
    private final String JAVASCRIPT_CALLBACK_REQ_APPINFO = "javascript:CGVHAAppInterface.RequestAppInfo_callback('%s','%s','%s')";
    private final String JAVASCRIPT_CALLBACK_REQ_CARD_INFO = "javascript:CGVHAAppInterface.ExecuteBarcodeScan_callback('%s','%s','%s')";
    /**
     * Static, so it is shared by every instance of this activity. It holds the WebView
     * file-chooser callback that is still waiting for an answer. The REQUEST_INPUT_FILE branch of
     * onActivityResult answers it, and a new chooser request first answers any older one with
     * null.
     */
    private static ValueCallback<Uri[]> mFilePathCallback;

    /**
     * Static and public, starting true. The network callback flips it and changes the error view
     * only on a transition, so repeated onLost or onAvailable calls do not redraw anything.
     */
    public static boolean isConnectedNetwork = true;
    /**
     * Kept so onDestroy can unregister it. It stays null below API 24 because checkNetwork
     * registers nothing there.
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    private CGVWebView webView;
    /**
     * When true, onDestroy stops loading but skips clearing history and cache and does not destroy
     * the WebView.
     */
    private boolean noClearCache = false;
    private ProgressBar pgBar;

    private CGVAndroidBridge androidBridge;
    private ImageDownloadPopupView imageDownloadPopupView;
    private WebSwipeRefreshLayout swipeRefreshLayout;
    private PaymentBroadcastReceiver paymentBroadcastReceiver;

    private FrameLayout mLayoutViewContents;
    private View mLayoutViewNetworkError;
    private View mLayoutViewTimeout;
    private Button mBtnTimeoutReTry;
    private Button mBtnNetworkReTry;

    public static enum WebViewMethod {GET, POST};
    private WebViewMethod mWebViewMethod = WebViewMethod.GET;

    /**
     * mIsActivated is true from onResume until onStop. onPageFinished reads it to choose between
     * turning game sound on or off. mIsTopButton enables the scroll-up button logic in
     * onPageScrolled.
     */
    private boolean mIsNoActionBar = false;
    private boolean mIsTopButton = false;
    private boolean mIsActivated = false;
    boolean isScrollTop = false;
    /**
     * Set from the page through showQReserve.
     */
    protected boolean ticketBtnShowYN = false;

    // 화면 회전 값
    private boolean mIsOrientationLandscape = false; // true : 가로 모드 / false : 세로 모드
    /**
     * True while a full-screen custom video view is attached to the decor view.
     * onConfigurationChanged uses it to adjust navigation padding on rotation.
     */
    private boolean mIsShowVideoView = false; // true : VideoView 열림 / false : VideoView 닫힘
    /**
     * URL of the most recent onPageStarted. onPageFinished compares against it to decide whether a
     * finish belongs to the load that armed the timeout.
     */
    private String mPageStartUrl = "";

    /**
     * isGameUrl looks for this substring in mCurrentUrl to decide whether the game sound calls
     * apply.
     */
    private final String CGV_GAME_URL = "//game.movieapp.example";

    /**
     * Maps the six navigation values onto a WebViewActionbarData. The parameters arrive in the
     * order third, second, first right button, not first to third. runOnUiThread lets this be
     * called from a thread other than the UI thread, such as a JavaScript interface thread; on the
     * UI thread it runs at once.
     */
    @Override
    public void actionChangeNavigation(final String title, String leftButton, String thirdRightButton, String secondRightButton, String firstRightButton, final String actionBarType) {
        final WebViewActionbarData actionbarData = new WebViewActionbarData();
        actionbarData.setLeftButton(leftButton);
        actionbarData.setFirstRightButton(firstRightButton);
        actionbarData.setSecondRightButton(secondRightButton);
        actionbarData.setThirdRightButton(thirdRightButton);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActionBarManager actionbar = ActionBarManager.getInstance(getApplication());

                // Only "01", compared without case, hides the action bar. Any other type shows it
                // before the new buttons and title are applied.
                if (actionBarType.equalsIgnoreCase("01")) {
                    actionbar.hideActionBar(WebContentActivity.this);
                } else {
                    actionbar.showActionBar(WebContentActivity.this);
                }

                // Button taps on the rebuilt bar go to WebActionBarEventHandler.webEventHander,
                // which can close the activity, run script or load a link. The title is set
                // afterwards, so it is not overwritten by the bar change.
                actionbar.changeActionBar(WebContentActivity.this, actionbarData.getPage(), new WebActionBarEventHandler(actionbarData), false);
                actionbar.changeItem(WebContentActivity.this, ActionBarEventHandler.ActionBarEvent.CHANGE_TITLE, title);
            }
        });

    }

    @Override
    public void actionChangePageViewName(String pageViewName) {
        // Stored URL-decoded. It is sent as the analytics screen name on the next onResume, not
        // right away.
        this.pageViewName = StringUtil.getURLDecodingString(pageViewName);
    }

    @Override
    public void actionRequestLocation() {
        doRequestLocation();
    }

    @Override
    public void actionRequestAddressBook(String phoneNumberId, String nameId) {
        // When the contacts check returns false, the two ids are parked in the
        // mActionRequestAddressBook fields and nothing else happens. The
        // REQUEST_PERMISSION_CONTACTS_FROM_WEB_ADD_ADDRESSBOOK grant path in
        // onRequestPermissionsResult then calls the no-argument overload, which retries with them.
        if (!CGVPermissionTool.getContactsPermissionCheckAndRequest(this)) {  // 연락처 권한요청
            this.mActionRequestAddressBookPhoneNumberId = phoneNumberId;
            this.mActionRequestAddressBookNameId = nameId;
            return;
        }

        // These copies are what onActivityResult passes back to RequestAddressbook_459_callback.
        // They are reset to empty strings after a number has been delivered.
        requestAddressBookPhoneNumberId = phoneNumberId;
        requestAddressBookNameId = nameId;
        // Picking from the phone-number content URI gives a row with NUMBER and DISPLAY_NAME
        // columns, which the REQUEST_CODE_ADDRESS_BOOK branch reads.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, CGVAndroidBridge.REQUEST_CODE_ADDRESS_BOOK);

    }
    /**
     * Retry entry used after the contacts permission has been granted. It replays the ids saved by
     * the earlier denied call.
     */
    public void actionRequestAddressBook() {
        actionRequestAddressBook(mActionRequestAddressBookPhoneNumberId, mActionRequestAddressBookNameId);
    }

    @Override
    public void actionCallPrevPage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when there is no back history; the activity is not finished here.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
    }

    @Override
    public void actionCallAppInfo() {
        if (webView != null) {
            // Values are placed inside single quotes without escaping. The result is loaded as a
            // javascript: URL so the page's RequestAppInfo_callback receives them.
            webView.loadUrl(String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_APPINFO, CommonUtil.getProgramVer(this), Build.MODEL, Constants.networkOperatorName));
            CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / actionCallAppInfo / " + String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_APPINFO, CommonUtil.getProgramVer(this), Build.MODEL, Constants.networkOperatorName));
        }
    }

    @Override
    public void actionSendVideoAutoPlayType() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView == null) {
                    return;
                }
                // The stored auto-play setting is passed as is, inside double quotes, to
                // GetVideoAutoPlayType_callback.
                String fanPageSetAutoMoviePlay = CommonDatas.getInstance().getFanPageSetAutoMoviePlay();
                webView.loadUrl("javascript:GetVideoAutoPlayType_callback(\"" + fanPageSetAutoMoviePlay + "\")");
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / actionSendVideoAutoPlayType / javascript:GetVideoAutoPlayType_callback(\"" + fanPageSetAutoMoviePlay + "\")");
            }
        });
    }

    @Override
    public void actionSendNetworkState() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView == null) {
                    return;
                }
                String networkStateValue = "";
                // Reply codes: "1" means a network is usable over Wi-Fi, "0" means usable without
                // Wi-Fi, and "9" means no usable network. The Wi-Fi check only runs once
                // isUseNetwork is true.
                if (CommonDatas.getInstance(0).isUseNetwork(getApplicationContext())) {
                    if (CommonDatas.getInstance().isWifi(getApplicationContext())) {
                        networkStateValue = "1"; // 와이파이상태
                    } else {
                        networkStateValue = "0"; // 와이파이연결없는 LTE 상태
                    }
                } else {
                    networkStateValue = "9"; // 네트워크 연결 없음.
                }

                webView.loadUrl("javascript:GetNetworkState_callback(\"" + networkStateValue + "\")");
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / actionSendNetworkState / javascript:GetNetworkState_callback(\"" + networkStateValue + "\")");
            }
        });
    }

    @Override
    public void actionSwipeRefreshOnOff(Boolean isValue) {
        // The flag the page turns off here is turned back on by onPageStarted. A disable therefore
        // lasts only until the next page load starts.
        swipeRefreshLayout.setIsUse(isValue);
    }

    @Override
    public void actionCheckUserAuth(String callBack, String etcData1, String etcData2) {

    }

    @Override
    public void actionPayKakao(String callBack, String apiName, String cartSeq, String amount, String productCode, String productNo, String etcData) {

    }

    @Override
    public void actionPayMobileAuth(String callBack, String ci, String ctn, String carrierCd, String cartSeq, String goodsNm, String tranAmt, String goodsPrdCd) {

    }

    @Override
    public void actionPaySafetyAuth(String callBack, String apiName, String cartSeq, String amount, String etcData) {

    }

    @Override
    public void actionPayco(String isOneClick, String apiName, String cartSeq, String amount, String productCode, String productNo, String applyCode, String appLink) {

    }

    @Override
    public void actionWebClose(String url) {

    }

    @Override
    public void showQReserve(String isShow) {
        // Parsed from the page's string through StringUtil.getBooleanFromString into
        // ticketBtnShowYN.
        ticketBtnShowYN = StringUtil.getBooleanFromString(isShow);
    }

    /**
     * The raw URL from the intent. loadUrl() builds a decorated copy from it on each call, and
     * removeAllCookies uses it as the cookie target.
     */
    private String loadUrl;

    private String mActionRequestAddressBookPhoneNumberId;
    private String mActionRequestAddressBookNameId;
    private String requestAddressBookPhoneNumberId;
    private String requestAddressBookNameId;
    /**
     * Image URL remembered while the storage permission request is pending. The
     * REQUEST_PERMISSION_STORAGE_FROM_WEB_IMAGE_DOWNLOAD grant path saves it.
     */
    private String mDoSaveImageData;
    /**
     * Filled from permissionCheckAndRequest JSON. changeGallery uses these to call changeCallback
     * after the gallery permission is granted.
     */
    private String commentIdx;
    private String commentContent = "";
    private String changeCallback = "";

    public CGVWebView getWebView() {
        return webView;
    }

    /**
     * When it equals "Finish", onBackPressed also calls SystemUtil.finishAllActivity.
     */
    private String backBtn;
    /**
     * When set and the user is logged in, finish() returns it to the caller with RESULT_OK.
     */
    private String theaterCode;
    private String pageViewName;
    /**
     * One-shot flag. The REQUEST_CODE_PAGE_RELOAD result sets it, and the next onPageFinished
     * clears WebView history and resets it, so back navigation cannot return to pages from before
     * the reload.
     */
    private boolean isClearHistory;
    /**
     * The last non-empty URL seen by onPageFinished. isGameUrl and the swipe-refresh ignore check
     * both read it.
     */
    private String mCurrentUrl;

    public boolean getIsActivated() {
        return mIsActivated;
    }
    public void setIsActivated(boolean isActivated) {
        this.mIsActivated = isActivated;
    }

    public boolean getIsNoActionBar() {
        return mIsNoActionBar;
    }
    public void setIsNoActionBar(boolean isNoActionBar) {
        this.mIsNoActionBar = isNoActionBar;
    }

    public CGVAndroidBridge getCGVAndroidBridge() {
        return androidBridge;
    }

    /**
     * The order matters. handleIntent fills loadUrl and mWebViewMethod before loadUrl() reads
     * them, and initWebView attaches the bridge and clients before the first load starts. Location
     * tracking is registered before loadUrl(), because that method may request a fix typed
     * APPGATEWAY and rely on onChangeLocation to load the page again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainView(R.layout.webcontents_activity, false);

        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onCreate");

        // Registered first so a connection loss during the first load already switches to the
        // error view.
        checkNetwork();

        // Registers this activity as the current web context in BaseActivity. onResume restores it
        // if it was cleared, and onDestroy removes it.
        setContextWebContent(this);
        setHasWebForeground(true);

        this.isClearHistory = false;

        this.swipeRefreshLayout = findViewById(R.id.swipeLayout);
        // The swipe layout asks canSwipeRefreshChildScrollUp before starting a refresh, so
        // pull-to-refresh only begins when the page is at the top and not in the ignore list.
        this.swipeRefreshLayout.setCanChildScrollUpCallback(this);
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the current page. The spinner is stopped in onPageFinished, not
                // here.
                if (webView != null) {
                    webView.reload();
                }
            }
        });

        this.webView = findViewById(R.id.webView);
        this.pgBar = findViewById(R.id.pgBar);

        //ScrollUp 버튼
        View btnScrollUp = findViewById(R.id.btn_scroll_up);
        // Visibility of this button is driven by onPageScrolled, and only when REQUEST_TOP_BUTTON
        // was set.
        btnScrollUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / btn_scroll_up / onClick");
                // The property name "scrollY" drives View.setScrollY, scrolling from the current
                // offset back to 0 over 400 ms.
                ObjectAnimator animator = ObjectAnimator.ofInt(webView, "scrollY", webView.getScrollY(), 0);
                animator.setDuration(400);
                animator.start();
            }
        });

        mLayoutViewContents = (FrameLayout) findViewById(R.id.layout_activity_web_contents);

        // Both retry buttons share this activity as click listener; onClick reloads the page for
        // either one.
        mLayoutViewTimeout = findViewById(R.id.time_out_Layout);
        mBtnTimeoutReTry = mLayoutViewTimeout.findViewById(R.id.btn_loadurl_time_out_retry);
        mBtnTimeoutReTry.setOnClickListener(this);

        mLayoutViewNetworkError = findViewById(R.id.networkerror_layout);
        mBtnNetworkReTry = mLayoutViewNetworkError.findViewById(R.id.btn_connection_error_retry);
        mBtnNetworkReTry.setOnClickListener(this);

        //영화예매 결과 수신
        registerPaymentBroadcastReceiver();

        // 포토티켓 브로드캐스트 수신자 등록
        registerPhotoTicketBroadcastReceiver();

        // Set before handleIntent and loadUrl() so that, until a request is made, a fix is treated
        // as initial and not forwarded.
        mRequestLocationType = RequestLocationType.INITIALIZE;

        // Uses the launching intent. onNewIntent calls handleIntent with later intents but does
        // not reload.
        handleIntent(getIntent());

        initWebView();
        // Registers for location events and asks for a fix typed INITIALIZE. loadUrl() right after
        // may retype the request as APPGATEWAY.
        initializeLocation();

        // Finishes the activity when no URL was given or no WebView exists.
        loadUrl();
    }
    /**
     * 웹뷰 인텐트셋팅
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Only the stored extras and action bar change. The current page keeps showing, because
        // loadUrl() is not called here.
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    protected void handleIntent(Intent intent) {
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / handleIntent / intent : " + (intent == null ? "null" : intent.toString()));
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / handleIntent / getExtras : " + (intent.getExtras() == null ? "null" : intent.getExtras().toString()));
        // When this extra is null or empty, the next loadUrl() call finishes the activity.
        this.loadUrl = intent.getStringExtra(REQUEST_LOAD_WEB_URL);
        // Overwritten only when the key is present, so a later intent without it keeps the earlier
        // choice.
        if (intent.hasExtra(REQUEST_NO_CLEAR_CACHE)) {
            this.noClearCache = intent.getBooleanExtra(REQUEST_NO_CLEAR_CACHE, false);
        }
        // A missing extra yields null, which is replaced by GET below.
        this.mWebViewMethod = (WebViewMethod) intent.getSerializableExtra(REQUEST_WEBVIEW_METHOD);

        if (mWebViewMethod == null) {
            mWebViewMethod = WebViewMethod.GET;
        }

        // The no-action-bar mode also makes finish() use finish(false) with a slide-down
        // animation.
        setIsNoActionBar(intent.getBooleanExtra(REQUEST_NO_ACTION_BAR, false));
        if (getIsNoActionBar()) {
            ActionBarManager.getInstance(getApplication()).hideActionBar(this);
        }

        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / handleIntent / REQUEST_LEFT_BTN_CLOSE : " + (intent == null ? "null" : intent.getBooleanExtra(REQUEST_LEFT_BTN_CLOSE, false)));

        // Close-button mode replaces the title with the agreement string and sends NAVIGATION_LOCK
        // to the action bar.
        if (intent.getBooleanExtra(REQUEST_LEFT_BTN_CLOSE, false)) {
            changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_TITLE, getString(R.string.title_agreement));
            changeActionBarItem(ActionBarEventHandler.ActionBarEvent.NAVIGATION_LOCK, null);
        }

        // Read on every intent, so an intent without it clears an earlier theater code.
        this.theaterCode = intent.getStringExtra("theaterCode");
        this.mIsTopButton = intent.getBooleanExtra(REQUEST_TOP_BUTTON, false);

        // Left unchanged when the key is absent.
        if (intent.hasExtra("backBtn")) {
            this.backBtn = intent.getStringExtra("backBtn");
        }

        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / handleIntent / backBtn : " + backBtn);

        // The value is six comma-separated fields in the order title, left, third right, second
        // right, first right, type. For example, "Title,back,,,close,01" gives title "Title", left
        // "back", two empty right buttons, first right "close" and type "01", which hides the bar.
        // String.split drops trailing empty fields, so the last field must not be empty for index
        // 5 to exist.
        if (intent.hasExtra("actionChangeNavigation")) {
            String nav = intent.getStringExtra("actionChangeNavigation");
            CJLog.d(this.getClass().getSimpleName(), "devLog / WebContentActivity / handleIntent / actionChangeNavigation : " + nav);
            // 쉼표로 구분된 6개 파라미터를 actionChangeNavigation 인자 순서대로 전달
            String[] split = nav.split(",");
            // Runs synchronously on the UI thread here, so the action bar changes before loadUrl()
            // starts the page.
            actionChangeNavigation(split[0], split[1], split[2], split[3], split[4], split[5]);
        }
    }

    private void initWebView() {
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / initWebView");

        // The WebView reports progress from 0 to 100, so a maximum of 100 lets onProgressChanged
        // pass the value straight through.
        if (pgBar != null) {
            pgBar.setMax(100);
        }

        // Without a WebView nothing is set up, and loadUrl() later finishes the activity.
        if (webView != null) {
            androidBridge = new CGVAndroidBridge(this);
            androidBridge.setOnJavaScriptActionListener(this);

            // Remote debugging is only touched outside the PRD deploy type, and there it follows
            // BuildConfig.DEBUG_MODE.
            if (!DeployType.DEPLOY_TYPE.equals(DeployType.PRD)) {
                WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG_MODE);
            }

            webView.getSettings().setDomStorageEnabled(true);
            // The page reaches the bridge as window.WebToApp, and its calls come back to the
            // action methods of this activity.
            webView.addJavascriptInterface(androidBridge, "WebToApp");

            // Focus is requested so that form fields in the page can take key input as soon as it
            // loads.
            webView.requestFocus();
            webView.setFocusable(true);
            webView.setFocusableInTouchMode(true);

            // A CGVWebView hook that reports page start, finish, history updates and scroll
            // positions to this activity.
            webView.setWebPageListener(new WebPageListener() {
                @Override
                public void shouldOverrideUrlLoading(WebView webView, String url) {
                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / shouldOverrideUrlLoading / url : " + StringUtil.getURLDecodingString(url));
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url) {
                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onPageStarted / url : " + StringUtil.getURLDecodingString(url));

                    }
                    // Remembered so that onPageFinished can tell whether the finishing URL belongs
                    // to this load.
                    mPageStartUrl = url;

                    // Re-enables pull-to-refresh on every new page, undoing any
                    // actionSwipeRefreshOnOff(false) from the previous page.
                    swipeRefreshLayout.setIsUse(true);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onPageFinished / url : " + StringUtil.getURLDecodingString(url));
                    }

                    // An empty finish URL leaves mCurrentUrl as it was and does not cancel the
                    // timeout.
                    if (!StringUtil.isNullOrEmpty(url)) {
                        mCurrentUrl = url;

                        // Pages whose URL contains "barcode.do" raise window brightness through
                        // setBrightnessMax.
                        if (url.contains("barcode.do")) {
                            setBrightnessMax();
                        }

                        // A local value that shadows the static field and is read fresh from Utils
                        // at finish time.
                        boolean isConnectedNetwork = Utils.isConnectedNetwork(WebContentActivity.this);

                        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onPageFinished / isConnectedNetwork : " + isConnectedNetwork);
                        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onPageFinished / mPageStartUrl : " + mPageStartUrl);

                        if (url.contains(mPageStartUrl) || mPageStartUrl.contains(url)) {
                            // Both branches cancel the pending timeout. Only the connected branch
                            // hides the timeout view, because the network-error view is managed by
                            // the network callback.
                            if (isConnectedNetwork) {
                                CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / onPageFinished / 페이지가 정상적일경우 - mReTryConnectionHandler.removeCallbacksAndMessages");
                                mReTryConnectionHandler.removeCallbacksAndMessages(null);
                                makeTimeoutViewGone();
                            } else {
                                mReTryConnectionHandler.removeCallbacksAndMessages(null);
                            }
                        }
                    }

                    // Stops the pull-to-refresh spinner once any page finishes.
                    if (swipeRefreshLayout != null) {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    // Clears history right after the page reloaded for REQUEST_CODE_PAGE_RELOAD,
                    // then resets the flag so later pages keep their history.
                    if (isClearHistory) {
                        CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / onPageFinished / clearHistory");
                        view.clearHistory();
                        isClearHistory = false;
                    }

                    // 게임 페이지 사운드 제어
                    if (isGameUrl()) {
                        // Sends gameAppOn when the activity is between onResume and onStop, and
                        // gameAppOff otherwise, for example when a game page finishes loading in
                        // the background.
                        if (getIsActivated()) {
                            sendGameWebSoundPlay(true);
                        } else {
                            sendGameWebSoundPlay(false);
                        }
                    }
                }

                @Override
                public void doUpdateVisitedHistory(WebView view) {
                }

                //상단 버튼
                @Override
                public void onPageScrolled(WebView webView, int x, int y, int oldx, int oldy) {
                    // With REQUEST_TOP_BUTTON set, a y offset above 70 pixels shows the scroll-up
                    // button and 70 or less hides it. For example, y = 71 shows it and y = 70
                    // hides it; isScrollTop records which side applies.
                    if (mIsTopButton) {
                        if (y > 70) {
                            findViewById(R.id.btn_scroll_up).setVisibility(View.VISIBLE);
                            isScrollTop = false;
                        } else {
                            findViewById(R.id.btn_scroll_up).setVisibility(View.GONE);
                            isScrollTop = true;
                        }
                    }

                }
            });

            // On press and release the WebView takes focus back if another view holds it.
            // Returning false leaves the event to the WebView's own touch handling.
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    int action = event.getAction();

                    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                        if (!view.hasFocus()) {
                            view.requestFocus();
                        }
                    }

                    return false;
                }
            });

            // Handles file choosing, JavaScript dialogs, progress, geolocation prompts and
            // full-screen video for the page.
            webView.setWebChromeClient(new WebChromeClient() {

                // State of the full-screen video. The view and callback come from the WebView, and
                // the holder is the container added to the decor view, which is removed again in
                // onHideCustomView.
                View mCustomView;
                CustomViewCallback mCustomViewCallback;

                MobileWebVideoFullScreenHolder mFullsreenContainer;

                // One parameter object reused for both the video view inside the holder and the
                // holder inside the decor, filling the parent in both cases.
                FrameLayout.LayoutParams COVER_SCREEN_PARAMS =  new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);

                /**
                 * 파일 업로드 callback
                 */
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    // Only one chooser request is kept. Any earlier callback still waiting is
                    // answered with null before being replaced. Returning true means the app
                    // supplies the answer, which arrives through the REQUEST_INPUT_FILE branch of
                    // onActivityResult.
                    CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onShowFileChooser");

                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(null);
                        mFilePathCallback = null;
                    }
                    mFilePathCallback = filePathCallback;
                    CGVPermissionTool.PermissionRequestCallback callback = new CGVPermissionTool.PermissionRequestCallback() {
                        @Override
                        public void onComplete() {
                            loadGallery();
                        }
                    };

                    // When the check passes, the gallery opens at once. Otherwise it opens from
                    // the permission callback or from the
                    // REQUEST_PERMISSION_PICTURE_STORAGE_FROM_PLAYZONE grant path in
                    // onRequestPermissionsResult.
                    if (CGVPermissionTool.getCameraStoragePermissionCheckAndRequestCallback(WebContentActivity.this, CGVPermissionTool.REQUEST_PERMISSION_PICTURE_STORAGE_FROM_PLAYZONE, callback)) {
                        loadGallery();
                    }

                    return true;
                }

                // Returning true replaces the WebView's own alert with a native dialog. The script
                // stays blocked until the dialog button calls confirm.
                @Override
                public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
                    CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onJsAlert / message : " + message);
                    CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onJsAlert / result : " + (result == null ? "null" : result));

                    AlertDialogHelper.showInfoFromWeb(WebContentActivity.this, message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });

                    return true;
                }
                // The positive button confirms and the negative button cancels, so the page's
                // confirm() call returns true or false.
                @Override
                public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                    CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onJsConfirm / message : " + message);
                    CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onJsConfirm / result : " + (result == null ? "null" : result));

                    AlertDialogHelper.showInfoFromWeb(WebContentActivity.this, message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    });

                    return true;
                }

                // The bar is made visible on each progress report and hidden 300 ms after it
                // reaches 100.
                @Override
                public void onProgressChanged(WebView view, final int newProgress) {
                    CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onProgressChanged / newProgress : " + newProgress);
                    if (pgBar != null) {
                        if (pgBar.isShown() == false) {
                            pgBar.setVisibility(ProgressBar.VISIBLE);
                        }
                        pgBar.setProgress(newProgress);

                        if (newProgress == 100) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pgBar.setVisibility(ProgressBar.GONE);
                                }
                            }, 300);
                        }

                        super.onProgressChanged(view, newProgress);
                    }
                }

                // Shows a native allow/deny dialog for the requesting origin. Both buttons pass
                // true as the last argument, so the WebView keeps the decision for that origin.
                @Override
                public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {

                    CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onGeolocationPermissionsShowPrompt / origin : " + origin);

                    AlertDialogHelper.showInfo(WebContentActivity.this, getString(R.string.LOCATION_ALLOW_MESSAGE),
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    // origin, allow, remember
                                    callback.invoke(origin, true, true);
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // origin, allow, remember
                                    callback.invoke(origin, false, true);
                                    dialog.dismiss();
                                }
                            }, getString(R.string.ALLOW),
                            getString(R.string.NOT_ALLOW));

                }
                // Turns on sensor rotation first so video can go to landscape. A second request
                // while a custom view is showing, or one during finishing, is refused at once
                // through onCustomViewHidden.
                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onShowCustomView / callback : " + callback.toString());

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

                    final WebContentActivity activity = WebContentActivity.this;

                    if (mCustomView != null || activity == null || activity.isFinishing()) {
                        callback.onCustomViewHidden();
                        return;
                    }

                    // The decor view is the window's root, so the holder added there covers the
                    // action bar and the page.
                    FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView(); // 전체화면
                    CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onShowCustomView / mIsOrientationLandscape : " + mIsOrientationLandscape);

                    // In portrait, navigation padding is applied to the decor through
                    // CommonUtil.setLayoutNaviPadding. In landscape this is skipped, and
                    // onConfigurationChanged adjusts it on later rotations.
                    if (!mIsOrientationLandscape) { // 가로화면이 아닌 경우
                        CommonUtil.setLayoutNaviPadding(WebContentActivity.this, decor, true);
                    }

                    mFullsreenContainer = new MobileWebVideoFullScreenHolder(WebContentActivity.this);
                    mFullsreenContainer.addView(view, COVER_SCREEN_PARAMS);
                    decor.addView(mFullsreenContainer, COVER_SCREEN_PARAMS);
                    mCustomView = view;
                    // The window full-screen flag is set before the callback is stored.
                    // onHideCustomView reverses the flag, padding and holder in the same pairing.
                    setFullscreen(true, activity);
                    mCustomViewCallback = callback;

                    mIsShowVideoView = true; // VideoView 열림

                    super.onShowCustomView(view, callback);


                }
                // The requested orientation is ignored; both overloads go through the same show
                // path.
                @Override
                public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback){
                    onShowCustomView(view, callback);
                }

                // Does nothing when no custom view is showing. Otherwise it undoes
                // onShowCustomView and tells the WebView through the stored callback.
                @Override
                public void onHideCustomView() {

                    CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onHideCustomView");
                    final WebContentActivity activity = WebContentActivity.this;

                    if (mCustomView == null || activity == null || activity.isFinishing()) {
                        return;
                    }

                    // Runs while mCustomView is still set, so setFullscreen can reset the view's
                    // system UI flags before the reference is dropped.
                    setFullscreen(false, activity);

                    FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView(); // 전체화면

                    CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onHideCustomView / mIsOrientationLandscape : " + mIsOrientationLandscape);

                    if (mIsOrientationLandscape == false) { // 가로화면이 아닌 경우
                        CommonUtil.setLayoutNaviPadding(WebContentActivity.this, decor, false);
                    }

                    if (mFullsreenContainer != null) {
                        decor.removeView(mFullsreenContainer);
                        mFullsreenContainer = null;
                    }
                    mCustomView = null;

                    // Tells the WebView that the custom view is gone, so the inline player can
                    // resume.
                    mCustomViewCallback.onCustomViewHidden();

                    mIsShowVideoView = false; // VideoView 닫힘

                    // Orientation goes back to portrait after video, replacing the sensor mode set
                    // on show.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                // Sets or clears only the FLAG_FULLSCREEN bit and leaves the other window flags as
                // they are. When leaving full screen, the custom view's system UI visibility is
                // reset to visible.
                private void setFullscreen(boolean enabled, Activity activity) {
                    Window win = activity.getWindow();
                    WindowManager.LayoutParams winParams = win.getAttributes();
                    final int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    if (enabled) {
                        winParams.flags |= bits;
                    } else {
                        winParams.flags &= ~bits;
                        if (mCustomView != null) {
                            mCustomView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        }
                    }
                    win.setAttributes(winParams);
                }
            });
        }
    }

    /**
     * Builds the URL to load from the raw loadUrl and adds the GPS status code, plus latitude and
     * longitude when location permission is on and a last location exists. Each value is
     * AES-encrypted and then URL-encoded. Without a last location it requests a fix typed
     * APPGATEWAY, and onChangeLocation calls this method again to load with coordinates.
     */
    protected void loadUrl() {
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / loadUrl / Decoding url : " + (loadUrl == null ? "null" : StringUtil.getURLDecodingString(loadUrl)));
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / loadUrl / url : " + (loadUrl == null ? "null" : loadUrl));

        // A null or empty URL closes the activity instead of loading a blank page.
        if (StringUtil.isNullOrEmpty(loadUrl)) {
            CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / nrl == null / return");
            finish();
            return;
        }

        StringBuilder loadUrlWork = new StringBuilder(loadUrl);

        try {
            if (loadUrlWork.toString().contains("?")) {
                loadUrlWork.append("&gpsStateCd=");
                loadUrlWork.append(StringUtil.getURLEncodingString(AES.encrypt(LocationUtil.getInstance().getGPSStatusCd(this))));
            } else {
                loadUrlWork.append("?gpsStateCd=");
                loadUrlWork.append(StringUtil.getURLEncodingString(AES.encrypt(LocationUtil.getInstance().getGPSStatusCd(this))));
            }

            // The coordinate parameters always follow gpsStateCd, so they use & in both cases.
            if (LocationUtil.getInstance().isLocationPermissionOn(this)) {
                if (LocationUtil.getInstance().getLastLocation() != null) {
                    loadUrlWork.append("&latitude=");
                    loadUrlWork.append(StringUtil.getURLEncodingString(AES.encrypt(String.valueOf(LocationUtil.getInstance().getLastLocation().getLatitude()))));
                    loadUrlWork.append("&longitude=");
                    loadUrlWork.append(StringUtil.getURLEncodingString(AES.encrypt(String.valueOf(LocationUtil.getInstance().getLastLocation().getLongitude()))));
                } else {
                    requestCurrentLocation(RequestLocationType.APPGATEWAY);
                }
            }
        }catch (Exception e) {
            // A failure while decorating is printed and the load goes on with whatever was already
            // appended.
            e.printStackTrace();
        }

        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / loadUrl / WebContentActivity load");
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / loadUrl / WebContentActivity load / url : " + StringUtil.getURLDecodingString(loadUrlWork.toString()));

        if (webView != null) {
            // 웹뷰 접속 시도 (50초 내 로딩 완료되지 않으면 타임아웃 화면 표시)
            mReTryConnectionHandler.removeCallbacksAndMessages(null);
            // Arms the 50 000 ms timeout. Earlier messages are removed first so only one is
            // pending. onPageFinished cancels it, and otherwise mReTryConnectionHandler shows the
            // timeout view.
            mReTryConnectionHandler.sendEmptyMessageDelayed(HANDLER_RETRY_CONNECTION_INDEX, 50000L);

            // For POST, the query part is separated through StringUtil and sent as the request
            // body bytes, with the URL minus its parameters as the target.
            if (mWebViewMethod == WebViewMethod.POST) {
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / loadUrl / METHOD : POST");
                String strUrl = StringUtil.getParameterRemovedURL(loadUrlWork.toString());
                byte[] bVal = StringUtil.getURLParameter(loadUrlWork.toString()).getBytes();
                webView.postUrl(strUrl, bVal);
            } else {
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / loadUrl / METHOD : GET");
                webView.loadUrl(loadUrlWork.toString());
            }

        } else {
            // Without a WebView nothing can be shown, so the activity closes.
            finish();
        }
    }

    /**
     * Sets the window's screenBrightness to 1F, the top of its 0-to-1 range. This affects only
     * this window.
     */
    private void setBrightnessMax(){
        /* 최대 밝기로 설정 */
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / setBrightnessMax / 최대 밝기로 설정");
        WindowManager.LayoutParams lpLayout = getWindow().getAttributes();
        lpLayout.screenBrightness = 1F;
        getWindow().setAttributes(lpLayout);
    }

    /**
     * Translates a connectivity change into the matching error-view change.
     */
    private void startNetworkCheck(boolean isConnectedNetwork) {
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / startNetworkCheck / isConnectedNetwork : " + isConnectedNetwork);

        if (!isConnectedNetwork) {
            makeNetworkErrorViewVisible();
        } else {
            makeNetworkErrorViewGone();
        }
    }

    /**
     * Network callbacks registered without a Handler do not run on the main thread, so the view
     * changes are posted to the UI thread.
     */
    private void makeNetworkErrorViewVisible() {
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / makeNetworkErrorViewVisible");
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // 네트워크 Error View 표시
                mLayoutViewNetworkError.setVisibility(View.VISIBLE);

                // The WebView and the timeout view are hidden so that only the network-error view
                // shows.
                if (webView != null) {
                    webView.setVisibility(View.GONE);
                }

                if (mLayoutViewTimeout != null) {
                    if (mLayoutViewTimeout.getVisibility() == View.VISIBLE) {
                        mLayoutViewTimeout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void makeNetworkErrorViewGone() {
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / makeNetworkErrorViewGone");
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Acts only when the error view is showing, so it does not make a WebView hidden
                // by the timeout view visible again.
                if (mLayoutViewNetworkError != null) {
                    if (mLayoutViewNetworkError.getVisibility() == View.VISIBLE) {
                        if (webView != null) {
                            webView.setVisibility(View.VISIBLE);
                        }

                        mLayoutViewNetworkError.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Called from mReTryConnectionHandler, which runs on the main looper, so views are changed
     * directly.
     */
    private void makeTimeoutViewVisible() {
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / makeTimeoutViewVisible");
        if (mLayoutViewTimeout != null) {
            mLayoutViewTimeout.setVisibility(View.VISIBLE);
        }

        if (webView != null) {
            webView.setVisibility(View.GONE);
        }

        if (mLayoutViewNetworkError != null) {
            if (mLayoutViewNetworkError.getVisibility() == View.VISIBLE) {
                mLayoutViewNetworkError.setVisibility(View.GONE);
            }
        }
    }

    private void makeTimeoutViewGone() {
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / makeTimeoutViewGone");
        // Does nothing unless the timeout view is showing, so a normal page finish does not touch
        // WebView visibility.
        if (mLayoutViewTimeout.getVisibility() == View.VISIBLE) {
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }

            mLayoutViewTimeout.setVisibility(View.GONE);
        }
    }

    /**
     * Registers a default-network callback on API 24 and above. Below that nothing is registered,
     * isConnectedNetwork keeps its value, and the error view is not driven from here.
     */
    private void checkNetwork() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 화면 보여짐
            CJLog.d(this.getClass().getSimpleName(), "devLog / WebContentActivity / onWindowFocusChanged / 화면 보여짐");
            ConnectivityManager manager = getSystemService(ConnectivityManager.class);
            // onAvailable and onLost only act on a change of the shared flag. For example, a loss
            // while the flag is true shows the error view and sets it false, and a second onLost
            // does nothing.
            mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onCreate / NetworkCallback - onAvailable / network : " + network + " / isConnectedNetwork : " + isConnectedNetwork);
                    }

                    if (!isConnectedNetwork) {
                        startNetworkCheck(true);
                    }

                    isConnectedNetwork = true;
                }

                @Override
                public void onLost(Network network) {
                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onCreate / NetworkCallback - onLost / network : " + network + " / isConnectedNetwork : " + isConnectedNetwork);
                    }
                    if (isConnectedNetwork) {
                        startNetworkCheck(false);
                    }

                    isConnectedNetwork = false;
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onCreate / NetworkCallback - onCapabilitiesChanged / network : " + network + " / networkCapabilities : " + networkCapabilities);
                }

                @Override
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onCreate / NetworkCallback - onLinkPropertiesChanged / network : " + network + " / linkProperties : " + linkProperties);
                }
            };
            // Tracks the system default network; onDestroy unregisters it.
            manager.registerDefaultNetworkCallback(mNetworkCallback);
        }
    }

    /**
     * 연결 재시도 Handler
     */
    private Handler mReTryConnectionHandler = new Handler() {
        // Created on the main thread, so the timeout message shows the timeout view on the UI
        // thread. Any other queued messages are removed afterwards.
        @Override
        public void handleMessage(Message msg) {
            CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / mReTryConnectionHandler");

            switch (msg.what) {
                case HANDLER_RETRY_CONNECTION_INDEX:
                    makeTimeoutViewVisible();
                    mReTryConnectionHandler.removeCallbacksAndMessages(null);
                    break;
            }
        }
    };
    /**
     * While a full-screen video shows, landscape removes the navigation padding from the decor and
     * portrait restores it. The orientation flag is updated either way for the next show or hide.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onConfigurationChanged / newConfig : " + newConfig.orientation);
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onConfigurationChanged / mIsShowVideoView : " + mIsShowVideoView);

        // 2 is the value of Configuration.ORIENTATION_LANDSCAPE; every other orientation is
        // handled as portrait.
        if (newConfig.orientation == 2) { // 가로
            mIsOrientationLandscape = true;

            if (mIsShowVideoView == true) {
                FrameLayout decor = (FrameLayout) this.getWindow().getDecorView(); // 전체화면
                CommonUtil.setLayoutNaviPadding(this, decor, false);
            }
        } else { // 세로
            mIsOrientationLandscape = false;

            if (mIsShowVideoView == true) {
                FrameLayout decor = (FrameLayout) this.getWindow().getDecorView(); // 전체화면
                CommonUtil.setLayoutNaviPadding(this, decor, true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both retry buttons reload the current page. The timeout view is hidden by
        // onPageFinished, and the error view is hidden by the network callback. reload does not
        // re-arm the 50-second timer.
        if (id == R.id.btn_connection_error_retry || id == R.id.btn_loadurl_time_out_retry) {
            if (webView != null) {
                webView.reload();
            }
        }
    }
    /**
     * 웹 URL 로드 요청 브로드캐스트 수신 (바텀시트 웹뷰 표시)
     **/
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        // Opens the URL from a local REQUEST_LOAD_WEB_URL broadcast in a bottom-sheet dialog. This
        // receiver is registered in onResume and unregistered in onPause, so it acts only while
        // the activity is in the foreground.
        @Override
        public void onReceive(Context context, Intent intent) {

            String url = intent.getStringExtra(REQUEST_LOAD_WEB_URL);
            // When the sheet completes, a new payment receiver is registered unless one already
            // exists.
            WebViewBottomSheetDialog webViewBottomSheetDialog = WebViewBottomSheetDialog.create(url, new WebViewBottomSheetDialog.CallBack() {
                @Override
                public void completion() {
                    if (paymentBroadcastReceiver != null) {
                        return;
                    }

                    registerPaymentBroadcastReceiver();

                }
            });

            // While the sheet is open, this activity does not receive certification, ISP or
            // session-renew broadcasts.
            if (paymentBroadcastReceiver != null) {
                WebContentActivity.this.unregisterReceiver(paymentBroadcastReceiver);
                paymentBroadcastReceiver = null;
            }


            webViewBottomSheetDialog.show(getSupportFragmentManager(), "WebViewBottomSheetDialog");
            overridePendingTransition(R.anim.dialog_slide_up, 0);
        }
    };

    /**
     * 포토티켓 화면에서 전달된 Analytics 이벤트 수신
     */
    private BroadcastReceiver photoTicketBroadcastReceiver = new BroadcastReceiver() {

        // Forwards analytics events sent by the photo-ticket screen through a local broadcast. It
        // is registered in onCreate and released in onDestroy.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PhotoTicketActivity.getBROADCAST_FILTER_ACTION().equals(intent.getAction())) {
                String category = intent.getStringExtra(PhotoTicketActivity.getANALYTICS_CATEGORY());
                String action = intent.getStringExtra(PhotoTicketActivity.getANALYTICS_ACTION());
                String label = intent.getStringExtra(PhotoTicketActivity.getANALYTICS_LABEL());

                // Events without a category or action are dropped. The label is optional and
                // selects the two- or three-argument sendAction.
                if (!StringUtil.isNullOrEmpty(category) && !StringUtil.isNullOrEmpty(action)) {
                    if (StringUtil.isNullOrEmpty(label)) {
                        AnalyticsUtil.sendAction(category, action);
                    } else {
                        AnalyticsUtil.sendAction(category, action, label);
                    }
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onResume");

        setIsActivated(true);

        if (BuildConfig.DEBUG_MODE) {
            CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onResume / webViewContext : " + (getContextWebContent() == null ? "null" : getContextWebContent().toString()));
        }

        // Another web activity may have cleared the context while this one was in the background;
        // it is put back here.
        if (getContextWebContent() == null) {
            setContextWebContent(this);
        }

        if (!getHasWebForeground()) {
            setHasWebForeground(true);
        }

        AnalyticsUtil.sendScreenName(pageViewName);
        GA4Util.sendScreenName(pageViewName);

        // 게임 페이지 사운드 제어
        if (isGameUrl()) {
            sendGameWebSoundPlay(true);
        }
        // The try/catch inside the script means a page without appCallResume only logs, instead of
        // raising an error.
        webView.loadUrl("javascript:try { appCallResume(); } catch { console.log('...'); }");
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onResume / javascript:appCallResume()");

        // Paired with the unregister in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter(REQUEST_LOAD_WEB_URL));

        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onResume / webView : " + webView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onPause");

        setHasWebForeground(false);

        // Mirror of the resume call, guarded the same way. The bottom-sheet receiver is released
        // here.
        webView.loadUrl("javascript:try { appCallStop(); } catch { console.log('...'); }");
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onPause / javascript:appCallStop()");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onStop");

        // Cleared on stop instead of pause, so a page that finishes loading while only paused
        // still gets gameAppOn.
        setIsActivated(false);

        // 게임 페이지 사운드 제어
        if (isGameUrl()) {
            sendGameWebSoundPlay(false);
        }
    }

    @Override
    protected void onDestroy() {
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onDestroy");
        // Unregistered first, so no network change reaches views that are about to go away.
        if (mNetworkCallback != null) {
            getSystemService(ConnectivityManager.class).unregisterNetworkCallback(mNetworkCallback);
        }

        if (webView != null) {
            webView.stopLoading();

            CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onDestroy / noClearCache : " + noClearCache);

            // The WebView is detached from its parent before destroy and the field is nulled, so
            // later null checks in callbacks skip work. With noClearCache it stays as it is.
            if (!noClearCache) {
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onDestroy / clearCache");

                webView.clearHistory();
                webView.clearCache(true);

                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            } else {
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onDestroy / noClearCache");
            }
        }

        // BaseActivity cleanup runs between the WebView teardown and the list and receiver cleanup
        // below.
        super.onDestroy();

        // Removes this activity from the web-activity list kept by the BaseActivity in
        // mContextBaseActivity.
        if (mContextBaseActivity != null) {
            BaseActivity activity = (BaseActivity) mContextBaseActivity;

            for (int i = 0; i < activity.getListContextWebActivity().size(); i++) {
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onDestroy / i : " + i + " / this : " + this);
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onDestroy / i : " + i + " / getListContextWebActivity : " + activity.getListContextWebActivity().get(i));

                if (this.equals(activity.getListContextWebActivity().get(i))) {
                    activity.getListContextWebActivity().remove(i);
                }
            }
            CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onDestroy / getListContextWebActivity().size : " + activity.getListContextWebActivity().size());
            // Once no web activities remain, the app-to-login-webview mode in CommonDatas goes
            // back to its default.
            if (activity.getListContextWebActivity().size() == 0) {
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onDestroy / M_APP_TO_LOGIN_WEBVIEW_NATIVE");
                CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_DEFAULT);
            }
        }

        // The payment receiver may be null while a bottom sheet replaced it, so it is checked
        // before unregistering.
        if (paymentBroadcastReceiver != null) {
            unregisterReceiver(paymentBroadcastReceiver);
        }
        //포토티켓 브로드캐스트 해제
        unregisterPhotoTicketBroadcastReceiver();

        // Stops location events reaching onChangeLocation after the WebView is gone.
        finalizeLocation();

        setHasWebForeground(false);

        if (BuildConfig.DEBUG_MODE) {
            CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onDestroy / getContextWebContent : " + getContextWebContent().toString());
        }

        // Drops the web context entry registered in onCreate.
        if (getContextWebContent() != null) {
            removeContextWebContent(this);
        }
    }

    @Override
    public void onReceive(Intent intent) {
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onReceive / intent getAction : " + intent.getAction());
        String url;

        // 포토티켓 세션 갱신 콜백
        if ("photo_ticket_session_renew_broadcast".equals(intent.getAction())) {
            // Loads the URL carried under the same key as the action name.
            CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onReceive / PHOTO_TICKET_SESSIONRENEW_BROADCAST");
            url = intent.getStringExtra("photo_ticket_session_renew_broadcast");
            webView.loadUrl(String.format(url));
        }
        
        // After ISP payment, the WebView loads the "host" extra as a URL.
        if ("store_isp_payment_broadcast".equals(intent.getAction())) {
            CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onReceive / STORE_ISP_PAYMENT_BROADCAST");
            url = intent.getStringExtra("host");
            webView.loadUrl(url);
        } else if ("certification_broadcast".equals(intent.getAction())) {
            CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onReceive / CERTIFICATION_BROADCAST");
            String result = StringUtil.NullOrEmptyToString(intent.getStringExtra("result"), "");
            String aType = StringUtil.NullOrEmptyToString(intent.getStringExtra("aType"), "");
            String pType = StringUtil.NullOrEmptyToString(intent.getStringExtra("pType"), "");

            // NullOrEmptyToString turns missing extras into empty strings. Nothing is sent when
            // result is empty. All three values are escaped because they go inside double-quoted
            // script literals.
            if (!StringUtil.isNullOrEmpty(result)) {
                webView.loadUrl("javascript:" + "ReceiveData(\"" + escapeJavaScriptString(aType) + "\",\"" + escapeJavaScriptString(pType) + "\",\"" + escapeJavaScriptString(result) + "\")");
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onReceive / javascript:" + "ReceiveData(\"" + aType + "\",\"" + pType + "\",\"" + result + "\")");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onActivityResult / requestCode : " + requestCode);

        // After onDestroy the WebView may be gone; every branch below uses it.
        if (webView == null)
            return;

        CJLog.d(getClass().getSimpleName(), "WebContentActivity / onActivityResult requestCode : " + requestCode + " / resultCode : " + resultCode + " data : " + (data == null ? "null" : data.toString()));

        // Reads the picked contact's number and name from the first cursor row. Hyphens are
        // stripped, so 555-0100 becomes 5550100. The page's ids are passed back so it can fill its
        // fields.
        if (requestCode == CGVAndroidBridge.REQUEST_CODE_ADDRESS_BOOK) { //requestAddressbook

            if (resultCode == RESULT_OK) {

                if (data != null) {
                    Uri contactData = data.getData();

                    try {
                        String summary = "";
                        String name = "";

                        // managedQuery ties the cursor's lifetime to this activity; no close call
                        // is needed here.
                        Cursor c = managedQuery(contactData, null, null, null, null);

                        if (c.moveToFirst()) {

                            summary = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            name = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            CJLog.debug(true, "RequestAddressbook onActivityResult : " + summary);
                            CJLog.debug(true, "RequestAddressbook onActivityResult : " + name);

                            if (!TextUtils.isEmpty(summary)) {
                                summary = summary.replaceAll("-", "");
                                CJLog.debug(true, "RequestAddressbook onActivityResult : " + summary);
                                // The number and name are escaped for the single-quoted script
                                // arguments. The ids stored by actionRequestAddressBook go in the
                                // last two slots.
                                webView.loadUrl("javascript:CGVHAAppInterface.RequestAddressbook_459_callback" + "('" + escapeJavaScriptString(summary) + "','" + escapeJavaScriptString(name) + "','" + requestAddressBookPhoneNumberId + "','" + requestAddressBookNameId + "')");
                                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onActivityResult / javascript:CGVHAAppInterface.RequestAddressbook_459_callback" + "('" + summary + "','" + name + "','" + requestAddressBookPhoneNumberId + "','" + requestAddressBookNameId + "')");
                                requestAddressBookPhoneNumberId = "";
                                requestAddressBookNameId = "";
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (requestCode == 5000) { // 멤버십 Web

            // Reloads only when the returned intent carries IntentRefreshWeb set to true.
            if (resultCode == RESULT_OK && data.getBooleanExtra("IntentRefreshWeb", false)) { //멤버쉽 등록 성공
                if (webView != null) {
                    webView.reload();
                }
            }

        } else if (requestCode == 4000) { //프로필이미지변경

            // The page reloads after any successful return.
            if (resultCode == RESULT_OK) {
                webView.reload();
            }

        } else if (requestCode == CGVAndroidBridge.REQUEST_CODE_PAGE_RELOAD) {

            // Runs whatever the result code was. It clears session cookies, rebuilds the current
            // URL with WebContentsUrlBuilder and loads it, and the history clear is deferred until
            // that page finishes.
            String url = webView.getUrl();
            removeAllCookies();
            url = new WebContentsUrlBuilder(url).build();
            webView.loadUrl(url);
            isClearHistory = true;

        } else if (requestCode == CGVAndroidBridge.REQUEST_CODE_PAGE_REFRESH) {

            // 가족 요금제 회원가입 완료
            String url = webView.getUrl();

            // Reloads unless the current page starts with the part of KIDS_FAMILY_CLUB_JOIN_PAGE
            // before its '?', which leaves the join page itself unchanged.
            if (!url.startsWith(UrlHelper.KIDS_FAMILY_CLUB_JOIN_PAGE.substring(0, UrlHelper.KIDS_FAMILY_CLUB_JOIN_PAGE.indexOf("?")))) {
                webView.reload();
            }
        } else if (requestCode == CGVAndroidBridge.REQUEST_FAN_PAGE_EDIT_COMMENTS || requestCode == CGVAndroidBridge.REQUEST_FAN_PAGE_MODIFY_COMMENTS) {
            // Both OK and cancelled returns carrying data go to checkFanPageData; other result
            // codes are ignored.
            if (resultCode == RESULT_OK) {
                if (data != null) checkFanPageData(data);
            } else if (resultCode == RESULT_CANCELED) {
                if (data != null) checkFanPageData(data);
            }
        } else if (requestCode == 9003) {
            // Runs the script from FanPage_NextCallbackFunction when one is given; otherwise it
            // reloads. A null data intent does nothing.
            if (data != null) {
                String callFunction = data.getStringExtra("FanPage_NextCallbackFunction");
                if (!StringUtil.isNullOrEmpty(callFunction))
                    webView.loadUrl(callFunction);
                else
                    webView.reload();
            }
        } else if (requestCode == CGVAndroidBridge.REQUEST_BARCODE_SCAN) {
            // The scan result is escaped before going into the double-quoted callback argument.
            if (resultCode == RESULT_OK && data != null) {
                String result = data.getStringExtra("Barcode_Scan_Result");
                if (!StringUtil.isNullOrEmpty(result)) {
                    CJLog.debug(true, "REQUEST_BARCODE_SCAN Result : " + result);
                    CJLog.debug(true, "webView.loadUrl = " + "javascript:ExecuteBarcodeScan_callback(\"" + result + "\")");
                    webView.loadUrl("javascript:ExecuteBarcodeScan_callback(\"" + escapeJavaScriptString(result) + "\")");
                    CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onActivityResult / " + "javascript:ExecuteBarcodeScan_callback(\"" + result + "\")");
                }
            }
        } else if (requestCode == CGVAndroidBridge.REQUEST_MAIN_MY_TAB_EDIT_PROFILE) {
            // Reloads only when the edit screen reports isEditProfileFinish.
            if (resultCode == RESULT_OK && data != null) {
                boolean isEditProfileFinish = data.getBooleanExtra("isEditProfileFinish", false);
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onActivityResult / isEditProfileFinish : " + isEditProfileFinish);
                if (isEditProfileFinish) {
                    webView.reload();
                }
            }
        } else if (requestCode == CGVAndroidBridge.REQUEST_CARD_SCAN) {
            // Spaces are removed from the number, so 1234 5678 9012 3456 becomes 1234567890123456.
            // The log line leaves the card fields out.
            if (resultCode == RESULT_OK && data != null) {
                String cardNumber = data.getStringExtra("DATA_RECOGNIZED_CARD_NUMBER");
                String cardExpiryMonth = data.getStringExtra("DATA_RECOGNIZED_CARD_EXPIRY_MONTH");
                String cardExpiryYear = data.getStringExtra("DATA_RECOGNIZED_CARD_EXPIRY_YEAR");
                if (!StringUtil.isNullOrEmpty(cardNumber)) {
                    cardNumber = cardNumber.replace(" ", "");
                    webView.loadUrl("javascript:ExecuteCreditCardRecognizer_callback('" + cardNumber + "','" + cardExpiryMonth + "','" + cardExpiryYear + "')");
                    // 카드 정보는 로그에 남기지 않음
                    CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onActivityResult / " + "javascript:ExecuteCreditCardRecognizer_callback");

                }
            }
        }else if(requestCode == CGVAndroidBridge.REQUEST_INPUT_FILE) {
            // parseResult turns the returned intent into the Uri array the WebView expects. Any
            // other result answers null. In both cases the callback is cleared so the page's file
            // input can be used again.
            if (resultCode == RESULT_OK) {
                if (mFilePathCallback == null) return;
                mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                mFilePathCallback = null;
            } else {
                if(mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                    mFilePathCallback = null;
                }
            }
        } else if (requestCode == CGVAndroidBridge.REQUEST_CODE_PHOTO_TICKET_EDIT) { // 포토티켓 구매플로우 WEB redirect
            // On success, the buy parameter is placed into the photo-ticket query template. When
            // session data exists, it is joined to the parameter with ',' between quote marks
            // inside the single %s.
            if(resultCode == RESULT_OK) {
                // 구매 파라메터 받아옴
                String param = data.getStringExtra(PhotoTicketActivity.getJAVASCRIPT_REQ_BUY_PARAM());
                //세션데이터를 인식함.
                String phoplaySessionData = CommonDatas.getInstance().getPhoplaySessionData();

                // landing_url과 param을 붙임
                if(phoplaySessionData == null || phoplaySessionData.isEmpty()) { //세션데이터가 없을 때
                    webView.loadUrl(String.format(PhotoTicketActivity.getJAVASCRIPT_REQ_BUY_QUERY(), param));
                } else { //세션데이터가 있을 때
                    webView.loadUrl(String.format(PhotoTicketActivity.getJAVASCRIPT_REQ_BUY_QUERY(), param + "','" + phoplaySessionData));
                }
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onActivityResult / "+String.format(PhotoTicketActivity.getJAVASCRIPT_REQ_BUY_QUERY(), param));
            }
        }

        // Applies after every branch above, so a RESULT_REFRESH return also reloads the page.
        if (resultCode == RESULT_REFRESH)
            webView.reload();
    }

    /**
     * JavaScript 문자열 리터럴에 넣을 값의 따옴표, 역슬래시, 줄바꿈을 이스케이프한다.
     */
    private static String escapeJavaScriptString(String value) {
        // Null input gives null, which string concatenation writes as the text null. Backslashes
        // are doubled first, so the backslashes added for quotes and line breaks are not doubled
        // again; for example, it's becomes it\'s.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * The receiver calls back into onReceive of this activity. It is registered with the
     * not-exported flag in onCreate and again after a bottom sheet completes, and the field always
     * points at the latest one.
     */
    private void registerPaymentBroadcastReceiver() {
        paymentBroadcastReceiver = new PaymentBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter("certification_broadcast");
        intentFilter.addAction("certification_broadcast");
        intentFilter.addAction("store_isp_payment_broadcast");
        // 포토티켓 세션 갱신 브로드캐스트
        intentFilter.addAction("photo_ticket_session_renew_broadcast");
        ContextCompat.registerReceiver(this, paymentBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registered once in onCreate and released in onDestroy, so analytics events are forwarded
     * even while the activity is paused.
     */
    private void registerPhotoTicketBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(photoTicketBroadcastReceiver, new IntentFilter(PhotoTicketActivity.getBROADCAST_FILTER_ACTION()));
    }

    private void unregisterPhotoTicketBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(photoTicketBroadcastReceiver);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onCreateContextMenu");

        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();

        MenuItem.OnMenuItemClickListener l = new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(android.view.MenuItem item) {

                if (item.getItemId() == ID_SAVE_IMAGE) {
                    // When storage permission is not yet available, the URL is kept in
                    // mDoSaveImageData and the grant path saves it. Otherwise it is saved right
                    // away without the popup.
                    if (!CGVPermissionTool.getStoragePermissionCheckAndRequest(WebContentActivity.this, CGVPermissionTool.REQUEST_PERMISSION_STORAGE_FROM_WEB_IMAGE_DOWNLOAD)) {
                        if (mDoSaveImageData != null) {
                            mDoSaveImageData = null;
                        }
                        mDoSaveImageData = item.getTitleCondensed().toString();
                    } else {
                        doSaveImage(item.getTitleCondensed().toString(), false);
                    }
                }
                return true;
            }
        };

        CJLog.debug(true, "type : " + hitTestResult.getType());

        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            menu.setHeaderTitle(hitTestResult.getExtra());
            // The header shows the image URL, and the same URL is stored as the condensed title
            // the listener reads.
            menu.add(0, ID_SAVE_IMAGE, 0, R.string.save_image).setOnMenuItemClickListener(l).setTitleCondensed(hitTestResult.getExtra());
        }
    }

    /**
     * Saves the image at the URL-decoded address. With isShowPopup the ImageDownloadPopupView asks
     * first and saves from its download callback, then dismisses itself. Without it, the save is
     * posted to the UI thread at once.
     */
    protected void doSaveImage(final String url, boolean isShowPopup) {
        imageDownloadPopupView = new ImageDownloadPopupView(WebContentActivity.this, StringUtil.getURLDecodingString(url), new ImageDownloadPopupView.OnImageDownloadListener() {
            @Override
            public void onDownloadImage(final String url) {

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        CommonUtil.saveImage(getApplicationContext(), StringUtil.getURLDecodingString(url));

                        imageDownloadPopupView.dismiss();
                    }
                });
            }
        });

        if (isShowPopup) {

            imageDownloadPopupView.show();

        } else {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    CommonUtil.saveImage(getApplicationContext(), StringUtil.getURLDecodingString(url));
                }
            });
        }

    }

    /**
     * 위치정보를 이벤트를 받을 리스너를 등록한다.
     */
    public void initializeLocation() {
        // Registers before requesting, so the first fix cannot arrive before a listener exists.
        LocationUtil.getInstance().registerLocationEventListener(this);

        // 위치정보 업데이트를 한다.
        requestCurrentLocation(RequestLocationType.INITIALIZE);
    }

    /**
     * 위치정보를 이벤트를 받을 리스너를 해제한다.
     */
    public void finalizeLocation() {
        // Called from onDestroy; after it, no more fixes reach onChangeLocation.
        LocationUtil.getInstance().removeLocationEventListener(this);
    }

    /**
     * 현재 Location 정보를 업데이트 한다.
     */
    protected void requestCurrentLocation(RequestLocationType type) {
        // The type is stored before the request, so a fix that arrives during
        // requestLocationUpdate is already handled with the new type.
        mRequestLocationType = type;
        LocationUtil.getInstance().requestLocationUpdate(this);
    }

    /**
     * Activity 에서 Location 정보를 업데이트 한다.
     */
    protected void doRequestLocation() {
        // When all location sources are on, it asks for a fix typed WEBTOAPPIF and the answer
        // comes through onChangeLocation. Otherwise it answers at once with -1 for both
        // coordinates and the current GPS status code, without asking the system.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView == null)
                    return;
                if (LocationUtil.getInstance().isOnAllLocation(WebContentActivity.this)) {
                    requestCurrentLocation(RequestLocationType.WEBTOAPPIF);
                } else {
                    // 위치 정보가 없는경우 OS에 Request 하지 않는다.
                    webView.loadUrl(String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_LOCATION, -1f, -1f, LocationUtil.getInstance().getGPSStatusCd(WebContentActivity.this)));
                    CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / doRequestLocation / " + String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_LOCATION, -1f, -1f, LocationUtil.getInstance().getGPSStatusCd(WebContentActivity.this)));
                }
            }
        });
    }

    @Override
    public boolean canSwipeRefreshChildScrollUp() {
        if (webView == null) {
            return true;
        }

        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isSwipeRefreshIgnorePage(mCurrentUrl)) {
                return true;
            }
        }
        return webView.getScrollY() > 0;
    }

    @Override
    public void onChangeLocation(Location location) {

        // Null fixes are dropped without resetting the request type.
        if (location == null) {
            return;
        }

        if (webView != null) {
            // WEBTOAPPIF and OTHERACTIVITY send the coordinates to the page's location callback.
            // APPGATEWAY rebuilds and loads the page so the new last location goes into the URL.
            // INITIALIZE only resets the type.
            if (mRequestLocationType == RequestLocationType.WEBTOAPPIF) {
                webView.loadUrl(String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_LOCATION, location.getLatitude(), location.getLongitude(), LocationUtil.getInstance().getGPSStatusCd(this)));
            } else if (mRequestLocationType == RequestLocationType.APPGATEWAY) {
                loadUrl();
            } else if (mRequestLocationType == RequestLocationType.OTHERACTIVITY) {
                webView.loadUrl(String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_LOCATION, location.getLatitude(), location.getLongitude(), LocationUtil.getInstance().getGPSStatusCd(this)));
            }

            // After any handled fix, later fixes are treated as unsolicited and passed to the
            // page. This reset only happens while a WebView exists.
            mRequestLocationType = RequestLocationType.OTHERACTIVITY;
        }
    }

    /**
     * Reverse-geocodes the location into up to 10 addresses and logs the first address line. It
     * only writes to the log and changes no state.
     */
    private void logAddress(Location loc) {
        double lat = loc.getLatitude(); //위도
        double lng = loc.getLongitude(); //경도
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / logAddress / 주소 갖고오기 / lat : " + lat);
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / logAddress / 주소 갖고오기 / lng : " + lng);

        // GeoCoder - 위치정보를 문자열로 변환하는 객체
        String address;
        Geocoder geocoder = new Geocoder(this);
        List<Address> list = null;
        try {
            // getFromLocation may throw IOException, for example without network; the failure is
            // logged and the list stays null.
            list = geocoder.getFromLocation(lat, lng, 10); //위도/경도를 주소로 변환
        } catch (IOException e) {
            e.printStackTrace();
            CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / logAddress / 주소 갖고오기 / getMessage : " + e.getMessage());
        }
        if (list != null) {
            if (list.size() == 0) {
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / logAddress / 주소 갖고오기 / address.size()==0");
            } else {
                address = list.get(0).getAddressLine(0);
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / logAddress / 주소 갖고오기 / address : " + address);
            }
        }
    }


    @SuppressWarnings("deprecation")
    private void removeAllCookies() {
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / removeAllCookies / loadUrl : " + loadUrl);

        // Cookie acceptance is switched on before the clear, and third-party cookies are allowed
        // for this WebView so the rebuilt page can set them again.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        cookieManager.setCookie(loadUrl, "");

        if (webView != null) {
            // Mixed content is set to always allowed for this WebView as part of the same reset.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

            cookieManager.setAcceptThirdPartyCookies(webView, true);
            // Removes session cookies asynchronously and logs the result. Cookies with an expiry
            // are not removed by this call. The deprecated synchronous variant is used when the
            // WebView is gone.
            cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {

                @Override
                public void onReceiveValue(Boolean value) {
                    CJLog.debug("Remove cookies onReceiveValue = [" + value + "]");
                }
            });
        } else {
            cookieManager.removeSessionCookie();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first closes a visible fast-reservation dialog and consumes the key. Any other key
        // or state goes to BaseActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK && getFastReservationDialog() != null && getFastReservationDialog().isVisible()) {
            getFastReservationDialog().dismiss();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * WebActionBar event loop
     */
    private class WebActionBarEventHandler extends WebViewActionbarData.WebActionBarEvent {

        /**
         * Receives action-bar button events for the WebView actionbar data built in
         * actionChangeNavigation.
         */
        public WebActionBarEventHandler(WebViewActionbarData actionbar) {
            super(actionbar);
        }


        @Override
        protected void webEventHander(ActionBarEventHandler.ActionBarEvent event, Object eventObj) {
            // The event object is cast to String for every event but is only used by
            // WEB_RUN_SCRIPT and WEB_LINK_URL.
            String url = (String) eventObj;

            if (webView == null)
                return;

            switch (event) {
                // 통합 웹뷰 뒤로 가기 버튼
                case BACK_BUTTON:
                    // A page flagged as an error by CGVWebView closes the activity.
                    if (webView.isPageError()) {
                        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity - WebActionBarEventHandler/ BACK_BUTTON / isPageError = true / finish");
                        WebContentActivity.this.finish();
                    }

                    // With history, back goes one step back in the WebView; without it, the
                    // activity closes.
                    if (webView.canGoBack()) {
                        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity - WebActionBarEventHandler/ BACK_BUTTON / goBack");
                        webView.goBack();
                        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity - WebActionBarEventHandler/ BACK_BUTTON / canGoBack : " + webView.canGoBack());
                    } else {
                        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity - WebActionBarEventHandler/ BACK_BUTTON / finish");
                        WebContentActivity.this.finish();
                    }

                    break;
                //웹도움말 액티비티 종료
                case WEB_FINISH:
                    // Closes without setting a result.
                    CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity - WebActionBarEventHandler/ WEB_FINISH_N_REFRESH / WEB_FINISH");
                    WebContentActivity.this.finish();
                    break;

                case WEB_FINISH_N_REFRESH:
                    CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity - WebActionBarEventHandler/ WEB_FINISH_N_REFRESH / finish");
                    // Sets RESULT_REFRESH before finishing, so a caller that handles it the way
                    // this activity does in onActivityResult reloads its page.
                    WebContentActivity.this.setResult(RESULT_REFRESH);
                    WebContentActivity.this.finish();
                    break;

                // The event object is run as script by prefixing javascript:.
                case WEB_RUN_SCRIPT:
                    webView.loadUrl("javascript:" + url);
                    CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity - WebActionBarEventHandler/ WEB_RUN_SCRIPT / javascript:" + url);
                    break;

                case WEB_LINK_URL:
                    webView.loadUrl(url);
                    break;

                // Any other event goes to the BaseActivity event listener.
                default:
                    WebContentActivity.this.onEventToActivityListener(event);
                    break;
            }

        }
    }

    @Override
    public void finish() {

        // The theater code goes back to the caller only when the user is logged in; otherwise
        // whatever result was set stays.
        if (theaterCode != null) {
            if (CommonDatas.getInstance().isLogin()) {
                Intent intent = new Intent();
                intent.putExtra("theaterCode", theaterCode);
                setResult(Activity.RESULT_OK, intent);
            }
        }

        // In no-action-bar mode BaseActivity's finish(false) is used with a slide-down exit
        // animation; otherwise the default finish runs.
        if (getIsNoActionBar()) {
            finish(false);
            overridePendingTransition(R.anim.hold, R.anim.dialog_slide_down);
        } else {
            super.finish();
        }
    }

    /**
     * 현재 페이지가 게임페이지 인지 확인
     *
     * @return true : 게임 페이지 / false : 게임 페이지 아님
     */
    private boolean isGameUrl() {
        // A plain substring check against CGV_GAME_URL. A null or empty current URL is never a
        // game page.
        if (StringUtil.isNullOrEmpty(mCurrentUrl)) {
            return false;
        }

        if (mCurrentUrl.contains(CGV_GAME_URL)) {
            return true;
        }

        return false;
    }

    /**
     * 게임 웹 페이지에 사운드 재생 여부를 전달한다.
     *
     * @param isNeedUnmute true : gameAppOn 호출 / false : gameAppOff 호출
     */
    private void sendGameWebSoundPlay(boolean isNeedUnmute) {
        // Nothing is sent once the WebView has been released in onDestroy.
        if (webView != null) {

            if (isNeedUnmute == true) {
                webView.loadUrl("javascript:gameAppOn()");
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / sendGameWebSoundPlay / javascript:gameAppOn()");
            } else {
                webView.loadUrl("javascript:gameAppOff()");
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / sendGameWebSoundPlay / javascript:gameAppOff()");
            }
        }
    }

    /**
     * Created on the main thread, so the charm/emotion dialog is shown on the UI thread. Each
     * handled message clears anything still queued.
     */
    public Handler mSuccessViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message object is the result intent passed on by checkFanPageData.
            if (msg.what == MSG_FAN_PAGE_OPEN_CHARM_POINT_ACTIVITY) {
                Intent data = (Intent) msg.obj;
                if (data != null) {
                    openCharmPointActivity(data);
                }

                mSuccessViewHandler.removeCallbacksAndMessages(null);
            }
        }
    };

    private void checkFanPageData(Intent data) {
        // Post-processing queues the charm/emotion dialog 300 ms later and replaces any pending
        // one. Otherwise it runs the FanPage_NextCallbackFunction script if present, or reloads.
        boolean isPostProcess = data.getBooleanExtra("FanPage_PostProcess", false);
        String callFunction = data.getStringExtra("FanPage_NextCallbackFunction");
        if (isPostProcess) {
            Message message = new Message();
            message.what = MSG_FAN_PAGE_OPEN_CHARM_POINT_ACTIVITY;
            message.obj = data;
            mSuccessViewHandler.removeCallbacksAndMessages(null);
            mSuccessViewHandler.sendMessageDelayed(message, CHARM_POINT_ACTIVITY_DELAY);
        } else if (!StringUtil.isNullOrEmpty(callFunction))
            webView.loadUrl(callFunction);
        else
            webView.reload();
    }

    private void openCharmPointActivity(Intent data) {
        // The key "emtionItems" is spelled this way both when read here and when put into the
        // bundle, so it must match the sender and CharmEmotionDialog as spelled.
        ArrayList<String> charmItems = (ArrayList<String>) data.getSerializableExtra("charmItems");
        ArrayList<String> charmChecked = (ArrayList<String>) data.getSerializableExtra("charmChecked");
        ArrayList<String> emotionItems = (ArrayList<String>) data.getSerializableExtra("emtionItems");
        ArrayList<String> emotionChecked = (ArrayList<String>) data.getSerializableExtra("emotionChecked");
        String commentDivisionCode = data.getStringExtra("genreCode");
        boolean isCharmPoint = data.getBooleanExtra("isCharmPoint", false);
        // The eggPoint extra must be present, because its comment and movie indexes are read for
        // the bundle without a null check.
        FanPageCommentData fanPageCommentData = (FanPageCommentData) data.getSerializableExtra("eggPoint");

        CharmEmotionDialog charmEmotionDialog = new CharmEmotionDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("charmItems", charmItems);
        bundle.putStringArrayList("charmChecked", charmChecked);
        bundle.putStringArrayList("emtionItems", emotionItems);
        bundle.putStringArrayList("emotionChecked", emotionChecked);
        bundle.putString("genreCode", commentDivisionCode);
        bundle.putString("commentIndex", fanPageCommentData.getCommentIndex());
        bundle.putString("movieIndex", fanPageCommentData.getMovieIndex());
        bundle.putBoolean("isCharmPoint", isCharmPoint);
        String nextCallback = data.getStringExtra("FanPage_NextCallbackFunction");

        if (!StringUtil.isNullOrEmpty(nextCallback))
            bundle.putString("nextCallBack", nextCallback);
        charmEmotionDialog.setArguments(bundle);
        // When the dialog completes, saveCharmPoint runs the callback it returns or reloads the
        // page.
        charmEmotionDialog.setFilterDialogListener(new CharmEmotionDialog.IFilterDialogListener() {
            @Override
            public void onCompletedDialog(String callback) {
                saveCharmPoint(callback);
            }
        });
        charmEmotionDialog.show(getSupportFragmentManager(), CharmEmotionDialog.TAG);
        overridePendingTransition(R.anim.dialog_slide_up, 0);
    }

    /**
     * Runs the given script when it is non-empty; otherwise it reloads so the page shows the saved
     * point.
     */
    public void saveCharmPoint(String nextCallbackFunction) {
        if (!StringUtil.isNullOrEmpty(nextCallbackFunction)) {
            webView.loadUrl(nextCallbackFunction);
            CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / sendGameWebSoundPlay / " + nextCallbackFunction);
        } else {
            webView.reload();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each case follows the same pattern. An empty grantResults array is ignored, a grant
        // resets the never-see counter to 0 and resumes the waiting action, and a denial that the
        // tool reports as rejected goes through showNaverSeeAlert.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onRequestPermissionsResult/ requestCode : " + requestCode);

        switch (requestCode) {
            // Grant for the file-chooser request opens the gallery, whose result answers
            // mFilePathCallback.
            case CGVPermissionTool.REQUEST_PERMISSION_PICTURE_STORAGE_FROM_PLAYZONE: {
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onRequestPermissionsResult / REQUEST_PERMISSION_PICTURE_STORAGE_FROM_PLAYZONE");

                if (grantResults.length > 0) {
                    if (CGVPermissionTool.isPermissionsGranted(grantResults) == true) {  // 권한 허용
                        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onRequestPermissionsResult / REQUEST_PERMISSION_PICTURE_STORAGE_FROM_PLAYZONE / 권한허용 ");
                        CommonDatas.getInstance().setPermissionNeverSee(CGVPermissionTool.REQUEST_PERMISSION_PICTURE_STORAGE_FROM_PLAYZONE, 0);
                        loadGallery();
                    } else {   // 권한 거부

                        if (CGVPermissionTool.checkRejectedCameraStoragePermission(this)) {
                            CJLog.d(getClass().getSimpleName(), "devLog / BaseActivity / onRequestPermissionsResult / 카메라 , 스토리지 권한 다시보지않기");
                            showNaverSeeAlert(getString(R.string.permission_phone_setting_camera_storage), CGVPermissionTool.REQUEST_PERMISSION_PICTURE_STORAGE_FROM_PLAYZONE);
                        }

                    }
                }

                break;
            }

            // Grant for the page's gallery request reloads the page and then calls its
            // changeCallback through changeGallery.
            case CGVPermissionTool.REQUEST_PERMISSION_PICTURE_STORAGE_FROM_GALLERY: {
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onRequestPermissionsResult / REQUEST_PERMISSION_PICTURE_STORAGE_FROM_GALLERY");

                if (grantResults.length > 0) {
                    if (CGVPermissionTool.isPermissionsGranted(grantResults) == true) {  // 권한 허용
                        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onRequestPermissionsResult / REQUEST_PERMISSION_PICTURE_STORAGE_FROM_GALLERY / 권한허용 ");
                        CommonDatas.getInstance().setPermissionNeverSee(CGVPermissionTool.REQUEST_PERMISSION_PICTURE_STORAGE_FROM_GALLERY, 0);
                        changeGallery();
                    } else {  // 권한 거부
                        if (CGVPermissionTool.checkRejectedCameraStoragePermission(this)) {
                            CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onRequestPermissionsResult / 카메라, 스토리지 권한 다시보지않기");
                            showNaverSeeAlert(getString(R.string.permission_phone_setting_camera_storage), CGVPermissionTool.REQUEST_PERMISSION_PICTURE_STORAGE_FROM_GALLERY);
                        }
                    }
                }

                break;
            }

            // Grant replays the address-book request with the ids saved when it was blocked.
            case CGVPermissionTool.REQUEST_PERMISSION_CONTACTS_FROM_WEB_ADD_ADDRESSBOOK: {
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onRequestPermissionsResult / REQUEST_PERMISSION_CONTACTS_FROM_WEB_ADD_ADDRESSBOOK");
                if (grantResults.length > 0) {
                    if (CGVPermissionTool.isPermissionsGranted(grantResults) == true) {
                        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onRequestPermissionsResult / REQUEST_PERMISSION_CONTACTS_FROM_WEB_ADD_ADDRESSBOOK / 권한허용 ");
                        CommonDatas.getInstance().setPermissionNeverSee(CGVPermissionTool.REQUEST_PERMISSION_CONTACTS_FROM_WEB_ADD_ADDRESSBOOK, 0);
                        actionRequestAddressBook();
                    } else {
                        if (CGVPermissionTool.checkRejectedContactsPermission(this)) {
                            CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onRequestPermissionsResult / 연락처 권한 다시보지않기");
                            showNaverSeeAlert(getString(R.string.permission_phone_setting_read_phone_state), CGVPermissionTool.REQUEST_PERMISSION_CONTACTS_FROM_WEB_ADD_ADDRESSBOOK);
                        }
                    }
                }
                break;
            }

            // Grant resumes the calendar insert through the bridge, if it exists.
            case CGVPermissionTool.REQUEST_PERMISSION_CALENDAR_FROM_WEB_ADD_TO_CALENDAR: {
                if (grantResults.length > 0) {
                    if (CGVPermissionTool.isPermissionsGranted(grantResults) == true) {
                        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onRequestPermissionsResult / REQUEST_PERMISSION_CALENDAR_FROM_WEB_ADD_TO_CALENDAR / 권한허용 ");
                        CommonDatas.getInstance().setPermissionNeverSee(CGVPermissionTool.REQUEST_PERMISSION_CALENDAR_FROM_WEB_ADD_TO_CALENDAR, 0);
                        if (androidBridge != null) {
                            androidBridge.AddToCalendar();
                        }
                    } else {
                        if (CGVPermissionTool.checkRejectedCalendarPermission(this)) {
                            CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onRequestPermissionsResult / 캘린더 권한 다시보지않기");
                            showNaverSeeAlert(getString(R.string.permission_phone_setting_calendar), CGVPermissionTool.REQUEST_PERMISSION_CALENDAR_FROM_WEB_ADD_TO_CALENDAR);
                        }
                    }
                }
                break;
            }

            case CGVPermissionTool.REQUEST_PERMISSION_READ_PHONE_STATE_FROM_WEBVIEW: {
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onRequestPermissionsResult / REQUEST_PERMISSION_READ_PHONE_STATE_FROM_WEBVIEW");

                if (grantResults.length > 0) {
                    if (CGVPermissionTool.isPermissionsGranted(grantResults) == true) { // 권한 허용
                        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onRequestPermissionsResult / REQUEST_PERMISSION_READ_PHONE_STATE_FROM_WEBVIEW / 권한허용 ");
                        CommonDatas.getInstance().setPermissionNeverSee(CGVPermissionTool.REQUEST_PERMISSION_READ_PHONE_STATE_FROM_WEBVIEW, 0);
                        // Grant reads the device id into Constants and starts the push service.
                        // Failures are printed and ignored.
                        try {
                            Constants.devicdID = CommonUtil.getDeviceId(this);
                            PushWrapper.initializationPushService(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (CGVPermissionTool.checkRejectedReadPhoneStatePermission(this)) {
                            CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onRequestPermissionsResult / 스토리지 권한 다시보지않기");
                            showNaverSeeAlert(getString(R.string.permission_phone_setting_read_phone_state), CGVPermissionTool.REQUEST_PERMISSION_READ_PHONE_STATE_FROM_WEBVIEW);
                        }
                    }
                }
                break;
            }

            case CGVPermissionTool.REQUEST_PERMISSION_STORAGE_FROM_WEB_IMAGE_DOWNLOAD: {
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onRequestPermissionsResult / REQUEST_PERMISSION_STORAGE_FROM_WEB_IMAGE_DOWNLOAD");
                if (grantResults.length > 0) {
                    if (CGVPermissionTool.isPermissionsGranted(grantResults) == true) { // 권한 허용
                        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onRequestPermissionsResult / REQUEST_PERMISSION_STORAGE_FROM_WEB_IMAGE_DOWNLOAD / 권한허용 ");
                        CommonDatas.getInstance().setPermissionNeverSee(CGVPermissionTool.REQUEST_PERMISSION_STORAGE_FROM_WEB_IMAGE_DOWNLOAD, 0);
                        // Grant saves the image remembered from the context menu, without the
                        // popup.
                        if (!StringUtil.isNullOrEmpty(mDoSaveImageData)) {
                            doSaveImage(mDoSaveImageData, false);
                        }
                    } else {
                        if (CGVPermissionTool.checkRejectedStoragePermission(this)) {
                            CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onRequestPermissionsResult / 스토리지 권한 다시보지않기");
                            showNaverSeeAlert(getString(R.string.permission_phone_setting_read_phone_state), CGVPermissionTool.REQUEST_PERMISSION_STORAGE_FROM_WEB_IMAGE_DOWNLOAD);
                        }

                    }
                }
                break;
            }

            // These two request codes are only logged here.
            case CGVPermissionTool.REQUEST_PERMISSION_STORAGE_FROM_WEB_POSTER_DOWNLOAD: {
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onRequestPermissionsResult / REQUEST_PERMISSION_STORAGE_FROM_WEB_POSTER_DOWNLOAD");
                break;
            }

            case CGVPermissionTool.REQUEST_PERMISSION_QR_CODE_CAMERA_FROM_WEB_EXCUTE_BARCODE_SCAN:
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onRequestPermissionsResult / REQUEST_PERMISSION_QR_CODE_CAMERA_FROM_WEB_EXCUTE_BARCODE_SCAN");
                break;
            default:
                break;
        }
    }

    /**
     * Shows the settings alert only when a nonzero never-see value is already stored for the
     * request, then stores requestCode as the new value. With a nonzero requestCode, the first
     * rejection after a grant (value 0) records silently and the next one shows the alert.
     */
    private void showNaverSeeAlert(String showMessage, int requestCode) {

        CJLog.d("CGVPermissionTool", "devLog / WebContentActivity / onRequestPermissionsResult / showNaverSeeAlert / message : " + showMessage);
        CJLog.d("CGVPermissionTool", "devLog / WebContentActivity / onRequestPermissionsResult / showNaverSeeAlert / permission : " + requestCode);
        CJLog.d("CGVPermissionTool", "devLog / WebContentActivity / onRequestPermissionsResult / showNaverSeeAlert / getPermissionNeverSee : " + CommonDatas.getInstance().getPermissionNeverSee(requestCode));
        if (CommonDatas.getInstance().getPermissionNeverSee(requestCode) != 0) {
            AlertDialogHelper.showInfo(WebContentActivity.this, showMessage, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    // The settings button opens the app's permission settings through
                    // CGVPermissionTool with request code 2011. The other button only closes the
                    // dialog.
                    CGVPermissionTool.goToPermissionSetting(WebContentActivity.this, 2011);
                }
            }, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }, "설정", "닫기");
        }
        CommonDatas.getInstance().setPermissionNeverSee(requestCode, requestCode);
    }

    /**
     * Public so that code holding this activity can drop the WebView history.
     */
    public void webViewClearHistory() {
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / clearHistory");
        webView.clearHistory();
    }

    /**
     * Reads a JSON request from the page. type selects the action, permissions lists the
     * permissions, callback names the script to call on success, and changeCallback, commentIdx
     * and commentContent are kept in fields for changeGallery. Only type "loadGallery" leads
     * anywhere; other types are parsed and ignored.
     */
    public void permissionCheckAndRequest(String jsonData) {
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / permissionCheckAndRequest / jsonData : " + jsonData);
        if (jsonData == null || "".equals(jsonData)) {
            CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / PermissionCheckAndRequest / jsonData == null && jsonData 공백");
            return;
        }
        CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / PermissionCheckAndRequest / jsonData : " + jsonData);
        if (jsonData != null) {
            try {
                if (!"".equals(jsonData)) {
                    JSONObject json = new JSONObject(jsonData);
                    String type = "";
                    String callback = "";
                    String permissionString = "";
                    if (json.has("type")) {
                        type = json.getString("type");
                    }
                    if (json.has("permissions")) {
                        permissionString = json.getString("permissions").toString();
                    }
                    if (json.has("callback")) {
                        callback = json.getString("callback");
                    }
                    // These fields keep their earlier values when the keys are missing, so a later
                    // gallery grant may use data from a previous request.
                    if (json.has("changeCallback")) {
                        changeCallback = json.getString("changeCallback");
                    }
                    if (json.has("commentIdx")) {
                        commentIdx = json.getString("commentIdx");
                    }
                    if (json.has("commentContent")) {
                        commentContent = json.getString("commentContent");
                    }
                    CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / PermissionCheckAndRequest / type : " + type + " / permissionString : " + permissionString + " / callback : " + callback+" / changeCallback : "+changeCallback+" / commentIdx : "+commentIdx+" / commentContent : "+commentContent);
                    String[] permission = null;
                    // Square brackets are removed and the rest is split on commas. For example,
                    // "[a,b]" gives "a" and "b". An absent or empty list leaves permission null.
                    if (!"".equals(permissionString)) {
                        if (permissionString.contains("[")) {
                            permissionString = permissionString.replace("[", "");

                        }if (permissionString.contains("]")) {
                            permissionString = permissionString.replace("]", "");
                        }

                        permission = permissionString.split(",");
                        for (int i = 0; i < permission.length; i++) {
                            CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / PermissionCheckAndRequest / permission i : " + i + " : " + (permission == null ? "null" : permission[i]));
                        }
                    }
                    CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / PermissionCheckAndRequest / permission : " + (permission == null ? "null" : permission));
                    CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / PermissionCheckAndRequest / permission length : " + (permission != null ? permission.length : "null"));
                    // type starts as an empty string, so a request without a type reaches this
                    // switch and matches no case.
                    switch (type) {
                        case "loadGallery":
                            startGallery(permission, callback);
                            break;
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is logged and the request is dropped with no reply to the page.
                CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / PermissionCheckAndRequest / json catch / getMessage : " + e.getMessage());
            }
        }
    }

    /**
     * Runs on the UI thread by posting to the WebView. When access is already granted, the page's
     * callback is called with true. Otherwise the permission callback passed in opens the gallery,
     * and the grant path in onRequestPermissionsResult calls changeGallery.
     */
    private void startGallery(final String[] permission, final String callback) {
        CJLog.d(getClass().getSimpleName(), "devLog / CGVAndroidBridge / loadGallery / permission : " + permission + " / callback : " + callback);

        getWebView().post(new Runnable() {
            @Override
            public void run() {
                CGVPermissionTool.PermissionRequestCallback permissionCallback = new CGVPermissionTool.PermissionRequestCallback() {
                    @Override
                    public void onComplete() {
                        CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / PermissionCheckAndRequest / onComplete");
                        loadGallery();
                    }
                };
                if (CGVPermissionTool.getCameraStoragePermissionCheckAndRequestCallback(WebContentActivity.this, CGVPermissionTool.REQUEST_PERMISSION_PICTURE_STORAGE_FROM_GALLERY, permissionCallback, permission)) {
                    CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / PermissionCheckAndRequest / 권한 허용");
                    // The callback name is put between javascript: and (true), for example
                    // javascript:onOk(true) for the name onOk.
                    sendJavaScript("javascript:" + callback + "(true)");
                } else {
                    CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / PermissionCheckAndRequest / 권한 거부");
                }
            }
        });
    }

    /**
     * Reloads the page, then after a fixed 500 ms calls changeCallback with the stored comment
     * index and content in single quotes. For example, name onChange, index 12 and content hi give
     * javascript:onChange('12','hi'). The delay does not wait for the reload to finish.
     */
    private void changeGallery() {
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / changeGallery / commentIdx : "+commentIdx);
        if (webView != null) {
            webView.reload();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendJavaScript("javascript:"+changeCallback+"('"+commentIdx+"','"+commentContent+"')");
                }
            }, 500);
        }
    }

    /**
     * Opens a chooser for external-storage images. The result comes back as REQUEST_INPUT_FILE,
     * and that branch of onActivityResult answers mFilePathCallback.
     */
    private void loadGallery() {
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("vnd.android.cursor.dir/image");
        i.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(Intent.createChooser(i, getString(R.string.gallery_crop_chooser_title)), CGVAndroidBridge.REQUEST_INPUT_FILE);
    }

    /**
     * Loads the given string as a URL, so callers pass javascript: calls. Nothing happens when the
     * WebView is gone or the string is empty.
     */
    public void sendJavaScript(String function) {
        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / sendJavaScript / " + function);
        if (webView != null) {
            if (!function.isEmpty()) {
                webView.loadUrl(function);
                CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / sendJavaScript / go - loadUrl : "+function);
            }
        }
    }

    @Override
    public void navigationClose() {
        super.navigationClose();
    }

    @Override
    public void navigationOpen() {
        super.navigationOpen();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. When backBtn is "Finish",
        // SystemUtil.finishAllActivity is called as well.
        super.onBackPressed();

        CJLog.d(getClass().getSimpleName(), "devLog / WebContentActivity / onBackPressed / backBtn : "+backBtn);
        if ("Finish".equals(backBtn)) {
            SystemUtil.finishAllActivity(this);
        }
    }
}
