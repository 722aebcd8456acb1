/*
 * Builds KakaoTalk link messages without sending them. Each short overload fills its missing
 * arguments with null, and appButton with false unless given, then delegates to the nine-argument
 * method. That method gets a builder from the KakaoLink instance for the given Context and adds
 * only the parts whose strings are non-empty. Any KakaoParameterException raised while building
 * makes every overload return null instead of a builder.
 */
package com.syderel.cgv.movieapp.common.util;

import android.content.Context;

import com.kakao.kakaolink.AppActionBuilder;
import com.kakao.kakaolink.AppActionInfoBuilder;
import com.kakao.kakaolink.KakaoLink;
import com.kakao.kakaolink.KakaoTalkLinkMessageBuilder;
import com.kakao.util.KakaoParameterException;

/**
 * 카카오톡 메시지 * 관련된 부분
 */
public class KakaoUtil {
	// 메시지
	public static KakaoTalkLinkMessageBuilder buildKakaoTalkLink(Context context, String message) {
		return buildKakaoTalkLink(context, message, null, null, null, null, null, null, false);
	}
	
	/**
	 * Same as the message-only overload, except that appButton decides whether the app button is
	 * appended.
	 */
	public static KakaoTalkLinkMessageBuilder buildKakaoTalkLink(Context context, String message, boolean appButton) {
		return buildKakaoTalkLink(context, message, null, null, null, null, null, null, appButton);
	}
	
	// 메시지, 이미지
	public static KakaoTalkLinkMessageBuilder buildKakaoTalkLink(Context context, String message, String imageUrl) {
		return buildKakaoTalkLink(context, message, imageUrl, null, null, null, null, null, false);
	}
	
	public static KakaoTalkLinkMessageBuilder buildKakaoTalkLink(Context context, String message, String imageUrl, boolean appButton) {
		return buildKakaoTalkLink(context, message, imageUrl, null, null, null, null, null, appButton);
	}
	
	// 메시지, 이미지, Application Link만 
	public static KakaoTalkLinkMessageBuilder buildKakaoTalkLink(Context context, String message, String imageUrl, String appLink) {
		// With four strings this overload adds a plain app link, because the execute and market
		// parameters passed on are null.
		return buildKakaoTalkLink(context, message, imageUrl, appLink, null, null, null, null, false);
	}
	
	// 메시지, 이미지, Application Link,Execute,Market 이 들어가는 경우 
	public static KakaoTalkLinkMessageBuilder buildKakaoTalkLink(Context context, String message, String imageUrl, String appLink, String execParam, String marketParam) {
		return buildKakaoTalkLink(context, message, imageUrl, appLink, execParam, marketParam, null, null, false);
	}
	
	// 메시지, 이미지, Application Link,Execute,Market 이 들어가는 경우 
	public static KakaoTalkLinkMessageBuilder buildKakaoTalkLink(Context context, String message, String imageUrl, String appLink, String execParam, String marketParam, boolean appButton) {
		return buildKakaoTalkLink(context, message, imageUrl, appLink, execParam, marketParam, null, null, appButton);
	}
	
	// 메시지, 이미지, Web Link만
	public static KakaoTalkLinkMessageBuilder buildKakaoTalkLink(Context context, String message, String imageUrl, String webLink, String webUrl) {
		// Five strings select this web-link overload rather than an app-link one; webLink and
		// webUrl go first and second to addWebLink, and the app-link arguments stay null.
		return buildKakaoTalkLink(context, message, imageUrl, null, null, null, webLink, webUrl, false);
	}
	
	// 메시지, 이미지, Web Link만
	public static KakaoTalkLinkMessageBuilder buildKakaoTalkLink(Context context, String message, String imageUrl, String webLink, String webUrl, boolean appButton) {
		return buildKakaoTalkLink(context, message, imageUrl, null, null, null, webLink, webUrl, appButton);
	}
	
	/**
	 * A null or empty argument silently drops its part. With every string empty and appButton
	 * false, the builder comes back with nothing added.
	 */
	public static KakaoTalkLinkMessageBuilder buildKakaoTalkLink(Context context, String message, String imageUrl, String appLink, String execParam, String marketParam, String webLink, String webUrl, boolean appButton) {
		try {
			final KakaoLink kakaoLink = KakaoLink.getKakaoLink(context);
			final KakaoTalkLinkMessageBuilder builder = kakaoLink.createKakaoTalkLinkMessageBuilder();
			
			if (message != null && message.length() > 0) {
				builder.addText(message);
			}
			
			if (imageUrl != null && imageUrl.length() > 0) {
				// The image is always declared 160 wide and 237 high, whatever its real size.
				builder.addImage(imageUrl, 160, 237);
			}
			
			if (appLink != null && appLink.length() > 0) {
				// Action info is attached only when both parameters are non-empty: the Android
				// action gets both, the iOS action only the execute parameter. If either is
				// missing, the plain link is added and a lone parameter is ignored.
				if (execParam != null && execParam.length() > 0 && marketParam != null && marketParam.length() > 0) {
					builder.addAppLink(appLink, 
							new AppActionBuilder().addActionInfo(
									AppActionInfoBuilder.createAndroidActionInfoBuilder().setExecuteParam(execParam).setMarketParam(marketParam).build())
									.addActionInfo(AppActionInfoBuilder.createiOSActionInfoBuilder().setExecuteParam(execParam).build())
							.build());
				} else {
					builder.addAppLink(appLink);
				}
			}
			
			// A web link needs both strings; one alone is ignored.
			if (webLink != null && webLink.length() > 0 && webUrl != null && webUrl.length() > 0) {
				builder.addWebLink(webLink, webUrl);
			}
			
			if (appButton) {
				builder.addAppButton("App으로 연결");
			}
			
			return builder;
			
		} catch (KakaoParameterException e) {
			// After the trace is printed, control falls through to return null, so callers get a
			// null builder on any parameter error.
			e.printStackTrace();
		}
		
		return null;
	}
}
