package com.syderel.cgv.movieapp.domain.system;

import java.io.Serializable;

/**
 * 공지 공통 데이터 (EventNotice, PersonalNotice)
 * IntroActivity hands the notices on to the main screen as intent extras, so they are Serializable.
 */
public class Notice<T> implements Serializable {

	private static final long serialVersionUID = -2402466452137462946L;

	private T type; // 공지 타입

	public T getType() {
		return type;
	}

	public void setType(T type) {
		this.type = type;
	}
}
