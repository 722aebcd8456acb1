/*
 * Reads the same three optional string elements as MovieAttrType (code, name and theater
 * capacity), but from a root named MovieAttrTypeList, so XML that uses that element name maps
 * here. Strict is false, so extra children are skipped, and absent ones leave their fields null.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="MovieAttrTypeList", strict = false)
public class MovieAttrTypeListDTO implements Serializable {
	private static final long serialVersionUID = 4011504949515528481L;
	
	@Element(name = "MovieAttrTypeCd", required=false)
	private String movieAttrTypeCd;
	@Element(name = "MovieAttrTypeNm", required = false)
	private String movieAttrTypeNm;
	@Element(name = "TheaterCapacity", required = false)
	private String theaterCapacity;
	
	/**
	 * Prints each field on a new line, showing null for any element that was absent.
	 */
	@Override
	public String toString() {
		return "MovieAttrTypeListDTO [movieAttrTypeCd=" + movieAttrTypeCd + ", \n movieAttrTypeNm=" + movieAttrTypeNm
				+ ", \n theaterCapacity=" + theaterCapacity + "]";
	}
	
	public String getMovieAttrTypeCd() {
		return movieAttrTypeCd;
	}
	public String getMovieAttrTypeNm() {
		return movieAttrTypeNm;
	}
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
