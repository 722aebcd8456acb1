/*
 * Callback through which a hosting screen receives a new title string.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterfilter;

public interface OnChangeTitleListener {

	void changeTitle(String title);

}
