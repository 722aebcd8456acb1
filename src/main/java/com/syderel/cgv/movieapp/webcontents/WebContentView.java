/*
 * Hosts a page in a WebView inside this layout and connects it to native features. Page scripts
 * call the CGVAndroidBridge registered as WebToApp, and the view answers by loading javascript:
 * callback URLs. The owning activity must pass its lifecycle, intents, activity results and
 * permission results through the appCall* methods. Those round trips depend on pending state kept
 * here: address-book field ids, an image URL waiting to be saved, and the static file-chooser
 * callback. Loading appends the encrypted GPS state and last location to the URL, and
 * mRequestLocationType decides what each LocationUtil fix does. appCallDestory destroys the
 * WebView and removes the receiver and location listener.
 */
package com.syderel.cgv.movieapp.webcontents;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import stubs.androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.base.ScrollUpButton;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.extend.WebViewActionbarData;
import com.syderel.cgv.movieapp.common.util.AES;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.view.ImageDownloadPopupView;
import com.syderel.cgv.movieapp.common.view.WebSwipeRefreshLayout;
import com.syderel.cgv.movieapp.env.Constants;
import com.syderel.cgv.movieapp.movielog.fanpage.FanPageCommentData;
import com.syderel.cgv.movieapp.movielog.fanpage.MobileWebVideoFullScreenHolder;
import com.syderel.cgv.movieapp.movielog.starpoint.CharmEmotionDialog;
import com.syderel.cgv.movieapp.payment.broadcast.PaymentBroadcastReceiver;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.push.wrapper.PushWrapper;

import java.util.ArrayList;
import java.util.Locale;

