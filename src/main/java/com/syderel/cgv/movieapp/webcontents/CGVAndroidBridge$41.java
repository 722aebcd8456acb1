package com.syderel.cgv.movieapp.webcontents;

/**
 * The ticket values of one RegisterTicketCalendar call, held for the calendar consent buttons
 * CGVAndroidBridge$41$1 (allow: records the grant and registers) and CGVAndroidBridge$41$2 (deny).
 */
class CGVAndroidBridge$41 {
    final CGVAndroidBridge this$0;

    final String val$startTime;

    final String val$endTime;

    final String val$bookingNo;

    final String val$movieName;

    final String val$theaterName;

    final String val$screenName;

    CGVAndroidBridge$41(CGVAndroidBridge paramCGVAndroidBridge, String startTime, String endTime, String bookingNo, String movieName, String theaterName, String screenName)
    {
      this.this$0 = paramCGVAndroidBridge; this.val$startTime = startTime; this.val$endTime = endTime; this.val$bookingNo = bookingNo;
      this.val$movieName = movieName; this.val$theaterName = theaterName; this.val$screenName = screenName;
    }
}
