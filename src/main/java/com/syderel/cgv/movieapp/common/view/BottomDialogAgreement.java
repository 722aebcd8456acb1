/*
 * Shows a web page inside a bottom-sheet dialog, and replaces the web view with a network-error or
 * timeout panel when loading fails. The caller sets the URL and an optional height before the view
 * is created. onCreateView registers a default-network callback on API 24 and up, then calls
 * initWebView, which wires the JavaScript bridge, the page listener and the chrome client before
 * loading the URL. loadUrl arms a 50-second timeout message, which onPageFinished cancels once the
 * matching page finishes. The network callback and the retry buttons switch between the web view
 * and the two error panels, and a broadcast can dismiss the dialog.
 */
package com.syderel.cgv.movieapp.common.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.DeployType;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.broadcast.CGVMovieAppBaseBroadcastReceiver;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.util.AES;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.reservation.movieschedule.MovieScheduleBroadcastReceiver;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.BottomSheetBaseDialog;
import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;
import com.syderel.cgv.movieapp.webcontents.CGVWebView;
import com.syderel.cgv.movieapp.webcontents.OnJavaScriptActionListener;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.syderel.cgv.movieapp.webcontents.WebPageListener;
import com.syderel.cgv.movieapp.widget.util.Utils;

/**
 * The dialog also listens to the JavaScript bridge, but only actionChangeNavigation acts. Every
 * other bridge callback has an empty body.
 */
