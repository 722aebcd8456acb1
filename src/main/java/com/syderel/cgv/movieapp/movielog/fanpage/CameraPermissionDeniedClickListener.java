/*
 * Dialog click handler that reports to the FanPageViewControler's host listener through
 * notAlledCameraPermission, whichever button was pressed.
 */
package com.syderel.cgv.movieapp.movielog.fanpage;

import android.content.DialogInterface;

class CameraPermissionDeniedClickListener implements DialogInterface.OnClickListener{

	final FanPageViewControler viewControler;


	CameraPermissionDeniedClickListener(FanPageViewControler viewControler){
		this.viewControler = viewControler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		viewControler.mOnControlListener.notAlledCameraPermission();
	}
}
