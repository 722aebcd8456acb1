/*
 * Checks the notifications permission when run and, if the check returns false, waits for an
 * outside decision. A true result ends the step immediately. Otherwise a caller must invoke
 * doNotificationsPermissionGrant or doNotificationsPermissionReject to finish it. Rejection first
 * shows a toast, then ends the step after a delay.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;

public class NotificationsPermissionCheckProcess extends CGVSystemProcess {

	private Activity mActivity;

	public NotificationsPermissionCheckProcess(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void run(Message msg) {
		super.run(msg);
		CJLog.d(getClass().getSimpleName(), "pjcLog / NotificationsPermissionCheckProcess / run");
		if (CGVPermissionTool.getNotificationsPermissionCheckAndRequest(mActivity, 9008)) {
			destory();
		}
	}

	public void doNotificationsPermissionGrant() {
		try {
			CJLog.d(getClass().getSimpleName(), "pjcLog / NotificationsPermissionCheckProcess / doLocationPermissionGrant");
			destory();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void doNotificationsPermissionReject() {
		try {
			CJLog.d(getClass().getSimpleName(), "pjcLog / NotificationsPermissionCheckProcess / doLocationPermissionReject");

			Toast.makeText(mActivity, mActivity.getResources().getString(R.string.permission_toast_message_notifications), Toast.LENGTH_SHORT).show();

			// new Handler() binds to the calling thread's Looper, so this must be called on a
			// thread that has one. destory() then runs 1000 ms later, leaving the toast time to
			// appear.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					destory();
				}
			}, 1000);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
