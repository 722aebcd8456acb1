/*
 * Dialog dismiss handler that reports to the FanPageViewControler's host listener through
 * notAlledCameraPermission each time the dialog closes, however it was closed.
 */
package com.syderel.cgv.movieapp.movielog.fanpage;

import android.content.DialogInterface;

class CameraPermissionDeniedDismissListener implements DialogInterface.OnDismissListener{
	final FanPageViewControler viewControler;

	CameraPermissionDeniedDismissListener(FanPageViewControler viewControler){
		this.viewControler =	viewControler;

	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		viewControler.mOnControlListener.notAlledCameraPermission();
	}

}
