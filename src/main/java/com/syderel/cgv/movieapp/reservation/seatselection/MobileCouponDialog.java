/*
 * Bottom sheet fragment that loads a URL in a web view under a title, and closes when space_view
 * or close_btn is tapped. create stores the URL and title as arguments, and onCreate reads them
 * back. onViewCreated then binds the title, wires both close controls to one shared listener,
 * configures the web view and finally loads the URL. Configuration turns on JavaScript, exposes an
 * app bridge to page scripts, and routes script alerts, confirms and geolocation prompts to native
 * dialogs whose buttons settle the pending web request.
 */
package com.syderel.cgv.movieapp.reservation.seatselection;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.DeployType;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.BottomSheetBaseDialog;
import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;
import com.syderel.cgv.movieapp.webcontents.CGVWebView;
import com.syderel.cgv.movieapp.webcontents.WebPageListener;

/**
 * Bottom sheet that shows a title and a web page; both close controls notify the callback, when
 * one is set, and then dismiss.
 */
public class MobileCouponDialog extends BottomSheetBaseDialog {
    public static final String TAG = "MobileCouponDialog";
    private String titleText;
    /**
     * Runs when either close control is tapped, before dismissal. When it is null, closing only
     * dismisses.
     */
    private MobileCouponDialog.CallBack callBack;
    /**
     * Assigned in onViewCreated before initWebView runs. initWebView skips all setup while this is
     * null.
     */
    private CGVWebView webView;
    private String webViewUrl;

    /**
     * URL and title are kept in the fragment arguments so they survive recreation. callBack is held
     * only in a field and is absent after the fragment is recreated.
     */
    public static MobileCouponDialog create(String webViewUrl, String titleText, MobileCouponDialog.CallBack callBack) {
        MobileCouponDialog dialog = new MobileCouponDialog();
        Bundle args = new Bundle();
        args.putString("webViewUrl", webViewUrl);
        args.putString("titleText", titleText);
        dialog.setArguments(args);
        dialog.callBack = callBack;
        return dialog;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null.
        if (this.getArguments() != null) {
            this.webViewUrl = this.getArguments().getString("webViewUrl");
            this.titleText = this.getArguments().getString("titleText");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class result is discarded, so the sheet content always comes from
        // mobile_coupon_dialog_view.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.mobile_coupon_dialog_view, container, false);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onDetach() {
        super.onDetach();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleTextview = (TextView)view.findViewById(R.id.title_text);
        titleTextview.setText(this.titleText);
        // One listener serves both close controls, so the callback fires before dismissal
        // whichever one is tapped. Dismissal goes to the base class through super.
        View.OnClickListener closeListener = (v) -> {
            if (callBack != null) {
                callBack.completion();
            }
            super.dismiss();
        };
        view.findViewById(R.id.space_view).setOnClickListener(closeListener);
        view.findViewById(R.id.close_btn).setOnClickListener(closeListener);
        // The field must be assigned before initWebView, which works only on this field.
        // Configuration must finish before loadUrl so that JavaScript, the bridge and the chrome
        // client are in place for the first page.
        this.webView = (CGVWebView)view.findViewById(R.id.dialog_webview);
        this.initWebView();
        this.webView.loadUrl(this.webViewUrl);
    }

    private void initWebView() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / WebViewBottomSheetDialog / initWebView");
        if (this.webView != null) {
            this.webView.requestFocus();
            this.webView.setFocusable(true);
            this.webView.setFocusableInTouchMode(true);
            // JavaScript must be on for page scripts to reach the WebToApp bridge and to raise the
            // alerts and confirms handled below.
            this.webView.getSettings().setJavaScriptEnabled(true);
            // Debugging of web contents is only changed when the deploy type is not PRD, and then
            // it follows BuildConfig.DEBUG_MODE. The setting is static, so it applies to every
            // WebView in the process.
            if (!DeployType.DEPLOY_TYPE.equals(DeployType.PRD)) {
                WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG_MODE);
            }

            // Page scripts see this CGVAndroidBridge instance as the global object WebToApp. The
            // bridge is built with the fragment's context at this point.
            this.webView.addJavascriptInterface(new CGVAndroidBridge(this.getContext()), "WebToApp");
            // Only page starts are logged; the other page events are received and ignored.
            this.webView.setWebPageListener(new WebPageListener() {
                public void onPageStarted(WebView view, String url) {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / WebViewBottomSheetDialog / onPageStarted / url : " + url);
                }

                public void onPageFinished(WebView view, String url) {
                }

                public void shouldOverrideUrlLoading(WebView view, String url) {
                }

                public void onPageScrolled(WebView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                }

                public void doUpdateVisitedHistory(WebView view) {
                }
            });
            // Take focus on touch down/up so inputs inside the page can receive keyboard input
            this.webView.setOnTouchListener((v, event) -> {
                // Action codes 0 and 1 are MotionEvent ACTION_DOWN and ACTION_UP, and both fall
                // through to the default. Returning false leaves the touch to the WebView's own
                // handling.
                switch(event.getAction()) {
                    case 0:
                    case 1:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                    default:
                        return false;
                }
            });
            this.webView.setWebChromeClient(new WebChromeClient() {
                // Returning true tells the WebView the alert is handled here. The page's alert
                // call waits until the dialog button calls confirm.
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    AlertDialogHelper.showInfo(MobileCouponDialog.this.getContext(), message, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
                    return true;
                }

                // The first listener confirms and the second cancels, so the page's confirm call
                // returns true or false to match the button pressed.
                public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                    AlertDialogHelper.showInfo(MobileCouponDialog.this.getContext(), message, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    }, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    });
                    return true;
                }

                // The third argument of invoke is true in both branches, which asks the WebView to
                // retain the allow or deny decision for this origin.
                public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                    CJLog.debug(true, "onGeolocationPermissionsShowPrompt.... origin : " + origin);
                    AlertDialogHelper.showInfo(MobileCouponDialog.this.getContext(), MobileCouponDialog.this.getContext().getString(R.string.LOCATION_ALLOW_MESSAGE), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, true);
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, true);
                            dialog.dismiss();
                        }
                    }, MobileCouponDialog.this.getContext().getString(R.string.ALLOW), MobileCouponDialog.this.getContext().getString(R.string.NOT_ALLOW));
                }
            });
        }
    }

    /**
     * Implemented by whoever calls create. completion fires when the sheet is closed through
     * either close control.
     */
    public interface CallBack {
        void completion();
    }
}
