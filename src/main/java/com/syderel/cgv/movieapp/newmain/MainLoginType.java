package com.syderel.cgv.movieapp.newmain;

/**
 * 메인 화면의 로그인 상태. The main screen refreshes its tabs when this changes between resumes.
 */
public enum MainLoginType {
	MEMBER_LOGIN,
	NON_MEMBER_LOGIN,
	NOT_LOGIN
}
