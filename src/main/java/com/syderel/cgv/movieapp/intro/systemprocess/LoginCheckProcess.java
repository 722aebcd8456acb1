/*
 * Reconciles the saved login state at startup and, when auto-login applies, signs in again in the
 * background. run first clears saved login data when auto-login is off, or logs out an existing
 * session when it is on. It then starts login(), syncs the account store, or finishes at once.
 * login() queues one LoginMemberBackgroundWork with this object as listener, so that path ends
 * later in onComplete or onError. Each branch of run reaches destory(), either directly or through
 * the worker callbacks.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

import android.content.Context;
import android.os.Message;

import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.LoginMember;
import com.syderel.cgv.movieapp.legacy.login.LoginMemberBackgroundWork;
import com.syderel.cgv.movieapp.provider.AccountResolverHelper;

import java.util.List;

public class LoginCheckProcess extends CGVSystemProcess implements BackgroundWorker.BackgroundWorkEventListener {

	private final String TAG = getClass().getSimpleName();
	private BackgroundWorker backgroundWorker;
	private Context context;

	private UpdateBadgeListener updateBadgeListener;

	public LoginCheckProcess(Context context) {
		this.context = context;
		backgroundWorker = new BackgroundWorker();
	}

	@Override
	public void run(Message msg) {
		super.run(msg);

		CJLog.d(getClass().getSimpleName(), "pjcLog / LoginCheckProcess / run");

		// Order matters: this block runs before the isLogin() check below. Whatever
		// deleteLoginInfo() or logout() leaves in CommonDatas decides which branch that check
		// takes.
		if (!isAutoLogin()) {
			CommonDatas.getInstance().deleteLoginInfo();
		} else if (isLogin()) {
			logout();
		}

		if (!isLogin()) {
			// Reached when no session is active: auto-login tries a background sign-in, and
			// otherwise the step simply ends.
			if (isAutoLogin()) { //do login
				login();
			} else { //nothing to do
				destory();
			}
		} else {
			// Reached only when isLogin() still reports true after the block above. Pushes the
			// current id and both password values to the content resolver, then to preferences,
			// then stores the id together with the ipin value.
			AccountResolverHelper.update(context.getContentResolver(), CommonDatas.getInstance().getUserId(), CommonDatas.getInstance().getUserPassword(), CommonDatas.getInstance().getUserPassword2());
			AccountResolverHelper.updatePref(context, CommonDatas.getInstance().getUserId(), CommonDatas.getInstance().getUserPassword(), CommonDatas.getInstance().getUserPassword2());
			AccountResolverHelper.updatePref(context, CommonDatas.getInstance().getUserId(), CommonDatas.getInstance().getUserIpin());

			destory();
		}
	}

	@Override
	public void onPreExecute(int id) {

	}

	@Override
	public void onComplete(int id, List<BackgroundWorker.BackgroundWorkResult> results) {
		// Expects results to hold at least one entry whose result is an HttpBackgroundWorkResult
		// carrying a LoginMember. Only the first entry is read, and an empty list would throw
		// IndexOutOfBoundsException.
		LoginMember resultDto = (LoginMember)((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();
		//미성년자 동의 정보가 "N"인 경우 로그인 정보를 삭제한다.
		if (resultDto != null && resultDto.getUser() != null && resultDto.getUser().getMinorAgreeInfo() != null && resultDto.getUser().getMinorAgreeInfo().equals("N")) { //do logout
			CommonDatas.getInstance().deleteLoginInfo();
		} else {
			// The badge listener is optional; with none set, the mailbox count is not read at all.
			if (updateBadgeListener != null) {
				updateBadgeListener.updateBadge(CommonDatas.getMailboxCount());
			}
			// Same three-step account sync as in run, done only when the minor-consent flag is not
			// "N".
			AccountResolverHelper.update(context.getContentResolver(), CommonDatas.getInstance().getUserId(), CommonDatas.getInstance().getUserPassword(), CommonDatas.getInstance().getUserPassword2());
			AccountResolverHelper.updatePref(context, CommonDatas.getInstance().getUserId(), CommonDatas.getInstance().getUserPassword(), CommonDatas.getInstance().getUserPassword2());
			AccountResolverHelper.updatePref(context, CommonDatas.getInstance().getUserId(), CommonDatas.getInstance().getUserIpin());
		}
		// Runs on both branches, so the step finishes whether the session was kept or cleared.
		destory();
	}

	@Override
	public void onError(int id, int errorCode, Exception e) {
		// Any failure of the login work drops the saved login data before the step ends.
		CommonDatas.getInstance().deleteLoginInfo();

		if (e instanceof ServerMessageException) {
			if (!StringUtil.isNullOrEmpty(e.getMessage())) {

			}
		}
		destory();
	}

	private boolean isLogin() {
		return CommonDatas.getInstance().isLogin();
	}

	private void logout() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / LoginCheckProcess / logout");

		CommonDatas.getInstance().logout();
	}

	private boolean isAutoLogin() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / LoginCheckProcess / isAutoLogin : " + CommonDatas.getInstance().isAutoLogin());

		return CommonDatas.getInstance().isAutoLogin();
	}

	private void login() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / LoginCheckProcess / login / getUserId : " + CommonDatas.getInstance().getUserId());
		CJLog.d(getClass().getSimpleName(), "pjcLog / LoginCheckProcess / login / getUserIpin : " + CommonDatas.getInstance().getUserIpin());

		// Retries only when a user id is saved and no ipin value is. For example, an id present
		// with ipin null queues the work, while an empty id, or any ipin present, ends the step at
		// once.
		if (!StringUtil.isNullOrEmpty(CommonDatas.getInstance().getUserId()) && StringUtil.isNullOrEmpty(CommonDatas.getInstance().getUserIpin())) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / LoginCheckProcess / login / 자동로그인 시도");
			CommonDatas.getInstance().resetGreetingMessage();
			// Passing this as listener routes the outcome to onComplete or onError, which perform
			// the final destory() for this path.
			backgroundWorker.addBackgroundWork(new LoginMemberBackgroundWork(true));
			backgroundWorker.execute(this);
		} else {
			destory();
		}
	}

	/**
	 * Must be set before the login work completes, or the mailbox badge update is skipped.
	 */
	public void setUpdateBadgeListener(UpdateBadgeListener updateBadgeListener){
		this.updateBadgeListener = updateBadgeListener;
	}

}
