/*
 * Shows a short toast with a custom layout that holds the given text. The last toast is kept in a
 * static field so cancelToast can hide it. Each createToast replaces the stored toast, so only the
 * newest one can be cancelled.
 */
package com.syderel.cgv.movieapp.common.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.braroza.android.movieapp.R;

public class CgvCustomToast {

    private static Toast mToast;

    public static void createToast(Context context, String message) {

        View toastView = View.inflate(context, R.layout.layout_toast_custom, null);
        mToast = new Toast(context);
        mToast.setView(toastView);
        mToast.setDuration(Toast.LENGTH_SHORT);
        TextView toastText = toastView.findViewById(R.id.text_toast_custom);
        toastText.setText(message);
        mToast.show();

    }

    public static void cancelToast() {

        if (mToast != null) {
            mToast.cancel();
        }
    }
}
