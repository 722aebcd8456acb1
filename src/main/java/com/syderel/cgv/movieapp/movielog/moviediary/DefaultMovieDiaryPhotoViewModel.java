/*
 * Exposes one diary photo's image path and whether it is a trailer, which is true only when the
 * image type equals "201".
 */
package com.syderel.cgv.movieapp.movielog.moviediary;

import com.syderel.cgv.movieapp.domain.movielog.MovieDiaryPhoto;

public class DefaultMovieDiaryPhotoViewModel implements MovieDiaryPhotoViewModel {
	private MovieDiaryPhoto model;
	
	public DefaultMovieDiaryPhotoViewModel(MovieDiaryPhoto model) {
		this.model = model;
	}

	@Override
	public String getImagePath() {
		return model.getImagepath();
	}
	
	@Override
	public boolean isMovieTrailer() {
		return "201".equals(model.getImagetype());
	}
}
