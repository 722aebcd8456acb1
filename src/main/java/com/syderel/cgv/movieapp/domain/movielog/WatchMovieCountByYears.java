/*
 * Adds only a serialization version to CountByYears and inherits all its behaviour unchanged.
 */
package com.syderel.cgv.movieapp.domain.movielog;

public class WatchMovieCountByYears extends CountByYears {

	private static final long serialVersionUID = -8532601364837887909L;
	
}
