package com.syderel.cgv.movieapp.domain.movielog;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * A rating to post to a social network: egg point, movie name, comment and a link to the movie.
 */
public class SNSMessage extends CGVMovieAppModel {

	private static final long serialVersionUID = 6912877410346260571L;

	private String rating;
	private String movieName;
	private String linkUrl;
	private String message;

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getMovieName() {
		return movieName;
	}

	public void setMovieName(String movieName) {
		this.movieName = movieName;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
