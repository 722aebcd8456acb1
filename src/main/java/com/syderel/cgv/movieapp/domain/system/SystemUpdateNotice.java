package com.syderel.cgv.movieapp.domain.system;

/**
 * The start-up update notice: which kind of update the server asks for, its message, and the page
 * (store or notice) to open.
 */
public class SystemUpdateNotice extends Notice<UpdateType> {

	private static final long serialVersionUID = 2205283160593640613L;

	private String noticeMessage;
	private String url;

	/** The type stays NONE when the server's NOTICE_TYPE matches no UpdateType. */
	public SystemUpdateNotice() {
		setType(UpdateType.NONE);
	}

	public String getNoticeMessage() {
		return noticeMessage;
	}

	public void setNoticeMessage(String noticeMessage) {
		this.noticeMessage = noticeMessage;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
