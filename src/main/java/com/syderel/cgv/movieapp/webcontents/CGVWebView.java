/*
 * Extends the platform WebView with preset settings, a custom page client and a download handler
 * so that web pages can run inside the app. Both constructors end in initSetting, which configures
 * settings and cookies and installs the inner client. The client decides whether each navigation
 * loads in the view or goes out to another app as an intent. It also records main-frame load
 * errors in isError and mPageErrorCode and forwards page events to an optional WebPageListener.
 * The AnsimClickType helpers classify intent URLs by scheme and package to choose a store fallback
 * when the target app is missing.
 */
package com.syderel.cgv.movieapp.webcontents;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.DeployType;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.widget.util.Utils;

import java.net.URISyntaxException;
import java.util.List;

public class CGVWebView extends WebView implements DownloadListener{
	private GestureDetector gestureDetector;
	private WebPageListener webPageListener;
	/**
	 * Set true by onReceivedError only for main-frame failures and reset to false by
	 * onPageStarted, so it reflects the most recent top-level load.
	 */
	private boolean isError = false;
	/**
	 * Unlike isError this is never reset on page start, so after a later successful load it still
	 * holds the old code; callers pair it with isPageError.
	 */
	private int mPageErrorCode = 0;
	/**
	 * Delegates to the two-argument constructor so initSetting runs once whichever constructor is
	 * used.
	 */
	public CGVWebView(Context context) {
		this(context, null);
	}
	public CGVWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSetting();
	}
	private void initSetting() {
		setBackgroundColor(Color.WHITE);
		WebSettings webSettings = this.getSettings();
		CJLog.d(getClass().getSimpleName(), "devLog / CGVWebView / initSetting");
		
		// User AgentString 추가
		webSettings.setUserAgentString(webSettings.getUserAgentString() + " cgv_android");

		// Pages can detect the app by matching the appended " cgv_android" token in the user
		// agent; the log shows the combined string.
		CJLog.d(getClass().getSimpleName(), "devLog / CGVWebView / initSetting / userAgent : " + webSettings.getUserAgentString());
		// With multiple windows enabled, window.open and target=_blank requests are delivered to a
		// WebChromeClient's onCreateWindow instead of loading in place.
		webSettings.setSupportMultipleWindows(true); //opens a new window
		webSettings.setJavaScriptEnabled(true);
		// 웹 디버깅
		if(!DeployType.DEPLOY_TYPE.equals(DeployType.PRD)) {
            // Only reached outside the PRD deploy type, and even then the BuildConfig debug flag
            // decides whether remote debugging is on.
            WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG_MODE);
        }
		webSettings.setGeolocationEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLoadsImagesAutomatically(true); // 이미지 로드
		webSettings.setSupportZoom(true); // 줌 가능여부
		webSettings.setBuiltInZoomControls(true);
		// Fixing text zoom at 100 keeps page text from scaling with the system font size.
		webSettings.setTextZoom(100);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setDefaultTextEncodingName("UTF-8");

		// Together with overview mode, this honours the page's viewport meta tag and zooms out
		// pages wider than the screen so their full width fits.
		webSettings.setUseWideViewPort(true); // 화면 사이즈 맞추기 true
		webSettings.setLoadWithOverviewMode(true); // 화면 맞추기
		webSettings.setAllowContentAccess(true); //타 프로바이더 파일접근 허용

		webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // HTTPS 페이지에서 HTTP 리소스 허용

		CookieManager.getInstance().setAcceptCookie(true);
		// Third-party cookie acceptance is set per WebView, so it takes this view, while
		// setAcceptCookie applies to the whole process.
		CookieManager.getInstance().setAcceptThirdPartyCookies(CGVWebView.this, true);

		setVerticalScrollbarOverlay(true);
		setHorizontalScrollBarEnabled(false);
		setFocusable(true);
		setFocusableInTouchMode(true);

		// Installs the inner client that handles navigation, errors and SSL prompts; any later
		// setWebViewClient call would replace all of that handling.
		setWebViewClient(new CGVWebViewClient());
		// Lets media start playing without a tap from the user.
		webSettings.setMediaPlaybackRequiresUserGesture(false);
	}

	/**
	 * Hands every download to another app through ACTION_VIEW with the URL and MIME type instead
	 * of downloading it here. A null mimetype becomes an empty string for matching. For video
	 * types off Wi-Fi, the user must first confirm a mobile-data warning, and cancelling only
	 * dismisses the dialog. If no app handles the intent, an info dialog is shown instead of a
	 * crash.
	 */
	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, final String mimetype, long contentLength) {
		CJLog.debug(true, "onDownloadStart.... url : "+ url);
		CJLog.debug(true, "onDownloadStart.... mimetype : "+ mimetype);
		String type = mimetype == null ? "" : mimetype;

		// Lower-casing lets "Video/MP4" match too; the empty string from a null type never matches
		// and takes the generic branch.
		if(type.toLowerCase().startsWith("video/")){
			if(!CommonDatas.getInstance().isWifi(getContext())){
				AlertDialogHelper.showInfo(getContext(), getResources().getString(R.string.NETWORK_3G_WARNNING), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.parse(url), mimetype);
						try {
							getContext().startActivity(intent);
						} catch (ActivityNotFoundException e) {
							AlertDialogHelper.showInfo(getContext(), getContext().getString(R.string.not_found_installed_app));
						}

						// Dismissed whether or not an app was found.
						dialog.dismiss();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
			} else{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), type);
				try {
					getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) {
					AlertDialogHelper.showInfo(getContext(), getContext().getString(R.string.not_found_installed_app));
				}
			}
		}else{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(url), type);
			try {
				getContext().startActivity(intent);
			} catch (ActivityNotFoundException e) {
				AlertDialogHelper.showInfo(getContext(), getContext().getString(R.string.not_found_installed_app));
			}
		}
	}

	public boolean isPageError(){
		CJLog.d(getClass().getSimpleName(), "devLog / CGVWebView / isPageError / isError : "+isError);
		return isError;
	}

	public int getPageErrorCode(){
		CJLog.d(getClass().getSimpleName(), "devLog / CGVWebView / getPageErrorCode / mPageErrorCode : "+mPageErrorCode);
		return mPageErrorCode;
	}

	/**
	 * Writes one cookie as key=value for UrlHelper's default web domain; for example, key "a" and
	 * value "b" set "a=b". No expiry is given, so it is a session cookie. The CookieSyncManager
	 * sync then asks for the cookie store to be persisted.
	 */
	public void setCookieData(String key, String value){
		CJLog.d(getClass().getSimpleName(), "devLog / CGVWebView / setCookieData / key : "+key + " / value : "+value);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setCookie(UrlHelper.getDefaultWebDomain(), key+"="+value);
		CookieSyncManager.createInstance(getContext()).sync();
	}
	/**
	 * Inner client installed by initSetting; it reads and writes the outer view's isError,
	 * mPageErrorCode and webPageListener.
	 */
	private class CGVWebViewClient extends WebViewClient {

		public CGVWebViewClient() {
			super();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			CJLog.d(getClass().getSimpleName(), "devLog / CGVWebView / onPageStarted / url : "+url);
			// Cleared before the listener runs, so a failure is reported only for the load that
			// raised it.
			isError = false;
			if(CGVWebView.this.webPageListener != null){
				CGVWebView.this.webPageListener.onPageStarted(view, url);
			}
		}

		@Override
		public void onPageFinished(final WebView view, final String url) {
			CJLog.d(getClass().getSimpleName(), "devLog / CGVWebView / onPageFinished / url : "+url);
			// Flushing before the listener is notified means listener code sees cookies from this
			// page already written to storage.
			CookieManager.getInstance().flush(); // 쿠키적용
			if(CGVWebView.this.webPageListener != null){
				CGVWebView.this.webPageListener.onPageFinished(view, url);
			}
			super.onPageFinished(view, url);
		}

		@Override
		public void onFormResubmission(WebView view, Message dontResend, Message resend) {
			// Always re-posts form data on resubmission, such as reloading a POST result, without
			// asking the user.
			resend.sendToTarget();
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			super.shouldOverrideUrlLoading(view, url);
			CJLog.d(getClass().getSimpleName(), "devLog / CGVWebView / shouldOverrideUrlLoading / url : "+ StringUtil.getURLDecodingString(url));
			if(CGVWebView.this.webPageListener != null){
				CGVWebView.this.webPageListener.shouldOverrideUrlLoading(view, url);
			}
			CookieManager.getInstance().flush(); // 쿠키적용
			boolean isAnsimClickUrl = isAnsimClickUrl(url);

			// Registered on each navigation, so downloads triggered from pages reached by links
			// arrive at onDownloadStart.
			view.setDownloadListener(CGVWebView.this);

			if (executeActionIntent(url)) {
				return true;
			}

			try {
				//Parse Uri string to Intent
				Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				// Clearing component and selector makes the intent resolve only through its
				// action, data, categories and package, not through an explicit class named in the
				// URL.
				intent.setComponent(null);
				intent.setSelector(null);

				// "https" matches this prefix too, so every web URL loads inside the view.
				if (url.startsWith("http")) {
					return false; //클릭하면 접속
				}
				else if(intent.getPackage() != null && isAnsimClickUrl == false){
					if (AppUtil.isInstalledApp(CGVWebView.this.getContext(), intent)) {
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						CGVWebView.this.getContext().startActivity(intent);
					} else {
						//If app is not installed, you can redirect user to its position on Google Play and let them install.
						String fallbackUrl = "market://details?id=" + intent.getPackage();
						CGVWebView.this.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)));
					}
					return true;
				}
				else if(url.startsWith("market://")) {
					CGVWebView.this.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					return true;
				}
				else if(url.toLowerCase().startsWith("webtoapp")) {
					return false; //클릭하면 접속
				}
				else{
					// AnsimClickType URLs are started as parsed, without the default and browsable
					// categories.
					if(isAnsimClickUrl == false) {
						Uri uri = Uri.parse(url);
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
					}
					// If no activity matches, the ActivityNotFoundException is caught below, where
					// a fallback is chosen by URL type.
					CGVWebView.this.getContext().startActivity(intent);
					return true;
				}
			} catch (URISyntaxException e) {
				// An unparseable URL is handed back to the view to load.
				e.printStackTrace();
				return false;
			} catch (ActivityNotFoundException e) {

				// 카카오 관련 예외처리(카카오톡앱/카카오페이 구글스토어로 이동)
				if(url.startsWith("kakaotalk://") || url.startsWith("intent://kakaopay")){
					// For these two scheme prefixes, the store page of one fixed package is opened
					// and the not-installed notice is shown as well.
					goToInstallKakaTalk(url);
					AlertDialogHelper.showInfo(CGVWebView.this.getContext(), CGVWebView.this.getContext().getString(R.string.not_found_installed_app));
				}else if(isAnsimClickUrl) {
					if (goToAnsimClickDownload(url)) { // 스토어 이동에 실패한 경우에만 안내 메시지를 띄운다.
						AlertDialogHelper.showInfo(CGVWebView.this.getContext(), CGVWebView.this.getContext().getString(R.string.not_found_installed_app));
					}
				}
				else{ // 그외
					AlertDialogHelper.showInfo(CGVWebView.this.getContext(), CGVWebView.this.getContext().getString(R.string.not_found_installed_app));
				}
				e.printStackTrace();
				// Returning true after a failed launch keeps the view from trying to load the
				// non-web URL itself.
				return true;
			}
		}

		/**
		 * Lower-cases the URL only for prefix matching and builds each intent from the original
		 * string. Store links use ACTION_VIEW, mailto uses ACTION_SENDTO, tel uses ACTION_DIAL,
		 * and share links use ACTION_SEND only when some activity can receive it. about:blank
		 * returns true without launching, which blocks that navigation. The method returns true
		 * after starting an intent. It returns false when no rule matches or any exception is
		 * thrown, so the caller goes on to its own intent parsing.
		 */
		private boolean executeActionIntent(String url) {

			String tmpStr = url.toLowerCase();
			try {
				Intent intent = null;
				if (tmpStr.startsWith("http://play.google.com")
						|| tmpStr.startsWith("https://play.google.com")
						|| tmpStr.startsWith("http://market.android.com")
						|| tmpStr.startsWith("https://market.android.com")
						|| tmpStr.startsWith("market://")) {
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
				} else if (tmpStr.startsWith("mailto:")) {
					Uri data = Uri.parse(url);
					intent = new Intent(Intent.ACTION_SENDTO, data).putExtra("exit_on_sent", true);
				} else if (tmpStr.startsWith("tel:")) {
					Uri data = Uri.parse(url);
					intent = new Intent(Intent.ACTION_DIAL, data);
					intent.putExtra("exit_on_sent", true);
				}
				else if(tmpStr.startsWith("kakaolink://")
						|| tmpStr.startsWith("storylink://")){

					Uri data = Uri.parse(url);
					Intent sendIntent = new Intent(Intent.ACTION_SEND, data);
					PackageManager pm = CGVWebView.this.getContext().getPackageManager();
					List<ResolveInfo> receiverInfo = pm.queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY);
					CJLog.debug(true, "kakaolink intent : " + intent);
					// If no activity resolves, intent stays null and the method returns false,
					// leaving the URL to the caller.
					if (receiverInfo != null && receiverInfo.size() > 0) {
						intent = sendIntent;
					}
				}
				else if (tmpStr.startsWith("about:blank")) {
					return true;
				}
				else if(url.startsWith("tel:")){
					Uri data = Uri.parse(url);
					intent = new Intent(Intent.ACTION_VIEW, data);
				}

				if (intent != null) {
					CGVWebView.this.getContext().startActivity(intent);
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return false;
		}

		/**
		 * Only logs each subresource URL, decoded for readability.
		 */
		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
			CJLog.verbose(true, "CGVWebView / onLoadResource /  url : " + StringUtil.getURLDecodingString(url));
		}

        /**
         * This overload is called only on API 23 and later. Only main-frame failures change
         * isError and mPageErrorCode, so a broken image or script does not mark the page as
         * failed. The switch maps the code to a readable message that is only logged. Host-lookup
         * failures get a message only when Utils reports no network; otherwise the message stays
         * empty.
         */
        @TargetApi(Build.VERSION_CODES.M)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			CJLog.d(getClass().getSimpleName(), "devLog / CGVWebView / onReceivedError / getErrorCode : "+ error.getErrorCode());
			CJLog.d(getClass().getSimpleName(), "devLog / CGVWebView / getDescription / getDescription : "+ error.getDescription());
			if (request.isForMainFrame()) {
				isError = true;
				mPageErrorCode = error.getErrorCode();
			}
			String errorMsg = "";
			switch(error.getErrorCode()) {
				case ERROR_AUTHENTICATION:
					errorMsg = "서버에서 사용자 인증 실패";
					break;
				case ERROR_BAD_URL:
					errorMsg = "잘못된 URL";
					break;
				case ERROR_CONNECT:
					errorMsg = "서버로 연결 실패";
					break;
				case ERROR_FAILED_SSL_HANDSHAKE:
					errorMsg = "SSL handshake 수행 실패";
					break;
				case ERROR_FILE:
					errorMsg = "일반 파일 오류";
					break;
				case ERROR_FILE_NOT_FOUND:
					errorMsg = "파일을 찾을 수 없습니다";
					break;
				case ERROR_HOST_LOOKUP: // 인터넷 연결이 해지 되었을때
					if(!Utils.isConnectedNetwork(getContext())) {
						errorMsg = "인터넷이 연결되어 있지 않습니다. 네트워크가 연결 상태를 확인해 주세요.";
					}
					break;
				case ERROR_IO:
					errorMsg = "서버에서 읽거나 서버로 쓰기 실패";
					break;
				case ERROR_PROXY_AUTHENTICATION:
					errorMsg = "프록시에서 사용자 인증 실패";
					break;
				case ERROR_REDIRECT_LOOP:
					errorMsg = "너무 많은 리디렉션";
					break;
				case ERROR_TIMEOUT:
					errorMsg = "연결 시간 초과";
					break;
				case ERROR_TOO_MANY_REQUESTS:
					errorMsg = "페이지 로드중 너무 많은 요청 발생";
					break;
				case ERROR_UNKNOWN:
					errorMsg = "일반 오류";
					break;
				case ERROR_UNSUPPORTED_AUTH_SCHEME:
					errorMsg = "지원되지 않는 인증 체계";
					break;
				case ERROR_UNSUPPORTED_SCHEME:
					errorMsg = "URI가 지원되지 않는 방식";
					break;
			}
			CJLog.d(getClass().getSimpleName(), "devLog / CGVWebView / onReceivedError / errorMsg : "+errorMsg);
		}

		/**
		 * Shows a notice with two buttons, and both dismiss it and call handler.cancel, so the
		 * load is cancelled whichever is chosen. The request stays pending until a button is
		 * pressed.
		 */
		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
			CJLog.d(getClass().getSimpleName(), "devLog / CGVWebView / onReceivedSslError / handler : "+ handler.toString());
			CJLog.d(getClass().getSimpleName(), "devLog / CGVWebView / onReceivedSslError / error : "+ error.toString());
			AlertDialogHelper.showInfo(CGVWebView.this.getContext(), CGVWebView.this.getResources().getString(R.string.webview_sslerror), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					CJLog.d(getClass().getSimpleName(), "devLog / CGVWebView / onReceivedSslError / 예");
					dialog.dismiss();
					handler.cancel();
				}
			}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					CJLog.d(getClass().getSimpleName(), "devLog / CGVWebView / onReceivedSslError / 아니요");
					dialog.dismiss();
					handler.cancel();
				}
			});
		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
			// Forwards each history update to the listener, which receives only the view, not the
			// URL or the reload flag.
			CJLog.debug(true, "doUpdateVisitedHistory.... url : " + url);
			if(webPageListener != null){
				webPageListener.doUpdateVisitedHistory(view);
			}
			super.doUpdateVisitedHistory(view, url, isReload);
		}
	}

	/**
	 * Opens the store page of one fixed package. Returns false when the store activity started and
	 * true when no store app could handle it.
	 */
	private boolean goToInstallKakaTalk(String url){
		boolean result = true;


		Intent intent = new Intent(
				Intent.ACTION_VIEW,
				Uri
						.parse("market://details?id=" + "com.kakao.talk"));
		try {
			CGVWebView.this.getContext().startActivity(intent);
			result = false;
		} catch (ActivityNotFoundException e) {
            /* 스토어를 가지고 있지 않은경우 */
			result = true;
		}

		return result;
	}

	/**
	 * Returns true only when the URL maps to a type with a non-empty marketUrl and starting that
	 * store link throws ActivityNotFoundException. A null type or an empty marketUrl returns false
	 * without launching anything, so the caller then shows no notice.
	 */
	private boolean goToAnsimClickDownload(String url){
		AnsimClickType type = getAnsimClickType(url);
		boolean result = false;

		if(type == null || StringUtil.isNullOrEmpty(type.marketUrl) == false) {
			result = false;
			if(type != null) {
				try {
					Intent intent = new Intent(
							Intent.ACTION_VIEW);
					intent.setData(Uri.parse(type.marketUrl));
					CGVWebView.this.getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) {
            /* 스토어를 가지고 있지 않은경우 */
					result = true;
				}
			}
		}

		return result;
	}

	/**
	 * Makes two passes over AnsimClickType.values(): first by scheme, then by package. A scheme
	 * matches when it is equal ignoring case or when it contains the entry's scheme, and the first
	 * match in enum order wins. For one entry that shares its scheme with a sibling, a scheme
	 * match returns only when the intent's package equals either entry's packageName; otherwise
	 * the loop continues. Returns null for null, empty or unparseable input, or when nothing
	 * matches.
	 */
	private AnsimClickType getAnsimClickType(String uriStr) {
		if (StringUtil.isNullOrEmpty(uriStr) == false) {
			Intent intent = null;

			try {
				//Parse Uri string to Intent
				intent = Intent.parseUri(uriStr, Intent.URI_INTENT_SCHEME);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			// Intents without a scheme go straight to the package pass.
			if (intent == null || StringUtil.isNullOrEmpty(intent.getScheme())) {
			} else {
				String scheme = intent.getScheme();
				for (AnsimClickType item : AnsimClickType.values()) {
					if (scheme.equalsIgnoreCase(item.scheme) || scheme.contains(item.scheme)) {
						if(item == AnsimClickType.SAMSUNG_PAY_APP){
							if(intent.getPackage() != null){
								if(intent.getPackage().equalsIgnoreCase(AnsimClickType.SAMSUNG_PAY_APP.packageName)){
									return AnsimClickType.SAMSUNG_PAY_APP;
								}
								else if(intent.getPackage().equalsIgnoreCase(AnsimClickType.SAMSUNG_PAY_MINI_APP.packageName)){
									return AnsimClickType.SAMSUNG_PAY_MINI_APP;
								}
							}
						}else{
							return item;
						}
					}
				}
			}
			// The package pass compares case-insensitively against each entry's packageName.
			if(intent != null && intent.getPackage() != null) {
				for (AnsimClickType item : AnsimClickType.values()) {
					if (intent.getPackage().equalsIgnoreCase(item.packageName)) {
						return item;
					}
				}
			}
		}
		return null;
	}

	/**
	 * True when getAnsimClickType finds any entry; shouldOverrideUrlLoading uses it to skip direct
	 * app launch and to choose the store fallback on failure.
	 */
	private boolean isAnsimClickUrl(String uriStr){
		AnsimClickType type = getAnsimClickType(uriStr);
		return type != null;
	}

	/**
	 * Passes the new and old scroll origins to the listener after the base class has handled the
	 * change.
	 */
	@Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(webPageListener != null){
			webPageListener.onPageScrolled(this, l, t, oldl, oldt);
		}
	}

	/**
	 * Holds a single listener, so a new call replaces the previous one; null turns off all
	 * callbacks because every call site checks for it.
	 */
	public void setWebPageListener(WebPageListener listener){
		webPageListener = listener;
	}
}
