package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Theater banner read from a BANNER_INFO element of GetScheduleBannerList.
 */
@Root(name = "BANNER_INFO", strict = false)
public class BannerInfoDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Element(name = "BANNER_TITLE", required = false)
	private String bannerTitle;

	@Element(name = "BANNER_TYPE", required = false)
	private String bannerType;

	@Element(name = "VIEW_TYPE", required = false)
	private String viewType;

	@Element(name = "IMG_URL_1", required = false)
	private String imgUrl1;

	@Element(name = "LINK_URL", required = false)
	private String linkUrl;

	@Element(name = "BG_COLOR", required = false)
	private String bgColor;

	public String getBannerTitle() {
		return bannerTitle;
	}

	public String getBannerType() {
		return bannerType;
	}

	public String getViewType() {
		return viewType;
	}

	public String getImgUrl1() {
		return imgUrl1;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getBgColor() {
		return bgColor;
	}

	@Override
	public String toString() {
		return "BannerInfoDTO [" + "bannerTitle=" + bannerTitle + ", bannerType=" + bannerType + ", viewType=" + viewType + ", imgUrl1=" + imgUrl1 + ", linkUrl=" + linkUrl + ", bgColor=" + bgColor + "]";
	}
}
