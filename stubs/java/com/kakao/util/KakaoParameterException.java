// Stand-in for com.kakao.util.KakaoParameterException (Kakao SDK v1, not served here).
package com.kakao.util;

public class KakaoParameterException extends Exception {
	public KakaoParameterException(String message) {
		super(message);
	}
}
