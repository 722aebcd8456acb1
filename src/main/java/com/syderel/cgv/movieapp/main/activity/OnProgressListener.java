package com.syderel.cgv.movieapp.main.activity;

/**
 * 프로그래스 콜백
 * 
 */
public interface OnProgressListener {
	/**
	 * 프로그래스를 표시한다.
	 */
	void showProgress();
	
	/**
	 * 프로그래스를 숨긴다.
	 */
	void hideProgress();
}
