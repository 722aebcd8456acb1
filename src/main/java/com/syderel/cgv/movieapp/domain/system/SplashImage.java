/*
 * Holds the data for the splash screen: three bridge image values, the registration and change
 * date and time kept as unchecked strings, and an animation flag.
 */
package com.syderel.cgv.movieapp.domain.system;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

public class SplashImage extends CGVMovieAppModel {

	private String bridgeImage1;
	private String bridgeImage2;
	private String bridgeImage3;

	private String regDate; // 등록일자
	private String changeDay; // 변경일
	private String changeTime; // 변경시간

	/**
	 * Primitive boolean, so it is false until setOnAnimation is called.
	 */
	private boolean isOnAnimation; // 인트로 이미지 애니메이션 여부

	public String getBridgeImage1() {
		return bridgeImage1;
	}

	public String getBridgeImage2() {
		return bridgeImage2;
	}

	public String getBridgeImage3() {
		return bridgeImage3;
	}

	public String getChangeDay() {
		return changeDay;
	}

	public String getChangeTime() {
		return changeTime;
	}

	public String getRegDate() {
		return regDate;
	}

	/**
	 * Boolean getter and setter are named isOnAnimation and setOnAnimation, not after the field's
	 * full name.
	 */
	public boolean isOnAnimation() {
		return isOnAnimation;
	}

	public void setBridgeImage1(String bridgeImage1) {
		this.bridgeImage1 = bridgeImage1;
	}

	public void setBridgeImage2(String bridgeImage2) {
		this.bridgeImage2 = bridgeImage2;
	}

	public void setBridgeImage3(String bridgeImage3) {
		this.bridgeImage3 = bridgeImage3;
	}

	public void setChangeDay(String changeDay) {
		this.changeDay = changeDay;
	}

	public void setChangeTime(String changeTime) {
		this.changeTime = changeTime;
	}

	public void setOnAnimation(boolean isOnAnimation) {
		this.isOnAnimation = isOnAnimation;
	}

	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}
}
