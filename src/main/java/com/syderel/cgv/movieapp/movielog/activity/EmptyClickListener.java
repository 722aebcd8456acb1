/*
 * Dialog button listener that holds a MovieLogGetRealWatchActivity. Its onClick takes no action,
 * so a click does only what the dialog itself does.
 */
package com.syderel.cgv.movieapp.movielog.activity;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {

    final MovieLogGetRealWatchActivity activity;
    EmptyClickListener(MovieLogGetRealWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
