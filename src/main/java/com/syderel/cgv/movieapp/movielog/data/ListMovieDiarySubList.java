package com.syderel.cgv.movieapp.movielog.data;

import java.io.Serializable;

/**
 * One image of a diary entry as parsed from MovieDiaryList: order, path and image type.
 */
public class ListMovieDiarySubList implements Serializable {

	private static final long serialVersionUID = 1L;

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
