/*
 * Shows an event notice as a full-screen translucent dialog that holds a WebView. show() checks
 * the notice's URL, builds the page address with WebContentsUrlBuilder and loads it, and
 * onPageFinished slides the content container into view. The page reports back through the
 * "WebToApp" JavaScript bridge, whose overrides run the base bridge behaviour and then notify the
 * registered EventPopClickListener. dismiss() plays a slide-down animation and removes the window
 * 500 ms later. The bottom close button can save a "closed today" flag and timestamp in
 * CommonDatas before it notifies the listener.
 */
package com.syderel.cgv.movieapp.intro.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.DeployType;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.system.EventNotice;
import com.syderel.cgv.movieapp.domain.system.EventNoticeType;
import com.syderel.cgv.movieapp.env.Constants;
import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

import java.util.Calendar;
import java.util.Locale;

public class EventWebViewDialog extends Dialog implements View.OnClickListener {

	/**
	 * Template with three %s slots that RequestAppInfo fills with the app version, Build.MODEL and
	 * the network operator name; loading the result as a javascript: URL calls the page's
	 * callback, e.g. ('v','m','o') gives RequestAppInfo_callback('v','m','o').
	 */
	private final String JAVASCRIPT_CALLBACK_REQ_APPINFO = "javascript:CGVHAAppInterface.RequestAppInfo_callback('%s','%s','%s')";
	/**
	 * Kept for loading animations and for building the bridge; show() and the bridge's Intent use
	 * getContext() instead.
	 */
	Context mContext;
	private WebView webView;
	private CheckBox check_today_close;
	/**
	 * Read only in show(): a null notice or an empty URL closes the dialog without loading
	 * anything.
	 */
	private EventNotice eventNotice;
	/**
	 * May stay null; every use is null-checked, so without a listener the close and action
	 * callbacks are dropped silently.
	 */
	private EventPopClickListener mListener;

	public EventWebViewDialog(Context context ,EventNotice eventNotice) {
		// The translucent full-screen theme makes the dialog cover the whole screen with a
		// see-through background.
		super(context , android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.mContext = context;
		this.eventNotice = eventNotice;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.event_webview);
		// Not cancelable, so touches outside the dialog do nothing and Dialog's own back handling
		// does not cancel it either.
		setCancelable(false);

		// Only the bottom close button reads this box; the today button just toggles it.
		check_today_close = (CheckBox) findViewById(R.id.check_today_close);
		findViewById(R.id.view_close).setOnClickListener(this);
		findViewById(R.id.bottom_close_button).setOnClickListener(this);
		findViewById(R.id.today_close_button).setOnClickListener(this);

		// WebView 에 대한 설정
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / EventWebViewDialog / initWebView");
		webView = (WebView) findViewById(R.id.event_dialog_webview);
		webView.getSettings().setJavaScriptEnabled(true);

		// Remote debugging is only touched in non-PRD builds and follows DEBUG_MODE; the setting
		// is static, so it applies to every WebView in the process.
		if (!DeployType.DEPLOY_TYPE.equals(DeployType.PRD)) {
			WebView.setWebContentsDebuggingEnabled(com.braroza.android.movieapp.BuildConfig.DEBUG_MODE) ;
		}

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		// Wide viewport plus overview mode lays the page out at its own viewport width and zooms
		// out to fit the dialog.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);

		// Routes the page's alert() and confirm() to native app dialogs instead of the WebView
		// defaults.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog,boolean isUserGesture, Message resultMsg) {
				// The default implementation returns false, so pages that try to open a new window
				// get none.
				return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
			}

