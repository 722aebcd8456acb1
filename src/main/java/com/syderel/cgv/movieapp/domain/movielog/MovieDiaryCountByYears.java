/*
 * A CountByYears subtype that adds only its own serialization identifier.
 */
package com.syderel.cgv.movieapp.domain.movielog;

public class MovieDiaryCountByYears extends CountByYears {

	private static final long serialVersionUID = -3257257928192707738L;
}
