/*
 * Holds one seat-screen banner that Simple XML reads from a SEAT_BANNER element. Every value is
 * kept as the raw string and converted only when read. The Y/N flags become booleans, and the
 * background colour becomes an Android colour int, each with a fixed fallback when the text is
 * missing or malformed.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="SEAT_BANNER", strict=false)
public class SeatBannerDTO implements Serializable {
	private static final long serialVersionUID = 5723723437991702448L;
	
	@Element(name="DISPLAY_YN", required=false)
	private String displayYn;
	
	@Element(name="IMG_URL", required=false)
	private String imgUrl;
	
	@Element(name="EVENT_URL", required=false)
	private String eventUrl;
	
	@Element(name="OUTLINK_YN", required=false)
	private String outlinkYn;	
	
	@Element(name="TITLE", required=false)
	private String title;
	
	@Element(name="BG_COLOR", required=false)
	private String bgColor;
	
	public boolean isDisplayYn(){
		// Only "Y" or "y" yields true; null, empty, "N" or any other text yields false.
		if(displayYn != null && displayYn.equalsIgnoreCase("Y")){
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isOutlinkYn(){
		if(outlinkYn != null && outlinkYn.equalsIgnoreCase("Y")){
			return true;
		} else {
			return false;
		}
	}
	
	// Accepts "#RRGGBB" or "RRGGBB"; anything else falls back to white
	public int getBgColor(){
		if(bgColor == null || TextUtils.isEmpty(bgColor)){
			return Color.rgb(255, 255, 255);
		} else {
			// A seven-character value starting with # goes to Color.parseColor unchanged, e.g.
			// "#FF8800"; non-hex digits there make parseColor throw IllegalArgumentException
			// instead of falling back.
			if(bgColor.startsWith("#") && bgColor.length() == 7){
				return Color.parseColor(bgColor);
			}else if (bgColor.length() == 6){
				// Six characters get a # prefix, so "FF8800" parses like "#FF8800"; an alpha value
				// such as "#80FF8800" matches neither length and falls back to white.
				return Color.parseColor("#" + bgColor);
			} else {
				return Color.rgb(255, 255, 255);
			}
		}
	}
	
	public String getEventUrl() {
		return eventUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}
	
	public String getTitle() {
		return title;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public void setDisplayYn(String displayYn) {
		this.displayYn = displayYn;
	}

	public void setEventUrl(String eventUrl) {
		this.eventUrl = eventUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setOutlinkYn(String outlinkYn) {
		this.outlinkYn = outlinkYn;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
