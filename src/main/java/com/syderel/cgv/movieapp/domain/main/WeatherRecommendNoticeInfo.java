/*
 * Holds notice data for a weather recommendation: two values tied to location consent and device
 * GPS, and two notice texts, a title and its explanation. All are strings with plain accessors.
 */
package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

public class WeatherRecommendNoticeInfo extends CGVMovieAppModel {
	/**
	 * Both this and deviceGPSYN are plain strings; nothing here limits them to Y or N.
	 */
	private String locationAgreeYN;   // 사용자 위치정보 이용 안내용 문구
	private String deviceGPSYN;       // 모바일 기기 위치정보
	private String weatherNotice01;   // 알림 제목
	private String weatherNotice02;   // 알림 부연설명	
	
	public String getLocationAgreeYN() {
		return locationAgreeYN;
	}
	public void setLocationAgreeYN(String locationAgreeYN) {
		this.locationAgreeYN = locationAgreeYN;
	}
	public String getDeviceGPSYN() {
		return deviceGPSYN;
	}
	public void setDeviceGPSYN(String deviceGPSYN) {
		this.deviceGPSYN = deviceGPSYN;
	}
	public String getWeatherNotice01() {
		return weatherNotice01;
	}
	public void setWeatherNotice01(String weatherNotice01) {
		this.weatherNotice01 = weatherNotice01;
	}
	public String getWeatherNotice02() {
		return weatherNotice02;
	}
	public void setWeatherNotice02(String weatherNotice02) {
		this.weatherNotice02 = weatherNotice02;
	}
	
	
}
