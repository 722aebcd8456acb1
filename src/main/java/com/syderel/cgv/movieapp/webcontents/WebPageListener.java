/*
 * Declares the callbacks a WebView host reports: page start, URL override, page finish, scroll
 * offsets and deltas, and visited-history updates, each receiving the WebView involved.
 */
package com.syderel.cgv.movieapp.webcontents;

import android.webkit.WebView;

/**
 * 웹페이지에 대한 각종 이벤트를 담당하는 리스너 목록들
 */
public interface WebPageListener {

    public void onPageStarted(WebView view, String url);

    public void shouldOverrideUrlLoading(WebView view, String url);

    public void onPageFinished(WebView view, String url);

    public void onPageScrolled(WebView view, int l, int t, int deltaX, int deltaY);

    public void doUpdateVisitedHistory(WebView view);

}
