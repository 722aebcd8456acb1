// Stand-in for com.google.android.gcm.GCMBroadcastReceiver (the old gcm.jar client, not served here): the
// receiver an app on gcm.jar declares for the c2dm RECEIVE and REGISTRATION broadcasts. It hands each one to the
// app's GCMIntentService and answers the broadcast as handled.
package com.google.android.gcm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		context.startService(new Intent(intent).setComponent(GCMRegistrar.service(context)));
		setResult(Activity.RESULT_OK, null, null);
	}
}
