package com.syderel.cgv.movieapp.domain.system;

/**
 * 공지사항 타입
 */
public enum PersonalNoticeType {
	NONE("0"), // 없음
	EVENT("1"), // 이벤트등록
	GENERAL("2"), //일반등록
	IMAGE("3"); //이미지
	/**
	 * getType() returns the code string, for example IMAGE gives "3".
	 */
	private String type;

	PersonalNoticeType(String type) {
		this.type = type;
	}

	public String getType() {
		return this.type;
	}
}
