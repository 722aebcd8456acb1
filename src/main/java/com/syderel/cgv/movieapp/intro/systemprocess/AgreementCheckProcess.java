/*
 * Intro step that shows the member terms and policy dialog to a logged-in member whose stored
 * popup-check flag is false, and otherwise completes at once. run stores the handler message
 * through the base class, then either shows AgreementDialog or calls destory. Once the dialog is
 * shown, the step waits for its close click before completing.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

import android.content.Context;
import android.os.Message;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.intro.view.AgreementDialog;

public class AgreementCheckProcess extends CGVSystemProcess implements AgreementDialog.AgreementPopupClickListener {
	private Context context;
	
	public AgreementCheckProcess(Context context) {
		this.context = context;
		CJLog.d(getClass().getSimpleName(), "pjcLog / AgreementCheckProcess / run / context : " + context);
	}
	
	@Override
	public void run(Message msg) {
		super.run(msg);
		CJLog.d(getClass().getSimpleName(), "pjcLog / AgreementCheckProcess / run / msg : " + msg);
		CJLog.d(getClass().getSimpleName(), "pjcLog / AgreementCheckProcess / run / isShowAgreementPopup() : " + isShowAgreementPopup());
		CJLog.d(getClass().getSimpleName(), "pjcLog / AgreementCheckProcess / run / isMemberLogin : " + CommonDatas.getInstance().isMemberLogin());
		
		// Both conditions must hold: the stored check flag is false and a member is logged in. A
		// guest always skips the dialog.
		if(!isShowAgreementPopup() && CommonDatas.getInstance().isMemberLogin()) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / AgreementCheckProcess / run / go - alertDialog");
			alertDialog();
		} else {
			CJLog.d(getClass().getSimpleName(), "pjcLog / AgreementCheckProcess / run / go - destory");
			destory();
		}
		
	}
	
	// 약관/정책 팝업 체크 상태 확인
	private boolean isShowAgreementPopup() {
		// CommonDatas keeps the flag as a string, and StringUtil converts it to a boolean.
		return StringUtil.getBooleanFromString(CommonDatas.getInstance().getAgreementPopupCheck());
	}
		
	// 멤버 약관/정책 팝업 처리
	public void alertDialog() {
		AgreementDialog dialog = new AgreementDialog(context);
		dialog.setAgreementPopupClickListener(this);		
		dialog.show();
	}

	/**
	 * Once the dialog is up, this click is what completes the step.
	 */
	@Override
	public void onClickClose() {
		destory();
	}
}
