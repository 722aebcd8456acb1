/*
 * Hosts one web page inside a main-screen tab and manages its WebView lifecycle, error screens and
 * page-to-app callbacks. Subclasses supply the start address through getDefaultPageUrl() and their
 * own events through initEvent(). The host activity is reached through mMainActivityListener. A
 * load goes through setRoadUrl() then loadUrl(), which adds encrypted GPS and location parameters
 * and arms a 50-second timeout message. onPageFinished cancels that timeout once the finished page
 * matches the one recorded in onPageStarted. Resume, pause and stop are forwarded to the page as
 * JavaScript calls, and game pages also get sound on/off calls.
 */
package com.syderel.cgv.movieapp.newmain;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.navigation.ActionBarManager;
import com.syderel.cgv.movieapp.common.util.AES;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.DimensionHelper;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.view.WebSwipeRefreshLayout;
import com.syderel.cgv.movieapp.movielog.fanpage.MobileWebVideoFullScreenHolder;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebPageListener;
import com.syderel.cgv.movieapp.widget.util.Utils;

/**
 * Base fragment for a web tab. It acts as the swipe-refresh child-scroll callback and the
 * WebView's pager-scroll callback, and handles clicks on both retry buttons.
 */
public abstract class MainTabWebContentsBaseFragment extends Fragment implements WebSwipeRefreshLayout.CanChildScrollUpCallback, HorizontalScrollingCGVWebView.CanViewPagerScrollingCallback, View.OnClickListener {
    protected Context mContext;
    protected View mRootView;
    private Button scrollUpBtn;
    private View mLayoutViewContents;
    private View mLayoutViewNetworkError;
    private View mLayoutViewTimeout;
    private Button mBtnTimeoutReTry;
    private Button mBtnNetworkReTry;
    protected HorizontalScrollingCGVWebView mCGVWebView;
    private WebSwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar mProgressBar;
    protected MainTapSlideFragmentListener mMainTapSlideFragmentListener;
    protected NewMainActivityListener mMainActivityListener;
    /**
     * Base address of the next load, before loadUrl() appends the gpsStateCd and coordinate query
     * parameters.
     */
    private String mRoadUrl;

    private final int HANDLER_SCROLL_TOP_BUTTON_REMOVE_INDEX = 0;
    private final int HANDLER_RETRY_CONNECTION_INDEX = 1;

    private static final String CGV_GAME_URL = "//game.example";
    private boolean mIsTopButton = true;
    protected boolean ticketBtnShowYN = false;
    boolean isTouch = false;
    private boolean mIsActivated = false;
    /**
     * Chooses in loadUrl() between a GET with loadUrl and a POST with postUrl; it starts as GET.
     */
    private WebContentActivity.WebViewMethod mWebViewMethod = WebContentActivity.WebViewMethod.GET;

    /**
     * Lets the hosting pager allow or block paging while the WebView scrolls horizontally.
     */
    public interface MainTapSlideFragmentListener {
        public void setViewPagerScrolling(boolean isEnable);
    }

