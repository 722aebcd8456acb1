/*
 * Typed container of Gate models; all list behaviour comes from CGVMovieAppModelContainer, and
 * this class only fixes the element type and serial version.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

/**
 * 4. 입장구 집합 클래스
 * 
 *
 */
public class Gates extends CGVMovieAppModelContainer<Gate> {

	private static final long serialVersionUID = 1872086274645723537L;
}
