/*
 * Simple XML mapping for a SPECIAL_THEATER_INFO element describing a special screen type: its
 * image, guide text, type code and name, and theater count. Because strict is false, unknown child
 * elements are ignored, and every field is optional, so an absent element leaves its field null.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="SPECIAL_THEATER_INFO", strict = false)
public class InfoTheaterSpecialDTO implements Serializable {

	private static final long serialVersionUID = -3371400118000191053L;
	
	@Element(name="SCREEN_IMAGE", required = false)
	private String screenImage;
	
	/**
	 * Fed from SCREEN_GUIDE, although the field is named screenInfo.
	 */
	@Element(name="SCREEN_GUIDE", required = false)
	private String screenInfo;
	
	@Element(name="SCREEN_TYPE_CD", required = false)
	private String specialGroupCode;
	
	@Element(name="SCREEN_TYPE_NM", required = false)
	private String specialGroupName;
	
	/**
	 * Kept as the raw string; nothing here parses it into a number.
	 */
	@Element(name="SCREEN_THEATER_COUNT", required = false)
	private String theaterCount;

	public String getScreenImage() {
		return screenImage;
	}

	public String getScreenInfo() {
		return screenInfo;
	}
	
	public String getSpecialGroupCode() {
		return specialGroupCode;
	}

	public String getSpecialGroupName() {
		return specialGroupName;
	}

	public String getTheaterCount() {
		return theaterCount;
	}

	public void setScreenImage(String screenImage) {
		this.screenImage = screenImage;
	}

	public void setScreenInfo(String screenInfo) {
		this.screenInfo = screenInfo;
	}
	
	public void setSpecialGroupCode(String specialGroupCode) {
		this.specialGroupCode = specialGroupCode;
	}

	public void setSpecialGroupName(String specialGroupName) {
		this.specialGroupName = specialGroupName;
	}

	public void setTheaterCount(String theaterCount) {
		this.theaterCount = theaterCount;
	}
}