    /**
     * The listener is assigned only when the host is a NewMovieMainActivity, so under any other
     * host it stays null and initWebView() leaves the WebView unconfigured.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if(activity instanceof NewMovieMainActivity) {
            mMainActivityListener = (NewMainActivityListener)activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / onCreate");
        mContext = getActivity();
    }

    /**
     * Inflates the shared tab layout and wires the retry buttons, the swipe-refresh callbacks and
     * the WebView's pager callback.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / onCreateView");
        mRootView = inflater.inflate(R.layout.main_tab_web_fragment, container, false);
        mLayoutViewContents = mRootView.findViewById(R.id.contentsLayout);
        mLayoutViewTimeout = mRootView.findViewById(R.id.retryLayout);
        mBtnTimeoutReTry = (Button) mLayoutViewTimeout.findViewById(R.id.btn_loadurl_time_out_retry);
        mBtnTimeoutReTry.setOnClickListener(this);
        mLayoutViewNetworkError = mRootView.findViewById(R.id.empty_layout);
        mBtnNetworkReTry = (Button) mLayoutViewNetworkError.findViewById(R.id.btn_connection_error_retry);
        mBtnNetworkReTry.setOnClickListener(this);
        mSwipeRefreshLayout = (WebSwipeRefreshLayout) mRootView.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setCanChildScrollUpCallback(this);
        // Pull-to-refresh has three outcomes: reload the default page through loadUrl(), reload in
        // place when the current road URL already equals the default, or otherwise go back to the
        // default through refreshUrl().
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / onRefresh");

                if (mCGVWebView != null) {
                    if (isPageErrorUrl()) {
                        setRoadUrl(getDefaultPageUrl());
                        loadUrl();
                    } else if (getDefaultPageUrl().equals(mRoadUrl)) {
                        mCGVWebView.reload();
                    } else {
                        refreshUrl();
                    }
                }
            }
        });

        mCGVWebView = (HorizontalScrollingCGVWebView) mRootView.findViewById(R.id.horizontal_scrolling_webView);
        mCGVWebView.setCanViewPagerScrollingCallback(this);
        mProgressBar = (ProgressBar) mRootView.findViewById(R.id.pgBar);
        // The scroll-to-top button is looked up in the activity's layout, not in this fragment's
        // view, so every tab that scrolls shows and hides the same button.
        scrollUpBtn = (Button) ((Activity) mContext).findViewById(R.id.btn_scroll_up);
        return mRootView;
    }

    /**
     * initWebView() runs before the subclass's initEvent(), so subclass events can rely on the
     * WebView, bridge and clients already being set up.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / onActivityCreated");

        initWebView();
        initEvent();
    }

    /**
     * The fragment is marked active before the game check, so a game page that finishes loading
     * later in onPageFinished also gets the sound-on call.
     */
    @Override
    public void onResume() {
        super.onResume();
        CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / onResume");
        setIsActivated(true);

        if (isGameUrl()) {
            sendGameWebSoundPlay(true);
        }

        // Tells the page it is visible again. The try/catch keeps pages that don't define
        // appCallResume from raising a script error.
        mCGVWebView.loadUrl("javascript:try { appCallResume(); } catch { console.log('...'); }");
        CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / onResume / javascript:appCallResume()");
    }

    @Override
    public void onPause() {
        super.onPause();
        CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / onPause");

        // The pause counterpart of appCallResume; pages without appCallStop just log through the
        // catch.
        mCGVWebView.loadUrl("javascript:try { appCallStop(); } catch { console.log('...'); }");
        CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / onPause / javascript:appCallStop()");
    }

    @Override
    public void onStop() {
        super.onStop();
        CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / onStop");
        // Clearing the active flag here makes any later onPageFinished on a game page send
        // sound-off instead of sound-on.
        setIsActivated(false);

        if (isGameUrl()) {
            sendGameWebSoundPlay(false);
        }
    }

