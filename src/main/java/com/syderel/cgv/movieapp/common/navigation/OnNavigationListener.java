/*
 * Callbacks a host implements for navigation requests: gift-card clicks, back press, login,
 * opening links in the app or a browser, push screens and scroll control.
 */
package com.syderel.cgv.movieapp.common.navigation;

public interface OnNavigationListener {
    void onClickCGVGiftCard(String sGiftButtonName);

    void naviOnBackPressed();   //Activity onBackPressed

    void requestMemberLogin();

    void moveToWebActivity(String url);

    void setScrollView(boolean bEnable);

    void startScrollTo(int iMoveX, int iMoveY);

    void moveExternBrowser(String url);

    void moveToPushActivity(String strUrl);
}
