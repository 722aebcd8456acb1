package com.syderel.cgv.movieapp.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.veltania.pushlib.PushInfo;

import java.util.Map;

/**
 * The app's handling of an FCM data message, the FCM counterpart of SafeOnGCMIntentService.onMessage:
 * the library has already dropped repeated message ids, so the payload is mapped to a PushInfo,
 * completed through /mdn/android and shown with the app's notification builders.
 */
public class SafeOnFCMIntentService {
	private static final String TAG = "SafeOnFCMIntentService";

	/**
	 * Each payload key becomes a PushInfo entry, so "messageId", "type", "title", "alert", "sound",
	 * "menuId" and "POPUP_YN" read back through the matching getters.
	 */
	public static void onFCMReceiveDataMessage(Context context, Map<String, String> data) {
		try {
			PushInfo pushInfo = new PushInfo();
			for (Map.Entry<String, String> entry : data.entrySet()) {
				if (entry.getKey() != null && entry.getValue() != null) {
					pushInfo.setPushInfo(entry.getKey(), entry.getValue());
				}
			}

			if (CommonDatas.getInstance().isMemberLogin()) {
				CommonDatas.getInstance().setPushSound(pushInfo.getSound());
			}

			CJLog.d(TAG, "onFCMReceiveDataMessage:" + pushInfo.getTitle() + ":" + pushInfo.getMessage());
			// Only a stored decline (2) stops it: the intro no longer asks, so FCM pushes that the server sends
			// by the registration's notifyStatus show unless the user declined.
			if (CommonDatas.getInstance().isPushUsable() != 2) {
				pushInfo = SafeOnGCMIntentService.setMDN(context, pushInfo);
				setNotification(context, pushInfo, System.currentTimeMillis());
			}
		} catch (Exception e) {
			CJLog.d(TAG, e.getMessage());
		}
	}

	public static void setNotification(Context context, PushInfo pushInfo, long date) {
		SafeOnGCMIntentService.setNotification(context, pushInfo, date);
	}

	/**
	 * The channel that BigText/BigPictureNotificationBuilder post to. Creating it again keeps the
	 * user's settings.
	 */
	public static void createNotificationChannel(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(context.getString(R.string.cgv_notification_channel_id),
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.createNotificationChannel(channel);
		}
	}
}
