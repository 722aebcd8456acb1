// Stand-in for com.kakao.kakaolink.v2.KakaoLinkResponse (Kakao SDK v1, not served here).
package com.kakao.kakaolink.v2;

public class KakaoLinkResponse {
}
