package com.veltania.pushlib.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.veltania.pushlib.SafeOnLog;

/**
 * Upstream messages (receive/open/event reports) sent through FCM to the sender's CCS endpoint.
 */
public class CCSUtil {
	private static final String TAG = "CCSUtil";

	public static void sendUpStream(Context context, String senderId, Bundle data) {
		try {
			RemoteMessage.Builder builder = new RemoteMessage.Builder(senderId + "@gcm.googleapis.com")
					.setMessageId(String.valueOf(System.currentTimeMillis()));
			for (String key : data.keySet()) {
				builder.addData(key, String.valueOf(data.get(key)));
			}
			FirebaseMessaging.getInstance().send(builder.build());
		} catch (Exception e) {
			SafeOnLog.e(TAG, "sendUpStream:" + e.getMessage(), e);
		}
	}
}
