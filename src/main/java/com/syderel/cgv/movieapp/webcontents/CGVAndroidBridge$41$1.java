/*
 * Dialog button handler held by an enclosing bridge listener. On click it marks calendar access as
 * granted in CommonDatas, then calls RegisterTicketCalendar on the bridge with the start and end
 * times, booking number, movie, theater and screen names held by that listener.
 */
package com.syderel.cgv.movieapp.webcontents;

import android.content.DialogInterface;

import com.syderel.cgv.movieapp.common.data.CommonDatas;

class CGVAndroidBridge$41$1
    implements DialogInterface.OnClickListener
{
    final CGVAndroidBridge$41 this$1;

    CGVAndroidBridge$41$1(CGVAndroidBridge$41 paramCGVAndroidBridge$41)
    {
      this.this$1 = paramCGVAndroidBridge$41;
    }

    public void onClick(DialogInterface dialog, int which)
    {
      CommonDatas.getInstance().setCalendarAccessPermission(true);
      // The six values are read from the enclosing listener at click time, not copied when this
      // handler was built.
      this.this$1.this$0.RegisterTicketCalendar(this.this$1.val$startTime, this.this$1.val$endTime, this.this$1.val$bookingNo, this.this$1.val$movieName, this.this$1.val$theaterName, this.this$1.val$screenName);
    }
}
