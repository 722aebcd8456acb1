/*
 * Dialog button handler that records picture access as granted in the shared CommonDatas singleton
 * and then calls requestBarcode on the bridge with the title captured at construction.
 */
package com.syderel.cgv.movieapp.webcontents;

import android.content.DialogInterface;

import com.syderel.cgv.movieapp.common.data.CommonDatas;

class CGVAndroidBridge$35 implements DialogInterface.OnClickListener {
    final CGVAndroidBridge this$0;

    final String val$title;

    CGVAndroidBridge$35(CGVAndroidBridge paramCGVAndroidBridge, String paramString)
    {
      this.this$0 = paramCGVAndroidBridge; this.val$title = paramString;
    }

    public void onClick(DialogInterface dialog, int which)
    {
      // Set first, so the permission is already recorded when requestBarcode is called.
      CommonDatas.getInstance().setPictureAccessPermission(true);
      this.this$0.requestBarcode(this.val$title);
    }
}
