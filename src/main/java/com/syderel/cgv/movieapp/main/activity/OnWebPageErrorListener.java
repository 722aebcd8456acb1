package com.syderel.cgv.movieapp.main.activity;

/**
 * 웹 에러 이벤트를 수신한다.
 * 
 */
public interface OnWebPageErrorListener {

	/**
	 * 웹뷰 에러 콜백
	 * @param errorMessage
	 */
	void webPageError(String errorMessage);

}
