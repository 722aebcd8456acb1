/*
 * A container of SpecialScreen items with one flag, isNative, that starts true, unlike the false
 * default in Notice and TheaterRecommends.
 */
package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

public class SpecialScreens extends CGVMovieAppModelContainer<SpecialScreen> {

	
	private static final long serialVersionUID = 5755573221883257420L;

	private boolean	isNative = true;


	public boolean isNative() {
		return isNative;
	}


	public void setIsNative(boolean isNative) {
		this.isNative = isNative;
	}
}
