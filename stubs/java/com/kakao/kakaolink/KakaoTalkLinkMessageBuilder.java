// Stand-in for com.kakao.kakaolink.KakaoTalkLinkMessageBuilder (Kakao SDK v1, not served here):
// gathers the text, image, links and app button of a message into one plain text.
package com.kakao.kakaolink;

import com.kakao.util.KakaoParameterException;

public class KakaoTalkLinkMessageBuilder {
	private final StringBuilder message = new StringBuilder();

	KakaoTalkLinkMessageBuilder() {
	}

	public KakaoTalkLinkMessageBuilder addText(String text) throws KakaoParameterException {
		return add("text", text);
	}

	public KakaoTalkLinkMessageBuilder addImage(String src, int width, int height) throws KakaoParameterException {
		if (width <= 0 || height <= 0) {
			throw new KakaoParameterException("image size must be positive");
		}
		return add("image", src + " (" + width + "x" + height + ")");
	}

	public KakaoTalkLinkMessageBuilder addAppLink(String text) throws KakaoParameterException {
		return add("appLink", text);
	}

	public KakaoTalkLinkMessageBuilder addAppLink(String text, AppActionBuilder.AppAction appAction) throws KakaoParameterException {
		return add("appLink", text + " " + appAction);
	}

	public KakaoTalkLinkMessageBuilder addWebLink(String text, String url) throws KakaoParameterException {
		return add("webLink", text + " " + url);
	}

	public KakaoTalkLinkMessageBuilder addAppButton(String text) throws KakaoParameterException {
		return add("appButton", text);
	}

	public String build() throws KakaoParameterException {
		if (message.length() == 0) {
			throw new KakaoParameterException("the message is empty");
		}
		return message.toString();
	}

	private KakaoTalkLinkMessageBuilder add(String part, String value) throws KakaoParameterException {
		if (value == null || value.length() == 0) {
			throw new KakaoParameterException(part + " is empty");
		}
		if (message.length() > 0) {
			message.append('\n');
		}
		message.append(value);
		return this;
	}
}
