// Stand-in for com.kakao.kakaolink.KakaoLink (Kakao SDK v1, not served here). KakaoTalk messaging
// is not rebuilt: a message is handed to the KakaoTalk app when it is installed.
package com.kakao.kakaolink;

import android.content.Context;
import android.content.Intent;

import com.kakao.util.KakaoParameterException;

public class KakaoLink {
	private static final String KAKAOTALK_PACKAGE = "com.kakao.talk";

	private KakaoLink() {
	}

	public static KakaoLink getKakaoLink(Context context) throws KakaoParameterException {
		if (context == null) {
			throw new KakaoParameterException("context is null");
		}
		return new KakaoLink();
	}

	public KakaoTalkLinkMessageBuilder createKakaoTalkLinkMessageBuilder() {
		return new KakaoTalkLinkMessageBuilder();
	}

	/** Starts KakaoTalk with the built message; throws when KakaoTalk is not installed. */
	public void sendMessage(String linkMessage, Context context) throws KakaoParameterException {
		Intent intent = new Intent(Intent.ACTION_SEND)
				.setType("text/plain")
				.setPackage(KAKAOTALK_PACKAGE)
				.putExtra(Intent.EXTRA_TEXT, linkMessage)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (intent.resolveActivity(context.getPackageManager()) == null) {
			throw new KakaoParameterException("KakaoTalk is not installed");
		}
		context.startActivity(intent);
	}
}
