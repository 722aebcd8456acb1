/*
 * Handles a dialog button for a declined camera permission. It shows the short permission toast
 * and closes the given CaptureActivity with RESULT_CANCELED, just as the capture screen does
 * itself when permission is missing.
 */
package com.syderel.cgv.movieapp.reservation.newmain.ocr;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.braroza.android.movieapp.R;

class PermissionDeniedListener implements DialogInterface.OnClickListener {

    final CaptureActivity activity;

    PermissionDeniedListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity, activity.getResources().getString(R.string.permission_toast_message_short, "카메라"), Toast.LENGTH_LONG).show();

        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

}
