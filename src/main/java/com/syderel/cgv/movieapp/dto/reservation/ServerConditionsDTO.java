/*
 * Holds server-sent limits and the server's current date, which Simple XML reads from a
 * SERVER_CONDITIONS element. All of them are optional strings that stay null when their element is
 * absent.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="SERVER_CONDITIONS", strict=false)
public class ServerConditionsDTO extends CGVMovieAppModel implements Cloneable {

	private static final long serialVersionUID = 6359739157461202389L;

	@Element(name="MOVIE_MAX_COUNT", required=false)
	private String movieMaxCount;
	
	@Element(name="THEATER_MAX_COUNT", required=false)
	private String theaterMaxCount;
	
	@Element(name="TODAY_DATE", required=false)
	private String today;

	public String getMovieMaxCount() {
		return movieMaxCount;
	}

	public String getTheaterMaxCount() {
		return theaterMaxCount;
	}

	public String getToday() {
		return today;
	}

	public void setMovieMaxCount(String movieMaxCount) {
		this.movieMaxCount = movieMaxCount;
	}

	public void setTheaterMaxCount(String theaterMaxCount) {
		this.theaterMaxCount = theaterMaxCount;
	}

	public void setToday(String today) {
		this.today = today;
	}

}
