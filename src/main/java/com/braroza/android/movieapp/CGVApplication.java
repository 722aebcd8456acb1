/*
 * Sets up process-wide services when the app starts, by running a fixed chain of initializers from
 * onCreate. Common data is loaded first because the log-mode and secret-key steps read values from
 * it. The Application object keeps a static reference to itself, returned by getContext. It also
 * holds two shared stores: a lazily filled map of analytics trackers, and a key-value object store
 * that other code can read and write.
 */
package com.braroza.android.movieapp;

import android.content.Context;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.AES;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.util.SecretKeyGenerator;
import com.syderel.cgv.movieapp.env.Constants;
import com.syderel.cgv.movieapp.push.wrapper.PushWrapper;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Hashtable;

public class CGVApplication extends MultiDexApplication {
	private final String TAG = getClass().getSimpleName();
	/**
	 * Assigned in onCreate, so getContext returns null until the application has been created.
	 */
	private static CGVApplication mContext;

	public static final String PUSH_REGID_FILE = "regId.dat";

	/**********************/
	/* Admin EndDate 추가 */
	/**********************/
	public static final String ticketDateLine = "20210420";

	/********************/
	/* GA sdk 구글연동 */
	/********************/
	// The following line should be changed to include the correct property id.
	private final String TRACKER_ID = "UA-00000000-0";
	/**
	 * Filled lazily: an enum value gets its tracker on its first request.
	 */
	private HashMap<TrackerName, Tracker> mTrackers = new HashMap<CGVApplication.TrackerName, Tracker>();

	public static enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}

	/**
	 * Synchronized, so two first requests at the same time cannot both create and store a tracker
	 * for one enum value; every tracker uses the same property id.
	 */
	synchronized private Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			Tracker t = GoogleAnalytics.getInstance(this).newTracker(TRACKER_ID);
			mTrackers.put(trackerId, t);

		}
		return mTrackers.get(trackerId);
	}

	/**
	 * Hashtable synchronizes each call separately, and it throws NullPointerException for a null
	 * key or value.
	 */
	private Hashtable<String, Object> m_Objects = new Hashtable<String, Object>();

	public boolean containsObject(String key) {
			return m_Objects.containsKey(key);
	}

	public void addObject(String key, Object value) {
			m_Objects.put(key , value);
	}

	public Object getObject(String key) {
		return m_Objects.get(key);
	}

	/**
	 * Matches the exact runtime class name from getName, so a subclass or interface name fails:
	 * storing an ArrayList and asking for "java.util.List" logs a warning and returns null.
	 */
	public Object getObject(String key, String className) {
		Object obj = m_Objects.get(key);

		if (obj != null) {
			if (!obj.getClass().getName().equals(className)) {
				CJLog.warning(">> " + key + " object is not " + className + " class.");
				obj = null;
			}
		}

		return obj;
	}

	public void removeObject(String key) {
		m_Objects.remove(key);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before any initializer runs, because initializeDeviceInfo and initializeLocation
		// read this static field.
		mContext = this;

		// Forces the light theme for the whole app, whatever the system setting is.
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // 공통정보(common.dat) 파일의 내용을 읽어옴
		CommonDatas.newInstance(getApplicationContext()).load();

		/* pjcLog 초기화 */
		initializeLogMode();

		// Currently a no-op; see the empty method below.
		initializeFabric();

		/* StrictMode 설정 */
		initializeStrictMode();

		/* Facebook 초기화 */
		initializeFacebook();

		/* 푸쉬 관련 초기화 */
		initializePushService(this);

		/* GA 초기화 설정 */
		initializeAnalytics();

		/* SecretKey 초기화 설정 */
		initializeSecretKey();

		/* LocationManager 초기화 설정 */
		initializeLocation();

		/* DeviceId 초기화 설정 */
		initializeDeviceInfo();
	}

	/** 메인 스레드의 모든 작업을 허용하고 위반 사항은 로그로만 남긴다. */
	private void initializeStrictMode() {
		// Permits every operation on the thread that calls it, here the main thread, and only logs
		// violations; a missing class is caught so startup continues.
		try {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.permitAll()
					.penaltyLog()
					.build()
			);
		}
		catch (NoClassDefFoundError e) {
			e.printStackTrace();
		}
	}

	/** 푸쉬 초기화 처리 */
	public static void initializePushService(Context context) {
		try {
			PushWrapper.initializationPushService(context);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** FB 초기화 처리 */
	private void initializeFacebook() {
		try {
			FacebookSdk.sdkInitialize(getApplicationContext());
			AppEventsLogger.activateApp(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** Log Mode 설정 */
	private void initializeLogMode() {
		try {
			// # CJLog를 사용함.
			if (BuildConfig.DEBUG_MODE == false && DeployType.DEPLOY_TYPE.equals(DeployType.PRD)) {
				// Release logging only for a non-debug production build; every other combination
				// logs.
				CJLog.setReleaseMode(true);
			} else {
				CJLog.setReleaseMode(false);
			}

			// DEBUG일때 공통정보(common.dat) 파일의 값을 보고 logcat 출력 유무 처리
			if (BuildConfig.DEBUG_MODE) {
                // In debug builds the common.dat flag overrides the choice above: true turns
                // logging on, false silences it.
                boolean isLogcat = CommonDatas.getInstance().getLogcatIsPrint();
                CJLog.d(getClass().getSimpleName(), "pjcLog / CGVApplication / isLogcat / isLogcat : " + isLogcat);
                if (isLogcat) {
                    CJLog.setReleaseMode(false);
                } else {
                    CJLog.setReleaseMode(true);
                }
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void initializeAnalytics() {
		try {
            AnalyticsUtil.initialize(getApplicationContext(), this);
            GA4Util.initialize(getApplicationContext(), this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

    private void initializeSecretKey() {
        //SecretKeyGenerator 생성
        SecretKeyGenerator.getInstance(getApplicationContext());

		// Unlike the other initializers, this step is not wrapped in try, so an exception here
		// propagates out of onCreate.
		AES.setKey(CommonDatas.getInstance().getKey());
    }

	public void initializeLocation() {
        // Passes the static application instance set in onCreate.
        LocationUtil.getInstance().requestLocationUpdate(mContext);
	}

	public void initializeDeviceInfo() {
		try {
			// The device id is read through the static context, and the two later values through
			// getApplicationContext.
			Constants.devicdID = CommonUtil.getDeviceId(getContext());
			Constants.androidID = CommonUtil.getAndroidID(getApplicationContext());
			Constants.networkOperatorName = CommonUtil.getNetworkOperatorName(getApplicationContext());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static Context getContext() {
		return mContext;
	}

	public Tracker getAppTracker() {
		return getTracker(TrackerName.APP_TRACKER);
	}

	private void initializeFabric() {
	}
}