			// Returning true tells the WebView the app owns the alert; the page stays blocked
			// until result.confirm() runs in the button handler.
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				AlertDialogHelper.showInfo(view.getContext(), message, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
						dialog.dismiss();
					}
				});
				return true;
			}

			// The first listener confirms and the second cancels, so the page's confirm() returns
			// true or false depending on which button is pressed.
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
				return true;
			}
		});

		// Exposes the bridge to page scripts as window.WebToApp.
		webView.addJavascriptInterface(new AndroidBridge(mContext), "WebToApp");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

				CJLog.d(this.getClass().getSimpleName(), "pjcLog / EventWebViewDialog / onPageStarted / url : " + url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				CJLog.debug("shouldOverrideUrlLoading = [" + url + "]");
				// The base call returns false, so every link loads inside this same WebView rather
				// than leaving the dialog.
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				// Reveals the container only while it is GONE, so later page loads such as
				// redirects do not replay the slide-up animation.
				if (findViewById(R.id.layout_parent).getVisibility() == View.GONE){
					findViewById(R.id.layout_parent).setVisibility(View.VISIBLE);
					Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_slide_up_fade_in);
					findViewById(R.id.layout_parent).startAnimation(animation);
				}
			}
		});
	}

	@Override
	public void show() {
		// super.show() comes first because the first show runs onCreate, which creates webView;
		// loading before it would have no view to use.
		super.show();

		// Goes through the animated dismiss() override, so an empty notice still plays the
		// slide-down.
		if (eventNotice == null || StringUtil.isNullOrEmpty(eventNotice.getUrl())) {
			dismiss();
			return;
		}

		final String url = new WebContentsUrlBuilder(eventNotice.getUrl()).setEventWebView(eventNotice).setUrlType("APP").build();
		webView.loadUrl(url);
	}

	@Override
	public void dismiss() {
		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_slide_down_fade_out);
		findViewById(R.id.layout_parent).startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				findViewById(R.id.layout_parent).setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				popupClose();
			}
		}, 500);
	}

	/**
	 * Calls Dialog.dismiss() directly; calling this class's dismiss() here would start another
	 * animation and post another delayed close.
	 */
	private void popupClose(){
		super.dismiss();
	}

	@Override
	public void onBackPressed() {
		// Because the dialog is not cancelable, the super call does not close it; back only
		// notifies the listener, which decides whether to close.
		super.onBackPressed();

		if (mListener != null)
			mListener.onClickClose();
	}

	/**
	 * 이벤트 팝업  체크 확인시 현재 시간 가져오기
	 */
	private void checkTimeByCurrentTime() {
		// Stores the current time in epoch milliseconds as the moment the user chose to hide the
		// popup.
		Calendar today = Calendar.getInstance();

		CommonDatas.getInstance().setEventCheckTime(today.getTimeInMillis());
	}

	/**
	 * The bridge methods call onClickAction after handling a page action, and the close paths call
	 * onClickClose.
	 */
	public interface EventPopClickListener {
		void onClickAction();
		void onClickUrl(String type, String url);
		void onClickClose();
	}

	/**
	 * Unlike the view_close button, this both notifies the listener and starts the animated
	 * dismissal itself.
	 */
	public void close() {
		if (mListener != null)
			mListener.onClickClose();
		dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bottom_close_button:
				// Falls through on purpose: when the box is checked, the flag and the time are
				// saved first, then the same close notification as view_close is sent.
				if (check_today_close.isChecked()) {
					CommonDatas.getInstance().setEventCheck(true);
					checkTimeByCurrentTime();
				}
				// falls through
			case R.id.view_close:
				// Button clicks never dismiss the dialog themselves; closing is left to the
				// listener.
				if (mListener != null){
					mListener.onClickClose();
				}
				break;
			case R.id.today_close_button:
				// Only flips the box; nothing is stored until the bottom close button is pressed.
				check_today_close.setChecked(!check_today_close.isChecked());
				break;
		}
	}

	public void setEventPopClickListener(EventPopClickListener listener) {
		this.mListener = listener;
	}

	/**
	 * The WebView calls these methods on its own background thread, not the UI thread, so the
	 * listener callbacks below also run there.
	 */
	private class AndroidBridge extends CGVAndroidBridge {
		public AndroidBridge(Context context) {
			super(context);
		}
		@Override
		@JavascriptInterface
		public void close() {
			// A close request from the page only notifies the listener and does not dismiss the
			// dialog.
			if (mListener != null)
				mListener.onClickClose();
		}

		@Override
		@JavascriptInterface
		public void EventBannerCall(String type, String url) {
			super.EventBannerCall(type, url);

			if (com.braroza.android.movieapp.BuildConfig.DEBUG_MODE)
			CJLog.d(this.getClass().getSimpleName(), "pjcLog /  JavascriptInterface - EventWebViewDialog / EventBannerCall / url : "+ url +" / type : "+ type);

			if (mListener != null)
				mListener.onClickAction();
		}

		@JavascriptInterface
		public void IntroEventNoticeInDetailCall(String type, String url) {
			// For types other than the three checked below this stays empty, and that empty value
			// is what the started activity receives.
			String returnUrl = "";
			// Event page types wrap the URL-decoded link inside the event menu address, while a
			// movie detail link is decoded and built on its own.
			if (type.equals(EventNoticeType.EVENTPAGE.getType()) || type.equals(EventNoticeType.EVENTPAGE_NEW.getType())) {
				returnUrl = new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_EVENT_WEB).setEventUrl(StringUtil.getURLDecodingString(url)).setUrlType("APP").build();
			} else if (type.equals(EventNoticeType.MOVIEDETAIL.getType())) {
				returnUrl = new WebContentsUrlBuilder(StringUtil.getURLDecodingString(url)).build();
			}

			CJLog.d(this.getClass().getSimpleName(), "pjcLog /  JavascriptInterface - EventWebViewDialog / IntroEventNoticeInDetailCall / go - WebContentActivity");
			// Opens the built URL in WebContentActivity under the REQUEST_LOAD_WEB_URL extra, then
			// reports the action to the listener.
			Intent intent = new Intent(EventWebViewDialog.this.getContext(), WebContentActivity.class);
			intent.putExtra("REQUEST_LOAD_WEB_URL", returnUrl);
			EventWebViewDialog.this.getContext().startActivity(intent);

			if (mListener != null)
				mListener.onClickAction();
		}


		@Override
		@JavascriptInterface
		public void OutLink(String url) {
			super.OutLink(url);

			if (com.braroza.android.movieapp.BuildConfig.DEBUG_MODE)
			CJLog.d(this.getClass().getSimpleName(), "pjcLog /  JavascriptInterface - EventWebViewDialog / OutLink / url : "+ url);

			if (mListener != null)
				mListener.onClickAction();
		}

		@Override
		@JavascriptInterface
		public void OutLink(String url, String type) {
			super.OutLink(url, type);

			if (com.braroza.android.movieapp.BuildConfig.DEBUG_MODE)
			CJLog.d(this.getClass().getSimpleName(), "pjcLog /  JavascriptInterface - EventWebViewDialog / OutLink / url : "+ url +" / type : "+ type);

			if (mListener != null)
				mListener.onClickAction();
		}

		@Override
		@JavascriptInterface
		public void ReserveFromMovieInfo(String moviegroupCd, String movieNameKOR, String ratingCd, String rKind) {
			super.ReserveFromMovieInfo(moviegroupCd, movieNameKOR, ratingCd, rKind);

			if (com.braroza.android.movieapp.BuildConfig.DEBUG_MODE)
				CJLog.d(this.getClass().getSimpleName(), "pjcLog /  JavascriptInterface - EventWebViewDialog / ReserveFromMovieInfo / moviegroupCd : "+ moviegroupCd +" / movieNameKOR : "+ movieNameKOR + " / ratingCd : "+ ratingCd +" / rKind : "+ rKind);

			if (mListener != null)
				mListener.onClickAction();
		}

		@Override
		@JavascriptInterface
		public void ReserveFromSpecialTheater(String theaterCode, String theaterName, String screenRatingCd) {
			super.ReserveFromSpecialTheater(theaterCode, theaterName, screenRatingCd);

			if (com.braroza.android.movieapp.BuildConfig.DEBUG_MODE)
				CJLog.d(this.getClass().getSimpleName(), "pjcLog /  JavascriptInterface - EventWebViewDialog / ReserveFromSpecialTheater / theaterCode : "+ theaterCode +" / theaterName : "+ theaterName + " / screenRatingCd : "+ screenRatingCd);

			if (mListener != null)
				mListener.onClickAction();
		}

		@Override
		@JavascriptInterface
		public void ReserveFromSpecialTheaterWithType(String theaterCode, String theaterName, String screenRatingCd, String isSpecialType) {
			super.ReserveFromSpecialTheaterWithType(theaterCode, theaterName, screenRatingCd, isSpecialType);

			if (com.braroza.android.movieapp.BuildConfig.DEBUG_MODE)
				CJLog.d(this.getClass().getSimpleName(), "pjcLog /  JavascriptInterface - EventWebViewDialog / ReserveFromSpecialTheaterWithType / theaterCode : "+ theaterCode +" / theaterName : "+ theaterName + " / screenRatingCd : "+ screenRatingCd + " / isSpecialType : "+ isSpecialType);

			if (mListener != null)
				mListener.onClickAction();
		}

		@Override
		@JavascriptInterface
		public void ReserveFromTheater(String theaterCode, String theaterName) {
			super.ReserveFromTheater(theaterCode, theaterName);

			if (com.braroza.android.movieapp.BuildConfig.DEBUG_MODE)
				CJLog.d(this.getClass().getSimpleName(), "pjcLog /  JavascriptInterface - EventWebViewDialog / ReserveFromTheater / theaterCode : "+ theaterCode +" / theaterName : "+ theaterName);

			if (mListener != null)
				mListener.onClickAction();
		}

		@Override
		@JavascriptInterface
		public void ReserveFromTimeTable(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9, String param10, String param11, String param12, String param13, String param14, String param15, String param16, String param17, String param18, String param19, String param20, String param21) {
			// All twenty-one values are passed to the base bridge unchanged and in the same order.
			super.ReserveFromTimeTable(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14, param15, param16, param17, param18, param19, param20, param21);

			if (mListener != null)
				mListener.onClickAction();
		}

		@Override
		@JavascriptInterface
		public void RequestAppInfo() {
			CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - EventWebViewDialog / RequestAppInfo");
			// Posted to the WebView because loadUrl must run on the UI thread, while this bridge
			// method is called on the WebView's background thread.
			EventWebViewDialog.this.webView.post(new Runnable() {
				@Override
				public void run() {
					EventWebViewDialog.this.webView.loadUrl(String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_APPINFO, CommonUtil.getProgramVer(EventWebViewDialog.this.getContext()), Build.MODEL, Constants.networkOperatorName));
					// Formats the same callback string again only to log it; nothing here depends
					// on the logged copy.
					CJLog.d(getClass().getSimpleName(), "pjcLog / EventWebViewDialog / RequestAppInfo " + String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_APPINFO, CommonUtil.getProgramVer(EventWebViewDialog.this.getContext()), Build.MODEL, Constants.networkOperatorName));
				}
			});
		}
	}
}
