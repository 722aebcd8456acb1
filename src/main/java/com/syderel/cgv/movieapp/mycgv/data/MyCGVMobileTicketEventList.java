package com.syderel.cgv.movieapp.mycgv.data;

import java.io.Serializable;

/**
 * One event banner of the mobile ticket list (EVENTLIST/EVENT).
 */
public class MyCGVMobileTicketEventList implements Serializable {

	private static final long serialVersionUID = 1L;

	private String event_seq;
	private String title;
	private String link_url;
	private String image_url;

	public String getEvent_seq() {
		return event_seq;
	}

	public void setEvent_seq(String event_seq) {
		this.event_seq = event_seq;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink_url() {
		return link_url;
	}

	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
}
