package com.syderel.cgv.movieapp.domain.system;

/**
 * 이벤트 타입
 */
public enum EventNoticeType {
	NONE("0"), // 없음
	MOVIEDETAIL("1"), // 영화상세
	EVENTPAGE("2"), // 이벤트웹페이지
	EVENTPAGE_NEW("3"); //이벤트 페이지 신규

	/**
	 * getType() returns the code string, for example MOVIEDETAIL gives "1".
	 */
	private String type;

	EventNoticeType(String type) {
		this.type = type;
	}

	public String getType() {
		return this.type;
	}
}
