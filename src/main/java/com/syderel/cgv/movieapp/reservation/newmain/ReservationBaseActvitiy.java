package com.syderel.cgv.movieapp.reservation.newmain;

import android.os.Bundle;

import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.util.CJLog;

/**
 * Base of the reservation screens (reservation home, seat selection). Their content is laid out
 * under a transparent status bar, so the status bar height is reported on every screen size.
 */
public class ReservationBaseActvitiy extends BaseActivity {

    private String tag = ReservationBaseActvitiy.class.getSimpleName();

    /**
     * The name the screen logs under; set before onCreate.
     */
    @Override
    public void setTag(String tag) {
        super.setTag(tag);
        this.tag = tag;
    }

    protected String getTag() {
        return tag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CJLog.d(tag, tag + " / onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
