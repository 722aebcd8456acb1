/*
 * Shows a reservation tab's web page in a WebView, adding the user's location to the request and
 * keeping it updated afterwards. onCreate asks for the location. The first onChangeLocation builds
 * the URL through loadUrl from the subclass's getDefaultPageUrl, and later changes are pushed to
 * the loaded page by a JavaScript call instead. loadUrl arms a 50-second handler message that
 * shows the timeout layout unless onPageFinished cancels it first. On API 24 and up, a
 * default-network callback registered in onCreateView and removed in onDestroyView switches the
 * network-error layout, keeping a per-fragment flag and a static one shared by all instances.
 */
package com.syderel.cgv.movieapp.reservation.newmain;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.DeployType;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.AES;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.util.ReservationLocationUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.GlobalFullScreenIndicator;
import com.syderel.cgv.movieapp.webcontents.CGVWebView;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebPageListener;
import com.syderel.cgv.movieapp.widget.util.Utils;

import java.util.Locale;

public abstract class ReservationTabWebContentsFragment extends ReservationBaseFragment implements View.OnClickListener,
        LocationUtil.LocationServiceEventListener, ReservationLocationUtil.LocationServiceEventListener {

    /**
     * Value of Message.what for the delayed load-timeout message; handleMessage only acts on this
     * value.
     */
    private final int HANDLER_RETRY_CONNECTION_INDEX = 1;
    /**
     * Format for the JavaScript call that passes the latitude, longitude and GPS status code to
     * the page after it has loaded; %f prints six decimals, so 37.5 becomes 37.500000.
     */
    private final String JAVASCRIPT_CALLBACK_REQ_LOCATION_COMPARE = "javascript:fnSetCurrentLocation(%f,%f,'%s')";
    /**
     * Shared by every instance and by other classes; each network callback writes it, while this
     * fragment's own transitions are judged by mNetworkConnected.
     */
    public static boolean isConnectedNetwork = true;
    /**
     * This fragment's own last known state, started from the shared one. Each callback checks its
     * transitions against it, so one fragment's callback does not hide a change from another.
     */
    private boolean mNetworkConnected = isConnectedNetwork;
    /**
     * Non-null only between registration in checkNetwork and unregistration in onDestroyView,
     * which nulls it so the unregister runs at most once per view.
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    private Activity activity;
    protected View mRootView;
    private View mLayoutViewTimeout;
    private View mLayoutViewContents;
    private View mLayoutViewNetworkError;
    protected CGVWebView mWebView;
    private Button mBtnNetworkReTry;
    private Button mBtnTimeoutReTry;
    protected Context mContext;
    protected ReservationActivityLister mMainActivityListener;
    private boolean isNeedCallback = true;
    private boolean isLoadedWebPage = false;
    protected Location myLocation;
    /**
     * Set in onPageStarted and compared with mCurrentUrl in onPageFinished to tell whether the
     * finished page is the one whose load was timed.
     */
    private String mPageStartUrl = "";
    private String mCurrentUrl;
    /**
     * Base URL from getDefaultPageUrl, without the location parameters; loadUrl overwrites it on
     * each call, so a value from setLoadUrl lasts only until the next load.
     */
    private String mLoadUrl;
    /**
     * Chooses between loadUrl (GET) and postUrl (POST) in loadUrl.
     */
    private WebContentActivity.WebViewMethod mWebViewMethod = WebContentActivity.WebViewMethod.GET;


    /**
     * The activity is kept for runOnUiThread and for the ConnectivityManager, and the listener is
     * set only when the host is a ReservationMainActivity; without the listener, initWebView
     * configures nothing.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        if (activity instanceof ReservationMainActivity) {
            mMainActivityListener = (ReservationActivityLister) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();

        // Started before any view exists; the location result arrives through onChangeLocation,
        // which triggers the first page load.
        requestCurrentLocation(true);
    }

    @Override
    public void requestCurrentLocation(boolean isNeedCallback) {
        this.isNeedCallback = isNeedCallback;
        ReservationLocationUtil reservationLocationUtil = new ReservationLocationUtil();
        reservationLocationUtil.requestLocationUpdate(this);
    }

    @Override
    public void onChangeLocation(Location location) {
        // Before the first load this builds and loads the full URL; after that it only calls
        // fnSetCurrentLocation on the page, e.g. fnSetCurrentLocation(37.500000,127.000000,'status
        // code'). Locale.KOREA keeps '.' as the decimal separator, so the commas between arguments
        // stay unambiguous.
        myLocation = location;

        // 사용자 위치 정보가 변경됐을 때 웹뷰에 페이지 로딩 전이면 로딩
        if (!isLoadedWebPage) {
            loadUrl();
        } else {
            // 웹뷰에 페이지 로딩 완료 이후면 자바스크립트 바로 호출
            mWebView.loadUrl(String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_LOCATION_COMPARE, location.getLatitude(), location.getLongitude(), LocationUtil.getInstance().getGPSStatusCd(mContext)));

            CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabWebContentsFragment / onChangeLocation / " + String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_LOCATION_COMPARE, location.getLatitude(), location.getLongitude(), LocationUtil.getInstance().getGPSStatusCd(mContext)));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabWebContentsFragment / onCreateView");

        // Views must be set here before loadUrl, because loadUrl returns early while mWebView is
        // null.
        mRootView = inflater.inflate(R.layout.reservation_tab_web_fragment, container, false);
        mLayoutViewContents = mRootView.findViewById(R.id.reservation_contentsLayout);
        mLayoutViewTimeout = mRootView.findViewById(R.id.reservation_retryLayout);
        mWebView = mRootView.findViewById(R.id.reservation_webView);

        //재접속 버튼
        mLayoutViewTimeout = mRootView.findViewById(R.id.reservation_retryLayout);
        mBtnTimeoutReTry = mLayoutViewTimeout.findViewById(R.id.btn_loadurl_time_out_retry);
        mBtnTimeoutReTry.setOnClickListener(this);

        //네트워크 에러
        mLayoutViewNetworkError = mRootView.findViewById(R.id.reservation_empty_layout);
        mBtnNetworkReTry = mLayoutViewNetworkError.findViewById(R.id.btn_connection_error_retry);
        mBtnNetworkReTry.setOnClickListener(this);

        // Registered here and unregistered in onDestroyView, so each view instance has exactly one
        // callback.
        checkNetwork();

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView has found mWebView and after onAttach has set the listener, both
        // of which it needs.
        initWebView();
    }

    private void checkNetwork() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // API 24 : N(Nougat)
            CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabWebContentsFragment / onWindowFocusChanged / 화면 보여짐");
            // The callback methods below run on a ConnectivityManager thread, which is why the
            // layout-switching methods post to the UI thread.
            ConnectivityManager connectivityManager = activity.getSystemService(ConnectivityManager.class);
            mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabWebContentsFragment / onCreate / NetworkCallback - onAvailable / network : " + network + " / isConnectedNetwork : " + isConnectedNetwork);
                    }

                    // The layouts change only on a real transition of this fragment's own flag;
                    // since the flag starts as the shared value, an onAvailable that arrives while
                    // already connected changes nothing.
                    if (!mNetworkConnected) {
                        startNetworkCheck(true);
                    }

                    mNetworkConnected = true;
                    isConnectedNetwork = true;
                }

                @Override
                public void onLost(Network network) {
                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabWebContentsFragment / onCreate / NetworkCallback - onLost / network : " + network + " / isConnectedNetwork : " + isConnectedNetwork);
                    }

                    // Mirror of onAvailable: the error layout is shown only when this fragment
                    // last saw a connection.
                    if (mNetworkConnected) {
                        startNetworkCheck(false);
                    }

                    mNetworkConnected = false;
                    isConnectedNetwork = false;
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabWebContentsFragment / onCreate / NetworkCallback - onCapabilitiesChanged / network : " + network + " / networkCapabilities : " + networkCapabilities);
                }

                @Override
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabWebContentsFragment / onCreate / NetworkCallback - onLinkPropertiesChanged / network : " + network + " / linkProperties : " + linkProperties);
                }
            };
            // Tracks the system default network, so a switch between Wi-Fi and mobile data that
            // ends with a network available reaches onAvailable.
            connectivityManager.registerDefaultNetworkCallback(mNetworkCallback);
        }
    }

    /**
     * 웹뷰 초기화
     */
    private void initWebView() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabWebContentsFragment / initWebView");


        if (mWebView != null && mMainActivityListener != null) {

            // This code turns JavaScript on only together with the bridge, which the page reaches
            // through the name WebToApp.
            if (mMainActivityListener.getCGVAndroidBridge() != null) {
                WebSettings settings = mWebView.getSettings();
                settings.setJavaScriptEnabled(true);
                mWebView.addJavascriptInterface(mMainActivityListener.getCGVAndroidBridge(), "WebToApp");
            }

            // Remote WebView debugging is turned on only in a non-production deploy with
            // DEBUG_MODE set.
            if (!DeployType.DEPLOY_TYPE.equals(DeployType.PRD)) {
                WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG_MODE);
            }

            mWebView.requestFocus();
            mWebView.setFocusable(true);
            mWebView.setFocusableInTouchMode(true);


            // The listener records the start and end URLs of each load so the timeout can be
            // cancelled only for the page that was being timed.
            mWebView.setWebPageListener(new WebPageListener() {
                @Override
                public void shouldOverrideUrlLoading(WebView view, String url) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabWebContentsFragment / shouldOverrideUrlLoading / url : " + url);
                }

                @Override
                public void onPageStarted(WebView view, String url) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabWebContentsFragment / onPageStarted / url : " + url);

                    // 로딩 시작 url 저장
                    mPageStartUrl = url;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabWebContentsFragment / onPageFinished / url : " + url);
                    // Kept for isPageErrorUrl, which reports whether any page has finished
                    // loading.
                    mCurrentUrl = url;

                    // A fresh check, separate from the static field of the same name. The timer is
                    // cancelled only if one URL contains the other: a start URL ending in page?x=1
                    // and a finished one ending in page?x=1#top match, while a redirect to an
                    // unrelated URL leaves the timer running.
                    boolean isConnectedNetwork = Utils.isConnectedNetwork(mContext);

                    CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabWebContentsFragment / onPageFinished / isConnectedNetwork : " + isConnectedNetwork);

                    // 시작 url과 완료 url을 substring으로 비교
                    if (mCurrentUrl.contains(mPageStartUrl) || mPageStartUrl.contains(mCurrentUrl)) {

                        // Connected: cancel the timer and bring back the contents layout if a
                        // timeout layout was shown. Offline: only cancel the timer, since the
                        // network-error layout already covers the screen.
                        if (isConnectedNetwork) {
                            CJLog.d(getClass().getSimpleName(), "pjcLog / MainTabWebContentsBaseFragment / onPageFinished / 페이지가 정상적일경우 - mReTryConnectionHandler.removeCallbacksAndMessages");
                            mReTryConnectionHandler.removeCallbacksAndMessages(null);

                            // 타임아웃 -> 로딩 후
                            makeTimeoutViewGone();
                        } else {
                            // 네트워크가 없으면 타임아웃 처리만 취소
                            mReTryConnectionHandler.removeCallbacksAndMessages(null);
                        }
                    }


                    // 웹뷰 WebView 경로리스트 쌓이는것 disable 처리
                    if (mMainActivityListener.getIsClearHistory()) {
                        // Clearing after the page finishes makes the finished page the first entry
                        // in the WebView's back history; the flag is reset so this happens once
                        // per request.
                        view.clearHistory();
                        mMainActivityListener.setIsClearHistory(false);
                    }
                }

                @Override
                public void onPageScrolled(WebView webView1, int i, int i1, int i2, int i3) {

                }

                @Override
                public void doUpdateVisitedHistory(WebView webView) {

                }
            });

            // Replaces the browser's confirm() box with the app's dialog; the first button
            // confirms and the second cancels.
            mWebView.setWebChromeClient(new WebChromeClient() {

                @Override
                public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

                    AlertDialogHelper.showInfo(view.getContext(), message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                            dialog.dismiss();
                        }
                    });
                    // Returning true tells the WebView the app handles the dialog, so every path
                    // has to call confirm or cancel on result, or the page's script stays blocked.
                    return true;
                }

            });
        }
    }


    /**
     * WebView에 사용자 위치정보를 반영하여 원하는 Url을 호출한다.
     */
    public void loadUrl() {

        // Before onCreate or onCreateView has run, nothing is loaded, and isLoadedWebPage stays
        // false so the next location change tries again.
        if (mContext == null || mWebView == null)
            return;


        mLoadUrl = getDefaultPageUrl();

        if (StringUtil.isNullOrEmpty(mLoadUrl)) {
            CJLog.debug("URL is empty!");
            return;
        }

        StringBuilder requestUrlBuilder = new StringBuilder(mLoadUrl);

        // The GPS status and coordinates are each AES-encrypted and then URL-encoded. A URL ending
        // in /page becomes /page?gpsStateCd=…&latitude=…&longitude=…, while /page?a=1 gets
        // &gpsStateCd= instead. Any exception here is only printed, and the load goes ahead with
        // whatever was appended before it.
        try {
            if (requestUrlBuilder.toString().contains("?")) {
                requestUrlBuilder.append("&gpsStateCd=").append(StringUtil.getURLEncodingString(AES.encrypt(LocationUtil.getInstance().getGPSStatusCd(mContext))));
            } else {
                requestUrlBuilder.append("?gpsStateCd=").append(StringUtil.getURLEncodingString(AES.encrypt(LocationUtil.getInstance().getGPSStatusCd(mContext))));
            }
            requestUrlBuilder.append("&latitude=").append(StringUtil.getURLEncodingString(AES.encrypt(String.valueOf(myLocation.getLatitude()))));
            requestUrlBuilder.append("&longitude=").append(StringUtil.getURLEncodingString(AES.encrypt(String.valueOf(myLocation.getLongitude()))));
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (mWebView != null) {
            CJLog.debug(true, "==========ReservationTabWebContentsFragment load==========");

            // 50초 안에 로딩이 끝나지 않으면 타임아웃 화면 표시
            CJLog.debug(true, "url : " + requestUrlBuilder.toString());
            mReTryConnectionHandler.removeCallbacksAndMessages(null);
            // A new load replaces any pending timeout, then waits 50000 ms (50 s) before the
            // timeout layout is shown.
            mReTryConnectionHandler.sendEmptyMessageDelayed(HANDLER_RETRY_CONNECTION_INDEX, 50000);


            if (mWebViewMethod == WebContentActivity.WebViewMethod.POST) {
                CJLog.debug(true, "METHOD : POST");
                // For POST the query string is split off and sent as the request body, and the
                // parameter-free URL is the target.
                String url = StringUtil.getParameterRemovedURL(requestUrlBuilder.toString());
                String param = StringUtil.getURLParameter(requestUrlBuilder.toString());
                mWebView.postUrl(url, param.getBytes());
            } else {
                CJLog.debug(true, "METHOD : GET");
                mWebView.loadUrl(requestUrlBuilder.toString());
            }


            // Set as soon as the load is issued, not when it finishes, so location changes during
            // loading already go to the JavaScript call.
            isLoadedWebPage = true;
        }
    }


    /**
     * 네트워크 변화 체크
     */
    private void startNetworkCheck(boolean isConnectedNetwork) {
        // true hides the network-error layout and false shows it; it is called only on transitions
        // detected by the callback.
        CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabWebContentsFragment / startNetworkCheck / isConnectedNetwork : " + isConnectedNetwork);

        // 접속 불가
        if (!isConnectedNetwork) {
            makeNetworkErrorViewVisible();
        }
        // 접속 가능 (wifi <-> mobile(4G))
        else {
            makeNetworkErrorViewGone();
        }
    }

    /**
     * 네트워크 에러 화면 보여주기
     */
    private void makeNetworkErrorViewVisible() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabWebContentsFragment / makeNetworkErrorViewVisible");

        // Error layout replaces both the contents and the timeout layout, so only one state is
        // shown at a time.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // UI 작업은 main thread 로
                mLayoutViewNetworkError.setVisibility(View.VISIBLE);

                // 콘텐츠 레이아웃 숨김
                if (mLayoutViewContents != null) {
                    mLayoutViewContents.setVisibility(View.GONE);
                }

                // 타임아웃 화면이 보이고 있으면 숨김
                if (mLayoutViewTimeout != null && mLayoutViewTimeout.getVisibility() == View.VISIBLE) {
                    mLayoutViewTimeout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 네트워크 에러 화면 가리기
     */
    private void makeNetworkErrorViewGone() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabWebContentsFragment / makeNetworkErrorViewGone");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Contents come back only if the error layout was actually showing, so a repeated
                // onAvailable leaves the timeout layout alone.
                if (mLayoutViewNetworkError != null && mLayoutViewNetworkError.getVisibility() == View.VISIBLE) {
                    if (mLayoutViewContents != null) {
                        mLayoutViewContents.setVisibility(View.VISIBLE);
                    }
                    mLayoutViewNetworkError.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 타임아웃 에러 화면 보여주기
     */
    private void makeTimeoutViewVisible() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabWebContentsFragment / makeTimeoutViewVisible");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mLayoutViewTimeout != null) {
                    mLayoutViewTimeout.setVisibility(View.VISIBLE);
                }

                if (mLayoutViewContents != null) {
                    mLayoutViewContents.setVisibility(View.GONE);
                }

                // 네트워크 에러 화면이 보이고 있으면 숨김
                if (mLayoutViewNetworkError != null && mLayoutViewNetworkError.getVisibility() == View.VISIBLE) {
                    mLayoutViewNetworkError.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 타임아웃 에러 화면 가리기
     */
    private void makeTimeoutViewGone() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabWebContentsFragment / makeTimeoutViewGone");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Does nothing unless the timeout layout is visible, so a normal load that
                // finishes in time leaves the layouts unchanged.
                if (mLayoutViewTimeout.getVisibility() == View.VISIBLE) {
                    if (mLayoutViewContents != null) {
                        mLayoutViewContents.setVisibility(View.VISIBLE);
                    }
                    mLayoutViewTimeout.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 현재 url이 있는지 여부
     */
    protected boolean isPageErrorUrl() {
        // True once any page has finished loading, since onPageFinished is the only place
        // mCurrentUrl is set.
        return !StringUtil.isNullOrEmpty(mCurrentUrl);
    }

    /**
     * 타임아웃 재시도 화면이 보이고 있는지 여부
     */
    protected boolean isPageNetworkReTry() {
        return mLayoutViewTimeout != null && mLayoutViewTimeout.getVisibility() == View.VISIBLE;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btn_connection_error_retry || id == R.id.btn_loadurl_time_out_retry) {
            // Both retry buttons reload the WebView's current page instead of rebuilding the URL.
            // No new timer is armed, and the timeout layout stays until a matching onPageFinished
            // hides it; the network-error layout goes away only through onAvailable.
            mWebView.reload();
        }
    }


    protected abstract String getDefaultPageUrl();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending timeout so it cannot switch layouts after the fragment is destroyed.
        mReTryConnectionHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        if (mNetworkCallback != null) {
            // Paired with the registration made in onCreateView; nulling the field keeps a later
            // call from unregistering twice.
            activity.getSystemService(ConnectivityManager.class).unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
        }
        super.onDestroyView();
    }


    /*
     * 로딩 타임아웃 시 타임아웃 화면 표시
     */
    private Handler mReTryConnectionHandler = new Handler() {

        // Fires only if onPageFinished, a new loadUrl or onDestroy did not clear the message
        // within 50 s; it then shows the timeout layout and clears any remaining messages.
        @Override
        public void handleMessage(Message msg) {

            CJLog.d(getClass().getSimpleName(), "pjcLog / ReservationTabWebContentsFragment / mReTryConnectionHandler");

            switch (msg.what) {
                case HANDLER_RETRY_CONNECTION_INDEX:
                    makeTimeoutViewVisible();
                    mReTryConnectionHandler.removeCallbacksAndMessages(null);
                    break;
            }
        }
    };


    /**
     * 화면 새로고침
     * <p>
     * 각 탭별로 리프레쉬가 필요한경우 오버라이딩 해서 url reload
     */
    protected void refreshUrl() {
        // Unlike the retry buttons, this rebuilds the URL from getDefaultPageUrl with the latest
        // location and restarts the timeout.
        loadUrl();
    }


    public void showProgressBar() {
        // Uses a shared full-screen indicator, so a hide from any caller removes it.
        GlobalFullScreenIndicator.show(getContext());
    }

    public void hideProgressBar() {
        GlobalFullScreenIndicator.hide();
    }

    protected String getLoadUrl() {
        // Returns the base URL of the last load, without location parameters.
        return mLoadUrl;
    }

    protected void setLoadUrl(String mLoadUrl) {
        this.mLoadUrl = mLoadUrl;
    }
}