    /**
     * Tears the WebView down in order: stop loading, drop history and cache, detach it from its
     * parent, then destroy it. destroy() must come after detaching, because a destroyed WebView
     * may not stay in a view hierarchy.
     */
    @Override
    public void onDestroy() {
        if (mCGVWebView != null) {
            mCGVWebView.stopLoading();
            mCGVWebView.clearHistory();
            mCGVWebView.clearCache(true);
            ViewGroup parent = (ViewGroup)mCGVWebView.getParent();
            if (parent != null) {
                parent.removeView(mCGVWebView);
            }
            mCGVWebView.removeAllViews();
            mCGVWebView.destroy();
            mCGVWebView = null;

            // Removes any pending timeout message so the handler cannot show the timeout layout
            // after the views are gone.
            mReTryConnectionHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    /**
     * Sets up the progress bar range, the JavaScript bridge, focus, the page listener, the touch
     * listener and the chrome client. Everything after the progress bar is skipped when the
     * WebView or the activity listener is missing.
     */
    private void initWebView() {
        CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / initWebView");

        if (mProgressBar != null) {
            // A maximum of 100 matches the 0–100 values WebChromeClient.onProgressChanged reports.
            mProgressBar.setMax(100);
        }

        if (mCGVWebView == null || mMainActivityListener == null) {
            return;
        }

        //앱 <-> 웹 JavaScript 인터페이스 등록
        if (mMainActivityListener.getCGVAndroidBridge() != null) {
            // Page scripts reach the activity's bridge object under the global name WebToApp.
            // Nothing is registered when the activity has no bridge.
            mCGVWebView.addJavascriptInterface(mMainActivityListener.getCGVAndroidBridge(), "WebToApp");
        }

        ActionBarManager.getInstance((Application) getContext().getApplicationContext());
        mCGVWebView.requestFocus();
        mCGVWebView.setFocusable(true);
        mCGVWebView.setFocusableInTouchMode(true);
        mCGVWebView.setWebPageListener(new WebPageListener() {
            @Override
            public void shouldOverrideUrlLoading(WebView view, String url) {
                CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / shouldOverrideUrlLoading / url : " + StringUtil.getURLDecodingString(url));
            }

            @Override
            public void onPageStarted(WebView view, String url) {
                CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / onPageStarted / url : " + StringUtil.getURLDecodingString(url));
                // Recorded so onPageFinished can tell whether the page that finished is the one
                // that started, and not a sub-frame or redirect.
                mPageStartUrl = url;

                mSwipeRefreshLayout.setIsUse(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / onPageFinished / url : " + StringUtil.getURLDecodingString(url));

                // The finished URL becomes mCurrentUrl, which drives the game check, the
                // swipe-ignore check and the refresh branch.
                if (!StringUtil.isNullOrEmpty(url)) {
                    mCurrentUrl = url;

                    boolean isConnectedNetwork = Utils.isConnectedNetwork(mContext);
                    CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / onPageFinished / isConnectedNetwork : " + isConnectedNetwork);

                    if (url.contains(mPageStartUrl) || mPageStartUrl.contains(url)) {
                        if (isConnectedNetwork) {
                            CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / onPageFinished / 페이지가 정상적일경우 - mReTryConnectionHandler.removeCallbacksAndMessages");
                            mReTryConnectionHandler.removeCallbacksAndMessages(null);
                            makeTimeoutViewGone();
                        } else {
                            mReTryConnectionHandler.removeCallbacksAndMessages(null);
                        }
                    }
                }

                // Ends the pull-to-refresh spinner once any page finishes.
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                // Clears history once when the activity asks for it, then resets the request so
                // later pages keep their history.
                if (mMainActivityListener.getIsClearHistory()) {
                    view.clearHistory();
                    mMainActivityListener.setIsClearHistory(false);
                }

                // A game page that finishes loading while the tab is inactive is muted right away,
                // so it never plays sound in the background.
                if (isGameUrl()) {
                    if (getIsActivated()) {
                        sendGameWebSoundPlay(true);
                    } else {
                        sendGameWebSoundPlay(false);
                    }
                }

                // Reset so the next start/finish pair is compared from scratch.
                mPageStartUrl = "";
            }

            @Override
            public void doUpdateVisitedHistory(WebView view) {
            }

            @Override
            public void onPageScrolled(WebView view, int l, int t, int oldl, int oldt) {
                // Saved so onHideCustomView can scroll back to this offset after full-screen video
                // closes.
                mScrollY = t;

                //최상단 버튼 설정
                if (mIsTopButton) {
                    // The visibility checks mean each animation starts only on the change between
                    // top and scrolled, not on every scroll event.
                    if (t > 0) {
                        if (scrollUpBtn.getVisibility() == View.GONE) {
                            scrollUpBtn.setVisibility(View.VISIBLE);
                            // Slides the button up from 50dp below its resting place to 0 over
                            // 500ms.
                            ObjectAnimator animatorDown = ObjectAnimator.ofFloat(scrollUpBtn, "translationY", DimensionHelper.dipToPixel(getResources(), 50), 0).setDuration(500);
                            animatorDown.start();
                        }
                    } else {
                        if (scrollUpBtn.getVisibility() == View.VISIBLE) {
                            ObjectAnimator animatorUp = ObjectAnimator.ofFloat(scrollUpBtn, "translationY", 0, DimensionHelper.dipToPixel(getResources(), 50)).setDuration(500);
                            animatorUp.start();
                            Handler handler = new Handler();
                            // GONE is set after 600ms, slightly longer than the 500ms slide-down,
                            // so the button disappears only after the animation has finished.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollUpBtn.setVisibility(View.GONE);
                                }
                            }, 600);
                        }
                    }
                }
            }
        });

        // Tracks touch state and makes sure the WebView has focus on press and release. Returning
        // false leaves the event to the WebView's own scrolling and clicking.
        mCGVWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isTouch = true;
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        isTouch = false;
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
        mCGVWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                ValueCallback<Uri[]> fileCallback = mMainActivityListener.getFilePathCallback();
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                }
                mMainActivityListener.setFilePathCallback(filePathCallback);

