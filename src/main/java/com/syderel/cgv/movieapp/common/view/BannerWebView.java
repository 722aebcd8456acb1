/*
 * A WebView for banner content with JavaScript turned on and a native bridge object exposed to the
 * page. JavaScript alert() and confirm() calls are shown as the app's own dialogs through
 * AlertDialogHelper, and their answers are sent back to the page. When a page finishes loading, an
 * optional WebBannerEventListener is told the URL.
 */
package com.syderel.cgv.movieapp.common.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.DeployType;
import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;

public class BannerWebView extends WebView {

    public BannerWebView(Context context) {
        this(context, null);
    }

    public BannerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);

        // Compatibility mode lets an HTTPS banner load some HTTP subresources instead of blocking
        // all of them.
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Web contents debugging is only touched outside the PRD deploy type, and there it follows
        // BuildConfig.DEBUG_MODE.
        if (!DeployType.DEPLOY_TYPE.equals(DeployType.PRD)) {
            WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG_MODE); //디버깅 모드일때 웹뷰디버깅 지원
        }

        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setLoadsImagesAutomatically(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);

        // Page scripts reach the bridge by the name "WebToApp", so renaming it would break any
        // banner page that calls it.
        addJavascriptInterface(new CGVAndroidBridge(getContext()), "WebToApp");

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The listener field is read when each page finishes, so it can be set after
                // construction. If it is null, the event is dropped.
                if (webBannerEventListener != null) {
                    webBannerEventListener.onPageFinished(url);
                }
            }
        });

        setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true tells the WebView that the app handles the alert. The page's
                // script stays blocked until result.confirm() runs when OK is pressed.
                AlertDialogHelper.showInfo(view.getContext(), message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                        dialog.dismiss();
                    }
                });
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // OK calls result.confirm(), so the page's confirm() returns true. Cancel calls
                // result.cancel(), so it returns false.
                AlertDialogHelper.showInfo(view.getContext(), message, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                                dialog.dismiss();
                            }

                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                                dialog.dismiss();
                            }
                        });
                return true;
            }
        });

    }

    public interface WebBannerEventListener {
        public void onPageFinished(String url);
    }

    /**
     * Set through setWebBannerEventListener; null means no one is notified when a page finishes.
     */
    private WebBannerEventListener webBannerEventListener;

    public void setWebBannerEventListener(WebBannerEventListener webEventListener) {
        this.webBannerEventListener = webEventListener;
    }

}
