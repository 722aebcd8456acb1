/*
 * Shows a bottom-sheet dialog that hosts the quick-reservation web page in a WebView with
 * JavaScript enabled and a bridge object exposed as "WebToApp". Each load appends an encrypted GPS
 * status code and, when location permission is on and a last location exists, encrypted latitude
 * and longitude; with no location it requests an update, and the location callback loads the page
 * again. A 50-second handler message swaps the WebView for a timeout panel unless onPageFinished
 * for the started URL cancels it first. On API N and later a default-network callback swaps the
 * WebView for a network-error panel on loss and back on regain, and a broadcast of type
 * FAST_COMPARE_DISMISS closes the dialog.
 */
package com.syderel.cgv.movieapp.common.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.syderel.cgv.movieapp.webcontents.WebPageListener;
import com.syderel.cgv.movieapp.widget.util.Utils;

/**
 * The dialog is its own broadcast, location and click listener, so the receiver, LocationUtil and
 * both retry buttons all call back into this instance.
 */
public class FastReservationDialog extends BottomSheetBaseDialog implements CGVMovieAppBaseBroadcastReceiver.OnReceiveListener, LocationUtil.LocationServiceEventListener, View.OnClickListener {

    public static final String TAG = FastReservationDialog.class.getName();

    /**
     * Message codes for mReTryConnectionHandler; loadUrl posts HANDLER_RETRY_CONNECTION_INDEX, and
     * the handler turns it into the timeout panel.
     */
    private final int HANDLER_SCROLL_TOP_BUTTON_REMOVE_INDEX = 0, HANDLER_RETRY_CONNECTION_INDEX = 1;

    /**
     * Kept from onAttach and used for getSystemService and runOnUiThread in the network paths.
     */
    private Activity activity;
    private CGVWebView webView;

    private CGVMovieAppBaseBroadcastReceiver receiver;
    /**
     * Static, so one value is shared by every instance and outlives a single dialog. It starts
     * true, so the onAvailable the callback receives right after registration on a connected
     * device changes nothing, while the first onLost shows the error panel.
     */
    public static boolean isConnectedNetwork = true;
    private View mLayoutViewTimeout, mLayoutViewNetworkError;
    private Button mBtnTimeoutReTry, mBtnNetworkReTry;
    /**
     * Held so onDestroyView can unregister it; stays null below API N because checkNetwork
     * registers nothing there.
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    public FastReservationDialog(){
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver forwards intents to onReceive; it is registered for action "broadcast" here
        // and unregistered in onDestroy.
        receiver = new MovieScheduleBroadcastReceiver(this);
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, new IntentFilter("broadcast"));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fast_reservation_dialog_view, container, false);

        CJLog.d(getClass().getSimpleName(), "devLog / FastReservationDialog / onCreateView");

        // Tapping the empty area outside the sheet closes the dialog, just like the close button.
        v.findViewById(R.id.space_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FastReservationDialog.super.dismiss();
            }
        });

        v.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FastReservationDialog.super.dismiss();
            }
        });

        // Each panel holds one retry button routed to onClick. Both panels start from the layout's
        // own visibility and are toggled against the WebView later.
        mLayoutViewTimeout = v.findViewById(R.id.time_out_Layout);
        mBtnTimeoutReTry = (Button) mLayoutViewTimeout.findViewById(R.id.btn_loadurl_time_out_retry);
        mBtnTimeoutReTry.setOnClickListener(this);

        mLayoutViewNetworkError = v.findViewById(R.id.networkerror_layout);
        mBtnNetworkReTry = (Button) mLayoutViewNetworkError.findViewById(R.id.btn_connection_error_retry);
        mBtnNetworkReTry.setOnClickListener(this);

        webView = v.findViewById(R.id.fast_reservation_dialog_webview);
        webView.setBackgroundColor(Color.TRANSPARENT);
        View scrollView = v.findViewById(R.id.scroll_dialog_menu);
        // Clips the scroll container's content to the view's outline shape.
        scrollView.setClipToOutline(true);

        // Runs before initWebView so the network callback is already in place during the first
        // load.
        checkNetwork();
        // Registered before the first load, so the fix that load asks for reaches onChangeLocation.
        LocationUtil.getInstance().registerLocationEventListener(this);
        initWebView();

        return v;
    }

    @Override
    public void onDestroyView() {
        // Undoes the registrations made in onCreateView, so a recreated view registers them once
        // more rather than twice. Nulling mNetworkCallback keeps a repeat call from unregistering
        // the same callback again.
        LocationUtil.getInstance().removeLocationEventListener(this);
        if (mNetworkCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.getSystemService(ConnectivityManager.class).unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
        }
        super.onDestroyView();
    }

    /**
     * Below API N nothing is registered, so the network-error panel is never shown by this path.
     * The callbacks act only on a change of the static flag, so repeated onAvailable or onLost
     * calls leave the panels as they are.
     */
    private void checkNetwork(){

        // 네트워크 정보 수신 콜백 구현
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            CJLog.d(getClass().getSimpleName(), "devLog / FastReservationDialog / onWindowFocusChanged / 화면 보여짐");

            ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
            mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(getClass().getSimpleName(), "devLog / FastReservationDialog / onCreate / NetworkCallback - onAvailable / network : " + network + " / isConnectedNetwork : " + isConnectedNetwork);
                    }