public class BottomDialogAgreement extends BottomSheetBaseDialog
        implements CGVMovieAppBaseBroadcastReceiver.OnReceiveListener, LocationUtil.LocationServiceEventListener, View.OnClickListener,
        OnJavaScriptActionListener {

    public static final String TAG = BottomDialogAgreement.class.getName();

    private final int HANDLER_SCROLL_TOP_BUTTON_REMOVE_INDEX = 0;
    /**
     * This is the message code the timeout handler reacts to. loadUrl posts it with a 50 000 ms
     * delay, and onPageFinished removes it.
     */
    private final int HANDLER_RETRY_CONNECTION_INDEX = 1;
    private CGVWebView webView;
    /**
     * This holds the URL from the last onPageStarted. onPageFinished only changes the timeout
     * state when its own URL and this one contain each other in either direction.
     */
    private String mPageStartUrl = "";
    private TextView mTextTitle;
    private Button mBtnNetworkReTry, mBtnTimeoutReTry;
    private View mLayoutViewNetworkError, mLayoutViewTimeout;

    private CGVAndroidBridge androidBridge;
    /**
     * The activity is kept from onAttach because checkNetwork, onDestroyView and the network-panel
     * methods use it for system services and runOnUiThread.
     */
    private Activity activity;
    /**
     * The URL is set through setUrl and read once, by initWebView, during onCreateView.
     */
    private String mLoadUrl = "";
    /**
     * The height is in dp. A value of zero or less keeps the height given in the layout file.
     */
    private int mWebViewHeight = 0;
    private CGVMovieAppBaseBroadcastReceiver receiver;
    /**
     * The network callbacks act only when this dialog's own flag changes, so repeated onAvailable
     * or onLost calls do nothing.
     */
    private boolean mNetworkConnected = true;
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    /**
     * The handler is bound to the looper of the thread that builds the dialog. When the delayed
     * timeout message arrives, the timeout panel replaces the web view, and every other pending
     * message is dropped so nothing fires twice.
     */
    private Handler mReTryConnectionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / BottomDialogAgreement / mReTryConnectionHandler");
            switch (msg.what) {
                case HANDLER_RETRY_CONNECTION_INDEX:
                    makeTimeoutViewVisible();
                    mReTryConnectionHandler.removeCallbacksAndMessages(null);
                    break;
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver listens for the "broadcast" action, and onReceive only reacts to
        // FAST_COMPARE_DISMISS. onDestroy unregisters it.
        receiver = new MovieScheduleBroadcastReceiver(this);
        if (getActivity() != null)
            getActivity().registerReceiver(receiver, new IntentFilter("broadcast"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        CJLog.d(getClass().getSimpleName(), "pjcLog / BottomDialogAgreement / onCreateView");

        View view = inflater.inflate(R.layout.bottom_dialog_agreement, container, false);
        // Tapping the empty space above the sheet and tapping the close button both close the
        // dialog through the base class's dismiss.
        view.findViewById(R.id.space_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomDialogAgreement.super.dismiss();
            }
        });
        view.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomDialogAgreement.super.dismiss();
            }
        });

        mTextTitle = view.findViewById(R.id.text_bottom_dialog_agreement_title);
        mLayoutViewTimeout = view.findViewById(R.id.time_out_Layout);
        mBtnTimeoutReTry = mLayoutViewTimeout.findViewById(R.id.btn_loadurl_time_out_retry);
        mBtnTimeoutReTry.setOnClickListener(this);

        mLayoutViewNetworkError = view.findViewById(R.id.networkerror_layout);
        mBtnNetworkReTry = mLayoutViewNetworkError.findViewById(R.id.btn_connection_error_retry);
        mBtnNetworkReTry.setOnClickListener(this);

        webView = view.findViewById(R.id.webview_bottom_dialog_agreement);
        webView.setBackgroundColor(0); //this webview background color is transparent

        // The dp value is converted to pixels, so 400 dp on a screen with density 2.0 gives an 800
        // px-high web view. The new params are FrameLayout params, which assumes the web view's
        // parent is a FrameLayout.
        if (mWebViewHeight > 0) {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mWebViewHeight, getContext().getResources().getDisplayMetrics());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) px);
            webView.setLayoutParams(lp);
        }

        View viewDialog = view.findViewById(R.id.scroll_dialog_menu);
        // Clips the sheet's content to the outline of its background.
        viewDialog.setClipToOutline(true);

        // The callback is registered on every onCreateView, and onDestroyView unregisters it, so
        // the two calls stay paired across view recreation.
        checkNetwork();
        initWebView();
        return view;
    }

    /**
     * Below API 24 no callback is registered, so this path never shows the network-error panel.
     * Callbacks arrive on a ConnectivityManager thread rather than the main thread, which is why
     * the panel methods post to the UI thread.
     */
    private void checkNetwork() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / BottomDialogAgreement / onWindowFocusChanged / 화면 보여짐");
            ConnectivityManager connectivityManager = activity.getSystemService(ConnectivityManager.class);
            mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    if (BuildConfig.DEBUG_MODE)
                        CJLog.d(getClass().getSimpleName(), "pjcLog / BottomDialogAgreement / onCreate / NetworkCallback - onAvailable / network : " + network + " / isConnectedNetwork : " + mNetworkConnected);
                    // The flag starts as true, so the first onAvailable after registration leaves
                    // the panels alone. Only a change from lost to available hides the
                    // network-error panel.
                    if (!mNetworkConnected) startNetworkCheck(true);

                    mNetworkConnected = true;
                }

                @Override
                public void onLost(Network network) {
                    if (BuildConfig.DEBUG_MODE)
                        CJLog.d(getClass().getSimpleName(), "pjcLog / BottomDialogAgreement / onCreate / NetworkCallback - onLost / network : " + network + " / isConnectedNetwork : " + mNetworkConnected);
                    // Only a change from connected to lost shows the panel. The flag is then
                    // cleared so the next onAvailable restores the web view.
                    if (mNetworkConnected) startNetworkCheck(false);

                    mNetworkConnected = false;
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / BottomDialogAgreement / onCreate / NetworkCallback - onCapabilitiesChanged / network : " + network + " / networkCapabilities : " + networkCapabilities);
                }

                @Override
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / BottomDialogAgreement / onCreate / NetworkCallback - onLinkPropertiesChanged / network : " + network + " / linkProperties : " + linkProperties);
                }
            };
            connectivityManager.registerDefaultNetworkCallback(mNetworkCallback);
        }
    }

    @Override
    public void onDestroyView() {
        // This unregisters only what checkNetwork registered. Nulling the field keeps a later call
        // from unregistering the same callback twice.
        if (mNetworkCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.getSystemService(ConnectivityManager.class).unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
        }
        super.onDestroyView();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {

        CJLog.d(getClass().getSimpleName(), "pjcLog / BottomDialogAgreement / onCreateView");
        if (webView != null) {
            webView.requestFocus();
            webView.setFocusable(true);
            webView.setFocusableInTouchMode(true); //터치 모드에서도 포커스를 유지

            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true); //자바스크립트 사용 설정
            // Remote debugging of web contents can only be switched on outside the PRD deploy
            // type, and even then only when DEBUG_MODE is set.
            if (!DeployType.DEPLOY_TYPE.equals(DeployType.PRD))
                WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG_MODE);
            androidBridge = new CGVAndroidBridge(getContext());
            androidBridge.setOnJavaScriptActionListener(this);
            // The bridge is exposed to page JavaScript as "WebToApp". Its actions come back to
            // this dialog through the OnJavaScriptActionListener methods below.
            webView.addJavascriptInterface(androidBridge, "WebToApp");
            webView.setWebPageListener(new WebPageListener() {
                @Override
                public void shouldOverrideUrlLoading(WebView view, String url) {

                    CJLog.d(getClass().getSimpleName(), "pjcLog / BottomDialogAgreement / shouldOverrideUrlLoading / url : " + url);
                }

                @Override
                public void onPageStarted(WebView view, String url) {

                    CJLog.d(getClass().getSimpleName(), "pjcLog / BottomDialogAgreement / onPageStarted / url : " + url);
                    mPageStartUrl = url;
                }

                @Override
                public void onPageFinished(WebView view, String url) {

                    boolean isNetWorkOn = Utils.isConnectedNetwork(getContext());

                    CJLog.d(getClass().getSimpleName(), "pjcLog / BottomDialogAgreement / onPageFinished / isConnectedNetwork : " + isNetWorkOn);
                    if (url.contains(mPageStartUrl) || mPageStartUrl.contains(url)) {
                        if (isNetWorkOn) {
                            CJLog.d(getClass().getSimpleName(), "pjcLog / BottomDialogAgreement / onPageFinished / 페이지가 정상적일경우 - mReTryConnectionHandler.removeCallbacksAndMessages");
                            mReTryConnectionHandler.removeCallbacksAndMessages(null);
                            makeTimeoutViewGone();

                        } else {
                            mReTryConnectionHandler.removeCallbacksAndMessages(null);
                        }
                    }
                }

                @Override
                public void doUpdateVisitedHistory(WebView webView) {

                }

                @Override
                public void onPageScrolled(WebView view, int l, int t, int oldl, int oldt) {
                }
            });

            // Down and up events take focus back to the web view. Returning false lets the WebView
            // still handle the touch itself.
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    int mActionFlags = event.getAction();
                    switch (mActionFlags) {

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_DOWN:
                            if (!v.hasFocus()) {
                                v.requestFocus();
                            }
                            break;
                    }
                    return false;
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                @SuppressLint("InflateParams")
                public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
                    // Returning true tells the WebView that the app shows the dialog itself. The
                    // page's alert call waits until result.confirm runs on tap.
                    AlertDialogHelper.showInfo(getContext(), message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
                    return true;
                }

                @SuppressLint("InflateParams")
                public boolean onJsConfirm(WebView view, String url, final String message, final JsResult result) {
                    // The first button confirms, so the page's confirm returns true. The second
                    // button cancels, so it returns false.
                    AlertDialogHelper.showInfo(getContext(), message, new DialogInterface.OnClickListener() {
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

                @Override
                public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                    CJLog.debug(true, "onGeolocationPermissionsShowPrompt.... origin : " + origin);


                    // Both choices pass retain as true, so the WebView keeps the allow or deny
                    // decision for that origin instead of asking again.
                    AlertDialogHelper.showInfo(getContext(), getString(R.string.LOCATION_ALLOW_MESSAGE), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, true);
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, true);
                            dialog.dismiss();
                        }
                    }, getString(R.string.ALLOW), getString(R.string.NOT_ALLOW));
                }
            });
            // The URL is loaded last, so the listeners, bridge and chrome client are already
            // attached when the first page events fire.
            loadUrl(mLoadUrl);
        }
    }

    /**
     * The method rebuilds the query before loading. It always appends an encrypted, URL-encoded
     * gpsStateCd. When location permission is on and a last fix exists, it also appends encrypted
     * latitude and longitude. Any exception while building the query is printed, and the URL is
     * loaded with whatever had been appended up to that point.
     */
    private void loadUrl(String loadUrl) {

        // Clearing first leaves exactly one pending timeout, so every call restarts the 50-second
        // window.
        mReTryConnectionHandler.removeCallbacksAndMessages(null);
        mReTryConnectionHandler.sendEmptyMessageDelayed(HANDLER_RETRY_CONNECTION_INDEX, 50000L);

        StringBuilder url = new StringBuilder(loadUrl);
        try {// gpsStateCd 추가
            if (url.toString().contains("?")) {
                url.append("&gpsStateCd=").append(StringUtil.getURLEncodingString(AES.encrypt(LocationUtil.getInstance().getGPSStatusCd(getContext()))));
            } else {
                url.append("?gpsStateCd=").append(StringUtil.getURLEncodingString(AES.encrypt(LocationUtil.getInstance().getGPSStatusCd(getContext()))));
            }

            if (LocationUtil.getInstance().isLocationPermissionOn(getContext())) {
                if (LocationUtil.getInstance().getLastLocation() != null) {
                    url.append("&latitude=").append(StringUtil.getURLEncodingString(AES.encrypt(String.valueOf(LocationUtil.getInstance().getLastLocation().getLatitude()))));
                    url.append("&longitude=").append(StringUtil.getURLEncodingString(AES.encrypt(String.valueOf(LocationUtil.getInstance().getLastLocation().getLongitude()))));
                } else {
                    // Without a last fix, the page loads without coordinates and LocationUtil is
                    // asked for an update. onChangeLocation, when it is called, loads the
                    // QRESERVE_WEB URL rather than mLoadUrl.
                    LocationUtil.getInstance().requestLocationUpdate(getContext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String urlParam = url.toString();
        CJLog.debug(true, "==========FastReservationDialog load==========");
        CJLog.debug(true, "url : " + urlParam);
        webView.loadUrl(urlParam);
    }

    /**
     * Maps the connection state onto the panels: false shows the network-error panel, and true
     * hides it.
     */
    private void startNetworkCheck(boolean isConnected) {

        CJLog.d(getClass().getSimpleName(), "pjcLog / BottomDialogAgreement / startNetworkCheck / isConnectedNetwork : " + isConnected);

        // 네트워크 끊겼을경우
        if (!isConnected) {
            makeNetworkErrorViewVisible();

            // 네트워크 연결된경우
        } else {
            makeNetworkErrorViewGone();
        }
    }

    private void makeNetworkErrorViewVisible() {

        CJLog.d(getClass().getSimpleName(), "pjcLog / BottomDialogAgreement / makeNetworkErrorViewVisible");

        // The work is posted because the network callback calls this method off the UI thread. The
        // web view and any visible timeout panel are hidden, so only one error panel shows at a
        // time.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mLayoutViewNetworkError.setVisibility(View.VISIBLE);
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

        CJLog.d(getClass().getSimpleName(), "pjcLog / BottomDialogAgreement / makeNetworkErrorViewGone");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The web view is restored only if the network panel was actually visible.
                // Otherwise nothing changes, so a visible timeout panel stays in place.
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
     * This runs from the handler on its looper thread and changes the views directly, without
     * runOnUiThread.
     */
    private void makeTimeoutViewVisible() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / BottomDialogAgreement / makeTimeoutViewVisible");

        if (mLayoutViewTimeout != null) {
            mLayoutViewTimeout.setVisibility(View.VISIBLE);
        }
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        // 인터넷 연결 에러 레이아웃이 켜져있으면 무조건 끔
        if (mLayoutViewNetworkError != null) {
            if (mLayoutViewNetworkError.getVisibility() == View.VISIBLE) {
                mLayoutViewNetworkError.setVisibility(View.GONE);
            }
        }
    }

    private void makeTimeoutViewGone() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / BottomDialogAgreement / makeTimeoutViewGone");

        // 타임아웃 에러 레이아웃이 켜져있으면 무조건 끔
        if (mLayoutViewTimeout.getVisibility() == View.VISIBLE) {
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }
            mLayoutViewTimeout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        // Both retry buttons reload the current page. reload does not go through loadUrl, so no
        // new timeout is armed. onPageFinished clears the timeout panel, and only the network
        // callback clears the network panel.
        switch (v.getId()) {
            case R.id.btn_connection_error_retry: // 인터넷 연결 안됨 RETRY
            case R.id.btn_loadurl_time_out_retry: // 타임아웃RETRY
                webView.reload();
                break;

        }
    }

    @Override
    public void onChangeLocation(Location location) {

        // Loads the URL built from UrlHelper.QRESERVE_WEB, passing it through loadUrl so the GPS
        // and coordinate parameters are added again.
        loadUrl(new WebContentsUrlBuilder(UrlHelper.QRESERVE_WEB).build());
    }

    @Override
    public void onReceive(Intent intent) {

        String broadcastType = intent.getStringExtra("BROADCAST_TYPE");

        // Any other broadcast type, or a missing extra, is ignored.
        if ("FAST_COMPARE_DISMISS".equals(broadcastType)) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getActivity() != null && receiver != null)
            getActivity().unregisterReceiver(receiver);

        // Dropping the pending timeout stops it from firing after the dialog is destroyed.
        mReTryConnectionHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void actionChangeNavigation(final String title, String s1, String s2, String s3, String s4, String s5) {

        CJLog.d(getClass().getSimpleName(), "pjcLog / BottomDialogAgreement / actionChangeNavigation / title : " + title);

        // Bridge calls arrive on a WebView background thread, so the title is URL-decoded and set
        // on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTextTitle.setText(StringUtil.getURLDecodingString(title));
            }
        });
    }

    /**
     * The bridge actions from here down are accepted and ignored in this dialog.
     */
    @Override
    public void actionCallAppInfo() {

    }

    @Override
    public void actionCallPrevPage() {

    }

    @Override
    public void actionChangePageViewName(String s) {

    }

    @Override
    public void actionCheckUserAuth(String s, String s1, String s2) {

    }

    @Override
    public void actionPayKakao(String s, String s1, String s2, String s3, String s4, String s5, String s6) {

    }

    @Override
    public void actionPayMobileAuth(String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7) {

    }

    @Override
    public void actionPaySafetyAuth(String s, String s1, String s2, String s3, String s4) {

    }

    @Override
    public void actionPayco(String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7) {

    }

    @Override
    public void actionRequestAddressBook(String s, String s1) {

    }

    @Override
    public void actionRequestLocation() {

    }

    @Override
    public void actionSendNetworkState() {

    }

    @Override
    public void actionSendVideoAutoPlayType() {

    }

    @Override
    public void actionSwipeRefreshOnOff(Boolean aBoolean) {

    }

    @Override
    public void actionWebClose(String s) {
    }

    @Override
    public void showQReserve(String s) {

    }

    /**
     * Must be called before the view is created, because initWebView reads the value once. Later
     * calls do not reload a view that already exists.
     */
    public void setUrl(String url) {
        mLoadUrl = url;
    }

    /**
     * The height is in dp and is only applied in onCreateView, so it has to be set first.
     */
    public void setWebViewHeight(int height) {
        mWebViewHeight = height;
    }
}
