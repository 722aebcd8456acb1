/*
 * Callback a scrolling list uses to report that its main scroll changed.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.movielist;

public interface ITopScrollListener {

	public void onMainScrollChanged();

}
