/*
 * Measures a showing's start and end times against a reference timestamp to give millisecond
 * countdowns, and picks a time bar resource by index. setDate must run before the countdown
 * getters, since start and end stay zero until it does.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class NewPlayTimerStatus {

    /**
     * Fifteen minutes in milliseconds: 15 × 60 × 1000 = 900,000.
     */
    private static final int MINUTES_15 = 15 * 60 * 1000;

    private long startDate;
    private long endDate;
    private long timestampDate;

    int blinkIndex = 0;

    public int[] status;
    private NewTimeBarRes[] timebarList;
    private int drawableTimeOff;

    public NewPlayTimerStatus(NewTimeBarRes[] timebarList, int drawableTimeOff) {
        setTimeBarRes(timebarList);
        this.drawableTimeOff = drawableTimeOff;
    }

    private void setTimeBarRes(NewTimeBarRes[] timebarList) {
        this.timebarList = timebarList;
        this.status = new int[timebarList.length];
    }

    public int getTimeBarIndex() {
        // Seconds from the timestamp to the start, positive before the showing. The loop keeps the
        // last index whose status minutes exceed that. For example, status {30,20,10} with 1,500 s
        // left matches only at index 0 (1,800 > 1,500), so the result is 0. It is also 0 when
        // nothing matches.
        int currTime = (int) ((startDate - timestampDate) / 1000);
        int index = 0;
        for (int i = 0; i < status.length; i++) {
            if (status[i] * 60 > currTime) {
                index = i;
            }
        }

        return index;
    }

    public void setDate(String playDate, String startTime, String endTime, long timestampDate) {
        try {
            this.timestampDate = timestampDate;
            // Times are parsed as yyyyMMddHHmm. On a parse failure the trace is printed and any
            // field not yet set keeps its previous value.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.KOREA);
            startDate = dateFormat.parse(startTime).getTime();
            endDate = dateFormat.parse(endTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public int getBlinkViewId() {
        return timebarList[blinkIndex].getTimebarId();
    }

    public int getBlinkImageId() {
        return timebarList[blinkIndex].getTimebarImageId();
    }

    public int getDrawableTimeOff() {
        return drawableTimeOff;
    }

    public long getMovieStartedAfter15MinTime() {
        return startDate + MINUTES_15 - timestampDate;
    }

    public NewTimeBarRes[] getTimebarList() {
        return timebarList;
    }

    /**
     * Time left until 15 minutes before the start. It turns negative once that point has passed.
     */
    public long getUntilCancelOff() {
        return startDate - MINUTES_15 - timestampDate;
    }

    public long getUntilEnd() {
        return endDate - timestampDate;
    }

    public boolean isValid() {
        return endDate > timestampDate;
    }

}
