/*
 * Holds weather display data for a recommendation: code, name, icon, message, message image index,
 * two background images and a link. All are strings, read and written through plain accessors.
 */
package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

public class WeatherRecommendWeatherInfo extends CGVMovieAppModel {
	
	private String weatherCD;         // 날씨 코드
	private String weatherName;       // 날씨 명
	private String weatherIcon;       // 날씨 아이콘
	private String weatherMsg;        // 날씨 메세지
	/**
	 * An index kept as text, so it must be parsed before arithmetic or numeric comparison.
	 */
	private String weatherMsgIdx;     // 날씨 사진번호
	private String bgroundImg;        // 구나 크기용 배경이미지
	/**
	 * Separate from bgroundImg; the class keeps both sizes and never picks one for the caller.
	 */
	private String bgroundImgEnlarge; // 크게보기용 날씨 이미지
	public String getWeatherCD() {
		return weatherCD;
	}
	public void setWeatherCD(String weatherCD) {
		this.weatherCD = weatherCD;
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
	 * Declared after its accessors, which Java permits; the order of fields in the file does not
	 * change how the class behaves.
	 */
	private String linkUrl;           // 링크 경로
	
}
