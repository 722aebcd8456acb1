/*
 * Relays the query parameters of an incoming Intent whose data URI matches an expected custom
 * scheme or host, sending them to the rest of the app as a certification_broadcast broadcast and
 * then closing. The activity sets no content view and serves only as this relay.
 */
package com.syderel.cgv.movieapp.payment.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.syderel.cgv.movieapp.common.util.CJLog;

public class ISPCertificationResultActivity extends Activity {
	
		private final String TAG = getClass().getSimpleName();
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Log.e(TAG, "onCreate [intent=" + getIntent().toString() + "]");
			Intent myIntent = getIntent();

			// check custom URI schema
			if (myIntent.getData() != null && (myIntent.getData().getScheme().contains("cjcgv")
					|| (myIntent.getData().getHost() != null && myIntent.getData().getHost().contains("cgv")))) {

				// setPackage limits delivery to receivers inside this app's own package.
				Intent intent = new Intent("certification_broadcast");
				intent.setPackage(getPackageName());
				CJLog.d(TAG,
						"Intent Path : "+myIntent.getData().getQuery());
				
				CJLog.d(TAG,
						"Intent Query Result : "+myIntent.getData().getQueryParameter("result"));
				CJLog.d(TAG,
						"Intent Query Result : "+myIntent.getData().getQueryParameter("pageId"));
				CJLog.d(TAG,
						"Intent Query Result : "+myIntent.getData().getQueryParameter("aType"));
				CJLog.d(TAG,
						"Intent Query Result : "+myIntent.getData().getQueryParameter("pType"));
				
				// Each parameter is copied as it is; one that is absent from the URI is stored as
				// null, so receivers must handle a missing result, pageId, aType or pType.
				intent.putExtra("result", myIntent.getData().getQueryParameter("result"));
				intent.putExtra("pageId",myIntent.getData().getQueryParameter("pageId"));
				intent.putExtra("aType",myIntent.getData().getQueryParameter("aType"));
				intent.putExtra("pType",myIntent.getData().getQueryParameter("pType"));
				sendBroadcast(intent);
				// Closes only after the broadcast has been sent, since the screen exists just to
				// pass the result on.
				finish();
			}
		}

		
}
