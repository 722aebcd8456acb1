/*
 * Reads a flat RESULT XML reply holding a result code and message and four counts, named in the
 * XML as club, star point, watched movie and wished movie counts. Unlike the replies that use
 * HOME_RESULT, every element here sits directly under RESULT. The root is non-strict, so extra
 * elements are ignored.
 */
package com.syderel.cgv.movieapp.dto.movielog;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class GetNaviInfo implements Serializable {

	/**
	 * Result code and message are required, so a reply missing either fails to deserialize.
	 */
	@Element(name = "RESULT_CD")
	private String resultCode;
	@Element(name = "RESULT_MSG")
	private String resultMessage;
	/**
	 * The four counts are optional strings with no default, so each is null when its element is
	 * missing and must be parsed by the caller before any arithmetic.
	 */
	@Element(name = "CLUB_CNT", required = false)
	private String clubCount;
	@Element(name = "STARPOINT_CNT", required = false)
	private String starPointCount;
	@Element(name = "WATCHMOVIE_CNT", required = false)
	private String watchMovieCount;
	@Element(name = "WISHMOVIE_CNT", required = false)
	private String wishMovieCount;

	public String getClubCount() {
		return clubCount;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getStarPointCount() {
		return starPointCount;
	}

	public String getWatchMovieCount() {
		return watchMovieCount;
	}

	public String getWishMovieCount() {
		return wishMovieCount;
	}

	public void setClubCount(String clubCount) {
		this.clubCount = clubCount;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setStarPointCount(String starPointCount) {
		this.starPointCount = starPointCount;
	}

	public void setWatchMovieCount(String watchMovieCount) {
		this.watchMovieCount = watchMovieCount;
	}

	public void setWishMovieCount(String wishMovieCount) {
		this.wishMovieCount = wishMovieCount;
	}
}
