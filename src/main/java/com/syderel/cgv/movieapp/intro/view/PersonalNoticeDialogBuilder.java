/*
 * Builds an alert dialog for a personal notice. create() first adds the buttons and message and
 * installs the builder as cancel listener, then lets the base builder make the dialog. An EVENT
 * notice gets OK and Cancel buttons, any other type only OK. The builder handles every button
 * click and cancel itself and routes them to the registered listener: only OK on an EVENT notice
 * reaches onClickNotice, everything else reaches onCloseNotice.
 */
package com.syderel.cgv.movieapp.intro.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.syderel.cgv.movieapp.domain.system.PersonalNotice;
import com.syderel.cgv.movieapp.domain.system.PersonalNoticeType;

/**
 * 1:1 Notice 팝업을 만드는 Dialog Builder
 *
 */
public class PersonalNoticeDialogBuilder extends AlertDialog.Builder implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

	private Context context;
	private PersonalNotice personalNotice;
	private OnPersonalNoticeEventClickListener personalNoticeEventClickListener;
	
	public PersonalNoticeDialogBuilder(Context context, PersonalNotice personalNotice) {
		super(context);
		this.context = context;
		this.personalNotice = personalNotice;
	}
	
	@Override
	public AlertDialog create() {
		// Content must be set before super.create, because the base builder builds the dialog from
		// whatever has been set so far.
		init();
		return super.create();
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
	
	private void init() {
		setContent();
		setOnCancelListener(this);
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// 이벤트 공지에서 확인 버튼을 누른 경우만 onClickNotice 호출
		if(personalNotice.getType().equals(PersonalNoticeType.EVENT) && (which == DialogInterface.BUTTON_POSITIVE)) {
			personalNoticeEventClickListener.onClickNotice(dialog);
		} else {
			personalNoticeEventClickListener.onCloseNotice(dialog);
		}
		
	}
	
	/**
	 * set Body
	 */
	private void setContent() {
		
		// Every notice type gets an OK button.
		setPositiveButton(android.R.string.ok, this);
		
		setMessage(personalNotice.getContentMessage());
		
		if(personalNotice.getType().equals(PersonalNoticeType.EVENT)) {
			setNegativeButton(android.R.string.cancel, this);
		}
		
	}
	
	public String getString(int resId) {
		return context.getResources().getString(resId);
	}
	
	
	public static interface OnPersonalNoticeEventClickListener {
		void onClickNotice(DialogInterface dialog);
		void onCloseNotice(DialogInterface dialog);
	}
	
	/**
	 * Click Listener Setter
	 * @param personalNoticeEventClickListener
	 */
	public void setPersonalNoticeEventClickListener(OnPersonalNoticeEventClickListener personalNoticeEventClickListener) {
		this.personalNoticeEventClickListener = personalNoticeEventClickListener;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// Back-key or outside-touch cancels are treated the same as a close.
		personalNoticeEventClickListener.onCloseNotice(dialog);
	}
}
