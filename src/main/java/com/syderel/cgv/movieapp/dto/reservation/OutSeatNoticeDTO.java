package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * Answer of OutSeatNotice: the coupon page link offered when leaving seat selection.
 */
@Root(name = "RESULT", strict = false)
public class OutSeatNoticeDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Element(name = "RESULT_CD", required = false)
	private String resultCode;

	@Element(name = "RESULT_MSG", required = false)
	private String resultMessage;

	@Element(name = "LINK", required = false)
	@Path("BUYMOVIE_RESULT")
	private String link;

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getLink() {
		return link;
	}

	@Override
	public String toString() {
		return "OutSeatNoticeDTO [" + "resultCode=" + resultCode + ", resultMessage=" + resultMessage + ", link=" + link + "]";
	}
}
