/*
 * Intro step that shows the app access permission notice while it is unconfirmed and a notice
 * image URL is set. The confirm click records the confirmation and then completes the step. In
 * every other case, run finishes the step immediately.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

import android.content.Context;
import android.os.Message;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.intro.view.AppAccessPermissionDialog;

public class AppAccessPermissionCheckProcess extends CGVSystemProcess implements AppAccessPermissionDialog.AppAccessPermissionDialogClickListener {
	private Context context;
	
	public AppAccessPermissionCheckProcess(Context context) {
		this.context = context;
	}
	
	@Override
	public void run(Message msg) {
		super.run(msg);
		
		String imageUrl = CommonDatas.getInstance().getAppAccessPermissionImageUrl();
		if(!CommonDatas.getInstance().getAppAccessPermissionCheckYn() && !StringUtil.isNullOrEmpty(imageUrl)) {
			alertDialog();
		} else {
			destory();
		}
		
	}
	
	// 앱 접근 권한 안내 팝업 처리
	public void alertDialog() {
		// Reads the URL again instead of reusing the value checked in run.
		String imageUrl = CommonDatas.getInstance().getAppAccessPermissionImageUrl();
		
		AppAccessPermissionDialog dialog = new AppAccessPermissionDialog(context, imageUrl);
		dialog.setAppAccessPermissionDialogClickListener(this);		
		dialog.show();
	}

	@Override
	public void onClickConfirm() {
		// Saved before completing, so later launches skip the dialog at the check in run.
		CommonDatas.getInstance().setAppAccessPermissionCheckYn(true);
		destory();
	}
}
