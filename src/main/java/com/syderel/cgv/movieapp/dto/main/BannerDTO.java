/*
 * Simple XML binding for a BANNER element holding five optional strings: an app-call flag and
 * scheme, image and link URLs, and a background color. Every field is required = false, so a
 * missing element leaves its field null, and strict = false skips unmapped children. Values stay
 * raw text, such as Y for the flag or #EE4900 for the color.
 */
package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(
	name = "BANNER", strict = false
)
public class BannerDTO implements Serializable {

	// <CALL_APP_YN>Y</CALL_APP_YN>
	@Element(
		name = "CALL_APP_YN", required = false
	)
	private String callAppYn;

	@Element(
		name = "CALL_APP_SCHEMA", required = false
	)
	private String callAppSchema;

	@Element(
		name = "IMG_URL", required = false
	)
	private String imgUrl;

	@Element(
		name = "LINK_URL", required = false
	)
	private String linkUrl;

	// <BG_COLOR>#EE4900</BG_COLOR>
	@Element(
		name = "BG_COLOR", required = false
	)
	private String bgColor;

	public String getCallAppYn() {
		return callAppYn;
	}

	public void setCallAppYn(String callAppYn) {
		this.callAppYn = callAppYn;
	}

	public String getCallAppSchema() {
		return callAppSchema;
	}

	public void setCallAppSchema(String callAppSchema) {
		this.callAppSchema = callAppSchema;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

}