                if (!CGVPermissionTool.hasCameraStoragePermission(mContext)) {
                    AlertDialogHelper.showInfoFromWeb(getActivity(), getString(R.string.camera_storage_access_permission), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 파일 선택 시 카메라 권한과 스토리지 권한만 체크한다.
                            CGVPermissionTool.getCameraStoragePermissionCheckAndRequest(getActivity(), 2005);
                        }
                    });
                } else {
                    mMainActivityListener.loadGallery();
                }

                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, final String message, final android.webkit.JsResult result) {
                AlertDialogHelper.showInfoFromWeb(getActivity(), message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, final String message, final android.webkit.JsResult result) {
                AlertDialogHelper.showInfoFromWeb(getActivity(), message,
                        new DialogInterface.OnClickListener() {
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
            public void onProgressChanged(WebView view, int newProgress) {
                CJLog.verbose(true, "onProgressChanged newProgress : " + newProgress);
                if (mProgressBar != null) {
                    if (!mProgressBar.isShown()) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                    if(newProgress == 100){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() { mProgressBar.setVisibility(View.GONE); }
                        },300);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                CJLog.debug(true, "onGeolocationPermissionsShowPrompt.... origin : " + origin);
                AlertDialogHelper.showInfo(getActivity(), getActivity().getString(R.string.LOCATION_ALLOW_MESSAGE), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, true);
                            dialog.dismiss();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, true);
                            dialog.dismiss();
                        }
                    });
            }

            // State for the one full-screen video view at a time: the layout params that cover the
            // screen, the video view, its holder, and the callback that must be told when the view
            // is hidden.
            FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View mCustomView;
            MobileWebVideoFullScreenHolder mFullsreenContainer;
            CustomViewCallback mCustomViewCallback;

            // Ignores the requested orientation and uses the common handler, which sets
            // orientation by itself.
            @Override
            public void onShowCustomView(View view, int requestedOrientation, final CustomViewCallback callback) {
                onShowCustomView(view, callback);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / onShowCustomView");

                Activity activity = getActivity();

                // A second show request, or one while the activity is gone or finishing, is turned
                // down right away through onCustomViewHidden, so the WebView does not wait for a
                // view that will never appear.
                if (mCustomView != null || activity == null || activity.isFinishing()) {
                    callback.onCustomViewHidden();
                    return;
                }

                boolean isOrientationLandscape = false;
                if (mContext instanceof NewMovieMainActivity) {
                    isOrientationLandscape = ((NewMovieMainActivity) mContext).mIsOrientationLandscape;
                    CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / onShowCustomView / isOrientationLandscape : " + isOrientationLandscape);
                    // While video is full screen the sensor picks the orientation;
                    // onHideCustomView goes back to portrait.
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }

                FrameLayout frameLayout = (FrameLayout) activity.getWindow().getDecorView();

                if (!isOrientationLandscape) {
                    // The navigation-bar padding on the decor view is adjusted only when the
                    // activity was not already in landscape. onHideCustomView applies the same
                    // check when it undoes the padding.
                    CommonUtil.setLayoutNaviPadding(getContext(), frameLayout, true);
                }
                // The video view is wrapped in a holder and added to the window's decor view, so
                // it covers the whole screen above the tab layout.
                mFullsreenContainer = new MobileWebVideoFullScreenHolder(mContext);
                mFullsreenContainer.addView(view, COVER_SCREEN_PARAMS);
                frameLayout.addView(mFullsreenContainer, COVER_SCREEN_PARAMS);
                mCustomView = view;
                setFullscreen(true, activity);
                mCustomViewCallback = callback;
                // Public flag other code can read to tell whether full-screen video is showing.
                mIsShowVideoView = true;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / onHideCustomView");

                Activity activity = getActivity();

                if (mCustomView == null || activity == null || activity.isFinishing()) {
                    return;
                }

                boolean isOrientationLandscape = false;
                if (mContext instanceof NewMovieMainActivity) {
                    isOrientationLandscape = ((NewMovieMainActivity) mContext).mIsOrientationLandscape;
                    CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / onHideCustomView / isOrientationLandscape : " + isOrientationLandscape);
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                // Runs while mCustomView is still set, so setFullscreen can reset that view's
                // system UI flags before the field is cleared below.
                setFullscreen(false, activity);
                FrameLayout frameLayout = (FrameLayout) activity.getWindow().getDecorView();

                if (!isOrientationLandscape) {
                    CommonUtil.setLayoutNaviPadding(getContext(), frameLayout, false);
                }

                if (mFullsreenContainer != null) {
                    frameLayout.removeView(mFullsreenContainer);
                    mFullsreenContainer = null;
                }

                mCustomView = null;
                mCustomViewCallback.onCustomViewHidden();
                mIsShowVideoView = false;

                // Restores the scroll offset last saved by onPageScrolled. The page may have moved
                // while the video covered it.
                if (mScrollY > 0) {
                    mCGVWebView.scrollToMove(mScrollY);
                }
            }

            // Sets or clears only FLAG_FULLSCREEN in the window flags and leaves the other bits
            // alone. For example, flags 0x00 become 0x400 when full screen turns on, and back to
            // 0x00 when it turns off.
            private void setFullscreen(boolean enabled, Activity activity)
            {
                Window window = activity.getWindow();
                WindowManager.LayoutParams winParams = window.getAttributes();
                if (enabled)
                {
                    winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                }
                else
                {
                    winParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    if (mCustomView != null)
                    {
                        mCustomView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
                window.setAttributes(winParams);
            }
        });
    }

    public boolean mIsShowVideoView = false;

    /**
     * Fixes the activity to landscape when true, and to portrait otherwise.
     */
    public void setRequestedOrientationLandScape(boolean orientationLandScape) {
        if (orientationLandScape) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private String mPageStartUrl = "";

    /**
     * Builds the final URL from mRoadUrl and starts the load. It does nothing without a context, a
     * WebView or a non-empty road URL.
     */
    protected void loadUrl() {
        if (mContext == null || mCGVWebView == null) {
            return;
        }

        if (StringUtil.isNullOrEmpty(mRoadUrl)) {
            CJLog.debug("URL is empty!");
            return;
        }

        CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / mRoadUrl : " + mRoadUrl);

        StringBuilder loadUrl = new StringBuilder(mRoadUrl);

        try {
            if (loadUrl.toString().contains("?")) {
                loadUrl.append("&gpsStateCd=").append(StringUtil.getURLEncodingString(AES.encrypt(LocationUtil.getInstance().getGPSStatusCd(mContext))));
            } else {
                loadUrl.append("?gpsStateCd=").append(StringUtil.getURLEncodingString(AES.encrypt(LocationUtil.getInstance().getGPSStatusCd(mContext))));
            }

            // Coordinates are added only with location permission and a last known fix, each
            // AES-encrypted then URL-encoded. Without a fix, a fresh location is requested from
            // the activity and this load goes out without coordinates.
            if (LocationUtil.getInstance().isLocationPermissionOn(mContext)) {
                if (mMainActivityListener != null) {
                    Location location = LocationUtil.getInstance().getLastLocation();

                    if (location != null) {
                        loadUrl.append("&latitude=").append(StringUtil.getURLEncodingString(AES.encrypt(String.valueOf(location.getLatitude()))));
                        loadUrl.append("&longitude=").append(StringUtil.getURLEncodingString(AES.encrypt(String.valueOf(location.getLongitude()))));
                    } else {
                        mMainActivityListener.requestCurrentLocation(NewMainCGVAndroidBridgeListener.RequestLocationType.APPGATEWAY);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mCGVWebView != null) {
            CJLog.debug(true, "==========MainTabWebContentsBaseFragment load==========");
            CJLog.debug(true, "url : " + loadUrl.toString());

            // Re-arms the timeout. Message 1 is HANDLER_RETRY_CONNECTION_INDEX, so the timeout
            // layout shows if no matching page finishes within 50,000ms.
            mReTryConnectionHandler.removeCallbacksAndMessages(null);
            mReTryConnectionHandler.sendEmptyMessageDelayed(1, 50000);

            // For POST the query is split off the URL and sent as the request body bytes, so the
            // server gets the same parameters a GET would have had in the address.
            if (mWebViewMethod == WebContentActivity.WebViewMethod.POST) {
                CJLog.debug(true, "METHOD : POST");
                String url = StringUtil.getParameterRemovedURL(loadUrl.toString());
                String params = StringUtil.getURLParameter(loadUrl.toString());
                mCGVWebView.postUrl(url, params.getBytes());
            } else {
                CJLog.debug(true, "METHOD : GET");
                mCGVWebView.loadUrl(loadUrl.toString());
            }
        }
    }

    /**
     * Shows the network-error layout when disconnected and hides it when connected. Both paths
     * post to the UI thread, so callers may be on any thread.
     */
    public void startNetworkCheck(boolean isNetworkStatusConnected) {
        CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / startNetworkCheck / isConnectedNetwork : " + isNetworkStatusConnected);

        if (!isNetworkStatusConnected) {
            makeNetworkErrorViewVisible();
        } else {
            makeNetworkErrorViewGone();
        }
    }

    /**
     * The network-error and timeout layouts are never shown together: showing this one hides the
     * content and any visible timeout layout.
     */
    private void makeNetworkErrorViewVisible() {
        CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / makeNetworkErrorViewVisible");

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutViewNetworkError.setVisibility(View.VISIBLE);

                if (mLayoutViewContents != null) {
                    mLayoutViewContents.setVisibility(View.GONE);
                }

                if (mLayoutViewTimeout != null && mLayoutViewTimeout.getVisibility() == View.VISIBLE) {
                    mLayoutViewTimeout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Content is brought back only when the error layout was actually showing, so a connected
     * report does not override a visible timeout layout.
     */
    private void makeNetworkErrorViewGone() {
        CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / makeNetworkErrorViewGone");

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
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
     * Called from the timeout handler on the thread the handler belongs to. It hides the content
     * and any network-error layout.
     */
    private void makeTimeoutViewVisible() {
        CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / makeTimeoutViewVisible");

        if (mLayoutViewTimeout != null) {
            mLayoutViewTimeout.setVisibility(View.VISIBLE);
        }

        if (mLayoutViewContents != null) {
            mLayoutViewContents.setVisibility(View.GONE);
        }

        if (mLayoutViewNetworkError != null && mLayoutViewNetworkError.getVisibility() == View.VISIBLE) {
            mLayoutViewNetworkError.setVisibility(View.GONE);
        }
    }

    /**
     * Content is made visible again only when the timeout layout was showing.
     */
    private void makeTimeoutViewGone() {
        CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / makeTimeoutViewGone");

        if (mLayoutViewTimeout.getVisibility() == View.VISIBLE) {
            if (mLayoutViewContents != null) {
                mLayoutViewContents.setVisibility(View.VISIBLE);
            }
            mLayoutViewTimeout.setVisibility(View.GONE);
        }
    }

    /**
     * Created with the no-argument constructor, so it delivers on the looper of the thread that
     * built the fragment. Only message 1 is handled, and it clears any other queued messages as it
     * fires.
     */
    private Handler mReTryConnectionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / mReTryConnectionHandler");
            if (msg.what == HANDLER_RETRY_CONNECTION_INDEX) {
                makeTimeoutViewVisible();
                mReTryConnectionHandler.removeCallbacksAndMessages(null);
            }
        }
    };

    /**
     * True when the last finished URL contains the game address fragment. This decides whether
     * resume, stop and page-finished events send sound calls.
     */
    private boolean isGameUrl() {
        if (!StringUtil.isNullOrEmpty(mCurrentUrl) && mCurrentUrl.contains(CGV_GAME_URL)) {
            return true;
        }

        return false;
    }

    protected boolean isPageErrorUrl() {
        if (!StringUtil.isNullOrEmpty(mCurrentUrl)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True while the timeout layout is showing, so subclasses can tell that the last load timed
     * out.
     */
    protected boolean isPageNetworkReTry() {
        return ((mLayoutViewTimeout != null && mLayoutViewTimeout.getVisibility() == View.VISIBLE)) ? true : false;
    }

    public void setIsUseSwipeRefresh(Boolean isUse) {
        mSwipeRefreshLayout.setIsUse(isUse);
    }

    private String mCurrentUrl;

    private int mScrollY = 0;

    /**
     * Sends the page gameAppOn() or gameAppOff(); after onDestroy has cleared the WebView it does
     * nothing.
     */
    private void sendGameWebSoundPlay(boolean onOff) {
        if (mCGVWebView != null) {
            if (onOff) {
                mCGVWebView.loadUrl("javascript:gameAppOn()");
                CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / sendGameWebSoundPlay / javascript:gameAppOn()");
            } else {
                mCGVWebView.loadUrl("javascript:gameAppOff()");
                CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / sendGameWebSoundPlay / javascript:gameAppOff()");
            }
        }
    }

    /**
     * Goes back to the subclass's default page and loads it again, so the gpsStateCd and
     * coordinate parameters are rebuilt from current values.
     */
    protected void refreshUrl() {
        setRoadUrl(getDefaultPageUrl());
        loadUrl();
    }

    /**
     * The start page for this tab. Refresh and error recovery always go back to it.
     */
    abstract protected String getDefaultPageUrl();

    protected String getRoadUrl() {
        return mRoadUrl;
    }

    /**
     * Only stores the address; loadUrl() must be called for the WebView to load it.
     */
    protected void setRoadUrl(String roadUrl) {
        mRoadUrl = roadUrl;
    }

    /**
     * Runs a "javascript:" URL in the page; it does nothing once the WebView is destroyed.
     */
    protected void callJavascriptInterface(String jsFuncCall) {
        if(mCGVWebView != null) {
            mCGVWebView.loadUrl(jsFuncCall);
            CJLog.d(getClass().getSimpleName(), "devLog / MainTabWebContentsBaseFragment / callJavascriptInterface : " + jsFuncCall);
        }
    }

    /**
     * Subclass hook called from onActivityCreated after the WebView is set up.
     */
    abstract protected void initEvent();

    public void setMainTapSlideFragmentListener(MainTapSlideFragmentListener listener) {
        mMainTapSlideFragmentListener = listener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            // Both retry buttons reload the current page as it is. Unlike loadUrl(), this neither
            // rebuilds the location parameters nor re-arms the timeout message.
            case R.id.btn_connection_error_retry:
            case R.id.btn_loadurl_time_out_retry:
                mCGVWebView.reload();
                break;
        }
    }

    @Override
    public boolean canSwipeRefreshChildScrollUp() {
        if (mCGVWebView == null) {
            return true;
        }

        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isSwipeRefreshIgnorePage(mCurrentUrl)) {
                return true;
            }
        }

        return (mCGVWebView.getScrollY() > 0) ? true : false;
    }

    @Override
    public void setViewPagerScrolling(boolean enable) {
        if(mMainTapSlideFragmentListener != null) {
            mMainTapSlideFragmentListener.setViewPagerScrolling(enable);
        }
    }

    private boolean getIsActivated() {
        return mIsActivated;
    }

    private void setIsActivated(boolean isGameFrag) {
        mIsActivated = isGameFrag;
    }

    public HorizontalScrollingCGVWebView getCGVWebView() {
        return mCGVWebView;
    }
}
