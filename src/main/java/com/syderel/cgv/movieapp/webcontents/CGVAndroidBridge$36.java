/*
 * Dialog button handler with an empty onClick, so a click sets no permission flag and makes no
 * call on the bridge.
 */
package com.syderel.cgv.movieapp.webcontents;

import android.content.DialogInterface;

class CGVAndroidBridge$36 implements DialogInterface.OnClickListener {
    final CGVAndroidBridge this$0;

    CGVAndroidBridge$36(CGVAndroidBridge paramCGVAndroidBridge)
    {
      this.this$0 = paramCGVAndroidBridge;
    }

    public void onClick(DialogInterface dialog, int which)
    {
    }
}
