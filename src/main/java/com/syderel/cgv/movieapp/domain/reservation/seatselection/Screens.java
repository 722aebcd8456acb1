/*
 * Holds a list of Screen. findScreen() returns the first screen whose code equals screenCode, or
 * null when none does; a null screenCode throws NullPointerException if the list is not empty.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

public class Screens extends CGVMovieAppModelContainer<Screen> {
	
	private static final long serialVersionUID = -1097816878749899463L;

	public Screen findScreen(String screenCode) {
		Screen screen = null;
		
		for (Screen model : this.getModels()) {
			if (screenCode.equals(model.getCode())) {
				screen = model;
				break;
			}
		}
		
		return screen;
	}

}
