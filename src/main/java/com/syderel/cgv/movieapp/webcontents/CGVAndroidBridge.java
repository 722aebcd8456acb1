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

public class CGVAndroidBridge implements WebBridgeInteface, BackgroundWorker.BackgroundWorkEventListener {
	private final String TAG = getClass().getSimpleName();

	private Activity activity;
	private Context context;
	private BackgroundWorker backgroundWorker;
	private ImageDownloadPopupView imageDownloadPopupView;
	private OnJavaScriptActionListener onJavaScriptActionListener;
	private PosterDownloadData mPosterDownloadData;
	private AddToCalendarData mAddToCalendarData;
	private HotDealSeatData hotDealSeatData;
	private Ticket hotDealTicket;

	public static final String REQUEST_RESERVATION_MOVIE = "REQUEST_RESERVATION_MOVIE";


	public static final int REQUEST_CODE_EXTERNAL_WEB = 3000;
	public static final int REQUEST_CODE_MOVIE_COMMENT = 4000;
	public static final int REQUEST_CODE_SAVE_SNACK_BAR = 5000;
	public static final int REQUEST_CODE_ADDRESS_BOOK = 6000;
	// 특정영화관 설정
	public static final int REQUEST_CODE_SET_FAV_THATER = 7000;
	public static final int REQUEST_CODE_PAGE_RELOAD = 8000;
	public static final int REQUEST_CODE_PHOTO_TICKET_EDIT = 9100;
	public static final int REQUEST_CODE_PAGE_REFRESH = 9000;

	// 상단 ActionBar
	private static final String ACTIONBAR_LEFT_POSITION = "0";
	private static final String ACTIONBAR_RIGHT_FIRST_POSITION = "1";
	private static final String ACTIONBAR_RIGHT_SECOND_POSITION = "2";
	private static final String ACTIONBAR_RIGHT_THIRD_POSITION = "3";

	// 이벤트 배너 Call 정보
	private static final String EVENT_BANNER_CALL_EVENT_CALL = "1";
	private static final String EVENT_BANNER_CALL_MOVIE_INFO = "2";
	private static final String EVENT_BANNER_CALL_EXTERNAL_MOVIE = "3";
	private static final String EVENT_BANNER_CALL_EXTERNAL_PAGE = "4";
	private static final String EVENT_BANNER_CALL_PAGE_UP = "5";
	private static final String EVENT_BANNER_CALL_INTERACTION = "6";
	private static final String EVENT_BANNER_CALL_LIVELATTE = "7";

	private static final String OUT_LINK_INTERNAL_OPEN = "0";
	private static final String OUT_LINK_EXTERNAL_OPEN = "1";

	private static final int TRANSACTION_ID_LOGIN = 1;
	private static final int TRANSACTION_ID_RESERVATIONSEAT = 2;
	private static final int TRANSACTION_ID_HOT_DEAL_SOLDOUT_CHECK = 3;

	private String mExecuteBarcodeScanTitle;

	public static final int REQUEST_BARCODE_SCAN = 9004;

	//메인 내정보(마이)탭 프로필 수정
	public static final int REQUEST_MAIN_MY_TAB_EDIT_PROFILE = 9005;
	public static final int REQUEST_INPUT_FILE = 9006;
	//일반 명함 스캔
	public static final int REQUEST_CARD_SCAN = 9007;
	// 일반 명함 스캔 완료
	public static final int REQUEST_CARD_SCAN_COMPLETE = 9008;

	public static final int REQUEST_FAN_PAGE_EDIT_COMMENTS = 9001;
	public static final int REQUEST_FAN_PAGE_MODIFY_COMMENTS = 9002;
	public static final int REQUEST_FAN_PAGE_SAVE_CHARM_POINT = 9003;

	public CGVAndroidBridge(Context context) {
		this.context = context;
		this.backgroundWorker = new BackgroundWorker();
	}

	public CGVAndroidBridge(Activity activity) {
		this((Context) activity);
		this.activity = activity;
	}

	@Override
	@JavascriptInterface
	public void ExecutePushMessage(String messageID, String type, String alert, String eventUrl,
	String menuId, String movieGroupCode, String extraValue,
	String menuUrl, String customData
	){
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / ExecutePushMessage / messageId : " + messageID + " / alert : " + alert);
		}

		PushInfo pushInfo = new PushInfo();
		pushInfo.setMessageId(messageID);
		pushInfo.setType(type);
		pushInfo.setMessage(alert);
		pushInfo.setEventUrl(eventUrl);
		pushInfo.setMenuId(menuId);
		pushInfo.setMovieGroupCode(movieGroupCode);
		pushInfo.setPushInfo("customData", customData);

