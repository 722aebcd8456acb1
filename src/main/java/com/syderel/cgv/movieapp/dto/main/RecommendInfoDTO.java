/*
 * Maps one RECOMMEND_INFO element to six optional strings, filled by Simple XML through the
 * annotations. Unknown children are skipped and missing ones stay null. The numeric-looking values
 * are kept as text, so callers parse them where they need numbers.
 */
package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RECOMMEND_INFO", strict = false)
public class RecommendInfoDTO implements Serializable {
	
	/**
	 * As text, ORDER sorts lexically. For example, "10" comes before "2" unless a caller converts
	 * it to a number.
	 */
	@Element(name = "ORDER", required = false)
	private String order;
	
	@Element(name = "POSTER_URL", required = false)
	private String posterUrl;
	
	@Element(name = "LINK_URL", required = false)
	private String linkUrl;
	
	@Element(name = "TITLE", required = false)
	private String title;
	
	/**
	 * A missing STAR_POINT leaves null rather than zero, so callers must handle null before any
	 * numeric use.
	 */
	@Element(name = "STAR_POINT", required = false)
	private String starPoint;
	
	@Element(name = "TICKET_RATE", required = false)
	private String ticketRate;
	

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getPosterUrl() {
		return posterUrl;
	}

	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStarPoint() {
		return starPoint;
	}

	public void setStarPoint(String starPoint) {
		this.starPoint = starPoint;
	}

	public String getTicketRate() {
		return ticketRate;
	}

	public void setTicketRate(String ticketRate) {
		this.ticketRate = ticketRate;
	}
	
	
}
