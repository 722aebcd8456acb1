/*
 * Final startup step: launches the fast order main page with the stored intent, then ends the step
 * and closes the current activity through the listener. destory() is overridden so the listener
 * fires before the base cleanup.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;

public class StartMainActivityProcess extends CGVSystemProcess {

	private Context context;
	private Intent intent;
	private NetworkCheckProcess.OnCloseActivityListener closeActivityListener;
	
	/**
	 * StartMainActivityProcess Constructor
	 * @param context
	 */
	public StartMainActivityProcess(Context context) {
		this.context = context;
	}
	
	@Override
	public void run(Message msg) {
		super.run(msg);
		startActivity();
		destory();
	}
	
	@Override
	public void destory() {
		// Called with no null check, so setCloseActivityListener must come before run or any other
		// destory() call.
		closeActivityListener.onActivityClose();
		super.destory();
	}

	private boolean isLogin() {
		return CommonDatas.getInstance().isLogin();
	}
	
	/**
	 * 메인으로 이동
	 */
	private void startActivity() {
		
		// With no intent set nothing launches, but destory() still runs and closes the activity.
		if (intent != null) {
			PageLaunchHelper.moveToActivity(context, CGVPageData.CGVPage.NEW_FAST_ORDER_MAIN, intent); 
		}
	}
	
	public void setIntentData(Intent intent) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / StartMainActivityProcess / setIntentData / intent : " + (intent == null ? "null" : intent.toString()));
		this.intent = intent;
	}
	
	public void setCloseActivityListener(NetworkCheckProcess.OnCloseActivityListener closeActivityListener) {
		this.closeActivityListener = closeActivityListener;
	}
}
