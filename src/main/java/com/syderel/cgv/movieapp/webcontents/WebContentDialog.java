/*
 * Full-screen web dialog base: subclasses supply the page load in loadUrl() and the script bridge
 * object in getAndroidBridge(), and this class wires a CGVWebView with action bar,
 * pull-to-refresh, a progress bar and app-styled script dialogs. onCreate inflates the layout,
 * looks up the views, then configures the web view and action bar. On first show, Dialog.show()
 * runs onCreate before returning, so loadUrl() runs after all of this is in place. The swipe
 * layout, web view and progress bar are shared by the listeners: a pull reloads the page, page
 * finish clears the spinner, and progress reports show and later hide the bar. The
 * OnJavaScriptActionListener methods are empty except actionSwipeRefreshOnOff.
 */
package com.syderel.cgv.movieapp.webcontents;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.ActionBarManager;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.view.WebSwipeRefreshLayout;

public abstract class WebContentDialog extends Dialog implements OnJavaScriptActionListener, WebSwipeRefreshLayout.CanChildScrollUpCallback{

    /**
     * Page-load progress bar, scaled 0–100 in initWebView, shown during loading and hidden 300 ms
     * after progress reaches 100.
     */
    private ProgressBar pgBar;
    /**
     * Pull-to-refresh container; its use flag is turned on at each page start and set by
     * actionSwipeRefreshOnOff, and it asks canSwipeRefreshChildScrollUp whether the page can still
     * scroll up.
     */
    private WebSwipeRefreshLayout swipeRefreshLayout;
    protected CGVWebView webView;
    /**
     * Object returned by getAndroidBridge(), registered on the web view under the script name
     * WebToApp in initWebView.
     */
    protected WebBridgeInteface androidBridge;
    /**
     * WebView loadUrl.
     */
    abstract protected void loadUrl();

    /**
     * Called from initWebView only when the web view exists; whatever it returns is exposed to
     * page scripts as WebToApp.
     */
    abstract protected WebBridgeInteface getAndroidBridge();

