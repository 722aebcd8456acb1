package com.syderel.cgv.movieapp.zxing.client.android.integration;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts a barcode scan and reads its result, handing on to zxing-android-embedded's
 * IntentIntegrator. The result comes back to the activity's onActivityResult under REQUEST_CODE.
 */
public final class IntentIntegrator {

	public static final int REQUEST_CODE = com.google.zxing.integration.android.IntentIntegrator.REQUEST_CODE;

	private IntentIntegrator() {
	}

	public static void initiateScan(Activity activity) {
		new com.google.zxing.integration.android.IntentIntegrator(activity).initiateScan();
	}

	/**
	 * Returns null when the result is not a scan's; a canceled scan gives a result whose contents
	 * are null.
	 */
	public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode != REQUEST_CODE) {
			return null;
		}
		com.google.zxing.integration.android.IntentResult result =
				com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
		return result == null ? null : new IntentResult(result.getContents(), result.getFormatName());
	}
}
