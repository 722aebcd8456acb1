/*
 * Shows a web page inside a bottom sheet with a title and close controls, and passes two in-app
 * broadcasts into that page. The static create methods store the URL, title and callback on a new
 * instance. onAttach registers a receiver, onViewCreated binds the views, configures the WebView
 * through initWebView and loads the URL, and onDetach unregisters the receiver. Both close
 * controls run the callback and then dismiss. JavaScript alerts, confirms and geolocation prompts
 * from the page are answered through app dialogs.
 */
package com.syderel.cgv.movieapp.webcontents;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import stubs.androidx.core.content.ContextCompat;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.DeployType;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.payment.broadcast.PaymentBroadcastReceiver;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.BottomSheetBaseDialog;

public class WebViewBottomSheetDialog extends BottomSheetBaseDialog {
	public static final String TAG = "WebViewBottomSheetDialog";
    private String webViewUrl, titleText;
    private CGVWebView webView;
    private PaymentBroadcastReceiver paymentBroadcastReceiver;
    /**
     * Optional; both close handlers check it for null before calling completion.
     */
    private CallBack callBack;


    public static WebViewBottomSheetDialog create(String webViewUrl, CallBack callBack)
    {
        WebViewBottomSheetDialog dialog = new WebViewBottomSheetDialog();
		dialog.webViewUrl = webViewUrl;
		dialog.callBack = callBack;
		// The two-argument factory always uses this fixed purchase title, while the three-argument
		// one takes any title.
		dialog.titleText = "구매하기";
		CJLog.d(TAG, "pjcLog / WebViewBottomSheetDialog / onCreateView : dialog.titleText : " + dialog.titleText + " / dialog.webViewUrl : " + dialog.webViewUrl);
        return dialog;
    }

	public static WebViewBottomSheetDialog create(String url, String titleStr, CallBack callBack)
	{
		WebViewBottomSheetDialog dialog = new WebViewBottomSheetDialog();
		CJLog.d(TAG, "pjcLog / WebViewBottomSheetDialog / onCreateView : title : " + titleStr + " / url : " + url);
		dialog.titleText = titleStr;
		dialog.webViewUrl = url;
		dialog.callBack = callBack;
		return dialog;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
    	super.onCreateView(layoutInflater, viewGroup, bundle);
    	CJLog.d(getClass().getSimpleName(), "pjcLog / WebViewBottomSheetDialog / onCreateView");
        // Inflated without attaching to the parent; the views are wired later in onViewCreated.
        return layoutInflater.inflate(R.layout.live_latte_dialog_view, viewGroup, false);
    }

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		CJLog.d(getClass().getSimpleName(), "pjcLog / WebViewBottomSheetDialog / onAttach");
        	// The receiver lives from onAttach to onDetach and writes into webView, so it expects
        	// onViewCreated to have set that field before a broadcast arrives.
        	paymentBroadcastReceiver = new PaymentBroadcastReceiver((PaymentBroadcastReceiver.OnReceiveListener) intent ->
			{
				if(intent.getAction() == "store_isp_payment_broadcast")
				{
					// The "host" extra is loaded as the next page URL.
					String host = intent.getStringExtra("host");
					webView.loadUrl(host);
				}
				else if(intent.getAction() == "certification_broadcast")
				{
					// Missing extras become empty strings, so escapeJsString is never handed null.
					String result = StringUtil.NullOrEmptyToString(intent.getStringExtra("result"), "");
					String aType = StringUtil.NullOrEmptyToString(intent.getStringExtra("aType"), "");
					String pType = StringUtil.NullOrEmptyToString(intent.getStringExtra("pType"), "");

					// Only a non-empty result is forwarded; for aType "A", pType "P" and result
					// "ok", the page runs javascript:ReceiveData("A","P","ok").
					if(!StringUtil.isNullOrEmpty(result))
					{
						webView.loadUrl("javascript:ReceiveData" + "(" + "\"" + escapeJsString(aType) + "\"" + "," +  "\"" + escapeJsString(pType) + "\"" + "," + "\"" + escapeJsString(result) + "\"" + ")");
						CJLog.d(getClass().getSimpleName(), "pjcLog / WebViewBottomSheetDialog / onAttach / "
								+ "javascript:ReceiveData(\"" + aType + "\",\"" + pType + "\",\"" + result + "\")");
					}
				}
			});

			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("store_isp_payment_broadcast");
			intentFilter.addAction("certification_broadcast");
			// RECEIVER_NOT_EXPORTED keeps other apps from sending these two actions to the receiver.
			ContextCompat.registerReceiver(context, paymentBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
	}

