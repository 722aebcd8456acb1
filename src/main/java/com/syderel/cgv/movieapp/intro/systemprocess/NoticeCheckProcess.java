/*
 * Fetches event and personal notices in two background works and reports each to an optional
 * callback. eventCheck passes userInfo through UserInfoModelConverter, registers the works under
 * ids 1000 and 2000, and runs them with this object as listener. onComplete and onError add to a
 * shared AtomicInteger total. Once it equals 3000, finishedCheckNotice is called and the step is
 * destroyed. The eventNotice and personalNotice instances handed to the works are the same ones
 * passed to the callback.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

import android.os.Message;

import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.domain.system.EndAdvertiseData;
import com.syderel.cgv.movieapp.domain.system.EventNotice;
import com.syderel.cgv.movieapp.domain.system.PersonalNotice;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.legacy.intro.NoticeSecondStepBackgroundWork;
import com.syderel.cgv.movieapp.legacy.intro.NoticeThirdStepBackgroundWork;
import com.syderel.cgv.movieapp.legacy.login.UserInfoModelConverter;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class NoticeCheckProcess extends CGVSystemProcess implements BackgroundWorker.BackgroundWorkEventListener {
	
	/**
	 * Work ids double as completion weights: their sum, 1000 + 2000 = 3000, is the total that
	 * marks both works done.
	 */
	private final static int TRANSACTION_ID_NOTICE_STEP_20 = 1000;
	private final static int TRANSACTION_ID_NOTICE_STEP_30 = 2000;
	
	private BackgroundWorker backgroundWorker;
	private OnNoticeCallback onNoticeCallback;
	
	private EventNotice eventNotice;
	private PersonalNotice personalNotice;
	private UserInfo userInfo;
	
	/**
	 * Starts at 0 and is never reset, so it tracks a single pass of the two works per instance.
	 */
	private AtomicInteger transactionResult;
	
	/**
	 * Application Notice CheckProcess Constructor
	 */
	public NoticeCheckProcess() {
		backgroundWorker = new BackgroundWorker();
		eventNotice = new EventNotice();
		personalNotice = new PersonalNotice();
		userInfo = new UserInfo();
		transactionResult = new AtomicInteger(0);
	}
	

	public interface OnNoticeCallback {

		/**
		 * 끝광고를 진행할 수 있는지의 여부를 리턴한다.
		 * @param endAdvertiseData
		 */
		public void updatedEndAdvertiseData(EndAdvertiseData endAdvertiseData);

		/**
		 * 이벤트 공지사항의 여부를 리턴한다.
		 * @param eventNotice
		 */
		public void updatedEventNoticeMessage(EventNotice eventNotice);

		/**
		 * 개인 공지사항의 여부를 리턴한다.
		 * @param personalNotice
		 */
		public void updatedPersonalNoticeMessage(PersonalNotice personalNotice);

		/**
		 * 모든 항목에 대하여 응답 처리가 완료되었을 때
		 */
		public void finishedCheckNotice();
	}
	
	@Override
	public void run(Message msg) {
		super.run(msg);
		
		eventCheck();
	}

	@Override
	public void onPreExecute(int id) {
		
	}

	@Override
	public void onComplete(int id, List<BackgroundWorker.BackgroundWorkResult> results) {
		
		// Results may arrive together or across several calls. For example, a call carrying work
		// 1000 leaves the total at 1000, and a later call with work 2000 brings it to 3000 and
		// triggers the finish below.
		for (BackgroundWorker.BackgroundWorkResult result : results) {
			/**
			 * 결과는 작업 ID 값으로 누적된다.
			 * 누적값이 모든 작업 ID의 합이 되면
			 * 작업의 마무리를 한다.
			 */
			transactionResult.addAndGet(result.getBackgroundWorkId());
			
			if(result.getBackgroundWorkId() == TRANSACTION_ID_NOTICE_STEP_20) {
				if(onNoticeCallback != null) {
					onNoticeCallback.updatedEventNoticeMessage(eventNotice);
				}
			}
			
			if(result.getBackgroundWorkId() == TRANSACTION_ID_NOTICE_STEP_30) {
				if(onNoticeCallback != null) {
					onNoticeCallback.updatedPersonalNoticeMessage(personalNotice);
				}
			}
		}
		
		// Checked after the loop, so the finish callback follows the per-notice callbacks
		// delivered in the same call.
		if(transactionResult.get() == ((TRANSACTION_ID_NOTICE_STEP_20+TRANSACTION_ID_NOTICE_STEP_30))) {
			if(onNoticeCallback != null) {
				onNoticeCallback.finishedCheckNotice();
			}
			destory();
		}
	}

	/**
	 * Adds errorCode to the shared total. The step finishes here only if the sum then equals
	 * exactly 3000; otherwise it keeps waiting for further callbacks.
	 */
	@Override
	public void onError(int id, int errorCode, Exception e) {
		
		/**
		 * 에러여도 지금까지 누적된 값과 결과값을 더하여 그게 전체 통신의 결과라면 종료한다.
		 */
		if(transactionResult.addAndGet(errorCode) == (TRANSACTION_ID_NOTICE_STEP_20+TRANSACTION_ID_NOTICE_STEP_30)) {
		
			if(onNoticeCallback != null) {
				onNoticeCallback.finishedCheckNotice();
			}
			destory();
		}
		
	}
	
	/** 
	 * 이벤트 체크
	 */
	private void eventCheck() {

		// The converter is applied to userInfo before both works receive it.
		UserInfoModelConverter.convert(userInfo);
		
		backgroundWorker.setExecutorType(1);
		// onComplete compares getBackgroundWorkId() against these same constants to decide which
		// notice callback to fire.
		backgroundWorker.addBackgroundWork(TRANSACTION_ID_NOTICE_STEP_20, new NoticeSecondStepBackgroundWork(userInfo,eventNotice));
		backgroundWorker.addBackgroundWork(TRANSACTION_ID_NOTICE_STEP_30, new NoticeThirdStepBackgroundWork(userInfo,personalNotice));
		backgroundWorker.execute(this);
	}
	
	/**
	 * OnNoticeCallback 설정 
	 * @param onNoticeCallback
	 */
	public void setOnNoticeCallback(OnNoticeCallback onNoticeCallback) {
		// Optional: every callback use is null-checked, so without one the works still run and the
		// step still finishes.
		this.onNoticeCallback = onNoticeCallback;
	}
}
