package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Theater event banner read from a THEATER_EVENT element.
 */
@Root(name = "THEATER_EVENT", strict = false)
public class TheaterEventDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Element(name = "BANNER_TITLE", required = false)
	private String bannerTitle;

	@Element(name = "BANNER_IMG", required = false)
	private String bannerImg;

	@Element(name = "BANNER_LINK", required = false)
	private String bannerLink;

	public String getBannerTitle() {
		return bannerTitle;
	}

	public String getBannerImg() {
		return bannerImg;
	}

	public String getBannerLink() {
		return bannerLink;
	}

	@Override
	public String toString() {
		return "TheaterEventDTO [" + "bannerTitle=" + bannerTitle + ", bannerImg=" + bannerImg + ", bannerLink=" + bannerLink + "]";
	}
}
