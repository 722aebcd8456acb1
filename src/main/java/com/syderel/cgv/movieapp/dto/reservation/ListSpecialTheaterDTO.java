/*
 * Carries one special-theater entry from an XML response: a screen rating name and code, a theater
 * count, a theater list and a schedule flag. All values are kept as strings, exactly as parsed.
 * Any element may be missing, which leaves its field null.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SpecialTheater", strict = false)
public class ListSpecialTheaterDTO implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds while the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1264312118531248860L;

	@Element(name = "ScreenRatingNM", required = false)
	private String screenRatingName;

	@Element(name = "ScreenRatingCD", required = false)
	private String screenRatingCode;

	@Element(name = "TheaterCNT", required = false)
	private String theaterCount;

	@Element(name = "ListTheater", required = false)
	private String listTheater;
	
	@Element(name = "ScheduleYN", required = false)
	private String scheduleYN;
	
	
	/**
	 * Puts each field after the first on its own line, for logging. Null fields print as "null".
	 */
	@Override
	public String toString() {
		return "ListSpecialTheaterDTO [screenRatingName=" + screenRatingName + ", \n screenRatingCode=" + screenRatingCode + ", \n theaterCount=" + theaterCount + ", \n listTheater=" + listTheater + ", \n scheduleYN=" + scheduleYN + "]";
	}

	public String getListTheater() {
		return listTheater;
	}

	public String getScheduleYN() {
		return scheduleYN;
	}

	public String getScreenRatingCode() {
		return screenRatingCode;
	}

	public String getScreenRatingName() {
		return screenRatingName;
	}

	public String getTheaterCount() {
		return theaterCount;
	}

	public void setListTheater(String listTheater) {
		this.listTheater = listTheater;
	}

	public void setScheduleYN(String scheduleYN) {
		this.scheduleYN = scheduleYN;
	}

	public void setScreenRatingCode(String screenRatingCode) {
		this.screenRatingCode = screenRatingCode;
	}

	public void setScreenRatingName(String screenRatingName) {
		this.screenRatingName = screenRatingName;
	}

	public void setTheaterCount(String theaterCount) {
		this.theaterCount = theaterCount;
	}
}
