package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Image or text notice shown before seat selection (IMG_NOTICE/NOTICE), ordered by rank.
 */
@Root(name = "NOTICE", strict = false)
public class ImgNoticeDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Element(name = "IMG_URL", required = false)
	private String imgUrl;

	@Element(name = "TEXT", required = false)
	private String text;

	@Element(name = "RANK", required = false)
	private String rank;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getText() {
		return text;
	}

	public String getRank() {
		return rank;
	}

	@Override
	public String toString() {
		return "ImgNoticeDTO [" + "imgUrl=" + imgUrl + ", text=" + text + ", rank=" + rank + "]";
	}
}
