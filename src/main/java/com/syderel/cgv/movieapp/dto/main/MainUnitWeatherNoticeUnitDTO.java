/*
 * Holds a weather notice entry read by Simple XML: two Y/N-style strings and two notice texts,
 * with plain accessors and a toString.
 */
package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MainUnitWeatherNoticeUnitDTO implements Serializable {

	/**
	 * The field names differ from the XML names: LOCATION_YN goes to locationAgreeYN and GPS_YN to
	 * deviceGPSOn. The name attribute binds them, so renaming a Java field does not change the
	 * mapping.
	 */
	@Element(name = "LOCATION_YN", required = false)
	private String locationAgreeYN;
	@Element(name = "GPS_YN", required = false)
	private String deviceGPSOn;
	@Element(name = "WEATHER_NOTI01", required = false)
	private String weatherNoti01;
	@Element(name = "WEATHER_NOTI02", required = false)
	private String weatherNoti02;
	
	public String getLocationAgreeYN() {
		return locationAgreeYN;
	}

	public void setLocationAgreeYN(String locationAgreeYN) {
		this.locationAgreeYN = locationAgreeYN;
	}

	public String getDeviceGPSOn() {
		return deviceGPSOn;
	}

	public void setDeviceGPSOn(String deviceGPSOn) {
		this.deviceGPSOn = deviceGPSOn;
	}

	public String getWeatherNoti01() {
		return weatherNoti01;
	}

	public void setWeatherNoti01(String weatherNoti01) {
		this.weatherNoti01 = weatherNoti01;
	}

	public String getWeatherNoti02() {
		return weatherNoti02;
	}

	public void setWeatherNoti02(String weatherNoti02) {
		this.weatherNoti02 = weatherNoti02;
	}

	/**
	 * Prints the fields under their Java names rather than the XML element names.
	 */
	@Override
	public String toString() {
		return "MainUnitWeatherNoticeUnitDTO [locationAgreeYN=" + locationAgreeYN + ", deviceGPSOn=" + deviceGPSOn
				+ ", weatherNoti01=" + weatherNoti01 + ", weatherNoti02=" + weatherNoti02 + "]";
	}
	
}
