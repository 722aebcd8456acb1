// Stand-in for com.kakao.kakaolink.v2.KakaoLinkService (Kakao SDK v1, not served here). KakaoTalk
// messaging is not rebuilt: the template is handed to the KakaoTalk app when it is installed, and
// the callback hears a failure otherwise.
package com.kakao.kakaolink.v2;

import android.content.Context;
import android.content.Intent;

import com.kakao.message.template.TextTemplate;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

public class KakaoLinkService {
	private static final KakaoLinkService INSTANCE = new KakaoLinkService();

	public static KakaoLinkService getInstance() {
		return INSTANCE;
	}

	public void sendDefault(Context context, TextTemplate template, ResponseCallback<KakaoLinkResponse> callback) {
		Intent intent = new Intent(Intent.ACTION_SEND)
				.setType("text/plain")
				.setPackage("com.kakao.talk")
				.putExtra(Intent.EXTRA_TEXT, template.toString());
		if (intent.resolveActivity(context.getPackageManager()) == null) {
			callback.onFailure(new ErrorResult("KakaoTalk is not installed"));
			return;
		}
		context.startActivity(intent);
		callback.onSuccess(new KakaoLinkResponse());
	}
}
