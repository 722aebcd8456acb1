/*
 * Adapts a Notice to NoticeViewModel. Size, interval and the native flag pass straight through,
 * and each per-item text or URL is read from the notice's ad at the given position.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.domain.main.Notice;

public class DefaultNoticeViewModel implements NoticeViewModel {

    private Notice notice;


    public DefaultNoticeViewModel(Notice notice) {
        this.notice = notice;
    }

    @Override
    public boolean isNative()
    {
        return notice.isNative();
    }

    @Override
    public int size() {
          return notice.size();
    }

    @Override
    public int getInterval() {
        return notice.getInterval();
    }

    @Override
    public String getLoadUrl(int position) {
        // A position at or beyond size() returns null without calling getAd. For example, with a
        // size of 3, position 3 gives null.
        if( position >= size()) return null;
        return notice.getAd(position).getLoadUrl();
    }

    @Override
    public String getLinkUrl(int position) {
        if( position >= size()) return null;
        return notice.getAd(position).getLinkUrl();
    }

    @Override
    public String getNoticeText(int position) {
        if( position >= size()) return null;
        return notice.getAd(position).getNoticeText();
    }
}
