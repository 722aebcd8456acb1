/*
 * Runs the app's splash screen: it shows a scrolling splash image, runs a queue of startup checks
 * in a fixed order, and then hands off to the main screen with the extras gathered from the launch
 * intent and from the checks. The splash animation's start and end, and the end of the notice
 * checks, arrive as broadcasts to this same activity, which keeps a running sum of them in
 * processCode. When that sum equals 2, the main-screen process is appended and the queue resumes.
 * Several checks call back into the activity for closing, badges, notices and permissions, and
 * some checks are kept as fields so permission results can be forwarded to them. onCreate
 * registers the receiver before the layout can broadcast, and it parses the launch intent before
 * the queue is built and started.
 */
package com.syderel.cgv.movieapp.intro;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.DeployType;
import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.developer.ServerSettingActivity;
import com.braroza.movieapp.phototicket.BuildType;
import com.syderel.cgv.movieapp.broadcast.CGVMovieAppBaseBroadcastReceiver;
import com.syderel.cgv.movieapp.broadcast.IntroActionBroadcastReceiver;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.fragment.OnCloseFragmentEventListener;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.MobileBadge;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.view.ScrollingImageAnimationListener;
import com.syderel.cgv.movieapp.common.view.ScrollingImageView;
import com.syderel.cgv.movieapp.domain.system.EndAdvertiseData;
import com.syderel.cgv.movieapp.domain.system.EventNotice;
import com.syderel.cgv.movieapp.domain.system.PersonalNotice;
import com.syderel.cgv.movieapp.env.Constants;
import com.syderel.cgv.movieapp.intro.systemprocess.AgreementCheckProcess;
import com.syderel.cgv.movieapp.intro.systemprocess.AppAccessPermissionCheckProcess;
import com.syderel.cgv.movieapp.intro.systemprocess.EventNoticeCheckProcess;
import com.syderel.cgv.movieapp.intro.systemprocess.LocationPermissionCheckProcess;
import com.syderel.cgv.movieapp.intro.systemprocess.LoginCheckProcess;
import com.syderel.cgv.movieapp.intro.systemprocess.NetworkCheckProcess;
import com.syderel.cgv.movieapp.intro.systemprocess.NoticeCheckProcess;
import com.syderel.cgv.movieapp.intro.systemprocess.NotificationsPermissionCheckProcess;
import com.syderel.cgv.movieapp.intro.systemprocess.PersonalNoticeCheckProcess;
import com.syderel.cgv.movieapp.intro.systemprocess.PhoneStatePermissionCheckProcess;
import com.syderel.cgv.movieapp.intro.systemprocess.PushCheckProcess;
import com.syderel.cgv.movieapp.intro.systemprocess.RootingCheckProcess;
import com.syderel.cgv.movieapp.intro.systemprocess.Route;
import com.syderel.cgv.movieapp.intro.systemprocess.StartMainActivityProcess;
import com.syderel.cgv.movieapp.intro.systemprocess.SystemProcess;
import com.syderel.cgv.movieapp.intro.systemprocess.SystemProcessQueue;
import com.syderel.cgv.movieapp.intro.systemprocess.SystemUpdateCheckProcess;
import com.syderel.cgv.movieapp.intro.systemprocess.UpdateBadgeListener;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.push.SafeOnFCMIntentService;
import com.syderel.cgv.movieapp.reservation.seatselection.viewmodel.CustomerChurnViewModel;
import com.syderel.cgv.movieapp.widget.data.WidgetData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.veltania.pushlib.PushInfo;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * CGV 화면을 처리 하는 함수 스플래시 광고 이미지 노출 앱실행에 필요한 API호출을 처리한다.
 * 프로세스 SplashImage Network VerUp ( 버전업 ) Rooting ( 루팅폰 ) AppPermission ( 권한 )
 * Login ( 로그인 ) Push ( 푸쉬 ) Agreement Check Intent( 메인화면으로 이동 )
 */

