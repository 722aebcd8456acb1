/*
 * Holds one weather display entry read from XML by Simple XML, with eight optional child elements
 * bound by explicit name to String fields, plain accessors, and a toString that prints them all.
 */
package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict=false, undeclared children are ignored, and since each element is optional, an entry
 * with only some of them still reads.
 */
@Root(strict = false)
public class MainUnitWeatherInfoUnitDTO implements Serializable {

	/**
	 * WEATHER_CD and WEATHER_MSG_IDX are codes kept as text; nothing here maps them to names,
	 * messages or icons, because WEATHER_NAME, WEATHER_MSG and WEATHER_ICON arrive as separate
	 * elements.
	 */
	@Element(name = "WEATHER_CD", required = false)
	private String weatherCd;
	@Element(name = "WEATHER_NAME", required = false)
	private String weatherName;
	@Element(name = "WEATHER_ICON", required = false)
	private String weatherIcon;
	@Element(name = "WEATHER_MSG", required = false)
	private String weatherMsg;
	@Element(name = "WEATHER_MSG_IDX", required = false)
	private String weatherMsgIdx;
	/**
	 * The normal and enlarged background image elements are read independently, so one being
	 * present says nothing about the other.
	 */
	@Element(name = "BGROUND_IMG", required = false)
	private String bgroundImg;
	@Element(name = "BGROUND_IMG_ENLARGE", required = false)
	private String bgroundImgEnlarge;
	@Element(name = "LINK_URL", required = false)
	private String linkUrl;
	
	public String getWeatherCd() {
		return weatherCd;
	}

	public void setWeatherCd(String weatherCd) {
		this.weatherCd = weatherCd;
	}

	public String getWeatherName() {
		return weatherName;
	}

	public void setWeatherName(String weatherName) {
		this.weatherName = weatherName;
	}

	public String getWeatherIcon() {
		return weatherIcon;
	}

	public void setWeatherIcon(String weatherIcon) {
		this.weatherIcon = weatherIcon;
	}

	public String getWeatherMsg() {
		return weatherMsg;
	}

	public void setWeatherMsg(String weatherMsg) {
		this.weatherMsg = weatherMsg;
	}

	public String getWeatherMsgIdx() {
		return weatherMsgIdx;
	}

	public void setWeatherMsgIdx(String weatherMsgIdx) {
		this.weatherMsgIdx = weatherMsgIdx;
	}

	public String getBgroundImg() {
		return bgroundImg;
	}

	public void setBgroundImg(String bgroundImg) {
		this.bgroundImg = bgroundImg;
	}

	public String getBgroundImgEnlarge() {
		return bgroundImgEnlarge;
	}

	public void setBgroundImgEnlarge(String bgroundImgEnlarge) {
		this.bgroundImgEnlarge = bgroundImgEnlarge;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	/**
	 * Prints all eight fields, with null for any element the XML did not contain.
	 */
	@Override
	public String toString() {
		return "MainUnitWeatherInfoUnitDTO [weatherCd=" + weatherCd + ", weatherName=" + weatherName + ", weatherIcon="
				+ weatherIcon + ", weatherMsg=" + weatherMsg + ", weatherMsgIdx=" + weatherMsgIdx + ", bgroundImg="
				+ bgroundImg + ", bgroundImgEnlarge=" + bgroundImgEnlarge + ", linkUrl=" + linkUrl + "]";
	}
	
}
