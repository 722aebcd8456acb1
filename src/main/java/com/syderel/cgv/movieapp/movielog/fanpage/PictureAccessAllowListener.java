/*
 * Dialog click handler that, whichever button is pressed, records picture access permission as
 * granted in the shared CommonDatas instance and then opens the gallery through requestGallery.
 */
package com.syderel.cgv.movieapp.movielog.fanpage;

import android.content.DialogInterface;

import com.syderel.cgv.movieapp.common.data.CommonDatas;

class PictureAccessAllowListener implements DialogInterface.OnClickListener{

	final FanPageViewControler viewControler;


	PictureAccessAllowListener(FanPageViewControler viewControler){
		this.viewControler = viewControler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CommonDatas.getInstance().setPictureAccessPermission(true);
		this.viewControler.requestGallery();
	}
}
