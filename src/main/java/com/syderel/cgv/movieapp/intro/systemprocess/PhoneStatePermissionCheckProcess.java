/*
 * Checks the phone-state permission at startup and finishes once it is resolved. run ends the step
 * directly when the check returns true; otherwise one of the two public handlers finishes it.
 * Granting reads the device id into Constants.devicdID and starts the push service. Rejecting
 * shows a toast and ends the step after a one-second delay.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.env.Constants;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.push.wrapper.PushWrapper;

public class PhoneStatePermissionCheckProcess extends CGVSystemProcess {

	private Activity mActivity;

	public PhoneStatePermissionCheckProcess(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void run(Message msg) {
		super.run(msg);
		CJLog.d(getClass().getSimpleName(), "pjcLog / PhoneStatePermissionCheckProcess / run");
		if (CGVPermissionTool.getReadPhoneStatePermissionCheckAndRequest(mActivity, CGVPermissionTool.REQUEST_PERMISSION_READ_PHONE_STATE_FROM_APP_START)) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / PhoneStatePermissionCheckProcess / run / Phone State 권한이 있는 경우 destory");
			destory();
		}
	}

	public void doPhoneStatePermissionGrant() {
		try {
			CJLog.d(getClass().getSimpleName(), "pjcLog / PhoneStatePermissionCheckProcess / doPhoneStatePermissionGrant");
			// The device id is read before push initialization. Any exception from either is
			// printed, and destory() below still runs because it sits outside the try.
			Constants.devicdID = CommonUtil.getDeviceId(mActivity);

			PushWrapper.initializationPushService(mActivity);

		} catch (Exception e) {
			e.printStackTrace();
		}
		destory();
	}

	public void doPhoneStatePermissionReject() {
		try {
			CJLog.d(getClass().getSimpleName(), "pjcLog / PhoneStatePermissionCheckProcess / doPhoneStatePermissionReject");

			Toast.makeText(mActivity, mActivity.getResources().getString(R.string.permission_toast_message_short, "전화"), Toast.LENGTH_SHORT).show();

			// The delayed destory() is posted inside the try, so if building or showing the toast
			// throws, the step is not finished here.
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
