package com.veltania.pushlib.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.veltania.pushlib.SafeOnFcmListenerService;
import com.veltania.pushlib.SafeOnLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.UUID;

/**
 * Device and app facts for the push library. The server address and API key come from the static
 * settings that the app's listener service fills in (SafeOnFcmListenerService.BASE_URL/API_KEY).
 */
public class SystemUtil {
	private static final String TAG = "SystemUtil";

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(getPackageName(context), 0).versionName;
		} catch (Exception e) {
			SafeOnLog.d(TAG, "getAppVersion:" + e.getMessage());
			return "";
		}
	}

	/**
	 * The telephony device id, or "" where the platform refuses it.
	 */
	public static String getDeviceId(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String id = tm.getDeviceId();
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * A UUID derived from ANDROID_ID: stable for this device and app signing key.
	 */
	public static String GetDeviceUUID(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (androidId == null) androidId = "";
		return UUID.nameUUIDFromBytes((androidId + getPackageName(context)).getBytes()).toString();
	}

	public static String getBaseURL(Context context) {
		return SafeOnFcmListenerService.BASE_URL;
	}

	public static String getPackageName(Context context) {
		String packageName = SafeOnFcmListenerService.PACKAGE_NAME;
		return (packageName == null || packageName.length() == 0) ? context.getPackageName() : packageName;
	}

	public static String getApiKey() {
		return SafeOnFcmListenerService.API_KEY;
	}

	/**
	 * The registration record push_Info.dat stays plain text: SafeOnPushClient.cmpPushInfo compares
	 * it as written, so an encrypted record would read as another user on every start.
	 */
	public static boolean isEncryptEnabled(Context context) {
		return false;
	}

	/**
	 * Position of the package's task among the newest maxTasks running tasks, or -1 when it is not
	 * running.
	 */
	public static int getAppRunningOrder(Context context, String packageName, int maxTasks) {
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(maxTasks);
			for (int i = 0; tasks != null && i < tasks.size(); i++) {
				ActivityManager.RunningTaskInfo task = tasks.get(i);
				if (task.baseActivity != null && packageName.equals(task.baseActivity.getPackageName())) {
					return i;
				}
			}
		} catch (Exception e) {
			SafeOnLog.d(TAG, "getAppRunningOrder:" + e.getMessage());
		}
		return -1;
	}

	/**
	 * The app's launcher icon.
	 */
	public static int getPushIconId(Context context) {
		return context.getApplicationInfo().icon;
	}

	public static Bitmap downloadBitmapImage(String imageUrl) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(imageUrl).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (Exception e) {
			SafeOnLog.d(TAG, "downloadBitmapImage:" + e.getMessage());
			return null;
		} finally {
			if (conn != null) conn.disconnect();
		}
	}

	/**
	 * "Y": a plain text push is shown in the expanded big-text style.
	 */
	public static String getBigTextYn(Context context) {
		return "Y";
	}
}
