package com.syderel.cgv.movieapp.domain.reservation.theaterschedule;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * 극장 이벤트 배너 (제목, 이미지 경로, 링크)
 */
public class TheaterEvent extends CGVMovieAppModel {
	private static final long serialVersionUID = 1L;

	private String bannerTitle;
	private String bannerImgPath;
	private String bannerLinkUrl;

	public String getBannerTitle() {
		return bannerTitle;
	}

	public void setBannerTitle(String bannerTitle) {
		this.bannerTitle = bannerTitle;
	}

	public String getBannerImgPath() {
		return bannerImgPath;
	}

	public void setBannerImgPath(String bannerImgPath) {
		this.bannerImgPath = bannerImgPath;
	}

	public String getBannerLinkUrl() {
		return bannerLinkUrl;
	}

	public void setBannerLinkUrl(String bannerLinkUrl) {
		this.bannerLinkUrl = bannerLinkUrl;
	}
}
