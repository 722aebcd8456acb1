/*
 * Builds the alert for a SystemUpdateNotice, choosing buttons and message by notice type when
 * create() is called. Button clicks and cancels are handed to OnSystemUpdateClickListener together
 * with the notice type, so that listener decides what each action does. Only a SELECTION notice
 * gets a second button. Building a SELECTION dialog also records in CommonDatas that the selective
 * update was shown for the app's current version name.
 */
package com.syderel.cgv.movieapp.intro.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.system.SystemUpdateNotice;
import com.syderel.cgv.movieapp.intro.systemprocess.OnSystemUpdateClickListener;

public class SystemCheckDialogBuilder extends AlertDialog.Builder implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

	private Context context;
	private SystemUpdateNotice systemUpdateNotice;
	private OnSystemUpdateClickListener systemUpdateClickListener;
	
	public SystemCheckDialogBuilder(Context context, SystemUpdateNotice systemUpdateNotice) {
		super(context);
		this.context = context;
		this.systemUpdateNotice = systemUpdateNotice;
	}
	
	@Override
	public AlertDialog create() {
		// Content must be set before super.create, because the base builder builds the dialog from
		// what has been set.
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
		// Passes the button that was pressed along with the notice type; the listener has no null
		// check, so setSystemUpdateClickListener must be called before the dialog is shown.
		systemUpdateClickListener.onClick(dialog, which, systemUpdateNotice.getType());
	}
	
	/**
	 * 시스템 다이얼로그 Body
	 */
	private void setContent() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / SystemCheckDialogBuilder / setContent");
		
		// Defaults for types that set nothing: a type outside the four cases leaves the OK label
		// empty and adds no cancel button.
		String okStr = "";
		String cancelStr = "";
		String msgStr = getString(R.string.update_message);
		boolean enableCancel = false;
		
		CJLog.d(getClass().getSimpleName(), "pjcLog / SystemCheckDialogBuilder / setContent / getType : " + systemUpdateNotice.getType());
		
		switch(systemUpdateNotice.getType()) {
		
			case FORCE:
				CJLog.d(getClass().getSimpleName(), "pjcLog / SystemCheckDialogBuilder / setContent - FORCE");
				okStr = getString(R.string.update_notice_posbtn_text);
				break;
				
			case SELECTION:
				CJLog.d(getClass().getSimpleName(), "pjcLog / SystemCheckDialogBuilder / setContent - SELECTION");
				
				// 현재 버전의 선택 업데이트 노출 여부를 로컬에 저장
				String version = "";
				// If the package lookup fails, version keeps its initial value and the flag is
				// still stored under it.
				try {
					version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
					
					CJLog.d(getClass().getSimpleName(), "pjcLog / SystemCheckDialogBuilder / setContent - SELECTION / version : " + version);
				} catch (PackageManager.NameNotFoundException e) {
					CJLog.d(getClass().getSimpleName(), "pjcLog / SystemCheckDialogBuilder / setContent - SELECTION / versionName catch - getMessage : " + e.getMessage());
				}
				// Writes only when the flag is not already set for this version, so showing it
				// again for the same version leaves the stored value alone.
				if(!CommonDatas.getInstance().getSelectUpdate(version)) {
					CommonDatas.getInstance().setSelectUpdate(version, true);
				}
				
				okStr = getString(R.string.update_notice_posbtn_text);
				cancelStr = getString(R.string.update_notice_negbtn_text);
				enableCancel = true;
				
				break;
				
			case GENERAL:
				CJLog.d(getClass().getSimpleName(), "pjcLog / SystemCheckDialogBuilder / setContent - GENERAL");
				okStr = getString(R.string.button_ok);
				break;
				
			case SYSTEM:
				CJLog.d(getClass().getSimpleName(), "pjcLog / SystemCheckDialogBuilder / setContent - SYSTEM");
				okStr = getString(R.string.button_ok);
				msgStr = getString(R.string.system_notice_message);
				break;
		};	
		
		setPositiveButton(okStr, this);
		
		// A non-empty server message always wins; otherwise the update message is used, or the
		// system notice message for SYSTEM.
		setMessage(StringUtil.isNullOrEmpty(systemUpdateNotice.getNoticeMessage()) ? msgStr : systemUpdateNotice.getNoticeMessage());

		// Only SELECTION sets enableCancel, so FORCE, GENERAL and SYSTEM show a single button.
		if(enableCancel) {
			setNegativeButton(cancelStr, this);
		}
	}
	
	public String getString(int resId) {
		return context.getResources().getString(resId);
	}
	
	/**
	 * Click Listener Setter
	 * @param systemUpdateClickListener
	 */
	public void setSystemUpdateClickListener(OnSystemUpdateClickListener systemUpdateClickListener) {
		this.systemUpdateClickListener = systemUpdateClickListener;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancels are reported with the type so the listener can treat them per type, as it does
		// for clicks.
		systemUpdateClickListener.onCancel(dialog, systemUpdateNotice.getType());
	}
}
