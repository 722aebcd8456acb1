/*
 * Pairs two int ids fixed at construction, one returned as the time bar id and one as its image
 * id, which NewPlayTimerStatus reads by index.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.data;

public class NewTimeBarRes {

    private int timebarId;
    private int timebarImageId;

    public NewTimeBarRes(int timebarId, int timebarImageId) {
        this.timebarId = timebarId;
        this.timebarImageId = timebarImageId;
    }

    public int getTimebarId() {
        return this.timebarId;
    }

    public int getTimebarImageId() {
        return this.timebarImageId;
    }

}
