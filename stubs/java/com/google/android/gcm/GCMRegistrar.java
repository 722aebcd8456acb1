// Stand-in for com.google.android.gcm.GCMRegistrar (the old gcm.jar client, not served here). GCM
// itself has no server any more: a registration keeps no id and is answered at once, by the
// app's GCMIntentService, with the "service not available" error.
package com.google.android.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public final class GCMRegistrar {
	public static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";
	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	/** Every device of this host can take the callbacks. */
	public static void checkDevice(Context context) {
	}

	/** Throws when the manifest does not declare the app's GCMIntentService. */
	public static void checkManifest(Context context) {
		try {
			context.getPackageManager().getServiceInfo(service(context), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("No " + service(context).getClassName() + " in the manifest");
		}
	}

	public static String getRegistrationId(Context context) {
		return preferences(context).getString(PROPERTY_REG_ID, "");
	}

	static void setRegistrationId(Context context, String registrationId) {
		preferences(context).edit().putString(PROPERTY_REG_ID, registrationId).apply();
	}

	public static void register(Context context, String... senderIds) {
		Intent answer = new Intent(GCMBaseIntentService.ACTION_REGISTRATION)
				.setComponent(service(context))
				.putExtra(GCMBaseIntentService.EXTRA_ERROR, ERROR_SERVICE_NOT_AVAILABLE);
		context.startService(answer);
	}

	static ComponentName service(Context context) {
		return new ComponentName(context, context.getPackageName() + ".GCMIntentService");
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