public class WebContentView extends RelativeLayout implements
		PaymentBroadcastReceiver.OnReceiveListener , OnJavaScriptActionListener, LocationUtil.LocationServiceEventListener {


	/**
	 * REQUEST_LOAD_WEB_URL, REQUEST_TOP_BUTTON and REQUEST_WEBVIEW_METHOD are the Intent extra
	 * keys read by appCallHandleIntent.
	 */
	public static final String REQUEST_LOAD_WEB_URL = "REQUEST_LOAD_WEB_URL";
    public static final String REQUEST_TOP_BUTTON = "REQUEST_TOP_BUTTON";
    public static final String REQUEST_WEBVIEW_METHOD = "REQUEST_WEBVIEW_METHOD";
	public static final String REQUEST_NO_ACTION_BAR = "REQUEST_NO_ACTION_BAR";

    /**
     * With POST, the built URL's parameters are sent as the request body; GET loads the full URL.
     * A missing extra falls back to GET.
     */
    public enum WebViewMethod {GET, POST};

	/**
	 * Result code that makes appCallActivityResult reload the page, whatever the request code;
	 * WEB_FINISH_N_REFRESH sets it on the activity before finishing.
	 */
	public static final int RESULT_REFRESH = 2561;

    /**
     * Id of the save entry in the image context menu, matched in that menu's click handler.
     */
    private final int ID_SAVE_IMAGE = 1;

	// Location API 호출 타입
	public static enum RequestLocationType {
		/**
		 * Decides what onChangeLocation does with the next fix. WEBTOAPPIF and OTHERACTIVITY send
		 * it to the page callback, APPGATEWAY reloads the URL so it carries coordinates, and
		 * INITIALIZE only leads to the switch to OTHERACTIVITY.
		 */
		INITIALIZE, APPGATEWAY, WEBTOAPPIF, OTHERACTIVITY
	}
	/**
	 * Arguments are latitude, longitude and GPS status code. With Locale.KOREA, %f prints six
	 * decimals with a dot, so 37.5 becomes 37.500000, and -1F becomes -1.000000 when no location
	 * is available.
	 */
	private final String JAVASCRIPT_CALLBACK_REQ_LOCATION = "javascript:CGVHAAppInterface.RequestCurrentLocationV4_callback(%f,%f,'%s')";
    /**
     * Format for the app-info callback: program version, device model and network operator name,
     * each placed in single quotes.
     */
    private final String JAVASCRIPT_CALLBACK_REQ_APPINFO = "javascript:CGVHAAppInterface.RequestAppInfo_callback('%s','%s','%s')";

    /**
     * Substring that isGameUrl looks for in the URL of the last finished page.
     */
    private final String CGV_GAME_URL = "//game.cgv.co.kr";

	private CGVWebView webView;

	/**
	 * Receives page start, finish and scroll events, navigation changes and close requests; every
	 * use is null-checked, so it is optional.
	 */
	private WebContentViewListener mWebContentViewListener;

    /**
     * Updated only by onPageFinished with a non-empty URL. It feeds isGameUrl and the
     * swipe-refresh ignore check.
     */
    private String mCurrentUrl;

    /**
     * Taken from getContext() in initView, so the view must be built with an Activity context or
     * the cast throws.
     */
    private Activity mContext;

	/**
	 * Decoded screen name set by the page through actionChangePageViewName and sent to both
	 * analytics utilities on each appCallResume.
	 */
	private String pageViewName;
	/**
	 * Field ids kept while contacts permission is being requested; the no-argument
	 * actionRequestAddressBook replays them after a grant.
	 */
	private String mActionRequestAddressBookPhoneNumberId;
	private String mActionRequestAddressBookNameId;
	/**
	 * Field ids of the picker request in progress. They are echoed to the page with the chosen
	 * contact and then reset to empty strings.
	 */
	private String requestAddressBookPhoneNumberId;
	private String requestAddressBookNameId;
	private RequestLocationType mRequestLocationType;
	/**
	 * Image URL from the context menu that waits for storage permission;
	 * appCallRequestPermissionsResult saves it once permission is granted.
	 */
	private String mDoSaveImageData;

	private ProgressBar pgBar;
	private ScrollUpButton scrollUpBtn;
	private WebSwipeRefreshLayout swipeRefreshLayout;

	private PaymentBroadcastReceiver paymentBroadcastReceiver;

	/**
	 * Set after a cookie-clearing reload, so the next onPageFinished wipes back history once and
	 * resets the flag.
	 */
	private boolean isClearHistory;
	private WebViewMethod mWebViewMethod = WebViewMethod.GET;
	private boolean mIsTopButton = false;
	/**
	 * True between appCallResume and appCallPause. onPageFinished uses it to decide whether a game
	 * page gets sound on or off.
	 */
	private boolean mIsActivated = false;

	private ImageDownloadPopupView imageDownloadPopupView;
	/**
	 * Base URL before the GPS and location parameters are added. removeAllCookies also uses it as
	 * the URL whose cookie is cleared.
	 */
	private String loadUrl;

	/**
	 * Message id for opening the charm and emotion dialog, sent with a delay of
	 * CHARM_POINT_ACTIVITY_DELAY milliseconds after a fan-page comment result.
	 */
	private static final int MSG_FAN_PAGE_OPEN_CHARM_POINT_ACTIVITY = 0xC8C;
	private static final int CHARM_POINT_ACTIVITY_DELAY = 300;

	/**
	 * Bridge object that page scripts reach as WebToApp. Permission grants call back into it to
	 * finish the barcode, poster and calendar actions.
	 */
	private CGVAndroidBridge androidBridge;

	/**
	 * Static, so every instance shares one pending file-chooser callback. Each path that answers
	 * it also sets it to null, so it is answered at most once.
	 */
	private static ValueCallback<Uri[]> mFilePathCallback;

	/**
	 * Every constructor runs initView, which registers a broadcast receiver and a location
	 * listener, so each instance needs a later appCallDestory.
	 */
	public WebContentView(Context context) {
		super(context);
		initView();
	}

	public WebContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public WebContentView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public WebContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}

	/**
	 * Marks the view active, reports the screen name, turns on sound for game pages, then calls
	 * the page's own appCallResume script function.
	 */
	public void appCallResume(){
        setIsActivated(true);

        AnalyticsUtil.sendScreenName(pageViewName);
		GA4Util.sendScreenName(pageViewName);

        if (isGameUrl()) {
            sendGameWebSoundPlay(true);
        }

        webView.loadUrl("javascript:appCallResume()");
        CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentView / appCallResume / javascript:appCallResume()");
	}

    /**
     * Counterpart of appCallResume: marks the view inactive, turns off sound for game pages and
     * calls the page's appCallPause function.
     */
    public void appCallPause() {
        setIsActivated(false);

        if(isGameUrl()){
            sendGameWebSoundPlay(false);
        }

        webView.loadUrl("javascript:appCallPause()");
        CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentView / appCallPause / javascript:appCallResume()");
	}

    /**
     * The WebView is stopped, cleared and detached from its parent before destroy. The field is
     * then set to null, so the null checks in the other methods skip work from then on.
     */
    public void appCallDestory() {
	    // clear history, cache in Webview and Destory Webview

		if (webView != null){
			CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentView / clearHistory, clearCache");

			webView.stopLoading();

			webView.clearHistory();
			webView.clearCache(true);

			ViewGroup parentViewGroup = (ViewGroup) webView.getParent();
			if(parentViewGroup != null){
				parentViewGroup.removeView(webView);
			}
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}

		// initView registered this single receiver for two filters; one unregisterReceiver call
		// removes it for both actions.
		if (paymentBroadcastReceiver != null)
			getActivity().unregisterReceiver(paymentBroadcastReceiver);

		// Stops LocationUtil from delivering fixes to onChangeLocation on this torn-down view.
		finalizeLocation();
	}

	/**
	 * Only stores the URL, the HTTP method and the top-button flag; nothing is loaded here, and a
	 * null intent leaves the earlier values in place.
	 */
	public void appCallHandleIntent(Intent intent){
		if(intent == null) {
            return;
        }

		loadUrl= intent.getStringExtra(REQUEST_LOAD_WEB_URL);
		// getSerializableExtra returns null when the extra is absent, which is why GET is set as
		// the default just below.
		mWebViewMethod = (WebViewMethod) intent.getSerializableExtra(REQUEST_WEBVIEW_METHOD);
		if(mWebViewMethod == null) {
			mWebViewMethod = WebViewMethod.GET;
		}
        mIsTopButton = intent.getBooleanExtra(REQUEST_TOP_BUTTON, false);
    }

	/**
	 * Routes results of activities started for the page by request code. After that, and
	 * separately from the code, a RESULT_REFRESH result reloads the page.
	 */
	public void appCallActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
		// Once appCallDestory has run, webView is null, so late results are dropped here.
		if (webView == null || activity == null)
			return;

		CJLog.d(getClass().getSimpleName(), "WebContentView / onActivityResult requestCode : " + requestCode + " / resultCode : " + resultCode + " data : " + (data == null ? "null" : data.toString()));

		if (requestCode == CGVAndroidBridge.REQUEST_CODE_ADDRESS_BOOK) { // 주소록 연락처 호출 후
			if (resultCode == Activity.RESULT_OK && data != null) {
				Uri uri = data.getData();

				Cursor c;
				try {
					// Reads the picked phone row. For phone data rows, the DATA1 column holds the
					// number.
					c = activity.managedQuery(uri, null, null, null, null);
					if (c.moveToFirst()) {

						String number = c.getString(c.getColumnIndex(ContactsContract.Data.DATA1));
						String displayName = c.getString(c.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));

						CJLog.debug(true, "RequestAddressbook onActivityResult : " + number);
						CJLog.debug(true, "RequestAddressbook onActivityResult : " + displayName);

						// Dashes are stripped, so 1-234-5678 becomes 12345678. Each value is
						// escaped because it goes inside a single-quoted JS string argument.
						if (TextUtils.isEmpty(number) == false) {
							number = number.replaceAll("-", "");
							CJLog.debug(true, "RequestAddressbook onActivityResult : " + number);
							webView.loadUrl("javascript:CGVHAAppInterface.RequestAddressbook_459_callback('" + escapeJsString(number) + "','" + escapeJsString(displayName) + "','"+ escapeJsString(requestAddressBookPhoneNumberId) + "','" + escapeJsString(requestAddressBookNameId) +"')");
							CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentView / appCallActivityResult / javascript:CGVHAAppInterface.RequestAddressbook_459_callback('" + number + "','" + displayName + "','" + requestAddressBookPhoneNumberId + "','" + requestAddressBookNameId + "')");
							// Ids are cleared so a later pick cannot write into stale fields. When
							// the number is empty, the ids stay and no callback is sent.
							requestAddressBookPhoneNumberId = "";
							requestAddressBookNameId = "";
						}
					}
				} catch (Exception e) {
					// Any failure in the query, including a null cursor, is only printed, and the
					// page gets no callback.
					e.printStackTrace();
				}
			}
		} else if (requestCode == 5000) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				boolean isRefresh = data.getBooleanExtra("IntentRefreshWeb", false);

				if (isRefresh) {
					if (webView != null) {
						webView.reload();
					}
				}
			}
		} else if(requestCode == 4000){
			if(resultCode == Activity.RESULT_OK) {
				webView.reload();
			}
		} else if(requestCode == CGVAndroidBridge.REQUEST_CODE_PAGE_RELOAD) {
			// Clears session cookies, then loads the current URL as rebuilt by
			// WebContentsUrlBuilder. isClearHistory makes the next finished page drop the older
			// history.
			String url = webView.getUrl();
			removeAllCookies();
			webView.loadUrl(new WebContentsUrlBuilder(url).build());
			isClearHistory = true;
		} else if(requestCode == CGVAndroidBridge.REQUEST_CODE_PAGE_REFRESH) {
			String url = webView.getUrl();
			String pageUrl = UrlHelper.KIDS_FAMILY_CLUB_JOIN_PAGE;

			// Only the part before '?' is compared, so a join-page URL with any parameters skips
			// the reload. The constant must contain '?', or substring gets -1 and throws.
			String startsWithUrl = pageUrl.substring(0, pageUrl.indexOf("?"));

			if(url.startsWith(startsWithUrl)) {
				// 아무 처리 안함.
			} else {
				webView.reload();
			}
		} else if(requestCode == CGVAndroidBridge.REQUEST_FAN_PAGE_EDIT_COMMENTS || requestCode == CGVAndroidBridge.REQUEST_FAN_PAGE_MODIFY_COMMENTS) {
			if(resultCode == Activity.RESULT_OK) {
				if(data != null) {
					checkFanPageData(data);
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				if(data != null) {
					checkFanPageData(data);
				}
			}
		} else if (requestCode == 9003) {
			if(data != null) {
				// A non-empty returned callback is loaded as given; without one the page reloads.
				// Null data does neither.
				String callBack = data.getStringExtra("FanPage_NextCallbackFunction");
				if(!StringUtil.isNullOrEmpty(callBack)) {
					webView.loadUrl(callBack);
				} else {
					webView.reload();
				}
			}

		} else if (requestCode == CGVAndroidBridge.REQUEST_BARCODE_SCAN) {
			if(resultCode == Activity.RESULT_OK) {
				if(data != null) {
					String result = data.getStringExtra("Barcode_Scan_Result");

					if(StringUtil.isNullOrEmpty(result) == false){
						CJLog.debug(true, "REQUEST_BARCODE_SCAN Result : " + result);
						CJLog.debug(true, "webView.loadUrl = javascript:ExecuteBarcodeScan_callback(\"" + result + "\")");
						// The scan result is escaped because it sits inside a double-quoted JS
						// string literal.
						webView.loadUrl("javascript:ExecuteBarcodeScan_callback(\"" + escapeJsString(result) +"\")");
						CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentView / appCallActivityResult / javascript:ExecuteBarcodeScan_callback(\"" + result +"\")");
					}
				}
			}
		} else if (requestCode == CGVAndroidBridge.REQUEST_INPUT_FILE) {
			// parseResult turns the picker Intent into the Uri array. Any other result code sends
			// null, so the page's file input is still released.
			if (resultCode == Activity.RESULT_OK) {
				if (mFilePathCallback == null) {
					return;
				}
				mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
				mFilePathCallback = null;
			} else {
				if (mFilePathCallback != null) {
					mFilePathCallback.onReceiveValue(null);
					mFilePathCallback = null;
				}
			}
		}

		// Checked after the chain above, so it applies to every request code, including those
		// handled there.
		if (resultCode == WebContentView.RESULT_REFRESH) {
			webView.reload();
		}
	}

	/**
	 * Adds a save item only when the long-pressed target is an image. The image URL is stored in
	 * the item's condensed title, so the click handler can read it back.
	 */
	public void appCallCreateContextMenu(final Activity activity, ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		if (activity == null)
			return;

		WebView.HitTestResult result = webView.getHitTestResult();
		MenuItem.OnMenuItemClickListener handler = new MenuItem.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
					case ID_SAVE_IMAGE:
						// With storage permission the image is saved at once. Otherwise its URL is
						// kept in mDoSaveImageData, and the permission result resumes the save.
						if (CGVPermissionTool.getStoragePermissionCheckAndRequest(activity, CGVPermissionTool.REQUEST_PERMISSION_STORAGE_FROM_WEB_IMAGE_DOWNLOAD)) {
							doSaveImage(item.getTitleCondensed().toString(), false);
						} else {
							if (mDoSaveImageData != null)
								mDoSaveImageData = null;
							mDoSaveImageData = item.getTitleCondensed().toString();
						}
						break;
				}
				return true;
			}
		};
		CJLog.debug(true, "type : " + result.getType());
		if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
			menu.setHeaderTitle(result.getExtra());
			menu.add(0, ID_SAVE_IMAGE, 0, R.string.save_image).setOnMenuItemClickListener(handler).setTitleCondensed(result.getExtra());
		}
	}

	/**
	 * The popup is built in both cases. When fromDownloadAction is true it is shown, and its
	 * listener saves and dismisses; otherwise the decoded URL is saved directly on the UI thread.
	 */
	protected void doSaveImage(final String strImageUrl, boolean fromDownloadAction) {
		final String finalStrImage = strImageUrl;
		imageDownloadPopupView = new ImageDownloadPopupView(mContext, StringUtil.getURLDecodingString(strImageUrl), new ImageDownloadPopupView.OnImageDownloadListener() {

			@Override
			public void onDownloadImage(final String url) {
				((Activity)getContext()).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						CommonUtil.saveImage(mContext, StringUtil.getURLDecodingString(url));
						imageDownloadPopupView.dismiss();
					}
				});
			}
		});
		if (fromDownloadAction) {
			imageDownloadPopupView.show();
		} else {
			((Activity)getContext()).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					CommonUtil.saveImage(mContext, StringUtil.getURLDecodingString(finalStrImage));
				}
			});
		}
	}

	/**
	 * Resumes the action that asked for each permission. Every branch first requires a non-empty
	 * grantResults, because an interrupted request delivers empty arrays.
	 */
	public void appCallRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentActivity / appCallRequestPermissionsResult / requestCode : " + requestCode);
		switch (requestCode) {

			case CGVPermissionTool.REQUEST_PERMISSION_STORAGE_FROM_WEB_IMAGE_DOWNLOAD: {
				if (grantResults.length > 0) {
					// 저장 승인
					if (CGVPermissionTool.isPermissionsGranted(grantResults)) {
						if (!StringUtil.isNullOrEmpty(mDoSaveImageData))
							doSaveImage(mDoSaveImageData, false);
					} else {
						// On denial, a rejection dialog appears only when CGVPermissionTool
						// reports the storage permission as rejected; the same pattern repeats for
						// camera, contacts and calendar.
						if (CGVPermissionTool.checkRejectedStoragePermission(getActivity())){
							CGVPermissionTool.makePermissionRejectedDialog(getActivity());
						}
					}
				}
				break;
			}
			case CGVPermissionTool.REQUEST_PERMISSION_QR_CODE_CAMERA_FROM_WEB_EXCUTE_BARCODE_SCAN: {
				if (grantResults.length > 0) {
					if (CGVPermissionTool.isPermissionsGranted(grantResults)) {
						if (androidBridge != null) {
							androidBridge.ExecuteBarcodeScan();
						}
					} else {
						if (CGVPermissionTool.checkRejectedCameraPermission(getActivity())){
							CGVPermissionTool.makePermissionRejectedDialog(getActivity());
						}
					}
				}
				break;
			}

			case CGVPermissionTool.REQUEST_PERMISSION_CONTACTS_FROM_WEB_ADD_ADDRESSBOOK:
				if (grantResults.length > 0) {
					if (CGVPermissionTool.isPermissionsGranted(grantResults)) {
						// Replays the address-book request with the ids kept when permission was
						// missing.
						actionRequestAddressBook();

					} else {
						if (CGVPermissionTool.checkRejectedContactsPermission(getActivity())){
							CGVPermissionTool.makePermissionRejectedDialog(getActivity());
						}
					}
				}
				break;

			case CGVPermissionTool.REQUEST_PERMISSION_STORAGE_FROM_WEB_POSTER_DOWNLOAD:
				if (grantResults.length > 0) {
					if (CGVPermissionTool.isPermissionsGranted(grantResults)) {
						if (androidBridge != null) {
							androidBridge.PosterDownload();
						}
					} else {
						if (CGVPermissionTool.checkRejectedStoragePermission(getActivity())){
							CGVPermissionTool.makePermissionRejectedDialog(getActivity());
						}
					}
				}
				break;

			case CGVPermissionTool.REQUEST_PERMISSION_CALENDAR_FROM_WEB_ADD_TO_CALENDAR:
				if (grantResults.length > 0) {
					if (CGVPermissionTool.isPermissionsGranted(grantResults)) {
						if (androidBridge != null) {
							androidBridge.AddToCalendar();
						}
					} else {
						if (CGVPermissionTool.checkRejectedCalendarPermission(getActivity())){
							CGVPermissionTool.makePermissionRejectedDialog(getActivity());
						}
					}
				}
				break;

			// 2005 is the code onShowFileChooser uses when asking for camera and storage. A grant
			// opens the gallery; a denial answers the pending chooser with null.
			case 2005:
				if (grantResults.length > 0) {
					if (CGVPermissionTool.isPermissionsGranted(grantResults)) {
						loadGallery();
					} else {
						if (mFilePathCallback != null) {
							mFilePathCallback.onReceiveValue(null);
							mFilePathCallback = null;
						}
					}
				}
				break;
			// Any non-empty result, granted or denied, reads the device id and starts the push
			// service; failures are only printed.
			case CGVPermissionTool.REQUEST_PERMISSION_READ_PHONE_STATE_FROM_WEBVIEW: {
				if (grantResults.length > 0) {
					try{
						Constants.devicdID = CommonUtil.getDeviceId(getActivity());
						PushWrapper.initializationPushService(getActivity());
					} catch (Exception e){
						e.printStackTrace();
					}
				}
				break;
			}

		}
	}
	/**
	 * Order matters: mContext must be set before initializeLocation passes it to
	 * requestLocationUpdate, and the child views must be found before initWebView configures them.
	 */
	private void initView() {
		View v = View.inflate(getContext(), R.layout.webcontents_fragment, null);
		addView	(v);

        mContext = getActivity();
		isClearHistory = false;

		swipeRefreshLayout = ((WebSwipeRefreshLayout)v.findViewById(R.id.swipeLayout));
		swipeRefreshLayout.setCanChildScrollUpCallback(new WebSwipeRefreshLayout.CanChildScrollUpCallback() {
			@Override
			public boolean canSwipeRefreshChildScrollUp() {
				// Returning true blocks pull-to-refresh. That happens when there is no WebView, on
				// pages the layout ignores, or when the page is scrolled down; a pull only
				// refreshes at scrollY 0 on other pages.
				return webView == null ? true : swipeRefreshLayout != null && swipeRefreshLayout.isSwipeRefreshIgnorePage(mCurrentUrl) ?
						true : (webView.getScrollY() > 0 ? true: false);
			}
		});
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				if(webView != null){
					webView.reload();
				}
			}
		});

		webView = (CGVWebView) v.findViewById(R.id.webView);
		pgBar = (ProgressBar) v.findViewById(R.id.pgBar);
		scrollUpBtn = (ScrollUpButton)v.findViewById(R.id.btn_scroll_up);

		scrollUpBtn.setOnClickListener(new View.OnClickListener() {		@Override		public void onClick(View v) {
			// Animates the WebView's scrollY property from its current offset to 0 over 400 ms.
			ObjectAnimator animation = ObjectAnimator.ofInt(webView, "scrollY", new int[]{webView.getScrollY(), 0});
			animation.setDuration(400);
			animation.start();
		}
		});

		// 결제 결과 브로드캐스트 수신 등록
		paymentBroadcastReceiver = new PaymentBroadcastReceiver(this);
		// One receiver serves both payment actions, and onReceive tells them apart by the intent
		// action.
		ContextCompat.registerReceiver(getActivity(), paymentBroadcastReceiver, new IntentFilter("certification_broadcast"), ContextCompat.RECEIVER_NOT_EXPORTED);
		ContextCompat.registerReceiver(getActivity(), paymentBroadcastReceiver, new IntentFilter("store_isp_payment_broadcast"), ContextCompat.RECEIVER_NOT_EXPORTED);


		mRequestLocationType = RequestLocationType.INITIALIZE; // 위치 정보 요청 타입 기본값 설정
		initWebView();

		// The first fix is requested with type INITIALIZE, which onChangeLocation uses only to
		// switch the type to OTHERACTIVITY.
		initializeLocation();
	}

	private void initWebView() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentView / initWebView");
		if (pgBar != null)
			pgBar.setMax(100);

		if (webView != null) {

			androidBridge = new CGVAndroidBridge(getActivity());
			androidBridge.setOnJavaScriptActionListener(this);
			// Page scripts reach the bridge under the name WebToApp. The bridge reports actions
			// back through the OnJavaScriptActionListener methods of this class.
			webView.addJavascriptInterface(androidBridge, "WebToApp");

			webView.requestFocus();
			webView.setFocusable(true);
			webView.setFocusableInTouchMode(true);

           webView.setWebPageListener(new WebPageListener() {
               @Override
               public void onPageStarted(WebView view, String url) {

                   CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentView / onPageStarted / url : " + url);

                   // Every new page turns pull-to-refresh back on, undoing an
                   // actionSwipeRefreshOnOff(false) from the previous page.
                   swipeRefreshLayout.setIsUse(true);

                    if(mWebContentViewListener != null) {
                        mWebContentViewListener.onPageStarted(view, url);
                    }

               }

               @Override
               public void onPageFinished(WebView view, String pageUrl) {



					// An empty URL keeps the previous mCurrentUrl, so game detection still follows
					// the last real page.
					if(!StringUtil.isNullOrEmpty(pageUrl)) {
						mCurrentUrl = pageUrl;
					}

					if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()){
						swipeRefreshLayout.setRefreshing(false);
					}

					// Runs once the reloaded page has finished, so the history left starts from
					// that page.
					if (isClearHistory) {
						view.clearHistory();
						isClearHistory = false;
					}

					// game 사용 페이지일 경우 설정 처리.
					if (isGameUrl()) {
						// Game pages get sound only while the host is resumed, so a page that
						// finishes loading in the background stays silent.
						if (getIsActivated()) {
							sendGameWebSoundPlay(true);
						} else {
							sendGameWebSoundPlay(false);
						}
					}


					if(mWebContentViewListener != null){
						mWebContentViewListener.onPageFinished(view, pageUrl);
					}

               }

               @Override
               public void shouldOverrideUrlLoading(WebView view, String url){
               }

               @Override
               public void doUpdateVisitedHistory(WebView view) {
               }

               @Override
               public void onPageScrolled(WebView view, int l, int t, int oldl, int oldt) {

				// With the top button enabled, a scroll offset above 70 calls startFadeOut and
				// anything else hides the button. For example, t = 71 takes the fade path and t =
				// 70 hides it.
				if(mIsTopButton && scrollUpBtn != null) {
					if (t > 70) {
						scrollUpBtn.startFadeOut();
					} else {
						scrollUpBtn.hidenScrollUpButton();
					}
				}

				if(mWebContentViewListener != null){
					mWebContentViewListener.onPageScrolled(view, l,t,oldl,oldt);
				}

               }
           });

			// Gives the WebView focus on touch down and up; returning false leaves the event for
			// the WebView to handle as usual.
			webView.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					switch (action) {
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
				public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

					// A chooser that is still pending is answered with null first, because only
					// one callback can be held at a time.
					if (mFilePathCallback != null) {
						mFilePathCallback.onReceiveValue(null);
						mFilePathCallback = null;
					}

					mFilePathCallback = filePathCallback;

					// Without camera and storage permission, an explanation dialog appears first.
					// Accepting asks with code 2005, and the permission result then opens the
					// gallery or releases the callback.
					if (! CGVPermissionTool.hasCameraStoragePermission(mContext)){


						AlertDialogHelper.showInfoFromWeb(mContext, getResources().getString(R.string.camera_storage_access_permission), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								CGVPermissionTool.getCameraStoragePermissionCheckAndRequest((Activity) getContext(), 2005);			}
						});

					} else {

						loadGallery();
					}

					// Returning true tells the WebView that the chooser is handled and the
					// callback will be answered later.
					return true;
				}

				// JS alerts and confirms become native dialogs. The JsResult must be confirmed or
				// cancelled, or the page's script stays blocked waiting for it.
				public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
					AlertDialogHelper.showInfoFromWeb(mContext, message, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					});

					return true;
				}

				public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
					AlertDialogHelper.showInfoFromWeb(mContext, message,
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

				// Any update shows the bar. Reaching 100 hides it 300 ms later, so the full bar
				// stays briefly on screen.
				public void onProgressChanged(WebView view, int newProgress) {

					CJLog.verbose(true, "onProgressChanged newProgress : " + newProgress);

					if (pgBar != null){
						if (!pgBar.isShown()){
							pgBar.setVisibility(View.VISIBLE);
						}

						pgBar.setProgress(newProgress);

						if (newProgress == 100) {
							new Handler().postDelayed(new Runnable() {
								public void run() {

									pgBar.setVisibility(View.GONE);
								}
							}, 300L);
						}
						super.onProgressChanged(view, newProgress);
					}
				}

				// 위치정보 확인 callback
				@Override
				public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
					CJLog.debug(true, "onGeolocationPermissionsShowPrompt.... origin : " + origin);

					// The user's choice goes to the WebView with retain set to true, so that
					// origin keeps the answer for later prompts.
					AlertDialogHelper.showInfo(mContext, getContext().getString(R.string.LOCATION_ALLOW_MESSAGE),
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
							}, mContext.getString(R.string.ALLOW),
							mContext.getString(R.string.NOT_ALLOW));
				}

				/***************************************************************
				 * Embedded webView 에서 비디오 전체화면 요청시 동영상 화면을 decorView 위에 전체화면으로 표시합니다.
				 ***************************************************************/
				private MobileWebVideoFullScreenHolder mFullsreenContainer;
				// mCustomView is non-null only while a video is fullscreen, and the saved callback
				// must be told when that view is hidden.
				private View mCustomView;
				private FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT
				);
				private WebChromeClient.CustomViewCallback mCustomViewCallback;
				@Override
				public void onShowCustomView(View view, CustomViewCallback callback) {
					final Activity activity = (Activity) getContext();
					// A second request while already fullscreen, or one with no live activity, is
					// refused by hiding it at once.
					if ( mCustomView != null || activity == null || activity.isFinishing() ) {
						callback.onCustomViewHidden();
						return;
					}

					// The container is added to the window's decor view, so the video covers the
					// whole window rather than only this layout.
					FrameLayout topContentView = (FrameLayout) activity.getWindow().getDecorView();
					CommonUtil.setLayoutNaviPadding(getContext(), topContentView, true);

					mFullsreenContainer = new MobileWebVideoFullScreenHolder(mContext);
					mFullsreenContainer.addView(view, COVER_SCREEN_PARAMS);
					topContentView.addView(mFullsreenContainer, COVER_SCREEN_PARAMS);

					mCustomView = view;
					setFullscreen(true, activity);

					mCustomViewCallback = callback;
					super.onShowCustomView(view, callback);
				}
				@Override
				public void onShowCustomView(View view , int requestedOrientation , CustomViewCallback callback ) {
					// The orientation hint is ignored; the request goes to the two-argument
					// version.
					onShowCustomView( view , callback );
				}
				@Override
				public void onHideCustomView() {
					final Activity activity = (Activity) getContext();
					// Nothing to undo unless a video is currently fullscreen.
					if ( mCustomView == null || activity == null || activity.isFinishing() ) {
						return;
					}
					// Called while mCustomView is still set, so setFullscreen can restore that
					// view's system UI visibility before it is cleared below.
					setFullscreen(false, activity);
					FrameLayout topContentView = (FrameLayout) activity.getWindow().getDecorView();
					CommonUtil.setLayoutNaviPadding(getContext(), topContentView, false);

					if ( mFullsreenContainer != null ) {
						topContentView.removeView(mFullsreenContainer);
						mFullsreenContainer = null;
					}
					mCustomView = null;
					mCustomViewCallback.onCustomViewHidden();
				}
				// Toggles only the FLAG_FULLSCREEN bit. With flags 0, enabling sets 0x400, and
				// disabling clears just that bit and leaves the others.
				private void setFullscreen(boolean enabled, Activity context) {
					Window win = context.getWindow();
					WindowManager.LayoutParams winParams = win.getAttributes();
					final int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;

					if (enabled) {
						winParams.flags |= bits;
					} else {
						winParams.flags &= ~bits;
						if (mCustomView != null) {
							mCustomView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
						}
					}

					win.setAttributes(winParams);
				}


			});

		}
	}

	/**
	 * Registers the listener before requesting, so the first fix reaches onChangeLocation.
	 */
	public void initializeLocation(){
		LocationUtil.getInstance().registerLocationEventListener(this);
		requestCurrentLocation(RequestLocationType.INITIALIZE);
	}

	public void finalizeLocation(){
		LocationUtil.getInstance().removeLocationEventListener(this);
	}

	/**
	 * Replaces any URL stored by appCallHandleIntent, then loads it with the GPS parameters added.
	 */
	public void loadUrl(String url){
        loadUrl = url;
		loadUrl();
	}

	// GPS 상태와 위치 정보를 붙여서 URL 로드
	private void loadUrl() {

		// Empty or null URLs are logged and not loaded, which also covers an APPGATEWAY fix before
		// any URL has been set.
		if (StringUtil.isNullOrEmpty(loadUrl)) {
			CJLog.error("URL is empty!");
			return;
		}

		// Parameters join with '&' when the URL already has '?', otherwise they start a query. So
		// page?a=1 gets &gpsStateCd=..., and a bare page gets ?gpsStateCd=....
		StringBuilder urlBuilder = new StringBuilder(loadUrl);
		// gps 상태를 전달하고, latitude/longitude 가 있을시에 추가로 전달

		try {
			// GPS 상태 - AES 암호화 후 URL Encoding
			if(urlBuilder.toString().contains("?")){
				urlBuilder.append("&gpsStateCd=");
				urlBuilder.append(StringUtil.getURLEncodingString(AES.encrypt(LocationUtil.getInstance().getGPSStatusCd(getActivity()))));
			} else {
				urlBuilder.append("?gpsStateCd=");
				urlBuilder.append(StringUtil.getURLEncodingString(AES.encrypt(LocationUtil.getInstance().getGPSStatusCd(getActivity()))));
			}

			// Coordinates are added only with location permission and a stored last fix. Without a
			// fix, the page loads now with the GPS state only, and the APPGATEWAY fix later
			// reloads it with coordinates.
			if(LocationUtil.getInstance().isLocationPermissionOn(mContext)) {
				// 마지막 위치를 가져오는것만. 새로운 위치를 요청하는것은 아니다.
				if (LocationUtil.getInstance().getLastLocation() != null) {
					urlBuilder.append("&latitude=");
					urlBuilder.append(StringUtil.getURLEncodingString(AES.encrypt(String.valueOf(LocationUtil.getInstance().getLastLocation().getLatitude()))));
					urlBuilder.append("&longitude=");
					urlBuilder.append(StringUtil.getURLEncodingString(AES.encrypt(String.valueOf(LocationUtil.getInstance().getLastLocation().getLongitude()))));
				} else {
					// 마지막 위치가 없으면 위치를 요청하고, 수신 후 다시 로드
					requestCurrentLocation(RequestLocationType.APPGATEWAY);
				}
			}

		} catch (Exception e) {
			// If encryption or encoding fails, the error is printed and the URL loads with
			// whatever had been appended before the failure.
			e.printStackTrace();
		}



		CJLog.debug(true, "==========WebContentView load==========");
		CJLog.debug(true, "url : " + urlBuilder.toString());

		if(webView != null) {
            if (mWebViewMethod == WebViewMethod.POST) {
                CJLog.debug(true, "METHOD : POST");

                // StringUtil splits the built URL into the address and its parameter string; the
                // parameters are posted as bytes in the platform default charset.
                String url = StringUtil.getParameterRemovedURL(urlBuilder.toString());
                String data = StringUtil.getURLParameter(urlBuilder.toString());

                webView.postUrl(url, data.getBytes());
            } else {
                CJLog.debug(true, "METHOD : GET");
                webView.loadUrl(urlBuilder.toString());
            }
		}
	}

	/**
	 * Casts the context, so every caller relies on the view having been built with an Activity.
	 */
	public Activity getActivity() {
		return (Activity) getContext();
	}

	public CGVWebView getCGVWebView(){
		return webView;
	}
	public boolean getIsActivated() {
		return mIsActivated;
	}
	// BroadcastReceiver 수신 결과값 처리.
	@Override
	public void onReceive(Intent intent) {
		CJLog.debug(true, "onReceive()");
		if ("store_isp_payment_broadcast".equals(intent.getAction())) {
			String host = intent.getStringExtra("host");
			webView.loadUrl(host);

		} else if ("certification_broadcast".equals(intent.getAction())) {
			String resultUrlEncodedString = StringUtil.NullOrEmptyToString(intent.getStringExtra("result"), "");
			String aType = StringUtil.NullOrEmptyToString(intent.getStringExtra("aType"), "");
			String pType = StringUtil.NullOrEmptyToString(intent.getStringExtra("pType"), "");
			if(!StringUtil.isNullOrEmpty(resultUrlEncodedString)) {
				webView.loadUrl("javascript:ReceiveData(\"" + escapeJsString(aType) + "\",\"" + escapeJsString(pType) + "\",\""+ escapeJsString(resultUrlEncodedString) +"\")");
				CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentView / onReceive / javascript:ReceiveData(\"" + aType + "\",\"" + pType + "\",\""+ resultUrlEncodedString +"\")");
			}
		}
	}

	// JavaScript 문자열 리터럴 안에 넣을 값을 이스케이프
	private static String escapeJsString(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
				.replace("\n", "\\n").replace("\r", "\\r");
	}

	/**
	 * The type is set before the request, so the fix that follows is handled for this caller; a
	 * later request before that fix overwrites it.
	 */
	protected void requestCurrentLocation(RequestLocationType state){
		mRequestLocationType = state;
		LocationUtil.getInstance().requestLocationUpdate(mContext);
	}

	// WebToAppInterface.js에서 위치정보 요청시 처리
	protected void doRequestLocation() {
		// WebView calls must run on the UI thread, so the work is posted there whatever thread the
		// bridge calls from.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(webView == null) {
					return;
				}

				// With location sources off, the page gets -1.000000 for both coordinates right
				// away, along with the GPS status code, and no update is requested.
				if(LocationUtil.getInstance().isOnAllLocation(mContext)) {
					requestCurrentLocation(RequestLocationType.WEBTOAPPIF);
				} else {
					webView.loadUrl(String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_LOCATION, -1F, -1F, LocationUtil.getInstance().getGPSStatusCd(mContext)));
					CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentView / doRequestLocation / " + String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_LOCATION, -1F, -1F, LocationUtil.getInstance().getGPSStatusCd(mContext)));
				}
			}
		});
	}

	/* WebToAppInterface declare */
	/**
     * 네비게이션 변경
     * @param rightActionType Type of right Navigation on Native
     * @param rightActionUrl URL of right Navigation action
     * @param leftActionType Type of left Navigation on Native
     * @param leftActionUrl URL of left Navigation action
     * @param imageUrl hamberger & logo image URL
     * @param title Title of Native page
     */
	@Override
	public void actionChangeNavigation(String rightActionType, String rightActionUrl, String leftActionType, String leftActionUrl, String imageUrl, String title) {
		// Navigation changes are only forwarded to the listener; without one they are dropped.
		if (mWebContentViewListener != null)
			mWebContentViewListener.actionChangeNavigation(rightActionType, rightActionUrl, leftActionType, leftActionUrl, imageUrl, title);
	}

    /**
     * pageViewName 변경
     * @param name Name of pageViewName
     */
	@Override
	public void actionChangePageViewName(String name) {
		// The page sends the name URL-encoded, and it is decoded before analytics uses it.
		pageViewName = StringUtil.getURLDecodingString(name);
	}

    /**
     * 위치정보조회
     */
	@Override
	public void actionRequestLocation() {
		doRequestLocation();
	}

    /**
     * 주소록 조회
     * @param phoneNumberId   string id for phonenumber on web
     * @param nameId string id for name on web
     */
	@Override
	public void actionRequestAddressBook(String phoneNumberId, String nameId) {
		// Without contacts permission, the ids are kept for the permission result to replay. With
		// it, the ids are stored for the picker result and the phone picker opens.
		if (CGVPermissionTool.getContactsPermissionCheckAndRequest(getActivity()) == false) {
			mActionRequestAddressBookPhoneNumberId = phoneNumberId;
			mActionRequestAddressBookNameId = nameId;
			return;
		}

		requestAddressBookPhoneNumberId = phoneNumberId;
		requestAddressBookNameId = nameId;

		// Picking from Phone.CONTENT_URI returns a phone data row, from which
		// appCallActivityResult reads DATA1 and DISPLAY_NAME.
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
		getActivity().startActivityForResult(intent, CGVAndroidBridge.REQUEST_CODE_ADDRESS_BOOK);
	}

	/**
	 * Called after a contacts grant, passing the ids kept when permission was missing.
	 */
	public void actionRequestAddressBook() {
		actionRequestAddressBook(mActionRequestAddressBookPhoneNumberId, mActionRequestAddressBookNameId);
	}

    /**
     * Move to prev page
     */
	@Override
	public void actionCallPrevPage() {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Goes back only when there is history to go back to; otherwise nothing happens.
				if (webView != null && webView.canGoBack())
					webView.goBack();
			}
		});
    }

    /**
     * appversion, model, carrier 호출
     */
    @Override
    public void actionCallAppInfo() {
        if(webView != null) {
            // Version, model and operator are inserted unescaped into single quotes by
            // JAVASCRIPT_CALLBACK_REQ_APPINFO.
            webView.loadUrl(String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_APPINFO, CommonUtil.getProgramVer(getContext()), Build.MODEL, Constants.networkOperatorName));
			CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentView / actionCallAppInfo / " + String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_APPINFO, CommonUtil.getProgramVer(getContext()), Build.MODEL, Constants.networkOperatorName));
        }
    }

	/**
	 * 자동재생 타입 전달
	 */
	@Override
	public void actionSendVideoAutoPlayType() {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String sendData = "";
				if(webView == null) return;
				// The stored auto-play setting is passed as is inside double quotes.
				sendData = CommonDatas.getInstance().getFanPageSetAutoMoviePlay();
				webView.loadUrl("javascript:GetVideoAutoPlayType_callback(\"" + sendData + "\")");
				CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentView / actionSendVideoAutoPlayType / javascript:GetVideoAutoPlayType_callback(\"" + sendData + "\")");
			}
		});
	}
	/**
	 * 네트워크 상태 전달
	 */
	@Override
	public void actionSendNetworkState() {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String sendData = "";
				if(webView == null) return;
				// Sends 1 for Wi-Fi, 0 for any other connected network and 9 when there is no
				// network.
				if (CommonDatas.getInstance(0).isUseNetwork(getActivity().getApplicationContext()) == true) {
					if (CommonDatas.getInstance().isWifi(getActivity().getApplicationContext()) == true)
						sendData = "1";
					else
						sendData = "0";
				}
				else
					sendData = "9";
				webView.loadUrl("javascript:GetNetworkState_callback(\"" + sendData + "\")");
				CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentView / actionSendNetworkState / javascript:GetNetworkState_callback(\"" + sendData + "\")");
			}
		});
	}

    /**
     * Webview 윈도우를 닫기위한 단순 콜백
     * @param newUrl - 다시 오픈할 페이지
     */
    @Override
    public void actionWebClose(String newUrl) {
		// Closing is left to the listener, which gets the URL to open next.
		if (mWebContentViewListener != null)
			mWebContentViewListener.webToAppCloseEvent(newUrl);
    }

	/* End - WebToAppInterface features */


	@Override
	public void actionCheckUserAuth(String webCallBack, String AUTHDATA, String APPUSERDATA) {}

	@Override
	public void actionPayMobileAuth(String webCallBack, String DIST, String STORE, String INSTMNT, String PROD_NAME, String PROD_PRICE, String PROD_AUTHPW, String BUY_QTY) {}

	@Override
	public void actionPayKakao(String webCallBack, String DIST, String STORE, String INSTMNT, String PROD_NAME, String PROD_PRICE, String BUY_QTY) {}

	@Override
	public void actionPaySafetyAuth(String webCallBack, String DIST, String STORE, String PROD_NAME, String PROD_PRICE) {}

	@Override
	public void actionPayco(String webCallBack, String DIST, String BUY_QTY, String PROD_NAME, String PROD_PRICE, String callbackURL, String BUYER_EMAIL, String BUYER_TEL) {}


	@Override
	public void actionSwipeRefreshOnOff(Boolean bIsUse) {
		// Lets the page switch pull-to-refresh off; onPageStarted switches it back on for the next
		// page.
		swipeRefreshLayout.setIsUse(bIsUse);
	}

	@Override
	public void onChangeLocation(Location location) {
		// A null fix is ignored and leaves mRequestLocationType unchanged for the next one.
		if(location == null) {
            return;
        }

		if(webView != null) {
			// WEBTOAPPIF and OTHERACTIVITY send the fix to the page, APPGATEWAY reloads so the URL
			// carries it, and INITIALIZE falls through to the type switch.
			if(mRequestLocationType == RequestLocationType.WEBTOAPPIF) {
				webView.loadUrl(String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_LOCATION, location.getLatitude(), location.getLongitude(), LocationUtil.getInstance().getGPSStatusCd(mContext)));
				CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentView / onChangeLocation / " + String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_LOCATION, location.getLatitude(), location.getLongitude(), LocationUtil.getInstance().getGPSStatusCd(mContext)));
			} else if(mRequestLocationType == RequestLocationType.APPGATEWAY) {
				loadUrl(); //직접함수 호출로 일반위치 정보 전달
			} else if(mRequestLocationType == RequestLocationType.OTHERACTIVITY) {
				webView.loadUrl(String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_LOCATION, location.getLatitude(), location.getLongitude(), LocationUtil.getInstance().getGPSStatusCd(mContext)));
				CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentView / onChangeLocation / " + String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_LOCATION, location.getLatitude(), location.getLongitude(), LocationUtil.getInstance().getGPSStatusCd(mContext)));
			}

			mRequestLocationType = RequestLocationType.OTHERACTIVITY; // 이전 타입에 관계없이 OTHERACTIVITY로 전환한다.
		}
	}

	public void setWebContentViewListener(WebContentViewListener listener) {
		this.mWebContentViewListener = listener;
	}

	/**
	 * Clears the cookie for loadUrl, allows mixed content and third-party cookies for this
	 * WebView, then removes session cookies asynchronously; the callback only logs the outcome.
	 */
	private void removeAllCookies() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentView / removeAllCookies / loadUrl : " + loadUrl);

		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setCookie(loadUrl,"");

		if(webView != null) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
			CookieManager.getInstance().removeSessionCookies(new ValueCallback<Boolean>() {
				@Override
				public void onReceiveValue(Boolean value) {
					CJLog.debug("Remove cookies onReceiveValue = [" + value + "]");

				}
			});
		} else {
			// Without a WebView, the removeSessionCookie variant without a callback is used.
			CookieManager.getInstance().removeSessionCookie();
		}


	}

	/**
	 * True when the last finished page URL contains CGV_GAME_URL.
	 */
	private boolean isGameUrl() {
		return mCurrentUrl != null && !StringUtil.isNullOrEmpty(mCurrentUrl) && mCurrentUrl.contains(CGV_GAME_URL);
	}

    private void sendGameWebSoundPlay(boolean isPlay) {
		if(webView != null){
			if (isPlay) {
				webView.loadUrl("javascript:gameAppOn()");
				CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentView / sendGameWebSoundPlay / javascript:gameAppOn()");
			} else {
				webView.loadUrl("javascript:gameAppOff()");
				CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentView / sendGameWebSoundPlay / javascript:gameAppOff()");
			}
		}
    }

	/**
	 * Post-process results open the charm dialog after CHARM_POINT_ACTIVITY_DELAY, replacing any
	 * message still pending. Other results run the returned callback, or reload when there is
	 * none.
	 */
	private void checkFanPageData(Intent data) {

		Boolean isAfterProcess = data.getBooleanExtra("FanPage_PostProcess", false);
		String callBack = data.getStringExtra("FanPage_NextCallbackFunction");

		if(isAfterProcess){
			Message msg = new Message();
			msg.what = MSG_FAN_PAGE_OPEN_CHARM_POINT_ACTIVITY;
            msg.obj = data;
			// Clearing pending messages first means a burst of results opens only one dialog.
			mSuccessViewHandler.removeCallbacksAndMessages(null);
			mSuccessViewHandler.sendMessageDelayed(msg, CHARM_POINT_ACTIVITY_DELAY);
		} else {
			if (!StringUtil.isNullOrEmpty(callBack)) {
				webView.loadUrl(callBack);
				CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentView / checkFanPageData / " + callBack);
           	} else {
            	webView.reload();
           	}
		}
	}
	/**
	 * The Handler is created without a Looper argument, so it runs on the thread that constructed
	 * the view, normally the UI thread.
	 */
	public Handler mSuccessViewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_FAN_PAGE_OPEN_CHARM_POINT_ACTIVITY) {
				Intent characPointDate = (Intent) msg.obj;
				if(characPointDate != null) {
					openCharmPointActivity(characPointDate);
				}
				// Clears anything queued meanwhile, so only one dialog opens per burst.
				mSuccessViewHandler.removeCallbacksAndMessages(null);
			}
		}
	};

	/**
	 * Copies the result extras into the dialog arguments. eggPoint supplies the comment and movie
	 * indexes, and a non-empty next callback is passed on as nextCallBack.
	 */
	private void openCharmPointActivity(Intent data) {

		ArrayList<String> charmItems = (ArrayList<String>)data.getSerializableExtra("charmItems");
		ArrayList<String> charmChecked = (ArrayList<String>)data.getSerializableExtra("charmChecked");
		ArrayList<String> emtionItems = (ArrayList<String>)data.getSerializableExtra("emtionItems");
		ArrayList<String> emotionChecked  = (ArrayList<String>)data.getSerializableExtra("emotionChecked");
		String genreCode = data.getStringExtra("genreCode");
		boolean isCharmPoint = data.getBooleanExtra("isCharmPoint", false);
		FanPageCommentData eggPoint = (FanPageCommentData) data.getSerializableExtra("eggPoint");

		CharmEmotionDialog dialog = new CharmEmotionDialog();

		Bundle bundle = new Bundle();
		bundle.putStringArrayList("charmItems", charmItems);
		bundle.putStringArrayList("charmChecked", charmChecked);
		bundle.putStringArrayList("emtionItems", emtionItems);
		bundle.putStringArrayList("emotionChecked", emotionChecked);
		bundle.putString("genreCode", genreCode);
		bundle.putString("commentIndex",eggPoint.getCommentIndex());
		bundle.putString("movieIndex",eggPoint.getMovieIndex());
		bundle.putBoolean("isCharmPoint", isCharmPoint);

		String callBack = data.getStringExtra("FanPage_NextCallbackFunction");
		if(!StringUtil.isNullOrEmpty(callBack)){
			bundle.putString("nextCallBack", callBack);
		}

		dialog.setArguments(bundle);

		// The dialog's completion URL goes to saveCharmPoint, which loads it, or reloads the page
		// when it is empty.
		dialog.setFilterDialogListener(new CharmEmotionDialog.IFilterDialogListener() {

			@Override
			public void onCompletedDialog(String url) {
				saveCharmPoint(url);
			}
		});

		// Needs an AppCompatActivity host for its support fragment manager.
		dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), CharmEmotionDialog.TAG);
		mContext.overridePendingTransition(R.anim.dialog_slide_up, 0);

	}

	public void saveCharmPoint(String url) {
		if(!StringUtil.isNullOrEmpty(url)) {
			webView.loadUrl(url);
			CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentView / saveCharmPoint / " + url);
		} else {
			webView.reload();
		}
	}

	protected CGVWebView getWebView() {
		return webView;
	}

	public void setIsActivated(boolean isActivated) {
        mIsActivated = isActivated;
    }

	@Override
	public void showQReserve(String eventData) {}

    /**
     * Maps action bar events onto the WebView. Back goes through history or finishes, finish
     * events close the activity, script and link events load into the page, and other events go to
     * a BaseActivity host.
     */
    private class WebActionBarEventHandler extends WebViewActionbarData.WebActionBarEvent {

        public WebActionBarEventHandler(WebViewActionbarData navActionBarData) {
            super(navActionBarData);
        }

		@Override
		protected void webEventHander(ActionBarEventHandler.ActionBarEvent event, Object data) {
			// The payload is cast before the switch, so every event's data must be a String or
			// null.
			String script = (String)data;
			if(webView == null){
				return;
			}
			switch(event) {
				case BACK_BUTTON:
					if(webView.isPageError()){
						getActivity().finish();
					}

					if(webView.canGoBack()) {
						webView.goBack();
					} else {
						getActivity().finish();
					}
					break;
				case WEB_FINISH:
					getActivity().finish();
					break;
				case WEB_FINISH_N_REFRESH:
					// Sets RESULT_REFRESH, so the calling activity's appCallActivityResult reloads
					// its page.
					getActivity().setResult(WebContentView.RESULT_REFRESH);
					getActivity().finish();
					break;
				case WEB_RUN_SCRIPT:
					webView.loadUrl("javascript:" + script);
					CJLog.d(getClass().getSimpleName(), "pjcLog / WebContentView - WebActionBarEventHandler/ webEventHander / javascript:" + script);
					break;
				case WEB_LINK_URL:
					webView.loadUrl(script);
					break;
				default:
					if(getActivity() instanceof BaseActivity) {
						((BaseActivity)getActivity()).onEventToActivityListener(event);
					}
					break;
			}
		}
    }

	/**
	 * Opens an image picker through a chooser. The result comes back with REQUEST_INPUT_FILE and
	 * answers mFilePathCallback in appCallActivityResult.
	 */
	private void loadGallery() {

		Intent intent = new Intent(Intent.ACTION_PICK);

		intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
		intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		Intent chooser = Intent.createChooser(intent, mContext.getString(R.string.gallery_crop_chooser_title));

		getActivity().startActivityForResult(chooser, CGVAndroidBridge.REQUEST_INPUT_FILE);
	}
}
