/*
 * Handles a dialog button. It records picture access as granted in the shared CommonDatas
 * instance, then starts the recognizer through the activity's package-private view field.
 */
package com.syderel.cgv.movieapp.reservation.newmain.ocr;

import android.content.DialogInterface;

import com.syderel.cgv.movieapp.common.data.CommonDatas;

class PictureAccessListener implements DialogInterface.OnClickListener {

    final CaptureActivity activity;

    PictureAccessListener(CaptureActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CommonDatas.getInstance().setPictureAccessPermission(true);
        // Capture begins right after the flag is stored, without waiting for the activity to
        // resume.
        activity.mDioCreditCardView.startCapture();
    }

}
