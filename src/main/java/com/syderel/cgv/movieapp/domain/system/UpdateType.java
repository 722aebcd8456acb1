package com.syderel.cgv.movieapp.domain.system;

public enum UpdateType {
	NONE("0"), // 없음
	FORCE("1"), // 강제업
	SELECTION("2"), // 선택업
	GENERAL("3"), //일반
	SYSTEM("4"); //시스템
	/**
	 * This field is package-visible. getType() returns the same code, for example FORCE gives "1".
	 */
	String type; // Type

	UpdateType(String type) {
		this.type = type;
	}

	public String getType() {
		return this.type;
	}
}
