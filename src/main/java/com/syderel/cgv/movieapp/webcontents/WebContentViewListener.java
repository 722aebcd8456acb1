/*
 * Callback contract between a web content view and its host, covering page start, finish and
 * scroll, navigation-bar changes requested by the page, forwarded activity resume, pause, result,
 * intent, permission, context-menu and destroy events, and a close event carrying a URL.
 */
package com.syderel.cgv.movieapp.webcontents;

import android.app.Activity;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import android.webkit.WebView;

import com.syderel.cgv.movieapp.common.base.BaseActivity;

public interface WebContentViewListener {
    void onPageStarted(WebView view, String url);
    void onPageFinished(WebView view, String url);
    void onPageScrolled(WebView view, int l, int t, int oldl, int oldt);
    /**
     * Takes the same six arguments as actionChangeNavigation in WebContentDialog.
     */
    void actionChangeNavigation(String navType, String leftBtnType, String leftBtnAction, String rightBtnType, String rightBtnAction, String title);
    void activityFuncResum();
    void activityFuncPause();
    void activityFuncActivityResult(BaseActivity baseActivity, int requestCode, int resultCode, Intent data);
    void activityFuncHandlerIntent(Intent intent);
    void activityFuncRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);
    void activityFuncCreateContextMenu(Activity activity, ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo);
    void activityFuncDestory();
    void webToAppCloseEvent(String  url);
}
