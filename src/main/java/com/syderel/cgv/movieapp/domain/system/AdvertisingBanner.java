/*
 * Holds the image URLs for six banner slots, set and read through plain accessors with no checks,
 * so any of them may be null.
 */
package com.syderel.cgv.movieapp.domain.system;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * 광고배너를 제어하기 위한 데이터
 */
public class AdvertisingBanner extends CGVMovieAppModel {
	private static final long serialVersionUID = -5202766985467275519L;

	/**
	 * Each URL is stored as given; an unset slot stays null and toString prints it as null.
	 */
	private String mobileTicketBannerUrl; // 모바일사전발권 LNB 배너
	private String mobileTicketDetailBannerUrl; // 모바일사전발권 상세보기 LNB 배너
	private String gnbBannerUrl; // 공통 GNB 배너
	private String playScheduleBannerUrl; // 상영시간표 LNB 배너
	private String myCGVBannerUrl; // 마이CGV 배너
	private String movieListBannerUrl; // 무비차트 LNB 배너



	/**
	 * Prints every one of the six fields, each value wrapped in single quotes, so an empty string
	 * shows as '' and an unset one as 'null'.
	 */
	@Override
	public String toString() {
		return "AdvertisingBanner{" +
				"mobileTicketBannerUrl='" + mobileTicketBannerUrl + '\'' +
				", mobileTicketDetailBannerUrl='" + mobileTicketDetailBannerUrl + '\'' +
				", gnbBannerUrl='" + gnbBannerUrl + '\'' +
				", playScheduleBannerUrl='" + playScheduleBannerUrl + '\'' +
				", myCGVBannerUrl='" + myCGVBannerUrl + '\'' +
				", movieListBannerUrl='" + movieListBannerUrl + '\'' +
				'}';
	}

	/**
	 * Getters and setters below only read or write one field each and add no defaults.
	 */
	public String getGnbBannerUrl() {
		return gnbBannerUrl;
	}
	public String getMobileTicketBannerUrl() {
		return mobileTicketBannerUrl;
	}
	public String getMobileTicketDetailBannerUrl() {
		return mobileTicketDetailBannerUrl;
	}
	public String getMovieListBannerUrl() {
		return movieListBannerUrl;
	}

	public String getMyCGVBannerUrl() {
		return myCGVBannerUrl;
	}
	public String getPlayScheduleBannerUrl() {
		return playScheduleBannerUrl;
	}

	public void setGnbBannerUrl(String gnbBannerUrl) {
		this.gnbBannerUrl = gnbBannerUrl;
	}
	public void setMobileTicketBannerUrl(String mobileTicketBannerUrl) {
		this.mobileTicketBannerUrl = mobileTicketBannerUrl;
	}
	public void setMobileTicketDetailBannerUrl(String mobileTicketDetailBannerUrl) {
		this.mobileTicketDetailBannerUrl = mobileTicketDetailBannerUrl;
	}
	public void setMovieListBannerUrl(String movieListBannerUrl) {
		this.movieListBannerUrl = movieListBannerUrl;
	}
	public void setMyCGVBannerUrl(String myCGVBannerUrl) {
		this.myCGVBannerUrl = myCGVBannerUrl;
	}
	public void setPlayScheduleBannerUrl(String playScheduleBannerUrl) {
		this.playScheduleBannerUrl = playScheduleBannerUrl;
	}
}
