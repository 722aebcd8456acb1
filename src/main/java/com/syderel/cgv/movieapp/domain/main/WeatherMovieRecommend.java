/*
 * Bundles three parts of a weather-based recommendation: notice, location and weather information.
 * Each is held as its own object that stays null until its setter is called.
 */
package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

public class WeatherMovieRecommend extends CGVMovieAppModel {

	private WeatherRecommendNoticeInfo noticeInfo;  
	private WeatherRecommendLocationInfo locationInfo;
	private WeatherRecommendWeatherInfo weatherInfo; 
	

	public WeatherRecommendNoticeInfo getNoticeInfo() {
		return noticeInfo;
	}
	/**
	 * The parameter is named notice, unlike the field noticeInfo, but it is the field that gets
	 * set.
	 */
	public void setNoticeInfo(WeatherRecommendNoticeInfo notice) {
		this.noticeInfo = notice;
	}
	public WeatherRecommendLocationInfo getLocationInfo() {
		return locationInfo;
	}
	public void setLocationInfo(WeatherRecommendLocationInfo locationInfo) {
		this.locationInfo = locationInfo;
	}
	public WeatherRecommendWeatherInfo getWeatherInfo() {
		return weatherInfo;
	}
	public void setWeatherInfo(WeatherRecommendWeatherInfo weatherInfo) {
		this.weatherInfo = weatherInfo;
	}
	
	
	
}
