/*
 * Receives calls from pages shown in the app's WebViews and turns them into native work: opening
 * screens, starting reservations, sharing to other apps, asking for permissions, sending analytics
 * events and storing flags in the shared CommonDatas store. Each @JavascriptInterface method
 * decodes or checks its string arguments, then either launches an Intent through the private
 * startActivity, startActivityForResult, setResult and finish helpers or passes the call to the
 * registered OnJavaScriptActionListener. Login and the seat check run on the bridge's
 * BackgroundWorker and report back to onPreExecute, onComplete and onError under transaction ids 1
 * and 2. Calendar, poster and barcode requests that wait for a permission are kept in fields and
 * replayed by the no-argument AddToCalendar, PosterDownload and ExecuteBarcodeScan. Calls that
 * need the screen depend on the activity field, which stays null when the bridge is built from a
 * plain Context.
 */
package com.syderel.cgv.movieapp.webcontents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.CGVApplication;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.FacebookAnalyticsUtil;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.NavigationMenuActivity;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.service.CGVMenu;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.ImageDownloadPopupView;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.legacy.login.LoginMemberBackgroundWork;
import com.syderel.cgv.movieapp.newmain.MainSelectTabManager;
import com.syderel.cgv.movieapp.newmain.MainTabPageType;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.payment.model.HotDealSeatData;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationMainActivity;
import com.veltania.pushlib.PushInfo;
import android.os.Build;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.util.MovieUtil;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttribute;
import com.syderel.cgv.movieapp.domain.reservation.PlayDay;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterAttribute;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.dialog.MobileTicketCustomMessage;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.push.wrapper.PushWrapper;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.FilterPlayTime;
import java.util.Calendar;
import android.os.Handler;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerIndicatorProxy;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.domain.movielog.StarPoint;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.legacy.reservation.CheckAbleScheduleBackgroundWork;
import com.syderel.cgv.movieapp.movielog.data.StarPointData;
import com.syderel.cgv.movieapp.movielog.starpoint.StarPointActivity;
import android.content.DialogInterface;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogFaceBookActivity;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogTwitterActivity;
import com.syderel.cgv.movieapp.payment.dto.ReservationBean;
import org.json.JSONException;
import org.json.JSONObject;
import android.text.TextUtils;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.view.GlobalIndicator;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.KidsScreenType;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenRating;
import com.syderel.cgv.movieapp.dto.LoginMember;
import com.syderel.cgv.movieapp.movielog.fanpage.FanPageCommentData;
import com.syderel.cgv.movieapp.movielog.fanpage.FanPageEditCommentsActivity;
import com.syderel.cgv.movieapp.movielog.fanpage.FanPageEditType;
import com.syderel.cgv.movieapp.payment.model.TicketPrice;
import com.syderel.cgv.movieapp.provider.AccountResolverHelper;
import com.syderel.cgv.movieapp.reservation.seatselection.SeatSelectionActivity;
import java.util.List;
import com.syderel.cgv.movieapp.movielog.fanpage.FanPageModifyType;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.widget.Toast;
import com.syderel.cgv.movieapp.share.activity.ShareTwitterActivity;
import com.syderel.cgv.movieapp.share.dialog.ShareSNSCustomDialog;
import com.syderel.cgv.movieapp.share.dialog.dialogListener.OnShareSNSButtonClickListener;
import com.syderel.cgv.movieapp.share.dialog.item.ShareSNSCustomItem;
import com.syderel.cgv.movieapp.share.kakao.KakaoShare;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.kakao.sdk.share.ShareClient;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import androidx.core.content.FileProvider;
import com.syderel.cgv.movieapp.common.analytics.EcommerceInfo;
import com.syderel.cgv.movieapp.common.listener.SimpleSaveImageListener;
import java.io.File;
import com.syderel.cgv.movieapp.reservation.newmain.ocr.CaptureActivity;
import com.google.android.gms.analytics.ecommerce.Product;
import java.util.ArrayList;
import org.json.JSONArray;
import android.view.View;
import com.braroza.movieapp.phototicket.scene.main.PhotoTicketActivity;
import com.syderel.cgv.movieapp.common.navigation.ActionBarManager;
import com.syderel.cgv.movieapp.common.view.CgvCustomToast;
import com.syderel.cgv.movieapp.dto.VersionCheck;
import com.syderel.cgv.movieapp.env.Constants;
import com.syderel.cgv.movieapp.legacy.VersionCheckBackgroundWork;
import com.syderel.cgv.movieapp.newmain.EFrequencyStickerBarcodeActivity;
import java.util.regex.Pattern;
import android.content.ActivityNotFoundException;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CGVAndroidBridge implements WebBridgeInteface, BackgroundWorker.BackgroundWorkEventListener {
	/**
	 * Log tag taken from the runtime class, so a subclass of the bridge logs under its own simple
	 * name rather than this one.
	 */
	private final String TAG = getClass().getSimpleName();

	/**
	 * Null when the bridge is built with the Context constructor. Results, finishing, UI-thread
	 * posts, permission dialogs and startActivityForResult launches all read this field, so those
	 * calls are skipped or unavailable in that case.
	 */
	private Activity activity;
	/**
	 * Set by both constructors. With the Activity constructor it is the same object as activity.
	 * The startActivity helper launches through this field, so plain launches still work when
	 * activity is null.
	 */
	private Context context;
	/**
	 * One worker per bridge, shared by Login and ReserveBySeat. Work is queued with
	 * addBackgroundWork and then started by execute, and its callbacks arrive in onPreExecute,
	 * onComplete and onError with the transaction id given to execute.
	 */
	private BackgroundWorker backgroundWorker;
	/**
	 * Kept in a field so the download listener created in PosterDownload can dismiss the popup
	 * after saving. Each PosterDownload call that passes the permission check replaces it.
	 */
	private ImageDownloadPopupView imageDownloadPopupView;
	/**
	 * Receives the actions the bridge hands off instead of doing itself, such as going back,
	 * navigation bar changes, payment results and location requests. While it is null those calls
	 * are dropped without any message.
	 */
	private OnJavaScriptActionListener onJavaScriptActionListener;
	/**
	 * One poster request waiting for storage permission. The no-argument PosterDownload replays
	 * it; a newer request replaces it.
	 */
	private PosterDownloadData mPosterDownloadData;
	/**
	 * One calendar request waiting for calendar permission. The no-argument AddToCalendar replays
	 * it; a newer request replaces it.
	 */
	private AddToCalendarData mAddToCalendarData;
	/**
	 * Written by ReserveBySeatHotDeal together with hotDealTicket and read by
	 * goToSeatSelectionActivityFromHotDeal, which can run later from the time notice alert's
	 * button, after the bridge call has returned.
	 */
	private HotDealSeatData hotDealSeatData;
	/**
	 * The hot deal ticket built from the page's arguments. It is not cleared after use, so the
	 * alert's button can still open seat selection with it.
	 */
	private Ticket hotDealTicket;

	public static final String REQUEST_RESERVATION_MOVIE = "REQUEST_RESERVATION_MOVIE";


	/**
	 * Request codes given to started screens; each result comes back to the launching activity's
	 * onActivityResult under the code it was started with, so values must stay distinct where the
	 * host tells flows apart.
	 */
	public static final int REQUEST_CODE_EXTERNAL_WEB = 3000;
	/**
	 * WriteComment and EditComment pass the literal 4000, which equals this value, so the star
	 * point result arrives under REQUEST_CODE_MOVIE_COMMENT.
	 */
	public static final int REQUEST_CODE_MOVIE_COMMENT = 4000;
	public static final int REQUEST_CODE_SAVE_SNACK_BAR = 5000;
	public static final int REQUEST_CODE_ADDRESS_BOOK = 6000;
	// 특정영화관 설정
	public static final int REQUEST_CODE_SET_FAV_THATER = 7000;
	/**
	 * EventBannerCall type "6" launches with this code, while type "5" uses
	 * REQUEST_CODE_PAGE_REFRESH (9000).
	 */
	public static final int REQUEST_CODE_PAGE_RELOAD = 8000;
	/**
	 * MphotoEditorAdd and MphotoPayBuyCancel both use 9100, so results from the two launches
	 * arrive under the same code.
	 */
	public static final int REQUEST_CODE_PHOTO_TICKET_EDIT = 9100;
	public static final int REQUEST_CODE_PAGE_REFRESH = 9000;

	// 상단 ActionBar
	private static final String ACTIONBAR_LEFT_POSITION = "0";
	/**
	 * Positions "0" to "3" name the left slot and the first, second and third right slots.
	 * SetStoreBasketCount matches the same values as string literals in its switch.
	 */
	private static final String ACTIONBAR_RIGHT_FIRST_POSITION = "1";
	private static final String ACTIONBAR_RIGHT_SECOND_POSITION = "2";
	private static final String ACTIONBAR_RIGHT_THIRD_POSITION = "3";

	// 이벤트 배너 Call 정보
	private static final String EVENT_BANNER_CALL_EVENT_CALL = "1";
	/**
	 * Type values "1" to "7" that EventBannerCall switches on. Any other type, including an empty
	 * string, does nothing there.
	 */
	private static final String EVENT_BANNER_CALL_MOVIE_INFO = "2";
	private static final String EVENT_BANNER_CALL_EXTERNAL_MOVIE = "3";
	private static final String EVENT_BANNER_CALL_EXTERNAL_PAGE = "4";
	private static final String EVENT_BANNER_CALL_PAGE_UP = "5";
	private static final String EVENT_BANNER_CALL_INTERACTION = "6";
	private static final String EVENT_BANNER_CALL_LIVELATTE = "7";

	/**
	 * OutLink's second argument: "0" opens the url in the app's own web screen and "1" hands it to
	 * an outside app. OutLink compares against the same literals, and any other value behaves like
	 * "0".
	 */
	private static final String OUT_LINK_INTERNAL_OPEN = "0";
	private static final String OUT_LINK_EXTERNAL_OPEN = "1";

	/**
	 * onComplete compares transactionId with the literals 1 and 2, and ReserveBySeat passes the
	 * literal 2, so these values must stay in step with those places.
	 */
	private static final int TRANSACTION_ID_LOGIN = 1;
	private static final int TRANSACTION_ID_RESERVATIONSEAT = 2;
	private static final int TRANSACTION_ID_HOT_DEAL_SOLDOUT_CHECK = 3;

	/**
	 * Title of a barcode scan waiting for camera permission. The no-argument ExecuteBarcodeScan
	 * replays it when it is not empty.
	 */
	private String mExecuteBarcodeScanTitle;

	/**
	 * The barcode screen started by requestBarcode reports back under this code.
	 */
	public static final int REQUEST_BARCODE_SCAN = 9004;

	//메인 내정보(마이)탭 프로필 수정
	public static final int REQUEST_MAIN_MY_TAB_EDIT_PROFILE = 9005;
	public static final int REQUEST_INPUT_FILE = 9006;
	//일반 명함 스캔
	public static final int REQUEST_CARD_SCAN = 9007;
	// 일반 명함 스캔 완료
	public static final int REQUEST_CARD_SCAN_COMPLETE = 9008;

	/**
	 * 9001 is used when a new comment or reply is written and 9002 when one is modified, so the
	 * result handler can tell the two fan page flows apart.
	 */
	public static final int REQUEST_FAN_PAGE_EDIT_COMMENTS = 9001;
	public static final int REQUEST_FAN_PAGE_MODIFY_COMMENTS = 9002;
	public static final int REQUEST_FAN_PAGE_SAVE_CHARM_POINT = 9003;

	/**
	 * Leaves activity null. The finish, setResult and startActivityForResult helpers then do
	 * nothing, and methods guarded by an activity check return early.
	 */
	public CGVAndroidBridge(Context context) {
		this.context = context;
		this.backgroundWorker = new BackgroundWorker();
	}

	/**
	 * Runs the Context constructor first, so context and activity point to the same object and the
	 * worker is created only once.
	 */
	public CGVAndroidBridge(Activity activity) {
		this((Context) activity);
		this.activity = activity;
	}

	/**
	 * Rebuilds a push message sent by the page as a PushInfo and opens the main screen with it
	 * through executePushData, marked as an inner push. Only the menu URL may be decoded; the
	 * other values are copied as received.
	 */
	@Override
	@JavascriptInterface
	public void ExecutePushMessage(String messageID, String type, String alert, String eventUrl,
	String menuId, String movieGroupCode, String extraValue,
	String menuUrl, String customData
	){
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ExecutePushMessage / messageId : " + messageID + " / alert : " + alert);
		}

		// A new PushInfo is built per call, so nothing from an earlier push carries over.
		PushInfo pushInfo = new PushInfo();
		pushInfo.setMessageId(messageID);
		pushInfo.setType(type);
		pushInfo.setMessage(alert);
		pushInfo.setEventUrl(eventUrl);
		pushInfo.setMenuId(menuId);
		pushInfo.setMovieGroupCode(movieGroupCode);
		// The page's custom data travels in the PushInfo's key-value map under "customData", not
		// in a dedicated field.
		pushInfo.setPushInfo("customData", customData);

		// Menu ids compare without case. For these two menus an encoded menuUrl is decoded before
		// use unless its own gubun parameter is "push" in any case. Example: a menuUrl whose query
		// holds gubun=push is stored unchanged, while one with gubun=other is decoded first.
		if (!StringUtil.isNullOrEmpty(menuId)
			&& (CGVMenu.FAN_PAGE_PUSH.getActionName().equalsIgnoreCase(menuId)
			|| CGVMenu.MYCGV_COUPLING_CLUB.getActionName().equalsIgnoreCase(menuId) )) {
			if (!StringUtil.isNullOrEmpty(menuUrl)) {
				// getQueryParameter returns the decoded value, so an encoded "push" still matches.
				// The query is parsed twice, once for the empty check and once for the comparison.
				if (!StringUtil.isNullOrEmpty(Uri.parse(menuUrl).getQueryParameter("gubun"))
					&& Uri.parse(menuUrl).getQueryParameter("gubun").equalsIgnoreCase("push")) {
					pushInfo.setMenuUrl(menuUrl);
				} else {
					pushInfo.setMenuUrl(StringUtil.getURLDecodingString(menuUrl));
				}
			} else {
				pushInfo.setMenuUrl(menuUrl);
			}
		} else {
			// Every other menu id, and an empty one, keeps menuUrl exactly as sent, encoded or
			// not.
			pushInfo.setMenuUrl(menuUrl);
		}

		// executePushData needs context; without it the push is dropped with no message.
		executePushData(pushInfo);
	}

	/**
	 * Stores the mailbox count exactly as the page sent it, as a string; no number check is made
	 * here.
	 */
	@Override
	@JavascriptInterface
	public void SendNoticeCount(String mailboxCount) {
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendNoticeCount / count : " + mailboxCount);
		}
		CommonDatas.setMailboxCount(mailboxCount);
	}

	/**
	 * Opens the marketing notice settings page in a new web content screen, with its address built
	 * from UrlHelper.SETTING_MARKETING_NOTICE.
	 */
	@Override
	@JavascriptInterface
	public void MoveNoticeSetting() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / MoveNoticeSetting");
		CJLog.d(TAG, "pjcLog / CGVAndroidBridge / MoveNoticeSetting / go - WebContentActivity");

		// The Intent is built from activity, so this page can only be opened by a bridge made with
		// the Activity constructor.
		Intent intent = new Intent(activity, WebContentActivity.class);
		WebContentsUrlBuilder webContentsUrlBuilder = new WebContentsUrlBuilder(UrlHelper.SETTING_MARKETING_NOTICE);

		// The page to load goes under REQUEST_LOAD_WEB_URL, the same key the other web launches in
		// this class use.
		intent.putExtra("REQUEST_LOAD_WEB_URL", webContentsUrlBuilder.build());
		startActivity(intent);
	}

	/**
	 * Opens a video with ACTION_VIEW so another app plays it. The launch goes through the
	 * startActivity helper, which prints and swallows a failed launch.
	 */
	@Override
	@JavascriptInterface
	public void PlayMovie(String playParam) {
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / PlayMovie / url : " + playParam);
		}

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);

		// playParam arrives URL-encoded. The decoded string serves both as the Uri and as the
		// input for the MIME lookup.
		String movieUrl = StringUtil.getURLDecodingString(playParam);

		// video uri
		Uri movieUri = Uri.parse(movieUrl);
		// video type
		String mimeType = CommonUtil.getMimeType(movieUrl);
		// Data and type are attached only for a video type such as "video/mp4". Otherwise the
		// Intent carries only the action.
		if (mimeType.contains("video")) {
			intent.setDataAndType(movieUri, mimeType);
		}

		startActivity(intent);
	}

	/**
	 * Routes an event banner tap by its type. The value is URL-decoded once before the switch, and
	 * the whole call is skipped when context is null.
	 */
	@Override
	@JavascriptInterface
	public void EventBannerCall(String type, String value) {
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ExecutePushMessage / type : " + type + " / URLDecoding url : " + StringUtil.getURLDecodingString(value));
		}

		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ExecutePushMessage / type : " + type + " / url : " + StringUtil.getURLDecodingString(value));
		}

		if (context == null) {
			CJLog.error("context is null !!!");
			return;
		}

		String url = StringUtil.getURLDecodingString(value);
		switch (type) {
			case EVENT_BANNER_CALL_EVENT_CALL:
			// Types "1" and "2" share one block. Type "1" wraps the url as an event page of url
			// type "APP" under the event menu, and type "2" loads the url itself.
			case EVENT_BANNER_CALL_MOVIE_INFO: {
				String convertedUrl;
				if (EVENT_BANNER_CALL_EVENT_CALL.equals(type)) {
					convertedUrl = new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_EVENT_WEB)
							.setEventUrl(url)
							.setUrlType("APP")
							.build();
				} else {
					// Type "2" passes the decoded url through the builder with nothing added.
					convertedUrl = new WebContentsUrlBuilder(url).build();
				}

				// Facebook Analysis Set
				// 이벤트 웹 배너에는 Content Id가 없으므로 MovieIdx를 사용
				String contentId, contentType, contentsKey, movieIdx;

				contentType = CGVApplication.getContext().getString(R.string.fb_type_movie_detail);
				// The analytics content id is the movie detail type name, an underscore and the
				// MovieIdx query value, e.g. MovieIdx "123" gives "<type>_123". Without a MovieIdx
				// nothing is sent and the page still opens.
				movieIdx = Uri.parse(url).getQueryParameter("MovieIdx");

				if (!StringUtil.isNullOrEmpty(movieIdx)) {
					contentId = contentType + '_' + movieIdx;
					contentsKey = "";
					FacebookAnalyticsUtil.sendProductActionViewedContent(CGVApplication.getContext(), contentType, contentId, contentsKey, movieIdx);
				}
				// Facebook Analysis END

				if (BuildConfig.DEBUG_MODE) {
					CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / EventBannerCall / go - WebContentActivity / convertedUrl : " + convertedUrl);
				}

				Intent intent = new Intent(context, WebContentActivity.class);
				intent.putExtra("REQUEST_LOAD_WEB_URL", convertedUrl);

				// When the navigation menu screen exists, it launches the page with request code 0
				// and then closes its drawer, so the result returns to that screen. Otherwise this
				// bridge's own activity launches it.
				if (NavigationMenuActivity.mContextNavigationMenuActivity != null) {
					NavigationMenuActivity navigationMenuActivity = ((NavigationMenuActivity) NavigationMenuActivity.mContextNavigationMenuActivity);

					((NavigationMenuActivity) NavigationMenuActivity.mContextNavigationMenuActivity).startActivityForResult(intent, 0);
					navigationMenuActivity.finishNavigation();
				} else {
					// The private helper needs activity, so with only a plain Context this path
					// opens nothing.
					startActivityForResult(intent, 0);
				}

				break;
			}

			// Type "3" hands the decoded url straight to PageLaunchHelper.startWebContent, without
			// the URL builder.
			case EVENT_BANNER_CALL_EXTERNAL_MOVIE:
				PageLaunchHelper.startWebContent(context, url);
				break;

			// Type "4" opens the url outside the app by calling OutLink with "1". OutLink decodes
			// its url again.
			case EVENT_BANNER_CALL_EXTERNAL_PAGE:
				OutLink(url, OUT_LINK_EXTERNAL_OPEN);
				break;

			// Type "5" passes the url through the builder and opens it on the slide-up web screen
			// with request code 9000.
			case EVENT_BANNER_CALL_PAGE_UP: {
				Intent execIntent = new Intent();
				WebContentsUrlBuilder webContentsUrlBuilder = new WebContentsUrlBuilder(url);

				execIntent.putExtra("REQUEST_LOAD_WEB_URL", webContentsUrlBuilder.build());

				PageLaunchHelper.moveToActivity(context, CGVPageData.CGVPage.WEB_CONTENT_UP, execIntent, REQUEST_CODE_PAGE_REFRESH);
				break;
			}

			// Type "6" skips the URL builder, puts the decoded url in as is and uses request code
			// 8000.
			case EVENT_BANNER_CALL_INTERACTION: {
				Intent execIntent = new Intent();
				execIntent.putExtra("REQUEST_LOAD_WEB_URL", url);
				PageLaunchHelper.moveToActivity(context, CGVPageData.CGVPage.WEB_CONTENT_UP, execIntent, REQUEST_CODE_PAGE_RELOAD);
				break;
			}

			// Type "7" sends a LocalBroadcastManager broadcast, which stays inside this app's
			// process. Its action and its extra key are both "REQUEST_LOAD_WEB_URL", and the extra
			// holds the built url.
			case EVENT_BANNER_CALL_LIVELATTE: {
				Intent intent = new Intent("REQUEST_LOAD_WEB_URL");
				WebContentsUrlBuilder webContentsUrlBuilder = new WebContentsUrlBuilder(url);
				intent.putExtra("REQUEST_LOAD_WEB_URL", webContentsUrlBuilder.build());
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
			}
			break;

			// An unknown type falls through with no log and no screen change.
			default:
				break;
		}
	}

	/**
	 * Going back is left to the listener. With no listener registered the call does nothing.
	 */
	@Override
	@JavascriptInterface
	public void goBack() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / goBack");

		if (onJavaScriptActionListener != null) {
			onJavaScriptActionListener.actionCallPrevPage();
		}
	}

	/**
	 * JavascriptInterface calls arrive on a WebView background thread, so the toast is posted to
	 * the UI thread. Without an activity no toast is shown at all.
	 */
	@Override
	@JavascriptInterface
	public void showToast(final String msg) {
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / showToast / msg : " + msg);
		}

		if (activity != null) {
			this.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AppUtil.ToastLong(activity, msg);
				}
			});
		}
	}

	/**
	 * Starts a member login in the background, with the result arriving in onComplete under
	 * transaction 1. The greeting message is reset before the work is queued.
	 */
	@Override
	@JavascriptInterface
	public void Login(String userid, String pwdn, String pwd, String autologin) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / Login / userID : " + userid + " / autoLogin : " + autologin);

		CommonDatas.getInstance().resetGreetingMessage();
		// autologin arrives as an agreement string and is turned into a boolean by
		// getBooleanFromAgreementValue before it reaches the login work.
		backgroundWorker.addBackgroundWork(new LoginMemberBackgroundWork(userid, pwdn, pwd, StringUtil.getBooleanFromAgreementValue(autologin)));
		backgroundWorker.execute(TRANSACTION_ID_LOGIN, CGVAndroidBridge.this);
	}

	/**
	 * Same as the four-argument Login, except that isRedirect is stored first. onComplete reads it
	 * after an app-requested login and keeps the login web view open only when it is "Y".
	 */
	@Override
	@JavascriptInterface
	public void Login(String userid, String pwdn, String pwd, String autologin, String isRedirect) {
		CJLog.d(getClass().getSimpleName(),
				"pjcLog / JavascriptInterface - CGVAndroidBridge / Login / userID : "
						+ userid + " / autoLogin : " + autologin + " / isRedirect : " + isRedirect);

		// Stored before the work is queued, so the value is in place by the time onComplete reads
		// it.
		CommonDatas.getInstance().setLoginWebviewIsRedirect(isRedirect);
		CommonDatas.getInstance().resetGreetingMessage();
		backgroundWorker.addBackgroundWork(
				new LoginMemberBackgroundWork(userid, pwdn, pwd, StringUtil.getBooleanFromAgreementValue(autologin)));

		backgroundWorker.execute(TRANSACTION_ID_LOGIN, CGVAndroidBridge.this);
	}

	/**
	 * Stores non-member login info, then picks the next screen by isShowMobileTicket. "1" opens
	 * the main home tab with the mobile ticket list, "0" either closes the login web content or
	 * opens the reservation screen, and any other value closes this screen with RESULT_OK.
	 */
	@Override
	@JavascriptInterface
	public void NonmemberLogin(String phoneNum, String birth, String password, String isAutoLogin, String isShowMobileTicket, String yearFlag) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / NonmemberLogin / phoneNum : " + phoneNum + " / birth : " + birth + " / isAutologin : " + isAutoLogin + " / isShowMobileTicket : " + isShowMobileTicket + " / yearFlag : " + yearFlag);
		CommonDatas.getInstance().resetGreetingMessage();
		// Phone, birth and password are joined with commas, e.g. "a", "b" and "c" give "a,b,c".
		// The same string fills two slots of setLoginInfo, next to yearFlag and the auto-login
		// flag.
		String loginInfo = phoneNum + "," + birth + "," + password;
		CommonDatas.getInstance().setLoginInfo("", "", loginInfo, loginInfo, "", yearFlag, StringUtil.getBooleanFromAgreementValue(isAutoLogin));

		// This branch is guarded by activity, though the launch itself goes through context.
		if ("1".equals(isShowMobileTicket)) {
			if (activity != null) {
				// The ticket count is marked as not needing a reload before the main screen opens
				// with the ticket list.
				CommonDatas.setIsNeedReloadTicketCount(false);
				final Intent intent = new Intent(activity, NewMovieMainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("openMobileTicketList", true);
				// Main is told which tab to come back on before the launch happens, so it resumes
				// on the home tab.
				MainSelectTabManager.getInstance().setNextMainResumeTabPageType(MainTabPageType.HOME_TAB_PAGE);
				PageLaunchHelper.moveToActivity(context, intent);
			}

		} else if ("0".equals(isShowMobileTicket)) {
			// When the login web view was opened from the native reservation flow, the flag goes
			// back to default and only the web content screen is closed.
			if (CommonDatas.getInstance().getAppToLoginWebviewNative() == CommonDatas.M_APP_TO_LOGIN_WEBVIEW_RESERVATION_NATIVE) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / NonmemberLogin / M_APP_TO_LOGIN_WEBVIEW_NATIVE");
				CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_DEFAULT);
				Activity activity = this.activity;
				// The cast assumes activity is a BaseActivity whose web content context is a
				// WebContentActivity.
				WebContentActivity webViewContext = (WebContentActivity) ((BaseActivity) activity).getContextWebContent();
				if (BuildConfig.DEBUG_MODE) {
					CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / setWebViewFinish / NonmemberLogin" + " / webViewContext : " + (webViewContext == null ? "null" : webViewContext.toString()));
				}
				if (webViewContext != null) {
					CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / NonmemberLogin / 웹뷰 종료");
					webViewContext.finish();
				}
			} else {
				// activity must be set on this path, since runOnUiThread is called on it directly.
				// The reservation screen opens on tab position 1 with CLEAR_TOP.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(context, ReservationMainActivity.class);
						intent.putExtra("TAB_POSITION", 1);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(intent);
					}
				});
			}
		} else {
			// Any value other than "1" or "0", null included, closes the login screen with
			// RESULT_OK and no data.
			if (activity != null) {
				//WebView 종료
				setResult(Activity.RESULT_OK, null);
				finish();
			}
		}
	}

	/**
	 * Runs the whole logout on the UI thread and does nothing without an activity. Order: delete
	 * login info, refresh and reset main, open the main home tab with a fade, then clear the
	 * stored push registration data.
	 */
	@Override
	@JavascriptInterface
	public void Logout() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / Logout");

		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Login info is deleted before refreshMain, so the broadcasts sent from there
					// go out after the logout state is in place.
					CommonDatas.getInstance().deleteLoginInfo();

					refreshMain();
					if (context != null) {
						PageLaunchHelper.openMainToHomeTabPage(context);
					}
					if (activity != null) {
						activity.overridePendingTransition(R.anim.hold, com.facebook.R.anim.abc_fade_in);
					}

					CommonDatas.getInstance().setPushServerRegitData("");
				}
			});
		}
	}

	/**
	 * Opens the membership join page in an external web content screen titled from resources.
	 * activity must be set, since runOnUiThread and getResources are called on it without a check.
	 */
	@Override
	@JavascriptInterface
	public void CJONEJoin() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / CJONEJoin");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// The join URL is read from CommonDatas twice: once built through
				// WebContentsUrlBuilder and once passed raw as the last argument.
				WebContentsUrlBuilder webContentsUrlBuilder = new WebContentsUrlBuilder(CommonDatas.getInstance().getCJOneJoinUrl());

				PageLaunchHelper.startExternalWebContent(context,
						webContentsUrlBuilder.build(),
						activity.getResources().getString(R.string.title_cjone),
						CommonDatas.getInstance().getCJOneJoinUrl());
			}
		});
	}

	/**
	 * Snapshot of one PosterDownload call, kept while storage permission is pending. Being an
	 * inner class, each instance also holds a reference to its bridge.
	 */
	public class PosterDownloadData {
		protected String mUrl;
		protected String mShowDialog;
		protected String mType;

		public PosterDownloadData(String mUrl, String mShowDialog, String type) {
			this.mUrl = mUrl;
			this.mShowDialog = mShowDialog;
			this.mType = type;
		}
	}

	/**
	 * The one-argument form always opens inside the app, exactly like OutLink with type "0".
	 */
	@Override
	@JavascriptInterface
	public void OutLink(String execUrl) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / OutLink");
		OutLink(execUrl, OUT_LINK_INTERNAL_OPEN);
	}

	/**
	 * Snapshot of one AddToCalendar call kept while calendar permission is pending. The strings
	 * are stored as received, still URL-encoded, and are decoded when the call is replayed.
	 */
	public class AddToCalendarData {
		protected String mMovieTitle;
		protected String mOpeningDate;
		protected String mContents;

		public AddToCalendarData(String movieTitle, String openingDate, String contents) {
			this.mMovieTitle = movieTitle;
			this.mOpeningDate = openingDate;
			this.mContents = contents;
		}
	}

	// web -> app (0=내장브라우져, 1=외장브라우져)
	@Override
	@JavascriptInterface
	public void OutLink(String url, String type) {
		// The url is decoded once here, so callers pass it encoded. Both "0" and any unknown type
		// open the app's web screen; "1" hands it to outside apps.
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / OutLink / type : " + type + " / url : " + url);

		url = StringUtil.getURLDecodingString(url);

		switch (type) {
		case "0":
			// Type "0" and the default branch make the same call, so an unexpected type still
			// opens the page in the app.
			PageLaunchHelper.startWebContent(context, url);
			break;
		case "1":
			// With component and selector cleared, the system chooses the target from the action,
			// the data and the BROWSABLE category alone, so only apps that accept browsable links
			// can open it.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setComponent(null);
			intent.setSelector(null);
			if (context != null) {
				startActivity(intent);
			}
			break;
		default:
			PageLaunchHelper.startWebContent(context, url);
			break;
		}
	}

	// 1.예매하기
	@Override
	@JavascriptInterface
	public void ReserveFromMovieInfo(String moviegroupCd, String movieNameKOR, String ratingCd, String rKind) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ReserveFromMovieInfo / moviegroupCd : " + moviegroupCd + " / movieNameKOR : "
				+ StringUtil.getURLDecodingString(movieNameKOR) + " / ratingCd : " + ratingCd + " / rKind : " + rKind);

		// Opens the reservation screen preset to one movie. Every argument arrives URL-encoded and
		// is decoded before use, and nothing happens without context.
		if (context != null) {

			// Facebook 장바구니 추가 이벤트 전송
			String Value_CartCheckout = CGVApplication.getContext().getString(R.string.fb_type_booking);
			// The content id is the decoded title, an underscore and the booking id string from
			// resources, e.g. title "A" gives "A_<id>".
			String conpent_id = StringUtil.getURLDecodingString(movieNameKOR) + "_" + CGVApplication.getContext().getString(R.string.fb_content_id_booking);
			String ContentName = StringUtil.getURLDecodingString(movieNameKOR);
			FacebookAnalyticsUtil.sendProductActionAddToCart(this.activity, Value_CartCheckout, conpent_id, "", ContentName);

			Intent intent = new Intent(this.context, ReservationMainActivity.class);
			Movie movie = new Movie();
			// The group code fills both the movie's group code and its code, so the reservation
			// screen gets the same value in both fields.
			movie.setGroupCode(StringUtil.getURLDecodingString(moviegroupCd));
			movie.setCode(StringUtil.getURLDecodingString(moviegroupCd));
			movie.setTitle(StringUtil.getURLDecodingString(movieNameKOR));
			// rKind sets the attribute on the movie and also on a separate MovieAttribute extra.
			// Both extras are keyed by class name.
			movie.setAttributeCode(StringUtil.getURLDecodingString(rKind));
			movie.setRating(MovieRating.from(StringUtil.getURLDecodingString(ratingCd)));
			MovieAttribute attribute = new MovieAttribute();
			attribute.setCode(StringUtil.getURLDecodingString(rKind));
			intent.putExtra(Movie.class.getName(), movie);
			intent.putExtra(MovieAttribute.class.getName(), attribute);
			// CLEAR_TOP brings an existing reservation screen back to the front and drops the
			// screens above it, rather than adding a second one.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	// 2.현장예매하기
	@Override
	@JavascriptInterface
	public void ReserveFromMovieInfoWithTheater(String moviegroupCd, String movieNameKOR, String ratingCd, String rKind, String theaterCode) {
		// Works like ReserveFromMovieInfo, with the same analytics event and movie extras, plus
		// the theater code.
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ReserveFromMovieInfo / moviegroupCd : " + moviegroupCd + " / movieNameKOR : "
					+ StringUtil.getURLDecodingString(movieNameKOR) + " / ratingCd : " + ratingCd + " / theaterCode : " + theaterCode);
		}

		if (context != null) {
			// Facebook 장바구니 추가 이벤트 전송
			String Value_CartCheckout = CGVApplication.getContext().getString(R.string.fb_type_booking);
			String conpent_id = StringUtil.getURLDecodingString(movieNameKOR) + "_" + CGVApplication.getContext().getString(R.string.fb_content_id_booking);
			String ContentName = StringUtil.getURLDecodingString(movieNameKOR);
			FacebookAnalyticsUtil.sendProductActionAddToCart(this.activity, Value_CartCheckout, conpent_id, "", ContentName);

			Intent intent = new Intent(this.context, ReservationMainActivity.class);
			Movie movie = new Movie();
			movie.setGroupCode(StringUtil.getURLDecodingString(moviegroupCd));
			movie.setCode(StringUtil.getURLDecodingString(moviegroupCd));
			movie.setTitle(StringUtil.getURLDecodingString(movieNameKOR));
			movie.setAttributeCode(StringUtil.getURLDecodingString(rKind));
			movie.setRating(MovieRating.from(StringUtil.getURLDecodingString(ratingCd)));
			MovieAttribute attribute = new MovieAttribute();
			attribute.setCode(StringUtil.getURLDecodingString(rKind));
			intent.putExtra(Movie.class.getName(), movie);
			intent.putExtra(MovieAttribute.class.getName(), attribute);
			// The theater code is passed without URL decoding, unlike the movie values above.
			intent.putExtra("MOVIE_SCHEDULE_THEATER_CODE", theaterCode);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	// 3.일반극장 예매하기
	@Override
	@JavascriptInterface
	public void ReserveFromTheater(String theaterCd, String theaterNameKOR) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ReserveFromTheater / theaterCode : " + theaterCd + " / theaterName : " + theaterNameKOR);
		// Only the code and the decoded name are set. Attribute, play day and time filter are
		// passed as null, so doReservationFromTheater adds no extras for them.
		Theater theater = new Theater();
		theater.setCode(theaterCd);
		theater.setName(StringUtil.getURLDecodingString(theaterNameKOR));
		doReservationFromTheater(theater, null, null, null);
	}

	// 4.특화극장 예매하기
	@Override
	@JavascriptInterface
	public void ReserveFromSpecialTheater(String theaterCd, String theaterNameKOR, String screenRatingCd) {
		CJLog.d(this.getClass().getSimpleName(),
				"pjcLog / JavascriptInterface - CGVAndroidBridge / ReserveFromSpecialTheater / theaterCode : " + theaterCd + " / theaterName : " + theaterNameKOR + " / screenRatingCd : "
						+ screenRatingCd);
		// The decoded name is split on spaces: the first word becomes the theater attribute code
		// and the second the name. Example: "A B C" gives attribute "A" and name "B", and "C" is
		// dropped. A name without a space keeps an empty attribute and the full name.
		Theater theater = new Theater();
		theater.setCode(theaterCd);
		String theaterAttributeCode = "";
		String theaterName = StringUtil.getURLDecodingString(theaterNameKOR);
		if (theaterName.contains(" ")) {
			String[] nameArray = theaterName.split(" ");
			theaterAttributeCode = nameArray[0];

			if (nameArray.length > 1) {
				theaterName = nameArray[1];
			}
		}
		theater.setName(theaterName);
		// screenRatingCd and the first word of the name together form the TheaterAttribute extra.
		doReservationFromTheater(theater, new TheaterAttribute(screenRatingCd, theaterAttributeCode), null, null);
	}

	// 5.특화극장_NEW 예매하기
	@Override
	@JavascriptInterface
	public void ReserveFromSpecialTheaterWithType(String theaterCd, String theaterNameKOR, String screenRatingCd, String isSpecialType) {
		CJLog.d(this.getClass().getSimpleName(),
				"pjcLog / JavascriptInterface - CGVAndroidBridge / ReserveFromSpecialTheaterWithType / theaterCode : " + theaterCd + " / theaterName : " + theaterNameKOR + " / screenRatingCd : "
						+ screenRatingCd + " / isSpecialType : " + isSpecialType);

		// Builds the same theater and attribute as ReserveFromSpecialTheater, with the same split
		// of the name at spaces.
		Theater theater = new Theater();
		theater.setCode(theaterCd);
		String theaterAttributeCode = "";
		String theaterName = StringUtil.getURLDecodingString(theaterNameKOR);

		if (theaterName.contains(" ")) {
			String[] nameArray = theaterName.split(" ");
			theaterAttributeCode = nameArray[0];

			if (nameArray.length > 1) {
				theaterName = nameArray[1];
			}
		}
		theater.setName(theaterName);
		doReservationFromTheater(theater, new TheaterAttribute(screenRatingCd, theaterAttributeCode), null, null);
	}

	// 6.현장예매하기 2 상영일, 시간대 필터 세팅
	@Override
	@JavascriptInterface
	public void ReserveFromTheaterWithFilter(String theaterCd, String playYMD, String playStartTime, String playEndTime, String fromMainYN) {
		CJLog.d(this.getClass().getSimpleName(),
				"pjcLog / JavascriptInterface - CGVAndroidBridge / ReserveFromTheaterWithFilter / theaterCode : " + theaterCd + " / playYMD : " + playYMD + " / playStartTime : " + playStartTime
						+ " / playEndTime : " + playEndTime + " / fromMainYN : " + fromMainYN);

		// Without context nothing happens, including the dismiss broadcast below.
		if (context != null) {
			Theater theater = new Theater();
			theater.setCode(theaterCd);
			// playYMD goes to PlayDay as received, without decoding or a format check.
			PlayDay playDay = new PlayDay(playYMD);

			// playStartTime must have at least four characters in HHmm form. The first two become
			// the whole part and the next two the decimal part, so "1330" becomes 13.3, not 13.5.
			String startTime = playStartTime.substring(0, 2) + "." + playStartTime.substring(2, 4);
			double filterStartHour = Double.parseDouble(startTime);

			// playEndTime follows the same rule, e.g. "2400" becomes 24.0 and "0930" becomes 9.3.
			String endTime = playEndTime.substring(0, 2) + "." + playEndTime.substring(2, 4);
			double filterEndHour = Double.parseDouble(endTime);

			// The time filter has an empty name and spans the start and end hours built above.
			FilterPlayTime filterPlayTime = new FilterPlayTime("", filterStartHour, filterEndHour);
			doReservationFromTheater(theater, null, playDay, filterPlayTime);

			// Only calls from the main screen also send a FAST_COMPARE_DISMISS broadcast, and that
			// broadcast goes out after the reservation screen has been asked to open.
			if (StringUtil.getBooleanFromString(fromMainYN)) {
				Intent intent = new Intent("broadcast");
				intent.putExtra("BROADCAST_TYPE", "FAST_COMPARE_DISMISS");
				// A failed broadcast is only printed, so the reservation screen already requested
				// stays open.
				try {
					CGVApplication.getContext().sendBroadcast(intent);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 7.SNS연동
	@Override
	@JavascriptInterface
	public void SNS(String type, String web) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SNS / type : " + type + " / url : " + web);
		// type must be "f" or "t", which sendSNS maps to its two share screens.
		sendSNS(type, web);
	}

	// 7-1.SNS연동_타이틀 포함
	@Override
	@JavascriptInterface
	public void SNS(String type, String web, String pkgname) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SNS / type : " + type + " / url : " + web + " / title : " + pkgname);
		// The third argument is passed on as the title extra, not used as a package name.
		sendSNS(type, web, pkgname);
	}

	// 8.상영예정일, 3개 파라메터
	@Override
	@JavascriptInterface
	public void AddToCalendar(String movieTitle, String OpeningDate, String Contents) {
		CJLog.d(this.getClass().getSimpleName(),
				"pjcLog / JavascriptInterface - CGVAndroidBridge / AddToCalendar / movieTitle : " + movieTitle + " / openingDate : " + OpeningDate + " / contents : " + Contents);

		if (activity != null) {

			// Without calendar permission the request is kept and the no-argument AddToCalendar
			// replays it later. With permission the event is built at once.
			if (!CGVPermissionTool.getCalendarPermissionCheckAndRequest(activity)) {

				// Only the latest pending request is kept; an earlier one is replaced, not queued.
				if (mAddToCalendarData != null) {
					mAddToCalendarData = null;
				}
				mAddToCalendarData = new AddToCalendarData(movieTitle,OpeningDate , Contents);

			} else {
				String title = StringUtil.getURLDecodingString(movieTitle);
				// OpeningDate must be in yyyy.MM.dd form. Year, month and day are read separately
				// through DateUtil.getDateString and CommonUtil.parseInt.
				int y = CommonUtil.parseInt(DateUtil.getDateString(OpeningDate, "yyyy.MM.dd", "yyyy"));
                int m = CommonUtil.parseInt(DateUtil.getDateString(OpeningDate, "yyyy.MM.dd", "MM"));
                int d = CommonUtil.parseInt(DateUtil.getDateString(OpeningDate, "yyyy.MM.dd", "dd"));

                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, y);
                // Calendar months start at 0, so a month field of 05 is stored as 4.
                c.set(Calendar.MONTH, m - 1);
                c.set(Calendar.DAY_OF_MONTH, d);

                // Only year, month and day change on a Calendar taken now, so the start keeps the
                // current time of day.
                long startTime = c.getTimeInMillis();

                // The description becomes the decoded title, a space, "상영예정일", a newline and the
                // decoded contents.
                Contents = title + " " + "상영예정일" + "\n" + StringUtil.getURLDecodingString(Contents);

                Intent intent = AppUtil.addSchedule(title, startTime, startTime + 60 * 60 * 24, Contents, activity.getResources().getString(R.string.cgv), true);
                // SINGLE_TOP and REORDER_TO_FRONT bring an existing calendar screen forward
                // instead of creating another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
		}
	}

	// 9.SMS 전송
	@Override
	@JavascriptInterface
	public void SendSMS(String message) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendSMS / message : " + message);

		// The decoded text goes to MovieUtil.sendMessage together with activity, which is null
		// under the Context constructor.
		message = StringUtil.getURLDecodingString(message);
		MovieUtil.sendMessage(this.activity, message);
	}

	// 10.현재 위치 정보 요청
	@Override
	@JavascriptInterface
	public void RequestCurrentLocation() {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / RequestCurrentLocation");
		// Location lookup is left to the listener; without one the page gets no answer.
		if (onJavaScriptActionListener != null) {
			onJavaScriptActionListener.actionRequestLocation();

		}
	}

	// 11.푸시 상태 전송
	@Override
	@JavascriptInterface
	public void CheckNotificationPermission() {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / CheckNotificationPermission");

		// Nothing is checked without an activity, since every popup here needs one.
		if (activity == null) {
			return;
		}

		// From Android Q on, only the notification permission is checked. Below Q the read phone
		// state permission is checked too, but only once notifications are allowed; otherwise the
		// notification popup's confirm leads to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			if (!CGVPermissionTool.hasNotificationsPermission(activity)) {
				showNotificationPermissionAllowPopup(activity);
			}
		} else {
			if (!CGVPermissionTool.hasNotificationsPermission(activity)) {
				showNotificationPermissionAllowPopup(activity);
			} else {
				if (!CGVPermissionTool.hasReadPhoneStatePermission(activity)) {
					showReadPhoneStatePermissionAllowPopup(activity);
				}
			}
		}
	}

	@Override
	@JavascriptInterface
	public void CheckLocationPermission() {
		if (activity == null) {
			return;
		}

		// GPS comes first: with GPS off only the GPS popup shows, and its confirm then checks the
		// location permission. With GPS on, the permission popup shows only when the permission is
		// not granted.
		if (!LocationUtil.getInstance().isDeviceGpsOn(activity)) {
			showDeviceGpsAllowPopup(activity);
		} else {
			if (!LocationUtil.getInstance().isLocationPermissionOn(activity)) {
				showLocationPermissionAllowPopup(activity);
			}
		}
	}

	@Override
	@JavascriptInterface
	public void ReserveFromTimeTable(String areaCd, String theaterCd, String theaterNameKor, String movie_idx, String playYMD, String startTime, String endTime, String screenCd,
			String screenNameKor, String moviegroupCd, String movieNameKOR, String ratingCd, String rKind, String seatCount, String price, String payType, String couponCode,
			String sessionId, String ExtraData1, String ExtraData2, String ExtraData3) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ReserveFromTimeTable / areaCd : " + areaCd + " / theaterCd : " + theaterCd + " / movieIdx : "
				+ movie_idx + " / playYMD : " + playYMD + " / startHHMM : " + startTime);
	}

	@Override
	@JavascriptInterface
	public void RequestAddressbook(String onLable, String offLable) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / RequestAddressbook / phoneNumberId : " + onLable + " / nameId : " + offLable);
		// Both labels go to the listener unchanged; the log names them the phone number id and the
		// name id.
		if (onJavaScriptActionListener != null) {
			onJavaScriptActionListener.actionRequestAddressBook(onLable, offLable);

		}
	}

	@Override
	@JavascriptInterface
	public void PushReport(String PushMessageId, String ConfirmValue) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / PushReport / msgId : " + PushMessageId + " / status : " + ConfirmValue);
		// Reports the page's result for a push message id to the push wrapper, both values
		// unchanged.
		PushWrapper.setPushEventResult(PushMessageId, ConfirmValue);
	}

	@Override
	@JavascriptInterface
	public void SetTitle(String s1, String s2, String s3, String s4, String s5, String s6) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SetTitle / s1 : " + s1 + " / s2 : " + s2 + " / s3 : " + s3 + " / s4 : " + s4 + " / s5 : "
				+ s5 + " / s6 : " + s6);
	}

	/**
	 * Two-button popup whose cancel does nothing. Confirm opens the notification settings and,
	 * below Android Q, shows the read phone state popup straight away when that permission is not
	 * granted.
	 */
	private void showNotificationPermissionAllowPopup(Activity activity) {
		MobileTicketCustomMessage customMessage = new MobileTicketCustomMessage(activity);
		customMessage.setCustomMessageAndType(CGVApplication.getContext().getString(R.string.alarm_permission_off_message), true);
		customMessage.setCustomButtonText("취소", "설정으로 이동");
		customMessage.setOnCustomMessageClickListener(new MobileTicketCustomMessage.OnCustomMessageClickListener() {
			@Override
			public void cancel() {
			}

			@Override
			public void confirm() {
				// The settings screen is asked to open first; the follow-up popup is shown in the
				// same click, without waiting for the user to come back.
				CGVPermissionTool.goToNotificationSettings(activity);

				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
					if (!CGVPermissionTool.hasReadPhoneStatePermission(activity)) {
						showReadPhoneStatePermissionAllowPopup(activity);
					}
				}
			}
		});
		customMessage.show();
	}

	/**
	 * Confirm opens the device GPS settings with request code -1 and, when location permission is
	 * not granted, shows the location popup right away.
	 */
	private void showDeviceGpsAllowPopup(final Activity activity) {
		MobileTicketCustomMessage customMessage = new MobileTicketCustomMessage(activity);
		customMessage.setCustomMessageAndType(CGVApplication.getContext().getString(R.string.gps_off_message), true);
		customMessage.setCustomButtonText("취소", "설정으로 이동");
		customMessage.setOnCustomMessageClickListener(new MobileTicketCustomMessage.OnCustomMessageClickListener() {
			@Override
			public void cancel() {
			}

			@Override
			public void confirm() {
				LocationUtil.getInstance().goToDeviceGPSSetting(activity, -1);

				if (!LocationUtil.getInstance().isLocationPermissionOn(activity)) {
					showLocationPermissionAllowPopup(activity);
				}
			}
		});
		customMessage.show();
	}

	/**
	 * Confirm sends the user to the app's permission settings when the permission was rejected
	 * before; otherwise it asks for it with the web view request code.
	 */
	private void showReadPhoneStatePermissionAllowPopup(Activity activity) {
		MobileTicketCustomMessage customMessage = new MobileTicketCustomMessage(activity);
		customMessage.setCustomMessageAndType(CGVApplication.getContext().getString(R.string.read_phone_state_permission_off_message), true);
		customMessage.setCustomButtonText("취소", "확인");
		customMessage.setOnCustomMessageClickListener(new MobileTicketCustomMessage.OnCustomMessageClickListener() {
			@Override
			public void cancel() {
			}

			@Override
			public void confirm() {
				if (CGVPermissionTool.checkRejectedReadPhoneStatePermission(activity)) {
					CGVPermissionTool.goToPermissionSetting(activity, -1);
				} else {
					CGVPermissionTool.getReadPhoneStatePermissionCheckAndRequest(activity, CGVPermissionTool.REQUEST_PERMISSION_READ_PHONE_STATE_FROM_WEBVIEW);
				}
			}
		});
		customMessage.show();
	}

	/**
	 * Static, so other classes can show it without a bridge. Only cancel records a GPS usable
	 * state; confirm follows the same rejected-or-request rule as the read phone state popup.
	 */
	public static void showLocationPermissionAllowPopup(Activity activity) {
		MobileTicketCustomMessage customMessage = new MobileTicketCustomMessage(activity);

		customMessage.setCustomMessageAndType(CGVApplication.getContext().getString(R.string.location_permission_off_message), true);
		customMessage.setCustomButtonText("취소", "확인");
		customMessage.setOnCustomMessageClickListener(new MobileTicketCustomMessage.OnCustomMessageClickListener() {
			@Override
			public void cancel() {
				LocationUtil.getInstance().setGPSUsable(2);
			}

			@Override
			public void confirm() {
				if (CGVPermissionTool.checkRejectedLocationPermission(activity)) {
					CGVPermissionTool.goToPermissionSetting(activity, -1);
				} else {
					CGVPermissionTool.getLocationPermissionCheckAndRequest(activity, CGVPermissionTool.REQUEST_PERMISSION_LOCATION_FROM_WEBVIEW);
				}
			}
		});
		customMessage.show();
	}

	/**
	 * Unlike EventBannerCall type "1", the url type comes from the page and the url is not
	 * URL-decoded before it is wrapped.
	 */
	@Override
	@JavascriptInterface
	public void MovieChartInEventDetailCall(String type, String url) {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / MovieChartInEventDetailCall / type : " + type + " / url : " + url);
		// Nothing opens when no context is set.
		if (context != null) {
			CJLog.d(getClass().getSimpleName(), "dbgLog / CGVAndroidBridge / MovieChartInEventDetailCall / go - WebContentActivity");

			Intent intent = new Intent(context, WebContentActivity.class);
			// The event page URL combines the event menu, the page's url and its type.
			intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_EVENT_WEB).setEventUrl(url).setUrlType(type).build());
			startActivity(intent);
		}
	}

	@Override
	@JavascriptInterface
	public void ClosingWeb(String s) {
		// Closes or leaves the current screen according to s. After the close event, each branch
		// checks its own conditions, and an unknown value closes this screen with RESULT_OK.
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / ClosingWeb / s : " + s);

        // The close event goes to the hosting screen for every value of s, before the branch on s
        // below.
        if(activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).onEventToActivityListener(ActionBarEventHandler.ActionBarEvent.NAVIGATION_CLOSE);
        }

        // MY and THEATER finish without calling setResult, so the caller receives whatever result
        // was set earlier, or RESULT_CANCELED when none was.
        if("MY".equals(s) || "THEATER".equals(s)){
            finish();
        }else if("MOBILE_TICKET".equals(s)){ // 모바일상영권
            // MOBILE_TICKET opens the main screen with the ticket list but does not finish this
            // screen itself; CLEAR_TOP removes it only when main sits below it in the task.
            Intent i = new Intent(context, NewMovieMainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("openMobileTicketList", true);
            // The next resume tab is set before launching, so the main screen reopens on the home
            // tab.
            MainSelectTabManager.getInstance().setNextMainResumeTabPageType(MainTabPageType.HOME_TAB_PAGE);
            PageLaunchHelper.moveToActivity(context, i);
        }else if("MAIN".equals(s)) { // 메인화면

            if (activity != null) {
                // The MAIN branch casts without an instanceof check, so activity must be a
                // BaseActivity here.
                WebContentActivity webViewContect = (WebContentActivity) ((BaseActivity) activity).getContextWebContent();

                if (BuildConfig.DEBUG_MODE) {
                    CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / setWebViewFinish / ClosingWeb / webViewContext : " + (webViewContect == null ? "null" : webViewContect.toString()));
                }

                if (webViewContect != null) {
                    CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / ClosingWeb / 웹뷰 종료");
                    webViewContect.finish();
                }

                PageLaunchHelper.openMainToHomeTabPage(activity);
                // Keeps the closing screen in place while the main screen fades in.
                activity.overridePendingTransition(R.anim.hold, com.facebook.R.anim.abc_fade_in);
            }
        }else if("DIARY".equals(s)){
        	if (activity != null) {
                // DIARY closes with RESULT_CANCELED, while the fallback closes with RESULT_OK.
                activity.setResult(Activity.RESULT_CANCELED);
				finish();
            }
        }else if("NONHEADER".equals(s)) {
            // When the screen shows an action bar, NONHEADER closes nothing beyond the close event
            // sent above.
            if(activity != null && activity instanceof WebContentActivity) {
                WebContentActivity webViewContext = (WebContentActivity) activity;
                if(webViewContext.getIsNoActionBar()) {
                    finish();
                }
            }
        }else if("PARKING".equals(s)) {
            // The listener takes precedence. The screen is only closed with a result when no
            // listener is registered.
            if(onJavaScriptActionListener != null) {
                onJavaScriptActionListener.actionWebClose(s);
            } else if (activity != null) {
                // -1 is the value of Activity.RESULT_OK, so this closes with the same result code
                // as the fallback branch below.
                setResult(-1, null);
                finish();
            }
        }
        else if("FAST_ORDER".equals(s)){ // 빠른주문
            if(activity != null) {
                Intent intent = new Intent(context, NewMovieMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("IntentCallJavascriptInterface", "javascript:gfnMorderReload()");
                // The main screen is told to resume on the fast order tab and run the reload
                // script carried in the extra.
                MainSelectTabManager.getInstance().setNextMainResumeTabPageType(MainTabPageType.FAST_ORDER_TAB_PAGE);
                PageLaunchHelper.moveToActivity(context, intent);
            }
        }else {
			if(activity != null) {
                setResult(Activity.RESULT_OK, null);
				finish();
			}
        }
	}
	
	@Override
	@JavascriptInterface
	public void ClosingWebSetUp(String s) {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / ClosingWebSetUp / s : " + s);
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / ClosingWebSetUp / activity : " + activity);
		if(activity != null) {
			PageLaunchHelper.openMainToHomeTabPage(activity);

			// The main home page is launched first. The web content screen is finished 1000 ms
			// later, through setWebViewFinish.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					setWebViewFinish();
				}
			}, 1000);
		}
	}

	/**
	 * Assumes activity is a BaseActivity. The cast throws ClassCastException otherwise. A null web
	 * content means nothing is finished.
	 */
	private void setWebViewFinish() {
		WebContentActivity webViewContect = (WebContentActivity) ((BaseActivity) activity).getContextWebContent();

		if(BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "dbgLog / CGVAndroidBridge / setWebViewFinish / webViewContext / webViewContext : " + (webViewContect == null ? "null" : webViewContect.toString()));
		}

		if (webViewContect != null) {
			CJLog.d(getClass().getSimpleName(), "dbgLog / CGVAndroidBridge / setWebViewFinish / 웹뷰 종료");
			webViewContect.finish();
		}
	}
	
	@Override
	@JavascriptInterface
	public void GoMainAndSelectTab(String tabIndex) {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / GoMainAndSelectTab / tabIndex : " + tabIndex);

		if(activity != null) {
			// A tabIndex that is not a number becomes -1 before the tab lookup.
			MainTabPageType mainTabPageType = MainTabPageType.from(CommonUtil.parseInt(tabIndex, -1));
			PageLaunchHelper.openMainToSelectTabPage(context, mainTabPageType);
		}
	}

	@Override
	@JavascriptInterface
	public void GoMainAndSelectTabFromKey(String menuKey, String webUrl) {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / GoMainAndSelectTabFromKey / menuKey : " + menuKey + " / url : " + webUrl);

		if(activity != null) {
			MainTabPageType mainTabPageType = MainTabPageType.from(menuKey); // menuKey - mainTabPageType
			// The menu key picks the tab, and the web url is passed through the builder without
			// URL decoding.
			PageLaunchHelper.openMainToSelectTabPage(context, mainTabPageType, new WebContentsUrlBuilder(webUrl).build());
		}
	}

	@Override
	@JavascriptInterface
	public void SetStillCutImg(String s) {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / SetStillCutImg / s : " + s);
		// Returns the chosen still cut to the caller: the decoded URL goes under "URL" with
		// RESULT_OK, then this screen finishes.
		Intent intent = new Intent();
		intent.putExtra("URL", StringUtil.getURLDecodingString(s));
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	@Override
	@JavascriptInterface
	public void SetTrailerImg(String imgurl, String trailerurl) {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / SetTrailerImg / imgurl : " + imgurl + " / trailerurl : " + trailerurl);
		// The decoded image goes under "IMAGEURL" and the decoded trailer under "TRAILER", both
		// returned with RESULT_OK before this screen finishes.
		Intent intent = new Intent();
		intent.putExtra("IMAGEURL", StringUtil.getURLDecodingString(imgurl));
		intent.putExtra("TRAILER", StringUtil.getURLDecodingString(trailerurl));
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	@Override
	@JavascriptInterface
	public void WriteComment(String movieIdx, String movieName, String isView, String nextPage) {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / WriteComment / movieIdx : " + movieIdx + " / movieName : " + movieName + " / isView : " + isView + " / nextPage : " + nextPage);
		// A new comment travels as StarPointData under "DATA", while EditComment sends a StarPoint
		// keyed by its class name, so the two calls put their data under different keys.
		StarPointData data = new StarPointData();
		data.setMovieIdx(movieIdx);
		data.setMovieName(StringUtil.getURLDecodingString(movieName));
		// Unlike EditComment, isView is passed through as the raw string here rather than
		// converted to a boolean.
		data.setIsReview(isView);
		data.setNextPage(StringUtil.getURLDecodingString(nextPage));

		if (activity != null) {
			// IS_WEB marks the launch as coming from a web page. Nothing is launched without an
			// activity.
			Intent intent = new Intent(activity, StarPointActivity.class);
			intent.putExtra("DATA", data);
			intent.putExtra("IS_WEB", true);
			// Writing and editing both use request code 4000. The edit case is told apart only by
			// the TAG_EDIT_STARPOINT extra.
			startActivityForResult(intent, 4000);
		}
	}

	@Override
	@JavascriptInterface
	public void EditComment(String movieIdx, String movieName, String isView, String isShowView ,String myPoint, String commentText, String commentIdx, String nextPage) {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / WriteComment / movieIdx : " + movieIdx + " / movieName : " + movieName + " / isView : " + isView
				+ " / isShowView : " + isShowView + " / myPoint : " + myPoint + " / commentText : " + commentText
				+ " / commentIdx : " + commentIdx + " / nextPage : " + nextPage);

		// movieIdx, myPoint and commentIdx pass unchanged, while title, text and next page are
		// URL-decoded.
		StarPoint data = new StarPoint();
		data.setMovieIndex(movieIdx);
		data.setMovieTitle(StringUtil.getURLDecodingString(movieName));
		// Only an exact, case-sensitive "Y" counts as true. isShowView and isView must not be
		// null, or equals throws.
		data.setShowView(isShowView.equals("Y"));
		data.setRealWatch(isView.equals("Y"));
		data.setEggPoint(myPoint);
		data.setContents(StringUtil.getURLDecodingString(commentText));
		data.setCommentIndex(commentIdx);
		data.setLinkUrl(StringUtil.getURLDecodingString(nextPage));

		if (activity != null) {
			Intent intent = new Intent(activity, StarPointActivity.class);
			intent.putExtra(StarPoint.class.getName(), data);
			intent.putExtra("IS_WEB", true);
			intent.putExtra("TAG_EDIT_STARPOINT", true);
			startActivityForResult(intent, 4000);
		}
	}

	@Override
	@JavascriptInterface
	public void MoveGiftshop() {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / MoveGiftshop");
		// Uses the application context rather than the screen's, so this runs even when no
		// activity is set.
		PageLaunchHelper.openMainToSelectTabPage(CGVApplication.getContext(), MainTabPageType.GIFTSHOP_PAGE);
	}

	/**
	 * Hands all five authentication values to the listener unchanged.
	 */
	@Override
	@JavascriptInterface
	public void SendAnsimAuthData(String resultCd, String safeCardNo, String cavv, String xid, String eci) {
		// Only resultCd and eci are logged. The card number, cavv and xid stay out of the log.
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / SendAnsimAuthData / resultCd : " + resultCd
				+ " / eci : " + eci);

		// With no listener registered, the authentication result is dropped without any callback.
		if(onJavaScriptActionListener != null) {
			onJavaScriptActionListener.actionPaySafetyAuth(resultCd, safeCardNo, cavv, xid, eci);
		}
	}

	/**
	 * The identity check result goes to the listener unchanged, ipinCi and birthDay included.
	 */
	@Override
	@JavascriptInterface
	public void SendCheckAuthData(String resultCd, String ipinCi, String birthDay) {
		// ipinCi and birthDay are left out of the log.
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / SendCheckAuthData / resultCd : " + resultCd);
		if(onJavaScriptActionListener != null) {
			onJavaScriptActionListener.actionCheckUserAuth(resultCd, ipinCi, birthDay);
		}
	}

	@Override
	@JavascriptInterface
	public void SendPhonePayAuthData(String resultCd, String resultMsg, String u_cellphone, String cg_data, String cg_service, String cg_product, String cg_date, String cg_time) {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / SendPhonePayAuthData / resultCd : " + resultCd + " / resultMsg : " + resultMsg + " / mobileNumber : " + u_cellphone);

		// All eight values are forwarded unchanged; without a listener nothing happens.
		if(onJavaScriptActionListener != null) {
			onJavaScriptActionListener.actionPayMobileAuth(resultCd, resultMsg, u_cellphone, cg_data, cg_service, cg_product, cg_date, cg_time);
		}
	}

	@Override
	@JavascriptInterface
	public void SendKakaoPayAuthData(String resultCd, String resultMsg, String total_amount, String tid, String partner_order_id, String approve_key, String kakaoPayUseKey) {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / SendKakaoPayAuthData / resultCd : " + resultCd + " / resultMsg : " + resultMsg + " / kakaoPayTotalAmount : " + total_amount);

		// Forwarded unchanged to the listener; with none registered the payment result is lost.
		if(onJavaScriptActionListener != null) {
			onJavaScriptActionListener.actionPayKakao(resultCd, resultMsg, total_amount, tid, partner_order_id, approve_key, kakaoPayUseKey);
		}
	}

	@Override
	@JavascriptInterface
	public void PosterDownload(String url, String showDialog){
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / PosterDownload / url : " + url + " / showDialog : " + showDialog);
		// The two-argument form always delegates with type "0".
		PosterDownload(url,showDialog,"0");
	}

	@Override
	@JavascriptInterface
	public void PosterDownload(final String url, final String showDialog, final String type) {

		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / PosterDownload / url : " + url + " / showDialog : " + showDialog + " / type : " + type);
		// Nothing happens without an activity, since both the permission request and the popup
		// need one.
		if(activity != null) {
			// Without storage permission, keep the request until permission is granted
			if(!CGVPermissionTool.getStoragePermissionCheckAndRequest(activity, CGVPermissionTool.REQUEST_PERMISSION_STORAGE_FROM_WEB_POSTER_DOWNLOAD)){

				// Only the latest request is kept while permission is pending. An earlier pending
				// request is replaced, not queued.
				if(mPosterDownloadData != null){
					mPosterDownloadData = null;
				}

				mPosterDownloadData = new PosterDownloadData(url,showDialog,type);
				return;
			}

			// The popup is built with the decoded URL and kept in imageDownloadPopupView, so the
			// listener below can dismiss it after saving. The listener saves the url the popup
			// hands back, decoding it again.
			imageDownloadPopupView = new ImageDownloadPopupView(activity, StringUtil.getURLDecodingString(url), new ImageDownloadPopupView.OnImageDownloadListener() {
				@Override
				public void onDownloadImage(final String url) {
					// The save and the dismiss run on the UI thread, since the popup is a view
					// owned by activity.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / PosterDownload / onDownloadImage / url : " + url + " / showDialog : " + showDialog + " / type : " + type);
							// type is parsed with CommonUtil.parseInt, so the two-argument
							// overload saves with type 0.
							CommonUtil.saveImage(activity.getApplicationContext(), StringUtil.getURLDecodingString(url), CommonUtil.parseInt(type));
							imageDownloadPopupView.dismiss();
						}
					});
				}
			});

			// When the flag does not read as agreement, the image is saved at once, with no
			// prompt.
			if(StringUtil.getBooleanFromAgreementValue(showDialog)) {
				imageDownloadPopupView.show();
			}else {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						CommonUtil.saveImage(activity.getApplicationContext(), StringUtil.getURLDecodingString(url), CommonUtil.parseInt(type));
					}
				});
			}  
		}
	}

	@Override
	@JavascriptInterface
	public void PermissionCheckAndRequest(String permissionName) {

		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / PermissionCheckAndRequest");
		// Requires activity to be a BaseActivity whose getContextWebContent returns a
		// WebContentActivity. A null result throws on the next line.
		WebContentActivity webViewContect = (WebContentActivity) ((BaseActivity) activity).getContextWebContent();
		webViewContect.permissionCheckAndRequest(permissionName);
	}

	/**
	 * Builds a call such as "javascript:onPick(true)" from callbackFunction "onPick" and result
	 * true. It is sent only while the web view is in the foreground.
	 */
	private void gallerySendJavaScript(WebContentActivity webViewContext, String callbackFunction, boolean result) {

		boolean hasWebForeground = ((BaseActivity) activity).getHasWebForeground();
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / gallerySendJavaScript / hasWebForeground : " + hasWebForeground);
		
		if(hasWebForeground) {

			if(BuildConfig.DEBUG_MODE) {
				CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / gallerySendJavaScript / webViewContext : " + (webViewContext == null ? "null" : webViewContext.toString()));
			}

			if (webViewContext != null) {
				webViewContext.sendJavaScript(("javascript:" + callbackFunction + "(" + result + ")"));
			}
		}
	}

	/**
	 * 좌석 예매 전 스케쥴 체크
	 */
	@Override
	@JavascriptInterface
	public void ReserveBySeat(String theaterCode, String movieCode, String screenCode, String playDate, String timeCode) {

		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / ReserveBySeat / theaterCd : " + theaterCode + " / movieCd : "+movieCode+" / screenCd : "+screenCode+" / playYmd : "+playDate+" / playNum : "+timeCode);

        // The ticket is built from codes only. Screen and ScreenTime each also carry the movie
        // code.
        Movie movie = new Movie();
        movie.setCode(movieCode);
        Theater theater = new Theater();
        theater.setCode(theaterCode);
        Screen screen = new Screen();
		screen.setMovieCode(movieCode);
        screen.setCode(screenCode);
        ScreenTime screenTime = new ScreenTime();
        screenTime.setMovieCode(movieCode);
        screenTime.setTimeCode(timeCode);
        screenTime.setPlayDate(playDate);

        Ticket ticket = new Ticket();
        ticket.setMovie(movie);
        ticket.setTheater(theater);
        ticket.setScreen(screen);
        ticket.setScreenTime(screenTime);

        // The schedule check is queued before execute. backgroundWorker must already be set, and
        // results return to this object through the indicator proxy.
        backgroundWorker.addBackgroundWork(new CheckAbleScheduleBackgroundWork(ticket));
        BackgroundWorkEventListenerIndicatorProxy backgroundWorkEventListenerProxy = new BackgroundWorkEventListenerIndicatorProxy(this, context);
        // Transaction 2 is the seat check. onComplete compares the show time with the allowed gap
        // before it opens seat selection.
        backgroundWorker.execute(2, backgroundWorkEventListenerProxy);

	}

    @Override
    @JavascriptInterface
    public void CheckMarketingNotice(String s_pushValue, String s_push) {
        boolean b_pushValue = false;

        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                + " / CheckMarketingNotice"
                + " / pushYn : " + s_pushValue
                + " / pushState : " + s_push);

        // 푸시 수신 여부 Y/N 모두 RegService호출(세분화)
        b_pushValue = StringUtil.getBooleanFromAgreementValue(s_pushValue);
        // s_push is stored as an int and also sent as the push value, while s_pushValue only
        // decides the boolean flag. The ipin and id come from CommonDatas, so the registration is
        // for whoever is logged in now.
        CommonDatas.getInstance().setPushValue(CommonUtil.parseInt(s_push));
        PushWrapper.RegistrationPushService(CommonDatas.getInstance().getUserIpin(),
                CommonDatas.getInstance().getUserId(), null, null, null, CommonUtil.parseInt(s_push),
                b_pushValue, false);
    }

    @Override
    @JavascriptInterface
    public void SendGoogleAnalyticsLog(String actionType, String screenName, String category, String action, String label) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                + " / SendGoogleAnalyticsLog"
                + " / type : " + actionType
                + " / screenName : " + screenName
                + " / category : " + StringUtil.getURLDecodingString(category)
                + " / action : " + StringUtil.getURLDecodingString(action)
                + " / label : " + StringUtil.getURLDecodingString(label));

        // An empty screen name becomes category, "_" and action joined while still encoded, then
        // decoded with the rest, e.g. "a%20b" and "c" give "a b_c". A null category or action
        // turns into the text "null" here.
        if(screenName==null||"".equals(screenName)) {
            screenName = category+"_"+action;
        }

        // Type "0" sends a screen view and "1" an event, each to both analytics trackers; any
        // other type sends nothing.
        if(!StringUtil.isNullOrEmpty(actionType)) {
            if (actionType.equals("0")) {
                AnalyticsUtil.sendScreenName(StringUtil.getURLDecodingString(screenName));
                GA4Util.sendScreenName(StringUtil.getURLDecodingString(screenName));
            } else if (actionType.equals("1")) {
                AnalyticsUtil.sendAction(StringUtil.getURLDecodingString(screenName), StringUtil.getURLDecodingString(category),
                        StringUtil.getURLDecodingString(action), StringUtil.getURLDecodingString(label));
                GA4Util.sendAction(StringUtil.getURLDecodingString(screenName), StringUtil.getURLDecodingString(category),
                        StringUtil.getURLDecodingString(action), StringUtil.getURLDecodingString(label));
            }
        }
    }

    /**
     * 로그인 상태에서 Push수신여부를 판단하여 서비스 호출.
     *
     * @param s_push
     * @param beacon
     */
    @Override
    @JavascriptInterface
    public void CheckMarketingNotice_New(String s_push, String beacon) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                + " / CheckMarketingNotice_New"
                + " / push : " + s_push
                + " / beacon : " + beacon);

        // An empty s_push sends nothing and leaves the stored push value as it was.
        if(!StringUtil.isNullOrEmpty(s_push)) {
            // Any non-zero value counts as on, e.g. "0" gives false and "2" gives true.
            int iPush = CommonUtil.parseInt(s_push);
            boolean b_pushValue = (iPush != 0);

            CommonDatas.getInstance().setPushValue(iPush);

            PushWrapper.RegistrationPushService(CommonDatas.getInstance().getUserIpin(),
                    CommonDatas.getInstance().getUserId(), null, null, null, iPush,
                    b_pushValue, false);
        }
    }

    /**
     * 비로그인 상태에서 Push수신여부를 판단하여 서비스 호출.
     *
     * @param jsonData
     */
    @Override
    @JavascriptInterface
    public void CheckMarketingNotice_NotLogin(String jsonData) {

        if (jsonData == null || "".equals(jsonData)) {
            return;
        }

        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                + " / CheckMarketingNotice_NotLogin"
                + " / jsonData : " + jsonData);

        try {
            JSONObject jObject = new JSONObject(jsonData);
            String userIpin = "";
            String userId = "";
            String push = "";

            // Missing keys stay empty, and the registration below runs only when userIpin, userId
            // and push are all present.
            if(jObject.has("userIpin")) {
                userIpin = jObject.getString("userIpin");
            }
            if(jObject.has("userId")) {
                userId = jObject.getString("userId");
            }
            if(jObject.has("push")) {
                push = jObject.getString("push");
            }

            if(!StringUtil.isNullOrEmpty(userIpin) && !StringUtil.isNullOrEmpty(userId) && !StringUtil.isNullOrEmpty(push)) {
                int iPush = CommonUtil.parseInt(push);

                CommonDatas.getInstance().setPushValue(iPush);

                // The not-logged-in registration takes the ipin and id from the JSON rather than
                // from CommonDatas, and its on flag is always true whatever the push value.
                PushWrapper.RegistrationPushServiceNotLogin(userIpin, userId, null, null, null, iPush, true, false);
            }
        } catch (JSONException e) {
            // Bad JSON is rethrown unchecked, so it leaves this bridge method as a
            // RuntimeException.
            throw new RuntimeException(e);
        }

    }

    /**
     * 앱 알림 여부를 체크하여 off인경우 alert을 띄움
     */
    @Override
    @JavascriptInterface
    public void CheckDeviceNoticeSetting() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                + " / CheckDeviceNoticeSetting");

        // The check uses context, so it runs without an activity, but the dialog only appears with
        // one. The first button opens the notification settings and the second only closes.
        Boolean hasPermission = CGVPermissionTool.hasNotificationsPermission(this.context);
        if (!hasPermission) {
            if (this.activity != null) {
                AlertDialogHelper.showInfo(
                        this.activity,
                        "CGV 앱 설정에서\n알림도 ON으로 설정해주세요!\n",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CGVPermissionTool.goToNotificationSettings(context);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Do nothing
                            }
                        },
                        "설정",
                        "닫기"
                );
            }
        }
    }

    /**
     * 앱 알림 여부 체크 (Y/N로 결과전달, CheckDeviceNoticeYnCallBack(CheckResult)로 웹뷰에 콜백)
     */
    @Override
    @JavascriptInterface
    public void CheckDeviceNoticeYn() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                + " / CheckDeviceNoticeYn");

        if (this.activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The answer is "Y" only when notifications are allowed, and "N" otherwise.
                    String sCheckResult = "N";
                    if (CGVPermissionTool.hasNotificationsPermission(context)) {
                        sCheckResult = "Y";
                    }

                    boolean bHasContextWebContent = ((BaseActivity) activity).getHasWebForeground();
                    CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                            + " / CheckDeviceNoticeYn"
                            + " / hasWebForeground : " + bHasContextWebContent);
                    // The script goes to the web content screen when one is in front and otherwise
                    // to the main screen's webview. The activity must be a BaseActivity for both
                    // casts.
                    if (bHasContextWebContent) {
                        WebContentActivity webViewContext = (WebContentActivity) ((BaseActivity) activity).getContextWebContent();
                        if (BuildConfig.DEBUG_MODE) {
                            CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                                    + " / onActivityResult"
                                    + " / webViewContext : " + (webViewContext == null ? "null" : webViewContext.toString()));
                        }
                        if (webViewContext != null) {
                            webViewContext.sendJavaScript("javascript:CGVHAAppInterface.CheckDeviceNoticeYnCallBack(\"" + sCheckResult + "\")");
                            CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                                    + " / CheckDeviceNoticeYn"
                                    + " / WebContentActivity"
                                    + " / javascript:" + "CheckInstallAppCallBack(" + sCheckResult + ")");
                        }
                    } else {
                        NewMovieMainActivity mainActivity = (NewMovieMainActivity) NewMovieMainActivity.mContextNewMovieMainActivity;
                        if (mainActivity != null && mainActivity.getCgvWebview() != null) {
                            mainActivity.getCgvWebview().loadUrl("javascript:CGVHAAppInterface.CheckDeviceNoticeYnCallBack(\"" + sCheckResult + "\")");
                            CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                                    + " / CheckDeviceNoticeYn"
                                    + " / NewMovieMainActivity"
                                    + " / javascript:" + "CheckInstallAppCallBack(" + sCheckResult + ")");
                        }
                    }
                }
            });
        }
    }

    /**
     * 페이코 결제 결과 전달.
     */
    @Override
    @JavascriptInterface
    public void SendPaymentData(String pType,
                                String resultCd, String resultMsg,
                                String paymentData3, String paymentData4,
                                String paymentData5, String paymentData6,
                                String paymentData7, String paymentData8,
                                String paymentData9, String paymentData10,
                                String paymentData11, String paymentData12) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                + " / SendPaymentData"
                + " / pType : " + pType
                + " / resultCd : " + resultCd
                + " / resultMsg : " + resultMsg);

        // Only pType "01" is handled. It forwards result code, message and payment fields 3 to 8;
        // fields 9 to 12 and every other pType go nowhere.
        if(!StringUtil.isNullOrEmpty(pType)) {
            if(pType.equals("01")) {
                if(onJavaScriptActionListener != null) {
                    onJavaScriptActionListener.actionPayco(resultCd, resultMsg,
                            paymentData3, paymentData4,
                            paymentData5, paymentData6,
                            paymentData7, paymentData8);
                }
            }
        }
    }

    /**
     * 알림 사운드 설정처리
     */
    @Override
    @JavascriptInterface
    public void setAlarmSound(String type) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - " +
                "CGVAndroidBridge" +
                " / setAlarmSound / soundFileName : " + type);

        // The sound name is registered for the current user's ipin and id as sent, with no value
        // check.
        PushWrapper.RegistrationPushSound(CommonDatas.getInstance().getUserIpin(),
                CommonDatas.getInstance().getUserId(), type);
    }

    @Override
    public void ReloadView(String pageName) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                + " / ReloadView"
                + " / type : " + pageName);

        // Marks the ticket count for reload and broadcasts the TICKET_COUNT action app-wide. Every
        // pageName does the same.
        if(context != null) {
            CommonDatas.setIsNeedReloadTicketCount(true);
            Intent reloadTicketCount = new Intent("com.syderel.cgv.movieapp.TICKET_COUNT");
            context.sendBroadcast(reloadTicketCount);
        }
    }

    /**
     * 웹뷰 메뉴 변경을 위한 인터페이스
     */
    @Override
    @JavascriptInterface
    public void SetNavigationBar(String title, String leftButton, String rightThirdButton, String rightSecondButton, String rightFirstButton) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - " +
                "CGVAndroidBridge" +
                " / SetNavigationBar" +
                " / title : " + StringUtil.getURLDecodingString(title) +
                " / leftButton : " + StringUtil.getURLDecodingString(leftButton) +
                " / rightThirdButton : " + StringUtil.getURLDecodingString(rightThirdButton) +
                " / rightSecondButton : " + StringUtil.getURLDecodingString(rightSecondButton) +
                " / rightFirstButton : " + StringUtil.getURLDecodingString(rightFirstButton)
        );

        // The five-argument form always sends action bar type "02". The values go on still
        // encoded, since only the log decodes them.
        if(onJavaScriptActionListener != null) {
            onJavaScriptActionListener.actionChangeNavigation(title, leftButton, rightThirdButton, rightSecondButton, rightFirstButton, "02");
        }
    }
    
    /**
     * 액션바 타입을 지정하여 웹뷰 메뉴 변경
     */
    @Override
    public void SetNavigationBar(String title, String leftButton, String rightThirdButton, String rightSecondButton, String rightFirstButton,
                                 String actionBarType) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - " +
                "CGVAndroidBridge" +
                " / SetNavigationBar" +
                " / title : " + StringUtil.getURLDecodingString(title) +
                " / leftButton : " + StringUtil.getURLDecodingString(leftButton) +
                " / rightThirdButton : " + StringUtil.getURLDecodingString(rightThirdButton) +
                " / rightSecondButton : " + StringUtil.getURLDecodingString(rightSecondButton) +
                " / rightFirstButton : " + StringUtil.getURLDecodingString(rightFirstButton) +
                " / actionBarType : " + StringUtil.getURLDecodingString(actionBarType)
        );
        // The six-argument form passes the page's action bar type as is; like the other form, it
        // does nothing without a listener.
        if(onJavaScriptActionListener != null) {
            onJavaScriptActionListener.actionChangeNavigation(title, leftButton, rightThirdButton, rightSecondButton, rightFirstButton, actionBarType);
        }
    }

    @Override
    @JavascriptInterface
    public void PageOut_Reload(String isReload) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                + " / PageOut_Reload"
                + " / isReload : " + isReload);

        // Finishes with WebContentActivity.RESULT_REFRESH for every isReload value.
        setResult(WebContentActivity.RESULT_REFRESH, null);
        finish();
    }

    /**
     * 앱 정보 전달 요청
     */
    @Override
    public void RequestAppInfo() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                + " / RequestAppInfo");
        // App info is sent back by the listener; without one the page gets nothing.
        if(onJavaScriptActionListener != null) {
            onJavaScriptActionListener.actionCallAppInfo();
        }
    }

    /**
     * 위치기반 서비스 동의 상태 저장
     * @param locationAcceptYn Y/N
     */
    @Override
    @JavascriptInterface
    public void SendLocationAgreeState(String locationAcceptYn) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                + " / SendLocationAgreeState"
                + " / type : " + locationAcceptYn
        );

        // The Y/N value is read with getBooleanFromAgreementValue and stored as a boolean.
        boolean isAgreed = StringUtil.getBooleanFromAgreementValue(locationAcceptYn);
        CommonDatas.getInstance().setLocationServiceAgreeStatus(isAgreed);
    }

    /**
     * 선택한 극장 정보로 예매 화면 이동
     * @param blTheater
     */
    protected void doReservationFromTheater(Theater blTheater, TheaterAttribute blTheaterAttribute,
                                            PlayDay blPlayDay, FilterPlayTime blTimegoto) {
        // Optional parts are added only when non-null, so for those the reservation screen finds
        // no extra at all rather than a null one.
        if (context != null) {
            Intent intent = new Intent(context, ReservationMainActivity.class);
            intent.putExtra(Theater.class.getName(), blTheater);
            if(blTheaterAttribute != null) {
                intent.putExtra(TheaterAttribute.class.getName(), blTheaterAttribute);
            }
            if(blPlayDay != null) {
                intent.putExtra(PlayDay.class.getName(), blPlayDay);
            }
            if(blTimegoto != null) {
                intent.putExtra(FilterPlayTime.class.getName(), blTimegoto);
            }
            // TAB_POSITION 1 matches the tab NonmemberLogin uses when it opens reservation;
            // MoveQuickResult uses 2.
            intent.putExtra("TAB_POSITION", 1);

            intent.putExtra("FROM_OTHERS", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    protected void executePushData(PushInfo pushInfo) {
        // Both push flags are set to true and the PushInfo goes under "pushInfo"; CLEAR_TOP reuses
        // an existing main screen. Nothing opens without context.
        if (context != null) {
            Intent intent = new Intent(context, NewMovieMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("invokeFromPush", true);
            intent.putExtra("invokeFromInnerPush", true);
            intent.putExtra("pushInfo", pushInfo);
            startActivity(intent);
        }
    }

    /**
     * Results can only come back to an Activity, so this needs activity and does nothing without
     * it. A null intent is skipped, and launch errors are only printed.
     */
    private void startActivityForResult(Intent intent, int requestCode){
        if(activity!=null) {
            if(intent!=null) {
                try {
                    activity.startActivityForResult(intent,requestCode);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Launches through context and never finishes the current screen.
     */
    private void startActivity(Intent intent) {
        startActivity(intent, false);
    }

    /**
     * context may be a plain Context here. The finish runs only after a successful launch, because
     * a thrown error jumps past it to the catch.
     */
    private void startActivity(Intent intent, boolean isFinish) {
        if(context != null) {
            if(intent != null) {
                try {
                    context.startActivity(intent);
                    if(isFinish) {
                        finish();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing without activity, so a bridge built from a plain Context never closes a screen
     * through this helper.
     */
    private void finish() {
        if(activity!=null) {
            activity.finish();
        }
    }

    /**
     * Like finish, this is a no-op without activity, so no result is set in that case.
     */
    private void setResult(int resultCode, Intent data) {
        if(activity!=null) {
            activity.setResult(resultCode,data);
        }
    }

    private void sendSNS(String type, String cont) {
        sendSNS(type, cont, null);
    }

    private void sendSNS(String type, String cont, String title) {
        Intent intent = null;

        // type must be "f" or "t". Any other value leaves intent null, and the putExtra calls
        // below then throw.
        if (type.equals("f")) {
            intent = new Intent(context, MovieLogFaceBookActivity.class);
        } else if (type.equals("t")) {
            intent = new Intent(context, MovieLogTwitterActivity.class);
        }

        // The title extra is added only when non-empty; the url is decoded and the type is passed
        // on as is.
        if(title != null && title.length() > 0) {
            intent.putExtra("title", title);
        }
        intent.putExtra("url", StringUtil.getURLDecodingString(cont));
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void refreshMovieLog(String isClaim, String pushYn, String pushType) {
        if(activity==null || !(activity instanceof BaseActivity)) {
            return;
        }
        CommonDatas.setIsNeedReloadMovieLogCount(true);

        ((BaseActivity)activity).sendMainRefreshBroadCast(false, isClaim, pushYn, pushType);
        ((BaseActivity)activity).loadMovieLogCount();

        CommonDatas instance = CommonDatas.getInstance();
        if (instance != null) {
            boolean isFirstPushTurnIsOn = !instance.getIsShowNotification() && pushYn.equals("Y");
            if (isFirstPushTurnIsOn) {
                if (!CGVPermissionTool.hasNotificationsPermission(this.activity)) {
                    showDialogForNotificationSettings();
                }
            }
        }
    }

    private void showDialogForNotificationSettings() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / showDialogForNotificationSettings");
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String message = CGVApplication.getContext().getString(R.string.msg_notifications_disabled);
                    String titleOK = context.getString(R.string.btn_text_setting);
                    String titleCancel = context.getString(R.string.btn_text_cancel);

                    if (activity != null) {
                        AlertDialogHelper.showInfo(activity, message,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        CGVPermissionTool.goToNotificationSettings(context);
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Do nothing
                                    }
                                },
                                titleOK,
                                titleCancel
                        );
                    }

                    CommonDatas.getInstance().setIsShowNotification(true);
                }
            }, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a BaseActivity host can refresh main. It sends a refresh broadcast with flag true, then
     * a reset broadcast, then reloads the movie log count.
     */
    private void refreshMain() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / refreshMain");
        if(activity==null || !(activity instanceof BaseActivity)) {
            return;
        }

        ((BaseActivity)activity).sendMainRefreshBroadCast(true, null, null, null);
        ((BaseActivity)activity).sendMainResetBroadCast();
        ((BaseActivity)activity).loadMovieLogCount();
    }

    private void showAlertTimeNotice(boolean isEventTicketing) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / showAlertTimeNotice");
        // With no server notice, a fixed 15-minute text from resources is used. Otherwise the
        // notice is a format string filled with notCancelTime in minutes: 900000 ms / 60 / 1000
        // gives 15.
        String checkTimeString = ReservationBean.getInstance().timeNotice;
        if (StringUtil.isNullOrEmpty(checkTimeString)) {
            checkTimeString = context.getString(R.string.check_reserve_time_15m);
        } else {
            checkTimeString = String.format(checkTimeString, ReservationBean.getInstance().notCancelTime / 60 / 1000);
        }

        if (context != null) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / checkTimeString : " + checkTimeString);
            AlertDialogHelper.showInfo(context,
                    checkTimeString,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The same alert serves both flows. isEventTicketing picks the hot
                            // deal seat selection, which reads the stored hotDealTicket, over the
                            // regular one.
                            if (isEventTicketing) {
                                goToSeatSelectionActivityFromHotDeal();
                            } else {
                                goToSeatSelectionActivity();
                            }
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Nothing
                        }
                    });
        }
    }
		
	/**
	 * 좌석선택기 액티비티로 이동하는 함수
	 * */
	private void goToSeatSelectionActivity() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / goToSeatSelectionActivity");
		
		// Opens seat selection without extras, unlike the hot deal path, which passes the ticket
		// parts and seat data.
		if(this.context != null) {
			Intent intent = new Intent(this.context, SeatSelectionActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
	
	/**
	 * Shows the global loading indicator for each background transaction; onComplete and onError
	 * both hide it.
	 */
	@Override
	public void onPreExecute(int transactionId) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / onPreExecute");
		
		// 로딩바 생성
		if(context != null) {
			GlobalIndicator.show(this.context);
		}
	}

	/**
	 * Runs for both transactions. It hides the indicator, asks a BaseActivity host to reload
	 * watched movies and the navigation, and then handles the login (1) or the seat check (2).
	 */
	@Override
	public void onComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> results) {
		if(BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / onComplete / transactionId : " + transactionId + " / results : " + (results == null ? "null" : results.toString()));
			CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / onComplete / TRANSACTION_ID_LOGIN / results size : " + (results != null ? results.size() : "null"));
		}

		// 로딩바 제거
		GlobalIndicator.hide();
		
		// GNB 갱신 요청
		if(activity != null && activity instanceof BaseActivity) {
			CJLog.d(TAG, "JavascriptInterface - CGVAndroidBridge / onComplete / 로그인 성공시 메뉴 중계 요청 / go - loadNavigation(true, false)");
			
			((BaseActivity) activity).requestMyWatchMovies();
			((BaseActivity) activity).loadNavigation(true, false);
		}
		
		// 로그인
		if(transactionId == 1) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / onComplete / TRANSACTION_ID_LOGIN");
			
				// The login result is the first result's response DTO, so the results list must
				// hold at least one entry.
				LoginMember result = (LoginMember) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();
				
				// 미성년자 동의 정보가 "N"이면 로그인 정보 삭제
				if(result != null && result.getUser() != null &&
					  result.getUser().getMinorAgreeInfo() != null &&
					  result.getUser().getMinorAgreeInfo().equals("N")
				) {
					CommonDatas.getInstance().deleteLoginInfo();
					
					// Returning here skips the account update, the agreement dialog and the web
					// view handling below.
					return;
				}
				
				// 로그인 성공시 계정정보 업데이트
				AccountResolverHelper.update(context.getContentResolver(), 
						CommonDatas.getInstance().getUserId(), 
						CommonDatas.getInstance().getUserPassword(), 
						CommonDatas.getInstance().getUserPassword2());
				// The id and both passwords go to the content resolver and to preferences; a
				// second preference update stores the id with the ipin.
				AccountResolverHelper.updatePref(context,
						CommonDatas.getInstance().getUserId(),
						CommonDatas.getInstance().getUserPassword(),
						CommonDatas.getInstance().getUserPassword2());
				AccountResolverHelper.updatePref(context
						, CommonDatas.getInstance().getUserId()
						, CommonDatas.getInstance().getUserIpin());
				
				// The agreement dialog is started only when the main screen instance exists.
				if(NewMovieMainActivity.mContextNewMovieMainActivity != null )
					((NewMovieMainActivity) NewMovieMainActivity.mContextNewMovieMainActivity).startAgreementDialog();

				// 앱에서 웹뷰 로그인을 요청한 경우
				if(CommonDatas.getInstance().getAppToLoginWebviewNative() != CommonDatas.M_APP_TO_LOGIN_WEBVIEW_DEFAULT) {

					// A login started from settings sends the setting action to both analytics
					// trackers and then opens the settings screen.
					if(CommonDatas.getInstance().getAppToLoginWebviewNative() == CommonDatas.M_APP_TO_LOGIN_WEBVIEW_SETTING_NATIVE) {
						
						AnalyticsUtil.sendAction(CGVApplication.getContext().getResources().getString(R.string.ga_category_gnb)
								, CGVApplication.getContext().getResources().getString(R.string.ga_action_setting)
								, AnalyticsUtil.getCurrentScreenName());
						GA4Util.sendAction(CGVApplication.getContext().getResources().getString(R.string.ga_category_gnb)
								, CGVApplication.getContext().getResources().getString(R.string.ga_action_setting)
								, GA4Util.getCurrentScreenName());

						// 설정
						if(this.context != null)
							PageLaunchHelper.moveToActivity(this.context, CGVPageData.CGVPage.SETTING_MAIN);
					}

					CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / onComplete / M_APP_TO_LOGIN_WEBVIEW_NATIVE");

					// The flag goes back to default here, so a later login outside the app flow
					// takes the else branch below.
					CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_DEFAULT);

					String isRedirect = CommonDatas.getInstance().getLoginWebviewIsRedirect();
					
					if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / onComplete / isRedirect : " + isRedirect);
					
					// The login web view is closed unless the stored redirect flag is exactly "Y".
					if(!"Y".equals(isRedirect)) {
						// 웹뷰 종료
						WebContentActivity webActivity = (WebContentActivity) ((BaseActivity) activity).getContextWebContent();
						if(webActivity != null) {
							CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / onComplete / 웹뷰 종료");
							webActivity.finish();
						}
					}
				}
				else {
					// 전체 메뉴에서 로그인 요청시 
					if(CommonDatas.getInstance().getLoginFromTotalMenu() 
							&& CommonDatas.getInstance().getAppToLoginWebviewNative() == CommonDatas.M_APP_TO_LOGIN_WEBVIEW_DEFAULT) {
						// 웹뷰 종료
						WebContentActivity webActivity = (WebContentActivity) ((BaseActivity) activity).getContextWebContent();
						if(webActivity != null) {
							CJLog.d(getClass().getSimpleName(), "onComplete / 웹뷰 종료");
							webActivity.finish();
						}
					}
					
					// The total-menu flag is cleared after each login on this path, whether or not
					// the web view was closed.
					CommonDatas.getInstance().setLoginFromTotalMenu(false);
					
					// Only this path calls refreshMain; the app-requested path above does not.
					refreshMain();
				}
		}
		
		// 좌석 예매 정보 처리
		else if(transactionId == 2) {
			
			CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / onComplete / TRANSACTION_ID_RESERVATIONSEAT");
			
			// Compares now with the show start, built from reserveDate, playStartTm without colons
			// and "00" seconds, e.g. "13:30" adds "133000". Seat selection opens only when
			// isAvailableInGapTime accepts that gap; otherwise the time notice alert shows.
			String playDate = DateUtil.getCurDateStrFull();
			String playEndDate = ReservationBean.getInstance().reserveDate + ReservationBean.getInstance().playStartTm.replace(":", "") + "00";
			
			// 좌석 선택제한 시간 이후 진입 하지 못하도록 확인
			boolean isAvailableInGapTime = DateUtil.isAvailableInGapTime(playDate, playEndDate, ReservationBean.getInstance().notCancelTime);
			
			// 좌석 선택 제한 시간 이내일 경우에만 좌석선택화면으로 이동
			if(isAvailableInGapTime) {
				goToSeatSelectionActivity();
			}
			else {
				showAlertTimeNotice(false);
			}
		}
		
	}

	/**
	 * Hides the indicator for any failure. No message is shown, for server message errors or any
	 * other kind.
	 */
	@Override
	public void onError(int transactionId, int backgroundWorkId, Exception e) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / onError / transactionId : " + transactionId + " / backgroundWorkId : " + backgroundWorkId + " / error : " + e.getMessage());
		
		// 로딩바 제거
		GlobalIndicator.hide();
		
		// 서버 오류는 별도로 알리지 않는다.
        if(e instanceof ServerMessageException){
        }
	}
	
	/**
	 * 헤더 없는 웹뷰 화면 호출
	 * */
	@Override
	@JavascriptInterface
	public void CallWebViewNonHeader(String url) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / CallWebViewNonHeader / url : " + url);
		
		url = StringUtil.getURLDecodingString(url);
		
		// A url that is empty after decoding opens nothing. The page opens on the slide-up web
		// screen with its action bar turned off.
		if(context != null && !StringUtil.isNullOrEmpty(url)) {
			
			CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / CallWebViewNonHeader / go - WebContentActivity");
			
			Intent intent = new Intent(this.context, WebContentActivity.class);
			WebContentsUrlBuilder urlBuilder = new WebContentsUrlBuilder(url);
			intent.putExtra("REQUEST_LOAD_WEB_URL", urlBuilder.build());
			intent.putExtra("REQUEST_NO_ACTION_BAR", true);
			PageLaunchHelper.moveToActivity(this.context, CGVPageData.CGVPage.WEB_CONTENT_UP, intent);
		}
	}

	/**
	 * 헤더 없는 웹뷰 화면 호출
	 * - "ISSMARTPAY"이면 현재 화면을 종료한다.
	 * */
	@Override
	@JavascriptInterface
	public void CallWebViewNonHeader(String callWebViewNonHeaderUrl, String webLaunchType) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / CallWebViewNonHeader / url : " + callWebViewNonHeaderUrl + " / url : " + webLaunchType);

		callWebViewNonHeaderUrl = StringUtil.getURLDecodingString(callWebViewNonHeaderUrl);
		if(context != null && !StringUtil.isNullOrEmpty(callWebViewNonHeaderUrl)) {

			CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / CallWebViewNonHeader / go - WebContentActivity");

			Intent intent = new Intent(this.context, WebContentActivity.class);
			WebContentsUrlBuilder urlBuilder = new WebContentsUrlBuilder(callWebViewNonHeaderUrl);
			intent.putExtra("REQUEST_LOAD_WEB_URL", urlBuilder.build());
			intent.putExtra("REQUEST_NO_ACTION_BAR", true);
			if("" == webLaunchType){
				PageLaunchHelper.moveToActivity(this.context, CGVPageData.CGVPage.WEB_CONTENT_UP, intent);
			} else {
				// ISSMARTPAY opens the held web screen and then finishes the hosting screen, which
				// requires context to be an Activity for the cast. Other values open the slide-up
				// screen.
				if(null != webLaunchType && TextUtils.equals(webLaunchType, "ISSMARTPAY")) {
					PageLaunchHelper.moveToActivity(this.context, CGVPageData.CGVPage.WEB_CONTENT_HOLD, intent);
					((Activity) context).finish();
				} else {
					PageLaunchHelper.moveToActivity(this.context, CGVPageData.CGVPage.WEB_CONTENT_UP, intent);
				}
			}
		}
	}
	
	/**
	 * 키즈 패밀리클럽 회원 확인시 콜백되는 함수
	 * */
	@Override
	@JavascriptInterface
	public void KidsClubMemberCheck(String isKidsFamilyClubMember) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / KidsClubMemberCheck / isKidsFamilyClubMember : " + isKidsFamilyClubMember);
		// 무비로그 영역 상태 갱신 필요 표시
		CommonDatas.setIsNeedReloadMovieLogCount(true);
		
		// 웹뷰 종료
		Intent intent = null;
		// Closes with RESULT_OK and no result data, after the reload flag is set.
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	/**
	 * 4DX 레드카드 등록시 콜백되는 함수
	 * */
	@Override
	@JavascriptInterface
	public void CGV4DXRedCardRegister(String isRedCard) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / CGV4DXRedCardRegister / isRedCard : " + isRedCard);
		// Stored as the boolean that getBooleanFromString reads from the page's string.
		CommonDatas.getInstance().setIs4DXRedCard(StringUtil.getBooleanFromString(isRedCard));
	}
	
	/**
	 * 특가예매 좌석선택화면 이동
	 * */	
	@Override
	@JavascriptInterface
	public void ReserveBySeatHotDeal(String theaterCode,
							String movieCode,
							String screenCode,
							String playDate,
							String playTimeName,
							String hotDealFlag,
							String attrCode,
							String attrName,
							String groupCode,
							String engTitle,
							String movieTitle,
							String ratingCode,
							String ratingName,
							String theaterName,
							String kidsScreenType,
							String screenName,
							String screenRatingCode,
							String screenRatingName,
							String playEndTime,
							String playStartTime,
							String playTimeCode,
							String saleEndDt) {
		
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ReserveBySeatHotDeal"
				+ " / theaterCd : " + theaterCode
				+ " / movieCd : " + movieCode
				+ " / screenCd : " + screenCode
				+ " / playYmd : " + playDate
				+ " / playNum : " + playTimeName
				+ " / hotdealST : " + hotDealFlag
				+ " / attrCD : " + attrCode
				+ " / attrNM : " + attrName
				+ " / groupCD : " + groupCode
				+ " / engNM : " + engTitle
				+ " / korNM : " + movieTitle
				+ " / ratingCD : " + ratingCode
				+ " / ratingNM : " + ratingName
				+ " / theaterNM : " + theaterName
				+ " / kidsType : " + kidsScreenType
				+ " / screenNM : " + screenName
				+ " / screenRatingCD : " + screenRatingCode
				+ " / screenRatingNM : " + screenRatingName
				+ " / playEndTime : " + playEndTime
				+ " / playStartTime : " + playStartTime
				+ " / playTimeCD : " + playTimeCode
				+ " / saleEndTime : " + saleEndDt);
		
		// Every one of the 22 arguments must be non-empty. A single empty one shows a one-button
		// inquiry-failed alert and stops, leaving any hot deal data from an earlier call in place.
		if(StringUtil.isNullOrEmpty(theaterCode)
				|| StringUtil.isNullOrEmpty(movieCode)
				|| StringUtil.isNullOrEmpty(screenCode)
				|| StringUtil.isNullOrEmpty(playDate)
				|| StringUtil.isNullOrEmpty(playTimeName)
				|| StringUtil.isNullOrEmpty(hotDealFlag)
				|| StringUtil.isNullOrEmpty(attrCode)
				|| StringUtil.isNullOrEmpty(attrName)
				|| StringUtil.isNullOrEmpty(groupCode)
				|| StringUtil.isNullOrEmpty(engTitle)
				|| StringUtil.isNullOrEmpty(movieTitle)
				|| StringUtil.isNullOrEmpty(ratingCode)
				|| StringUtil.isNullOrEmpty(ratingName)
				|| StringUtil.isNullOrEmpty(theaterName)
				|| StringUtil.isNullOrEmpty(kidsScreenType)
				|| StringUtil.isNullOrEmpty(screenName)
				|| StringUtil.isNullOrEmpty(screenRatingCode)
				|| StringUtil.isNullOrEmpty(screenRatingName)
				|| StringUtil.isNullOrEmpty(playEndTime)
				|| StringUtil.isNullOrEmpty(playStartTime)
				|| StringUtil.isNullOrEmpty(playTimeCode)
				|| StringUtil.isNullOrEmpty(saleEndDt)) {
			// The alert reads its texts from context, so this path needs context too.
			AppUtil.Alert(this.context,
					"",
					this.context.getResources().getString(R.string.fail_inquiry),
					this.context.getResources().getString(R.string.button_ok),
					new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					},
					"",
					null,
					null);
			return;
		}
		
		// Unlike ReserveFromMovieInfo, the values here are used as sent, without URL decoding.
		Movie movie = new Movie();
		movie.setCode(movieCode);
		movie.setAttributeCode(attrCode);
		movie.setAttributeName(attrName);
		movie.setGroupCode(groupCode);
		movie.setEnglishTitle(engTitle);
		movie.setTitle(movieTitle);
		movie.setRating(MovieRating.from(ratingCode));
		movie.setRatingName(ratingName);
		
		Theater theater = new Theater();
		theater.setCode(theaterCode);
		theater.setName(theaterName);
		
		// The screen also carries the movie code and the attribute code and name, matching the
		// movie built above.
		Screen screen = new Screen();
		screen.setMovieCode(movieCode);
		screen.setCode(screenCode);
		screen.setKidsScreenType(KidsScreenType.from(kidsScreenType));
		screen.setName(screenName);
		screen.setRating(ScreenRating.from(screenRatingCode));
		screen.setRatingName(screenRatingName);
		screen.setMovieAttributeCode(attrCode);
		screen.setMovieAttributeName(attrName);
		
		ScreenTime screenTime = new ScreenTime();
		screenTime.setTimeCode(playTimeName);
		screenTime.setPlayDate(playDate);
		screenTime.setPlayEndTime(playEndTime);
		screenTime.setTimeName(playTimeName);
		screenTime.setPlayStartTime(playStartTime);
		screenTime.setPlayTimeCode(playTimeCode);
		// 15분 (ms)
		screenTime.setNotCancelTime(900000);
		
		Ticket ticket = new Ticket();
		ticket.setMovie(movie);
		ticket.setTheater(theater);
		ticket.setScreen(screen);
		ticket.setScreenTime(screenTime);
		
		TicketPrice ticketPrice = new TicketPrice();
		
		// The ticket is kept in the field so the alert's button can still use it after this method
		// returns.
		hotDealTicket = ticket;
		
		hotDealSeatData = null;
		// Both flags of HotDealSeatData come from hotDealFlag, "Y" in any case, and the sale end
		// is passed as given.
		hotDealSeatData = new HotDealSeatData("Y".equalsIgnoreCase(hotDealFlag),
				"Y".equalsIgnoreCase(hotDealFlag),
				saleEndDt);
		
		if(context != null && hotDealTicket != null) {
			String playDate_ = DateUtil.getCurDateStrFull();
			// The show start is the play date plus the start time with colons removed and "00"
			// seconds, e.g. "09:30" adds "093000" after the date.
			String playEndDate_ = hotDealTicket.getScreenTime().getPlayDate() + hotDealTicket.getScreenTime().getPlayStartTime().replace(":", "") + "00";
			
			// 좌석 선택제한 시간 이후 진입 하지 못하도록 확인
			boolean isAvailableInGapTime = DateUtil.isAvailableInGapTime(playDate_, playEndDate_, hotDealTicket.getScreenTime().getNotCancelTime());
			
			// 좌석 선택 제한 시간 이내일 경우에만 좌석선택화면으로 이동
			if(isAvailableInGapTime) {
				goToSeatSelectionActivityFromHotDeal();
			}
			else {
				showAlertTimeNotice(true);
			}
		}
	}
	
	/**
	 * 좌석선택기 액티비티로 이동하는 함수 - 특가예매검색페이지에서 실행
	 * */
	private void goToSeatSelectionActivityFromHotDeal() {
		
		// Needs context, the ticket and the seat data; with any of them unset nothing opens. The
		// four ticket parts and the seat data are passed keyed by class name.
		if(this.context != null && hotDealTicket != null && hotDealSeatData != null) {
			Intent intent = new Intent(this.context, SeatSelectionActivity.class);
			intent.putExtra(Movie.class.getName(), hotDealTicket.getMovie());
			intent.putExtra(Screen.class.getName(), hotDealTicket.getScreen());
			intent.putExtra(ScreenTime.class.getName(), hotDealTicket.getScreenTime());
			intent.putExtra(Theater.class.getName(), hotDealTicket.getTheater());
			intent.putExtra(HotDealSeatData.class.getName(), hotDealSeatData);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	/**
	 * 실관람평 글쓰기 수신
	 * */
	@Override
	@JavascriptInterface
	public void FanPageRealShowWriteComment(
											String 	movieIdx_,
											String 	movieTitle_,
											String 	isRealShowView_,
											String 	nextCallBack,
											String 	isCraeraClick,
											String 	userCode)
	{
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / FanPageRealShowWriteComment / movieIdx : " + movieIdx_
																								+ " / movieName : " + movieTitle_
																								+ " / isView : "+ isRealShowView_
																								+ " / nextCallback : "+ nextCallBack
																								+ " / isCameraClick : " + isCraeraClick
																								+ " / userCode : " + userCode);

	// 실관람평 구분자 설정
	FanPageCommentData data = new FanPageCommentData();
	data.setMovieIndex(movieIdx_);
	data.setMovieTitle(StringUtil.getURLDecodingString(movieTitle_));
	// Only an exact "Y" marks both real watch and show view; null or any other value clears both.
	if(isRealShowView_ != null && isRealShowView_.equals("Y")){


		data.setRealWatch(true);
		data.setShowView(true);
	}
	else
	{
		data.setRealWatch(false);
		data.setShowView(false);
	}

	data.setNextCallback(nextCallBack);
	// The camera flag accepts "Y" in any case.
	data.setWriteIsCameraClick("Y".equalsIgnoreCase(isCraeraClick));
	data.setUserCode(userCode);
	data.setFanPageEditType(FanPageEditType.REAL_VIEW_COMMENTS);
	// The edit screen starts from activity with request code 9001, so this needs the Activity
	// constructor.
	Intent intent = new Intent(context, FanPageEditCommentsActivity.class);
	intent.putExtra(FanPageCommentData.class.getName(), data);
		activity.startActivityForResult(intent, REQUEST_FAN_PAGE_EDIT_COMMENTS);
	}
	// eof region
	//==============================================================================================

	// region Override. Methods from WebBridgeInteface...
	//==============================================================================================

	/* 팬페이지 > 실관람 감상평 수정 */
	@Override
	@JavascriptInterface
	public void FanPageRealShowModifyComment(String movieIdx, String movieName, String isView, String isShowView, String myPoint, String commentText, String commentIdx, String nextCallback, String savedImageUrl, String userCode) {
		// Real-view comment modify. Only "Y" means true for isView and isShowView. Movie name,
		// comment text and saved image URL are decoded, while indexes, point, callback and user
		// code pass through unchanged.
		CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / FanPageRealShowWriteComment / movieIdx : " + movieIdx
				+ " / movieName : " + movieName
				+ " / isView : " + isView
				+ " / isShowView : " + isShowView
				+ " / myPoint : " + myPoint
				+ " / commentText : " + commentText
				+ " / commentIdx : " + commentIdx
                + " / nextCallback : " + nextCallback
                + " / savedImageUrl : " + savedImageUrl
                + " / userCode : " + userCode);

		FanPageCommentData commentData = new FanPageCommentData();
		commentData.setMovieIndex(movieIdx);
		commentData.setMovieTitle(StringUtil.getURLDecodingString(movieName));
		// "Y".equals(...) is null-safe, so a missing flag counts as false.
		commentData.setShowView("Y".equals(isShowView));
		commentData.setRealWatch("Y".equals(isView));
		commentData.setEggPoint(myPoint);
		commentData.setContents(StringUtil.getURLDecodingString(commentText));
		commentData.setCommentIndex(commentIdx);
		commentData.setNextCallback(nextCallback);
        commentData.setModifySavedImageUrl(StringUtil.getURLDecodingString(savedImageUrl));
		commentData.setUserCode(userCode);
		commentData.setFanPageModifyType(FanPageModifyType.REAL_VIEW_MODIFY_COMMENTS);

		// The modify page opens through PageLaunchHelper with the comment data as its only extra.
		Intent i = new Intent();
		i.putExtra(FanPageCommentData.class.getName(), commentData);
		// This request code is shared with the modify branch of FanPageEditContentsComment.
		PageLaunchHelper.moveToActivity(this.context, CGVPageData.CGVPage.FAN_PAGE_MODIFY_COMMENTS, i, REQUEST_FAN_PAGE_MODIFY_COMMENTS);
	}

	/* 팬페이지 > 글쓰기/수정(댓글, 답글) */
	@Override
	@JavascriptInterface
	public void FanPageEditContentsComment(String act, String movieName, String isView, String nextCallback, String movieIdx, String contentsIndex, String commentIdx, String commentReplyIdx, String contents, String savedImageUrl, String userType, String userCode) {
		// The act value picks the flow. A new reply (FanPageEditType actions) opens the edit
		// screen with request code 9001. A reply modify (FanPageModifyType actions) goes through
		// the modify page with 9002. Matching ignores case. An act that matches neither list
		// builds the data but launches nothing.
		CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / FanPageEditContentsComment / act : " + act
				+ " / movieName : " + movieName
		);

		FanPageCommentData commentData = new FanPageCommentData();
		commentData.setAct(act);
        commentData.setUserCode(userCode);
		commentData.setMovieTitle(StringUtil.getURLDecodingString(movieName));

		// A single isView flag sets both realWatch and showView here, whereas the modify method
		// takes them separately. Anything but "Y", including null, clears both.
		if (isView != null && isView.equals("Y")) {
			commentData.setRealWatch(true);
			commentData.setShowView(true);
		} else {
			commentData.setRealWatch(false);
			commentData.setShowView(false);
		}

		commentData.setNextCallback(nextCallback);
		commentData.setMovieIndex(movieIdx);
		commentData.setContentsIndex(contentsIndex);
		commentData.setCommentIndex(commentIdx);
		commentData.setCommentReplyIndex(commentReplyIdx);
        commentData.setUserType(userType);
        commentData.setModifySavedImageUrl(StringUtil.getURLDecodingString(savedImageUrl));

		if (FanPageEditType.REAL_VIEW_COMMENTS_REPLY.actionType.equalsIgnoreCase(commentData.getAct())
				|| FanPageEditType.MOVIE_NEWS_REPLY.actionType.equalsIgnoreCase(commentData.getAct())
				|| FanPageEditType.MOVIE_NEWS_REPLY_REPLY.actionType.equalsIgnoreCase(commentData.getAct())) {
			// A new reply always starts empty, so the contents argument is ignored on this path.
			commentData.setContents("");

			if (FanPageEditType.REAL_VIEW_COMMENTS_REPLY.actionType.equalsIgnoreCase(commentData.getAct())) {
				commentData.setFanPageEditType(FanPageEditType.REAL_VIEW_COMMENTS_REPLY);
			} else if (FanPageEditType.MOVIE_NEWS_REPLY.actionType.equalsIgnoreCase(commentData.getAct())) {
				commentData.setFanPageEditType(FanPageEditType.MOVIE_NEWS_REPLY);
			} else if (FanPageEditType.MOVIE_NEWS_REPLY_REPLY.actionType.equalsIgnoreCase(commentData.getAct())) {
				commentData.setFanPageEditType(FanPageEditType.MOVIE_NEWS_REPLY_REPLY);
			}
		} else if (FanPageModifyType.REAL_VIEW_MODIFY_COMMENTS_REPLY.actionType.equalsIgnoreCase(commentData.getAct())
				|| FanPageModifyType.MOVIE_NEWS_MODIFY_REPLY.actionType.equalsIgnoreCase(commentData.getAct())
				|| FanPageModifyType.MOVIE_NEWS_MODIFY_REPLY_REPLY.actionType.equalsIgnoreCase(commentData.getAct())) {
			// Modifying pre-fills the editor with the decoded existing text.
			commentData.setContents(StringUtil.getURLDecodingString(contents));

			if (FanPageModifyType.REAL_VIEW_MODIFY_COMMENTS_REPLY.actionType.equalsIgnoreCase(commentData.getAct())) {
				commentData.setFanPageModifyType(FanPageModifyType.REAL_VIEW_MODIFY_COMMENTS_REPLY);
			} else if (FanPageModifyType.MOVIE_NEWS_MODIFY_REPLY.actionType.equalsIgnoreCase(commentData.getAct())) {
				commentData.setFanPageModifyType(FanPageModifyType.MOVIE_NEWS_MODIFY_REPLY);
			} else if (FanPageModifyType.MOVIE_NEWS_MODIFY_REPLY_REPLY.actionType.equalsIgnoreCase(commentData.getAct())) {
				commentData.setFanPageModifyType(FanPageModifyType.MOVIE_NEWS_MODIFY_REPLY_REPLY);
			}
		}

        // This is the same act test as above, so the routing always matches the edit or modify
        // type already stored in commentData.
        if (FanPageEditType.REAL_VIEW_COMMENTS_REPLY.actionType.equalsIgnoreCase(commentData.getAct())
                || FanPageEditType.MOVIE_NEWS_REPLY.actionType.equalsIgnoreCase(commentData.getAct())
                || FanPageEditType.MOVIE_NEWS_REPLY_REPLY.actionType.equalsIgnoreCase(commentData.getAct())) {
            Intent intent = new Intent(this.context, FanPageEditCommentsActivity.class);
            intent.putExtra(FanPageCommentData.class.getName(), commentData);
            // The result returns to this activity's onActivityResult with 9001. The modify flow
            // uses 9002, so the two can be told apart.
            activity.startActivityForResult(intent, REQUEST_FAN_PAGE_EDIT_COMMENTS);
        } else if (FanPageModifyType.REAL_VIEW_MODIFY_COMMENTS_REPLY.actionType.equalsIgnoreCase(commentData.getAct())
                || FanPageModifyType.MOVIE_NEWS_MODIFY_REPLY.actionType.equalsIgnoreCase(commentData.getAct())
                || FanPageModifyType.MOVIE_NEWS_MODIFY_REPLY_REPLY.actionType.equalsIgnoreCase(commentData.getAct())) {
            Intent i = new Intent();
            i.putExtra(FanPageCommentData.class.getName(), commentData);
            PageLaunchHelper.moveToActivity(this.context, CGVPageData.CGVPage.FAN_PAGE_MODIFY_COMMENTS, i, REQUEST_FAN_PAGE_MODIFY_COMMENTS);
        }
	}

	/* 시스템 공유하기 */
	@Override
	@JavascriptInterface
	public void FanPageRequestSystemShare(String movieIdx, String movieName, String contentsUrl) {
		// Does nothing unless both movieIdx and movieName are non-empty. The shared text is the
		// decoded name followed directly by the link, with no separator.
		CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / FanPageRequestSystemShare"
			+ " / movieIdx : " + movieIdx
			+ " / movieName : " + movieName
			+ " / contentsUrl : " + contentsUrl
		);

		if (!StringUtil.isNullOrEmpty(movieIdx) && !StringUtil.isNullOrEmpty(movieName)) {
			String encodeMovieName			= StringUtil.getURLDecodingString(movieName);
			String encodeContentsUrl		= StringUtil.getURLDecodingString(contentsUrl);
			String shareContents			= "";

			// Normalised to "" so the concatenation below never inserts the word "null".
			if (StringUtil.isNullOrEmpty(encodeMovieName)) {
				encodeMovieName				= "";
			}

			if (StringUtil.isNullOrEmpty(encodeContentsUrl)) {
				encodeContentsUrl			= "";
			}

			// With no contentsUrl, movieIdx "123" yields name + MOVIE_CHART_DETAIL_WEB +
			// "?MovieIdx=123".
			shareContents					= encodeMovieName + (StringUtil.isNullOrEmpty(encodeContentsUrl) ? (UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + movieIdx) : encodeContentsUrl);

			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, shareContents);
			startActivity(sendIntent);
		}
	}

	/* 공유하기 (즉시, pageType 파라미터 포함) */
	@Override
	@JavascriptInterface
	public void SendAppDirectShareData(String shareType, String movieIdx, String title, String description, String contentsUrl, String backgroundUrl, String stickerUrl, String pageType)
	{
		// This overload passes empty template and button values, so the kakao branch falls back to
		// its default buttons.
		CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / SendAppDirectShareData / shareType : " + shareType + " / pageType : " + pageType);

		String templateType = "";
		String linkBtnLeftName = "";
		String linkBtnLeftUrl = "";
		String linkBtnRightName = "";
		String linkBtnRightUrl = "";

		sendAppDirectShare(shareType, movieIdx, title, description, contentsUrl, backgroundUrl, stickerUrl, pageType, templateType, linkBtnLeftName, linkBtnLeftUrl, linkBtnRightName, linkBtnRightUrl);
	}

	/* 공유하기 (카카오톡 커스텀 템플릿, 즉시, pageType 파라미터 포함) */
	@Override
	@JavascriptInterface
	public void SendAppDirectShareData(String shareType, String movieIdx, String title, String description, String contentsUrl, String backgroundUrl, String stickerUrl, String pageType, String templateType,
									   String linkBtnLeftName, String linkBtnLeftUrl, String linkBtnRightName, String linkBtnRightUrl)
	{
		// The decoding in this block only feeds the debug log. Empty inputs are shown as the
		// literal "null", and the raw arguments are what get forwarded below.
		if (BuildConfig.DEBUG_MODE)
		{
			String shareTypeStr = StringUtil.isNullOrEmpty(shareType) ? "null" : StringUtil.getURLDecodingString(shareType);
			String movieIdxStr = StringUtil.isNullOrEmpty(movieIdx) ? "null" : StringUtil.getURLDecodingString(movieIdx);
			String titleStr = StringUtil.isNullOrEmpty(title) ? "null" : StringUtil.getURLDecodingString(title);
			String descriptionStr = StringUtil.isNullOrEmpty(description) ? "null" : StringUtil.getURLDecodingString(description);
			String contentsUrlStr = StringUtil.isNullOrEmpty(contentsUrl) ? "null" : StringUtil.getURLDecodingString(contentsUrl);
			String backgroundUrlStr = StringUtil.isNullOrEmpty(backgroundUrl) ? "null" : StringUtil.getURLDecodingString(backgroundUrl);
			String stickerUrlStr = StringUtil.isNullOrEmpty(stickerUrl) ? "null" : StringUtil.getURLDecodingString(stickerUrl);
			String pageTypeStr = StringUtil.isNullOrEmpty(pageType) ? "null" : StringUtil.getURLDecodingString(pageType);
			String templateTypeStr = StringUtil.isNullOrEmpty(templateType) ? "null" : StringUtil.getURLDecodingString(templateType);
			String linkBtnLeftNameStr = StringUtil.isNullOrEmpty(linkBtnLeftName) ? "null" : StringUtil.getURLDecodingString(linkBtnLeftName);
			String linkBtnLeftUrlStr = StringUtil.isNullOrEmpty(linkBtnLeftUrl) ? "null" : StringUtil.getURLDecodingString(linkBtnLeftUrl);
			String linkBtnRightNameStr = StringUtil.isNullOrEmpty(linkBtnRightName) ? "null" : StringUtil.getURLDecodingString(linkBtnRightName);
			String linkBtnRightUrlStr = StringUtil.isNullOrEmpty(linkBtnRightUrl) ? "null" : StringUtil.getURLDecodingString(linkBtnRightUrl);

			CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / SendAppDirectShareData"
							+ " / shareType : " + shareTypeStr
							+ " / movieIdx : " + movieIdxStr
							+ " / title : " + titleStr
							+ " / description : " + descriptionStr
							+ " / contentsUrl : " + contentsUrlStr
							+ " / backgroundUrl : " + backgroundUrlStr
							+ " / stickerUrl : " + stickerUrlStr
							+ " / pageType : " + pageTypeStr
							+ " / templateType : " + templateTypeStr
							+ " / linkBtnLeftName : " + linkBtnLeftNameStr
							+ " / linkBtnLeftUrl : " + linkBtnLeftUrlStr
							+ " / linkBtnRightName : " + linkBtnRightNameStr
							+ " / linkBtnRightUrl : " + linkBtnRightUrlStr
			);
		}

		sendAppDirectShare(shareType, movieIdx, title, description, contentsUrl, backgroundUrl, stickerUrl, pageType, templateType, linkBtnLeftName, linkBtnLeftUrl, linkBtnRightName, linkBtnRightUrl);
	}

	/**
	 * Dispatches on an exact, case-sensitive shareType: "sms", "instagram", "instagram-stories",
	 * "facebook", "kakao" or "etc". Any other value, including null, shares nothing. Null or empty
	 * inputs become "" before use.
	 */
	private void sendAppDirectShare(String shareType, String movieIdx, String title, String description, String contentsUrl, String backgroundUrl, String stickerUrl, String pageType, String templateType,
							String linkBtnLeftName, String linkBtnLeftUrl, String linkBtnRightName, String linkBtnRightUrl)
	{
		// Each text part is decoded only when present, so missing values become "" rather than
		// null.
		String encodeTitle					= !StringUtil.isNullOrEmpty(title) ? StringUtil.getURLDecodingString(title) : "";
		String encodeDescription			= !StringUtil.isNullOrEmpty(description) ? StringUtil.getURLDecodingString(description) : "";
		String encodeContentsUrl			= !StringUtil.isNullOrEmpty(contentsUrl) ? StringUtil.getURLDecodingString(contentsUrl) : "";

		// The movie detail page is the fallback link only when a movieIdx is given and no content
		// URL came in. With neither, the link stays "".
		if (!StringUtil.isNullOrEmpty(movieIdx) && StringUtil.isNullOrEmpty(encodeContentsUrl))
		{
			encodeContentsUrl				= UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + movieIdx;
		}

		String sharePosterUrl				= !StringUtil.isNullOrEmpty(backgroundUrl) ? StringUtil.getURLDecodingString(backgroundUrl) : "";
		String sharePosterStickerUrl		= !StringUtil.isNullOrEmpty(stickerUrl) ? StringUtil.getURLDecodingString(stickerUrl) : "";

		CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / sendAppDirectShare"
			+ " / shareType : " + shareType
			+ " / movieIdx : " + movieIdx
			+ " / title : " + encodeTitle
			+ " / description : " + encodeDescription
			+ " / contentsUrl : " + encodeContentsUrl
			+ " / backgroundUrl : " + sharePosterUrl
			+ " / stickerUrl : " + sharePosterStickerUrl
			+ " / pageType : " + pageType
			+ " / templateType : " + templateType
			+ " / linkBtnLeftName : " + linkBtnLeftName
			+ " / linkBtnRight : " + linkBtnLeftUrl
			+ " / linkBtnRightName : " + linkBtnRightName
			+ " / linkBtnRightUrl : " + linkBtnRightUrl
		);

		// Each share type is compared exactly, so only one branch runs per call.
		if ("sms".equals(shareType))
		{
			CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / sendAppDirectShare / sms문자");

			// Android SMS API.
			String shareContents			= "";

			// On "fastorder" pages the SMS body leaves out the link and carries only title and
			// description.
			if (!"fastorder".equals(pageType))
			{
				shareContents				= setShareContents(encodeTitle, encodeDescription, encodeContentsUrl);
			}
			else
			{
				shareContents				= setShareContents(encodeTitle, encodeDescription, "");
			}

			CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / sendAppDirectShare / sms문자 / shareContents : " + shareContents);

			Intent intent					= new Intent(Intent.ACTION_SENDTO);
			// "smsto:" with no number lets the user choose the recipient in the messaging app. The
			// body travels in the "sms_body" extra.
			intent.setData(Uri.parse("smsto:"));
			intent.putExtra("sms_body", shareContents);
			startActivity(intent);
		}
		else if ("instagram".equals(shareType))
		{
			CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / sendAppDirectShare / instagram");

			// The install check uses the application context, so Instagram sharing does not depend
			// on this.activity.
			if (AppUtil.isInstalledApp(CGVApplication.getContext(), "com.instagram.android"))
			{
				String shareContents		= "";

				shareContents				= setShareContents(encodeTitle, encodeDescription, encodeContentsUrl);

				CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / sendAppDirectShare"
					+ " / shareContents : " + shareContents
					+ " / sharePosterUrl :  " + sharePosterUrl
					+ " / stickerUrl : " + stickerUrl
					+ " / pageType : " + pageType
				);

				// The feed flag true sends the Instagram path to the share popup; the stories
				// branch below passes false and uses the story intent instead.
				this.startActivityForInstagram(shareType, shareContents, sharePosterUrl, sharePosterStickerUrl, true, pageType);
			}
			else
			{
				this.showAlertDialog("인스타그램");
			}
		}
		else if ("instagram-stories".equals(shareType))
		{
			CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / sendAppDirectShare / instagram-stories");

			if (AppUtil.isInstalledApp(CGVApplication.getContext(), "com.instagram.android"))
			{
				// Same inputs as the "instagram" branch except the fifth argument, which is false
				// here and true there.
				this.startActivityForInstagram(shareType, setShareContents(encodeTitle, encodeDescription, encodeContentsUrl), sharePosterUrl, sharePosterStickerUrl, false, pageType);
			}
			else
			{
				this.showAlertDialog("인스타그램");
			}
		}
		else if ("facebook".equals(shareType))
		{
			CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / sendAppDirectShare / facebook");

			// With no activity the facebook share is skipped silently, and no dialog is shown
			// either.
			if (this.activity != null)
			{
				if (AppUtil.isInstalledApp(this.activity, "com.facebook.katana"))
				{
					// The background image is preferred, then the sticker, otherwise "".
					String sharePicturesUrl = !StringUtil.isNullOrEmpty(sharePosterUrl) ? sharePosterUrl : (!StringUtil.isNullOrEmpty(sharePosterStickerUrl) ? sharePosterStickerUrl : "");

					this.startActivityForFacebook(encodeTitle, encodeDescription, encodeContentsUrl, sharePicturesUrl);
				}
				else
				{
					this.showAlertDialog("페이스북");
				}
			}
		}
		else if ("kakao".equals(shareType))
		{
			CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / sendAppDirectShare / kakao");

			String sharePicturesUrl = !StringUtil.isNullOrEmpty(sharePosterUrl) ? sharePosterUrl : (!StringUtil.isNullOrEmpty(sharePosterStickerUrl) ? sharePosterStickerUrl : "");

			// Kakao has no install check here. Left button defaults are the label "앱으로 이동" and
			// "menuId=COCL01&external_type=KAKAO&menuUrl=" followed by the content URL as it
			// stands. For example, movieIdx "123" with no contentsUrl gives
			// menuUrl=MOVIE_CHART_DETAIL_WEB?MovieIdx=123. Right button values default to "".
			this.startKakaoEventAction(movieIdx, encodeTitle, encodeDescription, encodeContentsUrl, sharePicturesUrl, sharePosterStickerUrl, pageType, templateType
					, (linkBtnLeftName != null && !"".equals(linkBtnLeftName) ? StringUtil.getURLDecodingString(linkBtnLeftName) : "앱으로 이동")
					, (linkBtnLeftUrl != null && !"".equals(linkBtnLeftUrl) ? StringUtil.getURLDecodingString(linkBtnLeftUrl) : "menuId=COCL01&external_type=KAKAO&menuUrl=" + encodeContentsUrl)
					, (linkBtnRightName != null && !"".equals(linkBtnRightName) ? StringUtil.getURLDecodingString(linkBtnRightName) : "")
					, (linkBtnRightUrl != null && !"".equals(linkBtnRightUrl) ? StringUtil.getURLDecodingString(linkBtnRightUrl) : ""));
		}
		else if ("etc".equals(shareType))
		{
			// etc sends the joined title, description and link as plain text through ACTION_SEND.
			String shareContents = setShareContents(encodeTitle, encodeDescription, encodeContentsUrl);

			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, shareContents);
			startActivity(sendIntent);
		}
	}

	/* 앱 미설치 안내 (확인 시 마켓으로 이동) */
	private void showAlertDialog(String appName)
	{
		// The field is read once so the null check and the dialog use the same reference.
		Activity activity = this.activity;

		if (activity != null)
		{
			// OK opens a market page through ACTION_VIEW, while the second button only logs.
			AlertDialogHelper.showInfo(activity, appName + "이 설치되어 있지 않습니다. 설치 후 공유해주세요.", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					CJLog.d(getClass().getSimpleName(), "CGVAndroidBridge / showAlertDialog / onReceivedSslError() / ALERT_OK !!!!");

					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=com.facebook.katana"));
					CGVAndroidBridge.this.startActivity(intent);
				}
			}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					CJLog.d(getClass().getSimpleName(), "CGVAndroidBridge / showAlertDialog / onReceivedSslError() / ALERT_CLOSE !!!!");
				}
			});
		}
	}

	/* 공유하기 */
	@Override
	@JavascriptInterface
	public void SendAppShareData(String movieIdx, String title, String description, String contentsUrl, String backgroundUrl, String stickerUrl, String pageType)
	{
		CJLog.d(getClass().getSimpleName(), "devLog / JavascriptInterface - CGVAndroidBridge / SendAppShareData");

		// Opens the share dialog instead of sharing at once, so the user picks the target there.
		startShareSNS(movieIdx, title, description, contentsUrl, backgroundUrl, stickerUrl, pageType);
	}
	// eof region
	//==============================================================================================

	/**
	 * SNS 공유 하기
	 */
	protected void startShareSNS(final String movieIdx, final String snsTitle, final String snsDesc, final String snsUrl, final String snsImg, final String snsIcon, final String pageType) {
		if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startShareSNS / movieIdx : " + (StringUtil.isNullOrEmpty(movieIdx) ? "null" : StringUtil.getURLDecodingString(movieIdx)) + " / title : " + (StringUtil.isNullOrEmpty(snsTitle) ? "null" : StringUtil.getURLDecodingString(snsTitle)) + " / description : " + (StringUtil.isNullOrEmpty(snsDesc) ? "null" : StringUtil.getURLDecodingString(snsDesc)) + " / contentsUrl : " + (StringUtil.isNullOrEmpty(snsUrl) ? "null" : StringUtil.getURLDecodingString(snsUrl)) + " / backgroundUrl : " + (StringUtil.isNullOrEmpty(snsImg) ? "null" : StringUtil.getURLDecodingString(snsImg)) + " / stickerUrl : " + (StringUtil.isNullOrEmpty(snsIcon) ? "null" : StringUtil.getURLDecodingString(snsIcon)) + " / pageType : " + (StringUtil.isNullOrEmpty(pageType) ? "null" : StringUtil.getURLDecodingString(pageType)));
		// Each input is URL-decoded once and null or empty becomes "". This way the listeners
		// below never see null, and setShareContents can join the parts safely.
		String _title = "";
		if (!StringUtil.isNullOrEmpty(snsTitle)) {
			_title = StringUtil.getURLDecodingString(snsTitle);
		}
		// Final copies are needed because the anonymous listeners capture these values.
		final String shareTitle = _title;
		String _desctiption = "";
		if (!StringUtil.isNullOrEmpty(snsDesc)) {
			_desctiption = StringUtil.getURLDecodingString(snsDesc);
		}
		final String shareDescription = _desctiption;
		String _contentsUrl = "";
		if (!StringUtil.isNullOrEmpty(snsUrl)) {
			_contentsUrl = StringUtil.getURLDecodingString(snsUrl);
		}
		// The movie detail page is used only when no contents url was given and a movieIdx exists.
		// movieIdx is appended as received, without decoding.
		if (!StringUtil.isNullOrEmpty(movieIdx) && StringUtil.isNullOrEmpty(_contentsUrl)) {
			_contentsUrl = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + movieIdx;
		}
		final String shareContentsUrl = _contentsUrl;
		String _posterUrl = "";
		if (!StringUtil.isNullOrEmpty(snsImg)) {
			_posterUrl = StringUtil.getURLDecodingString(snsImg);
		}
		final String sharePosterUrl = _posterUrl;
		String _stickerUrl = "";
		if (!StringUtil.isNullOrEmpty(snsIcon)) {
			_stickerUrl = StringUtil.getURLDecodingString(snsIcon);
		}
		final String shareStickerUrl = _stickerUrl;

		// context must be set, since the dialog and every label are read from it.
		final ShareSNSCustomDialog dialog = new ShareSNSCustomDialog(context);

		// 1. SMS 공유 하기
		String sendSmsString = context.getString(R.string.sns_share_sms);
		OnShareSNSButtonClickListener onShareSmsBtnClickListener = new OnShareSNSButtonClickListener() {

			@Override
			public void onClickSns(String category) {
				String shareContents = setShareContents(shareTitle, shareDescription, shareContentsUrl);
				Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
				// ACTION_SENDTO with an "smsto:" URI limits the target to messaging apps. The text
				// goes in the "sms_body" extra.
				sendIntent.setData(Uri.parse("smsto:"));
				sendIntent.putExtra("sms_body", shareContents);
				startActivity(sendIntent);
			}
		};

		dialog.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_sms, sendSmsString, onShareSmsBtnClickListener));

		// 2. Instagram 공유 하기
		if (AppUtil.isInstalledApp(CGVApplication.getContext(), "com.instagram.android")) {	// 인스타그램이 설치되어 있는 경우
			// The Instagram item is added only when the app is installed; the SMS, KakaoTalk, URL
			// copy and other items are always offered.
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendAppShareData / 인스타그램 피드");
			String instagramFeedString = context.getString(R.string.sns_share_instagram_feed);
			OnShareSNSButtonClickListener onShareInstagramFeedBtnClickListener = new OnShareSNSButtonClickListener() {

				@Override
				public void onClickSns(String category) {
					String shareContents = setShareContents(shareTitle, shareDescription, shareContentsUrl);
					// The share type is empty here, so saveStickerImage keeps the sticker URL
					// instead of its cached path.
					startActivityForInstagram("", shareContents, sharePosterUrl, shareStickerUrl, true, pageType);
				}
			};

			dialog.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_instagram, instagramFeedString, onShareInstagramFeedBtnClickListener));
		}

		// 3. KakaoTalk 공유 하기
		String kakakotalkString = context.getString(R.string.sns_share_kakaotalk);
		OnShareSNSButtonClickListener onShareKakaotalkBtnClickListener = new OnShareSNSButtonClickListener() {

			@Override
			public void onClickSns(String category) {
				String _imgUrl = "";
				// The poster is preferred and the sticker is the fallback. The empty string is
				// passed when neither exists.
				if (!StringUtil.isNullOrEmpty(sharePosterUrl)) {
					_imgUrl = sharePosterUrl;
				} else if (!StringUtil.isNullOrEmpty(shareStickerUrl)) {
					_imgUrl = shareStickerUrl;
				}

				// "imageShare" keeps isTemplate false, so KakaoTalk always gets a feed template.
				// An empty right button name makes the left label fall back to the default text
				// unless pageType forces app/web buttons.
				String scheme = "menuId=COCL01&external_type=KAKAO&menuUrl=" + shareContentsUrl;
				startKakaoEventAction(movieIdx, shareTitle, shareDescription, shareContentsUrl, _imgUrl, shareStickerUrl, pageType,
						"imageShare",
						"자세히 보기",
						scheme,
						"",
						"");
			}
		};

		dialog.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_kakaotalk, kakakotalkString, onShareKakaotalkBtnClickListener));

		// 4. URL 복사 하기
		String copyUrlString = context.getString(R.string.sns_share_url_copy);
		OnShareSNSButtonClickListener onShareUrlCopyBtnClickListener = new OnShareSNSButtonClickListener() {

			@Override
			public void onClickSns(String category) {
				// Only the contents url is copied, without title or description.
				ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clipData = ClipData.newPlainText("CGV", shareContentsUrl);
				clipboardManager.setPrimaryClip(clipData);

				Toast toast = Toast.makeText(context, context.getString(R.string.toast_text_url_copy_complete), Toast.LENGTH_SHORT);
				toast.show();
			}
		};

		dialog.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_url_copy, copyUrlString, onShareUrlCopyBtnClickListener));

		// 5. 기타 공유 하기
		String etcString = context.getString(R.string.sns_share_etc);
		OnShareSNSButtonClickListener onShareEtcBtnClickListener = new OnShareSNSButtonClickListener() {
			@Override
			public void onClickSns(String category) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendAppShareData / 기타");
				String shareContents = setShareContents(shareTitle, shareDescription, shareContentsUrl);
				// Sends the joined text to any app that accepts text/plain.
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, shareContents);

				startActivity(share);
			}
		};

		dialog.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_etc, etcString, onShareEtcBtnClickListener));

		dialog.show();
	}

	
	/**
	 * Joins the non-empty parts with single newlines and adds no leading or trailing separator.
	 * Example: title "A", description "" and url "u" give "A\nu". Callers here pass "" rather than
	 * null for missing parts.
	 */
	private String setShareContents(String title, String description, String url) {
		String shareContents = title;
		if (!StringUtil.isNullOrEmpty(description)) {
			if (!StringUtil.isNullOrEmpty(shareContents)) {
				shareContents += "\n";
			}

			shareContents += description;
		}

		if (!StringUtil.isNullOrEmpty(url)) {
			if (!StringUtil.isNullOrEmpty(shareContents)) {
				shareContents += "\n";
			}

			shareContents += url;
		}

		CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / setShareContents / shareContents : " + shareContents);

		return shareContents;
	}
	/**
	 * 트위터 공유하기 팝업
	 */
	protected void startActivityForTwitter(String url) {
		Intent intent = new Intent(context, ShareTwitterActivity.class);
		intent.putExtra("type", "t");
		intent.putExtra("url", url);
		this.startActivity(intent);
	}

	/**
	 * 페이스북 공유하기
	 */
	protected void startActivityForFacebook(String title, String description, String contentsUrl, String imageUrl) {
		// contentsUrl and imageUrl are parsed as given, so an empty imageUrl becomes an empty Uri.
		ShareLinkContent content = new ShareLinkContent.Builder()
				.setContentUrl(Uri.parse(contentsUrl))
				.setImageUrl(Uri.parse(imageUrl))
				.setContentTitle(title)
				.setContentDescription(description)
				.build();

		// The share dialog is bound to activity, so this needs the Activity constructor.
		ShareDialog dialog = new ShareDialog(activity);
		// All three callbacks are empty, so success, cancel and error are treated the same.
		CallbackManager callbackManager = CallbackManager.Factory.create();

		if (callbackManager != null) {
			dialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
				@Override
				public void onSuccess(Sharer.Result result) {
				}

				@Override
				public void onCancel() {
				}

				@Override
				public void onError(FacebookException exception) {
				}
			});
		}

		dialog.show(content);
	}

	/**
	 * 카카오톡 공유하기
	 */
	protected void startKakaoEventAction(String movieIdx, String shareTitle, String shareDescription, String url, String imageUrl, String word_art, String pageType,
										 String checkAction, String buttonTextLeft, String buttonUrlLeft, String buttonTextRight, String buttonUrlRight) {
		// Picks the template and buttons for a KakaoTalk share. The steps are: choose the share
		// link and app link, measure the image, take the caller's buttons, let pageType replace
		// them, then send a text or feed template through KakaoShare.
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction");

		if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / movieIdx : " + (StringUtil.isNullOrEmpty(movieIdx) ? "null" : StringUtil.getURLDecodingString(movieIdx)) + " / title : " + (StringUtil.isNullOrEmpty(shareTitle) ? "null" : StringUtil.getURLDecodingString(shareTitle)) + " / description : " + (StringUtil.isNullOrEmpty(shareDescription) ? "null" : StringUtil.getURLDecodingString(shareDescription)) + " / contentsUrl : " + (StringUtil.isNullOrEmpty(url) ? "null" : StringUtil.getURLDecodingString(url)) + " / posterUrl : " + (StringUtil.isNullOrEmpty(imageUrl) ? "null" : StringUtil.getURLDecodingString(imageUrl)) + " / shareStickerUrl : " + (StringUtil.isNullOrEmpty(word_art) ? "null" : StringUtil.getURLDecodingString(word_art)) + " / pageType : " + (StringUtil.isNullOrEmpty(pageType) ? "null" : StringUtil.getURLDecodingString(pageType)));

		// Labels for the default, web and app buttons; the pageType branches and the
		// empty-right-button rule below use them.
		String btnDefault = "자세히 보기";
		String btnWeb = "웹으로 이동";
		String btnApp = "앱으로 이동";
		// true means a text template. It is decided by checkAction further down and can be forced
		// back to false by pageType.
		boolean isTemplate = false;
		String _kakaoImgUrl = "";
		String kakaoBtnLeftName = "";
		String kakaoBtnLeftUrl = "";
		String kakaoBtnRightName = "";
		String kakaoBtnRightUrl = "";
		// This is the share link only when url is empty. Java concatenation turns a null movieIdx
		// into the text "null".
		String kakaoShareUrl = UrlHelper.MOVIE_CHART_DETAIL_WEB + "?MovieIdx=" + movieIdx;
		// 앱으로 이동 버튼의 기본 링크
		String kakaoAppUrl = "menuId=MOCH02&external_type=KAKAO&movieIndex=" + movieIdx;

		// These 400x600 defaults are sent to the feed template when there is no image or the
		// bitmap cannot be read.
		int widthImgUrl = 400;
		int heightImgUrl = 600;

		// A non-empty url always replaces the movie-detail share link. The app button switches to
		// the COCL01 menu only when there is also no movieIdx, so a movie id keeps the app button
		// on the movie screen.
		if (!StringUtil.isNullOrEmpty(url)) {
			if (StringUtil.isNullOrEmpty(movieIdx)) {
				kakaoAppUrl = "menuId=COCL01&external_type=KAKAO&menuUrl=" + url;
			}
			kakaoShareUrl = url;
		}

		// Picks the image used only for measuring. The decoded poster is preferred over the
		// decoded sticker.
		if (imageUrl != null && !("").equals(imageUrl) && imageUrl.length() > 0) {
			_kakaoImgUrl = StringUtil.getURLDecodingString(imageUrl);
		} else if (word_art != null && !("").equals(word_art) && word_art.length() > 0) {
			_kakaoImgUrl = StringUtil.getURLDecodingString(word_art);
		}

		// 이미지 크기 확인
		if (_kakaoImgUrl != null && !("").equals(_kakaoImgUrl) && _kakaoImgUrl.length() > 0) {
			// Any failure while loading or measuring the bitmap is logged and swallowed, so the
			// share still goes out with the default size.
			try {
				Bitmap bitmap = CommonUtil.getBitmap(_kakaoImgUrl);
				CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / getWidth : " + bitmap.getWidth() + " / getHeight : " + bitmap.getHeight());

				widthImgUrl = bitmap.getWidth();
				heightImgUrl = bitmap.getHeight();
			} catch (Exception e) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / getBitmap catch getMessage : " + e.getMessage());
			}
		}

		// 앱/웹 이동 버튼을 쓰지 않는 경우 textShare 요청만 텍스트로 공유
		isTemplate = "textShare".equals(checkAction);
		// The caller's buttons are the starting point; the pageType branches below may replace all
		// four values.
		kakaoBtnLeftName = buttonTextLeft;
		kakaoBtnLeftUrl = buttonUrlLeft;
		kakaoBtnRightName = buttonTextRight;
		kakaoBtnRightUrl = buttonUrlRight;
		// pageType must be non-null here, because contains is called on it directly. The first
		// match wins. A type containing "fastorder" keeps the caller's buttons and template choice
		// even if it also contains "movielog", "detail" or "myreview".
		if (pageType.contains("fastorder")) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / pageType - fastorder");
		} else if (pageType.contains("movielog")) {
			// movielog, detail and myreview all force a feed template with the app button on the
			// left and a web button on the right that opens the share link.
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / pageType - movielog");
			isTemplate = false;
			kakaoBtnLeftName = btnApp;
			kakaoBtnLeftUrl = kakaoAppUrl;
			kakaoBtnRightName = btnWeb;
			kakaoBtnRightUrl = kakaoShareUrl;
		} else if (pageType.contains("detail")) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / pageType - eventDetail");
			isTemplate = false;
			kakaoBtnLeftName = btnApp;
			kakaoBtnLeftUrl = kakaoAppUrl;
			kakaoBtnRightName = btnWeb;
			kakaoBtnRightUrl = kakaoShareUrl;
		} else if (pageType.contains("myreview")) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / pageType - myreview");
			isTemplate = false;
			kakaoBtnLeftName = btnApp;
			kakaoBtnLeftUrl = kakaoAppUrl;
			kakaoBtnRightName = btnWeb;
			kakaoBtnRightUrl = kakaoShareUrl;
		}

		// Only an empty string counts as "no right button" here, not null. When it matches, the
		// left label is replaced by the default "자세히 보기" whatever the caller passed.
		if (("").equals(kakaoBtnRightName)) {
			kakaoBtnLeftName = btnDefault;
		}

		// This check is separate from the chain above, so an imageUpload page also shares
		// normally. The sticker value is handed over undecoded, and only when the activity is a
		// BaseActivity.
		if (pageType.contains("imageUpload")) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / pageType - imageUpload");
			if (activity != null && (activity instanceof BaseActivity)) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / go - setKakaoImageUpload");
				((BaseActivity) activity).setKakaoImageUpload(word_art);
			}
		}

		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / kakaoBtnLeftName : " + kakaoBtnLeftName);
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / kakaoBtnLeftUrl : " + StringUtil.getURLDecodingString(kakaoBtnLeftUrl));
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / kakaoBtnRightName : " + kakaoBtnRightName);
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / kakaoBtnRightUrl : " + kakaoBtnRightUrl);
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / isTextTemplate : " + isTemplate);

		// When KakaoTalk sharing is unavailable, nothing is shared and the store page for the
		// KakaoTalk package is opened instead.
		if (ShareClient.getInstance().isKakaoTalkSharingAvailable(context)) {
			KakaoShare kakao = new KakaoShare();
			// Text templates: a left label only gives one button, left and right give two, and no
			// left label gives none. Example: checkAction "textShare", pageType "fastorder" and an
			// empty right name make the left label "자세히 보기" and send the one-button text template.
			if (isTemplate) {
				//text 공유
				if (!StringUtil.isNullOrEmpty(kakaoBtnLeftName) && StringUtil.isNullOrEmpty(kakaoBtnRightName)) {
					CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / go - textTemplateOneBtn");
					kakao.textTemplateOneBtn(context, shareTitle, shareDescription, kakaoShareUrl, kakaoBtnLeftName, kakaoBtnLeftUrl);
				} else if (!StringUtil.isNullOrEmpty(kakaoBtnLeftName) && !StringUtil.isNullOrEmpty(kakaoBtnRightName)) {
					CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / go - textTemplateTwoBtn");
					// Two-button text shares from fastorder pages use the web variant of the
					// template. Every other page uses the regular one.
					if (pageType.contains("fastorder")) {
						kakao.textTemplateWebTwoBtn(context, shareTitle, shareDescription, kakaoShareUrl, kakaoBtnLeftName, kakaoBtnLeftUrl, kakaoBtnRightName, kakaoBtnRightUrl);
					} else {
						kakao.textTemplateTwoBtn(context, shareTitle, shareDescription, kakaoShareUrl, kakaoBtnLeftName, kakaoBtnLeftUrl, kakaoBtnRightName, kakaoBtnRightUrl);
					}
				} else {
					CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / go - textTemplateNoBtn");
					kakao.textTemplateNoBtn(context, shareTitle, shareDescription, kakaoShareUrl);
				}
			} else {
				// The feed image is chosen again from the raw, undecoded inputs. Order is poster,
				// then sticker, then the contents link itself, and each must contain "http". The
				// decoded value picked above was used only to measure width and height.
				if (imageUrl != null && imageUrl.contains("http") && !imageUrl.equals("")) {
					_kakaoImgUrl = imageUrl;
				} else if (word_art != null && word_art.contains("http") && !word_art.equals("")) {
					_kakaoImgUrl = word_art;
				} else if (url != null && url.contains("http") && !url.equals("")) {
					_kakaoImgUrl = url;
				} else {
					_kakaoImgUrl = "";
				}
				CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / startKakaoEventAction / 이미지로 카카오톡 공유 / imgUrl : " + _kakaoImgUrl);

				// Feed templates follow the same button rule and carry the measured width and
				// height, 400 by 600 when no image could be read. Example: pageType "detail" gives
				// "앱으로 이동" and "웹으로 이동", so the two-button feed is sent.
				if (!StringUtil.isNullOrEmpty(kakaoBtnLeftName) && StringUtil.isNullOrEmpty(kakaoBtnRightName)) {
					kakao.feedTemplateOneBtn(context, shareTitle, _kakaoImgUrl, shareDescription, kakaoShareUrl, kakaoBtnLeftName, kakaoBtnLeftUrl, widthImgUrl, heightImgUrl);
				} else if (!StringUtil.isNullOrEmpty(kakaoBtnLeftName) && !StringUtil.isNullOrEmpty(kakaoBtnRightName)) {
					kakao.feedTemplateTwoBtn(context, shareTitle, _kakaoImgUrl, shareDescription, kakaoShareUrl, kakaoBtnLeftName, kakaoBtnLeftUrl, kakaoBtnRightName, kakaoBtnRightUrl, widthImgUrl, heightImgUrl);
				} else {
					kakao.feedTemplateNoBtn(context, shareTitle, _kakaoImgUrl, shareDescription, kakaoShareUrl, widthImgUrl, heightImgUrl);
				}
			}
		} else {
			AppUtil.goMarket(context, "com.kakao.talk");
		}
	}

    // 인스타그램 스토리 스티커 이미지 업로드 동적 로딩
    protected void startActivityForInstagram(final String instaShareType, final String contentsUrl, final String posterUrl, final String stickerUrl, final boolean isFeed, final String pageType) {
        try {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / startActivityForInstagram / contentsUrl : " + contentsUrl + " / posterUrl : " + posterUrl + " / stickerUrl : " + stickerUrl + " / pageType : " + pageType);

            // The callback runs only after a pending permission request is granted. When
            // permission is already held, the check below returns true and the save runs at once,
            // so the save happens exactly once on either path.
            CGVPermissionTool.PermissionRequestCallback callback = new CGVPermissionTool.PermissionRequestCallback() {
                @Override
                public void onComplete() {
                    saveStickerImage(instaShareType, contentsUrl, posterUrl, stickerUrl, isFeed, pageType);
                }
            };

            // 저장소 권한 요청 코드 7001
            if (CGVPermissionTool.getStoragePermissionCheckAndRequestCallback(activity, 7001, callback)) {
                saveStickerImage(instaShareType, contentsUrl, posterUrl, stickerUrl, isFeed, pageType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty sticker skips caching. For "instagram-stories" the cached local path replaces the
     * sticker URL; other share types keep the original URL.
     */
    private void saveStickerImage(final String instaShareType, final String contentsUrl, final String posterUrl, final String stickerUrl, final boolean isFeed, final String pageType) {
        try {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / contentsUrl : " + contentsUrl + " / posterUrl : " + posterUrl + " / stickerUrl : " + stickerUrl + " / pageType : " + pageType);

            // With no sticker, the poster step runs at once with the empty sticker value.
            if (StringUtil.isNullOrEmpty(stickerUrl)) {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / go - savePosterImage");
                savePosterImage(contentsUrl, posterUrl, stickerUrl, isFeed, pageType);
            } else {
                CommonUtil.saveImageCache(CGVApplication.getContext(), StringUtil.getURLDecodingString(stickerUrl), CommonUtil.parseInt("0"), new SimpleSaveImageListener() {
                    @Override
                    public void onSaveImageComplete(String path) {
                        CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / path : " + path);

                        if ("instagram-stories".equals(instaShareType)) {
                            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / instagram-stories 11");
                            savePosterImage(contentsUrl, posterUrl, path, isFeed, pageType);

                        } else {
                            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / instagram-stories 22");
                            savePosterImage(contentsUrl, posterUrl, stickerUrl, isFeed, pageType);
                        }
                    }

                    @Override
                    public void onSaveImageFailed() {
                        // If caching the sticker fails, it is cleared to "", so the later
                        // selection uses the poster or the default instead.
                        savePosterImage(contentsUrl, posterUrl, "", isFeed, pageType);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void savePosterImage(final String contentsUrl, final String posterUrl, final String stickerUrl, final boolean isFeed, final String pageType) {
        try {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / savePosterImage / contentsUrl : " + contentsUrl + " / posterUrl : " + posterUrl + " / stickerUrl : " + stickerUrl + " / isFeed : " + isFeed + " / pageType : " + pageType);

            // pageType must not be null. A null throws here, the catch swallows it, and nothing is
            // shared. Only imageUpload pages cache the poster first; other pages pass posterUrl on
            // unchanged.
            if (!pageType.contains("imageUpload")) {
                if (isFeed) {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / go - runShareForInstagramFeed");
                    runShareForInstagramFeed(contentsUrl, posterUrl, stickerUrl, pageType);
                } else {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / go - runShareForInstagram");
                    runShareForInstagram(contentsUrl, posterUrl, stickerUrl, pageType);
                }
            } else {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / go - CommonUtil.saveImageCache : " + posterUrl);

                CommonUtil.saveImageCache(CGVApplication.getContext(), StringUtil.getURLDecodingString(posterUrl), CommonUtil.parseInt("0"), new SimpleSaveImageListener() {
                    @Override
                    public void onSaveImageComplete(String path) {

                        if (isFeed) {
                            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / onSaveImageComplete / go - runShareForInstagramFeed / path : " + path);
                            runShareForInstagramFeed(contentsUrl, path, stickerUrl, pageType);
                        } else {
                            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / onSaveImageComplete / go - runShareForInstagram / path : " + path);
                            runShareForInstagram(contentsUrl, path, stickerUrl, pageType);
                        }
                    }

                    @Override
                    public void onSaveImageFailed() {
                        if (isFeed) {
                            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / onSaveImageFailed / go - runShareForInstagramFeed");
                            // If caching the poster fails, it is passed as "", so the selection
                            // step falls back to the fixed default image.
                            runShareForInstagramFeed(contentsUrl, "", stickerUrl, pageType);
                        } else {
                            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / saveStickerImage / onSaveImageFailed / go - runShareForInstagram");
                            runShareForInstagram(contentsUrl, "", stickerUrl, pageType);
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares to an Instagram story. The image is chosen in order: sticker, then poster, then a
     * fixed default. A value that is empty or contains "default.png" is skipped. Example: sticker
     * "" and poster ".../default.png" give the fixed default.
     */
    private void runShareForInstagram(String contentsUrl, String posterUrl, String stickerUrl, String pageType) {
        String imgUrl = "";

        if (!StringUtil.isNullOrEmpty(stickerUrl) && !stickerUrl.contains("default.png")) {
            imgUrl = stickerUrl;
        } else {
            if (!StringUtil.isNullOrEmpty(posterUrl) && !posterUrl.contains("default.png")) {
                imgUrl = posterUrl;
            } else {
                imgUrl = "https://img.moviecdn.example/resource/images/common/img_insta_default.png";
            }
        }

        if (BuildConfig.DEBUG_MODE) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagram / imgUrl : " + imgUrl);
        }
        try {
            Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");

            // setFlags replaces every flag with the read grant alone.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("content_url", contentsUrl);

            File imageFile = new File(imgUrl);

            // The authority must match the FileProvider registered for the app. getUriForFile
            // throws IllegalArgumentException for a path outside its configured roots. That
            // exception lands in the catch below, which skips both the share and the imageUpload
            // callback.
            Uri uriForFile = FileProvider.getUriForFile(CGVApplication.getContext(), "com.braroza.android.movieapp.CGVFileProvider", imageFile);

            // The image URI is attached as a sticker asset only for imageUpload pages; other pages
            // send only content_url.
            if (pageType.contains("imageUpload")) {
                intent.putExtra("interactive_asset_uri", uriForFile);
            }

            // The read flag on the intent does not cover a URI passed only as an extra, so the
            // Instagram package is granted read access directly.
            activity.grantUriPermission("com.instagram.android", uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Without this check, startActivity throws ActivityNotFoundException when no app
            // handles the action. The imageUpload callback below still runs even if nothing was
            // started.
            if (activity.getPackageManager().resolveActivity(intent, 0) != null) {

                activity.startActivity(intent);
            }

            if (pageType.contains("imageUpload")) {
                // Assumes the activity is a BaseActivity. A ClassCastException ends in the catch
                // with no page callback.
                boolean hasWebForeground = ((BaseActivity) activity).getHasWebForeground();
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagram / hasWebForeground : " + hasWebForeground);

                // WebContents가 foreground 상태인 경우
                if (hasWebForeground == true) {
                    // The foreground web content is cast to WebContentActivity, and only that page
                    // gets imageUploadSuccess.
                    WebContentActivity webViewContext = ((WebContentActivity) (((BaseActivity) activity).getContextWebContent()));

                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagram / webViewContext : " + ((webViewContext != null) ? webViewContext.toString() : "null"));
                    }
                    if (webViewContext != null) {
                        webViewContext.sendJavaScript("javascript:imageUploadSuccess()");
                        CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagram / imageUpload:SendAppDirectShareData_callback()");
                    }
                } else {
                    // WebContents가 background 상태인 경우, MovieMainActivity의 WebView를 관리
                    NewMovieMainActivity mainActivity = (NewMovieMainActivity) NewMovieMainActivity.mContextNewMovieMainActivity;

                    if (mainActivity != null && mainActivity.getCgvWebview() != null) {
                        mainActivity.getCgvWebview().loadUrl("javascript:SendAppDirectShareData_callback()");
                        CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagram / imageUpload:imageUploadSuccess()");
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This path runs only when the activity is a BaseActivity. The chosen image is always cached
     * again, even when it is already a local path, and the popup uses the cached path.
     */
    private void runShareForInstagramFeed(String contentsUrl, String posterUrl, String stickerUrl, final String pageType) {

        try {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagramFeed / contentsUrl : " + contentsUrl + " / posterUrl : " + posterUrl + " / stickerUrl : " + stickerUrl + " / pageType : " + pageType);

            Activity activity = this.activity;
            if (activity != null && activity instanceof BaseActivity) {
                String imgUrl = "";

                if (!StringUtil.isNullOrEmpty(stickerUrl) && !stickerUrl.contains("default.png")) {
                    imgUrl = stickerUrl;
                } else {
                    if (!StringUtil.isNullOrEmpty(posterUrl) && !posterUrl.contains("default.png")) {
                        imgUrl = posterUrl;
                    } else {
                        imgUrl = "https://img.moviecdn.example/resource/images/common/img_insta_default.png";
                    }
                }

                if (BuildConfig.DEBUG_MODE) {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagramFeed / imgUrl : " + imgUrl);
                }

                CommonUtil.saveImageCache(CGVApplication.getContext(), StringUtil.getURLDecodingString(imgUrl), CommonUtil.parseInt("0"), new SimpleSaveImageListener() {
                    @Override
                    public void onSaveImageComplete(String path) {
                        CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagramFeed / path : " + path);

                        runShareInstagramPopup(path, pageType);
                    }

                    @Override
                    public void onSaveImageFailed() {
                        // A failed cache only logs; no share popup is shown and no page callback
                        // fires.
                        CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagramFeed / onSaveImageFailed  ");
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions are logged only; the caller gets no signal that sharing failed.
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagramFeed / exception : " + e.getMessage());
        }
    }

    /**
     * path must be a local file path. It is wrapped as a file, not fetched.
     */
    private void runShareInstagramPopup(String path, String pageType) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");

        File media = new File(path);
        Uri uri;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(activity, "com.braroza.android.movieapp.CGVFileProvider", media);
        } else {
            uri = Uri.fromFile(media);
        }

        // Read and write grants travel on the intent, and the loop below also grants them to each
        // matching package.
        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Restricting to the Instagram package means queryIntentActivities returns only its
        // activities. The grant loop therefore covers only the targets the chooser can offer.
        share.setPackage("com.instagram.android");

        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivity(Intent.createChooser(share, "Share to"));


        // imageUpload pages get their success callback right after the chooser is asked to open,
        // not after the share finishes.
        if (pageType.contains("imageUpload")) {
            boolean hasWebForeground = ((BaseActivity) activity).getHasWebForeground();
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagram / hasWebForeground : " + hasWebForeground);

            // WebContents가 foreground 상태인 경우
            if (hasWebForeground == true) {
                WebContentActivity webViewContext = ((WebContentActivity) (((BaseActivity) activity).getContextWebContent()));

                if (BuildConfig.DEBUG_MODE) {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagram / webViewContext : " + ((webViewContext != null) ? webViewContext.toString() : "null"));
                }
                if (webViewContext != null) {
                    // WebView methods must run on the thread that owns the view. This method can
                    // be reached from a cache callback or a bridge thread, so the script call is
                    // posted to the view.
                    webViewContext.getWebView().post(new Runnable() {
                        @Override
                        public void run() {
                            webViewContext.sendJavaScript("javascript:imageUploadSuccess()");
                            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagram / imageUpload:SendAppDirectShareData_callback()");
                        }
                    });
                }
            } else {
                // WebContents가 background 상태인 경우, MovieMainActivity의 WebView를 관리
                final NewMovieMainActivity mainActivity = (NewMovieMainActivity) NewMovieMainActivity.mContextNewMovieMainActivity;

                if (mainActivity != null && mainActivity != null && mainActivity.getCgvWebview() != null) {

                    mainActivity.getCgvWebview().post(new Runnable() {
                        @Override
                        public void run() {
                            mainActivity.getCgvWebview().loadUrl("javascript:SendAppDirectShareData_callback()");
                            CJLog.d(this.getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / runShareForInstagram / imageUpload:imageUploadSuccess()");
                        }
                    });
                }
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    @JavascriptInterface
    public void SetVideoAutoPlayType(final String autoPlayIndex) {
        // Stores the index string as sent, with no range check.
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / PlayMovie / autoPlayIndex : " + autoPlayIndex);

        // 설정값 저장
        CommonDatas.getInstance().setFanPageSetAutoMoviePlay(autoPlayIndex);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    @JavascriptInterface
    public void GetVideoAutoPlayType() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / GetVideoAutoPlayType");

        // The stored value is sent back by the listener; without one the page gets nothing.
        if (onJavaScriptActionListener != null) {
            onJavaScriptActionListener.actionSendVideoAutoPlayType();
        }
    }

    @Override
    @JavascriptInterface
    public void GetNetworkState() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / GetNetworkState");

        if (onJavaScriptActionListener != null) {
            // The same listener rule applies: with no listener the page receives no network state.
            onJavaScriptActionListener.actionSendNetworkState();
        }
    }

    @Override
    @JavascriptInterface
    public void NoblesseClubMemberCheck(String type) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / NoblesseClubMemberCheck / type : " + type);

        // 플래그값 세팅
        // Common Data 처리를 통해 값을 static으로 돌린다
        CommonDatas.getInstance().setNoblesseType(type);
        // Membership changes what the movie log shows, so its count is flagged for reload before
        // this screen closes.
        CommonDatas.setIsNeedReloadMovieLogCount(true);

        // result 처리
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    @Override
    @JavascriptInterface
    public void CouplingClubMemberCheck(String isCouplingMember) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / CouplingClubMemberCheck / isCouplingMember : " + isCouplingMember);

        // 플래그값 세팅
        // Common Data 처리를 통해 값을 static으로 돌린다
        CommonDatas.getInstance().setIsCouplingMember(StringUtil.getBooleanFromString(isCouplingMember));
        // Set before finish so the reload flag is already in place when the previous screen
        // resumes.
        CommonDatas.setIsNeedReloadMovieLogCount(true);

        // result 처리
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    /**
     * WebView의 JavaScript 함수를 이용하여 예매 결제 성공 시 GA에 결제 성공 이벤트 전송
     * @param bookingNo
     * @param saleNo
     * @param discountNames
     * @param paymentTypeName
     * @param paymentCardName
     */
    @SuppressLint("JavascriptInterface")
    @Override
    @JavascriptInterface
    public void SubmitPaymentSucces(String bookingNo, String saleNo, String discountNames, String paymentTypeName, String paymentCardName) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SubmitPaymentSucces / bookingNo : " + bookingNo + " / saleNo : " + saleNo + " / discountNames : " + discountNames + " / paymentTypeName : " + paymentTypeName + " / paymentCardName : " + paymentCardName);

        // Enabled before reading the e-commerce info so the checkout event is not dropped.
        AnalyticsUtil.setActiveGoogleService(true);

        EcommerceInfo ecommerceInfo = AnalyticsUtil.getEcommerceInfo();

        // With no stored e-commerce info the payment event is skipped with no error.
        if (ecommerceInfo != null) {
            // Discount, payment and card names arrive URL-encoded and are decoded. Null or empty
            // values become "".
            ecommerceInfo.setDiscountPayments(StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(discountNames), ""));				// 할인티켓정보
            ecommerceInfo.setPayment(StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(paymentTypeName), ""));					// 결제수단이름
            ecommerceInfo.setCardName(StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(paymentCardName), ""));					// 결제카드이름
            // The booking number is used as sent, without URL decoding.
            ecommerceInfo.setBookingNo(StringUtil.NullOrEmptyToString(bookingNo, ""));															// 예매번호

            // 결제 단계(checkout step 3)로 전송
            AnalyticsUtil.sendProductActionCheckOut(3, ecommerceInfo.getProducts());
        }
    }

	@Override
	@JavascriptInterface
	public void MovieLogRefresh(String movieIdx, String type, String wishSeq) {
		// Only logs the arguments. Nothing is refreshed here.
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / MovieLogRefresh / movieIdx : " + movieIdx
				+ " / type : " + type
				+ " / wishSeq : " + wishSeq);
	}

	@Override
	@JavascriptInterface
	public void MoveWishList() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / MoveWishList");
		if(activity != null) {
			// Same destination as MoveWishMovieList.
			startWebContent(UrlHelper.MENU_NAVI_MOVIELOG_WISHLIST_WEB);
		}
	}

	@Override
	@JavascriptInterface
	public void MoveRegistMovie() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / MoveRegistMovie");
		if(activity != null){
			// Opens the watch list URL, not a registration page.
			startWebContent(UrlHelper.MENU_NAVI_MOVIELOG_WATCHLIST_WEB);
		}
	}

	@Override
	@JavascriptInterface
	public void MoveWatchMovieList() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / MoveWatchMovieList");
		if(activity != null){
			startWebContent(UrlHelper.MENU_NAVI_MOVIELOG_MOVIEDIARY_WEB);
		}
	}

	@Override
	@JavascriptInterface
	public void MoveWishMovieList() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / MoveWishMovieList");
		if(activity != null){
			startWebContent(UrlHelper.MENU_NAVI_MOVIELOG_WISHLIST_WEB);
		}
	}

	@Override
	@JavascriptInterface
	public void MoveUserProfileSetting(){
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / MoveUserProfileSetting");

		if(context != null){
			// 9005 is the request code the launched profile page reports back under.
			PageLaunchHelper.moveToActivity( context, CGVPageData.CGVPage.PROFILE_EDIT, null, REQUEST_MAIN_MY_TAB_EDIT_PROFILE );
		}
	}

	@Override
	@JavascriptInterface
	public void ExecuteCreditCardRecognizer() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ExecuteCreditCardRecognizer");
		if (activity != null) {
			Intent intent = new Intent(context, CaptureActivity.class);
			// If CaptureActivity is already in the task, the activities above it are closed and it
			// is brought to front instead of a second copy being stacked.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The result comes back to the activity's onActivityResult with request code 9007, so
			// that code must match there.
			activity.startActivityForResult(intent, REQUEST_CARD_SCAN);
		}
	}

	@Override
	@JavascriptInterface
	public void SendGoogleAnalyticsEcommerce(String jsonData) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGoogleAnalyticsEcommerce");

		// All fields start empty, so JSON keys that are not present show up as "" in the log and
		// in the checks below.
		String trackingType = "";
		String discountName = "";
		String paymentTypeName = "";
		String paymentCardName = "";
		String amount = "";

		String ticketProduct = "";
		String snackProduct = "";

		String bookingNo = "";
		String saleNo = "";
		String currency = "";

		String dimension23 = "";
		String dimension24 = "";
		String dimension25 = "";

		String id = "";
		String name = "";
		String brand = "";
		String category = "";
		String variant = "";
		String quantity = "";
		String price = "";

		if(jsonData != null && !"".equals(jsonData)){
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGoogleAnalyticsEcommerce / jsonData : " + jsonData);

			// Only JSONException is caught. A NumberFormatException from parsing amount, price or
			// quantity leaves this method, and nothing after it is sent.
			try{
				if(jsonData != null){
					final JSONObject retData = new JSONObject(jsonData);


					if(!"".equals(jsonData)) {

						if (retData.has("trackingType")) {
							trackingType = retData.getString("trackingType");
						}
						if (retData.has("bookingNo")) {
							bookingNo = retData.getString("bookingNo");
						}
						if (retData.has("saleNo")) {
							saleNo = retData.getString("saleNo");
						}
						if (retData.has("amount")) {
							amount = retData.getString("amount");
						}
						if (retData.has("currency")) {
							currency = retData.getString("currency");
						}
						if (retData.has("discountName")) {
							discountName = retData.getString("discountName");
						}
						if (retData.has("paymentTypeName")) {
							paymentTypeName = retData.getString("paymentTypeName");
						}
						if (retData.has("paymentCardName")) {
							paymentCardName = retData.getString("paymentCardName");
						}
						if (retData.has("ticketProduct")) {
							ticketProduct = retData.getString("ticketProduct");
						}
						if (retData.has("snackProduct")) {
							snackProduct = retData.getString("snackProduct");
						}

						CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGoogleAnalyticsEcommerce" +
								" / trackingType : " + trackingType +
								" / bookingNo : " + bookingNo +
								" / saleNo : " + saleNo +
								" / amount : " + amount +
								" / currency : " + currency +
								" / discountName : " + discountName +
								" / paymentTypeName : " + paymentTypeName +
								" / paymentCardName : " + paymentCardName +
								" / ticketProduct : " + ticketProduct +
								" / snackProduct : " + snackProduct);

						// Ecommerce 기본 데이터 체크
						EcommerceInfo ecommerceInfo = AnalyticsUtil.getEcommerceInfo();
						// The shared EcommerceInfo is updated only when it exists, and analytics
						// is switched on before any update.
						if (ecommerceInfo != null) {
							AnalyticsUtil.setActiveGoogleService(true);

							// Only non-empty values overwrite the shared EcommerceInfo, so values
							// set by an earlier call stay when a field is missing.
							if (bookingNo != null && !"".equals(bookingNo)) {
								ecommerceInfo.setBookingNo(StringUtil.NullOrEmptyToString(bookingNo, ""));
							}

							if (saleNo != null && !"".equals(saleNo)) {
								ecommerceInfo.setSaleNo(StringUtil.NullOrEmptyToString(saleNo, ""));
							}

							if (amount != null && !"".equals(amount)) {
								// Unlike the Double parsing below, amount must be whole-number
								// text here; "12500" works but "12500.0" throws.
								ecommerceInfo.setPrice(Integer.parseInt(amount));
							}

							if (discountName != null && !"".equals(discountName)) {
								ecommerceInfo.setDiscountPayments(StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(discountName), ""));
							}

							if (paymentTypeName != null && !"".equals(paymentTypeName)) {
								ecommerceInfo.setPayment(StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(paymentTypeName), ""));
							}

							if (paymentCardName != null && !"".equals(paymentCardName)) {
								ecommerceInfo.setCardName(StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(paymentCardName), ""));
							}
						}

						CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGoogleAnalyticsEcommerce / ticketProduct : " + ticketProduct);
						List<Product> ticketPproducts = null;
						List<Product> snackPproducts = null;
						JSONArray ticketJsonArray ;
						JSONArray snackJsonArray ;
						Product ticketProduct2;
						Product snackProduct2;

						if (ticketProduct != null && !"".equals(ticketProduct)) {
							// Fields are reset only once, before the loop. An element without
							// "id", "name", "price" or "quantity" reuses the previous element's
							// value. If the first element lacks "price" or "quantity", parsing ""
							// throws NumberFormatException.
							ticketJsonArray = new JSONArray(ticketProduct);
							CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGoogleAnalyticsEcommerce / ticketJsonArray.length : " + ticketJsonArray.length());

							// An empty array leaves ticketPproducts null, the same as missing
							// ticket data.
							if(ticketJsonArray.length() > 0) {
								CJLog.d(TAG, "pjcLog / sendProductActionCheckout / SendGoogleAnalyticsEcommerce / ticketJsonArray.length() > 0) / ticketPproducts");

								ticketPproducts = new ArrayList<Product>();
								id = "";
								name = "";
								price = "";
								quantity = "";
								for (int i = 0; i < ticketJsonArray.length(); i++) {
									final JSONObject object = ticketJsonArray.getJSONObject(i);

									if( object.has("id") ){
										id = object.getString("id");
									}

									if( object.has("name") ){
										name = object.getString("name");
									}

									if( object.has("price") ){
										price = object.getString("price");
									}

									if( object.has("quantity") ){
										quantity = object.getString("quantity");
									}

									ticketProduct2 = new Product()
											.setId(id)
											.setName(name)
											.setPrice(Double.parseDouble(price))
											.setQuantity(Integer.parseInt(quantity));

									if (ticketProduct2 != null) {
										ticketPproducts.add(ticketProduct2);
									}
								}
							}
						} else {
							id = "";
							name = "";
							price = "";
							quantity = "";

							ticketPproducts = null;
						}

						// After the loop these show the last ticket element's values, or "" when
						// there were no tickets.
						CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGoogleAnalyticsEcommerce"
										+ " / ticketProduct / id : " + id
										+ " / name : " + name
										+ " / price : " + price
										+ " / quantity : " + quantity);

						CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGoogleAnalyticsEcommerce"
										+ " / snackProduct.length : " + snackProduct.length());
						// The && short-circuits, so the JSONArray is built only for non-empty
						// text. An empty array, like missing text, leaves snackPproducts null.
						if (snackProduct != null && !"".equals(snackProduct) && (snackJsonArray = new JSONArray(snackProduct)).length() > 0) {
							CJLog.d(TAG, "pjcLog / sendProductActionCheckout / SendGoogleAnalyticsEcommerce / snackJsonArray.length() > 0) / snackPproducts");

							snackPproducts = new ArrayList<Product>();
							id = "";
							name = "";
							brand = "";
							category = "";
							variant = "";
							price = "";
							quantity = "";
							for (int i = 0; i < snackJsonArray.length(); i++) {
								final JSONObject object = snackJsonArray.getJSONObject(i);

								if (object.has("id")) {
									id = object.getString("id");
								}

								if (object.has("name")) {
									name = object.getString("name");
								}

								if (object.has("brand")) {
									brand = object.getString("brand");
								}

								if (object.has("category")) {
									category = object.getString("category");
								}

								if (object.has("variant")) {
									variant = object.getString("variant");
								}

								if (object.has("price")) {
									price = object.getString("price");
								}

								if (object.has("quantity")) {
									quantity = object.getString("quantity");
								}

								// For addToCart, the JSON "brand" is always replaced by the
								// theater name from EcommerceInfo.
								if( trackingType.equals("addToCart") ) {
									brand = ecommerceInfo.getTheaterName();
								}

								// Refund products carry only id, name, price and quantity; brand,
								// category and variant are dropped.
								if( trackingType.equals("refund") ) {
									snackProduct2 = new Product()
											.setId(id)
											.setName(name)
											.setPrice(Double.parseDouble(price))
											.setQuantity(Integer.parseInt(quantity));
								} else {
									snackProduct2 = new Product()
											.setId(id)
											.setName(name)
											.setBrand(brand)
											.setCategory(category)
											.setVariant(variant)
											.setPrice(Double.parseDouble(price))
											.setQuantity(Integer.parseInt(quantity));
								}

								if (snackProduct2 != null) {
									snackPproducts.add(snackProduct2);
								}
							}
						} else {
							id = "";
							name = "";
							brand = "";
							category = "";
							variant = "";
							quantity = "";
							price = "";

							snackPproducts = null;
						}

						CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGoogleAnalyticsEcommerce"
										+ " / snackProduct / id : " + id
										+ " / name : " + name
										+ " / brand : " + brand
										+ " / category : " + category
										+ " / variant : " + variant
										+ " / price : " + price
										+ " / quantity : " + quantity
										+ " / snackCurrency : ");

						// The three dimensions are URL-decoded from the raw JSON values, whether
						// or not EcommerceInfo was updated.
						dimension23 = StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(discountName), "");
						dimension24 = StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(paymentTypeName), "");
						dimension25 = StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(paymentCardName), "");

						// Only purchase, refund, addToCart and checkout send events below, each
						// through its own call; any other tracking type ends after this log.
						CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGoogleAnalyticsEcommerce"
										+ " / dimension23 : " + dimension23
										+ " / dimension24 : " + dimension24
										+ " / dimension25 : " + dimension25);

						//    addToCart  // 장바구니 담기 - step3
						//    checkout  // 결제(구매) 완료 - step4

						//    purchase  // 결제(구매) 성공 - Purchase Event
						//    refund   // 결제(구매) 취소 - Refund Event

						if (trackingType.equals("purchase")) {
							CJLog.d(TAG, "pjcLog / CGVAndroidBridge / SendGoogleAnalyticsEcommerce / purchase / go - sendProductActionPurchase");
							// A missing amount is sent as 0.
							double amountData = 0;
							if( !"".equals(amount) ) {
								amountData = Double.parseDouble(amount);
							}

							// Purchase and checkout take ticket products from EcommerceInfo. Only
							// refund uses the tickets parsed from this JSON.
							AnalyticsUtil.sendProductActionPurchase(bookingNo, ecommerceInfo.getProducts(), snackPproducts, amountData, currency ,dimension23, dimension24, dimension25);
						} else if (trackingType.equals("refund")) {
							CJLog.d(TAG, "pjcLog / CGVAndroidBridge / SendGoogleAnalyticsEcommerce / refund / go - sendProductActionRefund");
							// Refund has no fallback for an empty amount, so a refund without
							// amount throws NumberFormatException.
							AnalyticsUtil.sendProductActionRefund(bookingNo, ticketPproducts,  snackPproducts, Double.parseDouble(amount), currency );
						} else if (trackingType.equals("addToCart")) {
							CJLog.d(TAG, "pjcLog / CGVAndroidBridge / SendGoogleAnalyticsEcommerce / addToCart / go - sendProductActionCheckout step3");

							// price holds the last snack element's price, or "" if there were no
							// snacks. For snacks priced "3000" then "5000", priceData is 5000, not
							// 8000.
							double priceData = 0;
							if( !"".equals(price) ) {
								priceData = Double.parseDouble(price);
							}

							// addToCart is reported as checkout step 3 with empty dimensions;
							// checkout below is step 4 with the three dimensions.
							AnalyticsUtil.sendProductActionCheckout(ecommerceInfo.getProducts(), snackPproducts, priceData, currency ,3, "", "", "");
						} else if (trackingType.equals("checkout")) {
							CJLog.d(TAG, "pjcLog / CGVAndroidBridge / SendGoogleAnalyticsEcommerce / checkout / go - sendProductActionCheckout step4");

							double amountData = 0;
							if( !"".equals(amount) ) {
								amountData = Double.parseDouble(amount);
							}

							AnalyticsUtil.sendProductActionCheckout(ecommerceInfo.getProducts(), snackPproducts, amountData, currency, 4, dimension23, dimension24, dimension25);
						}

					}
				}
			} catch(JSONException e){
				CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGoogleAnalyticsEcommerce" +
						" / json catch / getMessage : " + e.getMessage());
			}

		}else{
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGoogleAnalyticsEcommerce" +
					" / jsonData == null && jsonData 공백");
		}
	}

	@Override
	@JavascriptInterface
	public void SendGA4Ecommerce(String jsonData) {
		CJLog.d(getClass().getSimpleName()
			, "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGA4Ecommerce");

		String eventName = "";

		if(jsonData != null && !"".equals(jsonData)){
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendGA4Ecommerce / jsonData : " + jsonData);

			try {
				final JSONObject retData = new JSONObject(jsonData);

				if (retData.has("eventName")) {
					eventName = retData.getString("eventName");
				}

				// A missing "eventName" is sent as "" and a missing "eventData" as null. Null or
				// empty jsonData sends nothing.
				JSONObject eventData = retData.has("eventData") ? retData.getJSONObject("eventData") : null;

				GA4Util.sendGA4Ecommerce(eventName, eventData);

			} catch (JSONException e) {
				// Unlike SendGoogleAnalyticsEcommerce, bad JSON is rethrown as an unchecked
				// exception instead of only being logged.
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	@JavascriptInterface
	public void ExecuteBarcodeScan(String title) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ExecuteBarcodeScan / title : " + title);

		if(activity != null) {
			// With the camera permission not yet granted, the scan is not started here. Only the
			// title is kept in mExecuteBarcodeScanTitle, and 4003 is the request code of the
			// permission request.
			if (!CGVPermissionTool.getCameraPermissionCheckAndRequest(activity, CGVPermissionTool.REQUEST_PERMISSION_QR_CODE_CAMERA_FROM_WEB_EXCUTE_BARCODE_SCAN)) {
				if (mExecuteBarcodeScanTitle != null) {
					mExecuteBarcodeScanTitle = null;
				}

				mExecuteBarcodeScanTitle = title;
			} else {
				requestBarcode(title);
			}
		}
	}

	@Override
	@JavascriptInterface
	public void CopyToClipBoard(String text){
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / CopyToClipBoard / text : " + text);
		// context must be set, since the clipboard service is read from it. The text is copied as
		// sent, without URL decoding.
		final ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// "CGV" is the clip's label, not its content.
		final ClipData clipData = ClipData.newPlainText("CGV", text);
		if(clipboardManager != null) {
			clipboardManager.setPrimaryClip(clipData);
		}
	}

	@Override
	@JavascriptInterface
	public void MoveSetting(){
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / MoveSetting");

		if(context != null){
			Intent intent = new Intent();
			// Tells the settings page it was opened from the main My tab.
			intent.putExtra("CalledFromMainMyTab", true);
			PageLaunchHelper.moveToActivity( context, CGVPageData.CGVPage.SETTING_MAIN, intent);
		}
	}

	/**
	 * Callers check activity first, since the Intent is built with it. The URL passes through
	 * WebContentsUrlBuilder before it is stored under "REQUEST_LOAD_WEB_URL".
	 */
	private void startWebContent(String url){
		Intent intent = new Intent(activity, WebContentActivity.class);
		intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(url).build());
		startActivity(intent);
	}

    @Override
    @JavascriptInterface
    public void MoveSetting(String param) {
        CJLog.d(getClass().getSimpleName() ,"pjcLog / JavascriptInterface - CGVAndroidBridge / MoveSetting / param : " + param);
        if(null!= context)
        {
            // The toast appears only for "photoplay". The settings screen opens for every value
            // once context is set.
            if("photoplay".equals(param)){
                CgvCustomToast.createToast(CGVApplication.getContext(),context.getString(R.string.config_photoplay_msg_move_setting));
            }
            Intent intent = new Intent();
            // Both flags tell the settings screen it was opened from outside the main tab.
            intent.putExtra("CalledFromMainMyTab", true);
            intent.putExtra("CalledFromNotMain", true);
            PageLaunchHelper.moveToActivity(context, CGVPageData.CGVPage.SETTING_MAIN, intent);
        }
    }


    @Override
    @JavascriptInterface
    public void MoveAppLogin() {
        CJLog.d(getClass().getSimpleName(),"pjcLog / JavascriptInterface - CGVAndroidBridge / MoveAppLogin");
        CJLog.d(getClass().getSimpleName(),"pjcLog / CGVAndroidBridge / MoveAppLogin / go - WebContentActivity - LOGIN_WEB");
        // The Intent is built from activity, so this needs the Activity constructor.
        // NonmemberLogin and onComplete later read the flag set below and reset it to default.
        final Intent intent = new Intent(activity, WebContentActivity.class);
        intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.LOGIN_WEB).build());
        startActivity(intent);
        // The login-webview flag is set after the activity launch is requested.
        CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_NATIVE);
    }
    /**
     * This replays a barcode scan with the saved title and does nothing when no title is saved.
     */
    public void ExecuteBarcodeScan() {
        if (!StringUtil.isNullOrEmpty(mExecuteBarcodeScanTitle)) {
            ExecuteBarcodeScan(mExecuteBarcodeScanTitle);
        }

    }

    /**
     * This replays a saved calendar request and does nothing when none is saved.
     */
    public void AddToCalendar() {
        if (mAddToCalendarData != null) {
            AddToCalendar(mAddToCalendarData.mMovieTitle, mAddToCalendarData.mOpeningDate, mAddToCalendarData.mContents);
        }
    }

    /**
     * This replays a saved poster download and does nothing when none is saved.
     */
    public void PosterDownload() {
        if (mPosterDownloadData != null) {
            PosterDownload(mPosterDownloadData.mUrl, mPosterDownloadData.mShowDialog, mPosterDownloadData.mType);
        }
    }

    /**
     * Needs both fields: the Intent is built from context and the launch uses activity.
     */
    final void requestBarcode(String titleContents) {

        Intent intent = new Intent(context, EFrequencyStickerBarcodeActivity.class);
        // The title is URL-decoded, and a null or empty result becomes "". Request code 9004
        // identifies the barcode result.
        intent.putExtra("TitleContents", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(titleContents), ""));
        activity.startActivityForResult(intent, REQUEST_BARCODE_SCAN);

    }

    @Override
    @JavascriptInterface
    public void SetStoreBasketCount(final String btnPos, final String ItemCount)
    {
        CJLog.d(getClass().getSimpleName() ,"pjcLog / JavascriptInterface - CGVAndroidBridge / SetStoreBasketCount / btnPos : " + btnPos + " / itemCount : " + ItemCount);
        CommonDatas.getInstance();
        CommonDatas.setIsNeedReloadStoreBasketCount(true);
        setResult(WebContentActivity.RESULT_REFRESH,null);
        // The reload flag and result code 2561 are set before any validation, so they still take
        // effect when the arguments are rejected below.
        boolean isNumeric = Pattern.matches("^[0-9]*$", ItemCount);

        // The pattern also matches an empty string, so the empty check here is what rejects "" for
        // the count.
        if(StringUtil.isNullOrEmpty(btnPos) ||
                StringUtil.isNullOrEmpty(ItemCount) ||
                !isNumeric)
        {
            // Example: btnPos "1" with ItemCount "3" passes; "3a" or "" stops here, after the
            // refresh result is already set.
            return;
        }

        if(null!=activity){
            // The change is posted to the UI thread because the action bar is a view.
            // JavascriptInterface calls do not arrive on the UI thread.
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The activity is checked again inside the runnable because it runs later than
                    // the call that posted it.
                    if(null!=CGVAndroidBridge.this.activity && CGVAndroidBridge.this.activity instanceof BaseActivity) {
                        ActionBarManager i = ActionBarManager.getInstance(CGVAndroidBridge.this.activity.getApplication());
                        // Only positions "0" to "3" map to an action bar slot. Any other value
                        // leaves the bar unchanged.
                        switch (btnPos) {
                            case "0":
                                i.changeItem(CGVAndroidBridge.this.activity, ActionBarEventHandler.ActionBarEvent.CHANGE_LEFT_TEXT, ItemCount);
                                break;
                            case "1":
                                i.changeItem(CGVAndroidBridge.this.activity, ActionBarEventHandler.ActionBarEvent.CHANGE_RIGHT_FIRST_TEXT, ItemCount);
                                break;
                            case "2":
                                i.changeItem(CGVAndroidBridge.this.activity, ActionBarEventHandler.ActionBarEvent.CHANGE_RIGHT_SECOND_TEXT, ItemCount);
                                break;
                            case "3":
                                i.changeItem(CGVAndroidBridge.this.activity, ActionBarEventHandler.ActionBarEvent.CHANGE_RIGHT_THIRD_TEXT, ItemCount);
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * 앱버전 체크함수
     */
    @Override
    @JavascriptInterface
    public void RequestAppUpdate(){
        CJLog.d(getClass().getSimpleName() ,"pjcLog / JavascriptInterface - CGVAndroidBridge / RequestAppUpdate");

        // 버전 정보를 Background 로 조회한 뒤 업데이트 URL이 있으면 이동
        BackgroundWorker backgroundWorker = new BackgroundWorker();
        backgroundWorker.execute(new VersionCheckBackgroundWork(),
                new BackgroundWorkEventListenerIndicatorProxy(new BackgroundWorker.BackgroundWorkEventListener() {

                    @Override
                    public void onPreExecute(int requestCode) {

                    }

                    @Override
                    public void onComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> results) {

                        // Only the first result is read. The message is only logged.
                        HttpBackgroundWorkResult versionCheckBackgroundWorkResult = (HttpBackgroundWorkResult) results.get(0).getResult();
                        VersionCheck response = (VersionCheck) versionCheckBackgroundWorkResult.getResponseDto();

                        String sMsg = StringUtil.NullOrEmptyToString(response.getMessage(),"").trim();
                        String sUrl = response.getUrl();

                        CJLog.d(TAG,sMsg);


                        // The browser is opened only when the server returns a non-empty URL.
                        // Otherwise the request ends silently, and errors are ignored.
                        if(sUrl!=null && sUrl.length() > 0){

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(sUrl));
                            startActivity(intent);

                        }


                    }

                    @Override
                    public void onError(int requestCode, int errorCode, Exception exception) {

                    }
                }, context));
    }


    @Override
    @JavascriptInterface
    public void SetSwipeRefreshOnOff(String isUse) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SetSwipeRefreshOnOff / isUse : " + isUse);
        if(onJavaScriptActionListener != null) {
            // true is passed as the fallback argument for strings that are not recognised.
            Boolean b = StringUtil.getBooleanFromString(isUse, true);
            onJavaScriptActionListener.actionSwipeRefreshOnOff(b);
        }
    }

    // 예매 내역 티켓 화면을 푸시 데이터 형태로 실행
    @Override
    @JavascriptInterface
    public void showReservedMovieTicket(String menuId, String bokdNo, String movieNo, String bokdTime) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / showReservedMovieTicket / menuId : " + menuId + " / saleNo : " + bokdNo + " / movieCd : " + movieNo + " / playNum : " + bokdTime );
        PushInfo pi = new PushInfo();
        pi.setMenuId(menuId);
        // Type "3" with these keys makes the reservation look like an incoming push, so
        // executePushData opens the ticket screen through its push path.
        pi.setType("3");
        pi.setPushInfo("customData",bokdNo);
        pi.setPushInfo("movieCd",movieNo);
        pi.setPushInfo("PlayNum",bokdTime);
        executePushData(pi);
    }


    @Override
    @JavascriptInterface
    public void ShowQReserve(String showYN) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ShowQReserve / showYN : " + showYN);

        // Nothing happens unless the host activity is a BaseActivity.
        if (activity instanceof BaseActivity) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any value other than "Y" hides the ticket button.
                    if( showYN.equals("Y") ) {
                        CGVAndroidBridge.this.activity.findViewById(R.id.btn_ticket).setVisibility(View.VISIBLE);
                        // Bottom padding is cleared only when the button is shown and some padding
                        // is set. Here context is cast to BaseActivity, so it must be the same
                        // activity that was checked above.
                        if(((BaseActivity) context).getPaddingBottom() > 0 ) {
                            ((BaseActivity) context).setPaddingBottom(false);
                        }
                    } else {
                        CGVAndroidBridge.this.activity.findViewById(R.id.btn_ticket).setVisibility(View.GONE);
                    }

                    if(onJavaScriptActionListener != null) {
                        onJavaScriptActionListener.showQReserve(showYN);
                    }
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void SetScheldulePlayDayZoneFixed(String fixYn) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SetScheldulePlayDayZoneFixed / fixYn : " + fixYn);

        // An empty value sends nothing. Any value other than "Y", such as "N", unfixes the zone.
        if(TextUtils.isEmpty(fixYn)) return;

        Intent intent = new Intent("broadcast");

        if(TextUtils.equals(fixYn, "Y")) {   //	고정
            intent.putExtra("BROADCAST_TYPE", "SCROLL_UP");
            intent.putExtra("STICKY_VISIBLE", "Y");
        } else {	//	고정 해제
            intent.putExtra("BROADCAST_TYPE", "SCROLL_DOWN");
            intent.putExtra("STICKY_VISIBLE", "N");
        }

        // The broadcast goes app-wide with action "broadcast", the same action used for the fast
        // compare dismiss message; BROADCAST_TYPE tells them apart.
        CGVApplication.getContext().sendBroadcast(intent);
    }

    @Override
    @JavascriptInterface
    public void ShowMiniMap(String theaterCd, String screenCd, String playYMD, String playStartTime, String playNum,
                            String movieGroupCd, String movieCd, String movieAttrCd, String movieAttrNm, String movieRatingCd, String screenRatingCd, String TimeNotice) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ShowMiniMap / theaterCd : " + theaterCd + " / screenCd : " + screenCd
                + " / playYMD : " + playYMD + " / playStartTime : " + playStartTime + " / playNum : " + playNum
                + " / movieGroupCd : " + movieGroupCd + " / movieCd : " + movieCd + " / movieAttrCd : " + movieAttrCd
                + " / movieAttrNm : " + movieAttrNm + " / movieRatingCd : " + movieRatingCd + " / screenRatingCd : " + screenRatingCd + " / TimeNotice : " + TimeNotice);
        Intent intent = new Intent("broadcast");

        // Nothing is broadcast without a theater code. The intent built above is then simply
        // dropped.
        if(TextUtils.isEmpty(theaterCd)) return;
        Theater theater = new Theater();
        Screen screen = new Screen();
        ScreenTime screenTime = new ScreenTime();
        Movie movie = new Movie();

        // Only the listed fields are set, and every value is used as sent, without URL decoding.
        theater.setCode(theaterCd);

        screenTime.setPlayDate(playYMD);
        screenTime.setPlayStartTime(playStartTime);
        // playNum is stored as the screen time's name, not as a number.
        screenTime.setTimeName(playNum);
        screenTime.setScreenCode(screenCd);

        screen.setCode(screenCd);
        screen.setMovieGroupCode(movieGroupCd);
        screen.setMovieCode(movieCd);
        screen.setMovieAttributeCode(movieAttrCd);
        screen.setMovieAttributeName(movieAttrNm);

        movie.setRating(MovieRating.from(movieRatingCd));
        movie.setGroupCode(movieGroupCd);
        movie.setCode(movieCd);
        movie.setAttributeCode(movieAttrCd);
        movie.setAttributeName(movieAttrNm);

        screen.setRating(ScreenRating.from(screenRatingCd));

        // Each object is keyed by its class name, so receivers must use the same class-name keys.
        intent.putExtra(Theater.class.getName(), theater);
        intent.putExtra(Screen.class.getName(), screen);
        intent.putExtra(ScreenTime.class.getName(), screenTime);
        intent.putExtra(Movie.class.getName(), movie);
        intent.putExtra("timeNotice", TimeNotice);

        intent.putExtra("BROADCAST_TYPE", "COMPARATIVE_RESERVATION");
        CGVApplication.getContext().sendBroadcast(intent);
    }
    @Override
    @JavascriptInterface
    public void MoveQuickResult(String movieGroupCd, String theaterCd, String playYMD, String playStartTime,
                                String playEndTime, String fromMainYN) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / MoveQuickResult / movieGroupCd : " + movieGroupCd + " / theaterCd : " + theaterCd + " / playYMD : " + playYMD + " / playStartTime : " + playStartTime + " / playEndTime : " + playEndTime + " / fromMainYN : " + fromMainYN);
        if (null != context) {

            final Intent intent = new Intent(context, ReservationMainActivity.class);
            intent.putExtra("GROUP_CODE", movieGroupCd);
            intent.putExtra("THEATER_CODE", theaterCd);
            intent.putExtra("PLAY_YMD", playYMD);
            // The start and end times go under keys named PLAY_START_YMD and PLAY_END_YMD. The
            // receiving screen must read them under those names.
            intent.putExtra("PLAY_START_YMD", playStartTime);
            intent.putExtra("PLAY_END_YMD", playEndTime);
            intent.putExtra("FROM_MAIN", fromMainYN);
            intent.putExtra("TAB_POSITION", 2);
            // CLEAR_TOP brings an existing ReservationMainActivity to the front and removes the
            // screens above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // true finishes this screen after a successful launch; a failed launch leaves it open.
            startActivity(intent,true);


            // The dismiss broadcast goes out after navigation has started.
            Intent brIntent = new Intent("broadcast");
            brIntent.putExtra("BROADCAST_TYPE", "FAST_COMPARE_DISMISS");

            // A failing broadcast is caught, so the reservation screen already started stays open.
            try {
                CGVApplication.getContext().sendBroadcast(brIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @JavascriptInterface
    public void MphotoEditorAdd(String bokdNo, String cinemaNm, String cinemaCd, String screenCd,
                                String playYMD, String playStartTime, String movieCd, String cinemaCdChk, String optionCnt, String option, String htype) {
        // An empty sessionData is passed, so this overload never replaces stored session data.
        mphotoEditorAdd(bokdNo, cinemaNm, cinemaCd, screenCd, playYMD, playStartTime, movieCd, cinemaCdChk, optionCnt, option, htype, "");
    }

    /**
     * M포토 에디터 실행을 위한 함수.
     * sessionData User에서 모바일로 내려 오는 세션 Data. 빈값이면 저장하지 않음.
     */
    @Override
    @JavascriptInterface
    public void MphotoEditorAdd(String bokdNo, String cinemaNm, String cinemaCd, String screenCd,
                                String playYMD, String playStartTime, String movieCd, String cinemaCdChk, String optionCnt, String option, String htype, String sessionData) {
        mphotoEditorAdd(bokdNo, cinemaNm, cinemaCd, screenCd, playYMD, playStartTime, movieCd, cinemaCdChk, optionCnt, option, htype, sessionData);
    }

    private void mphotoEditorAdd(String bokdNo, String cinemaNm, String cinemaCd, String screenCd,
                                 String playYMD, String playStartTime, String movieCd, String cinemaCdChk, String optionCnt, String option, String htype, String sessionData) {
        // Session data is logged only as present or empty, which keeps its contents out of the
        // log.
        CJLog.d(getClass().getSimpleName(),
                "pjcLog / JavascriptInterface - CGVAndroidBridge / mphotoEditorAdd"
                        + " / saleNo : " + bokdNo
                        + " / cinemaName : " + cinemaNm
                        + " / screenCode : " + screenCd
                        + " / screenDate : " + playYMD
                        + " / screenNumber : " + playStartTime
                        + " / movieCode : " + movieCd
                        + " / printAvailableThisCinemaOnly : " + cinemaCdChk
                        + " / photoMakingCnt : " + optionCnt
                        + " / mPhotoPid : " + option
                        + " / ticketMoney : " + htype
                        + " / sessionData : " + ((null == sessionData || sessionData.isEmpty()) ? "empty" : "present"));

        if (null == context) {
            return;
        }

        // A running editor is found through the static reference that PhotoTicketActivity exposes.
        PhotoTicketActivity webViewContext = PhotoTicketActivity.getMContextPhotoTicketActivity();

        if (BuildConfig.DEBUG_MODE) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / mphotoEditorAdd"
                    + " / webViewContext : " + ((null == webViewContext) ? "null" : webViewContext.toString()));
        }

        // When a PhotoTicketActivity instance already exists, no second editor is started. Its
        // session data is not stored either, because this return comes before that step.
        if (null != webViewContext) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / mphotoEditorAdd / 포토플레이가 살아 있기 때문에 포토플레이를 시작 안한다.");
            return;
        }
        //세션 값이 넘어온 화면에서만 아래의 로직을 수행해야 한다.
        if (null != sessionData && !sessionData.isEmpty()) {
            CommonDatas.getInstance().setPhoplaySessionData(sessionData);
        }

        Intent i = new Intent(context, PhotoTicketActivity.class);

        i.putExtra(PhotoTicketActivity.Share.getSaleNo(), bokdNo);   //SaleNo
        i.putExtra(PhotoTicketActivity.Share.getCinemaName(), cinemaNm);
        i.putExtra(PhotoTicketActivity.Share.getCinemaCode(), cinemaCd);//CinemaCode
        i.putExtra(PhotoTicketActivity.Share.getScreenCode(), screenCd);//ScreenCode
        i.putExtra(PhotoTicketActivity.Share.getScreenDate(), playYMD);
        // The start time goes under the screen-number key, and htype goes under the ticket-money
        // key. The receiver reads them by these keys.
        i.putExtra(PhotoTicketActivity.Share.getScreenNumber(), playStartTime);
        i.putExtra(PhotoTicketActivity.Share.getMovieCode(), movieCd);//MovieCode
        i.putExtra(PhotoTicketActivity.Share.getPrintAvailableThisCinemaOnly(), cinemaCdChk);
        i.putExtra(PhotoTicketActivity.Share.getPhotoMakingCnt(), optionCnt);
        i.putExtra(PhotoTicketActivity.Share.getMPhotoPid(), option);//pid
        i.putExtra(PhotoTicketActivity.Share.getTicketMoney(), htype);

        // Besides the ticket fields, the editor gets the user id and the app and device header
        // values taken at launch time.
        i.putExtra("UserID", CommonDatas.getInstance().getId());

        i.putExtra(Constants.HTTP_HEADER_X_CGV_APP_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_APP_TYPE_VALUE);
        i.putExtra(Constants.HTTP_HEADER_X_CGV_APP_NAME_ver, CommonUtil.getProgramVer(CGVApplication.getContext()));
        i.putExtra(Constants.HTTP_HEADER_X_CGV_DEVICE_ID, CommonUtil.getIdentifierID());
        i.putExtra(Constants.HTTP_HEADER_X_CGV_DEVICE_OS_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_DEVICE_OS_TYPE_VALUE);
        i.putExtra(Constants.HTTP_HEADER_X_CGV_DEVICE_OS_VER_NAME, Build.VERSION.RELEASE);
        i.putExtra(Constants.HTTP_HEADER_X_CGV_DEVICE_NAME_NAME, Build.MODEL);
        // The caller's result handler tells this launch apart from others by request code 9100.
        startActivityForResult(i, REQUEST_CODE_PHOTO_TICKET_EDIT);

    }

    @Override
    @JavascriptInterface
    public void MphotoPayBuyCancel()
    {
	    CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / MphotoPayBuyCancel");
	    
        // Without a context, no screen is opened.
        if (this.context == null)
            return;

        // Unlike MphotoEditorAdd, this neither checks for a running editor nor passes ticket
        // fields or session data.
        Intent activityIntent = new Intent(this.context, PhotoTicketActivity.class);
        // The photo ticket screen gets the user ID plus the app and device header values it needs.
        activityIntent.putExtra("UserID", CommonDatas.getInstance().getId());
        activityIntent.putExtra(Constants.HTTP_HEADER_X_CGV_APP_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_APP_TYPE_VALUE);
        activityIntent.putExtra(Constants.HTTP_HEADER_X_CGV_APP_NAME_ver, CommonUtil.getProgramVer(CGVApplication.getContext()));
        activityIntent.putExtra(Constants.HTTP_HEADER_X_CGV_DEVICE_ID, CommonUtil.getIdentifierID());
        activityIntent.putExtra(Constants.HTTP_HEADER_X_CGV_DEVICE_OS_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_DEVICE_OS_TYPE_VALUE);
        activityIntent.putExtra(Constants.HTTP_HEADER_X_CGV_DEVICE_OS_VER_NAME, Build.VERSION.RELEASE);
        activityIntent.putExtra(Constants.HTTP_HEADER_X_CGV_DEVICE_NAME_NAME, Build.MODEL);

        // The result comes back to this bridge under request code 9100.
        startActivityForResult(activityIntent, REQUEST_CODE_PHOTO_TICKET_EDIT);
    }

    @Override
    @JavascriptInterface
    public void CheckInstallApp(final String packageName)
    {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / CheckInstallApp / packageName : " + packageName);
        
        // Without an activity, the call is dropped and the page gets no callback.
        if (this.activity != null)
        {

            this.activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    final String contents;
                    if (CommonUtil.getInstallCheck(context, packageName))
                        contents = "Y";
                    else
                    	contents = "N";

                    // The hosting activity must be a BaseActivity; this cast throws otherwise.
                    boolean hasWebForeground = ((BaseActivity) CGVAndroidBridge.this.activity).getHasWebForeground();
                    CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / CheckInstallApp / hasWebForeground : " + hasWebForeground);
                    // When a web page is in front, the answer goes to that WebContentActivity.
                    // Otherwise it goes to the main screen's webview. If neither exists, the page
                    // never gets a callback.
                    if (hasWebForeground)
                    {
                    	WebContentActivity webViewContext = (WebContentActivity) ((BaseActivity) CGVAndroidBridge.this.activity).getContextWebContent();
                    	if (BuildConfig.DEBUG_MODE)
	                    	CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / CheckInstallApp / webViewContext : " + ((webViewContext == null) ? "null" : webViewContext.toString()));
                    	if (webViewContext != null)
                    	{
	                        // contents is only ever "Y" or "N", so quoting it inside the script
	                        // needs no escaping.
	                        webViewContext.sendJavaScript("javascript:CGVHAAppInterface.CheckInstallAppCallBack(\"" + contents + "\")");
	                        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / CheckInstallApp / go - WebContentActivity / javascript:CheckInstallAppCallBack / getContents : " + contents);
                    	}
                    }
                    else
                    {
                        NewMovieMainActivity newMovieMainActivity = (NewMovieMainActivity)NewMovieMainActivity.mContextNewMovieMainActivity;
                        if (newMovieMainActivity != null)
                        {
                            WebView webviewDetail = newMovieMainActivity.getCgvWebview();
                            if(webviewDetail!=null)
                            {
                            	webviewDetail.loadUrl("javascript:CGVHAAppInterface.CheckInstallAppCallBack(\"" + contents + "\")");
                                CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / CheckInstallApp / go - NewMovieMainActivity / javascript:CheckInstallAppCallBack / getContents : " + contents);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void RegisterTicketCalendar(final String startTime, final String endTime, final String bookingNo, final String movieName, final String theaterName, final String screenName)
    {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface / CGVAndroidBridge / RegisterTicketCalendar/ startTime : " + startTime + " / endTime : " + endTime + " / bookingNo : " + bookingNo + " / movieName : " + movieName + " / theaterName : " + theaterName + " / screenName : " + screenName);

        if (this.activity != null)
        {
            this.activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    // Both times must be twelve digits: year, month, day, hour and minute. They
                    // are read in the device's default time zone.
                    DateFormat strFormat = new SimpleDateFormat("yyyyMMddHHmm");
                    // A time that fails to parse stays 0 ms since the epoch, and the event is
                    // still created with it.
                    long lContentStartTime = 0, lContentEndTime = 0;

                    try
                    {
                        lContentStartTime = strFormat.parse(startTime).getTime();
                    }
                    catch (ParseException e)
                    {
                        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface / CGVAndroidBridge / RegisterTicketCalendar / format.parse(startTime) / getMessage : " + e.getMessage());
                    }

                    try
                    {
                        lContentEndTime = strFormat.parse(endTime).getTime();
                    }
                    catch (ParseException e)
                    {
                        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface / CGVAndroidBridge / RegisterTicketCalendar / format.parse(endTime) / getMessage : " + e.getMessage());
                    }
                    
                    // When this returns false, nothing is added to the calendar. The page has to
                    // call again once the permission is granted.
                    if (!CGVPermissionTool.getCalendarPermissionCheckAndRequest(activity))
                    	return;
                    
                    // The event description lists the movie, booking number, theater and screen,
                    // separated by blank lines.
                    String contentsStringArg = movieName + "\n\n" + bookingNo + "\n\n" + theaterName + "\n\n" + screenName;
                    try
                    {
                        // Unlike AddToCalendar, the final flag is false, and the theater name
                        // fills the slot that AddToCalendar fills from a string resource.
                        Intent searchIntent = AppUtil.addSchedule(movieName, lContentStartTime, lContentEndTime, contentsStringArg, theaterName, false);
                        searchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(searchIntent);
                    }
                    catch (android.content.ActivityNotFoundException e)
                    {
                        // With no app able to take the calendar intent, the user only sees a short
                        // toast saying no calendar app was found.
                        Toast.makeText(context, "캘린더앱을 찾을수 없습니다.", android.widget.Toast.LENGTH_SHORT).show();
                    }
                }

            });
        }
    }

    @Override
    @JavascriptInterface
    public void ShowKeyboardWebView()
    {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ShowKeyboardWebView");

        if (this.activity != null)
        {
            this.activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    // The webview is looked up the same way as in CheckInstallApp: the web content
                    // screen when it is in front, otherwise the main screen's webview. The
                    // activity must be a BaseActivity for the cast.
                    WebView webViewContext = null;
                    boolean hasWebForeground = ((BaseActivity) CGVAndroidBridge.this.activity).getHasWebForeground();
                    CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ShowKeyboardWebView / hasWebForeground : " + hasWebForeground);
                    if (hasWebForeground)
                    {
                    	WebContentActivity webContentActivity = (WebContentActivity) ((BaseActivity) CGVAndroidBridge.this.activity).getContextWebContent();
                    	if (BuildConfig.DEBUG_MODE)
	                    	CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ShowKeyboardWebView / webViewContext : " + ((webContentActivity == null) ? "null" : webContentActivity.toString()));
                    	if (webContentActivity != null)
	                        webViewContext = webContentActivity.getWebView();
                    }
                    else
                    {
                        NewMovieMainActivity newMovieMainActivity = (NewMovieMainActivity) NewMovieMainActivity.mContextNewMovieMainActivity;
                        if (newMovieMainActivity != null)
                        {
                            WebView webviewDetail = newMovieMainActivity.getCgvWebview();
                            webViewContext = webviewDetail;
                        }
                    }

                    // The keyboard is requested only when a webview was found in one of the two
                    // branches above.
                    if (webViewContext != null)
                    {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(webViewContext, 0);
                    }
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void SetScreenBrightness(final String value)
    {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SetScreenBrightness / value : " + value);
        if (this.activity != null)
        {
            this.activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    // A null or empty value is ignored. Only "max" and "original" are acted on,
                    // and any other value changes nothing.
                    if (value == null || value.isEmpty())
                        return;

                    // The window's attributes are read fresh on each call. A window that never set
                    // its own brightness reports -1.0f (BRIGHTNESS_OVERRIDE_NONE), and restoring
                    // that value hands brightness back to the system.
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    if ("max".equals(value))
                    {
                        // Saves the current window brightness before forcing full brightness so
                        // that "original" can restore it. Sending "max" twice stores 1.0f as the
                        // saved value, so a later "original" stays at full brightness.
                        float screenbright = params.screenBrightness;
                        CommonDatas.getInstance().setScreenBrightness(screenbright);
                        params.screenBrightness = 1.0f;
                        activity.getWindow().setAttributes(params);
                    }
                    else if ("original".equals(value))
                    {
                        // Restores whatever value the last "max" stored in CommonDatas. If "max"
                        // was never sent, it uses the value CommonDatas already holds.
                        params.screenBrightness = CommonDatas.getInstance().getScreenBrightness();
                        activity.getWindow().setAttributes(params);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void close()
    {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / close");
        
        // This only acts when the bridge is hosted in SeatSelectionActivity. The coupon callback
        // runs before the activity finishes.
        if (this.context instanceof SeatSelectionActivity)
        {
            SeatSelectionActivity seatSelectionActivity = (SeatSelectionActivity)context;
            seatSelectionActivity.mobileCouponCompleteCallback();
            seatSelectionActivity.finish();
        }
    }
    
    
    @Override
    @JavascriptInterface
    public void UpdateUserProfile(String jsonData)
    {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / UpdateUserProfile");

        // A null or empty payload keeps the current profile unchanged.
        if (jsonData == null || "".equals(jsonData))
        {
            return;
        }
        else
        {
            CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / UpdateUserProfile / jsonData : " + jsonData);
        }

        try
        {
            JSONObject jsonObject = new JSONObject(jsonData);
            String profileName = "";
            String profileImage = "";

            // A missing key leaves its field as an empty string, and both fields are always
            // written below. A payload with only profileName therefore also clears the stored
            // image.
            if (jsonObject.has("profileName"))
    	    {
    	    	profileName = jsonObject.getString("profileName");
    	    }
            if (jsonObject.has("profileImage"))
            {
                profileImage = jsonObject.getString("profileImage");
            }

            CommonDatas.getInstance().setUserProfileNm(profileName);
            CommonDatas.getInstance().setUserProfileImage(profileImage);

            // If the navigation menu exists, it is refreshed at once. Otherwise only a changed
            // flag is set, and nothing else in this method refreshes it.
            if ((NavigationMenuActivity) NavigationMenuActivity.mContextNavigationMenuActivity != null)
            {
                ((NavigationMenuActivity) NavigationMenuActivity.mContextNavigationMenuActivity).updateUserProfile();
            }
            else
            {
                CommonDatas.getInstance().setUserProfileChanged(true);
            }
        }
        catch (JSONException e)
        {
            throw new RuntimeException(e);
        }
    }
    
    
    /**
     * Replaces any listener set before. Passing null clears it.
     */
    public void setOnJavaScriptActionListener(OnJavaScriptActionListener onJavaScriptActionListener)
    {
        this.onJavaScriptActionListener = onJavaScriptActionListener;
    }
}
