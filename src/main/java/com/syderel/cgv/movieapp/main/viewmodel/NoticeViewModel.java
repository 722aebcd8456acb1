/*
 * Contract for notices indexed by position. It gives the item count, interval and native flag, and
 * each item's load URL, link URL and text.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface NoticeViewModel extends ViewModel
{
    int size();
    int getInterval();
    String getLoadUrl(int position);
    String getLinkUrl(int position);
    String getNoticeText(int position);

    boolean isNative();
}
