/*
 * Container of MovieDiaryPhoto entries that LegacyModelConverter builds, skipping images of type
 * 202.
 */
package com.syderel.cgv.movieapp.domain.movielog;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

public class MovieDiaryPhotos extends CGVMovieAppModelContainer<MovieDiaryPhoto> {

	private static final long serialVersionUID = 1350746748403099360L;

}