	// Escapes a value so it stays inside a double-quoted JavaScript string literal
	private static String escapeJsString(String value)
	{
		// Backslashes are doubled first so the backslashes added for quotes and line breaks are
		// not doubled again; for example a"b\c becomes a\"b\\c.
		return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Unregistering is skipped when no context is available.
		Context context = getContext();
		if(context != null)
			context.unregisterReceiver(paymentBroadcastReceiver);
	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
		CJLog.d(getClass().getSimpleName(), "pjcLog / WebViewBottomSheetDialog / onViewCreated");

			//구매하기 타이틀
		((TextView) view.findViewById(R.id.title_text)).setText(titleText);

			//닫기버튼 누를경우 popup, 콜백 처리
		view.findViewById(R.id.space_view).setOnClickListener(v -> {
			if(callBack != null)
				callBack.completion();

			super.dismiss();
		});

        view.findViewById(R.id.close_btn).setOnClickListener(v -> {
        	if(callBack != null)
				callBack.completion();

            super.dismiss();
        });

			//웹페이지 로드
		webView = (CGVWebView) view.findViewById(R.id.dialog_webview);
        initWebView();
        // initWebView runs first so JavaScript, the bridge and the clients apply to the first page
        // loaded here.
        webView.loadUrl(webViewUrl);
    }

    private void initWebView()
	{
    	CJLog.d(getClass().getSimpleName(), "pjcLog / WebViewBottomSheetDialog / initWebView");
    	if(webView != null)
		{
			webView.requestFocus();
			webView.setFocusable(true);
			webView.setFocusableInTouchMode(true);
			webView.getSettings().setJavaScriptEnabled(true);

			// Remote debugging is changed only outside the PRD deploy type, and then it follows
			// BuildConfig.DEBUG_MODE.
			if(!(DeployType.DEPLOY_TYPE.equals(DeployType.PRD)))
			{
				WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG_MODE);
			}

			// Page scripts reach CGVAndroidBridge under the name WebToApp.
			webView.addJavascriptInterface(new CGVAndroidBridge(getContext()), "WebToApp");

			// WebPage 이동 을 Listen 할 수 있는 Listener
			webView.setWebPageListener(new WebPageListener()
			{
				// Only onPageStarted does any work, logging the URL; the other callbacks are
				// empty.
				@Override
				public void shouldOverrideUrlLoading(WebView webView, String url)
				{

				}
				@Override
				public void onPageStarted(WebView webView, String url)
				{
					CJLog.d(getClass().getSimpleName(), "pjcLog / WebViewBottomSheetDialog / onPageStarted / url : " + url);
				}
				@Override
				public void onPageFinished(WebView webView, String s)
				{

				}
				@Override
				public void onPageScrolled(WebView webView, int oldX, int oldY, int i, int i1)
				{

				}
				@Override
				public void doUpdateVisitedHistory(WebView webView)
				{

				}
			});
			// Down and up events pull focus back to the WebView when it has lost focus; returning
			// false leaves the event to the WebView's own handling.
			webView.setOnTouchListener((v, event) -> {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_UP:
						if (!v.hasFocus()) {
							v.requestFocus();
						}
						break;
				}

				return false;
			});

			webView.setWebChromeClient(new WebChromeClient() {

				// Returning true tells the WebView the alert is handled here, and the page stays
				// blocked until the dialog button calls result.confirm().
				@Override
				public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {

					AlertDialogHelper.showInfo(getContext(), message, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					});
					return true;
				}

				// The first listener confirms and the second cancels, so the page's confirm()
				// returns true or false.
				@Override
				public boolean onJsConfirm(final WebView view, final String url, final String message, final JsResult result) {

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
							}
					);

					return true;
				}

				// The page waits until one of the buttons invokes the callback, and the third
				// argument true asks the WebView to retain the choice for this origin.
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
							}, getContext().getString(R.string.ALLOW), getContext().getString(R.string.NOT_ALLOW));
				}
			});
		}
	}

    /**
     * Notified by either close control just before the dialog is dismissed.
     */
    public interface CallBack {
		void completion();
    }
}
