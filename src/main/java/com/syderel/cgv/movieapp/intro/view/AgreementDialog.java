/*
 * Shows a web page in a dialog whose address comes from the stored agreement popup URL, and
 * dismisses itself at once when that URL is null or empty. A custom JavaScript bridge lets the
 * page close the dialog or report marketing consent, which re-registers the push service with that
 * consent. Every dismiss, whatever triggers it, ends by calling the listener's onClickClose.
 */
package com.syderel.cgv.movieapp.intro.view;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.push.wrapper.PushWrapper;
import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;
import com.syderel.cgv.movieapp.webcontents.WebBridgeInteface;
import com.syderel.cgv.movieapp.webcontents.WebContentDialog;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

/**
 * 팝업 웹 전용 다이얼로그
 * 
 */
public class AgreementDialog extends WebContentDialog {

	/**
	 * Set through setAgreementPopupClickListener; dismiss calls it with no null check, so it must
	 * be set before any dismiss, including the one loadUrl makes when no URL is stored.
	 */
	private AgreementPopupClickListener listener;

	public AgreementDialog(Context context) {
		super(context);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after the base onCreate so the base setup is done before the title is replaced.
		changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_TITLE, getContext().getString(R.string.title_agreement));
	}

	@Override
	protected void loadUrl() {
		// With no URL there is nothing to show, so the dialog closes straight away, which also
		// fires onClickClose.
		if(!StringUtil.isNullOrEmpty(CommonDatas.getInstance().getAgreementPopupUrl())) {
			WebContentsUrlBuilder builder = new WebContentsUrlBuilder(CommonDatas.getInstance().getAgreementPopupUrl());
			webView.loadUrl(builder.build());
		} else {
			dismiss();	
		}
	}
	
	/**
	 * Left empty, so this web action has no effect in this dialog.
	 */
	@Override
	public void actionWebClose(String jsonParams) {
	}
	
	@Override
	public void showQReserve(String reserveNo) {
	}

	@Override
	protected WebBridgeInteface getAndroidBridge() {
		// Overrides only the close and marketing-consent callbacks; other bridge calls keep the
		// base bridge's behaviour.
		CGVAndroidBridge andoridBridge = new CGVAndroidBridge(getContext()) {
			/**
			 * 웹에서 닫기 요청 시 팝업 닫기
			 */
			@Override
			@JavascriptInterface
			public void ClosingWeb(String s) {
				CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - AgreementDialog / ClosingWeb / s : " + s);

				AgreementDialog.this.dismiss();
			}

			/**
			 * 마케팅 동의 API
			 */
			@Override
			@JavascriptInterface
			public void CheckMarketingNotice_New(String agree, String push) {
				CJLog.d(this.getClass().getSimpleName(), "pjcLog / JavascriptInterface - AgreementDialog / CheckMarketingNotice_New / push : " + agree + " / beacon : " + push);

				// A null or empty agree value skips registration; the push argument is only
				// logged.
				if(!StringUtil.isNullOrEmpty(agree)) {
					int isAgree = CommonUtil.parseInt(agree);
					// Any nonzero parsed value counts as consent for both flags, e.g. "1" gives
					// isAgree 1 and isLocationAgree true, while "0" gives 0 and false.
					boolean isLocationAgree = (isAgree != 0);
					
					PushWrapper.RegistrationPushService(
							CommonDatas.getInstance().getUserIpin(),
							CommonDatas.getInstance().getUserId(),
							null, null, null, isAgree, isLocationAgree, false);
				}
			}
		};
		
		// Registers this dialog as the bridge's action listener.
		andoridBridge.setOnJavaScriptActionListener(this);
		
		return andoridBridge;
	}

	/**
	 * 팝업 닫기
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		
		// Runs after the base dismiss on every close path: the web close request, a missing URL,
		// or any other caller.
		listener.onClickClose();
	}

	/**
	 * 하단 회원  동의 약관 Popup Click Listener Setter
	 * @param listener
	 */
	public void setAgreementPopupClickListener(AgreementPopupClickListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 하단 회원  동의 약관 Popup Click Listener
	 *
	 */
	public static interface AgreementPopupClickListener {
		void onClickClose();
	}
}
