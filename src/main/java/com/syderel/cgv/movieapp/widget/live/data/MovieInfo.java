/*
 * Holds a movie's PART string and poster bitmap as mutable fields, defaulting to an empty string
 * and null.
 */
package com.syderel.cgv.movieapp.widget.live.data;

import android.graphics.Bitmap;

public class MovieInfo {

	String PART = "";
	Bitmap PostImg = null;
	
	
	public String getPART() {
		return PART;
	}
	public void setPART(String pART) {
		PART = pART;
	}
	public Bitmap getPostImg() {
		return PostImg;
	}
	public void setPostImg(Bitmap postImg) {
		PostImg = postImg;
	}
	
	

}
