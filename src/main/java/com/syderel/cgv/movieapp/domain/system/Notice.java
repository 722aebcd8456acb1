package com.syderel.cgv.movieapp.domain.system;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * A notice from the start-up checks, with its type code mapped onto TYPE.
 */
public class Notice<TYPE> extends CGVMovieAppModel {

	private static final long serialVersionUID = -3094458204215066395L;

	private TYPE type;

	public TYPE getType() {
		return type;
	}

	public void setType(TYPE type) {
		this.type = type;
	}
}
