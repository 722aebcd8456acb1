/*
 * Holds the SHORTCUT_INFO block of a reservation: a SHORTCUT_YN flag string and three URL strings
 * for bus, subway and car, each read by Simple XML from an optional child element.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * When this type is used as a nested field, its element name comes from the field's annotation;
 * this root name applies only when it is parsed as a top-level document.
 */
@Root(name = "LIST_RESERVATION", strict = false)
public class ReservationShortcutInfoDTO implements Serializable {

	private static final long serialVersionUID = -4240170935871902988L;

	@Element(name = "SHORTCUT_YN", required = false)
	private String shortcutYn;

	@Element(name = "BUS_URL", required = false)
	private String busUrl;

	@Element(name = "SUBWAY_URL", required = false)
	private String subwayUrl;

	@Element(name = "CAR_URL", required = false)
	private String carUrl;

	public String getShortcutYn() {
		return shortcutYn;
	}

	public void setShortcutYn(String shortcutYn) {
		this.shortcutYn = shortcutYn;
	}

	public String getBusUrl() {
		return busUrl;
	}

	public void setBusUrl(String busUrl) {
		this.busUrl = busUrl;
	}

	public String getSubwayUrl() {
		return subwayUrl;
	}

	public void setSubwayUrl(String subwayUrl) {
		this.subwayUrl = subwayUrl;
	}

	public String getCarUrl() {
		return carUrl;
	}

	public void setCarUrl(String carUrl) {
		this.carUrl = carUrl;
	}

	@Override
	public String toString() {
		// Every field after the first starts on a new line because of the embedded newline
		// characters.
		return "ReservationShortcutInfoDTO [shortcutYn=" + shortcutYn + ", \n busUrl=" + busUrl + ", \n subwayUrl=" + subwayUrl + ", \n carUrl=" + carUrl + "]";
	}
}