		if (!StringUtil.isNullOrEmpty(menuId)
			&& (CGVMenu.FAN_PAGE_PUSH.getActionName().equalsIgnoreCase(menuId)
			|| CGVMenu.MYCGV_COUPLING_CLUB.getActionName().equalsIgnoreCase(menuId) )) {
			if (!StringUtil.isNullOrEmpty(menuUrl)) {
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
			pushInfo.setMenuUrl(menuUrl);
		}

		executePushData(pushInfo);
	}

	@Override
	@JavascriptInterface
	public void SendNoticeCount(String mailboxCount) {
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / SendNoticeCount / count : " + mailboxCount);
		}
		CommonDatas.setMailboxCount(mailboxCount);
	}

	@Override
	@JavascriptInterface
	public void MoveNoticeSetting() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / MoveNoticeSetting");
		CJLog.d(TAG, "pjcLog / CGVAndroidBridge / MoveNoticeSetting / go - WebContentActivity");

		Intent intent = new Intent((Activity) activity, WebContentActivity.class);
		WebContentsUrlBuilder webContentsUrlBuilder = new WebContentsUrlBuilder(UrlHelper.SETTING_MARKETING_NOTICE);

		intent.putExtra("REQUEST_LOAD_WEB_URL", webContentsUrlBuilder.build());
		startActivity(intent);
	}

	@Override
	@JavascriptInterface
	public void PlayMovie(String playParam) {
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / PlayMovie / url : " + playParam);
		}

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);

		String movieUrl = StringUtil.getURLDecodingString(playParam);

		// video uri
		Uri movieUri = Uri.parse(movieUrl);
		// video type
		String mimeType = CommonUtil.getMimeType(movieUrl);
		if (mimeType.contains("video")) {
			intent.setDataAndType(movieUri, mimeType);
		}

		startActivity(intent);
	}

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
			case EVENT_BANNER_CALL_MOVIE_INFO: {
				String convertedUrl;
				if (EVENT_BANNER_CALL_EVENT_CALL.equals(type)) {
					convertedUrl = new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_EVENT_WEB)
							.setEventUrl(url)
							.setUrlType("APP")
							.build();
				} else {
					convertedUrl = new WebContentsUrlBuilder(url).build();
				}

				// Facebook Analysis Set
				// 이벤트 웹 배너에는 Content Id가 없으므로 MovieIdx를 사용
				String contentId, contentType, contentsKey, movieIdx;

				contentType = CGVApplication.getContext().getString(R.string.fb_type_movie_detail);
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

				if (NavigationMenuActivity.mContextNavigationMenuActivity != null) {
					NavigationMenuActivity navigationMenuActivity = ((NavigationMenuActivity) NavigationMenuActivity.mContextNavigationMenuActivity);

					((NavigationMenuActivity) NavigationMenuActivity.mContextNavigationMenuActivity).startActivityForResult(intent, 0);
					navigationMenuActivity.finishNavigation();
				} else {
					startActivityForResult(intent, 0);
				}

				break;
			}

			case EVENT_BANNER_CALL_EXTERNAL_MOVIE:
				PageLaunchHelper.startWebContent(context, url);
				break;

			case EVENT_BANNER_CALL_EXTERNAL_PAGE:
				OutLink(url, OUT_LINK_EXTERNAL_OPEN);
				break;

			case EVENT_BANNER_CALL_PAGE_UP: {
				Intent execIntent = new Intent();
				WebContentsUrlBuilder webContentsUrlBuilder = new WebContentsUrlBuilder(url);

				execIntent.putExtra("REQUEST_LOAD_WEB_URL", webContentsUrlBuilder.build());

				PageLaunchHelper.moveToActivity(context, CGVPageData.CGVPage.WEB_CONTENT_UP, execIntent, REQUEST_CODE_PAGE_REFRESH);
				break;
			}

			case EVENT_BANNER_CALL_INTERACTION: {
				Intent execIntent = new Intent();
				execIntent.putExtra("REQUEST_LOAD_WEB_URL", url);
				PageLaunchHelper.moveToActivity(context, CGVPageData.CGVPage.WEB_CONTENT_UP, execIntent, REQUEST_CODE_PAGE_RELOAD);
				break;
			}

			case EVENT_BANNER_CALL_LIVELATTE: {
				Intent intent = new Intent("REQUEST_LOAD_WEB_URL");
				WebContentsUrlBuilder webContentsUrlBuilder = new WebContentsUrlBuilder(url);
				intent.putExtra("REQUEST_LOAD_WEB_URL", webContentsUrlBuilder.build());
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
			}
			break;

			default:
				break;
		}
	}

	@Override
	@JavascriptInterface
	public void goBack() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / goBack");

		if (onJavaScriptActionListener != null) {
			onJavaScriptActionListener.actionCallPrevPage();
		}
	}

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
					AppUtil.ToastLong((Activity) activity, msg);
				}
			});
		}
	}

	@Override
	@JavascriptInterface
	public void Login(String userid, String pwdn, String pwd, String autologin) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / Login / userID : " + userid + " / autoLogin : " + autologin);

		CommonDatas.getInstance().resetGreetingMessage();
		backgroundWorker.addBackgroundWork(new LoginMemberBackgroundWork(userid, pwdn, pwd, StringUtil.getBooleanFromAgreementValue(autologin)));
		backgroundWorker.execute(TRANSACTION_ID_LOGIN, CGVAndroidBridge.this);
	}

	@Override
	@JavascriptInterface
	public void Login(String userid, String pwdn, String pwd, String autologin, String isRedirect) {
		CJLog.d(getClass().getSimpleName(),
				"pjcLog / JavascriptInterface - CGVAndroidBridge / Login / userID : "
						+ userid + " / autoLogin : " + autologin + " / isRedirect : " + isRedirect);

		CommonDatas.getInstance().setLoginWebviewIsRedirect(isRedirect);
		CommonDatas.getInstance().resetGreetingMessage();
		backgroundWorker.addBackgroundWork(
				new LoginMemberBackgroundWork(userid, pwdn, pwd, StringUtil.getBooleanFromAgreementValue(autologin)));

		backgroundWorker.execute(TRANSACTION_ID_LOGIN, CGVAndroidBridge.this);
	}

	@Override
	@JavascriptInterface
	public void NonmemberLogin(String phoneNum, String birth, String password, String isAutoLogin, String isShowMobileTicket, String yearFlag) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / NonmemberLogin / phoneNum : " + phoneNum + " / birth : " + birth + " / isAutologin : " + isAutoLogin + " / isShowMobileTicket : " + isShowMobileTicket + " / yearFlag : " + yearFlag);
		CommonDatas.getInstance().resetGreetingMessage();
		String loginInfo = phoneNum + "," + birth + "," + password;
		CommonDatas.getInstance().setLoginInfo("", "", loginInfo, loginInfo, "", yearFlag, StringUtil.getBooleanFromAgreementValue(isAutoLogin));

		if ("1".equals(isShowMobileTicket)) {
			if (activity != null) {
				CommonDatas.setIsNeedReloadTicketCount(false);
				final Intent intent = new Intent((Activity) activity, NewMovieMainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("openMobileTicketList", true);
				MainSelectTabManager.getInstance().setNextMainResumeTabPageType(MainTabPageType.HOME_TAB_PAGE);
				PageLaunchHelper.moveToActivity(context, intent);
			}

		} else if ("0".equals(isShowMobileTicket)) {
			if (CommonDatas.getInstance().getAppToLoginWebviewNative() == CommonDatas.M_APP_TO_LOGIN_WEBVIEW_RESERVATION_NATIVE) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / NonmemberLogin / M_APP_TO_LOGIN_WEBVIEW_NATIVE");
				CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_DEFAULT);
				Activity activity = (Activity) this.activity;
				WebContentActivity webViewContext = (WebContentActivity) ((BaseActivity) activity).getContextWebContent();
				if (BuildConfig.DEBUG_MODE) {
					CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / setWebViewFinish / NonmemberLogin" + " / webViewContext : " + (webViewContext == null ? "null" : webViewContext.toString()));
				}
				if (webViewContext != null) {
					CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / NonmemberLogin / 웹뷰 종료");
					webViewContext.finish();
				}
			} else {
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
			if (activity != null) {
				//WebView 종료
				setResult(Activity.RESULT_OK, null);
				finish();
			}
		}
	}

	@Override
	@JavascriptInterface
	public void Logout() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / Logout");

		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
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

	@Override
	@JavascriptInterface
	public void CJONEJoin() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / CJONEJoin");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				WebContentsUrlBuilder webContentsUrlBuilder = new WebContentsUrlBuilder(CommonDatas.getInstance().getCJOneJoinUrl());

				PageLaunchHelper.startExternalWebContent(context,
						webContentsUrlBuilder.build(),
						activity.getResources().getString(R.string.title_cjone),
						CommonDatas.getInstance().getCJOneJoinUrl());
			}
		});
	}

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

	@Override
	@JavascriptInterface
	public void OutLink(String execUrl) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge / OutLink");
		OutLink(execUrl, OUT_LINK_INTERNAL_OPEN);
	}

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


}
