/*
 * Intro step that loads the event notice and end-advertisement data in the background and hands
 * them to a callback before completing. run fills a UserInfo through UserInfoModelConverter and
 * queues one NoticeSecondStepBackgroundWork that shares the EventNotice, UserInfo and
 * EndAdvertiseData objects. It then executes the worker with this class as the listener.
 * onComplete passes those objects to the callback, which must be set before run to receive them.
 * onError completes the step without calling the callback.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

import android.content.Context;
import android.os.Message;

import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.domain.system.EndAdvertiseData;
import com.syderel.cgv.movieapp.domain.system.EventNotice;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.legacy.intro.NoticeSecondStepBackgroundWork;
import com.syderel.cgv.movieapp.legacy.login.UserInfoModelConverter;

import java.util.List;

// 이벤트 공지 체크
public class EventNoticeCheckProcess extends CGVSystemProcess implements BackgroundWorker.BackgroundWorkEventListener {
	private Context context;
	private NoticeCheckProcess.OnNoticeCallback onNoticeCallback;
	/**
	 * Each holder object is created once here, passed to the background work, and later passed to
	 * the callback, so the same instances travel from one to the other.
	 */
	private BackgroundWorker backgroundWorker;
	private EventNotice eventNotice;
	private UserInfo userInfo;
	private EndAdvertiseData endAdvertiseData;
	
	public EventNoticeCheckProcess(Context context) {
		this.context = context;
		this.backgroundWorker = new BackgroundWorker();
		this.eventNotice = new EventNotice();
		this.userInfo = new UserInfo();
		this.endAdvertiseData = new EndAdvertiseData();
	}
	
	@Override
	public void run(Message msg) {
		super.run(msg);
		eventCheck();
	}
	
	@Override
	public void onPreExecute(int workId) { }

	@Override
	public void onComplete(int workId, List<BackgroundWorker.BackgroundWorkResult> resultList) {
		if (onNoticeCallback != null) {
			onNoticeCallback.updatedEventNoticeMessage(eventNotice);
			onNoticeCallback.updatedEndAdvertiseData(endAdvertiseData);
		}
		destory();
	}

	@Override
	public void onError(int workId, int state, Exception ex) {
		destory();
	}
	
	private void eventCheck() {
		UserInfoModelConverter.convert(userInfo);
		
		backgroundWorker.addBackgroundWork(new NoticeSecondStepBackgroundWork(userInfo, eventNotice, endAdvertiseData));
		
		backgroundWorker.execute(this);
	}
	
	private void resetCheckedEvent() {
		CommonDatas.getInstance().setEventCheck(false);
		CommonDatas.getInstance().setEventCheckTime(0L);
	}
	
	public void setOnNoticeCallback(NoticeCheckProcess.OnNoticeCallback callback) {
		onNoticeCallback = callback;
	}

}
