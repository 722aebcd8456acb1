/*
 * Dialog button handler that marks calendar access as granted in CommonDatas and then asks the
 * bridge to add a calendar entry. The entry uses the movie title, opening date and contents
 * captured when the handler was created.
 */
package com.syderel.cgv.movieapp.webcontents;

import android.content.DialogInterface;

import com.syderel.cgv.movieapp.common.data.CommonDatas;

class CGVAndroidBridge$5 implements DialogInterface.OnClickListener {
    final CGVAndroidBridge this$0;

    final String val$contents;

    final String val$movieTitle;

    final String val$openingDate;

    /**
     * Arguments arrive as title, date, contents, and AddToCalendar receives them in that same
     * order.
     */
    CGVAndroidBridge$5(CGVAndroidBridge paramCGVAndroidBridge, String paramString1, String paramString2, String paramString3)
    {
      this.this$0 = paramCGVAndroidBridge; this.val$movieTitle = paramString1; this.val$openingDate = paramString2; this.val$contents = paramString3;
    }

    public void onClick(DialogInterface dialog, int which) {
      CommonDatas.getInstance().setCalendarAccessPermission(true);
      this.this$0.AddToCalendar(this.val$movieTitle, this.val$openingDate, this.val$contents);
    }
}
