/*
 * Holds TheaterEvent items and clones through the parent's clone, returning null if that call
 * throws any exception.
 */
package com.syderel.cgv.movieapp.domain.reservation.theaterschedule;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

public class TheaterEvents extends CGVMovieAppModelContainer<TheaterEvent> implements Cloneable    {

	private static final long serialVersionUID = 1L;

	/**
	 * 복사한다.
	 */

	@Override
	public TheaterEvents clone()  {

		TheaterEvents cloned = null;

		try {
			cloned = (TheaterEvents)super.clone();

		} catch (Exception e) {
		}

		return cloned;
	}

}
