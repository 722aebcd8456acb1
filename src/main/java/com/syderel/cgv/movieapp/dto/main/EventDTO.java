/*
 * Simple XML binding for one EVENT element: titles, display order, image, poster and link URLs,
 * menu code, background color, display name and an end flag. Every field is optional and stored as
 * text. strict = false lets elements with no field, such as START_DT and END_DT, be skipped
 * without error.
 */
package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(
	name = "EVENT", strict = false
)
public class EventDTO implements Serializable {

	@Element(
		name = "TOP_TITLE", required = false
	)
	private String topTitle;

	// <TITLE>무빙 어플을 다운받으시면 씨네쿠폰이 한장!</TITLE>
	@Element(
		name = "TITLE", required = false
	)
	private String title;

	// <ORDER>1</ORDER>
	@Element(
		name = "ORDER", required = false
	)
	private String order;

	// <START_DT>2012-07-17</START_DT>
	// <END_DT>2099-12-31</END_DT>

	@Element(
		name = "IMG_URL", required = false
	)
	private String imgUrl;

	/**
	 * POSTER_URL and IMG_URL are separate optional fields; neither falls back to the other when
	 * absent.
	 */
	@Element(
		name = "POSTER_URL", required = false
	)
	private String posterUrl;

	@Element(
		name = "LINK_URL", required = false
	)
	private String linkUrl;

	// <MENU_CODE>SM0001330</MENU_CODE>
	@Element(
		name = "MENU_CODE", required = false
	)
	private String menuCode;

	// <BG_COLOR>#89c353 </BG_COLOR>
	@Element(
		name = "BG_COLOR", required = false
	)
	private String bgColor;

	// <DISPLAY_NM>이벤트</DISPLAY_NM>
	@Element(
		name = "DISPLAY_NM", required = false
	)
	private String displayName;

	// <END_YN/>
	@Element(
		name = "END_YN", required = false
	)
	private String endYn;

	/**
	 * Order is kept as a string, so sorting on it compares text and "10" comes before "2".
	 */
	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getTopTitle() {
		return topTitle;
	}

	public void setTopTitle(String topTitle) {
		this.topTitle = topTitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getPosterUrl() {
		return posterUrl;
	}

	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	/**
	 * The end flag is plain text; no code here turns it into a boolean.
	 */
	public String getEndYn() {
		return endYn;
	}

	public void setEndYn(String endYn) {
		this.endYn = endYn;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

}