                    // Example: after an onLost has set the flag to false, the next onAvailable
                    // sees false, hides the error panel and sets the flag back to true.
                    if (!isConnectedNetwork) {
                        startNetworkCheck(true);
                    }
                    isConnectedNetwork = true;
                }

                @Override
                public void onLost(@NonNull Network network) {
                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(getClass().getSimpleName(), "devLog / FastReservationDialog / onCreate / NetworkCallback - onLost / network : " + network + " / isConnectedNetwork : " + isConnectedNetwork);
                    }

                    // Only the first loss while connected shows the error panel; further onLost
                    // calls while already false do nothing.
                    if (isConnectedNetwork) {
                        startNetworkCheck(false);
                    }
                    isConnectedNetwork = false;
                }

                @Override
                public void onCapabilitiesChanged(@NonNull Network network, NetworkCapabilities networkCapabilities) {
                    CJLog.d(getClass().getSimpleName(), "devLog / FastReservationDialog / onCreate / NetworkCallback - onCapabilitiesChanged / network : " + network + " / networkCapabilities : " + networkCapabilities);
                }

                @Override
                public void onLinkPropertiesChanged(@NonNull Network network, LinkProperties linkProperties) {
                    CJLog.d(getClass().getSimpleName(), "devLog / FastReservationDialog / onCreate / NetworkCallback - onLinkPropertiesChanged / network : " + network + " / linkProperties : " + linkProperties);
                }
            };
            // Follows only the system default network, so a switch from Wi-Fi to mobile data is
            // reported as a loss and an availability on that default.
            cm.registerDefaultNetworkCallback(mNetworkCallback);
        }
    }

    private void initWebView() {
        CJLog.d(getClass().getSimpleName(), "devLog / FastReservationDialog / initWebView");

        // Everything below, including the first load, is skipped if the layout has no WebView.
        if (webView != null) {
            webView.requestFocus();
            webView.setFocusable(true);
            webView.setFocusableInTouchMode(true);

            WebSettings webSetting = webView.getSettings();
            webSetting.setJavaScriptEnabled(true);

            // In the PRD deploy type debugging is never touched; elsewhere it follows DEBUG_MODE.
            if (!DeployType.DEPLOY_TYPE.equals(DeployType.PRD)) {
                WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG_MODE);
            }

            // Page scripts reach the bridge object as window.WebToApp.
            webView.addJavascriptInterface(new CGVAndroidBridge(getContext()), "WebToApp");

            webView.setWebPageListener(new WebPageListener() {
                @Override
                public void shouldOverrideUrlLoading(WebView view, String url) {
                    CJLog.d(getClass().getSimpleName(), "devLog / FastReservationDialog / shouldOverrideUrlLoading / url : " + url);
                }

                @Override
                public void onPageStarted(WebView view, String url) {
                    CJLog.d(getClass().getSimpleName(), "devLog / FastReservationDialog / onPageStarted / url : " + url);

                    // Remembered so onPageFinished can tell whether the page that finished belongs
                    // to the load that started.
                    mPageStartUrl = url;


                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // This local shadows the static flag: it is a fresh check through Utils at
                    // finish time, not the callback-driven value.
                    boolean isConnectedNetwork = Utils.isConnectedNetwork(getContext());
                    CJLog.d(getClass().getSimpleName(), "devLog / FastReservationDialog / onPageFinished / isConnectedNetwork : " + isConnectedNetwork);

                    // The URLs match when either contains the other. For example, a start of
                    // "/a?b=1" and a finish of "/a?b=1#top" count as the same load.
                    if (url.contains(mPageStartUrl) || mPageStartUrl.contains(url)) {
                        // Online, the timeout is cancelled and the timeout panel hidden. Offline,
                        // only the timer is cancelled, so the network-error panel stays up under
                        // the network callback's control.
                        if (isConnectedNetwork) {
                            CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / onPageFinished / 페이지가 정상적일경우 - mReTryConnectionHandler.removeCallbacksAndMessages");
                            mReTryConnectionHandler.removeCallbacksAndMessages(null);
                            makeTimeoutViewGone();

                        } else {
                            mReTryConnectionHandler.removeCallbacksAndMessages(null);
                        }
                    }

                }

                @Override
                public void onPageScrolled(WebView webView, int oldX, int oldY, int x, int y) {

                }

                @Override
                public void doUpdateVisitedHistory(WebView webView) {

                }
            });

            // Requests focus on press and release so the WebView regains focus when touched.
            // Returning false lets the WebView still handle the touch itself.
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_UP:
                            if (!v.hasFocus()) {
                                v.requestFocus();
                            }
                            break;

                        default:
                            break;
                    }

                    return false;
                }
            });

            // Page alerts, confirms and geolocation prompts are shown as native dialogs. Each
            // JsResult must be confirmed or cancelled, or the page's script stays blocked waiting
            // for it.
            webView.setWebChromeClient(new WebChromeClient() {


                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                    AlertDialogHelper.showInfo(getContext(), message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
                    return true;  // I am handling this, no need to call super!
                }

                @Override
                public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                    // The positive button makes the page's confirm() return true and the negative
                    // one makes it return false.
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

                    // The third argument true tells the WebView to retain the answer for this
                    // origin instead of asking again.
                    AlertDialogHelper.showInfo(getContext(),
                            getContext().getString(R.string.LOCATION_ALLOW_MESSAGE),
                            new DialogInterface.OnClickListener() {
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

            // First load of the page; onChangeLocation repeats the same build later when a
            // location arrives.
            String url = new WebContentsUrlBuilder(UrlHelper.QRESERVE_WEB).build();
            loadUrl(url);
        }
    }
    /*****************************************************************************************
     * 웹뷰 loadUrl
     * @param URL
     *****************************************************************************************/
    private String mPageStartUrl = "";
    /**
     * Restarts the timeout timer, then appends gpsStateCd and, when permitted and known, latitude
     * and longitude. Each value is AES-encrypted and then URL-encoded before it is added, and the
     * result is handed to the WebView.
     */
    public void loadUrl (String URL){
        // Clearing first leaves only the latest load's timer pending. Example: a second loadUrl 30
        // s after the first starts a full new 50000 ms wait, and the first timer never fires.
        mReTryConnectionHandler.removeCallbacksAndMessages(null);
        mReTryConnectionHandler.sendEmptyMessageDelayed(HANDLER_RETRY_CONNECTION_INDEX, 50000L);//50초 처리

        StringBuilder strBuf = new StringBuilder(URL);

        try {
            // The separator depends on whether the base URL already has a query: "?" starts one,
            // "&" extends it. Latitude and longitude always use "&" because gpsStateCd has already
            // opened the query.
            if (strBuf.toString().contains("?"))
                strBuf.append("&gpsStateCd=")
                        .append(StringUtil.getURLEncodingString(AES.encrypt(LocationUtil.getInstance().getGPSStatusCd(getContext()))));
            else
                strBuf.append("?gpsStateCd=")
                        .append(StringUtil.getURLEncodingString(AES.encrypt(LocationUtil.getInstance().getGPSStatusCd(getContext()))));

            if (LocationUtil.getInstance().isLocationPermissionOn(getContext())) {
                if (LocationUtil.getInstance().getLastLocation() != null) {
                    strBuf.append("&latitude=")
                            .append(StringUtil.getURLEncodingString(AES.encrypt(String.valueOf(LocationUtil.getInstance().getLastLocation().getLatitude()))))
                            .append("&longitude=")
                            .append(StringUtil.getURLEncodingString(AES.encrypt(String.valueOf(LocationUtil.getInstance().getLastLocation().getLongitude()))));
                } else {
                    // With no last location the coordinates are left out of this load, and the
                    // update requested here later reaches onChangeLocation, which loads the page
                    // again.
                    LocationUtil.getInstance().requestLocationUpdate(getContext());
                }
            }

        } catch (Exception e) {
            // Any encryption or encoding failure is only printed; the page still loads with
            // whatever parameters were appended before the failure.
            e.printStackTrace();
        }

        CJLog.debug(true, "==========FastReservationDialog load==========");
        CJLog.debug(true, "url : " + strBuf.toString());

        webView.loadUrl(strBuf.toString());
    }

    // 네트워크 확인
    private void startNetworkCheck(boolean isConnectedNetwork) {

        CJLog.d(getClass().getSimpleName(), "devLog / FastReservationDialog / startNetworkCheck / isConnectedNetwork : " + isConnectedNetwork);

        // The parameter, not the static flag, decides: false shows the error panel, true hides it.
        if (!isConnectedNetwork) {
            makeNetworkErrorViewVisible();
        } else {
            makeNetworkErrorViewGone();
        }
    }

    // 네트워크 에러 뷰 보여짐
    private void makeNetworkErrorViewVisible() {
        CJLog.d(getClass().getSimpleName(), "devLog / FastReservationDialog / makeNetworkErrorViewVisible");

        // The change is posted to the activity's UI thread because it is reached from the network
        // callback. The error panel replaces the WebView and closes any open timeout panel, so
        // only one panel shows at a time.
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

    // 네트워크 에러 뷰 사라짐
    private void makeNetworkErrorViewGone() {
        CJLog.d(getClass().getSimpleName(), "devLog / FastReservationDialog / makeNetworkErrorViewGone");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Acts only while the error panel is showing. A WebView hidden by the timeout
                // panel therefore stays hidden when the network returns.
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

    // Timeout View Visible
    private void makeTimeoutViewVisible() {
        CJLog.d(getClass().getSimpleName(), "devLog / FastReservationDialog / makeTimeoutViewVisible");

        // Called directly from mReTryConnectionHandler without runOnUiThread. It closes the error
        // panel so the two panels never show together.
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

    // Timeout View Gone
    private void makeTimeoutViewGone() {
        CJLog.d(getClass().getSimpleName(), "devLog / FastReservationDialog / makeTimeoutViewGone");

        // Restores the WebView only while the timeout panel is showing. If the error panel hid it
        // instead, a finished page leaves it hidden.
        if (mLayoutViewTimeout.getVisibility() == View.VISIBLE) {
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }

            mLayoutViewTimeout.setVisibility(View.GONE);
        }
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that creates the dialog. Its
     * one message arrives 50 s after loadUrl unless onPageFinished or onDestroy removes it first.
     */
    private Handler mReTryConnectionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            CJLog.d(getClass().getSimpleName(), "devLog / FastReservationDialog / mReTryConnectionHandler");

            if (msg.what == HANDLER_RETRY_CONNECTION_INDEX) {
                makeTimeoutViewVisible();

                // Clears anything else queued once the timeout has fired.
                mReTryConnectionHandler.removeCallbacksAndMessages(null);
            }
        }
    };

    @Override
    public void onClick(View v) {


        // Both retry buttons reload the current page rather than calling loadUrl, so the URL is
        // not rebuilt with fresh location data and no new timeout is scheduled.
        switch (v.getId()){
            case R.id.btn_connection_error_retry :
            case R.id.btn_loadurl_time_out_retry :
                webView.reload();
                break;
        }


    }

    @Override
    public void onReceive(Intent intentPacket) {
        // Other broadcast types are ignored.
        String type = intentPacket.getStringExtra("BROADCAST_TYPE");

        if ("FAST_COMPARE_DISMISS".equals(type)) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null && receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        // Stops a pending timeout from touching the views after the dialog is destroyed.
        mReTryConnectionHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onChangeLocation(final Location location) {
        // Without a fix there is nothing new to load (and a reload would ask for a fix again).
        if (location == null) return;
        // Rebuilds the same base URL so that loadUrl reads LocationUtil again for the coordinates.
        String url = new WebContentsUrlBuilder(UrlHelper.QRESERVE_WEB).build();
        loadUrl(url);
    }
}
