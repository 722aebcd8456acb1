/*
 * Maps one entry of a MOVIE_SEARCH_KEY_LIST XML element to a movie attribute code and name pair
 * used by the movie filter. With strict = false, the parser ignores child elements that have no
 * matching field.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 영화 필터
 */
@Root(name="MOVIE_SEARCH_KEY_LIST", strict = false)
public class FilterMovieAttrsDTO implements Serializable {

	private static final long serialVersionUID = -4414222089659664924L;

	/**
	 * Both elements are optional, so an entry without a code or a name deserializes with that
	 * field left null.
	 */
	@Element(name = "MOVIE_TYPE_CD", required = false)
	private String movieAttrCd;

	@Element(name = "MOVIE_TYPE_NM", required = false)
	private String movieAttrNm;
	
	@Override
	public String toString() {
		return "FilterMovieAttrsDTO [movieAttrCd=" + movieAttrCd + ", \n movieAttrNm=" + movieAttrNm + "]";
	}

	public String getMovieAttrCd() {
		return movieAttrCd;
	}

	public String getMovieAttrNm() {
		return movieAttrNm;
	}

	public void setMovieAttrCd(String movieAttrCd) {
		this.movieAttrCd = movieAttrCd;
	}

	public void setMovieAttrNm(String movieAttrNm) {
		this.movieAttrNm = movieAttrNm;
	}
}
