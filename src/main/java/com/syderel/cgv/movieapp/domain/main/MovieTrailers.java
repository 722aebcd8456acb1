package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

/**
 * Container of MovieTrailer items. It adds no fields of its own beyond serialVersionUID.
 */
public class MovieTrailers extends CGVMovieAppModelContainer<MovieTrailer> {

	private static final long serialVersionUID = -3689871628922277702L;
}
