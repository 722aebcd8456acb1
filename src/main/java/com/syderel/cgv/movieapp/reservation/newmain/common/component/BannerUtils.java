/*
 * Turns a banner tap into navigation. The link is made absolute against the default web domain,
 * then opened in the in-app web screen, an external browser or a generic view intent, chosen by
 * the banner type code.
 */
package com.syderel.cgv.movieapp.reservation.newmain.common.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class BannerUtils {
    /**
     * moveToPage
     * 배너를 클릭했을때 해당 페이지로 이동시켜주는 역할을 한다.
     *
     * @param type
     * @param linkUrl
     */
    public static void moveToPage(Context mContext, String type, String linkUrl) {
        // Does nothing when the link is null or empty or there is no context to start an activity
        // from.
        if (!StringUtil.isNullOrEmpty(linkUrl) && mContext != null) {
            String finalUrl;
            // Any link not beginning with "http" (which also covers "https") is treated as a path;
            // e.g. "/event/1" becomes the default domain followed by "/event/1".
            if (!linkUrl.startsWith("http")) {
                finalUrl = UrlHelper.getDefaultWebDomain() + linkUrl;
            } else {
                finalUrl = linkUrl;
            }
            // Type "2" loads the URL-decoded address in WebContentActivity through the URL
            // builder. Type "3" hands the decoded address to the external browser helper. A null,
            // empty or other type falls through to ACTION_VIEW with the undecoded address.
            if (!StringUtil.isNullOrEmpty(type) && type.equals("2")) {
                // 내부웹뷰
                String url = StringUtil.getURLDecodingString(finalUrl);
                CJLog.d("BannerUtils", "pjcLog / BannerUtils / moveToPage / go - WebContentActivity");
                Intent intent = new Intent(mContext, WebContentActivity.class);
                intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(url).build());
                mContext.startActivity(intent);
            } else if (!StringUtil.isNullOrEmpty(type) && type.equals("3")) {
                // 외부 브라우저
                String url = StringUtil.getURLDecodingString(finalUrl);
                PageLaunchHelper.startExternalWebContent(mContext, url, "", url);
            } else {
                // 인텐트 실행.
                Uri uri = Uri.parse(finalUrl);

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (mContext != null) {
                    mContext.startActivity(intent);
                }
            }
        }
    }
}
