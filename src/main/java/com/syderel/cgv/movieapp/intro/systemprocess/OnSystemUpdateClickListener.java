package com.syderel.cgv.movieapp.intro.systemprocess;

import android.content.DialogInterface;

import com.syderel.cgv.movieapp.domain.system.UpdateType;

/**
 * Callbacks for the update popup; each receives the UpdateType the popup was shown for.
 */
public interface OnSystemUpdateClickListener {
	
	/**
	 * 업데이트 팝업의 확인 버튼 클릭시 
	 * @param dialog
	 * @param which
	 * @param updateData
	 */
	public void onClick(DialogInterface dialog, int which, UpdateType updateData);
	
	/** 
	 * 업데이트 팝업의 취소 버튼 클릭시 
	 * @param dialog
	 * @param updateData
	 */
	public void onCancel(DialogInterface dialog, UpdateType updateData);

}
