/*
 * Maps a Notice element holding a theater code and up to three notice texts; each child is
 * optional and stays null when missing.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root keeps Simple XML's default strict mode, so a child element with no matching field here
 * makes the read fail, unlike the strict=false result classes in this package.
 */
@Root(name = "Notice")
public class NoticeDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Element(required = false, name = "TheaterCD")
	private String theaterCode;

	@Element(required = false, name = "Notice01")
	private String firstNotice;

	@Element(required = false, name = "Notice02")
	private String secondNotice;

	@Element(required = false, name = "Notice03")
	private String thirdNotice;

	@Override
	public String toString() {
		return "NoticeDTO [theaterCode=" + theaterCode
				+ ", firstNotice=" + firstNotice + ", secondNotice="
				+ secondNotice + ", thirdNotice=" + thirdNotice + "]";
	}

	public String getFirstNotice() {
		return firstNotice;
	}

	public String getSecondNotice() {
		return secondNotice;
	}

	public String getTheaterCode() {
		return theaterCode;
	}

	public String getThirdNotice() {
		return thirdNotice;
	}

	public void setFirstNotice(String firstNotice) {
		this.firstNotice = firstNotice;
	}

	public void setSecondNotice(String secondNotice) {
		this.secondNotice = secondNotice;
	}

	public void setTheaterCode(String theaterCode) {
		this.theaterCode = theaterCode;
	}

	public void setThirdNotice(String thirdNotice) {
		this.thirdNotice = thirdNotice;
	}
}
