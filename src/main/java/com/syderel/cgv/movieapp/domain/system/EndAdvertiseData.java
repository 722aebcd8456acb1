package com.syderel.cgv.movieapp.domain.system;

import java.io.Serializable;

/**
 * 종료 광고 데이터 (Notice_STEP20 ENDING_AD)
 * AdType "1" is an image ad, "3" a video ad.
 */
public class EndAdvertiseData implements Serializable {

	private static final long serialVersionUID = 3868021540372874914L;

	private String adTitle; // 광고 제목
	private String adImageUrl; // 광고 이미지 URL
	private String adBgImageUrl; // 배경 이미지 URL
	private String adBgColor; // 배경 색상
	private String adType; // 광고 타입
	private String adLinkUrl; // 링크 URL
	private String adCntUrl; // 노출 카운트 URL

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

	@Override
	public String toString() {
		return "EndAdvertiseData [adTitle=" + adTitle + ", adImageUrl=" + adImageUrl + ", adBgImageUrl=" + adBgImageUrl
				+ ", adBgColor=" + adBgColor + ", adType=" + adType + ", adLinkUrl=" + adLinkUrl + ", adCntUrl=" + adCntUrl + "]";
	}
}
