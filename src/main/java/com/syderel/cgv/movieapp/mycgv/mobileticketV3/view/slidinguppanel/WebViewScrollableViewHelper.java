package com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.slidinguppanel;

import android.view.View;
import android.webkit.WebView;

import com.sothree.slidinguppanel.ScrollableViewHelper;

/**
 * Lets the panel know how far a WebView inside it is scrolled, so the panel only slides down
 * once the page is at its top. Other views are measured by the library.
 */
public class WebViewScrollableViewHelper extends ScrollableViewHelper {

    @Override
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        if (scrollableView instanceof WebView) {
            WebView webView = (WebView) scrollableView;
            if (isSlidingUp) {
                return webView.getScrollY();
            }
            int contentHeight = (int) (webView.getContentHeight() * webView.getScale());
            return contentHeight - (webView.getScrollY() + webView.getHeight());
        }
        return super.getScrollableViewScrollPosition(scrollableView, isSlidingUp);
    }
}
