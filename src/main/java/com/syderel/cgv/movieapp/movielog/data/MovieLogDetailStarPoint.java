/*
 * Serializable holder for one comment record of five String fields (commentidx, movieidx,
 * myeggpoint, commenttext and isViewYn), each read and written through its own accessor with no
 * checks or conversion, so an unset field reads null.
 */
package com.syderel.cgv.movieapp.movielog.data;

import java.io.Serializable;

public class MovieLogDetailStarPoint implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String commentidx;
	private String movieidx;	
	private String myeggpoint;	
	private String commenttext;
	private String isViewYn;

	/**
	 * Lists all five fields on one line in declaration order, so a null field prints as the text
	 * null.
	 */
	@Override
	public String toString() {
		return "MovieLogDetailStarPoint [commentidx=" + commentidx
				+ ", movieidx=" + movieidx + ", myeggpoint=" + myeggpoint
				+ ", commenttext=" + commenttext + ", isViewYn=" + isViewYn
				+ "]";
	}

	public String getCommentidx() {
		return commentidx;
	}

	public String getCommenttext() {
		return commenttext;
	}

	public String getIsViewYn() {
		return isViewYn;
	}

	public String getMovieidx() {
		return movieidx;
	}

	public String getMyeggpoint() {
		return myeggpoint;
	}

	public void setCommentidx(String commentidx) {
		this.commentidx = commentidx;
	}

	public void setCommenttext(String commenttext) {
		this.commenttext = commenttext;
	}

	public void setIsViewYn(String isViewYn) {
		this.isViewYn = isViewYn;
	}

	public void setMovieidx(String movieidx) {
		this.movieidx = movieidx;
	}

	public void setMyeggpoint(String myeggpoint) {
		this.myeggpoint = myeggpoint;
	}
	
}
