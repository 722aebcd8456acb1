package com.syderel.cgv.movieapp.push.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * Wakes the screen and keeps the CPU on for a while when a push notification is shown.
 */
public class PushWakeLock {
	private static final String TAG = "CGV:PushWakeLock";

	@SuppressWarnings("deprecation")
	public static void acquireCpuWakeLock(Context context, int timeoutMs) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, TAG);
		wakeLock.acquire(timeoutMs);
	}
}
