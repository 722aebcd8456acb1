/*
 * Dialog button listener that records picture-access permission as granted in the shared
 * CommonDatas, then starts a barcode scan from the held activity.
 */
package com.syderel.cgv.movieapp.movielog.activity;

import android.content.DialogInterface;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.zxing.client.android.integration.IntentIntegrator;

class PictureAccessPermissionListener implements DialogInterface.OnClickListener {

	final MovieLogGetRealWatchActivity activity;
	PictureAccessPermissionListener(MovieLogGetRealWatchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The flag is stored before the scan starts, so it is already set when the scanner opens.
		CommonDatas.getInstance().setPictureAccessPermission(true);
		IntentIntegrator.initiateScan(activity);
	}
}
