/*
 * Holds one event parsed from the showtime reply: its theater code, event sequence, title and
 * link.
 */
package com.syderel.cgv.movieapp.widget.today.parser;

import com.syderel.cgv.movieapp.common.util.StringUtil;

public class EventData {

	/**
	 * Set from the detail section's THEATER_CD by ListTimeWidgetEvent rather than from the event's
	 * own child elements.
	 */
	private String theaterCd;
	private String eventSeq;
	private String title;
	private String linkUrl;

	/**
	 * Returns true only when every field, after trim, passes StringUtil.isNullOrEmpty as
	 * non-empty; the checks short-circuit left to right, and trim is called on each field reached,
	 * so those fields must be non-null.
	 */
	public boolean checkData() {
		return !(StringUtil.isNullOrEmpty(this.theaterCd.trim()) || StringUtil
				.isNullOrEmpty(this.eventSeq.trim())
				|| StringUtil.isNullOrEmpty(this.title.trim()) || StringUtil
					.isNullOrEmpty(this.linkUrl.trim()));
	}

	@Override
	public String toString() {
		return "EventData [theaterCd=" + this.theaterCd + ",eventSeq="
				+ this.eventSeq + ", title=" + this.title + ", linkUrl="
				+ this.linkUrl + "]";
	}

	public String getEventSeq() {
		return this.eventSeq;
	}

	public String getLinkUrl() {
		return this.linkUrl;
	}

	public String getTheaterCd() {
		return this.theaterCd;
	}

	public String getTitle() {
		return this.title;
	}

	public void setEventSeq(String eventSeq) {
		this.eventSeq = eventSeq;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setTheaterCd(String theaterCd) {
		this.theaterCd = theaterCd;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
