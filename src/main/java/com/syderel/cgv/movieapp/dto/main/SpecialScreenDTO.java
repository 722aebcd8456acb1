/*
 * Holds one SPECIAL_SCREEN element as six optional strings, filled by Simple XML through the
 * annotations. Unknown children are ignored and missing ones stay null. The image URL comes in two
 * variants, one per mobile platform, so callers choose the field that matches the device. Nothing
 * is parsed or checked.
 */
package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SPECIAL_SCREEN", strict = false)
public class SpecialScreenDTO implements Serializable {

	
	/**
	 * NO is kept as text. Ordering screens by it compares strings, so "10" precedes "9" unless a
	 * caller parses it.
	 */
	@Element(name = "NO", required = false)
	private String no;
	
	@Element(name = "SCREEN_NAME", required = false)
	private String screenName;
	
	/**
	 * Each platform's image is a separate element. If only one is sent, the other field stays
	 * null, with no fallback between them.
	 */
	@Element(name = "SCREEN_IMG_URL_ANDROID", required = false)
	private String screenImgUrlAndroid;	
	
	@Element(name = "SCREEN_IMG_URL_IPHONE", required = false)
	private String screenImgUrlIphone;
	
	@Element(name = "SCREEN_LINK_URL", required = false)
	private String screenLinkUrl;
	
	/**
	 * SCREEN_ACTION is stored as raw text. Nothing in this class gives the value any meaning or
	 * checks it.
	 */
	@Element(name = "SCREEN_ACTION", required = false)
	private String screenAction;

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getScreenName() {
		return screenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public String getScreenImgUrlAndroid() {
		return screenImgUrlAndroid;
	}

	public void setScreenImgUrlAndroid(String screenImgUrlAndroid) {
		this.screenImgUrlAndroid = screenImgUrlAndroid;
	}

	public String getScreenImgUrlIphone() {
		return screenImgUrlIphone;
	}

	public void setScreenImgUrlIphone(String screenImgUrlIphone) {
		this.screenImgUrlIphone = screenImgUrlIphone;
	}

	public String getScreenLinkUrl() {
		return screenLinkUrl;
	}

	public void setScreenLinkUrl(String screenLinkUrl) {
		this.screenLinkUrl = screenLinkUrl;
	}

	public String getScreenAction() {
		return screenAction;
	}

	public void setScreenAction(String screenAction) {
		this.screenAction = screenAction;
	}

	
}
