/*
 * Carries three extra strings, playNum, screenCd and playYmd, alongside PushInfo's fields, with
 * plain accessors and no checks.
 */
package com.syderel.cgv.movieapp.push;

import com.veltania.pushlib.PushInfo;

public class DeeplinkInfo extends PushInfo {
	private String playNum;
	private String screenCd;
	private String playYmd;
	
	public String getPlayNum() {
		return playNum;
	}
	public void setPlayNum(String playNum) {
		this.playNum = playNum;
	}
	public String getScreenCd() {
		return screenCd;
	}
	public void setScreenCd(String screenCd) {
		this.screenCd = screenCd;
	}
	public String getPlayYmd() {
		return playYmd;
	}
	public void setPlayYmd(String playYmd) {
		this.playYmd = playYmd;
	}
}
