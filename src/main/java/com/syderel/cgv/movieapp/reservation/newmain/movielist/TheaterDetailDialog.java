/*
 * Shows a theater's detail web page inside a bottom-sheet dialog. onCreate reads the URL and title
 * from the arguments. onCreateView inflates the layout at 0.8 height, wires slide-to-close and
 * calls initView, which sets the title and close button and then runs initWebView. initWebView
 * configures JavaScript, the WebToApp bridge, focus handling and a WebChromeClient, and only then
 * loads the page. That client turns page alerts, confirms and geolocation prompts into native
 * dialogs and drives the progress bar. The JavaScript-action and swipe-refresh callbacks it
 * implements are all inert.
 */
package com.syderel.cgv.movieapp.reservation.newmain.movielist;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.DeployType;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.view.WebSwipeRefreshLayout;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.BottomSheetBaseDialog;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.SlideVerticallyContainerView;
import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;
import com.syderel.cgv.movieapp.webcontents.CGVWebView;
import com.syderel.cgv.movieapp.webcontents.OnJavaScriptActionListener;
import com.syderel.cgv.movieapp.webcontents.WebPageListener;

public class TheaterDetailDialog extends BottomSheetBaseDialog implements OnJavaScriptActionListener, WebSwipeRefreshLayout.CanChildScrollUpCallback{

    /**
     * Holds the fully qualified class name, unlike the simple name used in the log calls.
     */
    public static final String TAG = TheaterDetailDialog.class.getName();

    private String pageUrl;
    private String theaterName;

    protected CGVWebView webView;
    private ProgressBar pgBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or without either key, the fields stay null. The title then keeps the
        // layout's text and loadUrl receives null.
        if (this.getArguments() != null) {
            pageUrl     = this.getArguments().getString("WEB_URL");
            theaterName = this.getArguments().getString("TITLE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterDetailDialog / onCreateView");

        // Inflated without attaching to the container; attaching is left to the dialog machinery.
        final View curView        = inflater.inflate(R.layout.dialog_theater_deatil_layout, container, false);

        // 팝업 기본 높이 셋팅
        setViewHeight(curView.findViewById(R.id.scroll_dialog_menu), 0.8);

        // The container reports when a vertical slide animation ends.
        SlideVerticallyContainerView curContainer = (SlideVerticallyContainerView) curView.findViewById(R.id.scroll_dialog_container);
        curContainer.setOnActionSlideVerticallyContainerViewListener(new SlideVerticallyContainerView.OnActionSlideVerticallyContainerViewListener() {
            @Override
            public void onActionCompleteSlide(boolean isShrinkingAnimation) {

                // Only a finished expanding slide closes the sheet, through the base class's
                // dismiss; a shrinking one leaves it open.
                if(isShrinkingAnimation == false) {
                    TheaterDetailDialog.super.dismiss();
                }
            }
        });

        initView(curView);

        return curView;
    }

    private void initView(View curView) {

        // A null or empty title leaves the layout's default text in place.
        if(!TextUtils.isEmpty(theaterName)) {
            TextView curTextView = (TextView)curView.findViewById(R.id.tv_name);
            curTextView.setText(theaterName);
        }

        final Button curButton = (Button) curView.findViewById(R.id.close_btn);
        curButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The casts assume these ids are a CGVWebView and a ProgressBar. The null checks in
        // initWebView cover ids missing from the layout.
        this.webView               = (CGVWebView) curView.findViewById(R.id.webView);
        this.pgBar          = (ProgressBar) curView.findViewById(R.id.pgBar);

        // init webview
        initWebView();
    }

    private void initWebView() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterDetailDialog / initWebView");

        if(this.pgBar != null) {
            // Matches the 0–100 range that onProgressChanged reports.
            this.pgBar.setMax(100);
        }

        // Without a web view, all setup is skipped, including the page load.
        if(webView != null) {

            this.webView.getSettings().setJavaScriptEnabled(true);
            // 운영 배포가 아닐 때 DEBUG_MODE 값에 따라 웹뷰 디버깅 기능 설정
            if (!DeployType.DEPLOY_TYPE.equals(DeployType.PRD)) {
                // This switch is static, so it applies to every WebView in the app process, not
                // just this one.
                WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG_MODE);
            }

            // Exposes a CGVAndroidBridge to the page's scripts as window.WebToApp. The bridge is
            // built from the context and gets no reference to this dialog.
            this.webView.addJavascriptInterface(new CGVAndroidBridge(getContext()), "WebToApp");

