// Stand-in for com.nhn.android.maps.NMapContext (Naver maps SDK, not served here). The map service
// is not rebuilt: this context only takes the life-cycle calls of the activity that owns it.
package com.nhn.android.maps;

import android.app.Activity;

public class NMapContext {
	private final Activity activity;

	public NMapContext(Activity activity) {
		this.activity = activity;
	}

	public void onCreate() {
	}

	public void onResume() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}
}
