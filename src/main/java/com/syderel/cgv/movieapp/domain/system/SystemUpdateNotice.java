package com.syderel.cgv.movieapp.domain.system;

/**
 * 시스템 업데이트 공지 데이터 (Notice_STEP10)
 * The type stays NONE when the server's NOTICE_TYPE matches no UpdateType.
 */
public class SystemUpdateNotice {

	private UpdateType type = UpdateType.NONE; // 업데이트 타입
	private String url; // 마켓 URL
	private String noticeMessage; // 공지 메세지

	public UpdateType getType() {
		return type;
	}

	public void setType(UpdateType type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getNoticeMessage() {
		return noticeMessage;
	}

	public void setNoticeMessage(String noticeMessage) {
		this.noticeMessage = noticeMessage;
	}

	@Override
	public String toString() {
		return "SystemUpdateNotice [type=" + type + ", url=" + url + ", noticeMessage=" + noticeMessage + "]";
	}
}
