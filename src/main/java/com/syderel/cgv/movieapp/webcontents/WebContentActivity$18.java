/*
 * Dialog button listener that holds the activity, but its onClick runs no code, so pressing the
 * button triggers nothing here.
 */
package com.syderel.cgv.movieapp.webcontents;

import android.content.DialogInterface;

class WebContentActivity$18 implements DialogInterface.OnClickListener {
    final WebContentActivity activity;

    WebContentActivity$18(WebContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