public class IntroActivity extends Activity implements CGVMovieAppBaseBroadcastReceiver.OnReceiveListener,
		NetworkCheckProcess.OnCloseActivityListener, UpdateBadgeListener,
		OnCloseFragmentEventListener, NoticeCheckProcess.OnNoticeCallback {
	/**
	 * Added to processCode when the animation start broadcast arrives; the finish value below
	 * cancels it, so an animation that started and finished adds zero in total.
	 */
	private final int PROCESS_ANIMATION_START = 1;
	private final int PROCESS_ANIMATION_FINISH = -1;
	/**
	 * Added when the notice checks finish; the main screen is queued only when processCode equals
	 * exactly this value.
	 */
	private final int PROCESS_TRANSACTION = 2;

	private final String TAG = getClass().getSimpleName();

	/**
	 * Running sum of the three broadcast weights above, created in initData before any broadcast
	 * can be received. Example: start (1), notices done (3), animation finish (2) triggers the
	 * hand-off on the last event; with animation off, the single notices-done event gives 2 at
	 * once.
	 */
	private AtomicInteger processCode;
	private IntroActionBroadcastReceiver actionBroadcastReceiver;
	private ScrollingImageView scrollingImageView;
	/**
	 * The launch intent saved by handleIntent; getMovieMainIntent reuses this same object, so
	 * extras that came with the launch stay on the intent built for the main screen.
	 */
	private Intent mIntent;

	/**
	 * Set from launch extras; when true, the booking number and offline ticket values are copied
	 * onto the main-screen intent.
	 */
	private boolean wwOpenMobileTicketList = false;
	private String wwBookingNo = "";
	private String wwOffLineTicket = "";
	/**
	 * Set when the user picks the settings path in the phone-state denial dialog, so onResume
	 * re-checks the permission once on return.
	 */
	private boolean isPhoneSetting = false;
	/**
	 * Holds the startup checks in the order initProcess adds them; run() is called again from
	 * onCreate, onResume, onClose and onReceive to continue it.
	 */
	private SystemProcessQueue<SystemProcess> systemProcessQueue;
	/**
	 * Starts as DEFAULT in initData; handleIntent can change it to PUSH or WIDGET, and
	 * getMovieMainIntent uses it to choose which extras to add.
	 */
	private Route inflowRoute;
	private PushInfo pushInfo;
	/**
	 * Permission processes are kept so onRequestPermissionsResult can hand grant or reject results
	 * back to the instance that asked; the notifications one is created only on API 33 and above.
	 */
	private LocationPermissionCheckProcess mLocationPermissionCheckProcess;
	private PhoneStatePermissionCheckProcess mPhoneStatePermissionCheckProcess;
	private NotificationsPermissionCheckProcess mNotificationsPermissionCheckProcess;
	/**
	 * These ad and notice values are filled by NoticeCheckProcess callbacks and read when the
	 * main-screen intent is built.
	 */
	private EndAdvertiseData endAdvertiseData;
	private WidgetData widgetData;
	private EventNotice eventNotice;
	private PersonalNotice personalNotice;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / onCreate");

		// Runs first so the deploy and build type are set before the rest of onCreate.
		setServerChange();

		// <GA4추가_S>
		GA4Util.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		// The instance id arrives asynchronously; only a successful task writes it to slot 0 of
		// GA4Util.ga4_cid, and a failed one leaves that slot as it was.
		FirebaseAnalytics.getInstance(this).getAppInstanceId().addOnCompleteListener
				(new OnCompleteListener<String>() {

					@Override public void onComplete(@NonNull Task<String> task) {
						if (task.isSuccessful()) {
							String appInstanceId = task.getResult();
							GA4Util.ga4_cid[0] = appInstanceId;
						}
					}
				});
		// <GA4추가_E>

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		// Lifts StrictMode thread checks on the main thread, so disk or network work done by the
		// startup steps is not flagged.
		StrictMode.setThreadPolicy(policy);
		initNotificationChannel();
		// initData must come before initLayout: it creates processCode and registers the receiver,
		// and initLayout can send the animation broadcasts right away, including from its catch
		// block.
		initData();
		initLayout();
		handleIntent(getIntent());
		initProcess();
		// Starts the first check; later checks continue through the run() calls made from
		// callbacks and broadcasts.
		systemProcessQueue.run();

	}

	private void setServerChange() {
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d("UrlHelper",
					"pjcLog / IntroActivity / setServer / DEPLOY_IS_TEST : " + BuildConfig.DEPLOY_IS_TEST);
		}
		// Outside test deploys any stored domain change is cleared, so the override block below
		// can take effect only in test builds.
		if (BuildConfig.DEPLOY_IS_TEST == false) {
			CommonDatas.getInstance().setDomainChange("");
		}

		if (BuildConfig.DEBUG_MODE) {
			CJLog.d("UrlHelper", "pjcLog / IntroActivity / setServer / getDomainChange : " + CommonDatas
					.getInstance().getDomainChange());
		}
		// Only a test deploy with a non-empty stored domain change switches servers, using the
		// forced server type id saved in CommonDatas.
		if (BuildConfig.DEPLOY_IS_TEST && !"".equals(CommonDatas.getInstance().getDomainChange())) {

			ServerSettingActivity.SERVER_TYPE serverType = ServerSettingActivity.findServerTypeById(CommonDatas
					.getInstance().getForceServerType());

			if (BuildConfig.DEBUG_MODE) {
				CJLog.d("UrlHelper", "pjcLog / IntroActivity / setServer / DEPLOY_TYPE / getMobileDomain : " + serverType
						.getMobileDomain().toString());
			}

			// Release stays when the server type's domain matches none of the five branches below,
			// and DeployType.DEPLOY_TYPE is then left unchanged.
			BuildType buildType = BuildType.Release;

			// Each branch pairs one DeployType with one BuildType; the first server type whose
			// mobile web domain matches decides both.
			if (serverType.getMobileWebDomain() == ServerSettingActivity.SERVER_TYPE.REAL.getMobileWebDomain()) {
				DeployType.DEPLOY_TYPE = DeployType.PRD;
				buildType = BuildType.Release;
			} else if (serverType.getMobileWebDomain() == ServerSettingActivity.SERVER_TYPE.TESTBAD.getMobileWebDomain()) {
				DeployType.DEPLOY_TYPE = DeployType.TB;
				buildType = BuildType.Tb;
			} else if (serverType.getMobileWebDomain() == ServerSettingActivity.SERVER_TYPE.PRJM.getMobileWebDomain()) {
				DeployType.DEPLOY_TYPE = DeployType.PRJ;
				buildType = BuildType.PJT;
			} else if (serverType.getMobileWebDomain() == ServerSettingActivity.SERVER_TYPE.STAGING.getMobileWebDomain()) {
				DeployType.DEPLOY_TYPE = DeployType.STG;
				buildType = BuildType.Stage;
			} else if (serverType.getMobileWebDomain() == ServerSettingActivity.SERVER_TYPE.DEVELOP.getMobileWebDomain()) {
				DeployType.DEPLOY_TYPE = DeployType.DEV;
				buildType = BuildType.Develop;
			}

			CJLog.d("UrlHelper",
					"pjcLog / IntroActivity / setServer / DEPLOY_TYPE / DEPLOY_TYPE : " + DeployType.DEPLOY_TYPE.name());
			CJLog.d("UrlHelper",
					"pjcLog / IntroActivity / setServer / DEPLOY_TYPE / buildType : " + buildType.name());

			// Applies the selected server setting as the default domain after DeployType has been
			// switched above.
			UrlHelper.setDefaulCGVDomain(UrlHelper.getServerSetting());
			BuildType.Companion.setDEPLOY_TYPE(buildType);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.sendScreenName(getString(R.string.ga_intro));

		// <GA4추가_S>
		GA4Util.sendScreenName(getString(R.string.ga_intro));
		// <GA4추가_E>
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / onResume / isPhoneSetting : " + isPhoneSetting);
		// True only after the user went to system settings from the phone-state denial dialog; the
		// permission tool re-checks and may request again, and the queue resumes only when it
		// returns true. The flag is cleared either way, so a later resume does not re-check.
		if (isPhoneSetting) {
			if (CGVPermissionTool.getReadPhoneStatePermissionCheckAndRequest(this, CGVPermissionTool.REQUEST_PERMISSION_READ_PHONE_STATE_FROM_APP_START)) {
				systemProcessQueue.run();
			}
			isPhoneSetting = false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A single call removes the receiver for all three filters it was registered with in
		// initData.
		unregisterReceiver(actionBroadcastReceiver);
		// Releases the splash view's resources and drops the reference once the activity is
		// destroyed.
		scrollingImageView.clear();
		scrollingImageView = null;

	}

	private void initLayout() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / initLayout");

		setContentView(R.layout.intro_img);

		scrollingImageView = (ScrollingImageView)findViewById(R.id.scrollingImageView);
		try {
			// The listener turns view animation events into broadcasts that onReceive counts in
			// processCode.
			scrollingImageView.setAnimationListener(new ScrollingImageAnimationListener() {

				@Override
				public void onAnimationStart() {
					sendBroadcast(new Intent("SPLASH_ANIMATION_START_BROADCAST"));

				}

				@Override
				public void onAnimationEnd() {
					sendBroadcast(new Intent("SPLASH_ANIMATION_FINISH_BROADCAST"));

				}
			});

			Bitmap bitmap = null;
			// May be a path or URI string chosen by getSplashImage, or null or empty when none is
			// stored.
			String filename = getSplashImage();

			if (!StringUtil.isNullOrEmpty(filename)) {
				Uri uri = Uri.parse(filename);
				File file = new File(uri.getPath());
				// A missing file falls back to the bundled splash resource and clears the stored
				// registration data, the same as when no image name exists.
				if (file.exists()) {
					bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				}

				else {
					bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.splash_background);
					CommonDatas.getInstance().setSplashImageRegData("");
				}
			} else {
				bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.splash_background);
				CommonDatas.getInstance().setSplashImageRegData("");
			}

			int deviceWidth = CommonUtil.getRealDeviceWidth(this);
			// The target height is the real screen height minus status bar and soft menu; for
			// example 2340 minus 80 minus 0 gives 2260.
			int deviceHeight = CommonUtil.getRealDeviceHeight(this) - CommonUtil.getStatusBarHeight(this)
					- CommonUtil.getSoftMenuHeight(this);
			// First scaled against the available height; the width pass below reuses the height
			// this pass produced.
			Bitmap resizedBitmap = CommonUtil.resizeBitmap(bitmap, deviceHeight, false);
			if (resizedBitmap.getWidth() < deviceWidth) {
				// 폭이 부족하면 원본 이미지를 화면 폭에 맞춰 다시 리사이즈
				resizedBitmap = CommonUtil.resizeBitmap(bitmap, deviceWidth, resizedBitmap.getHeight());
			}

			scrollingImageView.setImageBitmap(resizedBitmap);
			// Without the animation flag the view shows a still image and sends no start or finish
			// broadcast, so processCode gets only the notice value.
			if (CommonDatas.getInstance().isSplashAnimation()) {
				scrollingImageView.start();
				CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / initLayout / scrollingImageView.start");
			}
		}

		catch (Exception e) {
			// On any failure both broadcasts are sent so their weights cancel (plus 1, minus 1),
			// and the hand-off then depends only on the notice checks finishing.
			this.sendBroadcast(new Intent("SPLASH_ANIMATION_START_BROADCAST"));
			this.sendBroadcast(new Intent("SPLASH_ANIMATION_FINISH_BROADCAST"));
			e.printStackTrace();
		}
	}

	private void initData() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / initData");
		// Default route; handleIntent may override it later in onCreate.
		inflowRoute = Route.DEFAULT;

		processCode = new AtomicInteger(0);
		actionBroadcastReceiver = new IntroActionBroadcastReceiver(this);
		// The same receiver is registered once per action, and onReceive tells the three apart by
		// their action strings.
		this.registerReceiver(actionBroadcastReceiver, new IntentFilter("SPLASH_ANIMATION_FINISH_BROADCAST"));
		this.registerReceiver(actionBroadcastReceiver, new IntentFilter("SPLASH_ANIMATION_START_BROADCAST"));
		this.registerReceiver(actionBroadcastReceiver, new IntentFilter("SPLASH_FINISH_PROCESS_BROADCAST"));
		// Resets the launcher badge only on the first run, then clears the first-run flag so later
		// launches keep their badge.
		this.initializeBadgeCount();

		CustomerChurnViewModel mCustomerChurnViewModel = new CustomerChurnViewModel(this);
		// Clears stored churn data on every launch.
		mCustomerChurnViewModel.clearPastData();
	}

	private void initProcess() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / initProcess");
		// The order of puts is the order the checks run: network, update, rooting, app access,
		// login, push, location, notifications, phone state, agreement, then event and personal
		// notices. The main-screen step is not added here; onReceive appends it later.
		systemProcessQueue = new SystemProcessQueue<SystemProcess>();
		systemProcessQueue.put(createNetworkCheckProcess());
		systemProcessQueue.put(createSystemUpdateCheckProcess());
		systemProcessQueue.put(createRootingCheckProcess());
		systemProcessQueue.put(createAppAccessPermissionCheckProcess());
		systemProcessQueue.put(createLoginCheckProcess());
		systemProcessQueue.put(createPushCheckProcess());
		systemProcessQueue.put(createLocationPermissionCheckProcess());
		// On devices below API 33 this step is skipped and mNotificationsPermissionCheckProcess
		// stays null.
		if (Build.VERSION.SDK_INT >= 33) {
			systemProcessQueue.put(createNotificationsPermissionCheckProcess());
		}
		systemProcessQueue.put(createPhoneStatePermissionCheckProcess());
		systemProcessQueue.put(createAgreementCheckProcess());
		systemProcessQueue.put(createEventNoticeCheckProcess());
		systemProcessQueue.put(createPersonalNoticeCheckProcess());
	}

	private void initializeBadgeCount() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / initializeBadgeCount");
		if (CommonDatas.getInstance().isFirstExecuteApplication()) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / initializeBadgeCount / MobileBadge.setBadge - 0");
			MobileBadge.setBadge(this, 0);
			CommonDatas.getInstance().setFirstExecuteApplication(false);
		}
	}

	private void handleIntent(Intent paramIntent) {

		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(),
					"pjcLog / IntroActivity / handleIntent / intent : " + (paramIntent == null ? "null" : paramIntent.toString()));
			CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / handleIntent / intent backBtn : " + (paramIntent
					.getStringExtra("backBtn") != null ? paramIntent.getStringExtra("backBtn") : "null"));
		}

		mIntent = paramIntent;

		// GCM / 윈와 / 위젯 에서 외부연동을 위한 인텐트 처리
		if (paramIntent.getBooleanExtra("invokeFromPush", false)) {
			inflowRoute = Route.PUSH;
			pushInfo = (PushInfo)(paramIntent.getSerializableExtra("pushInfo"));
		}

		if (paramIntent.getBooleanExtra("invokeFromWidget", false)) {
			inflowRoute = Route.WIDGET;
			widgetData = (WidgetData)(paramIntent.getSerializableExtra("widgetData"));
		}

		// The service-root header value is a static field; it takes the launch extra when present
		// and is otherwise reset to "CGV", so a value from an earlier launch does not carry over.
		if (paramIntent.hasExtra(Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_NAME)) {
			CJLog.d(getClass().getSimpleName(),
					"pjcLog / IntroActivity / handleIntent / external_type : " + Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_NAME);
			Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_VALUE = paramIntent.getStringExtra(Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_NAME);
		} else {
			Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_VALUE = "CGV";
		}

		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(),
					"pjcLog / IntroActivity / handleIntent / HTTP_HEADER_X_CGV_SERVICE_ROOT_VALUE : "
							+ Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_VALUE);
		}

		wwOpenMobileTicketList = paramIntent.getBooleanExtra("wwOpenMobileTicketList", false);
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / handleIntent / wwOpenMobileTicketList : " + wwOpenMobileTicketList);
		}
		// Booking and ticket values are read only when the flag is set; otherwise they keep their
		// empty-string defaults.
		if (wwOpenMobileTicketList) {
			wwBookingNo = paramIntent.getStringExtra("wwBookingNo");
			wwOffLineTicket = paramIntent.getStringExtra("wwOffLineTicket");
		}

	}

	@Override
	public void onActivityClose() {
		// This activity is registered as close listener on the network, update, rooting and
		// main-screen processes; closing finishes the intro.
		finish();
	}

	/**
	 * Back presses are ignored for the whole intro and super is not called, so the user cannot
	 * leave while checks run.
	 */
	@Override
	public void onBackPressed() {
		// 백버튼 막기
	}

	private Intent getMovieMainIntent(String intentStr) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / getMovieMainIntent");

		// This fresh instance is used only when mIntent is null; handleIntent stores the launch
		// intent in onCreate, so normally the launch intent is reused.
		Intent movieMainIntent = new Intent(this, NewMovieMainActivity.class);
		if (mIntent != null) {
			movieMainIntent = mIntent;
		}
		// CLEAR_TOP is added to whichever intent was chosen, including a reused launch intent.
		movieMainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// The end advertisement is published only when both background URL and type are non-empty;
		// otherwise the shared slot is set to null so an earlier launch's ad is not kept.
		if (endAdvertiseData != null && !StringUtil.isNullOrEmpty(endAdvertiseData.getAdBgImageUrl()) && !StringUtil
				.isNullOrEmpty(endAdvertiseData.getAdType())) {
			CommonDatas.getInstance().setEndAdvertiseData(endAdvertiseData);
		} else {
			CommonDatas.getInstance().setEndAdvertiseData(null);
		}

		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(),
					"pjcLog / IntroActivity / getMovieMainIntent / wwOpenMobileTicketList : " + wwOpenMobileTicketList);
		}

		if (wwOpenMobileTicketList) {
			movieMainIntent.putExtra("wwOpenMobileTicketList", true);
			movieMainIntent.putExtra("wwBookingNo", wwBookingNo);
			movieMainIntent.putExtra("wwOffLineTicket", wwOffLineTicket);
		}

		// Only the extras for the current route are added. EVENT and MOVIEDETAIL need a non-empty
		// intentStr, and the no-argument createStartMainActivityProcess passes null, so on that
		// path they add nothing.
		switch (inflowRoute) {
			case PUSH:
				if (pushInfo != null) {
					movieMainIntent.putExtra("invokeFromPush", true);
					movieMainIntent.putExtra("pushInfo", pushInfo);
				}
				break;
			case WIDGET:
				if (widgetData != null) {
					movieMainIntent.putExtra("invokeFromWidget", true);
					movieMainIntent.putExtra("widgetData", widgetData);
				}
				break;
			case EVENT:
				if (!StringUtil.isNullOrEmpty(intentStr)) {
					movieMainIntent.putExtra("IntentEventType", "APP");
					movieMainIntent.putExtra("IntentEventUrl", intentStr);
				}
				break;
			case MOVIEDETAIL:
				if (!StringUtil.isNullOrEmpty(intentStr)) {
					movieMainIntent.putExtra("IntentEventType", "APP");
					movieMainIntent.putExtra("IntentMvDetailUrl", intentStr);
				}
				break;
			case DEFAULT:
			default:
				// Notices are attached under their class names only on the default route.
				if (eventNotice != null) {
					movieMainIntent.putExtra(EventNotice.class.getName(), eventNotice);
				}
				if (personalNotice != null) {
					movieMainIntent.putExtra(PersonalNotice.class.getName(), personalNotice);
				}
				break;
		}

		return movieMainIntent;
	}

	/**
	 * Each create method builds one process and wires the callback it needs; the processes that
	 * can end the intro get this activity as close listener.
	 */
	private SystemProcess createRootingCheckProcess() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / createRootingCheckProcess");
		RootingCheckProcess process = new RootingCheckProcess(this);
		process.setOnCloseActivityListener(this);
		return process;
	}

	private SystemProcess createAppAccessPermissionCheckProcess() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / createAppAccessPermissionCheckProcess");
		return new AppAccessPermissionCheckProcess(this);
	}

	private SystemProcess createPhoneStatePermissionCheckProcess() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / createPhoneStatePermissionCheckProcess");
		// Kept in a field so the phone-state permission result can be forwarded to this instance.
		mPhoneStatePermissionCheckProcess = new PhoneStatePermissionCheckProcess(this);
		return mPhoneStatePermissionCheckProcess;
	}

	private SystemProcess createLocationPermissionCheckProcess() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / createLocationPermissionCheckProcess");
		mLocationPermissionCheckProcess = new LocationPermissionCheckProcess(this);
		return mLocationPermissionCheckProcess;
	}

	private SystemProcess createNotificationsPermissionCheckProcess() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / createNotificationsPermissionCheckProcess");
		mNotificationsPermissionCheckProcess = new NotificationsPermissionCheckProcess(this);
		return mNotificationsPermissionCheckProcess;
	}

	private SystemProcess createNetworkCheckProcess() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / createNetworkCheckProcess");
		NetworkCheckProcess process = new NetworkCheckProcess(this);
		process.setOnCloseActivityListener(this);
		return process;
	}

	private SystemProcess createSystemUpdateCheckProcess() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / createSystemUpdateCheckProcess");
		SystemUpdateCheckProcess process = new SystemUpdateCheckProcess(this);
		process.setOnCloseActivityListener(this);
		return process;
	}

	private SystemProcess createPushCheckProcess() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / createPushCheckProcess");
		return new PushCheckProcess(this);
	}

	private SystemProcess createLoginCheckProcess() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / createLoginCheckProcess");
		LoginCheckProcess process = new LoginCheckProcess(this);
		// The login check reports badge counts back through updateBadge.
		process.setUpdateBadgeListener(this);
		return process;
	}

	private SystemProcess createStartMainActivityProcess() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / createStartMainActivityProcess");
		return createStartMainActivityProcess(null);
	}

	/**
	 * The main intent is built at queue time, after the earlier checks ran, so it carries the
	 * notices and ad data their callbacks stored.
	 */
	private SystemProcess createStartMainActivityProcess(final String intentStr) {
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / createStartMainActivityProcess / value : " + intentStr);
		}
		StartMainActivityProcess process = new StartMainActivityProcess(this);
		process.setCloseActivityListener(this);
		process.setIntentData(getMovieMainIntent(intentStr));
		return process;
	}

	private SystemProcess createAgreementCheckProcess() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / createAgreementCheckProcess");
		return new AgreementCheckProcess(this);
	}

	private SystemProcess createEventNoticeCheckProcess() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / createEventNoticeCheckProcess");
		EventNoticeCheckProcess process = new EventNoticeCheckProcess(this);
		// Both notice checks report to this activity, and finishedCheckNotice is what sends the
		// transaction broadcast.
		process.setOnNoticeCallback(this);

		return process;
	}

	private SystemProcess createPersonalNoticeCheckProcess() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / createPersonalNoticeCheckProcess");
		PersonalNoticeCheckProcess process = new PersonalNoticeCheckProcess(this);
		process.setOnNoticeCallback(this);
		return process;
	}

	@Override
	public void updateBadge(int badge) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / updateBadge");
		// Applies the count reported by the login check to the launcher badge.
		MobileBadge.setBadge(this, badge);
	}

	@Override
	public void onClose(Fragment fragment) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / onClose");
		// A closed fragment marks the current step as done, so the queue moves on.
		systemProcessQueue.run();
	}

	@Override
	public void onReceive(final Intent intent) {

		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(),
					"pjcLog / IntroActivity / onReceive / intent : " + (intent == null ? "null" : intent.toString()));
		}

		if (intent.getAction().equals("SPLASH_ANIMATION_START_BROADCAST")) {
			processCode.addAndGet(PROCESS_ANIMATION_START);
		} else if (intent.getAction().equals("SPLASH_ANIMATION_FINISH_BROADCAST")) {
			processCode.addAndGet(PROCESS_ANIMATION_FINISH);
		} else if (intent.getAction().equals("SPLASH_FINISH_PROCESS_BROADCAST")) {
			processCode.addAndGet(PROCESS_TRANSACTION);
		}

		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / onReceive / processCode.get() : " + processCode.get());
			CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / onReceive / PROCESS : " + PROCESS_ANIMATION_FINISH
					+ PROCESS_ANIMATION_START + PROCESS_TRANSACTION);
		}
		// Exact equality: for example 1 + 2 gives 3 while the animation is still running, and the
		// finish broadcast later brings it to 2; a second notice broadcast would reach 4 and not
		// trigger again.
		if (processCode.get() == PROCESS_TRANSACTION)
		{
			CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / onReceive / processCode.get() / go createStartMainActivityProcess");
			// Appended after the notice steps, so it runs last in the queue.
			systemProcessQueue.put(createStartMainActivityProcess());
			systemProcessQueue.run();
		}
	}

	private boolean validateChangeImage() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / validateChangeImage");
		// A prevTime of 0 lands in 1970, so the year check below returns true.
		long prevTime = CommonDatas.getInstance().getSplashImageChangedTime();
		String changeDay = CommonDatas.getInstance().getSplashChangeDay();
		String changeTime = CommonDatas.getInstance().getSplashChangeTime();

		int prevYear;
		int prevDay;

		Calendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(prevTime);

		prevYear = calendar.get(Calendar.YEAR);

		// Any later calendar year counts as due, because day-of-year numbers restart each January
		// and are not compared across years.
		if (Calendar.getInstance().get(Calendar.YEAR) > prevYear) {
			return true;
		}

		prevDay = calendar.get(Calendar.DAY_OF_YEAR);
		int curDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / validateChangeImage / prevDay : " + prevDay);
			CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / validateChangeImage / CurDay : " + curDay);
			CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / validateChangeImage / changeDay : " + changeDay);
			CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / validateChangeImage / changeTime : " + changeTime);
			CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / validateChangeImage / CurDay - prevDay : " + (curDay - prevDay));
			CJLog.d(getClass().getSimpleName(),
					"pjcLog / IntroActivity / validateChangeImage / System.currentTimeMillis() - prevTime : " + (System
							.currentTimeMillis() - prevTime));
			CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / validateChangeImage / (3600 * CommonUtil.parseInt(changeTime)) : "
					+ (3600 * CommonUtil.parseInt(changeTime)));
		}

		// Day check: last change on day 100, today day 103 and changeDay "3" gives 3 >= 3, so it
		// returns true.
		if (curDay - prevDay >= CommonUtil.parseInt(changeDay)) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / validateChangeImage / return true changeDay");
			return true;
		}

		// The elapsed value is in milliseconds and the limit is changeTime hours in milliseconds.
		// For example, changeTime "2" gives a limit of 7200000.
		if (System.currentTimeMillis() - prevTime >= 3600L * 1000L * CommonUtil.parseInt(changeTime)) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / validateChangeImage / return true changeTime");
			return true;
		}

		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / validateChangeImage / return false");
		return false;
	}

	private String getSplashImage() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / getSplashImage");
		String image = CommonDatas.getInstance().getCurrentSplashImage();

		List<String> splashImages = CommonDatas.getInstance().getSplashImages();
		// A new image is drawn only when the list is non-empty and validateChangeImage reports the
		// interval has passed; otherwise the stored current image is returned unchanged.
		if (splashImages != null && splashImages.size() > 0 && validateChangeImage()) {
			Random random = new Random();
			// A uniform pick that can repeat the previous image; the time and choice are then
			// saved so the next launch measures from now.
			image = splashImages.get(random.nextInt(splashImages.size()));
			CommonDatas.getInstance().setSplashImageChangedTime(System.currentTimeMillis());
			CommonDatas.getInstance().setCurrentSplashImage(image);
		}

		return image;
	}

	@Override
	public void updatedEventNoticeMessage(EventNotice eventNotice) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / updatedEventNoticeMessage");
		// Stored for the default-route main intent; nothing is shown here.
		this.eventNotice = eventNotice;

	}

	@Override
	public void updatedPersonalNoticeMessage(PersonalNotice personalNotice) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / updatedPersonalNoticeMessage");
		this.personalNotice = personalNotice;
	}

	@Override
	public void finishedCheckNotice() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / finishedCheckNotice");
		// Goes through the broadcast receiver instead of running the queue directly, so it is
		// counted together with the animation state in onReceive.
		this.sendBroadcast(new Intent("SPLASH_FINISH_PROCESS_BROADCAST"));
	}

	@Override
	public void updatedEndAdvertiseData(EndAdvertiseData advertiseData) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / updatedEndAdvertiseData");
		// Stored even when invalid; getMovieMainIntent checks the URL and type again before
		// publishing it.
		this.endAdvertiseData = advertiseData;

		// 이미지 URL 유효성 체크
		if (advertiseData == null
				|| (StringUtil.isNullOrEmpty(advertiseData.getAdBgImageUrl()) || StringUtil.isNullOrEmpty(advertiseData.getAdType()))) {
			return;
		} else {
			// The old saved path is cleared before the download, and the download writes a path
			// only on a non-empty result, so a failed download leaves it empty instead of pointing
			// at the previous ad.
			CommonDatas.getInstance().setEndAdBgImage("");
			this.downloadEndAdImageStart(advertiseData.getAdBgImageUrl(), true); // 배경이미지 다운로드

			// Only ad type "1" with a non-empty center URL also downloads the center image.
			if ("1".equals(advertiseData.getAdType()) && !StringUtil.isNullOrEmpty(advertiseData.getAdImageUrl())) {
				CommonDatas.getInstance().setEndAdCenterImage("");
				this.downloadEndAdImageStart(advertiseData.getAdImageUrl(), false); // 중앙 광고 다운로드
			}
		}
	}

	/**
	 * @param uri     - 다운로드 받을 이미지 url
	 * @param isBgImg - 배경 이미지 true/ 중앙이미지면 false
	 * @description - 이미지 다운로드 시작, 다운로드된 파일 경로를 CommonDatas에 저장
	 */
	private void downloadEndAdImageStart(final String uri, final boolean isBgImg) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / downloadEndAdImageStart");

		// Runs on a new thread that nothing waits for; the saved path shows up in CommonDatas
		// whenever the download returns.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Fixed names mean each new download reuses the same file name in the
				// EndAdvertisement folder under the app's files directory.
				String filename = "";

				if (isBgImg) {
					filename = "BackgroundImage";
				} else {
					filename = "CenterImage";
				}

				String endAdImage = "";
				if (!StringUtil.isNullOrEmpty(uri)) {

					if (isBgImg) {
						// Background and center pass different size arguments to the loader: 720
						// by 1280 and 660 by 371.
						endAdImage = AndroidUniversalImageLoader.getInstance().downloadImageFileWithPixel(uri, IntroActivity.this,
								IntroActivity.this.getFilesDir() + "/EndAdvertisement", filename + ".jpg", 720, 1280);
					} else
						endAdImage = AndroidUniversalImageLoader.getInstance().downloadImageFileWithPixel(uri, IntroActivity.this,
								IntroActivity.this.getFilesDir() + "/EndAdvertisement", filename + ".jpg", 660, 371);

					// An empty result saves nothing, leaving the value cleared by
					// updatedEndAdvertiseData.
					if (!StringUtil.isNullOrEmpty(endAdImage)) {
						if (isBgImg) {
							CommonDatas.getInstance().setEndAdBgImage(endAdImage);
						} else
							CommonDatas.getInstance().setEndAdCenterImage(endAdImage);
					}
				}
			}
		}).start();
	}

	/*
	 * @description - notification_channel 추가
	 */
	private void initNotificationChannel() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / initNotificationChannel");

		// Called early in onCreate, before the startup checks are queued.
		SafeOnFCMIntentService.createNotificationChannel(this);
	}

	/**
	 * @description - 권한 수락, 거부 처리
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / IntroActivity / onRequestPermissionsResult");
		// The location, phone-state and 9008 cases ignore an empty grantResults array, so a
		// cancelled request changes nothing there.
		switch (requestCode) {
			case CGVPermissionTool.REQUEST_PERMISSION_LOCATION_FROM_APP_START:
				if (grantResults.length > 0) {
					// Marked as asked whether granted or denied, as long as a result arrived.
					CommonDatas.getInstance().setLocationPermissionAsked();
					if (CGVPermissionTool.isPermissionsGranted(grantResults)) {
						// Permission Granted
						CJLog.d(getClass().getSimpleName(),
								"pjcLog / IntroActivity / onRequestPermissionsResult / " + "위치 권한 허용");
						mLocationPermissionCheckProcess.doLocationPermissionGrant();
					} else {
						// Permission Denied. 수락 안함.
						CJLog.d(getClass().getSimpleName(),
								"pjcLog / IntroActivity / onRequestPermissionsResult / " + "위치 권한 거부");
						mLocationPermissionCheckProcess.doLocationPermissionReject();
					}
				}
				break;

			case CGVPermissionTool.REQUEST_PERMISSION_READ_PHONE_STATE_FROM_APP_START:
				if (grantResults.length > 0) {
					if (CGVPermissionTool.isPermissionsGranted(grantResults)) {
						// Permission Granted
						CJLog.d(getClass().getSimpleName(),
								"pjcLog / IntroActivity / onRequestPermissionsResult / " + "Phone State 권한 허용");
						mPhoneStatePermissionCheckProcess.doPhoneStatePermissionGrant();
					} else {
						// Permission Denied : 거부
						CJLog.d(getClass().getSimpleName(),
								"pjcLog / IntroActivity / onRequestPermissionsResult / " + "Phone State 권한 거부");

						// On denial, remove() is called when has() reports entries, and then the
						// dialog offers either opening settings or quitting.
						if (systemProcessQueue.has()) {
							systemProcessQueue.remove();
						}

						AlertDialogHelper.showInfo(this, getString(R.string.permission_toast_message_phone_stop), "앱 종료",
								"설정 바로가기", false, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// The flag makes onResume re-check the permission when the
										// user comes back from settings opened with request code
										// 2011.
										isPhoneSetting = true;
										CGVPermissionTool.goToPermissionSetting(IntroActivity.this, 2011);
									}
								}, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Finishing here ends the start-up without reaching the
										// main screen.
										IntroActivity.this.finish();
									}
								});
					}
				}
				break;
			//알림 권한 진행 케이스 (9008)
			case 9008:
				if (grantResults.length > 0) {
					if (CGVPermissionTool.isPermissionsGranted(grantResults)) {
						CJLog.d(getClass().getSimpleName(),
								"pjcLog / IntroActivity / onRequestPermissionsResult / " + "알림 권한 허용");
						mNotificationsPermissionCheckProcess.doNotificationsPermissionGrant();
					} else {
						// Permission Denied. 수락 안함.
						CJLog.d(getClass().getSimpleName(),
								"pjcLog / IntroActivity / onRequestPermissionsResult / " + "알림 권한 거부");
						mNotificationsPermissionCheckProcess.doNotificationsPermissionReject();
					}
				}
				break;

			case 2011:
				CJLog.d(getClass().getSimpleName(),
						"pjcLog / IntroActivity / onRequestPermissionsResult / " + "설정화면 갔다왓을 경우 ");
				// Queues a new app access check but does not run it; it runs on the queue's next
				// run() call.
				systemProcessQueue.put(createAppAccessPermissionCheckProcess());
				break;
		}
	}


}
// end of class