            this.webView.requestFocus();
            this.webView.setFocusable(true);
            this.webView.setFocusableInTouchMode(true);

            // Every callback here is empty except onPageStarted, which only logs the URL.
            this.webView.setWebPageListener(new WebPageListener() {

                @Override
                public void doUpdateVisitedHistory(WebView view) {

                }

                @Override
                public void onPageScrolled(WebView view, int scrollX, int scrollY, int oldEMX, int oldEMY) {

                }

                @Override
                public void onPageStarted(WebView view, String url) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterDetailDialog / onPageStarted / url : " + url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {

                }

                @Override
                public void shouldOverrideUrlLoading(WebView view, String url) {

                }
            });

            this.webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN :
                        case MotionEvent.ACTION_UP :
                            // Takes focus back on each press and release, so the web view holds
                            // focus after any touch.
                            if (!view.hasFocus()) {
                                view.requestFocus();
                            }
                            break;
                    }
                    // Returning false leaves the touch unconsumed, so the web view still scrolls
                    // and clicks normally.
                    return false;
                }
            });

            this.webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    AlertDialogHelper.showInfo(getContext(), message,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            });

                    return true;
                }

                @Override
                public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                    AlertDialogHelper.showInfo(getContext(), message,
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
                    CJLog.verbose(true, "onProgressChanged newProgress : " +newProgress);
                    if (pgBar != null) {
                        // The bar is made visible on each progress report, so it reappears for
                        // every new load after being hidden.
                        if (!pgBar.isShown()) {
                            pgBar.setVisibility(View.VISIBLE);
                        }

                        pgBar.setProgress(newProgress);

                        // At 100 the full bar stays briefly, then hides after 300 ms. For example,
                        // reports of 40 then 100 show 40, then 100, then nothing.
                        if(newProgress == 100) {
                            // A Handler made without a Looper binds to the current thread's
                            // looper. Chrome client callbacks arrive on the UI thread, so the hide
                            // runs there.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pgBar.setVisibility(View.GONE);
                                }
                            }, 300);
                        }
                        super.onProgressChanged(view, newProgress);
                    }
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                    CJLog.debug(true, "onGeolocationPermissionsShowPrompt.... origin : " + origin);

                    AlertDialogHelper.showInfo(getContext(), getContext().getString(R.string.LOCATION_ALLOW_MESSAGE),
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

            // Loading comes last so the chrome client and listeners are in place before the first
            // progress or dialog callback.
            this.webView.loadUrl(pageUrl);
        }
    }

    @Override
    public boolean canSwipeRefreshChildScrollUp() {
        return false;
    }

    @Override
    public void actionCheckUserAuth(String screencode, String needAuthType, String redirectUrl) {

    }

    @Override
    public void actionChangeNavigation(String group1, String title1, String group2, String title2, String pageCode, String menuCode) {

    }

    @Override
    public void actionPayMobileAuth(String sitenumber, String printyn, String usedpayinfo, String pcd_pay_goods, String rst_url, String viewType, String PCD_CARD_VER, String BC_MERCHANT_ID) {

    }

    @Override
    public void actionWebClose(String message) {

    }

    @Override
    public void actionCallPrevPage() {

    }

    @Override
    public void actionCallAppInfo() {

    }

    @Override
    public void actionSendNetworkState() {

    }

    @Override
    public void actionChangePageViewName(String pageName) {

    }

    @Override
    public void actionRequestLocation() {

    }

    @Override
    public void actionRequestAddressBook(String callFun, String addNum) {

    }

    @Override
    public void actionSendVideoAutoPlayType() {

    }

    @Override
    public void actionPaySafetyAuth(String returnURL, String payUrl, String prod_desc, String prod_cd, String shopType) {

    }

    @Override
    public void actionPayco(String sitenumber, String exppcd, String pcd_pay_goods, String rst_url, String viewType, String PCD_CARD_VER, String imgType, String txtType) {

    }

    @Override
    public void actionPayKakao (String cpId, String partnerOrderId, String PartnerUserId, String productname, String TotalAmt, String rst_url, String product_cd)   {

    }


    @Override
    public void showQReserve(String value) {

    }

    /**
     * Like the other actions, requests to turn swipe refresh on or off are ignored.
     */
    @Override
    public void actionSwipeRefreshOnOff(Boolean isRefresh) {

    }
}
