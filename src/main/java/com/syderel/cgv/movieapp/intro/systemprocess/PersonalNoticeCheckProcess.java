/*
 * Fetches only the personal notice in one background work and reports it through the
 * OnNoticeCallback shared with NoticeCheckProcess. run passes userInfo through the converter and
 * queues the work with this object as listener. The step ends in onComplete or onError. On success
 * the callback gets personalNotice and then finishedCheckNotice; on error it gets only
 * finishedCheckNotice.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

import android.content.Context;
import android.os.Message;

import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.domain.system.PersonalNotice;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.legacy.intro.NoticeThirdStepBackgroundWork;
import com.syderel.cgv.movieapp.legacy.login.UserInfoModelConverter;

import java.util.List;

public class PersonalNoticeCheckProcess extends CGVSystemProcess implements BackgroundWorker.BackgroundWorkEventListener {
	
	private Context context;
	
	private BackgroundWorker backgroundWorker;
	private NoticeCheckProcess.OnNoticeCallback onNoticeCallback;
	
	private PersonalNotice personalNotice;
	private UserInfo userInfo;
	
	
	/**
	 * Personal Notice CheckProcess Constructor
	 */
	public PersonalNoticeCheckProcess(Context context) {
		this.context = context;
		backgroundWorker = new BackgroundWorker();
		personalNotice = new PersonalNotice();
		userInfo = new UserInfo();
	}
	

	@Override
	public void run(Message msg) {
		super.run(msg);
		
		personalNoticeCheck();
	}


	@Override
	public void onPreExecute(int id) {
		
	}

	@Override
	public void onComplete(int id, List<BackgroundWorker.BackgroundWorkResult> results) {
		
			if(onNoticeCallback != null) {
				onNoticeCallback.updatedPersonalNoticeMessage(personalNotice);
				onNoticeCallback.finishedCheckNotice();
			}
			destory();
	}

	/**
	 * The personal notice callback is skipped here, so listeners receive only the finish signal
	 * and the step still ends.
	 */
	@Override
	public void onError(int id, int errorCode, Exception e) {
		
		if(onNoticeCallback != null) {
			onNoticeCallback.finishedCheckNotice();
		}
		destory();
	}
	
	/** 
	 * 개인 공지사항 체크
	 */
	private void personalNoticeCheck() {

		UserInfoModelConverter.convert(userInfo);
		
		backgroundWorker.addBackgroundWork(new NoticeThirdStepBackgroundWork(userInfo,personalNotice));
		backgroundWorker.execute(this);
	}
	
	/**
	 * OnNoticeCallback 설정 
	 * @param onNoticeCallback
	 */
	public void setOnNoticeCallback(NoticeCheckProcess.OnNoticeCallback onNoticeCallback) {
		// Optional: both callback sites check for null.
		this.onNoticeCallback = onNoticeCallback;
	}
}
