/*
 * Empty-bodied dialog button handler held by the same enclosing listener as the
 * calendar-registration handler, so a click records no calendar access and registers nothing.
 */
package com.syderel.cgv.movieapp.webcontents;

import android.content.DialogInterface;

class CGVAndroidBridge$41$2
    implements DialogInterface.OnClickListener
{
    final CGVAndroidBridge$41 this$1;

    CGVAndroidBridge$41$2(CGVAndroidBridge$41 paramCGVAndroidBridge$41)
    {
      this.this$1 = paramCGVAndroidBridge$41;
    }

    public void onClick(DialogInterface dialog, int which)
    {
    }
}
