/*
 * Maps one Type XML element that holds a movie attribute type code, its name and a theater
 * capacity value, all as optional strings that stay null when their element is missing. Because
 * strict is false, unknown child elements are ignored, and toString puts each field on its own
 * line for logging.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Type", strict = false)
public class MovieAttrType implements Serializable{
	private static final long serialVersionUID = -4414222089659664924L;
	@Element(name = "MovieAttrTypeCd", required=false)
	private String movieAttrTypeCd;
	@Element(name = "MovieAttrTypeNm", required = false)
	private String movieAttrTypeNm;
	@Element(name = "TheaterCapacity", required = false)
	private String theaterCapacity;
	
	
	@Override
	public String toString() {
		return "MovieAttrType [movieAttrTypeCd=" + movieAttrTypeCd + ", \n movieAttrTypeNm=" + movieAttrTypeNm
				+ ", \n theaterCapacity=" + theaterCapacity + "]";
	}
	
	public String getMovieAttrTypeCd() {
		return movieAttrTypeCd;
	}
	public String getMovieAttrTypeNm() {
		return movieAttrTypeNm;
	}
	/**
	 * Capacity is returned as raw text, so callers must parse it if they need a number.
	 */
	public String getTheaterCapacity() {
		return theaterCapacity;
	}
	public void setMovieAttrTypeCd(String movieAttrTypeCd) {
		this.movieAttrTypeCd = movieAttrTypeCd;
	}
	public void setMovieAttrTypeNm(String movieAttrTypeNm) {
		this.movieAttrTypeNm = movieAttrTypeNm;
	}
	public void setTheaterCapacity(String theaterCapacity) {
		this.theaterCapacity = theaterCapacity;
	}

}
