/*
 * Holds the user's location details for a weather recommendation: location text, a weather code,
 * temperature, the displayed place name and the distance to a theater. All are strings with plain
 * accessors.
 */
package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

public class WeatherRecommendLocationInfo  extends CGVMovieAppModel {
	private String location;          // 사용자 위치정보 - 시, 구 영역 제외
	private String tempCD;            // 날씨정보 CD
	/**
	 * The temperature is text with no unit or sign handling here; callers must parse it
	 * themselves.
	 */
	private String temperature;       // 날씨 온도
	private String locationDisplay;   // 보여지는 위치(동 information)
	/**
	 * The distance is text too, and this class fixes no unit.
	 */
	private String distance;          // 영화관까지 거리


	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}	
	public String getTempCD() {
		return tempCD;
	}
	public void setTempCD(String tempCD) {
		this.tempCD = tempCD;
	}
	public String getTemperature() {
		return temperature;
	}
	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}
	public String getLocationDisplay() {
		return locationDisplay;
	}
	public void setLocationDisplay(String locationDisplay) {
		this.locationDisplay = locationDisplay;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	
}
