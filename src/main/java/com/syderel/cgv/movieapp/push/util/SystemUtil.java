package com.syderel.cgv.movieapp.push.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.braroza.android.movieapp.DeployType;

/**
 * Push server settings of the app and small device helpers. PRD, TB and PRJ use the production
 * push server, as FcmListenerService does for the sender id; every other deploy type the
 * development one.
 */
public class SystemUtil {

	private static boolean isProduction() {
		return DeployType.DEPLOY_TYPE.equals(DeployType.PRD)
				|| DeployType.DEPLOY_TYPE.equals(DeployType.TB)
				|| DeployType.DEPLOY_TYPE.equals(DeployType.PRJ);
	}

	public static String getBaseURL(Context context) {
		return isProduction() ? "https://push.cinema.example" : "https://devpush.cinema.example";
	}

	/**
	 * The client token that callers send as "auth=<token>" in Spns-Authorization.
	 */
	public static String getClientAuthToken(Context context) {
		return isProduction() ? "YOUR_PRD_PUSH_AUTH_TOKEN" : "YOUR_DEV_PUSH_AUTH_TOKEN";
	}

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Closes the activity and every activity below it in its task.
	 */
	public static void finishAllActivity(Activity activity) {
		activity.finishAffinity();
	}
}
