/*
 * Wraps an Advertisements list with two display settings: a native flag that starts false and an
 * interval that starts at 10000. addAd, getAd and size all hand their work to that list.
 */
package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

public class Notice extends CGVMovieAppModel {

	private static final long serialVersionUID = -5790232013568397124L;
	
	private boolean	isNative = false;
	private int interval = 10000 ;
	
	private Advertisements ads ;
	
	public Notice( ) {
		// Created here and never replaced, so the delegating methods never meet a null list.
		ads = new Advertisements() ;
	}
	
	

	public boolean isNative() {
		return isNative;
	}



	public void setNative(boolean isNative) {
		this.isNative = isNative;
	}



	public int getInterval() {
		return interval;
	}



	public void setInterval(int interval) {
		this.interval = interval;
	}



	public Advertisement getAd( int pos) {
		return ads.get(pos) ;
	}
	
	public void addAd( Advertisement ad) {
		ads.add(ad) ;
	}
	
	public int size() {
		return ads.count() ;
	}
}
