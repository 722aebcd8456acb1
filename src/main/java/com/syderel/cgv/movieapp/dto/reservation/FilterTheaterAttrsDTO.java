/*
 * Maps one entry of a THEATER_SEARCH_KEY_LIST XML element to a theater attribute code and name
 * pair used by the theater filter. With strict = false, unknown child elements are skipped instead
 * of failing the parse.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 영화관 필터
 */
@Root(name="THEATER_SEARCH_KEY_LIST", strict = false)
public class FilterTheaterAttrsDTO implements Serializable {

	private static final long serialVersionUID = -4414222089659664924L;

	/**
	 * Both fields are optional, so a missing THEATER_TYPE_CD or THEATER_TYPE_NM leaves that field
	 * null.
	 */
	@Element(name = "THEATER_TYPE_CD", required = false)
	private String theaterAttrCd;

	@Element(name = "THEATER_TYPE_NM", required = false)
	private String theaterAttrNm;
	
	@Override
	public String toString() {
		// The embedded newline splits the log output across lines.
		return "FilterTheaterAttrsDTO [theaterAttrCd=" + theaterAttrCd + ", \n theaterAttrNm=" + theaterAttrNm + "]";
	}

	public String getTheaterAttrCd() {
		return theaterAttrCd;
	}

	public String getTheaterAttrNm() {
		return theaterAttrNm;
	}

	public void setTheaterAttrCd(String theaterAttrCd) {
		this.theaterAttrCd = theaterAttrCd;
	}

	public void setTheaterAttrNm(String theaterAttrNm) {
		this.theaterAttrNm = theaterAttrNm;
	}
}
