/*
 * Container of CountByYear entries that LegacyModelConverter fills from year-count DTO lists.
 */
package com.syderel.cgv.movieapp.domain.movielog;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

public class CountByYears extends CGVMovieAppModelContainer<CountByYear> {

	private static final long serialVersionUID = -133257086074834555L;
}