    /**
     * 생성자.
     *
     * @param context context.
     */
    public WebContentDialog(Context context) {
        super(context, R.style.CGVAppTheme_DialogAnimationSlide);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lookups below expect swipeLayout, webView and pgBar in this layout, and
        // initActionbar expects viewContainer; findViewById returns null for an absent id.
        setContentView(R.layout.dialog_webview);
        swipeRefreshLayout = findViewById(R.id.swipeLayout);
        // Lets the swipe layout consult canSwipeRefreshChildScrollUp, so a pull starts a refresh
        // only when the page is at its top.
        swipeRefreshLayout.setCanChildScrollUpCallback(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(webView != null){
                    // The spinner started by this pull is turned off in the page listener's
                    // onPageFinished.
                    webView.reload();
                }
            }
        });

        webView = findViewById(R.id.webView);
        pgBar = findViewById(R.id.pgBar);

        // Must follow the webView and pgBar lookups, because initWebView configures each one only
        // when it is non-null.
        initWebView();
        initActionbar();
    }


    private void initActionbar(){
        // The action bar is attached inside viewContainer with page type WEB_DIALOG; its events go
        // to the handler from getActionBarEventHandler, whose default dismisses the dialog on
        // BACK_BUTTON.
        ActionBarManager actionBarManager = ActionBarManager.getInstance((Application) getContext().getApplicationContext());
        View actionBarParent = findViewById(R.id.viewContainer);
        if(actionBarManager != null && actionBarParent != null) {
            ActionBarEventHandler actionBarEvent = getActionBarEventHandler();
            actionBarManager.addActionBar(actionBarParent, CGVPageData.CGVPage.WEB_DIALOG, actionBarEvent);
        }
    }


    /**
     * 웹뷰 초기화.
     */
    private void initWebView() {


        CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentDialog / initWebView");

        if (pgBar != null) {
            // Matches the 0–100 range that WebChromeClient.onProgressChanged reports, so
            // newProgress can be passed straight to setProgress.
            pgBar.setMax(100);
        }

        if(webView != null) {

            // The bridge is registered here, before show() triggers loadUrl(), so the first loaded
            // page already sees WebToApp.
            androidBridge = getAndroidBridge();
            webView.addJavascriptInterface(androidBridge, "WebToApp");

            webView.requestFocus();
            webView.setFocusable(true);
            webView.setFocusableInTouchMode(true);

            webView.setWebPageListener(new WebPageListener() {
                @Override
                public void shouldOverrideUrlLoading(WebView view, String url) {

                }

                @Override
                public void onPageStarted(WebView view, String url) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentDialog / onPageStarted / url : " + url);

                    // Each new page re-enables pull-to-refresh, overriding an earlier
                    // actionSwipeRefreshOnOff(false) from the previous page.
                    swipeRefreshLayout.setIsUse(true);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Only a refresh begun by a pull leaves the layout refreshing, so loads
                    // started any other way change nothing here.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void doUpdateVisitedHistory(WebView view) {

                }

                @Override
                public void onPageScrolled(WebView view, int l, int t, int oldl, int oldt) {

                }

            });

            // On each press or release the view takes focus back if it lost it; returning false
            // leaves the event to the web view, so scrolling and taps still work.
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
                    }
                    return false;
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                    // Shows the page's alert in the app's own dialog and returns true so WebView
                    // shows none of its own; the page script waits until result.confirm() is
                    // called from the button.
                    AlertDialogHelper.showInfo(getContext(), message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
                    return true;
                }

                @Override
                public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

                    // The first listener confirms, so the page's confirm() returns true; the
                    // second cancels, so it returns false.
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
                public void onProgressChanged(WebView view, int newProgress) {

                    CJLog.verbose(true, "onProgressChanged newProgress : " + newProgress);

                    if (pgBar != null) {

                        // Any progress report makes the bar visible again, so a reload after a
                        // finished load shows it once more.
                        if (!pgBar.isShown()) {
                            pgBar.setVisibility(View.VISIBLE);
                        }

                        pgBar.setProgress(newProgress);
                        if (newProgress == 100) {

                            // At 100 the full bar stays on screen for 300 ms before it is set to
                            // GONE; the Handler posts to the looper of the thread that created it.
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

                    // Asks the user before giving location to the page's origin; both answers pass
                    // retain as true, so WebView keeps the decision for that origin beyond the
                    // current page.
                    AlertDialogHelper.showInfo(getContext(), getContext().getString(R.string.LOCATION_ALLOW_MESSAGE), new DialogInterface.OnClickListener() {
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
                    }, getContext().getString(R.string.ALLOW), getContext().getString(R.string.NOT_ALLOW));

                }
            });

        }
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so views and bridge exist before the
        // subclass's loadUrl() starts loading.
        super.show();
        loadUrl();
    }

    /**
     *
     * @param event action bar event
     * @param value new value
     */
    protected void changeActionBarItem(ActionBarEventHandler.ActionBarEvent event, Object value){
        // Does nothing when there is no action bar manager or viewContainer, for example before
        // onCreate has set the content view.
        ActionBarManager actionBarManager = ActionBarManager.getInstance((Application) getContext().getApplicationContext());
        View actionBarParent = findViewById(R.id.viewContainer);
        if(actionBarManager != null && actionBarParent != null)
            actionBarManager.changeItem(actionBarParent, event, value);
    }

    /**
     * 액션바 변경
     * @param page it can know with navigation type.
     */
    protected void changeActionBar(CGVPageData.CGVPage page){
        ActionBarManager actionBarManager = ActionBarManager.getInstance((Application) getContext().getApplicationContext());
        View actionBarParent = findViewById(R.id.viewContainer);
    }

    /**
     * 타이틀 변경.
     * @param title new title
     */
    protected void setHeaderText(String title){
        // The title reaches the action bar in viewContainer as a CHANGE_TITLE item change.
        changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_TITLE, title);
    }

    @Override
    public void actionChangePageViewName(String pageName) { }

    @Override
    public void actionCallPrevPage() {}

    @Override
    public void actionChangeNavigation(String navType, String leftBtnType, String leftBtnAction, String rightBtnType, String rightBtnAction, String title) {

    }

    @Override
    public void actionRequestLocation() {

    }

    @Override
    public void actionSendVideoAutoPlayType() {

    }

    @Override
    public void actionCallAppInfo() {

    }

    @Override
    public void actionSendNetworkState() {

    }

    @Override
    public void actionRequestAddressBook(String category, String options) {

    }

    @Override
    public void actionCheckUserAuth(String memberGubun, String params, String callback) {

    }

    @Override
    public void actionPayKakao(String movieName, String salePrice, String discPrice, String cjPointChange, String orderNo, String viType, String siteCode) {

    }

    @Override
    public void actionPaySafetyAuth(String pMid, String dataName, String pGoodCD, String pHpp, String pBuyerName) {

    }

    @Override
    public void actionPayMobileAuth(String page, String dataName, String pId, String paySvcCode, String buyerName, String itemName, String domainUrl, String pointSavePrice) {

    }

    @Override
    public void actionPayco(String istpIsUseYn ,String usePtCdDc ,String token, String merchantTradeNo, String restCardPayBillId, String buyPrice, String userIp, String option) {

    }

    @Override
    public void actionSwipeRefreshOnOff(Boolean isOn) {
        // Lets the page switch pull-to-refresh off or on; the next onPageStarted sets it back on.
        swipeRefreshLayout.setIsUse(isOn);
    }


    @Override
    public boolean canSwipeRefreshChildScrollUp() {
        // Returns true while the page is scrolled below its top, which keeps the swipe layout from
        // starting a refresh; at scrollY 0 a downward pull refreshes.
        return webView.getScrollY() > 0;
    }



    private void defaultAction(ActionBarEventHandler.ActionBarEvent event){
        CJLog.debug(true, "defaultAction : " + event);

        // A null event is logged and then ignored.
        if(event == null) {
            return;
        }

        switch (event){

            // BACK_BUTTON is the only event with a default action, which dismisses the dialog; all
            // other events do nothing here.
            case  BACK_BUTTON:
                dismiss();
                break;
        }
    }


    /**
     * Subclasses can return their own handler to react to more events; this default forwards each
     * event to defaultAction.
     */
    protected ActionBarEventHandler getActionBarEventHandler(){
        return new EventHandler();
    }

    private class EventHandler extends ActionBarEventHandler{

        @Override
        protected void runEvent(ActionBarEvent event, Object data) {
            defaultAction(event);
        }
    }

}
