package com.syderel.cgv.movieapp.domain.system;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * The advertisement shown when the app is closed (EndAdvertiseActivity). adType "1" is an image ad
 * that plays adLinkUrl as a movie, "3" a background-image ad that opens adLinkUrl; adCntUrl is
 * pinged to count a click.
 */
public class EndAdvertiseData extends CGVMovieAppModel {

	private static final long serialVersionUID = 4622130874521939087L;

	private String adTitle;
	private String adImageUrl;
	private String adBgImageUrl;
	private String adBgColor;
	private String adType;
	private String adLinkUrl;
	private String adCntUrl;

	public String getAdTitle() {
		return adTitle;
	}

	public void setAdTitle(String adTitle) {
		this.adTitle = adTitle;
	}

	public String getAdImageUrl() {
		return adImageUrl;
	}

	public void setAdImageUrl(String adImageUrl) {
		this.adImageUrl = adImageUrl;
	}

	public String getAdBgImageUrl() {
		return adBgImageUrl;
	}

	public void setAdBgImageUrl(String adBgImageUrl) {
		this.adBgImageUrl = adBgImageUrl;
	}

	public String getAdBgColor() {
		return adBgColor;
	}

	public void setAdBgColor(String adBgColor) {
		this.adBgColor = adBgColor;
	}

	public String getAdType() {
		return adType;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public String getAdLinkUrl() {
		return adLinkUrl;
	}

	public void setAdLinkUrl(String adLinkUrl) {
		this.adLinkUrl = adLinkUrl;
	}

	public String getAdCntUrl() {
		return adCntUrl;
	}

	public void setAdCntUrl(String adCntUrl) {
		this.adCntUrl = adCntUrl;
	}
}
