package com.syderel.cgv.movieapp.domain.movielog;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * One image of a movie diary; image type "201" is a trailer.
 */
public class MovieDiaryPhoto extends CGVMovieAppModel {

	private static final long serialVersionUID = -2204541846027157932L;

	private String order;
	private String imagepath;
	private String imagetype;

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}

	public String getImagetype() {
		return imagetype;
	}

	public void setImagetype(String imagetype) {
		this.imagetype = imagetype;
	}
}
