/*
 * Intro step for the location permission. run asks CGVPermissionTool to check the permission and,
 * if needed, request it with the app-start request code. The step completes at once when the tool
 * returns true. Otherwise it stays open until doLocationPermissionGrant or
 * doLocationPermissionReject is called with the result.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;

public class LocationPermissionCheckProcess extends CGVSystemProcess {
    private Activity mActivity;
	
	public LocationPermissionCheckProcess(Activity activity) {
		this.mActivity = activity;
	}
	
	@Override
	public void run(Message msg) {
		super.run(msg);

		CJLog.d(getClass().getSimpleName(), "pjcLog / LocationPermissionCheckProcess / run");
		if (CGVPermissionTool.getLocationPermissionCheckAndRequest(mActivity, CGVPermissionTool.REQUEST_PERMISSION_LOCATION_FROM_APP_START)) {
			destory();
		}
	}
	
	public void doLocationPermissionGrant() {
		try {
			CJLog.d(getClass().getSimpleName(), "pjcLog / LocationPermissionCheckProcess / doLocationPermissionGrant");
			destory();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void doLocationPermissionReject() {
		try {
			CJLog.d(getClass().getSimpleName(), "pjcLog / LocationPermissionCheckProcess / doLocationPermissionReject");
			// Shows a short toast built from a formatted string resource before the step ends.
			Toast.makeText(mActivity, mActivity.getResources().getString(R.string.permission_toast_message_short, "\uc704\uce58"), Toast.LENGTH_SHORT).show();

			// 토스트 표시 후 프로세스 종료까지 대기 시간
			int delayTime = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 1000 : 2500;

			// The delay is 1000 ms on Android 10 (Q) and later, and 2500 ms on earlier versions. A
			// Handler created with no arguments binds to the calling thread's Looper, so this
			// method must run on a thread that has one, such as the main thread.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					destory();
				}
			}, delayTime);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
