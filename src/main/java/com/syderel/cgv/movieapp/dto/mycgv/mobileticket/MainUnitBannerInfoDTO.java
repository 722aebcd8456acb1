package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict=false skips unknown BANNER children. No serialVersionUID is declared, so the JVM computes
 * it from the class shape, and any field change breaks reading earlier serialized copies.
 */
@Root(name="BANNER", strict = false)
public class MainUnitBannerInfoDTO implements Serializable {

	/**
	 * No initial values, so every absent element leaves its field null.
	 */
	@Element(name="IMAGE_URL",required=false)
	private String imageUrl; // 이미지 썸네일 URL
	@Element(name="LINK_URL",required=false)
	private String linkUrl;	// 해당 배너 클릭시 연결 URL
	@Element(name="BLANK_YN",required=false)
	private String blankYN;	// 빈 배너인 경우 Y, 아니면 N
	@Element(name="BG_COLOR",required=false)
	private String bgColor;	// 배경색 RGB 코드
	
	/**
	 * @return the bgColor
	 */
	public String getBgColor() {
		return bgColor;
	}
	/**
	 * @return the blankYN
	 */
	public String getBlankYN() {
		return blankYN;
	}
	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}
	/**
	 * @return the linkUrl
	 */
	public String getLinkUrl() {
		return linkUrl;
	}
	/**
	 * @param bgColor the bgColor to set
	 */
	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}
	/**
	 * @param blankYN the blankYN to set
	 */
	public void setBlankYN(String blankYN) {
		this.blankYN = blankYN;
	}
	/**
	 * @param imageUrl the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	/**
	 * @param linkUrl the linkUrl to set
	 */
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "MainUnitBannerInfoDTO [imageUrl=" + imageUrl + ", linkUrl="
				+ linkUrl + ", blankYN=" + blankYN + ", bgColor=" + bgColor
				+ "]";
	}
}
