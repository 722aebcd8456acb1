/*
 * Holds one PERSONAL entry of a banner list as five optional strings, filled by Simple XML from
 * the field annotations. Unknown children are ignored and missing ones stay null, and no value is
 * converted.
 */
package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PERSONAL", strict = false)
public class PersonalBannerInfoDTO implements Serializable {
	
	/**
	 * This is plain text. Nothing here restricts the value or checks it against CALL_APP_SCHEMA.
	 */
	@Element(name = "CALL_APP_YN", required = false)
	private String callAppYn;

	@Element(name = "CALL_APP_SCHEMA", required = false)
	private String callAppSchema;

	@Element(name = "IMG_URL", required = false)
	private String imgUrl;

	@Element(name = "LINK_URL", required = false)
	private String linkUrl;
	
	/**
	 * BG_COLOR is stored as text and not parsed into a color, so a malformed value only surfaces
	 * where a caller converts it.
	 */
	@Element(name = "BG_COLOR", required = false)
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
