/*
 * Callback that receives raw touch events passed on from a list view.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.movielist;

import android.view.MotionEvent;

public interface ITopTouchListener {
	public void onTouchEvent(MotionEvent event);
}
